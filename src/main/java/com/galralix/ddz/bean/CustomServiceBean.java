package com.galralix.ddz.bean;

/**
 * The customer_service_setting entry of api/index/setting, like the other setting beans.
 */
public class CustomServiceBean {
    private CustomerServiceSettingBean customer_service_setting;

    public CustomerServiceSettingBean getCustomer_service_setting() {
        return customer_service_setting;
    }

    /**
     * wechat is null when the key is absent from the setting.
     */
    public static class CustomerServiceSettingBean {
        private String wechat;

        public String getWechat() {
            return wechat;
        }
    }
}
