/*
 * Runs the first step of phone login: it validates the typed number, asks PhoneLoginPresenter to
 * send a verification code, and on success opens VerificationCodeActivity with the number added to
 * this screen's extras. A request starts either when the trimmed text reaches 11 characters or
 * when the keyboard Done action is used. The screen also subscribes to EventBus for FinishEvent,
 * so a later step can close it. It registers in onCreate and unregisters in onDestroy.
 */
package com.galralix.ddz.ui.loginmobile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.ui.loginmobileverify.VerificationCodeActivity;
import com.galralix.ddz.widget.edittext.TextWatcherWrap;

import app.common.CommonUtils;
import app.core.base.event.FinishEvent;
import app.session.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginActivity extends BaseMvpActivity<PhoneLoginPresenter,PhoneLoginModel>
        implements PhoneLoginContract.IView, View.OnClickListener
{
    @BindView(R.id.et_phone_number) public EditText mEtPhoneNumber;
    @BindView(R.id.iv_clear_phone_number) public ImageView mIvClearPhoneNumber;
    @BindView(R.id.view_phone_number_line) public View mViewPhoneNumberLine;
    @BindView(R.id.tv_prompt) public TextView mTvPrompt;

    /**
     * Holds the number captured when the request was sent, so onSendVerificationCode forwards that
     * number even if the field is edited while the request is pending.
     */
    public String mPhoneNumber;

    @Override //设置布局
    public int getLayoutResID()
    {
        return R.layout.activity_phone_login;
    }

    @Override //初始化视图
    public void initView()
    {
        super.initView();
        mIvClearPhoneNumber.setOnClickListener(this);

        mEtPhoneNumber.addTextChangedListener(new TextWatcherWrap()
        { //处理编辑框文本变化事件
            // Runs after each change. Empty text restores the normal prompt, and the clear icon
            // shows only for non-empty text. A trimmed value of 11 characters sends a request at
            // once, so typing the eleventh digit starts it without pressing Done.
            public void afterTextChangedWrap(Editable aEditable)
            {
                if (TextUtils.isEmpty(aEditable.toString().trim()))
                    setNormalPrompt();

                StringUtils.setVisible(mIvClearPhoneNumber, StringUtils.isNotEmpty(aEditable.toString().trim()));

                if (aEditable.toString().trim().length() == 11)
                    sendVerificationCode();
            }
        });

        mEtPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener()
        { //处理键盘上的回车键
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                switch (actionId)
                {
                    case EditorInfo.IME_ACTION_DONE:
                        sendVerificationCode();

                        return true;
                }

                return false;
            }
        });
    }

    @Override //使用明亮模式的状态栏
    public boolean isStatusBarLightMode()
    {
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The keyboard is shown on resume and hidden on pause, so it follows whether the screen is
        // visible.
        showSoftInput(mEtPhoneNumber);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        hideSoftInput(mEtPhoneNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Subscribing for the activity's whole lifetime lets a FinishEvent posted by a later
        // screen reach this activity while it is in the back stack.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish() runs there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent aFinishEvent)
    {
        finish();
    }

    @Override
    public void onClick(View aView)
    {
        switch (aView.getId())
        {
            case R.id.iv_clear_phone_number:
                clearPhoneNumber();
                break;
        }
    }

    private void clearPhoneNumber()
    {
        // Emptying the field also triggers the text watcher, which hides the clear icon.
        mEtPhoneNumber.setText(null);
        mEtPhoneNumber.requestFocus();
        setNormalPrompt();
    }

    /**
     * Empty input only shows a toast. An invalid number turns the prompt and the underline red.
     * Only a valid number restores the normal prompt, and then it goes on to the presenter check,
     * the loading dialog and the request.
     */
    private void sendVerificationCode()
    {
        if (TextUtils.isEmpty(mEtPhoneNumber.getText().toString().trim()))
        {
            showToast(R.string.phone_number_hint);

            return;
        }

        if (StringUtils.isInvalidPhone(mEtPhoneNumber.getText().toString().trim()))
        {
            setErrorPrompt();

            return;
        }

        setNormalPrompt();

        if (mPresenter == null)
            return;

        showLoadingDialog();
        // The number is captured just before the request, so the callback uses the value that was
        // sent.
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        mPresenter.sendVerificationCode(mPhoneNumber);
    }

    /**
     * Sets all three parts (underline colour, prompt text and prompt colour), so it fully replaces
     * the red error state.
     */
    private void setNormalPrompt()
    {
        mViewPhoneNumberLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorLine));
        mTvPrompt.setText(R.string.phone_number_prompt);
        mTvPrompt.setTextColor(ContextCompat.getColor(mContext, R.color.colorHint));
    }

    private void setErrorPrompt()
    {
        mViewPhoneNumberLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorRed));
        mTvPrompt.setText(R.string.phone_number_error);
        mTvPrompt.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
        // Keeps focus on the field with the cursor at the end of the trimmed text, so the user can
        // correct the number.
        mEtPhoneNumber.requestFocus();
        mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().toString().trim().length());
    }

    /**
     * The incoming intent's extras are passed on with "phone_number" added. A null bundle is
     * replaced by an empty one so putString has a target. On failure only the dialog is closed and
     * the user stays on this screen.
     */
    @Override
    public void onSendVerificationCode(boolean isSuccess)
    {
        hideLoadingDialog();

        if (isSuccess)
        {
            Bundle fBundle = getIntent().getExtras();

            if (fBundle == null)
                fBundle = new Bundle();

            fBundle.putString("phone_number", mPhoneNumber);
            CommonUtils.startActivity(mContext, VerificationCodeActivity.class, fBundle);
        }
    }
}
