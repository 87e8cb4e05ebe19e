/*
 * Builds a dialog entirely in code: two labelled date pickers stacked vertically inside a scroll
 * view, with cancel and complete buttons. The pickers are read only when complete is pressed. Both
 * values pass through format before reaching the listener, and cancel just dismisses the dialog.
 */
package com.galralix.ddz.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galralix.ddz.R;

import java.util.Locale;

/**
 * Dialog with a start and an end date picker; the complete button hands both back as
 * "yyyy-MM-dd".
 */
public class DateRangeDialogFragment extends DialogFragment {

    /**
     * Optional. If it is unset, complete still closes the dialog but reports nothing.
     */
    public OnClickListener mOnClickListener;

    /**
     * The framework recreates a dialog fragment through its public no-argument constructor.
     */
    public DateRangeDialogFragment() {
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker startPicker = addDatePicker(layout, R.string.widget_date_range_start);
        final DatePicker endPicker = addDatePicker(layout, R.string.widget_date_range_end);
        // The scroll view keeps both pickers reachable when together they are taller than the
        // dialog.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        return new AlertDialog.Builder(context)
                .setView(scrollView)
                .setNegativeButton(R.string.widget_date_range_cancel, null)
                .setPositiveButton(R.string.widget_date_range_complete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Values are read at click time, so they reflect each picker's last
                        // position.
                        if (mOnClickListener != null) {
                            mOnClickListener.onCompleteClick(format(startPicker), format(endPicker));
                        }
                    }
                })
                .create();
    }

    /**
     * Adds a label and a spinner-style picker, which starts on today.
     */
    private DatePicker addDatePicker(LinearLayout layout, int labelRes) {
        Context context = layout.getContext();
        // 16 dp converted to pixels and truncated; at density 2.75 this is 44 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView label = new TextView(context);
        label.setText(labelRes);
        label.setPadding(padding, padding, padding, 0);
        layout.addView(label);
        DatePicker picker = new DatePicker(context, null, 0, R.style.WidgetSpinnerDatePicker);
        layout.addView(picker);
        return picker;
    }

    /**
     * The picker's month is 0-based.
     */
    private String format(DatePicker picker) {
        // Locale.US keeps ASCII digits whatever the device locale. Month 0 becomes 01 and day 7
        // becomes 07, so the strings sort in date order.
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    public interface OnClickListener {
        void onCompleteClick(String start, String end);
    }
}
