/*
 * Drives the home screen's login gate through Robolectric. While logged out, a click on the fee
 * entry must start the login screen. After logIn, each of the five query grid items must start its
 * own screen with the expected marker. FundInfoActivity receives that marker as the Query_flag int
 * extra, while the other screens carry it in the intent flags, so the loop checks whichever one
 * applies.
 */
package com.melriza.lib_login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_query.FundDetailActivity;
import com.melriza.lib_query.FundInfoActivity;
import com.melriza.lib_query.LoanScheduleActivity;
import com.melriza.qjfund.MainActivity;

import org.junit.Test;

public class LoginHelperTest extends LoginTestBase {

    /**
     * The login gate on the home screen: logged out, the fee entry opens login before it looks at the card (the
     * query tiles logged out: MainActivityTest); logged in, each query tile opens its screen with its flag.
     */
    @Test
    public void gatedEntriesOpenLoginUntilLoggedIn() {
        MainActivity home = home();
        AdapterView<?> queries = home.findViewById(com.melriza.qjfund.R.id.gridAA_main);
        click(home.findViewById(com.melriza.qjfund.R.id.main_fee));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        logIn(LI_ID, LI_PW);
        Class<?>[] screens = {FundInfoActivity.class, FundDetailActivity.class, FundInfoActivity.class,
                FundDetailActivity.class, LoanScheduleActivity.class};
        // flags[i] pairs with screens[i]: item 3 expects FundDetailActivity with intent flags 2,
        // and item 4 expects LoanScheduleActivity with flags 0.
        int[] flags = {1, 1, 2, 2, 0};
        for (int i = 0; i < 5; i++) {
            // The view argument is null and the position doubles as the id, so these clicks
            // exercise only the position and id.
            queries.performItemClick(null, i, i);
            // getNextStartedActivity removes the queued intent, so each pass of the loop sees only
            // the start caused by its own click.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == FundInfoActivity.class) assertEquals(flags[i], started.getIntExtra(Error_Tip.Query_flag, 0));
            else assertEquals(flags[i], started.getFlags());
        }
    }
}
