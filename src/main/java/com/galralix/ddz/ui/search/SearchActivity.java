/*
 * Hosts a search box over two fragments in one container, with search history at index 0 and
 * results at index 1. Typing toggles the clear icon and the search button, and emptying the box
 * returns to history and clears the results. A search can come from the button, the keyboard's
 * search action or search(String). It shows the results fragment, passes the keyword to
 * SearchResultFragment to load, and records it in SearchHistoryFragment. mLastFragment tracks the
 * visible fragment so that showHideFragment can hide it.
 */
package com.galralix.ddz.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseActivity;
import com.galralix.ddz.base.BaseFragment;
import com.galralix.ddz.ui.searchhistory.SearchHistoryFragment;
import com.galralix.ddz.ui.searchresult.SearchResultFragment;
import com.galralix.ddz.widget.edittext.TextWatcherWrap;

import app.common.CommonUtils;

import app.session.StringUtils;

import app.util.text.edit.EditTextUtils;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_keyword)
    public EditText mEtKeyword;

    @BindView(R.id.iv_clear_keyword)
    public ImageView mIvClearKeyword;

    @BindView(R.id.tv_search)
    public TextView mTvSearch;

    /**
     * Index 0 holds SearchHistoryFragment and index 1 holds SearchResultFragment; showHideFragment
     * relies on this order.
     */
    public BaseFragment[] mFragments = new BaseFragment[2];
    /**
     * The fragment currently shown, which the next showHideFragment call hides.
     */
    public BaseFragment mLastFragment;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initFragments(savedInstanceState);
    }

    private void initFragments(Bundle savedInstanceState) {
        // On a fresh start both fragments are created and loaded with index 0 shown; after
        // recreation the restored instances are looked up by class instead of being added again.
        if (savedInstanceState == null) {
            mFragments[0] = SearchHistoryFragment.newInstance();
            mFragments[1] = SearchResultFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_content,
                    0,
                    mFragments[0],
                    mFragments[1]);

            mLastFragment = mFragments[0];

        } else {
            mFragments[0] = findFragment(SearchHistoryFragment.class);
            mFragments[1] = findFragment(SearchResultFragment.class);

        }
    }

    @Override
    public void initView() {
        super.initView();
        mIvClearKeyword.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mEtKeyword.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                // The clear icon and the search button both depend on trimmed text, so input of
                // only whitespace, such as three spaces, counts as empty and also triggers the
                // history reset below.
                StringUtils.setVisible(mIvClearKeyword, StringUtils.isNotEmpty(s.toString().trim()));
                mTvSearch.setEnabled(StringUtils.isNotEmpty(s.toString().trim()));

                if (TextUtils.isEmpty(s.toString().trim())) {
                    afterTextChanged2Empty();
                }
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action; other actions fall through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is requested only when CommonUtils.isMarshmallowOrLater reports
        // Android 6.0 or later.
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_keyword:
                clearSearchKeyword();
                break;

            case R.id.tv_search:
                search();
                break;
        }
    }

    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftInput(mEtKeyword);
    }

    private void clearSearchKeyword() {
        // Clearing the text, refocusing and reopening the keyboard lets the user type a new
        // keyword straight away, with history shown.
        mEtKeyword.setText(null);
        mEtKeyword.requestFocus();
        showHideFragment(0);
        showSoftInput(mEtKeyword);

        // 清空搜索结果
        if (mFragments[1] != null
                && mFragments[1] instanceof SearchResultFragment) {
            ((SearchResultFragment) mFragments[1]).clearSearchResult();
        }
    }

    // 输入为空时
    private void afterTextChanged2Empty() {
        showHideFragment(0);
        // 清空搜索结果
        if (mFragments[1] != null
                && mFragments[1] instanceof SearchResultFragment) {
            ((SearchResultFragment) mFragments[1]).clearSearchResult();
        }
    }

    /**
     * 进行搜索
     */
    public void search(String keyword) {
        // Fills the box and puts the cursor after the last character, then runs the same search as
        // the button; keywords that StringUtils.isNotEmpty rejects are ignored.
        if (StringUtils.isNotEmpty(keyword)) {
            mEtKeyword.setText(keyword);
            mEtKeyword.setSelection(keyword.length());
            search();
        }
    }

    /**
     * 进行搜索
     */
    private void search() {
        String keyword = EditTextUtils.getText(mEtKeyword);
        // An empty keyword stops here, so nothing is fetched and no history entry is added.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        hideSoftInput(mEtKeyword);
        // Results are shown before loading begins, and the keyword is set on the fragment before
        // getSearchResult so the request uses it.
        showHideFragment(1);

        // 设置搜索关键字刷新数据
        if (mFragments[1] != null
                && mFragments[1] instanceof SearchResultFragment) {
            SearchResultFragment fragment = ((SearchResultFragment) mFragments[1]);
            fragment.setKeyword(keyword);
            fragment.getSearchResult(false);
        }

        // 保存搜索记录
        if (mFragments[0] != null
                && mFragments[0] instanceof SearchHistoryFragment) {
            ((SearchHistoryFragment) mFragments[0]).insert(keyword);
        }
    }


    private void showHideFragment(int index) {
        // For example, with history visible, showHideFragment(1) shows mFragments[1], hides
        // mFragments[0], and records mFragments[1] as last so that the next switch hides it.
        showHideFragment(mFragments[index], mLastFragment);
        mLastFragment = mFragments[index];
    }

}
