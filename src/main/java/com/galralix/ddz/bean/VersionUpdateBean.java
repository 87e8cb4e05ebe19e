/*
 * Mirrors the whole update-check answer, code and data, with the Android version fields nested two
 * levels down in data.version_android_setting.
 */
package com.galralix.ddz.bean;

/**
 * The update check answer, parsed by the update plugin rather than Retrofit.
 */
public class VersionUpdateBean {
    /**
     * Holds code itself rather than relying on BaseResponse, since the whole answer is read into
     * this class.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VersionAndroidSettingBean version_android_setting;

        public VersionAndroidSettingBean getVersion_android_setting() {
            return version_android_setting;
        }

        /**
         * Version number and name are strings, so comparing numbers needs parsing first, because
         * text order puts "10" before "9".
         */
        public static class VersionAndroidSettingBean {
            private String android_version_number;
            private String android_version_name;
            private String android_content;
            private String android_path;
            /**
             * android_type is an int read as given, 0 when unset.
             */
            private int android_type;

            public String getAndroid_version_number() {
                return android_version_number;
            }

            public String getAndroid_version_name() {
                return android_version_name;
            }

            public String getAndroid_content() {
                return android_content;
            }

            public String getAndroid_path() {
                return android_path;
            }

            public int getAndroid_type() {
                return android_type;
            }
        }
    }
}
