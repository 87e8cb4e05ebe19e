/*
 * The notes text is one string nested one level down, read through
 * getMatter_setting().getAlipay_matter().
 */
package com.galralix.ddz.bean;

public class BindAlipayNotesBean {
    private MatterSettingBean matter_setting;

    public MatterSettingBean getMatter_setting() {
        return matter_setting;
    }

    public static class MatterSettingBean {
        private String alipay_matter;

        public String getAlipay_matter() {
            return alipay_matter;
        }
    }
}
