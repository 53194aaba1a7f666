/*
 * Robolectric test that the home outlet rows show a distance once the device has a location.
 * Fine-location permission is granted and a GPS fix is simulated before the home screen is built,
 * so the location is already known when the outlet reply is bound. Each row's text is a Spanned
 * whose figure carries a coloured span.
 */
package com.melriza.qjfund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.melriza.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OutletDistanceTest extends AppTestBase {

    /** Location: with a device location the home outlets show "距您：" and the distance from it, the figure coloured. */
    @Test
    public void outletsShowTheDistanceFromTheDeviceLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 0.0045° north of the service hall (30.2799, 120.1614): 500 m
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2844);
        here.setLongitude(120.1614);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.listViewMain.getAdapter() != null);
        TextView near = main.listViewMain.getAdapter().getView(0, null, main.listViewMain).findViewById(R.id.net_item_b);
        assertEquals(View.VISIBLE, near.getVisibility());
        // 0.0045° of latitude is about 500 m, shown in whole metres.
        assertEquals("距您：500m", near.getText().toString());
        Spanned text = (Spanned) near.getText();
        ForegroundColorSpan figure = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // Index 3 is just past the three characters 距您：, so the colour begins at the figure, not
        // at the prefix.
        assertEquals(3, text.getSpanStart(figure));
        assertEquals(Color.parseColor("#04AAF6"), figure.getForegroundColor());

        // 滨江管理部 (30.2084, 120.2119): about 9.7 km
        TextView far = main.listViewMain.getAdapter().getView(1, null, main.listViewMain).findViewById(R.id.net_item_b);
        // Beyond 1 km the figure switches to km with one decimal.
        assertEquals("距您：9.7km", far.getText().toString());
    }
}
