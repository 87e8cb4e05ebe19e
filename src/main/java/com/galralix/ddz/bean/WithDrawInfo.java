/*
 * Withdrawal notes for WeChat and Alipay, nested under matter_setting; getMatter_setting() returns
 * null when unset, so guard it before reading either note.
 */
package com.galralix.ddz.bean;

public class WithDrawInfo {
    private MatterSettingBean matter_setting;

    public MatterSettingBean getMatter_setting() {
        return matter_setting;
    }

    public static class MatterSettingBean {
        private String wechat_matter;
        private String alipay_matter;

        public String getWechat_matter() {
            return wechat_matter;
        }

        public String getAlipay_matter() {
            return alipay_matter;
        }
    }
}
