/*
 * Declares the HTTP calls as Retrofit interface methods. RetrofitManager.createService turns
 * ApiService, or one of its nested interfaces, into a proxy whose methods return Observables. Each
 * Observable performs its request when subscribed, and the Gson converter parses the JSON reply
 * into a BaseResponse wrapping the declared bean or list. @Query values are appended to the URL,
 * while @Field and @FieldMap values go into a form-encoded body, which Retrofit allows only on
 * methods marked @FormUrlEncoded.
 */
package com.galralix.ddz.net.api;

import com.galralix.ddz.bean.ArticleListBean;
import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.BannerBean;
import com.galralix.ddz.bean.BindAlipayNotesBean;
import com.galralix.ddz.bean.ContributeInComeBean;
import com.galralix.ddz.bean.CustomServiceBean;
import com.galralix.ddz.bean.FaceToFaceInviteBean;
import com.galralix.ddz.bean.FriendBean;
import com.galralix.ddz.bean.HomeChannelBean;
import com.galralix.ddz.bean.HomeDialogBean;
import com.galralix.ddz.bean.HomeSignInVisibilityBean;
import com.galralix.ddz.bean.IncomeRecordBean;
import com.galralix.ddz.bean.InputInviteCodeBindBean;
import com.galralix.ddz.bean.InviteBean;
import com.galralix.ddz.bean.InviteImagesBean;
import com.galralix.ddz.bean.LoginBean;
import com.galralix.ddz.bean.LoginCustomerServiceBean;
import com.galralix.ddz.bean.MasterBean;
import com.galralix.ddz.bean.MineIncomeBean;
import com.galralix.ddz.bean.MineUserInfoBean;
import com.galralix.ddz.bean.MyMasterInfoBean;
import com.galralix.ddz.bean.MyMessageBean;
import com.galralix.ddz.bean.PayTypeBean;
import com.galralix.ddz.bean.RankPageBean;
import com.galralix.ddz.bean.ShareIncomeBean;
import com.galralix.ddz.bean.SignInBean;
import com.galralix.ddz.bean.SignInInitDataBean;
import com.galralix.ddz.bean.SignInIsShowRecommedArticleDialogBean;
import com.galralix.ddz.bean.TaskCenterBean;
import com.galralix.ddz.bean.TaskCenterTaskDetailBean;
import com.galralix.ddz.bean.TeamMemberContributionBean;
import com.galralix.ddz.bean.TeamMemberMakeMoneySkillBean;
import com.galralix.ddz.bean.TopArticleBean;
import com.galralix.ddz.bean.TopTitleBean;
import com.galralix.ddz.bean.TrendChartDailyBean;
import com.galralix.ddz.bean.UploadHistoryBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.bean.WithDrawInfo;
import com.galralix.ddz.bean.WithdrawBean;
import com.galralix.ddz.bean.WithdrawalRecordBean;
import com.galralix.ddz.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Top-level methods are reachable only through a proxy of ApiService itself. Nested interfaces are
 * implicitly public static and need their own createService call, for example
 * createService(ApiService.Login.class). Retrofit checks a method's annotations the first time it
 * is called, so a bad combination shows up then as an IllegalArgumentException, not at proxy
 * creation.
 */
public interface ApiService {

    //    找回密码获取验证码
    @FormUrlEncoded
    @POST(Api.Login.CHANGE_CODE)
    Observable<BaseResponse<String>>
    sendPhoneCode(@Field("mobile") String mobile);


    //    找回密码修改
    @FormUrlEncoded
    @PUT(Api.Login.FORGET_PASSWORD)
    Observable<BaseResponse<String>>
    forgetPassWord(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("password_confirmation") String confirmation);


    // 修改密码-获取验证码
    @GET(Api.Login.MAKE_CODE)
    Observable<BaseResponse<String>>
    sendCode();


    /**
     * 修改密码
     */
//    个人信息-确认
    @FormUrlEncoded
    @POST(Api.Login.CHANGE_SURE)
    Observable<BaseResponse<String>>
    changePwdSure(@Field("sms") String sms, @Field("password") String password);


    @GET(Api.WX_APP_ID)
    Observable<BaseResponse<WXAppIdBean>> wxAppId(@Query("type") String type);



    /**
     * 首页
     **/
//    获取轮播图
    @GET(Api.BANNER)
    Observable<BaseResponse<List<BannerBean>>>
    banner(@Query("type") int type, @Query("position") int position);

    /**
     * A POST with no body parameters, so Retrofit sends an empty body; any token or header values
     * come only from the client's interceptors.
     */
    @POST(Api.LOGIN_CUSTOMER_SERVICE)
    Observable<BaseResponse<LoginCustomerServiceBean>> loginCustomerService();

    @GET(Api.CUSTOM_SERVICE_INFO)
    Observable<BaseResponse<CustomServiceBean>> getCustomServiceInfo();

    /**
     * Parameter names differ from query names: from is sent as type and tag as tag_id. So tag 3,
     * page 2 and from 0 produce ?tag_id=3&page=2&type=0, in declaration order.
     */
    @GET(Api.ARTICLE_LIST)
    Observable<BaseResponse<ArticleListBean>> articleList(@Query("tag_id") int tag, @Query("page") int page, @Query("type") int from);

    /**
     * Fills the same ArticleListBean shape as articleList but sends no page, only type and tag_id.
     */
    @GET(Api.REFRESH_ARTICLE_LIST)
    Observable<BaseResponse<ArticleListBean>> refreshArticleList(@Query("type") int type, @Query("tag_id") int tag);

    /**
     * 搜索文章
     */
    @GET(Api.ARTICLE_SEARCH)
    Observable<BaseResponse<List<ArticleListBean.ListBean>>>
    articleSearch(@Query("keyword") String keyword, @Query("page") int page);

    /**
     * 文章分享
     */
    @GET(Api.ARTICLE_SHARE)
    Observable<BaseResponse<ArticleShareBean>>
    articleShare(@Query("article_id") int id, @Query("type") int type, @Query("card_type") int cardType);

    //首页标签
    @GET(Api.HOME_CHANNEL)
    Observable<BaseResponse<List<HomeChannelBean>>> homeChannel();


    //我的消息
    @GET(Api.MY_MESSAGE)
    Observable<BaseResponse<MyMessageBean>>
    myMessage(@Query("type") String type, @Query("page") String page);

    /**
     * 我的
     */
    //个人信息
    @GET(Api.MY_INFO)
    Observable<BaseResponse<MineIncomeBean>>
    myInfo();


    //发起线下面邀
    @POST(Api.FACE_TO_FACE_INVITE)
    Observable<BaseResponse<FaceToFaceInviteBean>>
    faceToFaceInvite();


    //输入邀请码绑定
    @FormUrlEncoded
    @POST(Api.INPUT_INVITE_CODE_BIND)
    Observable<BaseResponse<InputInviteCodeBindBean>>
    inputInviteCodeBind(@Field("invite_code") String inviteCode);

    //输入微信账号名绑定
    @FormUrlEncoded
    @POST(Api.INPUT_WX_ID_BIND)
    Observable<BaseResponse>
    inputWxIdBind(@Field("account") String account);

    /**
     * 师父
     */
    //我的师父信息
    @GET(Api.MyMaster.MASTER_INFO)
    Observable<BaseResponse<MyMasterInfoBean>>
    masterInfo();

    /**
     * 徒弟
     */
    //邀请--师父入口
    @GET(Api.TEAM_MEMBER_CONTRIBUTION)
    Observable<BaseResponse<TeamMemberContributionBean>>
    teamMemberContribution();

    //我的--我的徒弟
    @GET(Api.TEAM_MEMBER_FRIENDS)
    Observable<BaseResponse<FriendBean>>
    teamMemberFriends(@Query("date") String date, @Query("type") String type, @Query("no") String no, @Query("page") int page);

    //徒弟
    @FormUrlEncoded
    @POST(Api.TEAM_MEMBER_INCOME_RECORD)
    Observable<BaseResponse<IncomeRecordBean>>
    teamMemberIncomeRecord(@Field("page") int page, @Field("per_page") int per_page, @Field("type") int type);


    /**
     * Rank
     */
    @GET(Api.TOP_LIST)
    Observable<BaseResponse<List<TopArticleBean>>>
    topList(@Query("type") String type, @Query("page") int page);  //排行榜

    @GET(Api.TOP_TITLE)
    Observable<BaseResponse<List<TopTitleBean>>>
    rankingTitle();  //排行榜-标题列表


    /**
     * 上传文章
     */
    @FormUrlEncoded
    @POST(Api.UPLOAD_ARTICLE)
    Observable<BaseResponse>
    uploadArticle(@Field("url") String url);

    //文章记录
    @GET(Api.UPLOAD_HISTORY)
    Observable<BaseResponse<List<UploadHistoryBean>>>
    uploadHistory(@Query("page") int page);


    /**
     * Declared with the raw BaseResponse type, so Gson parses the payload with no bean type and
     * callers can rely only on the wrapper's own fields. The other raw-typed methods in this file
     * work the same way.
     */
    @POST(Api.SETTINGS_LOGOUT)
    Observable<BaseResponse>
    logout();


    interface Login {

        //个人信息--获取验证码
        @FormUrlEncoded
        @POST(Api.Login.SEND_VERIFICATION_CODE)
        Observable<BaseResponse>
        sendVerificationCode(@Field("mobile") String mobile, @Field("type") Integer type);

        // 登录-代理登录
        @FormUrlEncoded
        @POST(Api.Login.AGENCY_LOGIN)
        Observable<BaseResponse<LoginBean>>
        agencyLogin(@FieldMap Map<String, String> params);

        // 微信登录
        @FormUrlEncoded
        @POST(Api.Login.WX_LOGIN)
        Observable<BaseResponse<LoginBean>>
        wxLogin(@FieldMap Map<String, String> params);

        //    登录-手机
        @FormUrlEncoded
        @POST(Api.Login.PHONE_LOGIN)
        Observable<BaseResponse<LoginBean>>
        phoneLogin(@FieldMap Map<String, String> params);

        //注册--确认
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_SURE)
        Observable<BaseResponse<String>>
        registerConfirm(@FieldMap HashMap<String, String> params);

        //注册-发送短信
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_CODE)
        Observable<BaseResponse<String>>
        sendRegisterCode(@Field("mobile") String mobile);
    }


    /**
     * homeDialog sends type as a query parameter; signInVisibility is a POST with an empty body.
     */
    interface Home {

        //首页对话框广告
        @GET(Api.Home.ACTIVITY_DIALOG)
        Observable<BaseResponse<List<HomeDialogBean>>> homeDialog(@Query("type") int type);

        //首页--签到是否可见
        @POST(Api.Home.SIGN_IN_VISIBILITY)
        Observable<BaseResponse<HomeSignInVisibilityBean>> signInVisibility();
    }


    /**
     * income is a GET and userInfo a POST. income hits the same path as the top-level myInfo and
     * Withdraw.income, and all three parse into MineIncomeBean.
     */
    interface Mine {

        //用户信息
        @POST(Api.MINE_USER_INFO)
        Observable<BaseResponse<MineUserInfoBean>>
        userInfo();

        //我的收益
        @GET(Api.MINE_INCOME)
        Observable<BaseResponse<MineIncomeBean>>
        income();
    }


    /**
     * Both methods request the same path and differ only in the bean Gson fills, MasterBean or
     * MyMasterInfoBean; the top-level masterInfo duplicates the second. Gson leaves at their
     * defaults any bean fields that are missing from the JSON.
     */
    interface MyMaster {

        //我的师父信息
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MasterBean>>
        master();

        //我的师父信息
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MyMasterInfoBean>>
        masterInfo();
    }


    /**
     * Calls the path also used by Api.VERSION_UPDATE and the Withdraw setting lookups; the key
     * query is the only thing that sets this request apart from those.
     */
    interface TeamMember {

        //赚钱技巧--
        @GET(Api.TeamMember.MAKE_MONEY_SKILL)
        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>>
        makeMoneySkill(@Query("key") String key);
    }


    /**
     * 收益
     */
    interface IncomeDetail {

        /**
         * All three methods hit the same path with the same type and page queries but expect
         * different JSON shapes: an object here, arrays in the other two. Calling a method whose
         * return type does not match what comes back for that type makes Gson fail, and the error
         * reaches the subscriber's onError.
         */
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<ContributeInComeBean>>
        moreIncome(@Query("type") int type, @Query("page") int page);

        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<List<ContributeInComeBean.DataBean>>>
        moreOther(@Query("type") int type, @Query("page") int page);

        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<List<ShareIncomeBean>>>
        shareIncome(@Query("type") int type, @Query("page") int page);
    }


    interface Rank {

        /**
         * date and page are sent as query parameters; a null date is omitted from the URL.
         */
        @GET(Api.Rank.LIST)
        Observable<BaseResponse<List<RankPageBean>>>
        list(@Query("date") String date, @Query("page") int page);  //排行榜
    }


    /**
     * 邀请
     */
    interface Invite {

        @GET(Api.Invite.INVITE)
        Observable<BaseResponse<InviteBean>>
        invite(@Query("type") int type);

        @GET(Api.Invite.INVITE_IMAGES)
        Observable<BaseResponse<List<InviteImagesBean>>>
        inviteImages();
    }


    /**
     * 提现
     */
    interface Withdraw {

        //我的收益
        @GET(Api.MINE_INCOME)
        Observable<BaseResponse<MineIncomeBean>>
        income();

        //更换微信提现账号
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse>
        changeWxBindVerify(@Field("code") String code, @Field("sms") String sms);

        //绑定微信提现账号
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse>
        bindWx(@Field("code") String code);

        //更换微信提现账号发送验证码
        @GET(Api.Withdraw.CHANGE_WX_BIND_SEND)
        Observable<BaseResponse>
        changeWxBindSend();

        //提现信息
        @GET(Api.Withdraw.WITHDRAW_AMOUNT)
        Observable<BaseResponse<List<WithdrawBean>>>
        withdrawAmount();

        //绑定支付宝
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_ALIPAY)
        Observable<BaseResponse>
        bindAlipay(@Field("true_name") String name, @Field("account") String account);

        //绑定支付宝说明
        @GET("api/index/setting")
        Observable<BaseResponse<BindAlipayNotesBean>>
        bindAlipayNotes(@Query("key") String key);

        //更换支付宝账号
        @FormUrlEncoded
        @PUT(Api.Withdraw.BIND_ALIPAY_CHANGE)
        Observable<BaseResponse>
        bindchange(@Field("id") String id, @Field("true_name") String name, @Field("account") String account);

        //提现
        @FormUrlEncoded
        @POST(Api.Withdraw.WITHDRAW)
        Observable<BaseResponse>
        withdraw(@Field("withdrawal_mode_id") String withdrawal_mode_id, @Field("amount") String amount, @Field("money_id") int money_id);


        /**
         * Parses the withdrawal methods into a single PayTypeBean object. The next method,
         * withdrawRecord, sends a GET to the same path that withdraw POSTs to, so the HTTP method
         * alone separates listing records from submitting a withdrawal.
         */
        @GET(Api.Withdraw.PAY_TYPE)
        Observable<BaseResponse<PayTypeBean>>
        getPayType();


        //提现记录
        @GET(Api.Withdraw.WITHDRAW_RECORD)
        Observable<BaseResponse<WithdrawalRecordBean>>
        withdrawRecord(@Query("state") int state, @Query("page") int page);


        /**
         * Uses the same literal path as bindAlipayNotes above, which equals the value of
         * Api.VERSION_UPDATE and Api.TeamMember.MAKE_MONEY_SKILL. Because the string is written
         * out here, changing those constants will not move these two calls.
         */
        @GET("api/index/setting")
        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(@Query("key") String key);


        //绑定手机号码
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_MOBILE)
        Observable<BaseResponse>
        bindMobile(@Field("mobile") String mobile, @Field("code") String code);

        //绑定手机号码发送验证码
        @GET(Api.Withdraw.BIND_MOBILE_SEND_VERIFICATION_CODE)
        Observable<BaseResponse>
        bindMobileSendVerificationCode(@Query("mobile") String mobile);
    }


    /**
     * The date string is sent unchanged as hour_data_date; its format is whatever the caller
     * passes.
     */
    interface TrendChart {

        // 历史统计-日
        @GET(Api.TrendChart.TREND_CHART_DAILY)
        Observable<BaseResponse<TrendChartDailyBean>>
        trendChartDaily(@Query("hour_data_date") String date);
    }


    /**
     * 任务中心
     */
    interface TaskCenter {

        //新任务入口
        @POST(Api.TaskCenter.TASK)
        Observable<BaseResponse<TaskCenterBean>> task();

        //新任务中的详细介绍
        @FormUrlEncoded
        @POST(Api.TaskCenter.TASK_DETAIL)
        Observable<BaseResponse<TaskCenterTaskDetailBean>>
        taskDetail(@Field("activityCode") String code);


        //领取奖励
        @FormUrlEncoded
        @POST(Api.TaskCenter.GET_NEWBIE_TASK_REWARD)
        Observable<BaseResponse>
        getNewbieTaskReward(@Field("activityId") int activityId);
    }

    /**签到*/
    interface SignIn {

        /**
         * Each SignIn call is a POST with no fields, so it has an empty body, and its reply parses
         * into its own bean.
         */
        @POST(Api.SignIn.INIT_DATA)
        Observable<BaseResponse<SignInInitDataBean>>
        initData();

        @POST(Api.SignIn.SIGN_IN)
        Observable<BaseResponse<SignInBean>> signIn();

        @POST(Api.SignIn.IS_SHOW_RECOMMEND_ARTICLE_DIALOG)
        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommedArticleDialog();
    }

}
