/*
 * Checks the two article screens of this package against the server's replies. Each screen is
 * started with a title and titleId extra, and the test waits until its content block is visible
 * before reading the header, source, date and body. The news screen shows its body as text with an
 * image, while the introduction screen renders HTML into a WebView and hides the image. An id the
 * server refuses, and an empty reply, must close the screen.
 */
package com.melriza.center_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melriza.center_dynamic.introduce.IntroDetailActivity;
import com.melriza.lib_base.IntentKeys;

import org.junit.Test;

public class DetailActivitiesTest extends CenterTestBase {

    /**
     * Builds the extras both detail screens read; start() then points this intent at the screen
     * class.
     */
    private static Intent article(String title, String titleId) {
        return new Intent().putExtra(IntentKeys.titleKey, title).putExtra(IntentKeys.titleIdKey, titleId);
    }

    @Test
    public void newsAndIntroductionDetailsShowTheArticle() {
        CenterDtailActivity news = start(CenterDtailActivity.class, article("中心新闻", "1101"));
        // Waiting on the content block's visibility keeps the assertions below from reading fields
        // before the reply has been shown.
        waitUntil(() -> news.findViewById(R.id.ll_vis).getVisibility() == View.VISIBLE);
        assertEquals("中心新闻", screenTitle(news));
        assertEquals("市住房公积金管理中心召开2026年度工作总结会", text(news, R.id.cd_title));
        assertEquals("来源:示范市住房公积金管理中心", text(news, R.id.cd_title_a));
        assertEquals("2026-12-10", text(news, R.id.cd_date));
        assertTrue(text(news, R.id.cd_content).contains("部署了明年的重点任务,要求进一步提升服务效率。"));
        assertEquals(View.VISIBLE, news.findViewById(R.id.cd_image).getVisibility());

        IntroDetailActivity intro = start(IntroDetailActivity.class, article("机构简介", "4201"));
        waitUntil(() -> intro.findViewById(R.id.bus_ll_vis).getVisibility() == View.VISIBLE);
        assertEquals("机构简介", screenTitle(intro));
        assertEquals("中心内设机构及职责", text(intro, R.id.bus_cd_title));
        assertEquals("来源:示范市住房公积金管理中心", text(intro, R.id.bus_cd_title_a));
        assertEquals("2026-01-01", text(intro, R.id.bus_cd_date));
        // The introduction screen hides the image view, unlike the news screen above.
        assertEquals(View.GONE, intro.findViewById(R.id.cd_image).getVisibility());
        WebView page = intro.findViewById(R.id.bus_cd_webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(shown(intro).contains("中心设办公室、归集管理处、信贷管理处、财务管理处和信息技术处。"));

        // an article that is gone: the server's word, and the screen closes
        CenterDtailActivity gone = start(CenterDtailActivity.class, article("中心新闻", "1199"));
        waitForToast("文章不存在或已下线(编号1199)");
        // isFinishing turns true as soon as finish() is called, so the refusal is checked without
        // waiting for the screen to be destroyed.
        assertTrue(gone.isFinishing());
    }

    /** The HTML the WebView was given as text (not as a URL). */
    private static String shown(IntroDetailActivity screen) {
        WebView page = screen.findViewById(R.id.bus_cd_webView);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void introductionShowsPercentAndHashAsWritten() {
        IntroDetailActivity rate = start(IntroDetailActivity.class, article("公积金利率", "6002"));
        waitUntil(() -> rate.findViewById(R.id.bus_ll_vis).getVisibility() == View.VISIBLE);
        // The '%' signs must come through as written in the HTML handed to the WebView.
        assertTrue(shown(rate).contains("调整为2.60%,五年以上调整为3.10%。"));

        // This reply's content carries an inline style with '#' and escaped quotes; the whole
        // string must arrive unaltered, which is why equality rather than contains is checked.
        answerEveryCall("{\"recode\":\"000000\",\"result\":[{\"title\":\"联系我们\",\"content\":\"<p style=\\\"color:#c00\\\">服务热线12329</p>\"}]}");
        IntroDetailActivity contact = start(IntroDetailActivity.class, article("机构简介", "4204"));
        waitUntil(() -> contact.findViewById(R.id.bus_ll_vis).getVisibility() == View.VISIBLE);
        assertEquals("<p style=\"color:#c00\">服务热线12329</p>", shown(contact));
    }

    @Test
    public void anEmptyReplyClosesTheDetails() {
        answerEveryCall("");
        // Both screens are started before the wait, so each gets an empty reply and each must
        // finish on its own.
        CenterDtailActivity news = start(CenterDtailActivity.class, article("中心新闻", "1101"));
        IntroDetailActivity intro = start(IntroDetailActivity.class, article("机构简介", "4201"));
        waitUntil(() -> news.isFinishing() && intro.isFinishing());
    }
}
