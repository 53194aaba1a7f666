package com.melriza.lib_http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.IntentKeys;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllDetailActivityTest extends AppTestBase {

    private AllDetailActivity open(String titleId) {
        Intent intent = new Intent(app(), AllDetailActivity.class)
                .putExtra(IntentKeys.titleKey, "新闻详情")
                .putExtra(IntentKeys.titleIdKey, titleId);
        return Robolectric.buildActivity(AllDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleTheServerHoldsWithItsImage() {
        AllDetailActivity activity = open("1101");
        waitUntil(() -> activity.findViewById(R.id.ll_vis).getVisibility() == View.VISIBLE);

        assertEquals("新闻详情", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals("市住房公积金管理中心召开2026年度工作总结会", ((TextView) activity.findViewById(R.id.allDetail_title)).getText().toString());
        assertEquals("来源:示范市住房公积金管理中心", ((TextView) activity.findViewById(R.id.allDetail_title_a)).getText().toString());
        assertEquals("2026-12-10", ((TextView) activity.findViewById(R.id.allDetail_date)).getText().toString());
        WebView body = activity.findViewById(R.id.allDetail_webView);
        assertEquals(View.VISIBLE, body.getVisibility());
        assertTrue(shadowOf(body).getLastLoadData().data.contains("会议总结了全年归集"));

        ImageView image = activity.findViewById(R.id.allDetail_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // the loader puts the server's picture in place of the loading placeholder
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void articleWithoutImageHidesTheImage() {
        AllDetailActivity activity = open("1103");
        waitUntil(() -> activity.findViewById(R.id.ll_vis).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.allDetail_image).getVisibility());
    }

    @Test
    public void unknownIdShowsTheServersMessageAndCloses() {
        AllDetailActivity activity = open("9999");
        waitUntil(activity::isFinishing);
        assertEquals("文章不存在或已下线(编号9999)", latestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vis).getVisibility());
    }
}
