package com.melriza.lib_where;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.AppTestBase;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.WebViewActivity;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_where.classpager.Intent_FLAG;
import com.melriza.lib_where.classpager.NetA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class OutletTest extends AppTestBase {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ListView list(Fragment tab) {
        return tab.getView().findViewById(R.id.net_list);
    }

    static String[] names(Fragment tab) {
        ListAdapter adapter = list(tab).getAdapter();
        String[] names = new String[adapter.getCount()];
        for (int i = 0; i < names.length; i++) names[i] = text(adapter.getView(i, null, list(tab)), R.id.net_item_a);
        return names;
    }

    /** Outlet search: the location prompt, a tab per outlet type with distances, a row opens the detail. */
    @Test
    public void outletSearchListsBothTypesAndOpensTheDetail() {
        PrefsUtil.putValue(app(), "Lat", "30.2741");
        PrefsUtil.putValue(app(), "Lng", "120.1689");
        NetSelectActivity search = Robolectric.buildActivity(NetSelectActivity.class).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(search).getLastRequestedPermission();
        assertEquals(4369, prompt.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, prompt.requestedPermissions);
        assertEquals("网点查询", text(search.getWindow().getDecorView(), R.id.header_title));
        TabLayout tabs = search.findViewById(R.id.tabLayout);
        assertEquals("公积金网点", tabs.getTabAt(0).getText().toString());
        assertEquals("受托银行网点", tabs.getTabAt(1).getText().toString());

        Fragment halls = search.fragments.get(0), banks = search.fragments.get(1);
        waitUntil(() -> list(halls).getAdapter() != null && list(banks).getAdapter() != null);
        assertArrayEquals(new String[]{"示范市住房公积金管理中心服务大厅", "滨江管理部", "西湖管理部", "萧山管理部", "余杭管理部"}, names(halls));
        assertArrayEquals(new String[]{"中国工商银行示范市分行营业部", "中国建设银行示范市分行营业部", "中国农业银行示范市城东支行", "招商银行示范市分行营业部"}, names(banks));
        View icbc = list(banks).getAdapter().getView(0, null, list(banks));
        assertEquals("距您：0m", text(icbc, R.id.net_item_b));
        View ccb = list(banks).getAdapter().getView(1, null, list(banks));
        assertEquals("距您：2.1km", text(ccb, R.id.net_item_b));

        click(tabs.getTabAt(1).view);
        assertEquals(1, search.viewPager.getCurrentItem());
        ccb.findViewById(R.id.net_item_c).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NetSelectDetailActivity.class.getName(), detail.getComponent().getClassName());
        NetA.ResultBean outlet = (NetA.ResultBean) detail.getSerializableExtra(Intent_FLAG.Net_Detail);
        assertEquals("中国建设银行示范市分行营业部", outlet.getList().get(0).getInfo());
        NetSelectDetailActivity shown = Robolectric.buildActivity(NetSelectDetailActivity.class, detail).setup().get();
        assertEquals("示范市体育场路5号", shown.netDetailC.getText().toString());
    }

    static final String HALL = "{\"list\":[{\"title\":\"网点名称\",\"info\":\"示范市住房公积金管理中心服务大厅\"}],"
            + "\"map\":{\"x\":\"120.1614\",\"y\":\"30.2799\"},\"content\":["
            + "{\"title\":\"办公时间\",\"info\":\"周一至周五 8:30-17:00\"},{\"title\":\"电子邮箱\",\"info\":\"fwdt@gjj.example.com\"},"
            + "{\"title\":\"%s\",\"info\":\"0571-12329\"},{\"title\":\"地址\",\"info\":\"示范市中山北路100号\"}]}";

    static NetSelectDetailActivity openDetail(String phoneTitle) {
        NetA.ResultBean outlet = GsonUtil.gson().fromJson(String.format(HALL, phoneTitle), NetA.ResultBean.class);
        Intent intent = new Intent(app(), NetSelectDetailActivity.class).putExtra(Intent_FLAG.Net_Detail, outlet);
        return Robolectric.buildActivity(NetSelectDetailActivity.class, intent).setup().get();
    }

    /** Outlet detail: its fields, "导航" opens the map page of the outlet, the phone entry opens the dialler. */
    @Test
    public void outletDetailShowsItsFieldsNavigatesAndDials() {
        NetSelectDetailActivity detail = openDetail("联系电话");
        assertEquals("示范市住房公积金管理中心服务大厅", detail.netDetailA.getText().toString());
        assertEquals("办公时间：周一至周五 8:30-17:00", detail.netDetailB.getText().toString());
        assertEquals("示范市中山北路100号", detail.netDetailC.getText().toString());
        assertEquals("fwdt@gjj.example.com", detail.netDetailE.getText().toString());
        assertEquals("0571-12329", detail.netDetailG.getText().toString());

        click(detail.netDetailD);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("导航", map.getStringExtra(IntentKeys.webTitleKey));
        assertEquals("http://api.map.baidu.com/marker?location=30.2799,120.1614&title=示范市住房公积金管理中心服务大厅&content=示范市中山北路100号&output=html",
                map.getStringExtra(IntentKeys.webUrlKey));
        assertEquals("30.2799", map.getStringExtra(IntentKeys.latKey));
        assertEquals("120.1614", map.getStringExtra(IntentKeys.lngKey));
        assertEquals("示范市住房公积金管理中心服务大厅", map.getStringExtra(IntentKeys.nameKey));
        Robolectric.buildActivity(WebViewActivity.class, map).setup();

        click(detail.netDetailF);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-12329", dial.getDataString());

        // no entry says "电话" or "tel": the phone entry (index 2) is dialled, not the email
        NetSelectDetailActivity hotline = openDetail("服务热线");
        click(hotline.netDetailF);
        assertEquals("tel:0571-12329", shadowOf(hotline).getNextStartedActivity().getDataString());
    }
}
