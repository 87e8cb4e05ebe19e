package com.galralix.ddz.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: subclasses build their dialog in onCreateDialog with mActivity and
 * handle their views' clicks in onClick.
 */
public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Null until the dialog is attached.
     */
    public Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    /**
     * Empty by default, so subclasses override it only when they register views for clicks.
     */
    @Override
    public void onClick(View v) {
    }
}
