// Stand-in for BaseRecyclerViewAdapterHelper 2.x: maps each item to a view type and each view type
// to the layout BaseQuickAdapter inflates for it.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public final int getViewType(T item) {
        return getItemType(item);
    }

    public final int getLayoutId(int viewType) {
        // Unregistered types give 0 here; the library gives TYPE_NOT_FOUND.
        return mLayouts.get(viewType);
    }
}
