/*
 * Lists cooperating projects page by page from a POST to API_URL.URL_Cooper, with pull-to-refresh,
 * load-more and a keyword search. The first load, refresh and search submit all call loadData with
 * refresh true and page 0, which rebuilds the result list, the adapter and its EmptyWrapper.
 * Load-more requests the next page and appends it to the same list. The keyword follows the search
 * text as it changes and goes out as projectname on the next request. Tapping a row that has more
 * than seven entries opens CooperDetailActivity with that row's bean, and load-more stays enabled
 * only while fewer rows are held than the reported total.
 */
package com.melriza.lib_where;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;
import com.melriza.lib_base.refresh.SimpleRefreshListener;
import com.melriza.lib_base.refresh.header.SinaRefreshView;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_where.classpager.Cooper;

import java.util.ArrayList;
import java.util.List;

/*
* 合作楼盘
* */
public class CooperDeveActivity extends BASEActivity {


    BaseToast toast;
    @BindView(R2.id.tw_cooper)
    TwinklingRefreshLayout twCooper;
    @BindView(R2.id.recycler_cooper)
    RecyclerView recyclerCooper;
    @BindView(R2.id.cd_ll)
    LinearLayout cdLl;
    @BindView(R2.id.cd_search)
    SearchView cdSearch;
    @BindView(R2.id.cd_hint)
    TextView cdHint;
    /**
     * Zero-based page number sent as pagenum. Refresh and search reset it to 0, and load-more
     * increases it by one, and a failed load-more takes it back.
     */
    int pageIndex = 0;
    /**
     * Current search text, kept by onQueryTextChange and sent as projectname; starts empty, so the
     * first load asks for all projects.
     */
    String keyword = "";
    /**
     * Wraps the adapter so that R.layout.kongview shows when the list is empty. It is rebuilt on
     * each successful refresh, is null before the first one, and is handed to Error_Tip.SetError
     * on failure.
     */
    EmptyWrapper emptyWrapper;

    CommonAdapterRc<Cooper.ResultBean> adapter;
    /**
     * Backing list of the adapter: a refresh replaces it and load-more appends to it.
     */
    List<Cooper.ResultBean> results;

    /**
     * Marked for API 16 because initSearch calls View.setBackground.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetTitle("合作楼盘");
        BaseSetContentView(R.layout.activity_cooper_deve, 1);
        ButterKnife.bind(this);
        // initSearch runs before initViews, and initViews starts the first request.
        initSearch();
        initViews();
        cdSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit ignores the query argument and sends keyword, which onQueryTextChange has
                // already set to the current text.
                Log.v("wxs", query + "***");
                pageIndex = 0;
                // Mode 0, so a search with no match shows a toast and leaves the previous results
                // on screen.
                loadData(true, pageIndex, keyword, 0);
                // Returning false lets the SearchView carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.v("wxs", newText);
                keyword = newText;
                return false;
            }
        });
    }

    void initViews() {
        toast = BaseToast.createToastConfig();

        recyclerCooper.setLayoutManager(new LinearLayoutManager(this));
        recyclerCooper.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.diver));
        recyclerCooper.addItemDecoration(divider);
        recyclerCooper.setItemAnimator(new DefaultItemAnimator());

        // Uses SinaRefreshView as the pull-to-refresh header.
        twCooper.setHeaderView(new SinaRefreshView(this));
        twCooper.setEnableOverScroll(false);
        twCooper.setOnRefreshListener(new SimpleRefreshListener() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageIndex = 0;
                loadData(true, pageIndex, keyword, 0);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page advances before the request; loadData's failure branch takes it back,
                // so the next load-more asks for the same page again.
                pageIndex++;
                loadData(false, pageIndex, keyword, 0);
            }
        });
        // The first load uses mode 1, so an empty first page builds an empty list for the
        // EmptyWrapper instead of only showing a toast. Load-more stays off until a load has
        // built that list.
        twCooper.setEnableLoadmore(false);
        loadData(true, pageIndex, keyword, 1);
    }

    /**
     * Posts six keys and values in matching order, with pageindex as pagenum and a fixed page size
     * of 10. refresh decides whether the response replaces the list or is appended to it. Mode 0
     * stops on an empty page after a toast, while mode 1 lets an empty page through to build an
     * empty list for the EmptyWrapper.
     */
    void loadData(final boolean refresh, int pageindex, String keyword, final int mode) {
        String[] keys = {"userId", "buzType", "instcode", "projectname", "pagenum", "pagerows"};
        // userId comes from PrefsUtil under "UserID" with an empty default, and instcode is always
        // sent empty.
        String[] values = {(String) PrefsUtil.getValue(this, "UserID", ""), API_URL.Type_Coor, "", keyword, pageindex + "", "10"};
        HttpRequest.RequestData(this, HttpRequest.POST, API_URL.URL_Cooper, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                Log.v("wxs", result);
                Cooper cooper = GsonUtil.gson().fromJson(result, Cooper.class);
                // The response counts as a success only when it parses, its recode equals
                // Error_Tip.SUCCESS and its result list is present; every other case goes to the
                // error branch.
                if (cooper != null && cooper.getRecode() != null && cooper.getRecode().equals(Error_Tip.SUCCESS)
                        && cooper.getResult() != null) {
                    final List<Cooper.ResultBean> datas = cooper.getResult();
                    // An empty page in mode 0 only stops the spinner that started the call,
                    // leaving the list and the load-more state as they were.
                    if (datas.size() == 0 && mode == 0) {
                        toast.ToastShow(CooperDeveActivity.this, "没有查到相关数据");
                        if (refresh) {
                            twCooper.finishRefreshing();
                        } else {
                            twCooper.finishLoadmore();
                        }
                        return;
                    }
                    if (refresh) {
                        twCooper.finishRefreshing();
                        // A fresh list, adapter and wrapper are built on each refresh, so earlier
                        // pages are dropped.
                        results = new ArrayList<Cooper.ResultBean>();
                        results.addAll(datas);
                        adapter = new CommonAdapterRc(CooperDeveActivity.this, R.layout.cooper_item, results) {
                            @Override
                            protected void convert(ViewHolder holder, Object t, int position) {
                                bindItem(holder, (Cooper.ResultBean) t, position);
                            }

                            protected void bindItem(ViewHolder holder, final Cooper.ResultBean item, int position) {
                                // Only rows with more than seven entries are bound: the title is
                                // entry 5's info and the detail is entry 1's info after a label.
                                if (item.getList().size() > 7) {
                                    holder.setText(R.id.cooper_item_title, item.getList().get(5).getInfo());
                                    holder.setText(R.id.cooper_item_detail, "开发商:" + item.getList().get(1).getInfo());
                                    LinearLayout layout = holder.getView(R.id.ll_all);
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(CooperDeveActivity.this, CooperDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The whole row bean is passed on, and
                                            // CooperDetailActivity picks its own entries from it.
                                            bundle.putSerializable(IntentKeys.cooperKey, item);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        };
                        emptyWrapper = new EmptyWrapper<>(adapter);
                        emptyWrapper.setEmptyView(R.layout.kongview);
                        recyclerCooper.setAdapter(emptyWrapper);
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            results.add(datas.get(i));
                            adapter.notifyDataSetChanged();
                        }
                        twCooper.finishLoadmore();
                    }

                    // With a total of 23, for example, pages 0 and 1 give 20 rows and load-more
                    // stays on, then page 2 brings the count to 23 and turns it off.
                    if (results.size() >= cooper.getTotal()) {
                        twCooper.setEnableLoadmore(false);
                    } else {
                        twCooper.setEnableLoadmore(true);
                    }
                } else {
                    // Undoes the increment made by onLoadMore. The message and recode are passed
                    // as null when the response did not parse.
                    if (!refresh) pageIndex--;
                    Error_Tip.SetError(CooperDeveActivity.this, refresh, twCooper, emptyWrapper, recyclerCooper, toast, cooper == null ? null : cooper.getMsg(), cooper == null ? null : cooper.getRecode());
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void initSearch() {
        cdSearch.findViewById(android.support.v7.appcompat.R.id.search_plate).setBackground(null);//设置去掉底部线条
        cdSearch.findViewById(android.support.v7.appcompat.R.id.submit_area).setBackground(null);
        // The search view starts collapsed to its icon.
        cdSearch.setIconified(true);
        if (cdSearch == null) return;
        TextView tv = cdSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        tv.setTextSize(16);

        // A tap on the surrounding layout expands the search view when it collapses by default.
        cdLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cdSearch.isIconfiedByDefault()) {
                    cdSearch.setIconified(false);
                }
            }
        });
        cdSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onSearchFocusChanged(hasFocus);
            }
        });
    }

    /**
     * With focus, the search view fills the row and the hint hides; when focus leaves, the view
     * shrinks to its content width and the hint shows again.
     */
    void onSearchFocusChanged(boolean hasFocus) {
        int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;
        int MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT;

        if (hasFocus) {
            cdHint.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            cdSearch.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
            cdSearch.setLayoutParams(lp);
            cdHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view binding calls this on cd_search clicks, and it does nothing.
     */
    @OnClick({R2.id.cd_search})
    public void onClick() {
    }

}
