package app.share.wechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image and turns it into a WeChat share thumbnail: scaled down to about 150x150 and
 * compressed to at most 32 KB of JPEG. The download blocks, so run it off the main thread. The
 * callback always runs, with null when the url is empty or the image cannot be loaded.
 */
public class ImageDownloadThread extends Thread {

    public interface ImageCallback {
        void onImageLoaded(byte[] imageBytes);
    }

    public final String url;
    public final ImageCallback callback;

    public ImageDownloadThread(String url, ImageCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        byte[] thumb = null;
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream gives null when the data is not an image.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            thumb = CommonUtils.compressBitmapToSize(CommonUtils.scaleBitmap(bitmap, 150, 150), 32);
        } catch (IOException e) {
        }
        // Runs on this download thread, not on the thread that started it.
        callback.onImageLoaded(thumb);
    }
}
