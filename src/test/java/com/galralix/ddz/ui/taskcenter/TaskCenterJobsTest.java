/*
 * Checks the task center's two lists, newbie tasks and daily tasks: each row's button either opens
 * a screen or pays a reward through a red packet. Cells are found by list id, adapter position and
 * view id. Opening waits until both lists have laid out the rows the tests use, and started
 * activities are read back as class names or URL extras.
 */
package com.galralix.ddz.ui.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.dialog.RedPacketDialogFragment;
import com.galralix.ddz.ui.incomedetail.IncomeDetailActivity;
import com.galralix.ddz.ui.inputwxid.InputWxActivity;
import com.galralix.ddz.ui.invite.InviteDialogFragment2;
import com.galralix.ddz.ui.rank.RankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaskCenterJobsTest extends AppTestCase {

    /**
     * Returns the first fragment of the given type attached to the activity, whether or not it is
     * visible.
     */
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static TextView cell(TaskCenterActivity a, int list, int row, int id) {
        RecyclerView rv = a.findViewById(list);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(row);
        // A null holder means the row is not laid out yet, so callers can wait on a null result
        // instead of catching an exception.
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    private static TaskCenterActivity open() throws Exception {
        TaskCenterActivity a = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        idleFor(1000);
        // Waits until daily row 1 and newbie row 2 both exist; every row the tests click lies at
        // or below these positions.
        waitFor(() -> cell(a, R.id.rvDaily, 1, R.id.tvLeft) != null && cell(a, R.id.rvNewbie, 2, R.id.tvAction) != null);
        return a;
    }

    private static String started() {
        Intent intent = nextStarted();
        // Returns null when nothing was started, so a missing navigation fails the assertion as a
        // mismatch rather than as a NullPointerException.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void newbieRewardIsCollectedFromItsRedPacket() throws Exception {
        signUp("13900090101", "pass1234");
        TaskCenterActivity a = open();
        assertEquals("新手任务", ((TextView) a.findViewById(R.id.tvNewbieTitle)).getText().toString());
        TextView bindPhone = cell(a, R.id.rvNewbie, 1, R.id.tvAction);
        // Newbie row 1 offers a reward to collect; opening its red packet must turn the button
        // into the finished label.
        assertEquals("领取", bindPhone.getText().toString());
        bindPhone.performClick();
        waitFor(() -> shown(a, RedPacketDialogFragment.class) != null);
        DialogFragment packet = shown(a, RedPacketDialogFragment.class);
        packet.getDialog().findViewById(R.id.imv_open_red_packet).performClick();
        waitFor(() -> "已完成".contentEquals(cell(a, R.id.rvNewbie, 1, R.id.tvAction).getText()));
    }

    @Test
    public void taskButtonsOpenTheirScreens() throws Exception {
        signUp("13900090102", "pass1234");
        TaskCenterActivity a = open();
        // Each task button maps to one destination: newbie row 0 opens the WeChat-id input, newbie
        // row 2 opens the ranking, and daily row 0's right button opens the income detail.
        cell(a, R.id.rvNewbie, 0, R.id.tvAction).performClick();
        assertEquals(InputWxActivity.class.getName(), started());
        cell(a, R.id.rvNewbie, 2, R.id.tvAction).performClick();
        assertEquals(RankActivity.class.getName(), started());
        cell(a, R.id.rvDaily, 0, R.id.tvRight).performClick();
        assertEquals(IncomeDetailActivity.class.getName(), started());
        // Daily row 1's right button and the common-problem link both start screens that carry a
        // url extra; only that extra is checked.
        cell(a, R.id.rvDaily, 1, R.id.tvRight).performClick();
        Intent web = nextStarted();
        assertEquals("http://service.example/apprentice", web.getStringExtra("url"));
        a.findViewById(R.id.tvNewbieCommonProblem).performClick();
        assertEquals("http://service.example/faq", nextStarted().getStringExtra("url"));
        // Daily row 1's left button shows the invite dialog once queued work has run.
        cell(a, R.id.rvDaily, 1, R.id.tvLeft).performClick();
        idleFor(0);
        assertNotNull(shown(a, InviteDialogFragment2.class));
        // Daily row 0's left button finishes the task center itself.
        cell(a, R.id.rvDaily, 0, R.id.tvLeft).performClick();
        assertTrue(a.isFinishing());
    }
}
