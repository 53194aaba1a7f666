/*
 * Shows the result of a combined loan calculation and opens follow-up screens from it. onCreate
 * reads two serialized extras, the result bean under Frg_Flag.Intent_Sur and the request arguments
 * under Frg_Flag.ARG, and fills seven text views from the bean. onClick then sends the arguments
 * on to the repayment plan screen, or sends both objects to the comparison screen. The two fields
 * set in onCreate are the only state onClick uses.
 */
package com.melriza.lib_loantrial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.UtilsClass.NumberUtils;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_loantrial.CompareActivity;
import com.melriza.lib_loantrial.R;
import com.melriza.lib_loantrial.R2;
import com.melriza.lib_loantrial.RepayPlanActivity;
import com.melriza.lib_loantrial.classPage.Arg;
import com.melriza.lib_loantrial.classPage.Frg_Flag;
import com.melriza.lib_loantrial.classPage.SurPlusDetail;

/**
 * @Describe 组合贷款详细信息
 */
public class CombinDetailActivity extends BASEActivity {

    Intent intent;
    SurPlusDetail.ResultBean surplusResult;
    Arg arg;

    @BindView(R2.id.cb_tv_a)
    TextView cbTvA;
    @BindView(R2.id.cb_tv_b)
    TextView cbTvB;
    @BindView(R2.id.cb_tv_c)
    TextView cbTvC;
    @BindView(R2.id.cb_tv_d)
    TextView cbTvD;
    @BindView(R2.id.cb_tv_e)
    TextView cbTvE;
    @BindView(R2.id.cb_tv_f)
    TextView cbTvF;
    @BindView(R2.id.cb_tv_g)
    TextView cbTvG;
    @BindView(R2.id.cb_tv_plan)
    TextView cbTvPlan;
    @BindView(R2.id.cb_tv_compare)
    TextView cbTvCompare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind because binding looks the views up by id and
        // fails if they are not there yet.
        BaseSetContentView(R.layout.activity_combin_detail, 1);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.main_title));
        intent = getIntent();
        if (intent != null) {
            surplusResult = (SurPlusDetail.ResultBean) intent.getSerializableExtra(Frg_Flag.Intent_Sur);
            arg = (Arg) intent.getSerializableExtra(Frg_Flag.ARG);
            // When no result bean came in, the text views keep their layout text, while arg may
            // still be set and is passed on by onClick.
            if (surplusResult != null) {
                // Each figure goes through NumberUtils.SubZeroDou and then gets the 元 suffix.
                cbTvA.setText(NumberUtils.SubZeroDou(surplusResult.getMonthRepaymentAmount()) + "元");
                cbTvB.setText(NumberUtils.SubZeroDou(surplusResult.getRepaymentSum()) + "元");
                cbTvC.setText(NumberUtils.SubZeroDou(surplusResult.getRepaymentRateSum()) + "元");
                cbTvD.setText(NumberUtils.SubZeroDou(surplusResult.getSdmonthRepaymentAmount()) + "元");
                cbTvE.setText(NumberUtils.SubZeroDou(surplusResult.getSdrepaymentSum()) + "元");
                cbTvF.setText(NumberUtils.SubZeroDou(surplusResult.getSdrepaymentRateSum()) + "元");
                cbTvG.setText(NumberUtils.SubZeroDou(surplusResult.getBalance()) + "元");
            }
        } else {
            // Without an intent there is nothing to show, so the screen closes.
            finish();
        }


    }

    /**
     * The extras passed on are the same objects read in onCreate, null included.
     */
    @OnClick({R2.id.cb_tv_plan, R2.id.cb_tv_compare,})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cb_tv_plan) {//还款计划表
            Intent intentPlan = new Intent(this, RepayPlanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Frg_Flag.ARG, arg);
            intentPlan.putExtras(bundle);
            startActivity(intentPlan);
        } else if (id == R.id.cb_tv_compare) {//对比
            Intent intentCompare = new Intent(this, CompareActivity.class);
            Bundle bundle = new Bundle();
            // The comparison screen receives the bean under IntentKeys.comparKey, not under the
            // Frg_Flag.Intent_Sur key this screen read it from.
            bundle.putSerializable(IntentKeys.comparKey, surplusResult);
            bundle.putSerializable(Frg_Flag.ARG, arg);
            intentCompare.putExtras(bundle);
            startActivity(intentCompare);
        }
    }

}
