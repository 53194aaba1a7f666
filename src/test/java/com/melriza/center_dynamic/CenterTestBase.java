/*
 * Helpers shared by this package's screen tests: start launches a screen with the extras of a
 * given intent, and the rest read or tap what its lists and header show, built on AppTestBase's
 * count, rows, row, text, click and waitUntil.
 */
package com.melriza.center_dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.AppTestBase;

import org.robolectric.Robolectric;

import java.util.List;

/** Starting the package's screens and reading their lists. */
abstract class CenterTestBase extends AppTestBase {

    /**
     * setClass rewrites the caller's own intent to target the screen, so tests can pass a bare
     * Intent of extras; setup() runs create, start and resume before the activity is returned.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    static List<String> waitRows(RecyclerView list, int textId, int count) {
        waitUntil(() -> count(list) == count);
        return rows(list, textId);
    }

    /** Whether the refresh layout still shows its header spinning ("正在刷新..."). */
    static boolean refreshing(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().startsWith("正在刷新");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (refreshing(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    static String screenTitle(Activity screen) {
        return text(screen, R.id.header_title);
    }

    /** Clicks view clickId in row position, as a tap on the row shown there. */
    static void clickRow(RecyclerView list, int position, int clickId) {
        View row = row(list, position);
        click(row.getId() == clickId ? row : row.findViewById(clickId));
    }
}
