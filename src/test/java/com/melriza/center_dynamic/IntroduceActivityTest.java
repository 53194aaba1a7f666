package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melriza.center_dynamic.introduce.IntroduceActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_http.AllDetailActivity;

import org.junit.Test;

import java.util.Arrays;

public class IntroduceActivityTest extends CenterTestBase {

    /** The intent of home tiles "机构简介" (flag 1) and "服务渠道" (flag 2). */
    private static IntroduceActivity open(String title, int flag) {
        return start(IntroduceActivity.class, new Intent().putExtra(IntentKeys.titleKey, title).putExtra(IntentKeys.flagKey, flag));
    }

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
        clickRow(sections, 1, R.id.intro_ll);
        assertOpens(intro, "4201", "机构简介");

        IntroduceActivity channels = open("服务渠道", 2);
        assertEquals("服务渠道", screenTitle(channels));
        RecyclerView list = channels.findViewById(R.id.recycleView_intro);
        assertEquals(Arrays.asList("网上服务大厅", "12329服务热线", "手机APP", "微信公众号"), waitRows(list, R.id.intro_title, 4));
        // a channel opens the first article of its classification
        clickRow(list, 0, R.id.intro_ll);
        assertOpens(channels, "5101", "服务渠道");
    }
}
