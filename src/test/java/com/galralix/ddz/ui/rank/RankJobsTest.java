/*
 * Drives the ranking screen from its two entry points, and builds each next activity from the
 * intent the previous one started. The first test opens the screen from the home feed's top button
 * and covers the first page's ten rows, the read mark left by opening a row, and the six rows a
 * second page adds as an insert. It also checks the type a not-yet-shown page fetches with. The
 * second test opens it from the task center's share task and checks the result handed back.
 */
package com.galralix.ddz.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainhome.HomeFragment;
import com.galralix.ddz.ui.taskcenter.TaskCenterActivity;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.readstore.ReadArticleStore;

public class RankJobsTest extends AppTestCase {

    @Test
    public void rankingFromTheFeedTopButtonListsArticlesAndMarksOpenedOnesRead() throws Exception {
        signUp("13800000501", "secret1");
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
        home.mTvTop.performClick();
        Intent intent = nextStarted();
        assertEquals(RankActivity.class.getName(), intent.getComponent().getClassName());
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        // Waiting for the second tab's custom label means the tab layout is built before any page
        // is taken from the pager adapter.
        waitFor(() -> "七日".equals(((TextView) rank.mTl.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).getText().toString()));
        // Position 0 of the pager adapter is the first tab's page; the cast relies on the adapter
        // holding RankPageFragment items.
        RankPageFragment today = (RankPageFragment) ((CommonFragmentPagerAdapter) rank.mVp.getAdapter()).getItem(0);
        waitFor(() -> !today.mDatas.isEmpty());
        // The first page holds exactly ten rows, so the scroll below is expected to bring the
        // total from 10 to 16.
        assertEquals(10, today.mDatas.size());
        int first = today.mDatas.get(0).getId();
        // One click must do two things: start an activity whose article_id extra is the row's id,
        // and record that id in the read-article store. The store is checked through a new
        // instance built on the rank activity.
        today.mRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(first, nextStarted().getIntExtra("article_id", 0));
        assertTrue(new ReadArticleStore(rank).getReadArticleIds().contains(first));

        // The next page's rows are announced to the list as inserted.
        int[] inserted = {0};
        // The observer is registered before the scroll so every insert the next page causes is
        // counted.
        today.mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        // Position 10 is one past the last loaded row; the 16 - 10 = 6 new rows must arrive
        // through onItemRangeInserted rather than as a full data change.
        today.mRv.scrollToPosition(10);
        waitFor(() -> today.mDatas.size() == 16);
        assertEquals(6, inserted[0]);

        // A type the title answer set before a page is first shown is the one that page asks for.
        RankPageFragment sevenDays = (RankPageFragment) ((CommonFragmentPagerAdapter) rank.mVp.getAdapter()).getItem(1);
        // The type is set before the tab is selected, so the page's first load must use "monthly"
        // and keep it in mType.
        sevenDays.setType("monthly");
        rank.mTl.getTabAt(1).select();
        waitFor(() -> !sevenDays.mDatas.isEmpty());
        assertEquals("monthly", sevenDays.mType);
    }

    @Test
    public void rankingFromTheTaskCenterShareTaskReturnsOk() throws Exception {
        signUp("13800000502", "secret1");
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        idleFor(1000);
        waitFor(() -> center.mNewbieList.size() == 3);
        // Scans the newbie list for the entry whose activity code is "1008", and uses its index to
        // find the matching row in the recycler view.
        int share = 0;
        while (!"1008".equals(center.mNewbieList.get(share).getActivity_code())) {
            share++;
        }
        center.mRvNewbie.findViewHolderForAdapterPosition(share).itemView.findViewById(R.id.tvAction).performClick();
        ShadowActivity.IntentForResult started = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(RankActivity.class.getName(), started.intent.getComponent().getClassName());
        // The share task opens the ranking for a result under request code 1003; the rank activity
        // is then built from that same intent.
        assertEquals(1003, started.requestCode);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, started.intent).setup().get();
        // A back press ends in finish() on a device; Robolectric's shadow skips the override.
        rank.finish();
        // Finishing the ranking screen must leave RESULT_OK for the task center.
        assertEquals(Activity.RESULT_OK, shadowOf(rank).getResultCode());
    }
}
