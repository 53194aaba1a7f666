/*
 * Shows two news sections, each in its own recycler, filled from a single request for page 0 with
 * 3 rows. The first result entry fills frgRecycler and the second fills frgRecyclerA. bindSection
 * wraps each section's item adapter in a header, with the section title and a link to
 * MoreActivity, and then in an empty-view wrapper. There is no refresh or paging, so loadData runs
 * once per view creation from setupViews.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melriza.center_dynamic.MoreActivity;
import com.melriza.center_dynamic.R;
import com.melriza.center_dynamic.R2;
import com.melriza.center_dynamic.classPage.DataEntity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.HeaderAndFooterWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.AllDetailActivity;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.loader.ILoader;
import com.melriza.lib_http.loader.LoaderManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentB extends Fragment {

    @BindView(R2.id.frg_recycler)
    RecyclerView frgRecycler;
    @BindView(R2.id.frg_recycler_a)
    RecyclerView frgRecyclerA;
    Unbinder unbinder;
    BaseToast toast;
    /**
     * Set by each bindSection call, so after both sections are bound it holds the second section's
     * wrapper. It is null until the first bind.
     */
    EmptyWrapper emptyWrapper;
    /**
     * Items of the first and second result sections. Both lists are recreated on each loadData.
     */
    List<DataEntity.ResultBean.NewsBean.NewsListBean> firstNewsList;
    List<DataEntity.ResultBean.NewsBean.NewsListBean> secondNewsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_b, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * Both recyclers get the same vertical list layout, default animator and divider drawable.
     */
    void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diver));
        recyclerView.addItemDecoration(divider);
    }

    void setupViews() {
        toast = BaseToast.createToastConfig();
        setupRecycler(frgRecycler);
        setupRecycler(frgRecyclerA);
        loadData();
    }

    void loadData() {
        // New lists on every load keep a repeated call from stacking items onto earlier ones.
        firstNewsList = new ArrayList<>();
        secondNewsList = new ArrayList<>();
        String[] keys = {"buzType", "parentViewItemId", "pagenum", "pagerows"};
        String[] vals = {API_URL.NewCenter_type, API_URL.NewsCenter_B + "", 0 + "", 3 + ""};
        HttpRequest.RequestDataNofresh(getContext(), 0, API_URL.CenterDynamic, keys, vals, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                // The view may be gone by the time the reply arrives.
                if (frgRecycler == null) return;
                DataEntity entity = GsonUtil.gson().fromJson(json, DataEntity.class);
                if (entity != null && entity.getResult() != null && entity.getRecode() != null && entity.getRecode().equals(Error_Tip.SUCCESS)) {
                    // With fewer than two result entries nothing is bound and no error is shown,
                    // since this is still the success branch.
                    if (entity.getResult().size() > 1) {
                        firstNewsList.addAll(entity.getResult().get(0).getNews().getNewsList());
                        secondNewsList.addAll(entity.getResult().get(1).getNews().getNewsList());
                        bindSection(frgRecycler, entity.getResult().get(0), firstNewsList);
                        bindSection(frgRecyclerA, entity.getResult().get(1), secondNewsList);
                    }
                } else {
                    // The same JSON is parsed again as Error_tip for the handler, together with
                    // the current emptyWrapper field and the first recycler.
                    Error_Tip.SetError(emptyWrapper, frgRecycler,GsonUtil.gson().fromJson(json,Error_tip.class));
                }
            }
        });
    }

    /**
     * Builds the item adapter for one section and wraps it, first in a header wrapper and then in
     * an empty wrapper, so the recycler ends up holding the empty wrapper around the header
     * wrapper around the items.
     */
    void bindSection(RecyclerView recyclerView, final DataEntity.ResultBean resultBean, List<DataEntity.ResultBean.NewsBean.NewsListBean> newsListBeanList) {
        CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean> adapter = new CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean>
                (getContext(), R.layout.rc_item, newsListBeanList) {
            @Override
            protected void convert(ViewHolder holder, DataEntity.ResultBean.NewsBean.NewsListBean newsListBean, int position) {
                bindItem(holder, newsListBean, position);

            }

            protected void bindItem(ViewHolder holder, final DataEntity.ResultBean.NewsBean.NewsListBean bean, int position) {
                holder.setText(R.id.rc_item_title, bean.getTitle());
                holder.setText(R.id.rc_item_content, bean.getIntroduction());
                holder.setText(R.id.rc_item_time, bean.getDatecreated());
                ImageView imageView = holder.getView(R.id.rc_item_imag);
                LoaderManager.getLoader().loadNet(imageView, bean.getImage()
                        , new ILoader.Options(R.mipmap.refresh_loading01, R.drawable.login_logo));
                RelativeLayout rl = holder.getView(R.id.item_re);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AllDetailActivity.class);
                        intent.putExtra(IntentKeys.titleIdKey, bean.getSeqno() + "");
                        intent.putExtra(IntentKeys.titleKey, getString(R.string.center_tabb));
                        startActivity(intent);
                    }
                });
            }
        };

        HeaderAndFooterWrapper headerAdapter = new HeaderAndFooterWrapper(adapter);
        // Inflated with no parent because the header wrapper places the view itself.
        View itemHeader = LayoutInflater.from(getContext()).inflate(R.layout.frg_item_header, null);
        LinearLayout header_item_all = itemHeader.findViewById(R.id.header_item_all);
        TextView header_item_title = itemHeader.findViewById(R.id.header_item_title);
        header_item_title.setText(resultBean.getItemVal() + "                                                                                              ");
        header_item_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreActivity.class);
                // MoreActivity receives the section's item id and its title, taken from the result
                // entry captured by this call.
                intent.putExtra(IntentKeys.parentViewItemIdKey, resultBean.getItemId());
                intent.putExtra(IntentKeys.titleKey, resultBean.getItemVal());
                startActivity(intent);
            }
        });
        headerAdapter.addHeaderView(itemHeader);
        recyclerView.setAdapter(headerAdapter);
        emptyWrapper = new EmptyWrapper<>(headerAdapter);
        emptyWrapper.setEmptyView(R.layout.kongview);
        // This adapter replaces the header wrapper set two lines earlier, so the empty view can
        // cover the section.
        recyclerView.setAdapter(emptyWrapper);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both recycler fields, which the load callback checks before touching the
        // views.
        unbinder.unbind();
    }
}
