/*
 * Drives the news-centre screen from start to finish against the test server. Tab A pages through
 * its articles up to their total, refreshes and opens an article. Tabs B and C show sectioned
 * lists whose header opens the whole section. Closing the screen before the replies arrive, or
 * getting an empty reply, must not crash anything. start, screenTitle, waitRows, clickRow and
 * refreshing come from CenterTestBase; the rest come from AppTestBase.
 */
package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melriza.center_dynamic.fragment.FragmentA;
import com.melriza.center_dynamic.fragment.FragmentB;
import com.melriza.center_dynamic.fragment.FragmentC;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_http.AllDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class CenterDynamicActivityTest extends CenterTestBase {

    /** Home tile "新闻资讯": no extras. */
    private CenterDynamicActivity open() {
        return start(CenterDynamicActivity.class, new Intent());
    }

    /**
     * Scans the fragments the activity currently holds and returns the view of the first one of
     * that tab's class; fails when that tab has not been created.
     */
    private static View page(CenterDynamicActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView();
        throw new AssertionError(tab + " not shown");
    }

    @Test
    public void tabAPagesToItsTotalRefreshesAndOpensTheArticle() {
        CenterDynamicActivity screen = open();
        assertEquals("新闻资讯", screenTitle(screen));
        TabLayout tabs = screen.findViewById(R.id.center_tabLayout1);
        // Three tabs, expected in this order as pager pages 0 to 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("中心新闻", "公积金动态", "办事服务"),
                Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));

        View tabA = page(screen, FragmentA.class);
        RecyclerView list = tabA.findViewById(R.id.frg_recycler);
        View refresh = tabA.findViewById(R.id.center_tw);
        // The first page holds seven articles.
        List<String> titles = waitRows(list, R.id.rc_item_title, 7);
        assertEquals("市住房公积金管理中心召开2026年度工作总结会", titles.get(0));
        assertEquals("中心召开窗口服务质量提升推进会", titles.get(6));
        // Time and summary are read without waiting, because they come with the titles that were
        // just waited for.
        assertEquals("2026-12-10", rows(list, R.id.rc_item_time).get(0));
        assertEquals("会议总结了全年归集、提取和贷款工作,部署了明年的重点任务。", rows(list, R.id.rc_item_content).get(0));

        // the end of the list brings the last 3 of 10, then asks for no more
        loadMore(refresh, list);
        titles = waitRows(list, R.id.rc_item_title, 10);
        assertEquals("2026年三季度住房公积金运行情况", titles.get(7));
        assertEquals("“12329”服务热线获评优秀服务品牌", titles.get(9));
        // Scrolling away and back to the end would ask for another page if any were left; a hidden
        // footer shows the list stopped at its total of ten.
        list.scrollBy(0, -200);
        idle();
        list.scrollBy(0, 100_000);
        assertFalse(loadingShown(refresh));

        // A pull-down brings back only the first page: seven rows, starting with the first article
        // again.
        pullDown(refresh, list);
        assertEquals("市住房公积金管理中心召开2026年度工作总结会", waitRows(list, R.id.rc_item_title, 7).get(0));

        // Row 1's item_re view opens the article; the intent carries its id and the tab name as
        // title.
        clickRow(list, 1, R.id.item_re);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1102", detail.getStringExtra(IntentKeys.titleIdKey));
        assertEquals("中心新闻", detail.getStringExtra(IntentKeys.titleKey));
    }

    @Test
    public void tabsBAndCShowTheirSectionsAndAHeaderOpensTheSection() {
        CenterDynamicActivity screen = open();
        TabLayout tabs = screen.findViewById(R.id.center_tabLayout1);
        // Selecting the tab and running the looper must move the pager to page 1.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.center_viewpager)).getCurrentItem());

        View tabB = page(screen, FragmentB.class);
        RecyclerView policies = tabB.findViewById(R.id.frg_recycler);
        // Position 0 is the section header, which has no article title; hence the null before the
        // three policy titles.
        assertEquals(Arrays.asList(null, "关于调整住房公积金贷款最高额度的通知", "关于优化多子女家庭住房公积金贷款政策的通知",
                "住房公积金提取管理办法(2026年修订)"), waitRows(policies, R.id.rc_item_title, 4));
        assertEquals("政策法规", rows(policies, R.id.header_item_title).get(0));
        RecyclerView media = tabB.findViewById(R.id.frg_recycler_a);
        // Tab B's second list has its own header and three items; only row 3 is checked.
        assertEquals("媒体聚焦", waitRows(media, R.id.header_item_title, 4).get(0));
        assertEquals("日报:灵活就业人员也能缴存公积金了", rows(media, R.id.rc_item_title).get(3));

        View tabC = page(screen, FragmentC.class);
        int[] sections = {R.id.frg_recycler, R.id.frg_recycler_a, R.id.frg_recycler_b};
        String[] names = {"工作动态", "便民提示", "信息公开"};
        String[] thirds = {"中心完成年度住房公积金结息工作", "办理提取业务需携带材料清单", "住房公积金服务指南及收费标准公示"};
        // Each of tab C's three lists is a header followed by three items, so row 3 is each
        // section's third article.
        for (int i = 0; i < 3; i++) {
            RecyclerView section = tabC.findViewById(sections[i]);
            assertEquals(names[i], waitRows(section, R.id.header_item_title, 4).get(0));
            assertEquals(thirds[i], rows(section, R.id.rc_item_title).get(3));
        }

        // The header's all view opens MoreActivity for the whole section, identified by parent
        // item id 121 and the section name.
        clickRow(policies, 0, R.id.header_item_all);
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("121", more.getStringExtra(IntentKeys.parentViewItemIdKey));
        assertEquals("政策法规", more.getStringExtra(IntentKeys.titleKey));
    }

    @Test
    public void leavingBeforeTheTabsAnswerOrAnEmptyReplyCrashesNothing() {
        // the screen closes while its three tabs still wait for their replies (the stand-in answers
        // under its own lock, so holding it keeps them back)
        synchronized (server) {
            // Given an explicit component and taken through pause, stop and destroy while the
            // replies are held back.
            Robolectric.buildActivity(CenterDynamicActivity.class, new Intent().setClass(app(), CenterDynamicActivity.class))
                    .setup().pause().stop().destroy();
        }
        // Releasing the lock lets the held replies reach the destroyed screen's callbacks;
        // answered runs them all here, so a crash fails this test.
        answered();

        // an empty reply: tab A stops its spinner
        answerEveryCall("");
        // A fresh screen whose every call gets an empty 200 body.
        CenterDynamicActivity screen = open();
        answered();
        // Checked only after answered, so the empty reply has already been handled.
        assertFalse(refreshing(page(screen, FragmentA.class)));
    }
}
