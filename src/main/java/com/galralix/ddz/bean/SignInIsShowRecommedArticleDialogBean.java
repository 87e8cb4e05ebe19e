/*
 * An isShow int flag and a list of articles, each with an int id, a title and a price, that are
 * written to and read back from a Parcel.
 */
package com.galralix.ddz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignInIsShowRecommedArticleDialogBean {
    private int isShow;
    private List<ListBean> list;

    public int getIsShow() {
        return isShow;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Parcelable because RecommendArticleDialogFragment passes the list in its arguments.
     */
    public static class ListBean implements Parcelable {
        private int id;
        private String title;
        private String price;

        /**
         * Reads in the same order writeToParcel writes: int id, then title, then price; changing
         * one order without the other mixes up the fields.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            price = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            // No field holds a file descriptor, so no content flags are reported.
            return 0;
        }

        /**
         * Android needs this static CREATOR to rebuild entries from a Parcel; newArray only sizes
         * the typed array.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
