/*
 * Robolectric tests of the outlet search screen and the outlet detail screen. The first test
 * stores a location in prefs and opens the search screen. It checks the location permission
 * request and the two tabs, whose fragments each fill a ListView from the server, then taps a bank
 * row to open its detail. The second reaches the detail from the home list and checks its fields,
 * the map link built from the outlet's coordinates and the dial intent. It then rebuilds the
 * detail from an edited copy of the outlet to check which entry is dialled.
 */
package com.melriza.lib_where;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.WebViewActivity;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_where.classpager.Intent_FLAG;
import com.melriza.lib_where.classpager.NetA;
import com.melriza.qjfund.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class OutletTest extends AppTestBase {

    /**
     * Finds the list inside a tab fragment's view, which is null until the fragment has created
     * it, so call it only after the activity is set up.
     */
    static ListView list(Fragment tab) {
        return tab.getView().findViewById(R.id.net_list);
    }

    /**
     * Builds every row through getView(i, null, list) rather than reading attached children, so
     * rows outside the visible area count too; the result keeps adapter order.
     */
    static String[] names(Fragment tab) {
        ListAdapter adapter = list(tab).getAdapter();
        String[] names = new String[adapter.getCount()];
        for (int i = 0; i < names.length; i++) names[i] = text(adapter.getView(i, null, list(tab)), R.id.net_item_a);
        return names;
    }

    /** Outlet search: the location prompt, a tab per outlet type with distances, a row opens the detail. */
    @Test
    public void outletSearchListsBothTypesAndOpensTheDetail() {
        // Lat and Lng are stored as strings; the distances checked below are measured from this
        // point, the first bank lying within a metre of it (0m).
        PrefsUtil.putValue(app(), "Lat", "30.2741");
        PrefsUtil.putValue(app(), "Lng", "120.1689");
        NetSelectActivity search = Robolectric.buildActivity(NetSelectActivity.class).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(search).getLastRequestedPermission();
        assertEquals(4369, prompt.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, prompt.requestedPermissions);
        assertEquals("网点查询", text(search, R.id.header_title));
        TabLayout tabs = search.findViewById(R.id.tabLayout);
        assertEquals("公积金网点", tabs.getTabAt(0).getText().toString());
        assertEquals("受托银行网点", tabs.getTabAt(1).getText().toString());

        Fragment halls = search.fragments.get(0), banks = search.fragments.get(1);
        // Both tabs load at once, not on selection: each fragment's list gets its adapter before
        // the second tab is ever shown.
        waitUntil(() -> list(halls).getAdapter() != null && list(banks).getAdapter() != null);
        assertArrayEquals(new String[]{"示范市住房公积金管理中心服务大厅", "滨江管理部", "西湖管理部", "萧山管理部", "余杭管理部"}, names(halls));
        assertArrayEquals(new String[]{"中国工商银行示范市分行营业部", "中国建设银行示范市分行营业部", "中国农业银行示范市城东支行", "招商银行示范市分行营业部"}, names(banks));
        View icbc = list(banks).getAdapter().getView(0, null, list(banks));
        // Under 1 km the distance is given in whole metres (0m), above it in km with one decimal
        // (2.1km).
        assertEquals("距您：0m", text(icbc, R.id.net_item_b));
        View ccb = list(banks).getAdapter().getView(1, null, list(banks));
        assertEquals("距您：2.1km", text(ccb, R.id.net_item_b));

        click(tabs.getTabAt(1).view);
        assertEquals(1, search.viewPager.getCurrentItem());
        // The ccb row was built by getView and is not attached to the list, so this click works
        // only because the listener sits on R.id.net_item_c itself.
        click(ccb.findViewById(R.id.net_item_c));
        NetSelectDetailActivity shown = opened(search, NetSelectDetailActivity.class);
        assertEquals("中国建设银行示范市分行营业部", shown.netDetailA.getText().toString());
    }

    /** Outlet detail from the home list: its fields, "导航" opens the map page of the outlet, the phone entry opens the dialler. */
    @Test
    public void outletDetailShowsItsFieldsNavigatesAndDials() {
        MainActivity home = home();
        ListView outlets = home.findViewById(com.melriza.qjfund.R.id.listView_main);
        waitUntil(() -> outlets.getAdapter() != null);
        // The home list uses the same row ids under the qjfund module's R, and its first row is
        // the service hall.
        click(outlets.getAdapter().getView(0, null, outlets).findViewById(com.melriza.qjfund.R.id.net_item_c));
        NetSelectDetailActivity detail = opened(home, NetSelectDetailActivity.class);
        assertEquals("示范市住房公积金管理中心服务大厅", detail.netDetailA.getText().toString());
        assertEquals("办公时间：周一至周五 8:30-17:00", detail.netDetailB.getText().toString());
        assertEquals("示范市中山北路100号", detail.netDetailC.getText().toString());
        assertEquals("fwdt@gjj.example.com", detail.netDetailE.getText().toString());
        assertEquals("0571-12329", detail.netDetailG.getText().toString());

        // netDetailD opens the in-app web page with a Baidu map marker URL built from the outlet's
        // latitude, longitude, name and address; the same values also travel as separate extras.
        click(detail.netDetailD);
        WebViewActivity map = opened(detail, WebViewActivity.class);
        Intent intent = map.getIntent();
        assertEquals("导航", intent.getStringExtra(IntentKeys.webTitleKey));
        assertEquals("http://api.map.baidu.com/marker?location=30.2799,120.1614&title=示范市住房公积金管理中心服务大厅&content=示范市中山北路100号&output=html",
                intent.getStringExtra(IntentKeys.webUrlKey));
        assertEquals("30.2799", intent.getStringExtra(IntentKeys.latKey));
        assertEquals("120.1614", intent.getStringExtra(IntentKeys.lngKey));
        assertEquals("示范市住房公积金管理中心服务大厅", intent.getStringExtra(IntentKeys.nameKey));

        // ACTION_DIAL only fills in the dialler, so no call permission is needed for this step.
        click(detail.netDetailF);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-12329", dial.getDataString());

        // an outlet whose phone entry is titled otherwise (no "电话", no "tel"): the phone entry (index 2) is dialled, not the email
        String shown = GsonUtil.gson().toJson(detail.getIntent().getSerializableExtra(Intent_FLAG.Net_Detail));
        // The outlet goes through Gson: it is serialised from the detail's extra, its phone title
        // renamed, and parsed back into a NetA.ResultBean, so the title is the only field that
        // differs.
        NetA.ResultBean outlet = GsonUtil.gson().fromJson(shown.replace("联系电话", "服务热线"), NetA.ResultBean.class);
        // A new detail screen receives the edited outlet through the same Intent_FLAG.Net_Detail
        // extra that the list row passes.
        NetSelectDetailActivity hotline = Robolectric.buildActivity(NetSelectDetailActivity.class,
                new Intent(app(), NetSelectDetailActivity.class).putExtra(Intent_FLAG.Net_Detail, outlet)).setup().get();
        click(hotline.netDetailF);
        assertEquals("tel:0571-12329", shadowOf(hotline).getNextStartedActivity().getDataString());
    }
}
