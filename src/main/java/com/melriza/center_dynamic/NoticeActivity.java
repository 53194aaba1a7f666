/*
 * Shows the notice list under a fixed title, loading pages of 7 for the MessCenter type and the
 * MessCenter_A parent id into a RecyclerView inside a pull-to-refresh layout. onCreate binds the
 * views and calls initView, which sets up the list and the refresh callbacks and then starts a
 * refresh. Every load then runs through requestNotices, whose isClear flag chooses between
 * building a new adapter and appending to newsList. The page field is shared by the refresh
 * callbacks and the failure path, and tapping a row opens AllDetailActivity with that item's
 * seqno.
 */
package com.melriza.center_dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.center_dynamic.classPage.DataEntity;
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

public class NoticeActivity extends BASEActivity {

    @BindView(R2.id.frg_recycler)
    RecyclerView frgRecycler;
    @BindView(R2.id.center_tw)
    TwinklingRefreshLayout centerTw;
    CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean> newsAdapter;
    /**
     * The adapter shares this list by reference, so appending to it and notifying the adapter is
     * enough to show new rows.
     */
    List<DataEntity.ResultBean.NewsBean.NewsListBean> newsList;
    /**
     * Zero-based page index: refresh resets it, load-more adds 1, and a failed load-more takes 1
     * back.
     */
    int page = 0;
    /**
     * The RecyclerView holds this wrapper, which shows the empty layout when newsList is empty; it
     * is also passed to Error_Tip.
     */
    EmptyWrapper adapterWrapper;
    BaseToast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.fragment_a, 1);
        SetTitle("通知公告");
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        toast = BaseToast.createToastConfig();
        frgRecycler.setLayoutManager(new LinearLayoutManager(this));
        frgRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.diver));
        frgRecycler.addItemDecoration(decoration);
        frgRecycler.setItemAnimator(new DefaultItemAnimator());
        centerTw.setHeaderView(new SinaRefreshView(this));
        centerTw.setEnableOverScroll(false);
        // onRefresh() resets to page 0 and replaces the list; onLoadMore() moves to the next page
        // and appends.
        centerTw.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 0;
                requestNotices(true, page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                requestNotices(false, page);
            }
        });
        // triggers the first refresh, which loads page 0
        centerTw.startRefresh();
    }

    /**
     * isClear is true for refresh (page 0, rebuild the list) and false for load-more (append).
     */
    void requestNotices(final boolean isClear, int page) {
        String[] keys = {"buzType", "parentViewItemId", "pagenum", "pagerows"};
        // keys[i] pairs with values[i]; for page 3 the values are MessCenter, MessCenter_A, "3"
        // and "7", where 7 is the page size.
        String[] values = {API_URL.MessCenter, API_URL.MessCenter_A + "", page + "", "7"};
        HttpRequest.RequestDataNofresh(this, 1, API_URL.CenterDynamic, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String data) {
                DataEntity entity = GsonUtil.gson().fromJson(data, DataEntity.class);
                // Every step down to the first result's news block is checked before use. There is
                // no separate empty-page toast here, so an empty refresh simply shows the empty
                // layout.
                if (entity != null && entity.getRecode() != null && entity.getRecode().equals(Error_Tip.SUCCESS) && entity.getResult() != null && entity.getResult().size() != 0 && entity.getResult().get(0) != null && entity.getResult().get(0).getNews() != null) {
                    List<DataEntity.ResultBean.NewsBean.NewsListBean> list = entity.getResult().get(0).getNews().getNewsList();
                    DataEntity.ResultBean.NewsBean bean = entity.getResult().get(0).getNews();
                    if (isClear) {
                        centerTw.finishRefreshing();
                        // A fresh list and adapter replace the old ones, so a refresh drops every
                        // row loaded before it.
                        newsList = new ArrayList<>();
                        newsList.addAll(list);
                        newsAdapter = new CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean>(NoticeActivity.this, R.layout.rc_item, newsList) {

                            @Override
                            protected void convert(ViewHolder holder, DataEntity.ResultBean.NewsBean.NewsListBean newsBean, int position) {
                                bindItem(holder, newsBean, position);
                            }

                            protected void bindItem(ViewHolder holder, final DataEntity.ResultBean.NewsBean.NewsListBean newsBean, final int position) {
                                holder.setText(R.id.rc_item_title, newsBean.getTitle());
                                holder.setText(R.id.rc_item_content, newsBean.getIntroduction());
                                ImageView img = holder.getView(R.id.rc_item_imag);
                                LoaderManager.getLoader().loadNet(img, newsBean.getImage(), new ILoader.Options(R.mipmap.refresh_loading01, R.drawable.login_logo));
                                RelativeLayout layout = holder.getView(R.id.item_re);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(NoticeActivity.this, AllDetailActivity.class);
                                        intent.putExtra(IntentKeys.titleIdKey, newsBean.getSeqno() + "");
                                        intent.putExtra(IntentKeys.titleKey, getString(R.string.notic_title));
                                        startActivity(intent);
                                    }
                                });
                            }

                        };
                        adapterWrapper = new EmptyWrapper(newsAdapter);
                        adapterWrapper.setEmptyView(R.layout.kongview);
                        frgRecycler.setAdapter(adapterWrapper);
                    } else {
                        // Appended items go into the shared list, and newsAdapter itself is
                        // notified rather than the wrapper.
                        for (int i = 0; i < list.size(); i++) {
                            newsList.add(list.get(i));
                            newsAdapter.notifyDataSetChanged();
                        }
                        centerTw.finishLoadmore();
                    }
                    // stop loading more once every item has been fetched
                    if (newsList.size() >= bean.getTotal()) {
                        // Example: with a total of 15 and pages of 7, the size goes 7, 14, 15, and
                        // at 15 load-more is turned off.
                        centerTw.setEnableLoadmore(false);
                    } else {
                        centerTw.setEnableLoadmore(true);
                    }
                } else {
                    // On failure, the current wrapper, recycler, toast and isClear are handed to
                    // Error_Tip.SetError. A failed load-more gives its page back.
                    if (!isClear) NoticeActivity.this.page--;
                    Error_Tip.SetError(NoticeActivity.this, isClear, centerTw, adapterWrapper, frgRecycler, toast, entity == null ? null : entity.getMsg(), entity == null ? null : entity.getRecode());
                }
            }
        });
    }


}
