/*
 * Tests the section screen opened with a parent item id and a title. It pages titles by eight, and
 * a keyword typed into its search box replaces the list with the matches. A search with no matches
 * keeps the earlier results and shows a toast, and an empty reply must close the loading dialog.
 */
package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melriza.lib_base.IntentKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class MoreActivityTest extends CenterTestBase {

    /** Types into the search box and presses the keyboard's search key. */
    private static void search(MoreActivity screen, String keyword) {
        // The bar is clicked before the SearchView's inner field, found by the appcompat id
        // search_src_text, is filled; the IME search action then submits it as the key would.
        click(screen.findViewById(R.id.cd_ll));
        EditText box = screen.findViewById(R.id.cd_search).findViewById(android.support.v7.appcompat.R.id.search_src_text);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void sectionPagesByEightAndSearchesByKeyword() {
        // as the header of section "政策法规" in tab B opens it
        MoreActivity screen = start(MoreActivity.class, new Intent()
                .putExtra(IntentKeys.parentViewItemIdKey, "121").putExtra(IntentKeys.titleKey, "政策法规"));
        assertEquals("政策法规", screenTitle(screen));
        RecyclerView list = screen.findViewById(R.id.recycler_cooper);
        View refresh = screen.findViewById(R.id.tw_cooper);
        List<String> titles = waitRows(list, R.id.rc_item_title, 8);
        assertEquals("关于调整住房公积金贷款最高额度的通知", titles.get(0));
        assertEquals("住房公积金缴存管理办法", titles.get(7));

        loadMore(refresh, list);
        // The next page adds two more rows, giving ten.
        titles = waitRows(list, R.id.rc_item_title, 10);
        assertEquals("关于规范住房公积金异地贷款业务的通知", titles.get(8));
        assertEquals("关于物业费提取住房公积金的实施细则", titles.get(9));

        search(screen, "提取");
        assertEquals(Arrays.asList("住房公积金提取管理办法(2026年修订)", "关于支持租房提取住房公积金的通知",
                "关于既有住宅加装电梯提取住房公积金的规定", "关于物业费提取住房公积金的实施细则"),
                waitRows(list, R.id.rc_item_title, 4));

        // Reset first, so waitForToast matches a toast from this search and not an earlier one.
        ShadowToast.reset();
        search(screen, "契税");
        waitForToast("没有查到相关数据");
        // The four matches from the previous search stay when nothing is found.
        assertEquals(4, rows(list, R.id.rc_item_title).size());
    }

    @Test
    public void anEmptyReplyClosesTheLoadingDialog() {
        answerEveryCall("");
        start(MoreActivity.class, new Intent().putExtra(IntentKeys.parentViewItemIdKey, "121").putExtra(IntentKeys.titleKey, "政策法规"));
        answered();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
