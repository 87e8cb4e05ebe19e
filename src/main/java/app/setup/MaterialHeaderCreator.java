/*
 * Supplies SmartRefreshLayout's default pull-to-refresh header. Each call turns off overscroll
 * bounce and header content translation on the given layout, then returns a new MaterialHeader
 * coloured with theme_color.
 */
package app.setup;

import android.content.Context;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.galralix.ddz.MyApplication;
import com.galralix.ddz.R;

/**
 * 下拉刷新header.
 */
public class MaterialHeaderCreator implements DefaultRefreshHeaderCreator {
    /**
     * The application argument is ignored.
     */
    public MaterialHeaderCreator(MyApplication context) {
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // These settings change the layout passed in, so they apply to every layout that gets its
        // header from this creator.
        layout.setEnableOverScrollBounce(false);//是否启用越界回弹
        layout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移Header的高度
        return new MaterialHeader(context).setColorSchemeResources(R.color.theme_color);//设置颜色
    }
}
