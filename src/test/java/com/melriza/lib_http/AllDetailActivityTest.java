/*
 * Drives the news detail screen under Robolectric. Each test opens AllDetailActivity with a title
 * and an article id through open, then waits until either the content container becomes visible or
 * the screen finishes. Only then does it read the header, the text fields, the WebView body and
 * the image. A visible container marks an article that loaded, and finishing marks one that was
 * refused or could not be read.
 */
package com.melriza.lib_http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.IntentKeys;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllDetailActivityTest extends AppTestBase {

    /**
     * Passes the header text and the article id as extras. setup runs the lifecycle through
     * resume, so the load has already been started when this returns.
     */
    private AllDetailActivity open(String titleId) {
        Intent intent = new Intent(app(), AllDetailActivity.class)
                .putExtra(IntentKeys.titleKey, "新闻详情")
                .putExtra(IntentKeys.titleIdKey, titleId);
        return Robolectric.buildActivity(AllDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleTheServerHoldsWithItsImage() {
        AllDetailActivity activity = open("1101");
        // Content arrives asynchronously, so each check waits on the container's visibility before
        // it reads any field.
        waitUntil(() -> activity.findViewById(R.id.ll_vis).getVisibility() == View.VISIBLE);

        assertEquals("新闻详情", text(activity, R.id.header_title));
        assertEquals("市住房公积金管理中心召开2026年度工作总结会", text(activity, R.id.allDetail_title));
        assertEquals("来源:示范市住房公积金管理中心", text(activity, R.id.allDetail_title_a));
        assertEquals("2026-12-10", text(activity, R.id.allDetail_date));
        WebView body = activity.findViewById(R.id.allDetail_webView);
        assertEquals(View.VISIBLE, body.getVisibility());
        // The body goes through loadDataWithBaseURL, which the shadow records. The check looks for
        // a phrase of the server's text inside that recorded data.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("会议总结了全年归集"));

        ImageView image = activity.findViewById(R.id.allDetail_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // the loader puts the server's picture in place of the loading placeholder
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    /** An article without an image hides the image; an id the server doesn't know: its message, and the screen closes; so does an empty reply. */
    @Test
    public void noImageHidesItAndAnUnknownIdCloses() {
        AllDetailActivity plain = open("1103");
        waitUntil(() -> plain.findViewById(R.id.ll_vis).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plain.findViewById(R.id.allDetail_image).getVisibility());

        AllDetailActivity unknown = open("9999");
        // The screen finishes on its own and its container stays hidden, so no half-filled article
        // is ever shown.
        waitUntil(unknown::isFinishing);
        assertEquals("文章不存在或已下线(编号9999)", latestToast());
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_vis).getVisibility());

        // From here on every call gets an empty body, and the screen treats that the same way as
        // an unknown id.
        answerEveryCall("");
        AllDetailActivity empty = open("1101");
        waitUntil(empty::isFinishing);
    }

    /** A body with '%' reaches the page whole, not read as an address whose '%' starts an escape. */
    @Test
    public void bodyWithPercentShowsWhole() {
        AllDetailActivity activity = open("1108");
        waitUntil(() -> activity.findViewById(R.id.ll_vis).getVisibility() == View.VISIBLE);
        String body = shadowOf((WebView) activity.findViewById(R.id.allDetail_webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("同比增长8.2%。"));
    }
}
