/*
 * Tests the message list that needs a login. Without one, the server's refusal shows as a toast
 * and as the empty row; with one, messages arrive five per page, each next page starting after the
 * last message shown, twelve in all. A second test scrolls back to the top and then down again,
 * and the page loaded then must still follow the tenth message.
 */
package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MessageCenterActivityTest extends CenterTestBase {

    @Test
    public void membersMessagesFiveAtATimeUntilTheLast() {
        // no login: the server's refusal shows, in a toast and as the empty list
        MessageCenterActivity refused = start(MessageCenterActivity.class, new Intent());
        waitForToast("登录已失效,请重新登录");
        assertEquals("暂无数据", rowText(refused.findViewById(R.id.mess_rc), 0));

        logIn("330102198503151234", "123456");
        // Clears the refusal toast from before login, so the latestToast check at the end sees
        // only toasts raised by this screen.
        ShadowToast.reset();
        MessageCenterActivity screen = start(MessageCenterActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.mess_rc);
        View refresh = screen.findViewById(R.id.mess_tw);
        assertEquals(Arrays.asList("缴存到账提醒", "贷款申请受理通知", "还款成功提醒", "缴存到账提醒", "缴存基数调整提醒"),
                waitRows(list, R.id.mess_item_b, 5));
        assertEquals("2026-12-15 09:30", rows(list, R.id.mess_item_a).get(0));
        assertEquals("您的住房公积金2026年12月汇缴1560.00元已到账。", rows(list, R.id.mess_item_c).get(0));

        // each next page starts after the last message shown
        loadMore(refresh, list);
        assertEquals("2026-10-20 08:00", waitRows(list, R.id.mess_item_a, 10).get(5));
        assertEquals("登录提醒", rows(list, R.id.mess_item_b).get(9));
        loadMore(refresh, list);
        assertEquals("2026-08-15 09:30", waitRows(list, R.id.mess_item_a, 12).get(11));

        // past the last one the list stays as it is
        list.scrollBy(0, 100_000);
        assertTrue(loadingShown(refresh));
        waitUntil(() -> !loadingShown(refresh));
        assertEquals(12, rows(list, R.id.mess_item_b).size());
        assertNull(latestToast());
    }

    @Test
    public void afterScrollingBackUpTheNextPageStillFollowsTheLastMessage() {
        logIn("330102198503151234", "123456");
        MessageCenterActivity screen = start(MessageCenterActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.mess_rc);
        waitUntil(() -> count(list) == 5);
        loadMore(screen.findViewById(R.id.mess_tw), list);
        waitUntil(() -> count(list) == 10);

        // back up to the first message, then straight down to the last, which loads the next page
        list.scrollBy(0, -100_000);
        // idle() runs the queued main-looper work, so the scroll's callbacks fire before the next
        // scroll.
        idle();
        list.scrollToPosition(9);
        idle();
        waitUntil(() -> count(list) > 10);
        // Exactly twelve: the page after ten brings the remaining two, with nothing repeated by
        // the scrolling.
        assertEquals(12, count(list));
        assertEquals("2026-08-15 09:30", rows(list, R.id.mess_item_a).get(11));
    }
}
