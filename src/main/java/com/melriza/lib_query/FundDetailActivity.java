/*
 * Lets the user pick a start and end date and request fund detail or loan detail records for that
 * range. The choice comes from the intent flags read in onCreate: 1 or 2, while any other value
 * sets no title and sends no request. The date fields start at two years back and today, via
 * formatDate. The query button checks that both dates are set and ordered, then posts the request.
 * On success it passes the parsed reply, both dates and the same flag to Fund_DetailActivity;
 * errors go through Error_Tip.SetErrorPT.
 */
package com.melriza.lib_query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.UtilsClass.DateUtil;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.classpage.Error_tip;
import com.melriza.lib_base.pickerView.PickerHelper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_query.classPage.FundDetail;
import com.melriza.lib_query.classPage.LoanDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FundDetailActivity extends BASEActivity {

    //时间逻辑
    SimpleDateFormat dateFormat;
    /**
     * Shared toast used for validation messages and passed to Error_Tip.SetErrorPT.
     */
    BaseToast toast;
    //这两个是作用域全方法的
    Intent intent;
    /**
     * Mode taken from the launching intent's flags: 1 selects fund detail and 2 loan detail. It
     * stays 0 when there is no intent.
     */
    int queryType;
    @BindView(R2.id.fundDetail_startTime)
    TextView fundDetailStartTime;
    @BindView(R2.id.fundDetail_startBtn)
    LinearLayout fundDetailStartBtn;
    @BindView(R2.id.fundDetail_endTime)
    TextView fundDetailEndTime;
    @BindView(R2.id.fundDetail_endBtn)
    LinearLayout fundDetailEndBtn;
    @BindView(R2.id.fundDetail_startSelect)
    TextView fundDetailStartSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_fund_detail, 1, R.color.my_bac);
        ButterKnife.bind(this);
        toast = BaseToast.createToastConfig();
        //时间显示
        fundDetailEndTime.setText(formatDate(1));
        fundDetailStartTime.setText(formatDate(0));
        //根据intent的flags设置不同的title
        intent = getIntent();
        if (intent != null) {
            // The mode travels in the intent flags rather than in an extra, and is forwarded the
            // same way to the next screen.
            queryType = intent.getFlags();
        }
        if (queryType == 1) {
            SetTitle(getString(R.string.query_fundDetail));
        } else if (queryType == 2) {
            SetTitle(getString(R.string.query_repayDetail));
        }
    }

    //检查时间data
    void validateAndQuery() {
        String choice = getString(R.string.choice);
        String startTime = fundDetailStartTime.getText().toString().trim();
        String endTime = fundDetailEndTime.getText().toString().trim();
        // A field still showing the choice text counts as unset.
        if (startTime.equals(choice) || endTime.equals(choice)) {
            toast.ToastShow(this, "请先选择日期");
        } else {
            // The query runs only when getTimeCompareSize returns a value other than 0 or 1 for
            // these two dates.
            if (DateUtil.getTimeCompareSize(startTime, endTime) == 0 || DateUtil.getTimeCompareSize(startTime, endTime) == 1) {
                toast.ToastShow(this, "开始时间不能大于结束时间");
            } else {
                requestDetail(startTime, endTime);
            }
        }
    }

    /**
     * Picks the endpoint and business type from queryType, and returns without a request for any
     * other mode.
     */
    void requestDetail(final String startTime, final String endTime) {
        String userId = (String) PrefsUtil.getValue(this, "UserID", "");
        String url = "";
        String type = "";
        String[] identify;
        String[] value;
        //判断是公积金明细还是还贷明细接口
        if (queryType == 1) {
            url = API_URL.FundDetail;
            type = API_URL.FundDetail_type;
        } else if (queryType == 2) {
            url = API_URL.LoanDetail;
            type = API_URL.LoanDetail_type;
        } else {
            return;
        }
        //通参传递
        identify = new String[]{"userId", "buzType", "startdate", "enddate", "pagenum", "pagerows", "ispaging"};
        // Fixed paging values: page 0, 7 rows, paging flag 1, so each call asks for the same first
        // page.
        value = new String[]{userId, type, startTime, endTime, "0", "7", "1"};
        //开始网络请求
        HttpRequest.NeedLoginAndVer(FundDetailActivity.this, HttpRequest.POST, url, identify, value, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                //类型判断执行
                if (queryType == 1) {
                    // queryType is read again when the reply arrives, not captured when the
                    // request was sent.
                    FundDetail detail = GsonUtil.gson().fromJson(result, FundDetail.class);
                    //后台返回成功的话
                    if (detail != null && detail.getRecode().equals(Error_Tip.SUCCESS)) {
                        // Both modes open the same Fund_DetailActivity; only the parsed type and
                        // its bundle key, fundDetailKey or loanDetailKey, differ.
                        Intent intent = new Intent(FundDetailActivity.this, Fund_DetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(IntentKeys.fundDetailKey, detail);
                        intent.putExtra(IntentKeys.startTimeKey, startTime);
                        intent.putExtra(IntentKeys.endTimeKey, endTime);
                        intent.setFlags(queryType);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // On failure the reply is parsed again as Error_tip and handed to
                        // SetErrorPT with the shared toast.
                        Error_Tip.SetErrorPT(FundDetailActivity.this, toast, GsonUtil.gson().fromJson(result, Error_tip.class));
                    }
                } else if (queryType == 2) {
                    LoanDetail detail = GsonUtil.gson().fromJson(result, LoanDetail.class);
                    if (detail == null || !detail.getRecode().equals(Error_Tip.SUCCESS)) {
                        Error_Tip.SetErrorPT(FundDetailActivity.this, toast, GsonUtil.gson().fromJson(result, Error_tip.class));
                        return;
                    }
                    Intent intent = new Intent(FundDetailActivity.this, Fund_DetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(IntentKeys.loanDetailKey, detail);
                    intent.putExtra(IntentKeys.startTimeKey, startTime);
                    intent.putExtra(IntentKeys.endTimeKey, endTime);
                    intent.setFlags(queryType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Error_Tip.SetErrorPT(FundDetailActivity.this, toast, GsonUtil.gson().fromJson(result, Error_tip.class));
                }
            }
        });
    }

    @OnClick({R2.id.fundDetail_startBtn, R2.id.fundDetail_endBtn, R2.id.fundDetail_startSelect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fundDetail_startBtn:
                PickerHelper.showDatePicker(this, fundDetailStartTime);
                break;
            case R.id.fundDetail_endBtn:
                PickerHelper.showDatePicker(this, fundDetailEndTime);
                break;
            case R.id.fundDetail_startSelect:
                validateAndQuery();
                break;
        }
    }

    //时间格式逻辑
    String formatDate(int flag) {

        // Flag 0 returns the date two years back, or the fixed fallback when today's text does not
        // split into three parts. Flag 1 and every other value return today.
        String startTime = null;
        Date date = new Date();
        // Formats today as yyyy-MM-dd, then subtracts 2 from the year part only. Month and day are
        // kept unchanged, but 29 February becomes the 28th, as that year has no 29th.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The formatter is built on each call and stored in the dateFormat field, so that field
        // holds the last one used.
        String currentTime = dateFormat.format(date);
        String[] dateParts = currentTime.split("-");
        if (dateParts.length == 3)
            startTime = Integer.parseInt(dateParts[0]) - 2 + "-" + dateParts[1] + "-" + (dateParts[1].equals("02") && dateParts[2].equals("29") ? "28" : dateParts[2]);

        if (flag == 0) {
            if (startTime == null)
                return "2016-01-01";
            else
                return startTime;
        } else if (flag == 1) {
            return currentTime;
        } else {
            return currentTime;
        }
    }

}
