/*
 * A logger adapter whose isLoggable is false for every priority and tag, so nothing routed through
 * it is printed.
 */
package app.setup;

import com.orhanobut.logger.AndroidLogAdapter;
import com.galralix.ddz.MyApplication;

/**
 * 禁止日志在控制台打印.
 */
public class SilentLogAdapter extends AndroidLogAdapter {
    public SilentLogAdapter(MyApplication context) {
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        //是否开启日志打印
        return false;
    }
}
