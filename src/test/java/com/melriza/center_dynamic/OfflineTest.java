/*
 * With the active network set to none, three list screens are started in turn, and each must show
 * a single network-error row and the network toast. assertNetworkView resets the toasts after its
 * checks, so each following screen's toast is judged on its own.
 */
package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.melriza.center_dynamic.introduce.IntroduceActivity;
import com.melriza.lib_base.IntentKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** With no network each list says so in its empty view ("网络异常") and in a toast. */
public class OfflineTest extends CenterTestBase {

    private static void assertNetworkView(RecyclerView list) {
        assertEquals("网络不可用,请检查网络设置", latestToast());
        // A count of one means the adapter holds only the error row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("网络异常 请检查网络后下拉刷新", rowText(list, 0));
        ShadowToast.reset();
    }

    @Test
    public void listsShowTheNetworkEmptyView() {
        // Clearing the active network is what the screens meet as offline, and it holds for the
        // whole test.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        NoticeActivity notices = start(NoticeActivity.class, new Intent());
        assertNetworkView(notices.findViewById(R.id.frg_recycler));

        IntroduceActivity intro = start(IntroduceActivity.class,
                new Intent().putExtra(IntentKeys.titleKey, "机构简介").putExtra(IntentKeys.flagKey, 1));
        assertNetworkView(intro.findViewById(R.id.recycleView_intro));

        MessageCenterActivity messages = start(MessageCenterActivity.class, new Intent());
        assertEquals("消息中心", screenTitle(messages));
        assertNetworkView(messages.findViewById(R.id.mess_rc));
    }
}
