package com.melriza.center_dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.AppTestBase;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Starting the package's screens and reading / pulling their lists. */
abstract class CenterTestBase extends AppTestBase {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    /** The text of view textId in every row the list's adapter shows (null where the row has none). */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(textId);
            texts.add(text == null ? null : text.getText().toString().trim());
        }
        return texts;
    }

    /** The view of row position: the one laid out, else one the adapter makes and binds. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        RecyclerView.Adapter adapter = list.getAdapter();
        holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> waitRows(RecyclerView list, int textId, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return rows(list, textId);
    }

    /** Every text of the view in row position, joined by " " (as the empty views show). */
    static String rowText(RecyclerView list, int position) {
        return texts(row(list, position)).trim();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** Whether the refresh layout shows its loading footer. */
    static boolean loadingShown(View view) {
        if (view instanceof TextView) return view.isShown() && ((TextView) view).getText().toString().contains("正在加载");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (loadingShown(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    static String screenTitle(Activity screen) {
        return ((TextView) screen.findViewById(R.id.header_title)).getText().toString();
    }

    /** Clicks view clickId in row position, as a tap on the row shown there. */
    static void clickRow(RecyclerView list, int position, int clickId) {
        View row = row(list, position);
        click(row.getId() == clickId ? row : row.findViewById(clickId));
    }

    /** A finger drags the refresh layout down from the top of its list and lets go. */
    static void pullDown(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        drag(refreshLayout, 20, 420);
    }

    /** The next page: the list is scrolled to its end, or, when it all fits on screen, pulled up there. */
    static void loadMore(View refreshLayout, RecyclerView list) {
        if (list.canScrollVertically(1) || list.canScrollVertically(-1)) list.scrollBy(0, 100_000);
        else drag(refreshLayout, 420, 20);
        idle();
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }
}
