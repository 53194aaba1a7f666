/*
 * Shows a paged, searchable list of news items for the parent id and title passed in the launching
 * Intent, loading pages of 8 from the CenterDynamic endpoint into a RecyclerView inside a
 * pull-to-refresh layout. onCreate reads the extras, styles the search view and calls initView,
 * which sets up the list and the refresh callbacks and fires the first request. Every load goes
 * through requestNews, whose clear flag chooses between rebuilding the adapter and appending to
 * newsList. The shared page and keyword fields carry the paging position and the search text
 * between the callbacks, and tapping a row opens AllDetailActivity with that item's seqno.
 */
package com.melriza.center_dynamic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.center_dynamic.classPage.More;
import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;
import com.melriza.lib_base.refresh.SimpleRefreshListener;
import com.melriza.lib_base.refresh.header.SinaRefreshView;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.AllDetailActivity;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.loader.ILoader;
import com.melriza.lib_http.loader.LoaderManager;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BASEActivity {

    @BindView(R2.id.cd_hint)
    TextView cdHint;
    @BindView(R2.id.cd_search)
    SearchView cdSearch;
    @BindView(R2.id.cd_ll)
    LinearLayout cdLl;
    /**
     * Both come from the launching Intent; parentId is sent with every request as
     * parentViewItemId, and title becomes the screen title.
     */
    String parentId, title;
    Intent intent;
    @BindView(R2.id.recycler_cooper)
    RecyclerView recyclerCooper;
    @BindView(R2.id.tw_cooper)
    TwinklingRefreshLayout twCooper;
    /**
     * The adapter draws from this list by reference. A clear load replaces it and a load-more
     * appends to it, so an append needs an earlier clear load to have created it.
     */
    List<More.ResultBean.NewsBean.NewsListBean> newsList;
    CommonAdapterRc<More.ResultBean.NewsBean.NewsListBean> newsAdapter;
    /**
     * The RecyclerView holds this wrapper rather than newsAdapter, so the empty layout shows when
     * the list has no rows; it is also what Error_Tip receives.
     */
    EmptyWrapper searchWrapper;
    /**
     * Zero-based page index: refresh and submit reset it to 0, load-more adds 1, and a failed
     * load-more takes 1 back.
     */
    int page = 0;
    /**
     * Updated on every text change, so a submit or a later pull-to-refresh always searches the
     * latest typed text.
     */
    String keyword = "";
    BaseToast toast;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_more, 1);
        ButterKnife.bind(this);
        // All of the setup below, including the first request, runs only when getIntent() returns
        // non-null.
        intent = getIntent();
        if (intent != null) {
            parentId = intent.getStringExtra(IntentKeys.parentViewItemIdKey);
            title = intent.getStringExtra(IntentKeys.titleKey);
            SetTitle(title);
            setupSearchView();
            initView();
            // Typing only stores the text in keyword; a search runs on submit, which restarts at
            // page 0 and replaces the list. Returning false leaves the SearchView's default
            // handling in place.
            cdSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    page = 0;
                    requestNews(true, page, keyword, 0);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    keyword = newText;
                    return false;
                }
            });
        }
    }

    void initView() {
        // The toast is created before any request, because the response callbacks use it.
        toast = BaseToast.createToastConfig();
        recyclerCooper.setLayoutManager(new LinearLayoutManager(this));
        recyclerCooper.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.diver));
        recyclerCooper.addItemDecoration(decoration);
        recyclerCooper.setItemAnimator(new DefaultItemAnimator());
        twCooper.setHeaderView(new SinaRefreshView(this));
        twCooper.setEnableOverScroll(false);
        // onRefresh() resets to page 0 and replaces the list; onLoadMore() moves to the next page
        // and appends. Both pass isLoad 0, so an empty page shows the "no data" toast.
        twCooper.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 0;
                requestNews(true, page, keyword, 0);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page += 1;
                requestNews(false, page, keyword, 0);
            }
        });
        // The first load asks for page 0 and replaces the list with isLoad 1. If that page is
        // empty, the no-data branch is skipped and an empty list is built, which EmptyWrapper
        // shows as its empty layout.
        requestNews(true, page, keyword, 1);
    }

    // clear: replace the list instead of appending; isLoad == 1 only for the first load, which shows no "no data" toast
    void requestNews(final boolean clear, int page, String keyword, final int isLoad) {
        // keys[i] pairs with values[i]. For page 2 and keyword "a" the values are NewCenter_type,
        // parentId, "2", "8" and "a", where 8 is the page size.
        String[] keys = {"buzType", "parentViewItemId", "pagenum", "pagerows", "keyword"};
        String[] values = {API_URL.NewCenter_type, parentId + "", page + "", "8", keyword};
        HttpRequest.RequestData(this, 0, API_URL.CenterDynamic, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String data) {
                // The JSON reply is parsed into More; the first result's news block holds this
                // page's items and the overall total.
                More more = GsonUtil.gson().fromJson(data, More.class);
                if (more != null && more.getRecode() != null && more.getRecode().equals(Error_Tip.SUCCESS) && more.getResult() != null && more.getResult().size() > 0) {
                    List<More.ResultBean.NewsBean.NewsListBean> list = more.getResult().get(0).getNews().getNewsList();
                    if (list.size() == 0 && isLoad == 0) {
                        toast.ToastShow(MoreActivity.this, "没有查到相关数据");
                        // finishRefreshing() is used for replacing requests and finishLoadmore() for
                        // appending ones, as in the non-empty branches below.
                        if (clear) {
                            twCooper.finishRefreshing();
                        } else {
                            twCooper.finishLoadmore();
                        }
                        return;
                    } else {
                        if (clear) {
                            twCooper.finishRefreshing();
                            // A new list and a new adapter are built, so rows from earlier pages
                            // or earlier searches are dropped.
                            newsList = new ArrayList<>();
                            newsList.addAll(list);
                            newsAdapter = new CommonAdapterRc<More.ResultBean.NewsBean.NewsListBean>(MoreActivity.this, R.layout.rc_item, newsList) {

                                @Override
                                protected void convert(ViewHolder holder, final More.ResultBean.NewsBean.NewsListBean newsBean, final int position) {
                                    bindItem(holder, newsBean, position);
                                }

                                protected void bindItem(ViewHolder holder, final More.ResultBean.NewsBean.NewsListBean bean, final int position) {
                                    holder.setText(R.id.rc_item_title, bean.getTitle());
                                    holder.setText(R.id.rc_item_content, bean.getIntroduction());
                                    holder.setText(R.id.rc_item_time, bean.getDatecreated());
                                    ImageView img = holder.getView(R.id.rc_item_imag);
                                    LoaderManager.getLoader().loadNet(img, bean.getImage(), new ILoader.Options(R.mipmap.refresh_loading01, R.drawable.login_logo));
                                    RelativeLayout layout = holder.getView(R.id.item_re);
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(MoreActivity.this, AllDetailActivity.class);
                                            intent.putExtra(IntentKeys.titleIdKey, bean.getSeqno() + "");
                                            intent.putExtra(IntentKeys.titleKey, getString(R.string.center_tabb));
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            searchWrapper = new EmptyWrapper(newsAdapter);
                            searchWrapper.setEmptyView(R.layout.kongview);
                            recyclerCooper.setAdapter(searchWrapper);
                        } else {
                            // Each item is added to newsList, which the adapter shares, and the
                            // wrapper is then told to redraw.
                            for (int i = 0; i < list.size(); i++) {
                                newsList.add(list.get(i));
                                searchWrapper.notifyDataSetChanged();
                            }
                            twCooper.finishLoadmore();
                        }
                        // Logs the server total and the current list size under the tag "wxs".
                        Log.v("wxs", more.getResult().get(0).getNews().getTotal() + "");
                        Log.v("wxs", newsList.size() + "");
                        // stop loading more once every item has been fetched
                        if (newsList.size() >= more.getResult().get(0).getNews().getTotal()) {
                            // Example: with a total of 20 and pages of 8, the size goes 8, 16, 20,
                            // and at 20 load-more is turned off.
                            twCooper.setEnableLoadmore(false);
                        } else {
                            twCooper.setEnableLoadmore(true);
                        }
                    }
                } else {
                    // A non-success code or empty result goes to Error_Tip.SetError with the
                    // current wrapper, the clear flag, and the server's msg and code. A failed
                    // load-more gives its page back.
                    if (!clear) MoreActivity.this.page--;
                    // When parsing yields null, both the message and the code are passed as null.
                    Error_Tip.SetError(MoreActivity.this, clear, twCooper, searchWrapper, recyclerCooper, toast, more == null ? null : more.getMsg(), more == null ? null : more.getRecode());
                }
            }
        });
    }

    /**
     * setBackground needs API 16, so this method and onCreate are marked for JELLY_BEAN.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void setupSearchView() {
        // Removes the default backgrounds of the appcompat search plate and submit area.
        cdSearch.findViewById(android.support.v7.appcompat.R.id.search_plate).setBackground(null);
        cdSearch.findViewById(android.support.v7.appcompat.R.id.submit_area).setBackground(null);
        // The search view starts collapsed to its icon.
        cdSearch.setIconified(true);
        if (cdSearch == null) return;
        TextView textView = cdSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // setTextSize(float) takes scaled pixels, so the query text is 16sp.
        textView.setTextSize(16);
        // Tapping anywhere in the surrounding row expands the search view, but only when it is
        // iconified by default.
        cdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cdSearch.isIconfiedByDefault()) {
                    cdSearch.setIconified(false);

                }
            }
        });
        // Focus changes drive setSearchExpanded, so the hint shows only while the query field has
        // no focus.
        cdSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setSearchExpanded(hasFocus);
            }
        });
    }

    // the search view fills the row and hides the hint while it has focus
    void setSearchExpanded(boolean isExpanded) {
        if (isExpanded) {
            cdHint.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            cdSearch.setLayoutParams(params);
        } else {
            // When focus is lost, the view shrinks back to its content width and the hint
            // reappears.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            cdSearch.setLayoutParams(params);
            cdHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MoreActivity_ViewBinding routes search-view taps here; the body is empty, so these taps do
     * nothing more.
     */
    @OnClick(R2.id.cd_search)
    public void onClick() {
    }
}
