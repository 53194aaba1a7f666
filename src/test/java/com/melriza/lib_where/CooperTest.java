/*
 * Robolectric tests of the partner-project list screen and the detail screen it opens, run against
 * the test server. The first test follows one session in order: a first page of 10 rows, one
 * load-more to 12, a refresh back to 10, a name search, a search with no match, then a row tap.
 * The second answers every call with an empty body and then with a refusal, and checks that only a
 * pull-down recovers the list. Each step waits with waitUntil, so rows are read only after the
 * asynchronous reply is bound.
 */
package com.melriza.lib_where;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melriza.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CooperTest extends AppTestBase {

    /** Projects paged by 10 up to the total, refreshed, searched by name; a row opens the project's detail. */
    @Test
    public void projectsPageSearchByNameAndOpenTheDetail() {
        CooperDeveActivity projects = Robolectric.buildActivity(CooperDeveActivity.class).setup().get();
        assertEquals("合作楼盘", text(projects, R.id.header_title));
        RecyclerView rv = projects.recyclerCooper;
        View refresh = projects.findViewById(R.id.tw_cooper);
        // The 12 projects make one full page of 10 and a partial second page of 2, so exactly one
        // load-more is possible.
        waitUntil(() -> count(rv) == 10);
        assertEquals("江南花园", text(row(rv, 0), R.id.cooper_item_title));
        assertEquals("开发商:示范安居置业有限公司", text(row(rv, 0), R.id.cooper_item_detail));

        loadMore(refresh, rv);
        waitUntil(() -> count(rv) == 12);
        assertEquals("新城花园", text(row(rv, 11), R.id.cooper_item_title));
        // loadMore gives false once nothing more is loaded: 10 + 2 = 12 reaches the total, so no
        // third page is asked for.
        assertFalse("all 12 loaded: no more loading", loadMore(refresh, rv));
        pullDown(refresh, rv);
        // A pull-down drops the second page and reloads only the first 10.
        waitUntil(() -> count(rv) == 10);

        projects.cdSearch.setQuery("花园", true);
        waitUntil(() -> count(rv) == 6);
        for (int i = 0; i < 6; i++) assertTrue(text(row(rv, i), R.id.cooper_item_title).contains("花园"));
        assertEquals("富春江景花园", text(row(rv, 4), R.id.cooper_item_title));

        projects.cdSearch.setQuery("不存在的楼盘", true);
        waitForToast("没有查到相关数据");
        // A search with no match toasts but keeps the previous 6 rows instead of clearing them, so
        // row 1 tapped below is still a 花园 project.
        assertEquals("the earlier rows stay", 6, count(rv));

        click(row(rv, 1).findViewById(R.id.ll_all));
        CooperDetailActivity detail = opened(projects, CooperDetailActivity.class);
        assertEquals("合作楼盘", text(detail, R.id.header_title));
        // Each detail row pairs a label (R.id.title) with its value (R.id.info), in this order.
        String[][] shown = {{"开发商", "示范滨河房地产有限公司"}, {"项目名称", "运河花园"}, {"项目地址", "余杭区临平大道55号"}, {"可贷楼栋", "1-6幢"}};
        assertEquals(4, count(detail.recyclerCooper));
        for (int i = 0; i < 4; i++) {
            View r = row(detail.recyclerCooper, i);
            assertEquals(shown[i][0], text(r, R.id.title));
            assertEquals(shown[i][1], text(r, R.id.info));
        }
    }

    /** An empty first reply, then a refused one: nothing to load more onto; pulling down loads the projects. */
    @Test
    public void failedFirstLoadsLeaveOnlyARefresh() {
        answerEveryCall("");
        CooperDeveActivity projects = Robolectric.buildActivity(CooperDeveActivity.class).setup().get();
        RecyclerView rv = projects.recyclerCooper;
        View refresh = projects.findViewById(R.id.tw_cooper);
        // The empty first reply is over once the loading dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(-1, count(rv));

        // The msg field of this refused reply is the text the screen toasts.
        answerEveryCall("{\"recode\":\"100001\",\"msg\":\"参数错误\"}");
        pullDown(refresh, rv);
        waitForToast("参数错误");
        // After the refusal the list holds a single placeholder row reading 暂无数据.
        assertEquals("暂无数据", rowText(rv, 0));
        // The normal replies come back, yet loadMore is still refused because no page has been
        // loaded; only the pull-down fetches the first page.
        serverBack();
        assertFalse("no list yet: no loading more", loadMore(refresh, rv));
        pullDown(refresh, rv);
        waitUntil(() -> count(rv) == 10);
    }
}
