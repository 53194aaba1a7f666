/*
 * Tests the date range screen FundDetailActivity and the paged list Fund_DetailActivity it opens,
 * for fund detail (flags 1) and repayment detail (flags 2). The intent flags pick the query and
 * are passed unchanged to the list screen. That screen takes its first page from a Serializable
 * extra and fetches later pages when scrolled to the end. query types the start date, submits it
 * and returns the list intent. loadMore scrolls and waits for the adapter to grow.
 */
package com.melriza.lib_query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_login.LoginTestBase;
import com.melriza.lib_query.classPage.FundDetail;
import com.melriza.lib_query.classPage.LoanDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FundDetailActivityTest extends LoginTestBase {

    /** The date screen as the home query tiles 2 (flags 1) and 4 (flags 2) start it. */
    private static FundDetailActivity dates(int flags) {
        // The marker goes in setFlags, not in an extra, matching how the home tiles start this
        // screen.
        return Robolectric.buildActivity(FundDetailActivity.class, new Intent(app(), FundDetailActivity.class).setFlags(flags)).setup().get();
    }

    /**
     * Queries the last two years from that screen and returns the intent of the list it opens. The start typed is the
     * default the screen shows.
     */
    private static Intent query(FundDetailActivity screen) {
        // Typing the value the screen already shows makes the range explicit: exactly two years
        // back.
        type(screen, R.id.fundDetail_startTime, LocalDate.now().minusYears(2).toString());
        click(view(screen, R.id.fundDetail_startSelect));
        // The list starts only after the server answers, so the test polls with peek, which leaves
        // the intent queued for the get that follows.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(Fund_DetailActivity.class.getName(), list.getComponent().getClassName());
        // The list screen gets the same flags, which tell it which kind of record to show.
        assertEquals(screen.getIntent().getFlags(), list.getFlags());
        return list;
    }

    /** Scrolls the list to its end and waits for the next page to be appended. */
    private static void loadMore(RecyclerView list) {
        int before = list.getAdapter().getItemCount();
        // A scroll far past any content reaches the end in one call, which is what asks for the
        // next page.
        list.scrollBy(0, 1_000_000);
        // Waits for growth rather than a fixed count, because the last page may hold fewer rows.
        waitUntil(() -> list.getAdapter().getItemCount() > before);
    }

    /** Fund detail: two years by default, a start after the end is refused; the list loads page after page up to totalnum. */
    @Test
    public void fundDetailLoadsEveryRecordOfTheRange() {
        logIn(ZHANG_ID, ZHANG_PW);
        FundDetailActivity screen = dates(1);
        // the screen shows today and the same day two years back (28 February for 29 February)
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), text(screen, R.id.fundDetail_endTime));
        assertEquals(today.minusYears(2).toString(), text(screen, R.id.fundDetail_startTime));
        // A start one day after the end (today) must be refused without a request.
        type(screen, R.id.fundDetail_startTime, today.plusDays(1).toString());
        click(view(screen, R.id.fundDetail_startSelect));
        assertEquals("开始时间不能大于结束时间", latestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        Intent intent = query(screen);
        int total = ((FundDetail) intent.getSerializableExtra(IntentKeys.fundDetailKey)).getTotalnum();
        // More than three pages of seven, so the loop below must load several pages.
        assertTrue(total > 21);
        Fund_DetailActivity detail = Robolectric.buildActivity(Fund_DetailActivity.class, intent).setup().get();
        RecyclerView list = view(detail, R.id.fund_detail_rc);
        assertEquals(7, list.getAdapter().getItemCount());
        while (list.getAdapter().getItemCount() < total) loadMore(list);
        assertEquals(total, list.getAdapter().getItemCount());

        // newest first, each record once; a withdrawal shows its debit amount as the headline
        List<String> dates = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        boolean withdrawal = false;
        for (int i = 0; i < total; i++) {
            View card = row(list, i);
            ListView fields = card.findViewById(R.id.fund_detail_item_noListView);
            // The first field row of each card carries the record's date in fd_item_item_b.
            String date = text(fields.getAdapter().getView(0, null, fields), R.id.fd_item_item_b);
            // Uses date plus title as the key, so a record repeated across pages fails the add.
            assertTrue(seen.add(date + text(card, R.id.fd_item_title)));
            // Dates in year-month-day form compare as strings in date order, so each date must be
            // no later than the one before.
            assertTrue(dates.isEmpty() || dates.get(dates.size() - 1).compareTo(date) >= 0);
            dates.add(date);
            if (text(card, R.id.fd_item_title).startsWith("提取")) {
                withdrawal = true;
                assertEquals("支出金额(元)", text(card, R.id.fd_item_type));
            } else {
                assertEquals("收入金额(元)", text(card, R.id.fd_item_type));
            }
        }
        assertTrue(withdrawal);
    }

    /** Repayment detail: one card per repayment headed by its month, the next page appended on load-more. */
    @Test
    public void repaymentDetailCardsAndLoadMore() {
        logIn(ZHANG_ID, ZHANG_PW);
        Intent intent = query(dates(2));
        LoanDetail first = (LoanDetail) intent.getSerializableExtra(IntentKeys.loanDetailKey);
        Fund_DetailActivity detail = Robolectric.buildActivity(Fund_DetailActivity.class, intent).setup().get();
        RecyclerView list = view(detail, R.id.fund_detail_rc);
        assertEquals(7, list.getAdapter().getItemCount());
        View card = row(list, 0);
        // The card title is the first seven characters of the first field's info in the first
        // record of the first page.
        assertEquals(first.getResult().get(0).get(0).getInfo().substring(0, 7), text(card, R.id.fd_item_title_a));
        ListView fields = card.findViewById(R.id.fund_detail_item_noListView);
        assertEquals("实还日期", text(fields.getAdapter().getView(0, null, fields), R.id.fd_item_item_a));

        loadMore(list);
        // The second page adds seven more, giving fourteen.
        assertEquals(14, list.getAdapter().getItemCount());
        String last = text(row(list, 6), R.id.fd_item_title_a), next = text(row(list, 7), R.id.fd_item_title_a);
        // Row 6 ends page one and row 7 starts page two, so the month titles must keep falling
        // across the seam.
        assertTrue(last.compareTo(next) > 0);
    }

    /** A repayment query that fails (no network) stays on the date screen with the error; a list screen without its first page is empty. */
    @Test
    public void failedRepaymentQueryAndListWithoutItsPage() {
        logIn(ZHANG_ID, ZHANG_PW);
        FundDetailActivity screen = dates(2);
        // With no active network the screen's connectivity check fails before any request is made.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(screen, R.id.fundDetail_startTime, LocalDate.now().minusYears(2).toString());
        click(view(screen, R.id.fundDetail_startSelect));
        waitForToast("网络不可用,请检查网络设置");
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Without the first-page extra, neither kind of list screen sets an adapter.
        for (int flags = 1; flags <= 2; flags++) {
            Fund_DetailActivity detail = Robolectric.buildActivity(Fund_DetailActivity.class,
                    new Intent(app(), Fund_DetailActivity.class).setFlags(flags)).setup().get();
            assertNull(((RecyclerView) view(detail, R.id.fund_detail_rc)).getAdapter());
        }
    }
}
