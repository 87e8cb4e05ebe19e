/*
 * Shows a loading dialog built on ProgressDialog, but with a custom view inflated from
 * R.layout.dialog_loading in place of the default progress layout. Builder inflates that layout
 * and looks up its message TextView ahead of time. A constructor copies those views and the
 * outside-touch flag into the dialog. onCreate installs the view, makes the dialog cancelable and
 * applies the flag. setMessage writes into the custom TextView and hides it when the text is
 * empty.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galralix.ddz.R;

/**
 * 全局loading.
 */
public class LoadingDialog extends ProgressDialog {
    public View contentView;
    public TextView messageView;
    public boolean cancelOnTouchOutside;

    public LoadingDialog(Builder builder) {
        super(builder.context);
        contentView = builder.view;
        messageView = builder.messageView;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
    }

    private LoadingDialog(Builder builder, int theme) {
        super(builder.context, theme);
        contentView = builder.view;
        messageView = builder.messageView;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the custom view replaces the layout ProgressDialog set
        // up.
        setContentView(contentView);
        setCancelable(true);//是否可以取消对话框
        setCanceledOnTouchOutside(cancelOnTouchOutside);//是否触摸外部时取消对话框
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setMessage(CharSequence message) {
        // messageView is null when the inflated layout has no tv_dialog_message, and then
        // setMessage does nothing.
        if (messageView != null) {
            // TextUtils.isEmpty is true for both null and "", so either one hides the line instead
            // of leaving an empty gap.
            if (TextUtils.isEmpty(message)) {//文案为空，则不可见
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);//改变显示内容
            }
        }
    }

    public static final class Builder {
        public Context context;
        public int theme = -1;
        public View view;
        public TextView messageView;
        public boolean cancelOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            messageView = view.findViewById(R.id.tv_dialog_message);
        }
    }
}
