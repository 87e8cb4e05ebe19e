/*
 * A single read-only customer-service tips string, null if never set.
 */
package com.galralix.ddz.bean;

public class LoginCustomerServiceBean {
    private String customerServiceTips;

    public String getCustomerServiceTips() {
        return customerServiceTips;
    }
}
