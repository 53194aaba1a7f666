/*
 * Checks the loan progress screen for a member with a loan application. It lists six stages in
 * order: the first three, up to the current one, are orange with the done mark and a date, and the
 * rest are grey with the pending mark. Every row except the last shows a connecting line.
 */
package com.melriza.lib_query;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melriza.lib_login.LoginTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoanScheduleActivityTest extends LoginTestBase {

    /** Loan progress: the stages in order; done and current ones orange with the done mark, pending ones grey. */
    @Test
    public void stagesInOrderDoneAndPendingApart() {
        logIn(ZHANG_ID, ZHANG_PW);
        LoanScheduleActivity screen = Robolectric.buildActivity(LoanScheduleActivity.class).setup().get();
        RecyclerView list = view(screen, R.id.schedule_rc);
        // The test waits for an adapter to be set as its sign that the stage list has arrived.
        waitUntil(() -> list.getAdapter() != null);
        String[] stages = {"提交申请", "受理", "资料审核", "贷款审批", "签订合同", "放款"};
        assertEquals(stages.length, list.getAdapter().getItemCount());
        // getColor(int) gives the resolved ARGB values that getCurrentTextColor returns.
        int orange = screen.getResources().getColor(R.color.tx_or), grey = screen.getResources().getColor(R.color.text_gry);
        for (int i = 0; i < stages.length; i++) {
            View row = row(list, i);
            TextView content = row.findViewById(R.id.schedule_item_content);
            assertEquals(stages[i], content.getText().toString());
            boolean done = i < 3; // the current stage is the third
            assertEquals(done ? orange : grey, content.getCurrentTextColor());
            assertEquals(done ? View.VISIBLE : View.GONE, row.findViewById(R.id.schedule_item_a).getVisibility());
            assertEquals(done ? View.GONE : View.VISIBLE, row.findViewById(R.id.schedule_item_b).getVisibility());
            // Done stages carry a date, while pending ones show empty text.
            assertEquals(done, text(row, R.id.schedule_item_date).length() > 0);
            // The last stage has no line below it.
            int line = i == stages.length - 1 ? View.GONE : View.VISIBLE;
            assertEquals(line, row.findViewById(R.id.schedule_item_line_a).getVisibility());
        }
    }
}
