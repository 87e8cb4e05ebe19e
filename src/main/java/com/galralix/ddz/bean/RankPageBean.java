/*
 * A transmit income string and a nested user holding only a name; user is null if never set, so
 * guard getUser().
 */
package com.galralix.ddz.bean;

public class RankPageBean {
    private String transmitIncome;
    private UserBean user;

    public String getTransmitIncome() {
        return transmitIncome;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
