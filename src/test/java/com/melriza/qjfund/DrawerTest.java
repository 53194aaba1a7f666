/*
 * Robolectric tests of the two drawer actions on the home screen that go through a confirm dialog:
 * clearing the cache and logging out. External storage is marked mounted before each test, because
 * both the size and the clearing cover the external cache folder as well as the internal one.
 * Confirming with btn_pos acts synchronously, so folders and prefs are checked right after the
 * click.
 */
package com.melriza.qjfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

public class DrawerTest extends AppTestBase {

    @Before
    public void mounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The dialog's layout is inflated into its window, so its texts are looked up in the decor
     * view.
     */
    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Clear cache: the dialog names the size of both cache folders; confirming empties them. */
    @Test
    public void clearCacheNamesTheSizeAndEmptiesTheFolders() throws Exception {
        MainActivity main = home();
        // 2048 bytes in an internal subfolder plus 1024 in the external cache make 3072 bytes,
        // shown as 3KB; the subfolder shows the size is summed recursively.
        new File(app().getCacheDir(), "img").mkdirs();
        Files.write(new File(app().getCacheDir(), "img/a.png").toPath(), new byte[2048]);
        Files.write(new File(app().getExternalCacheDir(), "b.apk").toPath(), new byte[1024]);

        // The action is fired on the drawer's menu directly, without opening the drawer.
        main.navView.getMenu().performIdentifierAction(R.id.menu_clear, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("清空缓存", text(dialog, R.id.txt_title));
        assertEquals("确定要清空3KB缓存吗?", text(dialog, R.id.txt_msg));
        click(dialog.findViewById(R.id.btn_pos));
        // Both folders end up empty, the img subfolder included.
        assertEquals(0, app().getCacheDir().listFiles().length);
        assertEquals(0, app().getExternalCacheDir().listFiles().length);
    }

    /** Logout: confirming clears the login prefs and the cache and opens login; back home, the drawer no longer shows the member. */
    @Test
    public void logoutClearsLoginAndCacheAndTheDrawerForgetsTheMember() throws Exception {
        logIn("330102198503151234", "123456");
        server.setRelease("1.0.0", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The home screen stores the server's release version in VER_NUMBER; waiting for it lets
        // that start-up call finish before the drawer is read.
        waitUntil(() -> "1.0.0".equals(PrefsUtil.getValue(app(), "VER_NUMBER", "")));
        TextView name = main.navView.getHeaderView(0).findViewById(R.id.main_name);
        TextView card = main.navView.getHeaderView(0).findViewById(R.id.main_card);
        assertEquals("张伟明", name.getText().toString());
        // The 18-digit card number keeps only its first 4 and last 4 digits: 3301 and 1234.
        assertEquals("证件号码: 3301**** ****1234", card.getText().toString());
        // Earlier started activities are dropped, so the null check next sees only what the avatar
        // click starts.
        shadowOf(main).clearNextStartedActivities();
        click(main.renMain);
        assertNull("logged in, the avatar opens the drawer, not the login screen", shadowOf(main).getNextStartedActivity());
        // A file in the internal cache, to show that logout clears the cache too.
        Files.write(new File(app().getCacheDir(), "page.html").toPath(), new byte[100]);

        click(main.tv_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", text(dialog, R.id.txt_title));
        assertEquals("确定要退出登录吗?", text(dialog, R.id.txt_msg));
        click(dialog.findViewById(R.id.btn_pos));
        assertEquals("", PrefsUtil.getValue(app(), "UserID", ""));
        assertEquals("", PrefsUtil.getValue(app(), "NAME", ""));
        assertEquals(0, app().getCacheDir().listFiles().length);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // back from the login screen
        controller.pause().resume();
        assertEquals("", name.getText().toString());
        assertEquals("", card.getText().toString());
    }
}
