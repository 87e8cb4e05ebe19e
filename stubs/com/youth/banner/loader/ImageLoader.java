// Stand-in for Banner 1.4 (com.youth.banner): puts one banner item (whatever object the app passed to
// setImages) into the ImageView the banner created for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
