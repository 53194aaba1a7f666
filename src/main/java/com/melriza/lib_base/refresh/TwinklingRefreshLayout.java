/*
 * Wraps one list view and turns vertical drags at its edges into refresh and load-more events.
 * onInterceptTouchEvent takes over the gesture once startDrag sees a pull past the touch slop at
 * the list's top or bottom. onTouchEvent then moves the list and the header or footer by half the
 * finger distance through setOffset, and decides what to do on release. The refreshing and
 * loadingMore flags block new drags and loads until the caller calls finishRefreshing or
 * finishLoadmore. Scroll listeners attached in onFinishInflate also start load-more when the list
 * reaches its end.
 */
package com.melriza.lib_base.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melriza.lib_base.refresh.header.SinaRefreshView;

/**
 * 下拉刷新 / 上拉加载布局, xml 中只放一个子控件 (列表)
 * 列表在顶部时下拉超过头部高度松手即刷新 (onRefresh);
 * 允许加载更多时, 列表滚到底或在底部上拉即加载 (onLoadMore)
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private SinaRefreshView headerView;
    private TextView footerView;
    private View childView;//列表
    private View scrollTarget;//判断能否滚动的控件 (即列表)
    private SimpleRefreshListener listener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Starts at -1, which no real item count equals, so the first layout callback at the bottom
     * may load.
     */
    private int loadedCount = -1;//上次触发加载时列表的项数, 没有新数据时布局回调不再重复触发

    private final int headHeight;//下拉超过它松手刷新
    private final int maxHeadHeight;
    private final int footHeight;
    private final int touchSlop;
    private float downY;
    private int dragMode = DRAG_NONE;
    private float offset;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headHeight = dp(60);
        maxHeadHeight = dp(120);
        footHeight = dp(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.parseColor("#666666"));
        footerView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        footerView.setVisibility(GONE);
        // The footer is added first and pinned to the bottom. The header goes in at index 0
        // through setHeaderView, so it stays beneath the list in drawing order.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footHeight, Gravity.BOTTOM));
        setHeaderView(new SinaRefreshView(context));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the first child that is neither header nor footer and ignores any further
        // children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footerView && child != headerView) {
                childView = child;
                break;
            }
        }
        if (childView == null) return;
        scrollTarget = childView;
        //列表滚到底时加载更多
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore(dy);
                }
            });
        } else if (scrollTarget instanceof AbsListView) {
            ((AbsListView) scrollTarget).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // onScroll carries no direction, so 0 is passed and the item-count rule below
                    // decides.
                    checkLoadMore(0);
                }
            });
        }
        // Draws the footer above the list, which was inflated after it was added.
        footerView.bringToFront();
    }

    /**
     * 列表到底时加载: dy > 0 为向下滚到了底部; dy == 0 为布局变化后的回调 (如 scrollToPosition),
     * 此时列表需已离开顶部, 且自上次加载后有了新数据
     */
    private void checkLoadMore(int dy) {
        if (canChildScrollDown()) return;
        // For example, a list of 20 rows at its bottom gets a dy == 0 callback, loads, and records
        // 20. A later callback that still sees 20 rows does nothing. A short list that cannot
        // scroll up never loads this way.
        if (dy > 0 || (itemCount() != loadedCount && canChildScrollUp())) {
            startLoadMore();
        }
    }

    private int itemCount() {
        if (scrollTarget instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) scrollTarget).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        if (scrollTarget instanceof AbsListView) return ((AbsListView) scrollTarget).getCount();
        return 0;
    }

    private boolean canChildScrollUp() {
        return scrollTarget != null && scrollTarget.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return scrollTarget != null && scrollTarget.canScrollVertically(1);
    }

    private void startLoadMore() {
        // Allows one load at a time, never during a refresh, and none when load-more is off.
        // loadedCount is recorded before the callback, so repeated layout callbacks do not load
        // the same data again.
        if (!enableLoadmore || loadingMore || refreshing) return;
        loadingMore = true;
        loadedCount = itemCount();
        footerView.setText("正在加载...");
        footerView.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the gesture from the list. From the next event on,
                // onTouchEvent receives the moves, and downY keeps its value.
                if (startDrag(ev.getY() - downY)) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startDrag(float dy) {
        if (refreshing || loadingMore || childView == null) return false;
        // A pull down counts only when the list is at its top, and a pull up only when it is at
        // its bottom. Once set, dragMode stays until the next down or release.
        if (dy > touchSlop && enableRefresh && !canChildScrollUp()) {
            dragMode = DRAG_DOWN;
        } else if (dy < -touchSlop && enableLoadmore && !canChildScrollDown()) {
            dragMode = DRAG_UP;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //子控件不接手时由自己接手, 以便在空白处也能下拉
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragMode == DRAG_NONE) startDrag(dy);
                if (dragMode == DRAG_DOWN) {
                    // Half the finger distance, clamped to 0..maxHeadHeight. For example, with
                    // headHeight 120 px a 300 px pull gives offset 150 and fraction 1.25, so the
                    // header shows its release text.
                    setOffset(Math.min(Math.max(dy / 2, 0), maxHeadHeight));
                    headerView.onPullingDown(offset / headHeight);
                } else if (dragMode == DRAG_UP) {
                    // Mirrors the down case, clamped to -2*footHeight..0. The text switches once
                    // the pull reaches footHeight.
                    setOffset(Math.max(Math.min(dy / 2, 0), -footHeight * 2));
                    footerView.setText(-offset >= footHeight ? "释放加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == DRAG_DOWN) {
                    // Released past headHeight, the refresh starts and the header stays open.
                    // Otherwise everything jumps back at once, with no animation.
                    if (offset >= headHeight) {
                        startRefresh();
                    } else {
                        setOffset(0);
                        headerView.reset();
                    }
                } else if (dragMode == DRAG_UP) {
                    boolean load = -offset >= footHeight;
                    setOffset(0);
                    if (load) startLoadMore();
                }
                dragMode = DRAG_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉为正 (露出头部), 上拉为负 (露出底部)
     */
    private void setOffset(float value) {
        offset = value;
        if (childView != null) childView.setTranslationY(value);
        // At offset 0 the header sits its own height above the top and is fully hidden. At
        // headHeight it is fully shown.
        headerView.setTranslationY(Math.max(value, 0) - headHeight);
        if (value < 0) {
            footerView.setVisibility(VISIBLE);
        } else if (!loadingMore) {
            footerView.setVisibility(GONE);
        }
    }

    public void setHeaderView(SinaRefreshView header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.TOP));
        header.setTranslationY(Math.max(offset, 0) - headHeight);
    }

    public void setOnRefreshListener(SimpleRefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /**
     * 越界回弹开关 (本布局不做回弹, 无需处理)
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    /**
     * 显示刷新头部并回调 onRefresh
     */
    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        // Shows the header fully and pushes the list down by headHeight until finishRefreshing. It
        // can also be called from code to refresh without a drag.
        setOffset(headHeight);
        headerView.startAnim();
        if (listener != null) listener.onRefresh(this);
    }

    /**
     * 关闭刷新头部
     */
    public void finishRefreshing() {
        refreshing = false;
        // Resetting loadedCount lets refreshed data start an automatic load-more again, even when
        // its item count equals the last one.
        loadedCount = -1;
        setOffset(0);
        headerView.reset();
    }

    /**
     * 关闭加载更多
     */
    public void finishLoadmore() {
        loadingMore = false;
        // Only hides the footer; the offset already went back to 0 when the pull up was released.
        footerView.setVisibility(GONE);
    }
}
