/*
 * Parses two calendar dates written as year-month-day text and reports their order as a small
 * numeric code.
 */
package com.melriza.lib_base.UtilsClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 比较两个 "yyyy-MM-dd" 日期
     * 1 结束早于开始, 0 无法解析, 2 相等, 3 结束晚于开始
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over, so that input falls into the catch and returns 0.
        format.setLenient(false);
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            if (end.getTime() < start.getTime()) {
                return 1;
            } else if (end.getTime() == start.getTime()) {
                return 2;
            }
            return 3;
        } catch (ParseException e) {
            return 0;
        }
    }
}
