/*
 * Shows the result of a loan calculation and leads to two follow-up screens. It reads a result
 * bean and an Arg from the Intent, writes four amounts into text views, and keeps both objects in
 * fields for the click handler. A click on the plan view passes only arg to RepayPlanActivity. A
 * click on the compare view passes both objects to CompareActivity, under the keys that activity
 * reads.
 */
package com.melriza.lib_loantrial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.UtilsClass.NumberUtils;
import com.melriza.lib_loantrial.classPage.Arg;
import com.melriza.lib_loantrial.classPage.Frg_Flag;
import com.melriza.lib_loantrial.classPage.SurPlusDetail;

public class FundloanResultActivity extends BASEActivity {
    @BindView(R2.id.fl_detail_a)
    TextView flDetailA;
    @BindView(R2.id.fl_detail_b)
    TextView flDetailB;
    @BindView(R2.id.fl_detail_c)
    TextView flDetailC;
    @BindView(R2.id.fl_detail_d)
    TextView flDetailD;
    @BindView(R2.id.fl_detail_plan)
    TextView flDetailPlan;
    @BindView(R2.id.fl_detail_compare)
    TextView flDetailCompare;
    Intent intent;
    SurPlusDetail.ResultBean resultBean;
    Arg arg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_fundloan_result, 1);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.main_title));
        intent = getIntent();
        if (intent != null) {
            // The bean arrives under Frg_Flag.Intent_Sur but is passed on under
            // IntentKeys.comparKey, so the two screens use different keys for the same object.
            resultBean = (SurPlusDetail.ResultBean) intent.getSerializableExtra(Frg_Flag.Intent_Sur);
            arg = (Arg) intent.getSerializableExtra(Frg_Flag.ARG);
            // When the bean is missing, the four amounts keep their layout text, but both
            // clickable views still start their screens.
            if (resultBean != null) {
                flDetailA.setText(NumberUtils.SubZeroDou(resultBean.getMonthRepaymentAmount()));
                flDetailB.setText(NumberUtils.SubZeroDou(resultBean.getRepaymentSum()));
                flDetailC.setText(NumberUtils.SubZeroDou(resultBean.getRepaymentRateSum()));
                flDetailD.setText(NumberUtils.SubZeroDou(resultBean.getBalance()));
            }
        } else {
            // The screen closes only when there is no Intent at all; missing extras do not close
            // it.
            finish();
        }
    }

    /**
     * Both bound views share this one handler, which branches on the ID of the clicked view.
     */
    @OnClick({R2.id.fl_detail_plan, R2.id.fl_detail_compare})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_detail_plan) {
            Intent intentPlan = new Intent(this, RepayPlanActivity.class);
            Bundle bundlePlan = new Bundle();
            // The plan screen gets only arg, because it requests its own rows from the server.
            bundlePlan.putSerializable(Frg_Flag.ARG, arg);
            intentPlan.putExtras(bundlePlan);
            startActivity(intentPlan);
        } else if (id == R.id.fl_detail_compare) {
            Intent intent = new Intent(this, CompareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentKeys.comparKey, resultBean);
            bundle.putSerializable(Frg_Flag.ARG, arg);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
