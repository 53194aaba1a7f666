package com.melriza.lib_where;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CooperTest extends AppTestBase {

    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Scrolls to the end as a user does; true when the refresh layout began loading more. */
    static boolean scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        rv.scrollBy(0, 100000);
        ViewGroup twink = (ViewGroup) rv.getParent();
        for (int i = 0; i < twink.getChildCount(); i++) {
            View child = twink.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && "正在加载...".contentEquals(((TextView) child).getText())) return true;
        }
        return false;
    }

    /** Projects paged by 10 up to the total, searched by name, a row opens the project's detail. */
    @Test
    public void projectsPageSearchByNameAndOpenTheDetail() {
        CooperDeveActivity projects = Robolectric.buildActivity(CooperDeveActivity.class).setup().get();
        assertEquals("合作楼盘", text(projects.getWindow().getDecorView(), R.id.header_title));
        RecyclerView rv = projects.recyclerCooper;
        waitUntil(() -> rows(rv) == 10);
        assertEquals("江南花园", text(row(rv, 0), R.id.cooper_item_title));
        assertEquals("开发商:示范安居置业有限公司", text(row(rv, 0), R.id.cooper_item_detail));

        assertTrue(scrollToEnd(rv));
        waitUntil(() -> rows(rv) == 12);
        assertEquals("新城花园", text(row(rv, 11), R.id.cooper_item_title));
        assertFalse("all 12 loaded: no more loading", scrollToEnd(rv));

        projects.cdSearch.setQuery("花园", true);
        waitUntil(() -> rows(rv) == 6);
        for (int i = 0; i < 6; i++) assertTrue(text(row(rv, i), R.id.cooper_item_title).contains("花园"));
        assertEquals("富春江景花园", text(row(rv, 4), R.id.cooper_item_title));

        projects.cdSearch.setQuery("不存在的楼盘", true);
        waitForToast("没有查到相关数据");
        assertEquals("the earlier rows stay", 6, rows(rv));

        row(rv, 1).findViewById(R.id.ll_all).performClick();
        Intent intent = shadowOf(projects).getNextStartedActivity();
        assertEquals(CooperDetailActivity.class.getName(), intent.getComponent().getClassName());
        CooperDetailActivity detail = Robolectric.buildActivity(CooperDetailActivity.class, intent).setup().get();
        assertEquals("合作楼盘", text(detail.getWindow().getDecorView(), R.id.header_title));
        String[][] shown = {{"开发商", "示范滨河房地产有限公司"}, {"项目名称", "运河花园"}, {"项目地址", "余杭区临平大道55号"}, {"可贷楼栋", "1-6幢"}};
        assertEquals(4, rows(detail.recyclerCooper));
        for (int i = 0; i < 4; i++) {
            View r = row(detail.recyclerCooper, i);
            assertEquals(shown[i][0], text(r, R.id.title));
            assertEquals(shown[i][1], text(r, R.id.info));
        }
    }
}
