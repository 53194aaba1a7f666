/*
 * Tests the guide screen, which shows four tabs from the array extra, each a fragment whose list
 * pages by ten; the flag extra picks guide categories (1) or question categories (2). Tabs are
 * reached through guide.fragments, and the static helpers find each fragment's list, refresh
 * layout and row titles. Further tests cover empty replies, leaving during a refresh, no network,
 * and DetailActivity showing, refusing or closing on an article.
 */
package com.melriza.lib_bus_qus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_http.AllDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class BusGuideTest extends AppTestBase {

    /**
     * The tab labels passed in the array extra; the TabLayout must show them in this order.
     */
    static final String[] TABS = {"缴存", "提取", "贷款", "其他"};

    /** Started as the home tile starts it, with the given flag. */
    static MainActivity openGuide(int flag) {
        Intent intent = new Intent(app(), MainActivity.class)
                .putExtra(IntentKeys.flagKey, flag)
                .putExtra(IntentKeys.titleKey, "业务指南")
                .putExtra(IntentKeys.arrayKey, TABS);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static RecyclerView list(Fragment tab) {
        // A fragment's getView() is null until its view is created, so these helpers are used only
        // after setup() and after waiting on the tab.
        return tab.getView().findViewById(R.id.recycleView);
    }

    static String title(Fragment tab, int i) {
        return text(row(list(tab), i), R.id.rcc_title);
    }

    static View refresh(Fragment tab) {
        return tab.getView().findViewById(R.id.twink);
    }

    /** Four tabs of guide categories, each paged by 10 up to its total of 11; a row opens the article. */
    @Test
    public void guideTabsPageTheirCategoriesAndOpenTheArticle() {
        MainActivity guide = openGuide(1);
        assertEquals("业务指南", ((TextView) guide.findViewById(R.id.header_title)).getText().toString());
        TabLayout tabs = guide.findViewById(R.id.tabLayout);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabs.getTabAt(i).getText().toString();
        assertArrayEquals(TABS, titles);

        List<Fragment> pages = guide.fragments;
        // Each tab loads its own list, so the test waits for every list to reach ten rows, not
        // just the visible tab's.
        for (Fragment tab : pages) waitUntil(() -> count(list(tab)) == 10);
        String[] firstRows = {"单位住房公积金缴存登记", "购买自住住房提取", "公积金贷款申请条件", "个人信息变更"};
        for (int i = 0; i < 4; i++) assertEquals(firstRows[i], title(pages.get(i), 0));

        Fragment other = pages.get(3);
        RecyclerView list = list(other);
        View refresh = other.getView().findViewById(R.id.twink);
        // True here means loading more began, with ten of the eleven rows shown.
        assertTrue(loadMore(refresh, list));
        waitUntil(() -> count(list) == 11);
        assertEquals("信息安全提示", title(other, 10));
        assertFalse("all 11 loaded: no more loading", loadMore(refresh, list));
        // Pulling down reloads the first page, dropping the eleventh row and letting load-more run
        // again.
        pullDown(refresh, list);
        waitUntil(() -> count(list) == 10);
        assertTrue("refreshed: loading more again", loadMore(refresh, list));
        waitUntil(() -> count(list) == 11);

        // The tap goes to the row's inner rc_ll view, which carries the click.
        click(row(list(pages.get(0)), 1).findViewById(R.id.rc_ll));
        // opened() gives the started AllDetailActivity, whose title fills in only after its own
        // reply, hence the wait.
        AllDetailActivity article = opened(guide, AllDetailActivity.class);
        assertEquals("2102", article.getIntent().getStringExtra(IntentKeys.titleIdKey));
        assertEquals("业务指南", article.getIntent().getStringExtra(IntentKeys.titleKey));
        waitUntil(() -> "个人住房公积金账户设立".equals(text(article, R.id.allDetail_title)));
    }

    /** Flag 2 lists the question categories, and the rows open with the questions title. */
    @Test
    public void flagTwoListsTheQuestionCategories() {
        MainActivity guide = openGuide(2);
        Fragment other = guide.fragments.get(3);
        waitUntil(() -> count(list(other)) == 10);
        assertEquals("忘记登录密码怎么办?", title(other, 0));
        assertEquals("手机号变更了怎么办?", title(other, 1));
        waitUntil(() -> count(list(guide.fragments.get(0))) == 10);
        assertEquals("单位未给我缴存公积金怎么办?", title(guide.fragments.get(0), 0));
        click(row(list(other), 0).findViewById(R.id.rc_ll));
        // With flag 2, the detail intent carries the question title instead of the screen's title.
        Intent detail = shadowOf(guide).getNextStartedActivity();
        assertEquals("3401", detail.getStringExtra(IntentKeys.titleIdKey));
        assertEquals("常见问题", detail.getStringExtra(IntentKeys.titleKey));
    }

    /** An empty reply, then an empty result: every tab stays usable, load-more waits for a list, pulling down loads it. */
    @Test
    public void emptyRepliesLeaveEveryTabUsable() {
        answerEveryCall("");
        MainActivity guide = openGuide(1);
        answered();
        for (Fragment tab : guide.fragments) {
            // After the empty reply each tab reports -1 from count rather than 0, and loadMore
            // must refuse with no list to extend.
            assertEquals(-1, count(list(tab)));
            assertFalse("no list yet: no loading more", loadMore(refresh(tab), list(tab)));
        }
        answerEveryCall("{\"recode\":\"000000\",\"msg\":\"查询成功\",\"result\":[]}");
        // All four tabs are pulled down under the empty-result answer before answered() runs, so
        // their replies are handled together.
        for (Fragment tab : guide.fragments) pullDown(refresh(tab), list(tab));
        answered();
        for (Fragment tab : guide.fragments) assertEquals("暂无数据", rowText(list(tab), 0));
        // After serverBack, a single pull-down is enough to bring the fourth tab's ten rows back.
        serverBack();
        Fragment other = guide.fragments.get(3);
        pullDown(refresh(other), list(other));
        waitUntil(() -> count(list(other)) == 10);
    }

    /** Leaving the guide (back) while a tab refreshes: the answer is dropped. */
    @Test
    public void leavingBeforeTheListComesIsQuiet() {
        Intent intent = new Intent(app(), MainActivity.class)
                .putExtra(IntentKeys.flagKey, 1)
                .putExtra(IntentKeys.arrayKey, TABS);
        ActivityController<MainActivity> guide = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Fragment other = guide.get().fragments.get(3);
        waitUntil(() -> count(list(other)) == 10);
        pullDown(refresh(other), list(other));
        // Destroying right after the pull-down leaves its reply to arrive with the screen gone;
        // answered() then lets it be handled, and the test passes as long as nothing throws.
        guide.pause().stop().destroy();
        answered();
    }

    /** With no network every tab shows the network empty view (the recode, not the message, picks it). */
    @Test
    public void noNetworkShowsTheNetworkEmptyViewInEveryTab() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity guide = openGuide(1);
        // The network toast is checked once for the whole screen, while each tab gets its own
        // error row.
        assertEquals("网络不可用,请检查网络设置", latestToast());
        for (Fragment tab : guide.fragments) {
            // One row per tab: the error row alone.
            assertEquals(1, count(list(tab)));
            assertEquals("网络异常 请检查网络后下拉刷新", rowText(list(tab), 0));
        }
    }

    /** DetailActivity shows the article it is started with; an unknown id is refused and closes the screen, as does an empty reply. */
    @Test
    public void detailShowsTheArticleAndClosesOnAnUnknownOne() {
        Intent intent = new Intent(app(), DetailActivity.class)
                .putExtra(IntentKeys.titleKey, "业务指南")
                .putExtra(IntentKeys.titleIdKey, "2302");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The detail screen's view fields are read directly; the content block turning visible
        // marks the reply as shown.
        waitUntil(() -> detail.busLlVis.getVisibility() == View.VISIBLE);
        assertEquals("业务指南", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
        assertEquals("公积金贷款额度计算", detail.busCdTitle.getText().toString());
        assertEquals("来源:示范市住房公积金管理中心", detail.busCdTitleA.getText().toString());
        assertEquals("2026-11-26", detail.busCdDate.getText().toString());
        assertTrue(detail.busCdContent.getText().toString().startsWith("本文介绍公积金贷款额度计算的有关规定和办理要求。"));
        assertEquals(View.GONE, detail.cdImage.getVisibility());

        // The same intent is reused for each run with only the titleId changed, so the later empty
        // answer also goes to the refused id.
        intent.putExtra(IntentKeys.titleIdKey, "2399");
        DetailActivity missing = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitUntil(missing::isFinishing);
        assertEquals("文章不存在或已下线(编号2399)", latestToast());

        answerEveryCall("");
        DetailActivity unread = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitUntil(unread::isFinishing);
    }
}
