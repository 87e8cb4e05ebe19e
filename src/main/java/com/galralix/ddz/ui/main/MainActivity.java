/*
 * Hosts the app's bottom-tab shell: a radio group of tabs switches between four root fragments
 * kept alive in one container, showing the chosen one and hiding the previous one. Setup is split
 * across onCreate (EventBus registration and wake-up handling), initView (the tab listener) and
 * initData (mine-tab label, fragments, update check). EventBus events from other screens drive tab
 * switches and the reactions to login and logout on the main thread. Two shared-preference values
 * limit the team new-user dialog to logged-out users who have not yet seen it. A second Back press
 * within two seconds closes every activity tracked by AppManager.
 */
package com.galralix.ddz.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseFragment;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.dialog.TeamNewUserDialogFragment;
import com.galralix.ddz.ui.login.LoginActivity;
import com.galralix.ddz.ui.mainhome.HomeFragment;
import com.galralix.ddz.ui.mainmine2.MineFragment2;
import com.galralix.ddz.ui.mainteammember.TeamMemberFragment;
import com.galralix.ddz.ui.mainvideo.VideoFragment;

import app.core.base.event.LogoutEvent;
import app.core.base.event.MainShowFragmentEvent;
import app.core.base.event.MessagePromptEvent;
import app.core.base.event.PhoneLoginEvent;
import app.core.base.event.WXLoginEvent;
import app.session.AppManager;
import app.session.StringUtils;
import app.session.UserSession;
import app.update.DialogUpdateStrategy;
import app.update.DownloadCallback2;
import app.update.DownloadProgressNotifier;
import app.update.UpdateCheckCallback;
import app.update.UpdateFileCreator;
import app.update.InstallNotifier;
import app.update.CheckNotifier;

import app.push.wakeup.listener.WakeUpAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainModel>
        implements MainContract.IView {

    @BindView(R.id.rg_tabs)
    public RadioGroup mRadioGroup;
    @BindView(R.id.rb_home)
    public RadioButton mRbHome;
    @BindView(R.id.rb_video)
    public RadioButton mRbVideo;
    @BindView(R.id.rb_team_member)
    public RadioButton mRbTeamMember;//团队会员
    @BindView(R.id.rb_team_agency)
    public RadioButton mRbTeamAgency;//团队代理
    @BindView(R.id.rb_mine)
    public RadioButton mRbMine;

    /**
     * Root fragments by tab index: 0 home, 1 video, 2 team member, 3 MineFragment2; filled once in
     * initFragments and read by every tab switch.
     */
    public BaseFragment[] mFragments = new BaseFragment[4];
    /**
     * The fragment currently shown; setFragmentSelected hides it on the next switch.
     */
    public BaseFragment mLastFragment;
    /**
     * Kept in a field so showFragment can call it directly as well as through the radio group.
     */
    public RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    public WakeUpAdapter mWakeUpAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main2;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public boolean isDetectVersionUpdate() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Sets the mine tab's text, and its icon when logged out, from the current session.
        setRbMineDatas();
        initFragments(savedInstanceState);

        detectVersionUpdate();
    }

    @Override
    public void initView() {
        super.initView();

        initOnCheckedChangeListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; without registration none of the
        // @Subscribe handlers below receive events.
        EventBus.getDefault().register(this);

        getPushNotificationWakeUp(getIntent());
    }

    private void getPushNotificationWakeUp(final Intent intent) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() below returns the new one rather than the
        // intent that first started the activity.
        setIntent(intent);

        getPushNotificationWakeUp(getIntent());
    }

    private void initFragments(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the four fragments are created and added to
        // R.id.frame with index 0 shown; after recreation they already exist in the fragment
        // manager and are looked up by class instead, so no second copies are added.
        if (null == savedInstanceState) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = VideoFragment.newInstance();
            mFragments[2] = TeamMemberFragment.newInstance();
            mFragments[3] = MineFragment2.newInstance();

            loadMultipleRootFragment(R.id.frame, 0,
                    mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(VideoFragment.class);
            mFragments[2] = findFragment(TeamMemberFragment.class);
            mFragments[3] = findFragment(MineFragment2.class);
        }
    }

    private void initOnCheckedChangeListener() {
        mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each tab id to a fragment index; both team tabs also try the new-user
                // dialog, and the mine tab also refreshes its fragment's data.
                switch (checkedId) {
                    case R.id.rb_home:
                        setFragmentSelected(0);
                        break;

                    case R.id.rb_video:
                        setFragmentSelected(1);
                        break;

                    case R.id.rb_team_member:
                        setFragmentSelected(2);
                        showTeamNewUserDialog();
                        break;

                    case R.id.rb_team_agency:
                        setFragmentSelected(3);
                        showTeamNewUserDialog();
                        break;

                    case R.id.rb_mine:
                        setFragmentSelected(3);
                        refreshMine();
                        break;

                    default:
                        break;
                }

            }
        };
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private void refreshMine() {
        // Casts only when slot 3 holds a MineFragment2, so refreshData is never called on another
        // fragment type.
        if (mFragments[3] != null && mFragments[3] instanceof MineFragment2) {
            ((MineFragment2) mFragments[3]).refreshData();
        }
    }

    private void detectVersionUpdate() {
        // Builds one update check with its check, download and install callbacks, notifiers, file
        // creator and a dialog strategy, and check() starts it; isDetectVersionUpdate returns true
        // in this class, so it runs on every initData.
        if (isDetectVersionUpdate()) {
            UpdateBuilder.create().
                    setCheckCallback(new UpdateCheckCallback()).
                    setDownloadCallback(new DownloadCallback2()).
                    setCheckNotifier(new CheckNotifier()).
                    setDownloadNotifier(new DownloadProgressNotifier()).
                    setInstallNotifier(new InstallNotifier()).
                    setFileCreator(new UpdateFileCreator()).
                    setUpdateStrategy(new DialogUpdateStrategy()).
                    check();
        }
    }

    private void setFragmentSelected(int id) {
        // Show the new fragment and hide the old one before recording it; updating mLastFragment
        // first would pass the same fragment as both arguments.
        showHideFragment(mFragments[id], mLastFragment);
        mLastFragment = mFragments[id];
    }

    public void showHomeFragment() {
        showFragment(R.id.rb_home);
    }

    public void showMineFragment() {
        showFragment(R.id.rb_mine);
    }

    public void showTeamFragment() {
        // VIP users get the agency tab and all others the member tab, the same split
        // setRbTeamVisibility uses for which of the two is visible.
        showFragment(UserSession.isVipLevel() ? R.id.rb_team_agency : R.id.rb_team_member);
    }

    private void showFragment(@IdRes int checkedId) {
        // RadioGroup.check() notifies the listener only when the checked id changes, so the
        // listener is also called directly to make the fragment switch and its side effects
        // (refresh, dialog) run even when the tab is already checked.
        mRadioGroup.check(checkedId);
        if (null != mOnCheckedChangeListener){
            mOnCheckedChangeListener.onCheckedChanged(mRadioGroup, checkedId);
        }
    }

    private void setRbMineDatas() {
        // Logged-in users get the login label; otherwise the tab gets the selector_tab_mine2 icon
        // on top and the logout label.
        if (UserSession.isLoggedIn()) {
            getMineMessagePrompt();
            mRbMine.setText(R.string.tab_mine_login);
        } else {
            mRbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_tab_mine2, 0, 0);
            mRbMine.setText(R.string.tab_mine_logout);
        }
    }

    private void setRbTeamVisibility() {
        mRbTeamMember.setVisibility(UserSession.isVipLevel() ? View.GONE : View.VISIBLE);
        mRbTeamAgency.setVisibility(UserSession.isVipLevel() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time of the last Back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    public long mLastBackPressedTimeMillis;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t=10000 ms shows the toast and stores 10000; a press at 11500 is
        // 1500 ms later, not over 2000, so all activities finish, while a press at 12500 would
        // show the toast again and restart the window. Returning true consumes Back so the default
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - mLastBackPressedTimeMillis > 2000) {
                showToast(R.string.back_pressed);
                mLastBackPressedTimeMillis = System.currentTimeMillis();
            } else {
                AppManager.getInstance().finishAllActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Refreshes the mine tab, then opens the login screen and closes this one.
        onLoginStateChangedEvent();
        startActivity(LoginActivity.class);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePromptEvent(MessagePromptEvent messagePromptEvent) {
        setRbMineDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainShowFragmentEvent(MainShowFragmentEvent showFragmentEvent) {
        // Type 0 selects home and 2 the team tab matching the user's level; any other type is
        // ignored.
        switch (showFragmentEvent.type) {
            case 0:
                showHomeFragment();
                break;

            case 2:
                showTeamFragment();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLoginEvent(WXLoginEvent wxLoginEvent) {
        onLoginStateChangedEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLoginEvent(PhoneLoginEvent phoneLoginEvent) {
        onLoginStateChangedEvent();
    }

    //手机登录和微信登陆的回调方法相同
    private void onLoginStateChangedEvent() {
        // On login, writes dialog_show_time as 3 with a synchronous commit and sets
        // is_show_new_user to false, so showTeamNewUserDialog stays quiet afterwards; the
        // preferences object is opened lazily if StringUtils has not opened it yet.
        setRbMineDatas();
        if (UserSession.isLoggedIn()){
            if (StringUtils.sPreferences == null) {
                StringUtils.sPreferences = mContext.getSharedPreferences("LingmaoZhuanPreferences", Context.MODE_PRIVATE);
            }
            StringUtils.sPreferences.edit().putInt("dialog_show_time", 3).commit();
            StringUtils.putBoolean(mContext, "is_show_new_user", false);
        }
    }

    public void getMineMessagePrompt() {
    }

    private void showTeamNewUserDialog() {
        // is_show_new_user defaults to true when never written; the dialog shows only to
        // logged-out users and the flag is cleared right after, so it appears at most once until
        // the flag is set true again.
        if (StringUtils.getBoolean(mContext,"is_show_new_user",true) && UserSession.isLoggedOut()) {
            new TeamNewUserDialogFragment().show(this.getSupportFragmentManager(),MainActivity.class.getSimpleName());
            StringUtils.putBoolean(mContext,"is_show_new_user",false);
        }
    }
}
