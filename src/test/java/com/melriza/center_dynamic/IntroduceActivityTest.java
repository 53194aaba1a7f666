/*
 * Tests the list screen that the flag extra turns into institution sections (flag 1) or service
 * channels (flag 2). Rows are tapped, and the next started intent is checked for AllDetailActivity
 * with the titleId and title it carries. Other tests feed empty or incomplete replies and check
 * that the dialog closes, the empty row appears and nothing is started.
 */
package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melriza.center_dynamic.introduce.IntroduceActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_http.AllDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class IntroduceActivityTest extends CenterTestBase {

    /** The intent of home tiles "机构简介" (flag 1) and "服务渠道" (flag 2). */
    private static IntroduceActivity open(String title, int flag) {
        return start(IntroduceActivity.class, new Intent().putExtra(IntentKeys.titleKey, title).putExtra(IntentKeys.flagKey, flag));
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so the wait does not consume it;
     * getNextStartedActivity then takes it off the queue for the checks.
     */
    private static void assertOpens(IntroduceActivity screen, String titleId, String title) {
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(titleId, detail.getStringExtra(IntentKeys.titleIdKey));
        assertEquals(title, detail.getStringExtra(IntentKeys.titleKey));
    }

    @Test
    public void sectionsAndChannelsOpenTheirArticle() {
        IntroduceActivity intro = open("机构简介", 1);
        assertEquals("机构简介", screenTitle(intro));
        RecyclerView sections = intro.findViewById(R.id.recycleView_intro);
        assertEquals(Arrays.asList("示范市住房公积金管理中心简介", "中心内设机构及职责", "住房公积金管理委员会", "联系我们"),
                waitRows(sections, R.id.intro_title, 4));
        // Row 1 is the second section, whose article is expected to be id 4201.
        clickRow(sections, 1, R.id.intro_ll);
        assertOpens(intro, "4201", "机构简介");

        IntroduceActivity channels = open("服务渠道", 2);
        assertEquals("服务渠道", screenTitle(channels));
        RecyclerView list = channels.findViewById(R.id.recycleView_intro);
        assertEquals(Arrays.asList("网上服务大厅", "12329服务热线", "手机APP", "微信公众号"), waitRows(list, R.id.intro_title, 4));
        // a channel opens the first article of its classification
        clickRow(list, 0, R.id.intro_ll);
        // Tapping a channel makes a further server call before anything starts, and the wait
        // inside assertOpens covers it.
        assertOpens(channels, "5101", "服务渠道");
    }

    @Test
    public void anEmptyReplyOrNoSectionsShowsNoCrash() {
        answerEveryCall("");
        open("机构简介", 1);
        answered();
        // answered() first lets the empty reply be handled; the latest dialog must then be closed,
        // not left over the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a reply with no sections: the empty view and the server's word
        answerEveryCall("{\"recode\":\"000000\",\"msg\":\"暂无简介\",\"result\":[]}");
        IntroduceActivity none = open("机构简介", 1);
        waitForToast("暂无简介");
        // With an empty result the adapter holds a single empty-view row, read at position 0.
        assertEquals("暂无数据", rowText(none.findViewById(R.id.recycleView_intro), 0));
    }

    @Test
    public void channelsWithoutTotalCodeOrResultShowNoCrash() {
        answerEveryCall("");
        open("服务渠道", 2);
        answered();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // channels without a news block (no total) still show
        answerEveryCall("{\"recode\":\"000000\",\"result\":{\"childViewItemList\":[{\"itemId\":\"51\",\"itemVal\":\"网上服务大厅\"}]}}");
        IntroduceActivity channels = open("服务渠道", 2);
        RecyclerView list = channels.findViewById(R.id.recycleView_intro);
        assertEquals(Arrays.asList("网上服务大厅"), waitRows(list, R.id.intro_title, 1));

        // a channel lookup without its code, then without its result, opens nothing
        answerEveryCall("{\"result\":[{\"titleId\":\"5101\"}]}");
        clickRow(list, 0, R.id.intro_ll);
        answered();
        answerEveryCall("{\"recode\":\"000000\"}");
        clickRow(list, 0, R.id.intro_ll);
        answered();
        // Null means neither tap queued an intent.
        assertNull(shadowOf(channels).getNextStartedActivity());
    }
}
