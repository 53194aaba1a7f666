/*
 * Tests the update check, which runs when MainActivity starts and from the drawer's update menu
 * item, against a release set on the server. A newer forced release shows an offer without the
 * later button. Accepting it downloads into the cache under a progress dialog, then starts the
 * package installer through a FileProvider URI. An optional release can be put off, and when the
 * installed version is current the check says there is no update. waitForDialog polls until the
 * latest dialog has the given title, because the check and the download finish asynchronously.
 */
package com.melriza.lib_updatea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.qjfund.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class UpdateUtilsTest extends AppTestBase {

    static TextView view(Dialog dialog, int id) {
        // Casts to TextView, so it fits only the ids of text views and buttons in the dialog
        // layout.
        return (TextView) dialog.findViewById(id);
    }

    static Dialog waitForDialog(String title) {
        // The txt_title check skips dialogs without a title, such as the progress dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null
                && title.equals(view(ShadowDialog.getLatestDialog(), R.id.txt_title).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Update at start, forced: no "暂不更新"; "马上更新" downloads with progress into the cache and starts the installer. */
    @Test
    public void forcedNewerVersionDownloadsAndStartsInstaller() {
        server.setRelease("1.0.9", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = waitForDialog("发现最新版本1.0.9");
        // The offered version is also saved under "VER_NUMBER".
        assertEquals("1.0.9", PrefsUtil.getValue(app(), "VER_NUMBER", ""));
        assertEquals(View.GONE, view(offer, R.id.btn_pos).getVisibility());
        assertEquals("马上更新", view(offer, R.id.btn_neg).getText().toString());

        // Drops starts queued while the main screen was set up, so the next started intent is the
        // installer's.
        shadowOf(main).clearNextStartedActivities();
        click(view(offer, R.id.btn_neg));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.findViewById(R.id.main_progross) != null);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.melriza.lib_updatea.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String name = install.getData().getLastPathSegment();
        // The apk is expected in an "app" folder under the external cache, or under the internal
        // cache when there is no external one.
        File apk = new File(new File(app().getExternalCacheDir() != null ? app().getExternalCacheDir() : app().getCacheDir(), "app"), name);
        assertTrue(apk.getPath(), apk.length() > 0);
        // Once the file is complete, the bar stands at 100 and its dialog is closed.
        assertEquals(100, ((com.melriza.lib_base.baseview.NumberProgressBar) progress.findViewById(R.id.main_progross)).getProgress());
        assertFalse(progress.isShowing());
        assertEquals("下载完成", latestToast());
    }

    /** A download that fails (the offered file is gone) closes the progress dialog and says why. */
    @Test
    public void failedDownloadClosesTheProgressDialog() {
        server.setRelease("1.0.9", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog offer = waitForDialog("发现最新版本1.0.9");
        // Changing the release after the offer makes the offered file unavailable, so the download
        // gets a 404 and the toast shows its code and reason.
        server.setRelease("1.1.0", true);
        click(view(offer, R.id.btn_neg));
        Dialog progress = ShadowDialog.getLatestDialog();
        waitForToast("404:Not Found");
        assertFalse(progress.isShowing());
    }

    /** With the server's latest version installed, no update is offered and the drawer check says "暂无更新". */
    @Test
    public void latestVersionInstalledOffersNoUpdate() {
        // Reports the installed version as 1.0.9, equal to the server's release, so no offer
        // appears at start.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.0.9";
        server.setRelease("1.0.9", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.menu_update, 0);
        Dialog none = waitForDialog("暂无更新");
        assertEquals("当前版本:1.0.9", view(none, R.id.txt_msg).getText().toString());
    }

    /** Optional update offers "暂不更新"; the drawer check with no newer version says "暂无更新" with the current version. */
    @Test
    public void optionalUpdateCanWaitAndDrawerCheckSaysNoUpdate() {
        server.setRelease("1.0.1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = waitForDialog("发现最新版本1.0.1");
        assertEquals("暂不更新", view(offer, R.id.btn_neg).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        // For an optional release the negative button is "暂不更新"; it only closes the offer and
        // starts nothing.
        click(view(offer, R.id.btn_neg));
        assertFalse(offer.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Sets a release equal to the installed version, which the message shows as 1.0.0, so the
        // drawer check must report no update.
        server.setRelease("1.0.0", false);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.menu_update, 0);
        Dialog none = waitForDialog("暂无更新");
        assertEquals("当前版本:1.0.0", view(none, R.id.txt_msg).getText().toString());
    }
}
