/*
 * Checks the home and video article feeds inside MainActivity against the test backend's fixed
 * articles. It covers channel tabs, paging until an empty page, pull-to-refresh putting new
 * articles on top, a failed load and its retry, the home popup poster, and read marks drawn as
 * grey titles across lists. page waits for the pager's adapter, selects a tab and waits for that
 * tab's list to hold its first page. row then reads a RecyclerView row by adapter position. The
 * failure test stops the backend and restores it in a finally block.
 */
package com.galralix.ddz.ui.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.articlelist.ArticleListFragment;
import com.galralix.ddz.ui.commonweb.CommonWebActivity;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.mainvideo.VideoFragment;
import com.galralix.ddz.ui.newsdetail.NewsDetailActivity;
import com.galralix.ddz.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import app.readstore.ReadArticleStore;
import backend.BackendServer;

public class FeedJobsTest extends AppTestCase {

    /** The article list on the given tab, once the channels and its first page have loaded. */
    private static ArticleListFragment page(TabLayout tabs, ViewPager pager, int index) throws Exception {
        // The adapter is set once the channels have loaded. Selecting a tab before then would find
        // no tab.
        waitFor(() -> pager.getAdapter() != null);
        tabs.getTabAt(index).select();
        // getItem gives the fragment for that tab index, cast on the assumption that each tab
        // holds an ArticleListFragment.
        ArticleListFragment page = (ArticleListFragment) ((CommonFragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> !page.mDatas.isEmpty());
        return page;
    }

    private static View row(ArticleListFragment page, int position) {
        // Only rows that are laid out have a view holder. Callers scroll or idle first, because a
        // null holder here throws.
        return page.mRv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int titleColor(View row) {
        // Read state is drawn through the title's text color, which is gray999 once an article has
        // been opened.
        return ((TextView) row.findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    @Test
    public void homeFeedShowsChannelsAndPagesUntilAnEmptyPageAndPullPutsNewOnTop() throws Exception {
        signUp("13800000201", "secret1");
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
        ArticleListFragment page = page(home.mTl, home.mVp, 0);
        // There are six channel tabs. The one at index 1 has a custom view titled 热点.
        assertEquals(6, home.mTl.getTabCount());
        assertEquals("热点", ((TextView) home.mTl.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        // The first page holds 10 articles.
        assertEquals(10, page.mDatas.size());
        assertEquals("今年夏天最火的五个旅游城市", ((TextView) row(page, 0).findViewById(R.id.tv_title)).getText().toString());

        // Position 10 is past the last row, which brings up the load-more footer. The next page
        // comes back empty, so the end view shows and the count stays at 10.
        page.mRv.scrollToPosition(10);
        waitFor(() -> {
            View end = page.mRv.findViewById(R.id.brvah_load_more_load_end_view);
            return end != null && end.getVisibility() == View.VISIBLE;
        });
        assertEquals(10, page.mDatas.size());

        // A pull adds three new articles, taking the count from 10 to 13. The newest is first and
        // the refresh prompt is visible.
        page.mSrl.autoRefresh();
        waitFor(() -> page.mDatas.size() == 13);
        assertEquals("十分钟就能做好的快手凉面", page.mDatas.get(0).getTitle());
        assertEquals(View.VISIBLE, page.mTvRefreshPrompt.getVisibility());
    }

    @Test
    public void aFailedPageOrPullEndsAndTheRetryBringsThatPageWhoseRowWithoutAPriceShowsNone() throws Exception {
        signUp("13800000205", "secret1");
        try {
            HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
            ArticleListFragment page = page(home.mTl, home.mVp, 0);
            // With the backend down, loading the next page fails and the fail footer shows. mPage
            // stays 1, so a retry asks for the same page.
            BackendServer.stop();
            page.mRv.scrollToPosition(10);
            waitFor(() -> {
                View fail = page.mRv.findViewById(R.id.brvah_load_more_load_fail_view);
                return fail != null && fail.getVisibility() == View.VISIBLE;
            });
            assertEquals(1, page.mPage);
            // Reset first so only the failed pull's toast ends the wait. Three seconds of idling
            // then lets the header settle back to None.
            ShadowToast.reset();
            page.mSrl.autoRefresh();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            idleFor(3000);
            assertEquals(RefreshState.None, page.mSrl.getState());

            // A fresh backend plus one uploaded article with an empty price makes the retried page
            // add exactly one row.
            freshBackend();
            BackendServer.publishUpload("http://elsewhere.example/no-price", "没有单价的文章", "");
            page.mRv.scrollToPosition(10);
            idleFor(0);
            // Tapping the fail footer at position 10 retries the load.
            row(page, 10).performClick();
            waitFor(() -> page.mDatas.size() == 11);
            assertEquals("没有单价的文章", page.mDatas.get(10).getTitle());
            page.mRv.scrollToPosition(10);
            idleFor(0);
            // The row for the article without a price leaves tv_tag_2 empty.
            assertEquals("", ((TextView) row(page, 10).findViewById(R.id.tv_tag_2)).getText().toString());
        } finally {
            freshBackend();
        }
    }

    @Test
    public void homePopupPosterOpensItsPage() throws Exception {
        signUp("13800000202", "secret1");
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
        // The popup is a dialog fragment in the home fragment's child manager. The test waits
        // until one is present.
        waitFor(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ActivityDialogFragment));
        ActivityDialogFragment popup = (ActivityDialogFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityDialogFragment).findFirst().get();
        popup.getDialog().findViewById(R.id.civ_poster).performClick();
        Intent web = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The check looks for page/newbie anywhere in the string form of the extras, not under one
        // key.
        assertTrue(web.getExtras().toString().contains("page/newbie"));
    }

    @Test
    public void openedArticlesAreDrawnReadInEveryHomeList() throws Exception {
        signUp("13800000203", "secret1");
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().findFragment(HomeFragment.class);
        ArticleListFragment recommended = page(home.mTl, home.mVp, 0);
        // The unread color is read from the row itself before any click, not assumed.
        int unread = titleColor(row(recommended, 0));
        row(recommended, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Article 101's id travels both as the article_id extra and in the url's query.
        assertEquals(101, detail.getIntExtra("article_id", 0));
        assertTrue(detail.getStringExtra("url").endsWith("article?article_id=101"));
        int read = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.gray999);
        idleFor(0);
        assertEquals(read, titleColor(row(recommended, 0)));

        // Article 101 is also first in the hot channel, and it is grey there too. The unopened row
        // below keeps the unread color, so read marks follow the article id across lists.
        ArticleListFragment hot = page(home.mTl, home.mVp, 1);
        idleFor(0);
        assertEquals(101, hot.mDatas.get(0).getId());
        assertEquals(read, titleColor(row(hot, 0)));
        assertEquals(unread, titleColor(row(hot, 1)));
    }

    @Test
    public void videoFeedListsVideosAndKeepsNoReadMarks() throws Exception {
        signUp("13800000204", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_video).performClick();
        VideoFragment video = main.findFragment(VideoFragment.class);
        ArticleListFragment page = page(video.mTl, video.mVp, 0);
        // The video channel's first page has six rows, and the first row's length reads 01:32.
        assertEquals(6, page.mDatas.size());
        assertEquals("01:32", ((TextView) row(page, 0).findViewById(R.id.tv_length)).getText().toString());
        row(page, 0).performClick();
        assertEquals(201, nextStarted().getIntExtra("article_id", 0));
        // Opening video 201 does not add its id to ReadArticleStore.
        assertFalse(new ReadArticleStore(main).getReadArticleIds().contains(201));
    }
}
