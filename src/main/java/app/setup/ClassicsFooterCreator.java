/*
 * Supplies SmartRefreshLayout's default load-more footer. Each call returns a new ClassicsFooter
 * for the given context with its drawable size set to 15.
 */
package app.setup;

import android.content.Context;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.galralix.ddz.MyApplication;

/**
 * 上拉刷新footer.
 */
public class ClassicsFooterCreator implements DefaultRefreshFooterCreator {
    /**
     * The application argument is ignored.
     */
    public ClassicsFooterCreator(MyApplication context) {
    }

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        //指定为经典Footer
        return new ClassicsFooter(context).setDrawableSize(15);
    }
}
