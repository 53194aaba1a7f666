/*
 * Shows a repayment schedule as a table. It reads an Arg from the Intent and sends the surplus
 * amount, duration, surplus rate and repayment type, plus a fixed buzType, to the plan endpoint.
 * On a SUCCESS reply the result is a list of rows, each a list of cells that carry a title and an
 * info text. A header is built from the first row's titles in repay_plan_ll, and each RecyclerView
 * row is rebuilt from its cells' info texts. Header and cells use the same layout weights, so the
 * columns line up.
 */
package com.melriza.lib_loantrial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_loantrial.classPage.Arg;
import com.melriza.lib_loantrial.classPage.Frg_Flag;
import com.melriza.lib_loantrial.classPage.RepayPlan;

import java.util.List;

public class RepayPlanActivity extends BASEActivity {
    @BindView(R2.id.repay_plan_rc)
    RecyclerView repayPlanRc;
    @BindView(R2.id.repay_plan_ll)
    LinearLayout repay_plan_ll;
    EmptyWrapper emptyWrapper;
    /**
     * The outer list holds the rows and each inner list holds the cells of one row. The header
     * assumes every row has the same columns, in the same order, as the first.
     */
    List<List<RepayPlan.ResultBean>> planRows;
    CommonAdapterRc<List<RepayPlan.ResultBean>> planAdapter;
    /**
     * Reused as scratch while filling a row; after each row it holds the last cell created.
     */
    TextView cellView;
    /**
     * Both have a width of 0 and a weight, so LinearLayout shares out the width by weight. With
     * four columns, the first gets 1/7 and each of the others gets 2/7. Both are set in onCreate
     * before the request goes out, and both are shared by header and cells.
     */
    LinearLayout.LayoutParams firstParams, otherParams;
    Intent intent;
    Arg arg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_repay_plana, 1);
        ButterKnife.bind(this);

        repayPlanRc.setLayoutManager(new LinearLayoutManager(this));
        repayPlanRc.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.diver));
        repayPlanRc.addItemDecoration(dividerItemDecoration);

        firstParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        otherParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
        intent=getIntent();
        // Without an Intent or an arg no request is sent and the list stays without an adapter.
        if (intent!=null){
            arg = (Arg) intent.getSerializableExtra(Frg_Flag.ARG);
            if (arg!=null) loadRepayPlan(arg);
        }
    }
    void loadRepayPlan(Arg arg){
        // Keys and values are matched by position (five each); change both together.
        String[] keys = new String[]{"buzType","surplusLoanAmount" ,"loanDuration","surplusLoanInterestRate","repaymentType"};
        String[] values = new String[]{API_URL.ComPare_type,arg.getSurplusLoanAmount(),arg.getLoanDuration(),
        arg.getSurplusLoanInterestRate(),arg.getRepaymentType()};
        HttpRequest.RequestData(RepayPlanActivity.this, HttpRequest.GET, API_URL.RepayPlan, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String jsonstr) {
                RepayPlan plan = GsonUtil.gson().fromJson(jsonstr, RepayPlan.class);
                // On any failure nothing is shown and no message appears; the list stays without
                // an adapter.
                if (plan != null && plan.getResult() != null && plan.getRecode().equals(Error_Tip.SUCCESS)) {
                    planRows = plan.getResult();
                    // 动态加载表头
                    if (!planRows.isEmpty()) {
                        // The number of columns is taken from the first row only; a row with more
                        // or fewer cells will not line up with the header.
                        for (int i = 0; i < planRows.get(0).size(); i++) {
                            TextView tv = new TextView(RepayPlanActivity.this);
                            tv.setText(planRows.get(0).get(i).getTitle());
                            tv.setTextColor(getResources().getColor(R.color.black));
                            if (i==0){
                                tv.setLayoutParams(firstParams);
                            }else {
                                tv.setLayoutParams(otherParams);
                            }
                            tv.setGravity(Gravity.CENTER);
                            // Header views are appended, not replaced, so this must run once per
                            // screen; onCreate sends exactly one request.
                            repay_plan_ll.addView(tv);
                        }
                    }

                    // The adapter gets all of planRows, including the first row, whose info texts
                    // appear as an ordinary data row while its titles form the header.
                    planAdapter = new CommonAdapterRc<List<RepayPlan.ResultBean>>(RepayPlanActivity.this, R.layout.repay_plan_item, planRows) {
                        @Override
                        protected void convert(ViewHolder holder, List<RepayPlan.ResultBean> resultBeans, int position) {
                            fillRow(holder,resultBeans,position);
                        }

                        protected void fillRow(ViewHolder viewHolder, List<RepayPlan.ResultBean> rowsBean, int position) {
                            LinearLayout repay_item_ll = viewHolder.getView(R.id.item_ll);
                            // Row holders are recycled, so without clearing, a reused row would
                            // keep its old cells and add new ones after them.
                            repay_item_ll.removeAllViews();
                            for (int i = 0; i <rowsBean.size() ; i++) {
                                cellView = new TextView(RepayPlanActivity.this);
                                cellView.setGravity(Gravity.CENTER);
                                cellView.setTextColor(getResources().getColor(R.color.text_gry));
                                cellView.setText(rowsBean.get(i).getInfo());
                                // The first column gets the narrower weight, the same as the first
                                // header cell.
                                if (i==0){
                                    cellView.setLayoutParams(firstParams);
                                }else {
                                    cellView.setLayoutParams(otherParams);
                                }
                                repay_item_ll.addView(cellView);

                            }
                        }
                    };
                    // EmptyWrapper shows R.layout.kongview in place of the list when planRows is
                    // empty.
                    emptyWrapper = new EmptyWrapper<>(planAdapter);
                    emptyWrapper.setEmptyView(R.layout.kongview);
                    repayPlanRc.setAdapter(emptyWrapper);

                }
            }
        });
    }

}
