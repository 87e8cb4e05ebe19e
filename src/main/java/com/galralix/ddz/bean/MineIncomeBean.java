/*
 * A user's profile and income figures: number, name, avatar, mobile, invite code, the master's id,
 * and balance plus total, today and transmit income. All ten fields are strings, the amounts
 * included, so they display as received and need parsing before any arithmetic.
 */
package com.galralix.ddz.bean;

public class MineIncomeBean {
    private String no;
    private String name;
    private String headimgurl;
    private String mobile;
    private String invite_code;
    private String master_id;
    private String balance;
    private String total_income;
    private String today_income;
    private String transmit_income;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getMaster_id() {
        return master_id;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getTransmit_income() {
        return transmit_income;
    }
}
