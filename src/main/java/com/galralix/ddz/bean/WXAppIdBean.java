package com.galralix.ddz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The apps that WeChat shares go through: group for chats, circle for the timeline, and the texts
 * of the dialog that offers to download one of the circle apps.
 */
public class WXAppIdBean {
    private String title;
    private String subtitle;
    private String precautions_title;
    private String precautions_content;
    /**
     * group is a single app and circle is a list. Either is null when its key is absent.
     */
    private CircleBean group;
    private List<CircleBean> circle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrecautions_title() {
        return precautions_title;
    }

    public String getPrecautions_content() {
        return precautions_content;
    }

    public CircleBean getGroup() {
        return group;
    }

    public List<CircleBean> getCircle() {
        return circle;
    }

    /**
     * One app: its WeChat app id, package, name and icon for the download grid, and download link.
     * Parcelable because ThirdAppDialogFragment passes the list in its arguments.
     */
    public static class CircleBean implements Parcelable {
        private String name;
        private String icon;
        private String app_id;
        private String package_name;
        private String down_url;

        /**
         * Reads in writeToParcel's order: name, icon, app_id, package_name, down_url. All five are
         * strings, so a mismatch swaps values without any error.
         */
        protected CircleBean(Parcel in) {
            name = in.readString();
            icon = in.readString();
            app_id = in.readString();
            package_name = in.readString();
            down_url = in.readString();
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getDown_url() {
            return down_url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the constructor above.
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(app_id);
            dest.writeString(package_name);
            dest.writeString(down_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds each CircleBean from the arguments through the protected constructor.
         */
        public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
            @Override
            public CircleBean createFromParcel(Parcel in) {
                return new CircleBean(in);
            }

            @Override
            public CircleBean[] newArray(int size) {
                return new CircleBean[size];
            }
        };
    }
}
