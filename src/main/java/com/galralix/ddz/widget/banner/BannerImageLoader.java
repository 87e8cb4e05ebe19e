package com.galralix.ddz.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image with Glide; path is whatever the banner's image list holds.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes straight to Glide.load, so it may be anything Glide accepts, such as a URL
        // string.
        Glide.with(context).load(path).into(imageView);
    }
}
