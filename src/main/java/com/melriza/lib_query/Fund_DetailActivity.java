/*
 * Shows paged detail records of one of two kinds, chosen by the intent flags: 1 gives the fund
 * view and 2 the loan view. The first page arrives already parsed inside the intent. Later pages
 * come from loadDetail whenever the refresh layout asks to load more. Both routes end in
 * showFundDetail or showLoanDetail. On the first successful call these build a RecyclerView
 * adapter over a list of groups, wrapped in an EmptyWrapper; on later calls they append to that
 * same list. Each group is a list of name/title/info entries, drawn as a header and a nested
 * NoListview. The shared page counter is raised by onLoadMore and stepped back on failure.
 */
package com.melriza.lib_query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.adapter.CommonAdapter;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.baseview.NoListview;
import com.melriza.lib_base.refresh.SimpleRefreshListener;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;
import com.melriza.lib_base.refresh.header.SinaRefreshView;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_query.classPage.FundDetail;
import com.melriza.lib_query.classPage.LoanDetail;

import java.util.ArrayList;
import java.util.List;

public class Fund_DetailActivity extends BASEActivity {

    @BindView(R2.id.fund_detail_rc)
    RecyclerView frgRecycler;
    @BindView(R2.id.fund_detail_tw)
    TwinklingRefreshLayout fundDetailTw;
    /**
     * The launching intent; it supplies the date range, the type flag and the first page.
     */
    Intent intent;
    /**
     * startDate and endDate are read once from the intent and sent unchanged as startdate and
     * enddate with every page request.
     */
    String startDate;
    String endDate;
    /**
     * fundDetail and loanDetail hold only the first page taken from the intent; pages fetched
     * later are parsed into locals and never stored here.
     */
    FundDetail fundDetail;
    EmptyWrapper emptyWrapper;
    LoanDetail loanDetail;
    /**
     * Handed to Error_Tip.SetError so that failures of both kinds share one toast.
     */
    BaseToast toast;
    /*
    * 1 公积金
    * 2 贷款
    * */
    int type;
    /**
     * Starts at 0 because the intent already carries page 0.
     */
    int page=0;

    //loan
    List<List<LoanDetail.ResultBean>> loanGroups;
    /**
     * Built once, on the first successful loan result, over loanGroups itself, so groups appended
     * later become visible once the wrapper is notified.
     */
    CommonAdapterRc<List<LoanDetail.ResultBean>> loanAdapter;
    /**
     * Replaced with a new list each time a loan row is bound, and that list goes straight to the
     * row's nested adapter, so this field only holds the entries of the last bound row.
     */
    List<LoanDetail.ResultBean> loanItems;
    //fund
    List<List<FundDetail.ResultBean>> fundGroups ;
    CommonAdapterRc<List<FundDetail.ResultBean>> fundAdapter;
    /**
     * Rebuilt for every bound fund row, the same way as loanItems.
     */
    List<FundDetail.ResultBean> fundItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_fund__detail, 1);
        // Must run after the layout is set, because the generated binding looks up fund_detail_rc
        // and fund_detail_tw in it and throws if either one is missing.
        ButterKnife.bind(this);

        toast = BaseToast.createToastConfig();
        intent = getIntent();
        // Without an intent, none of the setup below runs: the list gets no adapter and type stays
        // 0.
        if (intent != null) {
            startDate = intent.getStringExtra(IntentKeys.startTimeKey);
            endDate = intent.getStringExtra(IntentKeys.endTimeKey);
            frgRecycler.setLayoutManager(new LinearLayoutManager(this));
            frgRecycler.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration divider = new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(this, com.melriza.lib_base.R.drawable.diver));
            frgRecycler.addItemDecoration(divider);
            frgRecycler.setItemAnimator(new DefaultItemAnimator());

            fundDetailTw.setHeaderView(new SinaRefreshView(this));
            // Pull-to-refresh and overscroll are turned off, so load-more at the bottom is the
            // only gesture that sends requests; show*Detail switches load-more on or off after
            // each page.
            fundDetailTw.setEnableOverScroll(false);
            fundDetailTw.setEnableRefresh(false);
            fundDetailTw.setOnRefreshListener(new SimpleRefreshListener() {
                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // page is raised before the request, so the first load-more asks for page 1.
                    page++;
                    loadDetail(false,page);
                }
            });

            // The kind is carried in the intent flags, not in an extra. Any value other than 1 or
            // 2 leaves the title unset and shows nothing, and loadDetail then returns without
            // sending a request.
            type = intent.getFlags();
            if (type == 1) {
                SetTitle(getString(R.string.query_fundDetail));
                // The first page arrives already fetched inside the intent, so no request is made
                // here. page stays 0 until the user loads more.
                fundDetail = (FundDetail) intent.getSerializableExtra(IntentKeys.fundDetailKey);
                showFundDetail(true,fundDetail);
            } else if (type == 2) {
                SetTitle(getString(R.string.query_repayDetail));
                loanDetail = (LoanDetail) intent.getSerializableExtra(IntentKeys.loanDetailKey);
                showLoanDetail(true,loanDetail);
            }
        }
    }

    /**
     * Posts a request for page pageNum with 7 rows per page and paging switched on ("1"). The user
     * id is read from prefs key "UserID" and defaults to empty. The callback parses the reply into
     * the class that matches type and passes it, together with the same isFirst, to the matching
     * show method.
     */
    void loadDetail(boolean isFirst,int pageNum){
        String userNo = (String) PrefsUtil.getValue(this, "UserID", "");
        String url = null;
        String buzType  = null;
        if (type == 1) {
            url = API_URL.FundDetail;
            buzType = API_URL.FundDetail_type;
        }
        else if (type == 2) {
            url = API_URL.LoanDetail;
            buzType = API_URL.LoanDetail_type;
        }else {return;}
        //需要登录 , 需要验证
        HttpRequest.NeedLoginAndVer(
                this,HttpRequest.POST, url,
                new String[]{"userId", "buzType", "startdate", "enddate","pagenum","pagerows","ispaging"},
                new String[]{userNo, buzType, startDate, endDate,pageNum+"","7","1"}, new HttpRequest.CallBackJson() {
                    @Override
                    public void CallBack(String result) {
                        // type is checked again when the reply arrives, and the JSON is parsed
                        // into FundDetail or LoanDetail to match.
                        if (type == 1) {
                            FundDetail detail = GsonUtil.gson().fromJson(result, FundDetail.class);
                            showFundDetail(isFirst,detail);
                        } else if (type == 2) {
                            LoanDetail detail = GsonUtil.gson().fromJson(result, LoanDetail.class);
                            showLoanDetail(isFirst,detail);
                        }
                    }
                });
    }

    //loan结果
    void showLoanDetail(boolean isFirst,LoanDetail loanDetail){
            // A page counts as a success only when it is non-null and its recode equals
            // Error_Tip.SUCCESS; everything else takes the error branch below.
            if (null!=loanDetail && loanDetail.getRecode().equals(Error_Tip.SUCCESS)) {
                List<List<LoanDetail.ResultBean>> list = loanDetail.getResult();
                if (isFirst) {
                    // A first call starts a new group list and a new adapter, replacing any
                    // earlier ones, so the view shows only this page.
                    loanGroups = new ArrayList<>();
                    loanGroups.addAll(list);
                    loanAdapter = new CommonAdapterRc<List<LoanDetail.ResultBean>>(this, R.layout.fund_detail_item_loan,
                            loanGroups) {
                        @Override
                        protected void convert(ViewHolder holder, List<LoanDetail.ResultBean> resultBeans, int position) {
                            convertLoanItem(holder, resultBeans, position);
                        }

                        // Sets the header text fd_item_title_a from entry 0 and from every entry
                        // named "infactdate"; the last match wins, so an infactdate entry later in
                        // the list replaces entry 0. Info longer than 7 characters is cut, e.g.
                        // "ABCDEFGHIJ" becomes "ABCDEFG". Every entry, including the one used for
                        // the header, is also added to the nested list.
                        protected void convertLoanItem(ViewHolder holder, List<LoanDetail.ResultBean> loanItemList, int position) {
                            NoListview noListview = holder.getView(R.id.fund_detail_item_noListView);
                                noListview.setDividerHeight(0);
                            loanItems = new ArrayList<>();
                                for (int j = 0; j < loanItemList.size(); j++) {
                                    //只取一期时间
                                    if (loanItemList.get(j).getName().equals("infactdate") || j==0) {
                                        String info = loanItemList.get(j).getInfo();
                                        if (info.length() >= 7)
                                            holder.setText(R.id.fd_item_title_a, info.substring(0, 7));
                                        else holder.setText(R.id.fd_item_title_a, info);
                                    }

                                        loanItems.add(loanItemList.get(j));
                                }
                                // The nested list shows one fd_item_item row per entry, with its
                                // title in fd_item_item_a and its info in fd_item_item_b.
                                noListview.setAdapter(new CommonAdapter<LoanDetail.ResultBean>(Fund_DetailActivity.this, loanItems,
                                        R.layout.fd_item_item) {
                                    @Override
                                    public void convert(com.melriza.lib_base.adapter.ViewHolder holder, LoanDetail.ResultBean resultBean) {
                                        convertLoanDetailItem(holder, resultBean);
                                    }

                                    public void convertLoanDetailItem(com.melriza.lib_base.adapter.ViewHolder holder,
                                                                      LoanDetail.ResultBean resultBeanItem) {

                                                holder.setText(R.id.fd_item_item_a, resultBeanItem.getTitle());
                                                holder.setText(R.id.fd_item_item_b, resultBeanItem.getInfo());
                                    }
                                });
                        }

                    };
                    // The RecyclerView holds the wrapper, not loanAdapter, so later appends must
                    // notify the wrapper; the kongview layout is set as its empty view.
                    emptyWrapper = new EmptyWrapper<List<LoanDetail.ResultBean>>(loanAdapter);
                    emptyWrapper.setEmptyView(com.melriza.lib_base.R.layout.kongview);
                    frgRecycler.setAdapter(emptyWrapper);
                } else {
                    // Pages are appended in the order they arrive, and finishLoadmore ends the
                    // load-more state that onLoadMore started.
                    for (int i=0;i<list.size();i++) {
                        loanGroups.add(list.get(i));
                    }
                    emptyWrapper.notifyDataSetChanged();
                    fundDetailTw.finishLoadmore();
                }

                // Compares the number of groups with the server's totalnum. With totalnum 20 and 7
                // rows per page, the counts are 7 and then 14, so load-more stays on; after a last
                // page of 6 the count is 20, and load-more is switched off.
                if (loanGroups.size()>=loanDetail.getTotalnum()){
                    fundDetailTw.setEnableLoadmore(false);;
                }else {
                    fundDetailTw.setEnableLoadmore(true);
                }

            } else {
                // Non-success codes go to Error_Tip.SetError together with isFirst, the refresh
                // layout, the wrapper, the list, the message and the code. A failed load-more
                // takes page back, so the next one asks for the same page.
                if (!isFirst) page--;
                // When the response itself is null, the message and the code are passed as null.
                Error_Tip.SetError(this,isFirst,fundDetailTw,emptyWrapper,frgRecycler,toast,loanDetail == null ? null : loanDetail.getMsg(),loanDetail == null ? null : loanDetail.getRecode());
            }
    }

    //fund结果
    void showFundDetail(boolean isFirst,FundDetail fundDetail){
        // Same success test as for loans: the page must be non-null and recode must equal
        // Error_Tip.SUCCESS.
        if (null!=fundDetail && fundDetail.getRecode().equals(Error_Tip.SUCCESS)) {

            List<List<FundDetail.ResultBean>> list = fundDetail.getResult();

            if (isFirst){
                // A first call replaces the group list, the adapter and the wrapper, just as in
                // the loan path.
                fundGroups = new ArrayList<>();
                fundGroups.addAll(list);

                fundAdapter = new CommonAdapterRc<List<FundDetail.ResultBean>>(this, R.layout.fund_detail_item,
                        fundGroups) {
                    @Override
                    protected void convert(ViewHolder holder, List<FundDetail.ResultBean> resultBeans, int position) {
                        convertFundItem(holder, resultBeans, position);
                    }

                    protected void convertFundItem(ViewHolder holder, List<FundDetail.ResultBean> fundItemList,
                                                   int position) {

                        // Each fund row collects in fundItems every entry that is not shown in its
                        // header and passes them to its own nested list.
                        fundItems = new ArrayList<>();
                        // camt and damt start at "0" and take the info of the last entry with that
                        // name, so a missing amount counts as "0".
                        String camt = "0";
                        String damt= "0";
                        for (int k=0;k<fundItemList.size();k++){
                            String name = fundItemList.get(k).getName();
                            String info = fundItemList.get(k).getInfo();
                            if (name.equals("camt")) {
                                camt = info;
                            }else if (name.equals("damt")) {
                                damt = info;
                            }
                        }

                        // Chooses which amount goes in the header with a string compareTo, so the
                        // order is by characters, not by number: "9" against "10" picks camt
                        // because '9' sorts after '1'. Equal values, including both missing, also
                        // pick camt.
                        if (camt.compareTo(damt) >= 0) {
                            for (int index = 0; index < fundItemList.size(); index++) {
                                String name = fundItemList.get(index).getName();
                                String info = fundItemList.get(index).getInfo();
                                // In each branch, "summary" fills the title and the chosen amount
                                // fills the type label and money field. Every other entry,
                                // including the amount not chosen, goes to the nested list.
                                if (name.equals("summary")) {
                                    holder.setText(R.id.fd_item_title, info);
                                }else if (name.equals("camt")) {
                                    holder.setText(R.id.fd_item_type, fundItemList.get(index).getTitle());
                                    holder.setText(R.id.fd_item_mony, info);
                                }else {
                                    fundItems.add(fundItemList.get(index));
                                }
                            }
                        }else {
                            for (int index = 0; index < fundItemList.size(); index++) {
                                String name = fundItemList.get(index).getName();
                                String info = fundItemList.get(index).getInfo();
                                if (name.equals("summary")) {
                                    holder.setText(R.id.fd_item_title, info);
                                }else if (name.equals("damt")) {
                                    holder.setText(R.id.fd_item_type, fundItemList.get(index).getTitle());
                                    holder.setText(R.id.fd_item_mony, info);
                                }else {
                                    fundItems.add(fundItemList.get(index));
                                }
                            }
                        }

                        NoListview noListview = holder.getView(R.id.fund_detail_item_noListView);
                        noListview.setDividerHeight(0);
                        // One fd_item_item row per remaining entry, showing its title and info.
                        noListview.setAdapter(new CommonAdapter<FundDetail.ResultBean>(Fund_DetailActivity.this, fundItems,
                                R.layout.fd_item_item) {
                            @Override
                            public void convert(com.melriza.lib_base.adapter.ViewHolder holder, FundDetail.ResultBean resultBean) {
                                convertFundDetailItem(holder, resultBean);
                            }

                            public void convertFundDetailItem(com.melriza.lib_base.adapter.ViewHolder holder,
                                                              FundDetail.ResultBean resultBeanItem) {

                                holder.setText(R.id.fd_item_item_a, resultBeanItem.getTitle());
                                holder.setText(R.id.fd_item_item_b, resultBeanItem.getInfo());
                            }
                        });
                    }
                };
                // The wrapper is what the RecyclerView holds, so the appends below notify it and
                // not fundAdapter.
                emptyWrapper = new EmptyWrapper<List<FundDetail.ResultBean>>(fundAdapter);
                emptyWrapper.setEmptyView(R.layout.kongview);
                frgRecycler.setAdapter(emptyWrapper);
            }else {
                // Appends the groups of a later page and then ends the load-more state.
                for (int i=0;i<list.size();i++) {
                    fundGroups.add(list.get(i));
                }
                emptyWrapper.notifyDataSetChanged();
                fundDetailTw.finishLoadmore();
            }

            // Load-more stays on only while fewer groups are shown than the server's totalnum.
            if (fundGroups.size()>=fundDetail.getTotalnum()){
                fundDetailTw.setEnableLoadmore(false);;
            }else {
                fundDetailTw.setEnableLoadmore(true);
            }

        } else {
            // A failed load-more takes page back so that the next attempt asks for the same page
            // again; then, as in the loan path, the failure goes to Error_Tip.SetError, with null
            // message and code when the response is null.
            if (!isFirst) page--;
            Error_Tip.SetError(this,isFirst,fundDetailTw,emptyWrapper,frgRecycler,toast,fundDetail == null ? null : fundDetail.getMsg(),fundDetail == null ? null : fundDetail.getRecode());
        }
    }
}
