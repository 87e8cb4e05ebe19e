/*
 * Holds two accounts of the same shape, Alipay and WeChat, each with an id and an account string.
 */
package com.galralix.ddz.bean;

/**
 * The bound payout accounts; a missing one is null.
 */
public class PayTypeBean {
    private AccountBean alipay;
    private AccountBean wechat;

    public AccountBean getAlipay() {
        return alipay;
    }

    public AccountBean getWechat() {
        return wechat;
    }

    /**
     * Shared by both accounts; id and account stay strings as received.
     */
    public static class AccountBean {
        private String id;
        private String account;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }
    }
}
