/*
 * Holds the endpoint paths used in the Retrofit annotations of ApiService, each relative to
 * BASE_URL and grouped loosely into nested classes. Annotation values must be compile-time
 * constants, so every path here is a literal static final String. Only BASE_URL is computed, and
 * it is used by the Retrofit builders, not in annotations.
 */
package com.galralix.ddz.net.api;

public class Api {

    /**
     * Read once when the class loads, from the system property ddz.base_url, falling back to the
     * literal default. Whichever value is used must end in a slash for Retrofit to accept it and
     * for the relative paths to be appended after it.
     */
    public static final String BASE_URL = System.getProperty("ddz.base_url", "http://backend.example/");

    public static final String WX_APP_ID = "api/conf/third_application";

    public static class Login {

        /**
         * Same value as REGISTER_CODE, so both constants reach one endpoint.
         */
        public static final String SEND_VERIFICATION_CODE = "api/auth/send_reg_sms";//发送验证码
        public static final String MAKE_CODE = "api/send/send_mod_password_sms";//找回密码-验证获取
        public static final String CHANGE_CODE = "api/modify_password/send_sms";//改密码-手机 获取验证码
        public static final String FORGET_PASSWORD = "api/modify_password";//忘记密码
        /**
         * Unlike most paths here it has no api/ prefix; paths are used exactly as written, so this
         * one sits directly under the base URL.
         */
        public static final String PHONE_LOGIN = "auth/mobile-login";
        public static final String AGENCY_LOGIN = "api/auth/login";//代理登录
        public static final String CHANGE_SURE = "api/auth/mod_password";//修改确认
        public static final String REGISTER_CODE = "api/auth/send_reg_sms";
        public static final String REGISTER_SURE = "api/auth/register";
        public static final String WX_LOGIN = "api/auth/wx_login";//微信登录
    }

    /**
     * 首页
     */
    public static final String ARTICLE_LIST = "api/index/article_list";//文章列表
    public static final String REFRESH_ARTICLE_LIST = "api/index/pull_down_article_list";//下拉刷新列表
    public static final String LOGIN_CUSTOMER_SERVICE = "conf/customer-service-tips";//登录客服
    public static final String CUSTOM_SERVICE_INFO  = "api/index/setting?key=customer_service_setting";//客服设置
    public static final String BANNER = "api/banner";//获取轮播图
    public static final String ARTICLE_SEARCH = "api/search";//搜索
    public static final String ARTICLE_SHARE = "api/index/get_share_url"; //文章分享
    public static final String SETTINGS_LOGOUT = "backend/logout"; //注销
    public static final String HOME_CHANNEL = "api/index/tag";//首页标签
    public static final String MY_MESSAGE = "api/message";//我的消息
    public static class Home {
            public static final String ACTIVITY_DIALOG = "api/app_home_window";//首页弹窗
            public static final String SIGN_IN_VISIBILITY= "conf/sign-in-show";//首页签到是否可见
        }

        public static class Invite {
        public static final String INVITE = "api/invite/url";//邀请
        public static final String INVITE_IMAGES = "api/conf/invite_image";
    }

    /**
     * 我的
     */
    public static final String MINE_USER_INFO = "member/my-member-info";//用户信息
    /**
     * MINE_INCOME and MY_INFO share one value, so both names hit the same endpoint.
     */
    public static final String MINE_INCOME= "api/auth/user_info";//我的收益
    public static final String MY_INFO= "api/auth/user_info";//个人信息
    public static final String FACE_TO_FACE_INVITE= "member/my-face-to-face-invitation";//发起线下面邀

    public static class Mine {
    }

    /**
     * 师父
     *
     */
    public static final String INPUT_INVITE_CODE_BIND = "api/invite/invitation_code";//输入邀请码绑定师父

    public static class MyMaster {
        public static final String MASTER_INFO = "api/auth/master_info";//我的师父信息
    }

    /**
     * 徒弟
     */
    public static final String INPUT_WX_ID_BIND = "member/my-binding-weixin";//输入微信号ID绑定入口
    public static final String TEAM_MEMBER_CONTRIBUTION = "api/invite/index";//邀请入口
    public static final String TEAM_MEMBER_FRIENDS = "api/invite/apprentice";//门徒入口
    public static final String TEAM_MEMBER_INCOME_RECORD = "bus/contribution-record-v2";//徒弟贡献记录

    public static class TeamMember {
        /**
         * The same path is held by VERSION_UPDATE, begins CUSTOM_SERVICE_INFO, and is written out
         * literally in ApiService.Withdraw. The key query parameter each caller passes is the only
         * thing that tells these requests apart.
         */
        public static final String MAKE_MONEY_SKILL = "api/index/setting";//徒弟--赚钱技巧

    }

    /**
     * 奖励明细
     */
    public static class IncomeDetail {
        /**
         * One path serves three ApiService.IncomeDetail methods that expect different result
         * shapes, chosen through their type parameter.
         */
        public static final String SHARE_INCOME = "api/bill";
    }

    /**
     * 任务中心
     */
    public static class TaskCenter {
        public static final String TASK = "activity/center";//新任务入口
        public static final String TASK_DETAIL = "activity/get-activity-bycode";//新任务中的详细介绍
        public static final String GET_NEWBIE_TASK_REWARD = "activity/get-activity-reward";//领取奖励
    }

    /**
     * 提现
     */

    public static class Withdraw {
        /**
         * WITHDRAW and WITHDRAW_RECORD share this value. ApiService tells them apart by HTTP
         * method: POST for withdraw and GET for the record list.
         */
        public static final String WITHDRAW = "api/withdrawal";//提现入口
        public static final String WITHDRAW_AMOUNT = "api/withdrawal/get_money";//提现金额
        public static final String BIND_ALIPAY = "api/withdrawal_mode/add_alipay";//绑定支付宝
        public static final String BIND_ALIPAY_CHANGE = "api/withdrawal_mode/update_alipay";//更换支付宝账号
        public static final String PAY_TYPE = "api/withdrawal_mode/list";//提现方式入口
        public static final String WITHDRAW_RECORD = "api/withdrawal";//提现记录
        public static final String BIND_MOBILE = "api/withdrawal/binding_mobile";//提现绑定手机号
        public static final String BIND_MOBILE_SEND_VERIFICATION_CODE = "api/send/send_binding_mobile_sms";//发送验证码

        public static final String CHANGE_WX_BIND_SEND = "api/send/send_binding_wx_sms";//更换微信提现账号发送验证码
        /**
         * Used by both changeWxBindVerify and bindWx in ApiService.Withdraw, which differ only in
         * whether an sms field is sent.
         */
        public static final String CHANGE_WX_BIND_VERIFY = "api/withdrawal/binding_we_chat";//更换微信提现账号
    }

    /**
     * Trend
     */
    public static class TrendChart {
        public static final String TREND_CHART_MONTHLY = "bus/day-trend-map";
        public static final String TREND_CHART_DAILY = "api/visit_data/hour_tendency";
    }


    /**
     * RANK
     */
    public static final String TOP_LIST = "api/ranking_list";  //排行榜
    public static final String TOP_TITLE = "api/ranking_title";  //排行榜-标题列表


    public static class Rank {
        public static final String LIST = "api/ranking/transmit_income_ranking";  //排行榜
    }

    /**
     * 上传文章
     */
    public static final String UPLOAD_ARTICLE = "api/upload_article";  //上传文章
    public static final String UPLOAD_HISTORY = "api/my_upload";  //上传记录

    public static class SignIn {
        /**
         * The SignIn paths are called with POST and no fields, so those requests carry empty
         * bodies.
         */
        public static final String INIT_DATA = "activity/sign-in-center";  //签到初始数据
        public static final String SIGN_IN = "activity/sign-in";  //签到
        public static final String IS_SHOW_RECOMMEND_ARTICLE_DIALOG = "activity/show-recommend-list";  //签到-是否展示推荐文章
    }

    /**
     * 群发
     */
    public static class AgencySendPush {
        public static final String NOTES = "push/rule";//注意事项
        public static final String SEND = "push/save";//发送
        public static final String LIST = "push/list";//发送列表
    }

    /**
     * 升级版本
     */
    public static final String VERSION_UPDATE = "api/index/setting";  //升级版本

}
