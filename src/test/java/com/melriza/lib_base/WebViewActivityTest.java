/*
 * Tests the web screen started with a title and a url extra. It loads the address into its WebView
 * with a progress bar, shows an error block and a dialog when offline and loads again on retry,
 * renders a string of HTML as data rather than as a URL, and on back either goes back in history
 * or closes. Every test builds the screen through Robolectric's lifecycle with the same two
 * extras.
 */
package com.melriza.lib_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melriza.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class WebViewActivityTest extends AppTestBase {

    /**
     * The tests check only the URL recorded by the shadow WebView.
     */
    private final String page = "http://127.0.0.1:9/page.html";

    private WebViewActivity open(String url) {
        Intent intent = new Intent(app(), WebViewActivity.class)
                .putExtra(IntentKeys.webTitleKey, "网点导航")
                .putExtra(IntentKeys.webUrlKey, url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageWithItsProgressBar() {
        WebViewActivity activity = open(page);
        assertEquals("网点导航", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The offline error block stays hidden while online.
        assertEquals(View.GONE, activity.findViewById(R.id.linerlayout1).getVisibility());

        ProgressBar progress = activity.findViewById(R.id.browser_progress);
        // Progress is driven by calling the screen's WebChromeClient directly: below 100 the bar
        // shows the value, and at 100 it hides.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void offlineShowsTheErrorBlockAndADialogThatClosesAndRetryLoadsOnceOnline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the original NetworkInfo objects so they can be restored before the retry.
        NetworkInfo[] online = manager.getAllNetworkInfo();
        for (NetworkInfo info : online) {
            // Every network type is replaced by a disconnected info, so each type reports itself
            // as down.
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        WebViewActivity activity = open(page);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linerlayout1).getVisibility());
        // The WebView is INVISIBLE, not GONE, while the error block shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.webview).getVisibility());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("网络在开小差", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        TextView ok = dialog.findViewById(R.id.btn_neg);
        assertEquals("知道了", ok.getText().toString());
        click(ok);
        assertFalse(dialog.isShowing());

        // Restoring the saved infos brings the networks back before retry is tapped, which must
        // hide the error block and show the WebView again.
        for (NetworkInfo info : online) shadowOf(manager).setNetworkInfo(info.getType(), info);
        click(activity.findViewById(R.id.text1));
        assertEquals(View.GONE, activity.findViewById(R.id.linerlayout1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview).getVisibility());
    }

    /** Inline HTML shows as a page of its own, whole with its '#' and '%', and is not loaded again as an address. */
    @Test
    public void inlineHtmlShowsWholeAndOnce() {
        String html = "<p style='color:#333'>五年以上调整为3.10%</p>";
        WebView web = open(html).findViewById(R.id.webview);
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
        // No URL was recorded, so the HTML was not also passed to loadUrl.
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    /** Back goes back while there is history; on a page that is not the start address and has none, it closes. */
    @Test
    public void backWithoutHistoryCloses() {
        WebViewActivity activity = open(page);
        WebView web = activity.findViewById(R.id.webview);
        web.loadUrl(page + "?redirected=1");
        // The shadow records loads without building history, so canGoBack is set by hand for each
        // branch.
        shadowOf(web).setCanGoBack(true);
        click(activity.findViewById(R.id.header_left));
        // While history exists, the header's back button calls goBack once and leaves the screen
        // open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        click(activity.findViewById(R.id.header_left));
        assertTrue(activity.isFinishing());
    }
}
