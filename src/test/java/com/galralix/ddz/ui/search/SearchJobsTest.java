/*
 * Exercises the search screen through both its search button and the keyboard's search action. It
 * covers the result fragment, the read colour of an opened result, the refusal of blank keywords,
 * and a keyword history that outlives the activity instance. Tests reach the screen from the home
 * fragment or build it directly, and they read the history and result fragments found on the
 * activity.
 */
package com.galralix.ddz.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainhome.HomeFragment;
import com.galralix.ddz.ui.newsdetail.NewsDetailActivity;
import com.galralix.ddz.ui.searchhistory.SearchHistoryFragment;
import com.galralix.ddz.ui.searchresult.SearchResultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class SearchJobsTest extends AppTestCase {

    /**
     * Sets the keyword and fires IME_ACTION_SEARCH on the edit text, so searches go through the
     * editor-action path rather than the button, whose enabled state may differ.
     */
    private static void type(SearchActivity search, String keyword) {
        search.mEtKeyword.setText(keyword);
        search.mEtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFromHomeListsResultsAndMarksOpenedOnesRead() throws Exception {
        signUp("13800000401", "secret1");
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
        home.mTvSearch.performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        search.mEtKeyword.setText("早餐");
        // Any non-blank keyword enables the search button before it is clicked.
        assertTrue(search.mTvSearch.isEnabled());
        search.mTvSearch.performClick();
        SearchResultFragment results = search.findFragment(SearchResultFragment.class);
        waitFor(() -> !results.mDatas.isEmpty());
        assertFalse(results.isHidden());
        // This keyword matches a single article, whose id 104 must reach the detail screen as
        // article_id.
        assertEquals(1, results.mDatas.size());
        View row = results.mRv.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getIntExtra("article_id", 0));
        // Lets queued main-thread work run so the row is rebound with its read colour; the holder
        // is looked up again afterwards, not reused from before the click.
        idleFor(0);
        TextView title = results.mRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals(ContextCompat.getColor(search, R.color.gray999), title.getCurrentTextColor());
        // The history now holds only the keyword just searched.
        assertEquals(Arrays.asList("早餐"), search.findFragment(SearchHistoryFragment.class).mHistoryDatas);
    }

    @Test
    public void blankKeywordCannotSearch() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Three spaces count as blank: the button stays disabled, the clear icon stays gone,
        // nothing enters the history, and the result fragment stays hidden.
        type(search, "   ");
        assertFalse(search.mTvSearch.isEnabled());
        assertEquals(View.GONE, search.mIvClearKeyword.getVisibility());
        assertTrue(search.findFragment(SearchHistoryFragment.class).mHistoryDatas.isEmpty());
        assertTrue(search.findFragment(SearchResultFragment.class).isHidden());
    }

    @Test
    public void historyKeepsTheLastTenKeywordsNewestFirstAcrossVisits() throws Exception {
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        // Eleven keywords k1..k11 are searched and then k5 again. The history keeps ten entries
        // newest first, so k1 drops out. The repeated k5 moves to the front instead of being
        // stored twice, which gives k5, k11..k6, k4, k3, k2.
        for (int i = 1; i <= 11; i++) {
            type(first.get(), "k" + i);
        }
        type(first.get(), "k5");
        idleFor(0);
        // The first activity is taken through its full teardown before a second one is built, so
        // the history must survive the instance.
        first.pause().stop().destroy();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"),
                again.findFragment(SearchHistoryFragment.class).mHistoryDatas);
    }
}
