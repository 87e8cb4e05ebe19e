package com.galralix.ddz.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks do nothing unless overridden, so users override only the ones they
 * need.
 */
public class TextWatcherWrap implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextChangedWrap(s, start, count, after);
    }

    /**
     * onTextChanged has no Wrap hook, so subclasses that need it override it directly.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChangedWrap(s);
    }

    public void beforeTextChangedWrap(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChangedWrap(Editable s) {
    }
}
