/*
 * Hosts the ranking screen: it sets the layout and title bar, picks light status bar mode from the
 * OS version check, and places one RankFragment in the fragment container.
 */
package com.galralix.ddz.ui.mainrank;

import android.os.Bundle;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseFragment;
import com.galralix.ddz.base.BaseMvpActivity;

import app.common.CommonUtils;

/**
 * 排名
 */
public class RankActivity extends BaseMvpActivity {
    /* Fragment数组 */
    public BaseFragment[] mFragments = new BaseFragment[1];

    /**
     * 初始化多个fragment
     */
    private void initFragments(Bundle savedInstanceState) {
        // A null bundle means a first start, so the fragment is created and loaded; after
        // recreation the existing RankFragment is looked up instead of adding a second copy.
        if (savedInstanceState == null) {
            mFragments[0] = RankFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_fragment_container, 0, mFragments[0]);
        } else {
            mFragments[0] = findFragment(RankFragment.class);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_rank;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_title, R.string.text_user_center_rank_title);
        initFragments(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
    }

}
