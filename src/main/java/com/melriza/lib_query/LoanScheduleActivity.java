/*
 * Fetches the user's loan approval stages once, in onCreate, with a GET request, and lists them as
 * a vertical timeline. Each stage id is compared with the current approval flag from the same
 * response: stages at or before it are coloured as done or current, and later ones are drawn as
 * pending. The last row hides its connector lines. If the reply is null or not a success, only a
 * tip or the server message is shown and the list gets no adapter.
 */
package com.melriza.lib_query;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_query.classPage.Schedule;

import java.util.ArrayList;
import java.util.List;

public class LoanScheduleActivity extends BASEActivity {

    /**
     * Looked up with findViewById, not bound by ButterKnife, so it exists only after the layout is
     * set in onCreate.
     */
    RecyclerView scheduleRecycler;
    CommonAdapterRc<Schedule.ResultBean> scheduleAdapter;
    EmptyWrapper emptyAdapter;
    List<Schedule.ResultBean> schedules;
    /**
     * Set from the response before the adapter is created, and read by every row as it is bound.
     */
    String approvalFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_loanschedule, 1);
        SetTitle(getString(R.string.query_schedule_title));

        scheduleRecycler = findViewById(R.id.schedule_rc);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(this));
        scheduleRecycler.setItemAnimator(new DefaultItemAnimator());
        loadSchedule();
    }

    /**
     * Starts a new empty list and sends the request with the user id from prefs key "UserID"
     * (empty by default) and the schedule business type. The rows are built only inside the
     * callback.
     */
    void loadSchedule() {
        schedules = new ArrayList<>();
        String userId = (String) PrefsUtil.getValue(this, "UserID", "");
        final String[] paraKey = {"userId", "buzType"};
        final String[] paraValue = {userId, API_URL.LoanSchedule_type};
        HttpRequest.NeedLoginAndVer(
                this,
                HttpRequest.GET,
                API_URL.LoanSchedule, paraKey, paraValue,
                new HttpRequest.CallBackJson() {
                    @Override
                    public void CallBack(String result) {
                        Schedule schedule = GsonUtil.gson().fromJson(result, Schedule.class);
                        // Success needs a non-null response, a non-null result list and the
                        // success code; only then is the adapter created and attached.
                        if (null != schedule && null != schedule.getResult() &&
                                schedule.getRecode().equals(Error_Tip.SUCCESS)) {
                            approvalFlag = schedule.getApprflag();
                            schedules.addAll(schedule.getResult());
                            scheduleAdapter = new CommonAdapterRc<Schedule.ResultBean>(LoanScheduleActivity.this,
                                    R.layout.schedule_item, schedules) {
                                @Override
                                protected void convert(ViewHolder holder, Schedule.ResultBean resultBean, int position) {
                                    convertScheduleItem(holder, resultBean, position);
                                }

                                protected void convertScheduleItem(ViewHolder holder, Schedule.ResultBean resultBean, int position) {

                                    RelativeLayout item_a = holder.getView(R.id.schedule_item_a);
                                    RelativeLayout item_b = holder.getView(R.id.schedule_item_b);
                                    TextView content = holder.getView(R.id.schedule_item_content);
                                    TextView date = holder.getView(R.id.schedule_item_date);
                                    TextView line_a = holder.getView(R.id.schedule_item_line_a);
                                    TextView line_b = holder.getView(R.id.schedule_item_line_b);

                                    //未完成
                                    if (resultBean.getApprflagID().compareTo(approvalFlag) > 0) {
                                        item_a.setVisibility(View.GONE);
                                        item_b.setVisibility(View.VISIBLE);
                                        content.setTextColor(getResources().getColor(R.color.text_gry));
                                        date.setTextColor(getResources().getColor(R.color.text_gry));
                                    }
                                    //已完成和当前节点
                                    else {
                                        content.setTextColor(getResources().getColor(R.color.tx_or));
                                        date.setTextColor(getResources().getColor(R.color.tx_or));
                                        item_a.setVisibility(View.VISIBLE);
                                        item_b.setVisibility(View.GONE);
                                    }
                                    //去底部线
                                    if (position == schedules.size()-1) {
                                        line_a.setVisibility(View.GONE);
                                        line_b.setVisibility(View.GONE);
                                    } else {
                                        line_a.setVisibility(View.VISIBLE);
                                        line_b.setVisibility(View.VISIBLE);
                                    }

                                    content.setText(resultBean.getApprflagMSG());
                                    date.setText(resultBean.getApprflagDate());
                                }
                            };
                            emptyAdapter = new EmptyWrapper<Schedule.ResultBean>(scheduleAdapter);
                            emptyAdapter.setEmptyView(R.layout.kongview);
                            scheduleRecycler.setAdapter(emptyAdapter);
                        } else if (schedule == null) {
                            Error_Tip.SetErrorPT(LoanScheduleActivity.this, GetToast(), null);
                        } else {
                            // Any other failure, including a success code with a null result,
                            // shows the server's message.
                            showToast(schedule.getMsg());
                        }
                    }
                });
    }

}
