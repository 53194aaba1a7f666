/*
 * Shows a pull-to-refresh, pageable list of news titles for one of two columns, chosen by the
 * flagKey argument, and opens a detail screen when a row is tapped. onCreateView binds the views
 * and calls initView, which wires the refresh and load-more callbacks to loadNews and starts the
 * first refresh. loadNews requests one page of 10 items, then either rebuilds the list and adapter
 * or appends to them. Load more stays enabled only while fewer items are held than the server's
 * total. The page counter, list and adapter are fields shared by the listener and the request
 * callback.
 */
package com.melriza.lib_bus_qus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.refresh.SimpleRefreshListener;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;
import com.melriza.lib_base.refresh.header.SinaRefreshView;
import com.melriza.lib_bus_qus.R;
import com.melriza.lib_bus_qus.R2;
import com.melriza.lib_bus_qus.classPage.Bus_Guide;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.AllDetailActivity;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_A extends Fragment {
    Unbinder binder;
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.twink)
    TwinklingRefreshLayout twink;
    BaseToast toast;
    /**
     * Set on the RecyclerView by a successful refresh; it stays null until then, and that null is
     * what the error handler receives if the first refresh fails.
     */
    EmptyWrapper emptyWrapper;
    Bundle arguments;
    /**
     * Read from flagKey in initView. 1 or 2 picks the column requested and the detail title; a
     * missing key reads as 0, which picks neither.
     */
    int contentType;

    String buzType,parentViewItemId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment, container, false);
        // Must run before initView, because initView uses recycleView and twink, which this call
        // fills in.
        binder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    void initView(){
        // The fragment must be created with an arguments Bundle for this to work.
        arguments = getArguments();
        contentType = arguments.getInt(IntentKeys.flagKey);
        toast=BaseToast.createToastConfig();

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        twink.setHeaderView(new SinaRefreshView(getContext()));
        twink.setEnableOverScroll(false);
        twink.setOnRefreshListener(new SimpleRefreshListener(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum=0;
                loadNews(true,pageNum);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter moves forward before the request, and the failure branch moves it
                // back.
                pageNum++;
                loadNews(false,pageNum);
            }
        });
        twink.setEnableLoadmore(false);// 首次刷新成功后才能加载更多
        twink.startRefresh();// 触发刷新，加载第一页
    }

    /**
     * Zero-based page index sent as pagenum; a refresh resets it to 0.
     */
    int pageNum=0;
    List<Bus_Guide.ResultBean.NewsBean.NewsListBean> newsList;
    CommonAdapterRc<Bus_Guide.ResultBean.NewsBean.NewsListBean> adapter;
    /**
     * isRefresh decides whether the callback rebuilds or appends. The pageNum parameter is the
     * page to send, and it hides the field of the same name.
     */
    void loadNews(final boolean isRefresh, int pageNum) {
        // Any other content type leaves buzType and parentViewItemId as they were, which is null
        // before the first match. In that case parentViewItemId + "" sends the text "null".
        if (contentType==1){
            buzType= API_URL.Bus_Guide;// bus
            parentViewItemId = API_URL.Bus_Guide_A;//data
        }else if (contentType==2){
            buzType= API_URL.Bus_Guide;// bus
            parentViewItemId = API_URL.Question_A;//data
        }

        String[] strkey = new String[]{"buzType", "parentViewItemId", "pagenum", "pagerows"};
        // Page size is fixed at 10 rows, and numbers go as text, so page 2 sends "2".
        String[] strval = new String[]{buzType, parentViewItemId + "", pageNum + "", "10"};
        // Keys and values are paired by index, so both arrays must keep the same length and order.
        HttpRequest.RequestDataNofresh(getContext(), HttpRequest.GET, API_URL.CenterDynamic, strkey, strval, new HttpRequest.CallBackJson(){
            @Override
            public void CallBack(String json) {
                if (twink == null) return;//页面已关闭
                //数据请求结束
                Bus_Guide bus_qus = GsonUtil.gson().fromJson(json, Bus_Guide.class);
                // Only a SUCCESS code with a non-empty result, a non-null first result and news block
                // counts as data. Anything else goes to the error branch.
                if (null != bus_qus && null != bus_qus.getRecode() && bus_qus.getRecode().equals(Error_Tip.SUCCESS)
                        && null != bus_qus.getResult() && !bus_qus.getResult().isEmpty() && null != bus_qus.getResult().get(0)
                        && null!=bus_qus.getResult().get(0).getNews()) {
                    List<Bus_Guide.ResultBean.NewsBean.NewsListBean> newsListBeans = bus_qus.getResult().get(0).getNews().getNewsList();
                    Bus_Guide.ResultBean.NewsBean jsonNews = bus_qus.getResult().get(0).getNews();
                    //如果是刷新操作则关闭刷新控件并清楚集合数据重新添加
                    if (isRefresh){
                        twink.finishRefreshing();//关闭刷新头部
                        // Each successful refresh builds a new list, adapter and wrapper,
                        // replacing what earlier pages showed.
                        newsList = new ArrayList<>();
                        newsList.addAll(newsListBeans);
                        adapter = new CommonAdapterRc<Bus_Guide.ResultBean.NewsBean.NewsListBean>(getContext(),R.layout.rcc_item,newsList){
                            @Override
                            protected void convert(ViewHolder holder, Bus_Guide.ResultBean.NewsBean.NewsListBean o, int position) {
                                bindItem(holder,o,position);
                            }
                            // Sets the row title and makes rc_ll open AllDetailActivity with the
                            // item's seqno as text. contentType 1 or 2 adds the matching title
                            // string; any other value sends no title.
                            protected void bindItem(ViewHolder holder, final Bus_Guide.ResultBean.NewsBean.NewsListBean bean, int position){
                                holder.setText(R.id.rcc_title,bean.getTitle());
                                LinearLayout rc_ll = holder.getView(R.id.rc_ll);
                                rc_ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(),AllDetailActivity.class);
                                        intent.putExtra(IntentKeys.titleIdKey,bean.getSeqno()+"");
                                        if (contentType == 1)
                                            intent.putExtra(IntentKeys.titleKey,getString(R.string.title_A));
                                        else if (contentType == 2)
                                            intent.putExtra(IntentKeys.titleKey,getString(R.string.title_B));
                                        startActivity(intent);
                                    }
                                });
                            }
                        };
                        emptyWrapper=new EmptyWrapper<>(adapter);
                        emptyWrapper.setEmptyView(R.layout.kongview);
                        recycleView.setAdapter(emptyWrapper);
                    }else {
                        // Appends the page after the items already held. newsList and adapter come
                        // from an earlier successful refresh, and that refresh is the only way
                        // load more gets enabled.
                        for (int i = 0;i<newsListBeans.size();i++){
                            newsList.add(newsListBeans.get(i));
                            adapter.notifyDataSetChanged();
                        }
                        twink.finishLoadmore();// 手动关闭加载更多
                    }

                    // With a total of 25, the list holds 10 after page 0 and 20 after page 1, so
                    // load more stays on. After page 2 it holds 25, so load more is turned off.
                    if (newsList.size()>=jsonNews.getTotal()){//如果加起来的数据大于总长度就不能再加载了
                        twink.setEnableLoadmore(false);
                    }else {
                        twink.setEnableLoadmore(true);//否则就能加载
                    }

                } else {
                    //返回异常提示
                    if (!isRefresh) Fragment_A.this.pageNum--;// 加载失败,下次仍请求这一页
                    // The qualified Fragment_A.this.pageNum above reaches the field past the
                    // parameter. SetError gets a null message and code when the JSON parsed to
                    // null.
                    Error_Tip.SetError(getContext(),isRefresh,twink,emptyWrapper,recycleView,toast,bus_qus == null ? null : bus_qus.getMsg(),bus_qus == null ? null : bus_qus.getRecode());
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls twink, so a reply arriving after the view is gone stops at the twink
        // check in the callback.
        binder.unbind();
    }
}
