package app.setup;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galralix.ddz.MyApplication;

/**
 * 上拉刷新footer.
 */
public class ClassicsFooterCreator implements DefaultRefreshFooterCreator {
    public ClassicsFooterCreator(MyApplication context) {
    }

    /**
     * Every layout without its own footer gets a classic footer with a fixed drawable size.
     */
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        //指定为经典Footer
        return new ClassicsFooter(context).setDrawableSize(15);
    }
}
