/*
 * Tests the notice list: seven notices per page with title and content, a further page added by
 * load-more, and a tapped row starting AllDetailActivity with that notice's id and the screen's
 * title. Empty replies must stop the refresh header and show the empty row with the server's
 * message.
 */
package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_http.AllDetailActivity;

import org.junit.Test;

import java.util.List;

public class NoticeActivityTest extends CenterTestBase {

    @Test
    public void noticesPageBySevenAndARowOpensTheNotice() {
        NoticeActivity screen = start(NoticeActivity.class, new Intent());
        assertEquals("通知公告", screenTitle(screen));
        RecyclerView list = screen.findViewById(R.id.frg_recycler);
        View refresh = screen.findViewById(R.id.center_tw);
        List<String> titles = waitRows(list, R.id.rc_item_title, 7);
        assertEquals("关于2027年元旦期间暂停业务办理的公告", titles.get(0));
        assertEquals("2027年1月1日至3日暂停窗口业务。", rows(list, R.id.rc_item_content).get(0));

        // the appended page reaches the list on screen
        loadMore(refresh, list);
        waitRows(list, R.id.rc_item_title, 9);
        // Row 8 may lie below the visible area, so scrolling to it and idling binds its view
        // before it is read and tapped.
        list.scrollToPosition(8);
        idle();
        assertEquals("关于注销长期封存账户的公告", rows(list, R.id.rc_item_title).get(8));

        clickRow(list, 8, R.id.item_re);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The ninth notice's id travels with the list's title, not the notice's own title.
        assertEquals("1409", detail.getStringExtra(IntentKeys.titleIdKey));
        assertEquals("通知公告", detail.getStringExtra(IntentKeys.titleKey));
    }

    @Test
    public void anEmptyReplyOrNoResultCrashesNothing() {
        answerEveryCall("");
        NoticeActivity screen = start(NoticeActivity.class, new Intent());
        answered();
        // No TextView under the refresh layout still reads as refreshing, so the refresh stopped
        // after the empty reply.
        assertFalse(refreshing(screen.findViewById(R.id.center_tw)));

        // a reply with an empty result: the empty view and the server's word
        answerEveryCall("{\"recode\":\"000000\",\"msg\":\"暂无公告\",\"result\":[]}");
        NoticeActivity empty = start(NoticeActivity.class, new Intent());
        waitForToast("暂无公告");
        assertEquals("暂无数据", rowText(empty.findViewById(R.id.frg_recycler), 0));
    }
}
