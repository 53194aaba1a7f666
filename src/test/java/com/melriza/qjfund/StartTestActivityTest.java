/*
 * Robolectric test of the server picker screen. Blank input is refused with a toast, and the
 * history dialog lists the saved base URLs. Submitting a URL saves it in the HashSet_Start prefs
 * set, points the HTTP client at it and starts the home screen, whose outlet list then loads from
 * that server.
 */
package com.melriza.qjfund;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melriza.AppTestBase;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.http.ViseHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StartTestActivityTest extends AppTestBase {

    /**
     * Opens the history dialog and returns its items; the dialog stays the latest one, so a caller
     * can click an item next.
     */
    static CharSequence[] offered(StartTestActivity picker) {
        click(picker.historyButton);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    /** Server picker: empty refused; a typed URL is saved and the home screen talks to it; history offers the saved URLs. */
    @Test
    public void emptyRefusedTypedUrlSavedAndUsedHistoryFillsTheField() {
        StartTestActivity picker = Robolectric.buildActivity(StartTestActivity.class).setup().get();
        // Only spaces count as empty, so the input is trimmed before the check.
        picker.inputField.setText("   ");
        click(picker.submitButton);
        assertEquals("不能输入为空", latestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // With nothing saved yet, the history offers only API_URL.BASE_URL1.
        assertArrayEquals(new CharSequence[]{API_URL.BASE_URL1}, offered(picker));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(API_URL.BASE_URL1, picker.inputField.getText().toString());

        // the app points elsewhere (nothing listens there) until the typed URL is submitted
        ViseHttp.CONFIG().baseUrl("http://127.0.0.1:9/");
        picker.inputField.setText(server.baseUrl());
        click(picker.submitButton);
        Set<String> saved = PrefsUtil.getStringSet(app(), "HashSet_Start");
        assertTrue(saved.contains(server.baseUrl()));
        Intent home = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The list can fill only if the submit switched the client's base URL to the test server.
        waitUntil(() -> main.listViewMain.getAdapter() != null);

        StartTestActivity again = Robolectric.buildActivity(StartTestActivity.class).setup().get();
        // A new picker offers exactly the saved set; they are compared as sets, so order does not
        // matter.
        assertEquals(saved, new HashSet<>(Arrays.asList(offered(again))));
    }
}
