/*
 * Follows the bind-ID task from the task centre. Row 0 opens the input screen, where blank input
 * is refused with a toast. A real ID is then bound and the screen closes with OK. That result is
 * handed back to the task centre, its reward dialog is opened, and the row must end up showing the
 * done label.
 */
package com.galralix.ddz.ui.inputwxid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.dialog.RedPacketDialogFragment;
import com.galralix.ddz.ui.taskcenter.TaskCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InputWxJobsTest extends AppTestCase {

    private static TextView bindWxButton(TaskCenterActivity a) {
        // Row 0 of the newbie list is the bind task; null until the row is laid out.
        RecyclerView.ViewHolder row = ((RecyclerView) a.findViewById(R.id.rvNewbie)).findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView.findViewById(R.id.tvAction);
    }

    @Test
    public void boundWeChatIdEarnsTheTaskReward() throws Exception {
        signUp("13900090201", "pass1234");
        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        idleFor(1000);
        waitFor(() -> bindWxButton(tasks) != null);
        bindWxButton(tasks).performClick();
        Intent intent = nextStarted();
        InputWxActivity a = Robolectric.buildActivity(InputWxActivity.class, intent).setup().get();
        EditText id = a.findViewById(R.id.et_wx_id);
        View confirm = a.findViewById(R.id.tv_input_wx_confirm);
        // Whitespace alone counts as empty: confirm is disabled and the clear icon hidden.
        // performClick still reaches the handler, which shows the prompt toast.
        id.setText("   ");
        assertFalse(confirm.isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.iv_clear).getVisibility());
        confirm.performClick();
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        id.setText("ddz_friend");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        waitFor(a::isFinishing);
        assertEquals("微信号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The finished activity's result is passed to the task centre by hand, with the same
        // intent that started it.
        shadowOf(tasks).receiveResult(intent, Activity.RESULT_OK, null);
        // The reward dialog may be added some time after the result arrives, so it is found and
        // opened inside the polling condition.
        waitFor(() -> {
            for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
                if (f instanceof RedPacketDialogFragment) {
                    ((DialogFragment) f).getDialog().findViewById(R.id.imv_open_red_packet).performClick();
                    return true;
                }
            }
            return false;
        });
        waitFor(() -> "已完成".contentEquals(bindWxButton(tasks).getText()));
    }
}
