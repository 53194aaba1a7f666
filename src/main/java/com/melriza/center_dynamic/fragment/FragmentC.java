/*
 * Shows three news sections from one server request, each in its own vertical list with a tappable
 * header. onCreateView binds the three RecyclerViews and calls initViews. initViews styles each
 * list the same way and then calls loadData. On a successful reply, the first three result entries
 * fill newsList, newsListA and newsListB. setupSection then gives each list an adapter chain of
 * item adapter, header wrapper and empty wrapper. Tapping an item opens AllDetailActivity with its
 * seqno, and tapping a header opens MoreActivity for that section.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FragmentC extends Fragment {

    @BindView(R2.id.frg_recycler)
    RecyclerView frgRecycler;
    @BindView(R2.id.frg_recycler_a)
    RecyclerView frgRecyclerA;
    @BindView(R2.id.frg_recycler_b)
    RecyclerView frgRecyclerB;
    Unbinder unbinder;

    BaseToast toast;

    /**
     * Backing lists for the three sections, created in loadData and handed by reference to the
     * adapters built in setupSection.
     */
    List<DataEntity.ResultBean.NewsBean.NewsListBean> newsList;
    List<DataEntity.ResultBean.NewsBean.NewsListBean> newsListA;
    List<DataEntity.ResultBean.NewsBean.NewsListBean> newsListB;

    /**
     * Overwritten by each setupSection call, so after a successful load it refers to the wrapper
     * shown in frgRecyclerB, the last section built.
     */
    EmptyWrapper emptyWrapper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c, container, false);
        // Kept so onDestroyView can clear the bound fields when the view goes away.
        unbinder = ButterKnife.bind(this, view);

        // Runs after bind because initViews reads the bound RecyclerView fields, which are still
        // null before it.
        initViews();
        return view;
    }

    void initViews() {
        toast= BaseToast.createToastConfig();
        setupRecycler(frgRecycler);
        setupRecycler(frgRecyclerA);
        setupRecycler(frgRecyclerB);

        loadData();
    }

    /**
     * Each list gets its own LinearLayoutManager and divider, because a layout manager can be
     * attached to only one RecyclerView at a time.
     */
    void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the divider's default drawable with R.drawable.diver.
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diver));
        recyclerView.addItemDecoration(divider);
    }


    /**
     * Sends the single request that serves all three sections; the lists are created fresh here so
     * the reply appends to empty lists.
     */
    void loadData() {
        newsList = new ArrayList<>();
        newsListA = new ArrayList<>();
        newsListB = new ArrayList<>();

        String[] key = {"buzType", "parentViewItemId", "pagenum", "pagerows"};
        // Paired by index with key, so parentViewItemId gets NewsCenter_C turned into a String,
        // and the request asks for pagenum 0 with pagerows 3.
        String[] value = {API_URL.NewCenter_type, API_URL.NewsCenter_C + "", "0", "3"};

        HttpRequest.RequestDataNofresh(getContext(), 0, API_URL.CenterDynamic, key, value, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String json) {
                // The view may be gone by the time the reply arrives.
                if (frgRecycler == null) return;
                Log.v("wxs", "BB::" + json);
                DataEntity dataEntity = GsonUtil.gson().fromJson(json, DataEntity.class);
                // Success needs every check to pass: a parsed entity, a non-null result and
                // recode, and a recode equal to Error_Tip.SUCCESS; any failing check goes to the
                // else branch.
                if (dataEntity != null && dataEntity.getResult() != null && dataEntity.getRecode() != null && dataEntity.getRecode().equals(Error_Tip.SUCCESS)) {
                    // At least three entries are needed. Entries 0, 1 and 2 feed frgRecycler,
                    // frgRecyclerA and frgRecyclerB, and further entries are ignored. A success
                    // with fewer than three shows nothing and reports no error.
                    if (dataEntity.getResult().size() > 2) {

                        // The lists are filled before setupSection builds the adapters, so each
                        // adapter starts with its full list and needs no change notification.
                        newsList.addAll(dataEntity.getResult().get(0).getNews().getNewsList());
                        newsListA.addAll(dataEntity.getResult().get(1).getNews().getNewsList());
                        newsListB.addAll(dataEntity.getResult().get(2).getNews().getNewsList());

                        setupSection(frgRecycler, dataEntity.getResult().get(0), newsList);
                        setupSection(frgRecyclerA, dataEntity.getResult().get(1), newsListA);
                        setupSection(frgRecyclerB, dataEntity.getResult().get(2), newsListB);
                    }
                } else {
                    // The same reply text is parsed a second time, as Error_tip, to carry the
                    // error details.
                    Error_Tip.SetError(emptyWrapper, frgRecycler, GsonUtil.gson().fromJson(json, Error_tip.class));
                }
            }
        });
    }


    /**
     * 资讯列表-列表
     */
    void setupSection(RecyclerView recyclerView, final DataEntity.ResultBean result, List<DataEntity.ResultBean.NewsBean.NewsListBean> newsListBeans) {
        // Builds the adapter chain for one section. CommonAdapterRc draws each news item from
        // newsListBeans, HeaderAndFooterWrapper puts the section header above them, and
        // EmptyWrapper wraps both with the kongview layout as its empty view.
        CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean> commonAdapter = new CommonAdapterRc<DataEntity.ResultBean.NewsBean.NewsListBean>(getContext(), R.layout.rc_item, newsListBeans) {

            @Override
            protected void convert(ViewHolder holder, DataEntity.ResultBean.NewsBean.NewsListBean item, int position) {
                // Every row is delegated to bindItem, which fills the three texts, starts the
                // image load and sets the row's click handler.
                bindItem(holder,item,position);
            }

            protected void bindItem(ViewHolder viewHolder, final DataEntity.ResultBean.NewsBean.NewsListBean bean, int position) {
                viewHolder.setText(R.id.rc_item_title, bean.getTitle());
                viewHolder.setText(R.id.rc_item_content, bean.getIntroduction());
                viewHolder.setText(R.id.rc_item_time, bean.getDatecreated());

                // 图片及监听
                ImageView messImage = viewHolder.getView(R.id.rc_item_imag);
                LoaderManager.getLoader().loadNet(messImage, bean.getImage(), new ILoader.Options(R.mipmap.refresh_loading01, R.drawable.login_logo));
                viewHolder.getView(R.id.item_re).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AllDetailActivity.class);
                        // seqno is appended to an empty string so it travels as a String extra.
                        intent.putExtra(IntentKeys.titleIdKey, bean.getSeqno() + "");
                        // The detail screen's title is the fixed center_tabb string, not the
                        // item's own title.
                        intent.putExtra(IntentKeys.titleKey, getString(R.string.center_tabb));
                        startActivity(intent);
                    }
                });
            }
        };

        HeaderAndFooterWrapper<DataEntity.ResultBean.NewsBean.NewsListBean> headerAndFooterWrapper = new HeaderAndFooterWrapper<>(commonAdapter);
        // Inflated with no parent, so the layout attributes on the header's root element are not
        // turned into layout params here.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.frg_item_header, null);
        LinearLayout header_all = header.findViewById(R.id.header_item_all);
        TextView header_title = header.findViewById(R.id.header_item_title);
        header_title.setText(result.getItemVal() + "                                                                                              ");
        header_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreActivity.class);
                // result is final so this listener can read the section's itemId and itemVal.
                // MoreActivity gets the id under parentViewItemIdKey and the section name as its
                // title.
                intent.putExtra(IntentKeys.parentViewItemIdKey, result.getItemId());
                intent.putExtra(IntentKeys.titleKey, result.getItemVal());
                startActivity(intent);
            }
        });
        headerAndFooterWrapper.addHeaderView(header);
        recyclerView.setAdapter(headerAndFooterWrapper);

        // The list finally shows this EmptyWrapper, which delegates to the HeaderAndFooterWrapper
        // and replaces it as the adapter set two lines above.
        emptyWrapper = new EmptyWrapper(headerAndFooterWrapper);
        emptyWrapper.setEmptyView(R.layout.kongview);
        recyclerView.setAdapter(emptyWrapper);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the three RecyclerView fields to null, which is what the reply callback's
        // frgRecycler check relies on.
        unbinder.unbind();
    }
}
