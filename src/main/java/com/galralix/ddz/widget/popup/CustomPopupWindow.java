/*
 * Creates popup windows only through Builder, which collects a layout id and a width in dp. The
 * private constructor inflates the layout, converts the width to pixels and lets the height wrap
 * the content.
 */
package com.galralix.ddz.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.common.CommonUtils;

/**
 * PopupWindow built from a layout; focusable, so a tap outside or Back dismisses it.
 */
public class CustomPopupWindow extends PopupWindow {

    /**
     * contentView must be set before build, because an unset id stays 0; an unset width gives 0
     * dp.
     */
    private CustomPopupWindow(Builder builder) {
        super(builder.context);
        // No parent is given, so layout params on the layout's root are not applied.
        setContentView(LayoutInflater.from(builder.context).inflate(builder.contentViewId, null));
        setWidth(CommonUtils.dpToPx(builder.context, builder.width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Finds a view in the content layout.
     */
    public <T extends View> T findViewById(int id) {
        // Returns null if the content layout has no view with that id.
        return getContentView().findViewById(id);
    }

    public static class Builder {
        public Context context;
        public int contentViewId;
        public int width;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        /**
         * Width in dp.
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
