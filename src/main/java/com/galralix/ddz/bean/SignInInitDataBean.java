/*
 * Everything a sign-in screen starts from: the streak length, whether today is done, a per-day
 * reward table, a full-attendance reward, and a title, content and image with its width and
 * height.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class SignInInitDataBean {
    private int consecutiveDays;
    /**
     * ifSignInToday is an int flag rather than a boolean, so callers compare it with a number; it
     * reads 0 when unset.
     */
    private int ifSignInToday;
    /**
     * Each entry pairs a day label with its reward, both strings; the list is null when unset.
     */
    private List<SignConfBean> signConf;
    private FullAttendanceBean full_attendance;
    private String sign_in_title;
    private String sign_in_content;
    private String sign_in_image;
    /**
     * Width and height both read 0 when unset, so any ratio built from them must check for a zero
     * height first.
     */
    private int sign_in_image_width;
    private int sign_in_image_height;

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public int getIfSignInToday() {
        return ifSignInToday;
    }

    public List<SignConfBean> getSignConf() {
        return signConf;
    }

    public FullAttendanceBean getFull_attendance() {
        return full_attendance;
    }

    public String getSign_in_title() {
        return sign_in_title;
    }

    public String getSign_in_content() {
        return sign_in_content;
    }

    public String getSign_in_image() {
        return sign_in_image;
    }

    public int getSign_in_image_width() {
        return sign_in_image_width;
    }

    public int getSign_in_image_height() {
        return sign_in_image_height;
    }

    public static class SignConfBean {
        private String day;
        private String reward;

        public String getDay() {
            return day;
        }

        public String getReward() {
            return reward;
        }
    }

    /**
     * Holds only the reward string for a full streak.
     */
    public static class FullAttendanceBean {
        private String reward;

        public String getReward() {
            return reward;
        }
    }
}
