/*
 * Robolectric tests of the home screen. The first checks the banner, the two tile grids and the
 * outlet list filled from the server: four pages, dots that follow the page, and turning every 5 s
 * only while resumed. The second clicks each main tile and checks the activity and the extras it
 * starts. It then shows that, logged out, all five query tiles and the avatar lead to login, while
 * the more entry opens outlet search. Started intents are taken from the shadow one at a time, so
 * each click is checked before the next.
 */
package com.melriza.qjfund;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.melriza.AppTestBase;
import com.melriza.center_dynamic.CenterDynamicActivity;
import com.melriza.center_dynamic.introduce.IntroduceActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_loantrial.LoanTrialMainActivity;
import com.melriza.lib_login.LoginActivity;
import com.melriza.lib_where.NetSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {

    /** 服务厅 (type "2") of the seed, in seed order: the home screen shows the first four. */
    static final String[] HALLS = {"示范市住房公积金管理中心服务大厅", "滨江管理部", "西湖管理部", "萧山管理部"};

    /**
     * Reads the drawable resource an indicator dot was last given, which works because the banner
     * sets its dots with setImageResource.
     */
    static int shownRes(View dot) {
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }

    /** Home: banner turning every 5 s, the 6 and 5 tiles, up to 4 outlets from the server (no location: no distance). */
    @Test
    public void homeShowsBannerTilesAndNearestOutlets() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();

        // The banner adds its ViewPager first and its dot row second, so child indexes 0 and 1
        // find them.
        ViewPager pager = (ViewPager) main.bannerMain.getChildAt(0);
        LinearLayout dots = (LinearLayout) main.bannerMain.getChildAt(1);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Page 0 is shown at first, so only its dot is selected.
        assertEquals(R.drawable.dot_selected, shownRes(dots.getChildAt(0)));
        assertEquals(R.drawable.dot_unselected, shownRes(dots.getChildAt(1)));
        // 5000 ms of main-looper time fires the turn task once: page 0 becomes 1, and the dots
        // follow through onPageSelected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.dot_selected, shownRes(dots.getChildAt(1)));
        home.pause();
        // Without the pause, 10 s would turn the pager twice more, to page 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals("no turning while paused", 1, pager.getCurrentItem());
        home.resume();

        String[] tiles = new String[6];
        for (int i = 0; i < 6; i++)
            tiles[i] = text(main.gridAMain.getAdapter().getView(i, null, main.gridAMain), R.id.item_c);
        assertArrayEquals(new String[]{"新闻资讯", "业务指南", "公积金利率", "贷款试算", "机构简介", "服务渠道"}, tiles);
        assertEquals(5, main.gridAAMain.getAdapter().getCount());
        // The label compared includes the line break inside 查询.
        assertEquals("贷款进度查\n询", text(main.gridAAMain.getAdapter().getView(4, null, main.gridAAMain), R.id.itema_b));

        // The list fills after the server reply and shows only the first four halls, though the
        // outlet search lists five.
        waitUntil(() -> main.listViewMain.getAdapter() != null);
        ListAdapter outlets = main.listViewMain.getAdapter();
        assertEquals(4, outlets.getCount());
        for (int i = 0; i < 4; i++) {
            View row = outlets.getView(i, null, main.listViewMain);
            assertEquals(HALLS[i], text(row, R.id.net_item_a));
            // no device location yet: no distance line
            assertEquals(View.GONE, row.findViewById(R.id.net_item_b).getVisibility());
        }
    }

    /** Each main tile starts its screen with the code's extras; logged out, the query tiles and the avatar ask for a login. */
    @Test
    public void tilesStartTheirScreensAndLoggedOutEntriesOpenLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected screen for each tile position 0 to 5; positions 4 and 5 share
        // IntroduceActivity and differ only by flag and title.
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{CenterDynamicActivity.class, com.melriza.lib_bus_qus.MainActivity.class,
                FundRateActivity.class, LoanTrialMainActivity.class, IntroduceActivity.class, IntroduceActivity.class};
        for (int i = 0; i < 6; i++) {
            main.gridAMain.performItemClick(null, i, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i == 1) {
                // Tile 1 passes flag 1, its title and the four category names as a string array.
                assertEquals(1, started.getIntExtra(IntentKeys.flagKey, 0));
                assertEquals("业务指南", started.getStringExtra(IntentKeys.titleKey));
                assertArrayEquals(new String[]{"缴存", "提取", "贷款", "其他"}, started.getStringArrayExtra(IntentKeys.arrayKey));
            }
            if (i >= 4) {
                assertEquals(i == 4 ? "机构简介" : "服务渠道", started.getStringExtra(IntentKeys.titleKey));
                // The flag is i - 3: 1 for 机构简介 at i = 4 and 2 for 服务渠道 at i = 5.
                assertEquals(i - 3, started.getIntExtra(IntentKeys.flagKey, 0));
            }
            // Each started screen is also built and set up, and idle lets its start-up work run,
            // so a crash there fails this test.
            Robolectric.buildActivity(screens[i], started).setup();
            idle();
        }

        // Logged out, each of the five query tiles starts LoginActivity instead of its own screen.
        for (int i = 0; i < 5; i++) {
            main.gridAAMain.performItemClick(null, i, i);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The more entry opens outlet search without a login.
        click(main.moreMain);
        assertEquals(NetSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.renMain);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
