/*
 * Shows a paged news list with pull-to-refresh and load-more. setupViews configures the recycler
 * and refresh layout, and its listener turns each gesture into a loadData call. A refresh request
 * rebuilds the list, adapter and empty wrapper; a load-more request appends to them. The fields
 * pageIndex, newsList, adapter and emptyWrapper are shared across callbacks, so load-more needs an
 * earlier successful refresh to have created newsList and emptyWrapper. Load-more stays enabled
 * only while fewer items are shown than the server's reported total.
 */
package com.melriza.center_dynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melriza.center_dynamic.R;
import com.melriza.center_dynamic.R2;
import com.melriza.center_dynamic.classPage.DataEntity;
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

public class FragmentA extends Fragment {

    @BindView(R2.id.frg_recycler)
    RecyclerView frgRecycler;
    @BindView(R2.id.center_tw)
    TwinklingRefreshLayout centerTw;
    Unbinder unbinder;
    BaseToast toast;
    /**
     * Zero-based page number sent as "pagenum". It is reset to 0 on refresh, incremented on
     * load-more, and decremented again when a load-more fails, so a retry asks for the same page.
     */
    int pageIndex = 0;
    EmptyWrapper emptyWrapper;
    /**
     * Backing list handed to the adapter. A refresh replaces it with a new list, and load-more
     * appends to the current one.
     */
    List<DataEntity.ResultBean.NewsBean.NewsListBean> newsList;
    CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_a, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    void setupViews() {
        toast = BaseToast.createToastConfig();
        frgRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        frgRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diver));
        frgRecycler.addItemDecoration(divider);
        //刷新布局
        centerTw.setHeaderView(new SinaRefreshView(getContext()));
        centerTw.setEnableOverScroll(false);
        centerTw.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting here keeps later load-more pages counting from the first page again.
                pageIndex = 0;
                loadData(true, pageIndex);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageIndex++;
                loadData(false, pageIndex);
            }
        });
        // Nothing in onCreateView calls loadData directly, so the first page load comes through
        // the refresh listener set above.
        centerTw.startRefresh();
    }

    /**
     * The pageIndex parameter shadows the field, so the failure path below reaches the field
     * through FragmentA.this. For example, pageIndex 2 requests the third page of seven rows.
     */
    void loadData(final boolean isRefresh, int pageIndex) {
        String[] keys = {"buzType", "parentViewItemId", "pagenum", "pagerows"};
        // Values pair with keys by index, so buzType, parentViewItemId, page number and a fixed
        // page size of 7 rows must stay in this order.
        String[] vals = {API_URL.NewCenter_type, API_URL.NewsCenter_A + "", pageIndex + "", 7 + ""};
        HttpRequest.RequestDataNofresh(getContext(), 0, API_URL.CenterDynamic, keys, vals, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                // The view may be gone by the time the reply arrives.
                if (centerTw == null) return;
                DataEntity entity = GsonUtil.gson().fromJson(json, DataEntity.class);
                // All of these must hold for success: a parsed entity, a success code, a non-empty
                // result list and a news block in its first entry. Anything else takes the error
                // branch.
                if (entity != null && entity.getRecode() != null && entity.getRecode().equals(Error_Tip.SUCCESS)
                        && entity.getResult() != null && entity.getResult().size() != 0 && entity.getResult().get(0).getNews() != null) {
                    List<DataEntity.ResultBean.NewsBean.NewsListBean> newsListBeenList = entity.getResult().get(0).getNews().getNewsList();
                    final DataEntity.ResultBean.NewsBean bean = entity.getResult().get(0).getNews();
                    // A refresh builds a new list and adapter, so items from earlier pages are
                    // dropped instead of mixed with the new first page.
                    if (isRefresh) {
                        centerTw.finishRefreshing();
                        newsList = new ArrayList<>();
                        newsList.addAll(newsListBeenList);
                        adapter = new CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean>(getContext(), R.layout.rc_item, newsList) {
                            @Override
                            protected void convert(ViewHolder holder, DataEntity.ResultBean.NewsBean.NewsListBean newsListBean, int position) {
                                bindItem(holder, newsListBean, position);

                            }

                            protected void bindItem(final ViewHolder holder, final DataEntity.ResultBean.NewsBean.NewsListBean bean, int position) {
                                holder.setText(R.id.rc_item_title, bean.getTitle());
                                holder.setText(R.id.rc_item_content, bean.getIntroduction());
                                holder.setText(R.id.rc_item_time, bean.getDatecreated());
                                ImageView imageView = holder.getView(R.id.rc_item_imag);
                                LoaderManager.getLoader().loadNet(imageView, bean.getImage()
                                        , new ILoader.Options(R.mipmap.ic_re_a, R.drawable.login_logo));
                                RelativeLayout rl = holder.getView(R.id.item_re);
                                rl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), AllDetailActivity.class);
                                        // The detail screen receives the item's seqno as a string,
                                        // plus this tab's title from resources.
                                        intent.putExtra(IntentKeys.titleIdKey, bean.getSeqno() + "");
                                        intent.putExtra(IntentKeys.titleKey, getString(R.string.center_taba));
                                        startActivity(intent);
                                    }
                                });
                            }
                        };
                        // The empty wrapper shows the kongview layout when the list has no items,
                        // and the recycler holds the wrapper rather than the raw adapter.
                        emptyWrapper = new EmptyWrapper<>(adapter);
                        emptyWrapper.setEmptyView(R.layout.kongview);
                        frgRecycler.setAdapter(emptyWrapper);
                    } else {
                        // Load-more writes into the newsList and emptyWrapper created by the last
                        // refresh, and notifies the wrapper so the recycler picks up the added
                        // rows.
                        for (int i = 0; i < newsListBeenList.size(); i++) {
                            newsList.add(newsListBeenList.get(i));
                            emptyWrapper.notifyDataSetChanged();
                        }
                        centerTw.finishLoadmore();
                    }
                    // For example, with a total of 20 and 7 rows per page, sizes of 7 and 14 keep
                    // load-more on. The third page brings the size to 20, which turns it off.
                    if (newsList.size() >= bean.getTotal()) {
                        centerTw.setEnableLoadmore(false);
                    } else {
                        centerTw.setEnableLoadmore(true);
                    }
                } else {
                    // Failures go to the shared handler with the refresh flag, the layout and the
                    // current empty wrapper. A failed load-more gives its page back.
                    if (!isRefresh) FragmentA.this.pageIndex--;
                    // If parsing produced no entity, null message and code are passed on, and the
                    // handler receives the layout and wrapper so it can end the spinner and show
                    // the empty state.
                    Error_Tip.SetError(getContext(), isRefresh, centerTw, emptyWrapper, frgRecycler, toast, entity == null ? null : entity.getMsg(), entity == null ? null : entity.getRecode());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is what the callback's null check on
        // centerTw detects.
        unbinder.unbind();
    }
}
