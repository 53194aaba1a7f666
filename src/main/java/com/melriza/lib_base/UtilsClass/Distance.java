/*
 * Computes the great-circle distance between two points given as latitude and longitude text, and
 * formats it for display in meters or kilometers.
 */
package com.melriza.lib_base.UtilsClass;

import java.util.Locale;

/**
 * 两点间距离
 */
public class Distance {
    private static final double EARTH_RADIUS = 6371000;//地球平均半径, 米

    /**
     * 两个经纬度间的球面距离, 不足 1000 米显示 "850m", 否则 "1.2km"
     * 任一点缺失、为 0 或不是数字时返回 ""
     */
    public static String DistanceOfTwoPoints(String lat1, String lng1, String lat2, String lng2) {
        double[] values = new double[4];
        String[] texts = {lat1, lng1, lat2, lng2};
        for (int i = 0; i < texts.length; i++) {
            try {
                values[i] = Double.parseDouble(texts[i].trim());
            } catch (Exception e) {
                return "";
            }
            // Any coordinate that parses to exactly 0 is treated as missing, so a point on the
            // equator or the prime meridian also yields "".
            if (values[i] == 0) return "";
        }
        double radLat1 = Math.toRadians(values[0]);
        double radLat2 = Math.toRadians(values[2]);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(values[1]) - Math.toRadians(values[3]);
        // This is the haversine formula: s is the central angle in radians, so multiplying it by
        // the radius gives meters along the sphere.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        double meters = s * EARTH_RADIUS;
        // For example, 850.4 m rounds to "850m", and 1234 m becomes 1.234 km, printed with one
        // decimal as "1.2km".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }
}
