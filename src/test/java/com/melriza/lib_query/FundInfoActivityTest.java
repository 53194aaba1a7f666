/*
 * Checks FundInfoActivity against the server's seed rows: Query_flag 1 shows fund account info and
 * 2 shows loan info. It also checks how an expired login is handled. Rows are read through the
 * ListView adapter's getView, so the test sees the bound text without scrolling. The test waits
 * for fundInfo_all to show before reading any rows.
 */
package com.melriza.lib_query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_login.LoginActivity;
import com.melriza.lib_login.LoginHelper;
import com.melriza.lib_login.LoginTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FundInfoActivityTest extends LoginTestBase {

    /** The home query tiles 1 and 3: FundInfoActivity with Query_flag 1 or 2, as LoginHelper starts it. */
    private FundInfoActivity open(int queryFlag) {
        Intent intent = new Intent(app(), FundInfoActivity.class).putExtra(Error_Tip.Query_flag, queryFlag);
        // No intent flags here; this screen takes its mode from the Query_flag extra.
        return Robolectric.buildActivity(FundInfoActivity.class, intent).setup().get();
    }

    /** Row i of the info list: {title, info}. */
    private static String[] infoRow(Activity activity, int i) {
        ListView list = view(activity, R.id.listView_fundInfo);
        // getView with a null convertView inflates a fresh row, so any index can be read even when
        // it is off screen.
        View row = list.getAdapter().getView(i, null, list);
        return new String[]{text(row, R.id.item_left), text(row, R.id.item_right)};
    }

    /** Fund account info and loan info show the server's rows, title left and value right, in its order. */
    @Test
    public void fundAndLoanInfoShowTheServerRows() {
        logIn(ZHANG_ID, ZHANG_PW);
        FundInfoActivity fund = open(1);
        waitUntil(() -> view(fund, R.id.fundInfo_all).getVisibility() == View.VISIBLE);
        ListView list = view(fund, R.id.listView_fundInfo);
        // There are twelve rows; the checks below sample indexes 0, 2 and 4, which also pins the
        // server's order.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("姓名,张伟明", String.join(",", infoRow(fund, 0)));
        assertEquals("公积金账号,110012345678", String.join(",", infoRow(fund, 2)));
        assertEquals("单位名称,示范市云帆科技有限公司", String.join(",", infoRow(fund, 4)));

        FundInfoActivity loan = open(2);
        waitUntil(() -> view(loan, R.id.fundInfo_all).getVisibility() == View.VISIBLE);
        assertEquals("贷款合同号,GJJDK001024", String.join(",", infoRow(loan, 0)));
        assertEquals("贷款金额(元),600000.00", String.join(",", infoRow(loan, 2)));
    }

    /** An expired login: the server's 299998 clears the login state and opens the login screen. */
    @Test
    public void expiredLoginLogsOutAndOpensLogin() {
        logIn(ZHANG_ID, ZHANG_PW);
        // From here on the server treats the login as expired, so the new screen's first query
        // gets the expiry answer.
        server.expireLogins();
        FundInfoActivity fund = open(1);
        waitUntil(fund::isFinishing);
        assertEquals("登录已失效,请重新登录", latestToast());
        // The login state must be cleared, the login screen started and the info rows left hidden.
        assertFalse(LoginHelper.isLoggedIn(app()));
        assertEquals(LoginActivity.class.getName(), shadowOf(fund).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, view(fund, R.id.fundInfo_all).getVisibility());
    }
}
