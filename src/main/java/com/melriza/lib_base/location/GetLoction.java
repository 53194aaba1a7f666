/*
 * Takes the newest cached fix from all enabled location providers and saves its latitude and
 * longitude as strings under "Lat" and "Lng" through PrefsUtil. It never asks for a new fix, so
 * the stored values change only when some provider already holds one.
 */
package com.melriza.lib_base.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.melriza.lib_base.PrefsUtil;

/**
 * 定位: 取设备最近一次的位置, 以字符串存入 "Lat" / "Lng"
 */
public class GetLoction {

    /**
     * 没有定位权限或没有位置时不做任何改动
     */
    public void RequestLocation(Activity activity, int mode) {
        // Goes on when either fine or coarse permission is granted, and returns only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        //各定位源中最新的一次
        Location best = null;
        try {
            // getProviders(true) lists only the enabled providers. A provider with no cached fix
            // returns null and is skipped, and when every provider returns null nothing is
            // written.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (best == null) return;
        PrefsUtil.putValue(activity, "Lat", String.valueOf(best.getLatitude()));
        PrefsUtil.putValue(activity, "Lng", String.valueOf(best.getLongitude()));
    }
}
