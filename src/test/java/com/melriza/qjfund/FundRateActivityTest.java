/*
 * Robolectric test of the fund-rate screen opened from the third home tile. With the server
 * reachable it lists one view per rate article, each with a title, a source line and an HTML body
 * loaded into a WebView. With no active network, or with an empty reply, the screen finishes
 * itself. The same starting intent builds all three screens, so only the network state and the
 * server's answer differ.
 */
package com.melriza.qjfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.melriza.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FundRateActivityTest extends AppTestBase {

    /** The seed's rate column (6): its articles, and the centre that publishes them. */
    static final String[] RATE_TITLES = {"现行住房公积金存贷款利率", "关于调整个人住房公积金贷款利率的通知"};
    static final String CENTER = "示范市住房公积金管理中心";

    /** Fund rates: the home tile opens the screen, which shows every rate article the server publishes. */
    @Test
    public void rateTileShowsTheServersRateArticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 2 is the third tile; the intent it starts is reused below to build each rate
        // screen.
        main.gridAMain.performItemClick(null, 2, 2);
        Intent started = shadowOf(main).getNextStartedActivity();
        FundRateActivity rates = Robolectric.buildActivity(FundRateActivity.class, started).setup().get();
        assertEquals("公积金利率", text(rates, R.id.header_title));

        waitUntil(() -> rates.ll_list.getChildCount() > 0);
        assertEquals(RATE_TITLES.length, rates.ll_list.getChildCount());
        for (int i = 0; i < RATE_TITLES.length; i++) {
            View article = rates.ll_list.getChildAt(i);
            assertEquals(RATE_TITLES[i], text(article, R.id.fundRate_title));
            assertEquals("来源:" + CENTER, text(article, R.id.fundRate_title_a));
        }
        // The body is loaded through loadDataWithBaseURL; the check looks for a table that holds
        // the loan rate 3.10.
        String body = shadowOf((WebView) rates.ll_list.getChildAt(0).findViewById(R.id.fundRate_webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("<table") && body.contains("个人住房公积金贷款") && body.contains("3.10"));

        // no network: the reason is toasted and the screen closes
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the empty-reply case.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        FundRateActivity failed = Robolectric.buildActivity(FundRateActivity.class, started).setup().get();
        waitUntil(failed::isFinishing);
        assertEquals("网络不可用,请检查网络设置", latestToast());

        // an empty reply closes it too
        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network back, every call now gets an empty body, and the screen closes without
        // a toast being checked.
        answerEveryCall("");
        FundRateActivity empty = Robolectric.buildActivity(FundRateActivity.class, started).setup().get();
        waitUntil(empty::isFinishing);
    }
}
