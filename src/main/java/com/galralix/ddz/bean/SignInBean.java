/*
 * A sign-in result: reward amount, description text and button label, all read-only strings.
 */
package com.galralix.ddz.bean;

public class SignInBean {
    private String amount;
    private String describe;
    private String buttonText;

    public String getAmount() {
        return amount;
    }

    public String getDescribe() {
        return describe;
    }

    public String getButtonText() {
        return buttonText;
    }
}
