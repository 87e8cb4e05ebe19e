/*
 * Drives the team tab of the main screen under Robolectric against the backend reached over HTTP,
 * seeding accounts through static helpers inherited from AppTestCase before any screen is built.
 * masterWithApprentices signs up a master, binds apprentices to its invite code, records three
 * share reads for the last apprentice and logs the master back in, so teamTab opens the master's
 * team. Each test then clicks through the fragment and polls its fields with waitFor until the
 * asynchronous loads land.
 */
package com.galralix.ddz.ui.mainteammember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galralix.ddz.AppTestCase;
import com.galralix.ddz.R;
import com.galralix.ddz.ui.main.MainActivity;
import com.galralix.ddz.ui.memberincomerecord.IncomeRecordActivity;
import com.galralix.ddz.ui.memberincomerecord.IncomeRecordPageFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import backend.BackendServer;


public class TeamJobsTest extends AppTestCase {

    @Test
    public void teamTabShowsTotalsBannerTipsAndPagesTodaysApprentices() throws Exception {
        masterWithApprentices("13910100000", 11);
        TeamMemberFragment team = teamTab();
        // Both the list and the three banner entries load asynchronously, so the wait covers both
        // before any text is read.
        waitFor(() -> !team.mDatas.isEmpty() && team.mBannerList.size() == 3);
        // three reads of a 0.06 article pay the master 0.018, shown rounded down
        assertEquals("0.01", team.mTvTotalContributionAmount.getText().toString());
        assertEquals("0.01", team.mTvTodayContributionAmount.getText().toString());
        // All share reads happen during the test itself, so nothing is credited to yesterday.
        assertEquals("0.00", team.mTvYestertodayContributionAmount.getText().toString());
        assertEquals(View.VISIBLE, team.mBanner.getVisibility());
        assertTrue(team.mDatas.get(0).getPath().endsWith("img/money_skill.png"));

        // Switching tabs reloads mDatas with apprentices: with 11 of them the first page holds 10.
        team.mTvTabFriends.performClick();
        waitFor(() -> team.mDatas.size() == 10);
        // The name follows the last four digits of the mobile, so "13910100011", the eleventh
        // apprentice, shows as 用户0011.
        assertEquals("用户0011", team.mDatas.get(0).getName());
        // The per-apprentice amount keeps three decimals, unlike the rounded totals above.
        assertEquals("0.018", team.mDatas.get(0).getAmount());
        // Scrolling to the last row triggers load-more for the second page, which brings in the
        // eleventh apprentice.
        team.mRv.scrollToPosition(team.mAdapter.getItemCount() - 1);
        waitFor(() -> team.mDatas.size() == 11);
    }

    @Test
    public void aFailedFriendsPageShowsTheRetryFooterAndStepsThePageBack() throws Exception {
        // Ten apprentices fill exactly one page, so scrolling to the end asks for a second.
        masterWithApprentices("13910100300", 10);
        TeamMemberFragment team = teamTab();
        team.mTvTabFriends.performClick();
        waitFor(() -> team.mDatas.size() == 10);
        // The finally block restarts the backend even when the wait or assert fails, so later
        // tests never meet a stopped server.
        try {
            BackendServer.stop();
            team.mRv.scrollToPosition(team.mAdapter.getItemCount() - 1);
            waitFor(() -> {
                View fail = team.mRv.findViewById(R.id.brvah_load_more_load_fail_view);
                return fail != null && fail.getVisibility() == View.VISIBLE;
            });
            // After the failed load the page counter is back at 1, so a retry asks for page 2
            // again.
            assertEquals(1, team.mPage);
        } finally {
            freshBackend();
        }
    }

    @Test
    public void friendsTabOfAnEmptyTeamShowsTheInviteRow() throws Exception {
        signUp("13910100100", "secret1");
        TeamMemberFragment team = teamTab();
        team.mTvTabFriends.performClick();
        // An empty team yields one row of TYPE_EMPTY_FRIENDS rather than an empty list.
        waitFor(() -> team.mDatas.size() == 1 && team.mDatas.get(0).getItemType() == FriendMemberAdapter.TYPE_EMPTY_FRIENDS);
    }

    @Test
    public void contributionTotalOpensTheTeamIncomeRecords() throws Exception {
        masterWithApprentices("13910100200", 1);
        TeamMemberFragment team = teamTab();
        team.mTvTotalContributionAmount.performClick();
        Intent started = nextStarted();
        assertEquals(IncomeRecordActivity.class.getName(), started.getComponent().getClassName());

        // The captured intent is passed on so the activity gets the same extras the click put in.
        IncomeRecordActivity records = Robolectric.buildActivity(IncomeRecordActivity.class, started).setup().get();
        IncomeRecordPageFragment cash = (IncomeRecordPageFragment) records.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> cash.mDatas.size() == 1);
        // The single apprentice's 0.018 is shown unrounded with the 元 suffix, in both the today
        // and 30-day totals.
        assertEquals("0.018元", cash.mTvTodayAmount.getText().toString());
        assertEquals("0.018元", cash.mTvLast30DaysAmount.getText().toString());
        assertEquals("用户0201", cash.mDatas.get(0).getShow_name());
    }

    /**
     * Builds a fresh MainActivity, taps the team radio button and looks the fragment up by its
     * class-name tag.
     */
    private static TeamMemberFragment teamTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_team_member).performClick();
        return (TeamMemberFragment) main.getSupportFragmentManager().findFragmentByTag(TeamMemberFragment.class.getName());
    }

    /**
     * Signs up a master and n apprentices who bind its invite code; the last apprentice's share
     * link is read three times. The master stays logged in.
     */
    private static void masterWithApprentices(String mobile, int n) throws IOException {
        String master = signUp(mobile, "secret1");
        String code = user(master).get("invite_code").getAsString();
        String apprentice = null;
        for (int i = 1; i <= n; i++) {
            // Apprentice mobiles keep the first nine digits and append a two-digit index, e.g.
            // "13910100000" gives "13910100001" through "13910100011" for n = 11.
            apprentice = signUp(mobile.substring(0, 9) + String.format("%02d", i), "secret1");
            api(apprentice, "POST", "api/invite/invitation_code", "invite_code", code);
        }
        // n must be at least 1, since the reads use the last apprentice's "no".
        for (int i = 0; i < 3; i++) {
            // The reads are anonymous (null token) hits on the share page for article 102; close
            // releases each response.
            http(null, "GET", "share", "article_id", "102", "u", user(apprentice).get("no").getAsString()).close();
        }
        // Logging the master in again makes the screens built afterwards show the master's team,
        // not an apprentice's.
        login(master);
    }

    /**
     * Returns the "data" object of user_info for the token, from which invite_code and no are
     * read.
     */
    private static JsonObject user(String token) throws IOException {
        return api(token, "GET", "api/auth/user_info").getAsJsonObject("data");
    }

}
