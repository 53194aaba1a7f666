/*
 * Shows fund or loan account info as a title/value list. onCreate reads the Query_flag extra, and
 * loadFundInfo posts the matching request: 1 for fund info, or 2 for loan info with the stored
 * loan contract number. On success the list container becomes visible and the reply's entries are
 * shown through a CommonAdapter; otherwise an error is shown.
 */
package com.melriza.lib_query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.adapter.CommonAdapter;
import com.melriza.lib_base.adapter.ViewHolder;
import com.melriza.lib_base.baseview.NoListview;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_query.classPage.FundInfo;

import java.util.ArrayList;
import java.util.List;

public class FundInfoActivity extends BASEActivity {


    @BindView(R2.id.listView_fundInfo)
    NoListview listViewFundInfo;
    @BindView(R2.id.fundInfo_all)
    LinearLayout fundInfoAll;

    //存放数据的集合
    List<FundInfo.ResultBean> resultList;
    CommonAdapter<FundInfo.ResultBean> adapter;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_fund_info, 1);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.query_fundInfo));

        intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, which matches neither branch in loadFundInfo. The
            // request is then made with an empty url and both parameter arrays null.
            int query = intent.getIntExtra(Error_Tip.Query_flag, 0);

            loadFundInfo(query);
        }
    }

    void loadFundInfo(int flag) {
        String userId = (String) PrefsUtil.getValue(this, "UserID", "");
        // The loan contract number is read from preferences and sent only in loan mode.
        String loanContrNum = (String) PrefsUtil.getValue(this, "loancontrnum", "");
        String[] identify = null;
        String[] value = null;
        String url = "";

        if (flag == 1) {
            identify = new String[]{"userId", "buzType"};
            value = new String[]{userId, API_URL.FundInfo_type};
            url = API_URL.FundInfo;
        } else if (flag == 2) {
            identify = new String[]{"userId", "buzType", "loancontrnum"};
            value = new String[]{userId, API_URL.LoanInfo_type, loanContrNum};
            url = API_URL.LoanInfo;
        }

        // Each call builds a fresh list, and the callback builds a new adapter on it, so each load
        // replaces the displayed rows instead of adding to them.
        resultList = new ArrayList<FundInfo.ResultBean>();

        HttpRequest.NeedLoginAndVer(FundInfoActivity.this, HttpRequest.POST, url, identify, value, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                FundInfo fundInfo = GsonUtil.gson().fromJson(result, FundInfo.class);

                // Success shows the container. A parsed reply that is not SUCCESS shows its msg as
                // a toast instead.
                if (fundInfo != null && fundInfo.getRecode().equals(Error_Tip.SUCCESS)) {
                    fundInfoAll.setVisibility(View.VISIBLE);

                    List<FundInfo.ResultBean> list = fundInfo.getResult();

                    resultList.addAll(list);

                    // Each row puts the entry's title on the left and its info on the right.
                    adapter = new CommonAdapter<FundInfo.ResultBean>(FundInfoActivity.this, resultList, R.layout.fundlist_item) {
                        @Override
                        public void convert(ViewHolder holder, FundInfo.ResultBean item) {
                            bindItem(holder, item);
                        }

                        public void bindItem(ViewHolder holder, FundInfo.ResultBean item) {
                            holder.setText(R.id.item_left, item.getTitle());
                            holder.setText(R.id.item_right, item.getInfo());
                        }
                    };
                    listViewFundInfo.setAdapter(adapter);


                } else if (fundInfo == null) {
                    // An empty or unreadable reply shows the app's own error text.
                    Error_Tip.SetErrorPT(FundInfoActivity.this, GetToast(), null);
                } else {
                    showToast(fundInfo.getMsg());
                }
            }
        });
    }

}
