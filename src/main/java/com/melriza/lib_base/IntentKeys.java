/*
 * String keys that screens share to put extras into an Intent and read them back.
 */
package com.melriza.lib_base;

public class IntentKeys {
    /**
     * 界面之间传递数据时使用的键
     */
    public static String busQusKey = "BUS_QUS";
    public static String parentViewItemIdKey = "parentViewItemId";
    public static String flagKey = "FLAG";
    public static String titleKey = "TITLE";
    public static String arrayKey = "ARRAY";
    public static String fundTrailAKey = "FUNDTRAIL_A";
    public static String fundTrailBKey = "FUNDTRAIL_B";
    public static String fundTrailCKey = "FUNDTRAIL_C";
    /**
     * WebViewActivity reads webTitleKey and webUrlKey here, and latKey, lngKey and nameKey below,
     * so callers must use these same constants; the fields are not final, so reassigning one
     * changes it for every reader.
     */
    public static String webTitleKey = "WEBTITLE";
    public static String webUrlKey = "WEBURL";
    public static String latKey = "LAT";
    public static String lngKey = "LNG";
    public static String nameKey = "NAME";
    public static String startTimeKey = "Start_time";
    public static String endTimeKey = "End_time";
    public static String titleIdKey = "title_id";
    public static String netFlagKey = "net_flag";
    public static String comparKey = "COMPAR";
    public static String cooperKey = "cooper";
    public static String fundDetailKey = "FundDetail";
    public static String loanDetailKey = "LoanDetail";
}
