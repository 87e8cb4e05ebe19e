/*
 * Binds an ArticleListFragment's refresh layout, prompt text and list view by looking each up by
 * id in the given root view, and sets those fields back to null on unbind. The constructor needs
 * the fragment's view to exist already; unbind works only once, and a second call throws because
 * target is already null.
 */
package com.galralix.ddz.ui.articlelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galralix.ddz.R;

import butterknife.internal.Utils;

public class ArticleListFragment_ViewBinding implements Unbinder {
  public ArticleListFragment target;

  @UiThread
  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.article_list_srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mTvRefreshPrompt = Utils.findRequiredViewAsType(source, R.id.article_list_refresh_prompt_tv, "field 'mTvRefreshPrompt'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.article_list_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mTvRefreshPrompt = null;
    target.mRv = null;
  }
}
