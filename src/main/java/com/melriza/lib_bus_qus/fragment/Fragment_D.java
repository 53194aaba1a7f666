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

/**
 * 第四页"其他":flag 1 为业务指南D栏目,2 为常见问题D栏目
 */
public class Fragment_D extends Fragment {
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.twink)
    TwinklingRefreshLayout twink;
    Unbinder binder;
    BaseToast toast;
    EmptyWrapper emptyWrapper;
    Bundle arguments;
    int contentType;

    String baseUrl,dataUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment, container, false);
        binder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    void initView(){
        arguments = getArguments();
        contentType = arguments.getInt(IntentKeys.flagKey);
        toast=BaseToast.createToastConfig();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        twink.setHeaderView(new SinaRefreshView(getContext()));//设置刷新头部样式
        twink.setEnableOverScroll(false);//禁止惯性滑动
        twink.setOnRefreshListener(new SimpleRefreshListener(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                super.onRefresh(refreshLayout);
                pageNum=0;
                loadNews(true,pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载
                super.onLoadMore(refreshLayout);
                pageNum++;
                loadNews(false,pageNum);
            }
        });
        twink.startRefresh();// 触发刷新，加载第一页
    }

    int pageNum=0;
    List<Bus_Guide.ResultBean.NewsBean.NewsListBean> newsList;
    CommonAdapterRc<Bus_Guide.ResultBean.NewsBean.NewsListBean> adapter;

    void loadNews(final boolean isRefresh, int pageNum) {
        if (contentType==1){
            baseUrl= API_URL.Bus_Guide;// bus
            dataUrl = API_URL.Bus_Guide_D;//data
        }else if (contentType==2){
            baseUrl= API_URL.Bus_Guide;// bus
            dataUrl = API_URL.Question_D;//data
        }

        String[] strkey = new String[]{"buzType", "parentViewItemId", "pagenum", "pagerows"};
        String[] strval = new String[]{baseUrl, dataUrl + "", pageNum + "", "10"};
        HttpRequest.RequestDataNofresh(getContext(), 0, API_URL.CenterDynamic, strkey, strval, new HttpRequest.CallBackJson(){
            @Override
            public void CallBack(String json) {
                //数据请求结束
                Bus_Guide bus_qus = GsonUtil.gson().fromJson(json, Bus_Guide.class);
                if (null != bus_qus && null != bus_qus.getRecode() && bus_qus.getRecode().equals(Error_Tip.SUCCESS)
                        && null != bus_qus.getResult() && null != bus_qus.getResult().get(0)
                        && null!=bus_qus.getResult().get(0).getNews()) {
                    List<Bus_Guide.ResultBean.NewsBean.NewsListBean> newsListBeans = bus_qus.getResult().get(0).getNews().getNewsList();
                    Bus_Guide.ResultBean.NewsBean jsonNews = bus_qus.getResult().get(0).getNews();
                    //如果是刷新操作则关闭刷新控件并清楚集合数据重新添加
                    if (isRefresh){
                        twink.finishRefreshing();//关闭刷新头部
                        newsList = new ArrayList<>();
                        newsList.addAll(newsListBeans);
                        adapter = new CommonAdapterRc<Bus_Guide.ResultBean.NewsBean.NewsListBean>(getContext(),R.layout.rcc_item,newsList){
                            @Override
                            protected void convert(ViewHolder holder, Bus_Guide.ResultBean.NewsBean.NewsListBean o, int position) {
                                bindItem(holder,o,position);
                            }
                            protected void bindItem(ViewHolder holder, final Bus_Guide.ResultBean.NewsBean.NewsListBean bean, int position){
                                holder.setText(R.id.rcc_title,bean.getTitle());
                                LinearLayout rc_ll = (LinearLayout)holder.getView(R.id.rc_ll);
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
                        for (int i = 0;i<newsListBeans.size();i++){
                            newsList.add(newsListBeans.get(i));
                            adapter.notifyDataSetChanged();
                        }
                        twink.finishLoadmore();// 手动关闭加载更多
                    }

                    if (newsList.size()>=jsonNews.getTotal()){//如果加起来的数据大于总长度就不能再加载了
                        twink.setEnableLoadmore(false);
                    }else {
                        twink.setEnableLoadmore(true);//否则就能加载
                    }

                } else {
                    //返回异常提示
                    Error_Tip.SetError(getContext(),isRefresh,twink,emptyWrapper,recycleView,toast,bus_qus.getMsg(),bus_qus.getRecode());
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
