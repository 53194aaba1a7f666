package com.melriza.lib_base.UtilsClass;

import java.math.BigDecimal;

public class NumberUtils {
    //该方法可以去除小数点之后无用的0
    public static String SubZeroDou(String s) {
        String trimmed;
        if (s.indexOf(".") > 0) {
            trimmed = s.replaceAll("0+?$", "");//去掉多余的0
            trimmed = trimmed.replaceAll("[.]$", "");//如最后一位是.则去掉
        } else {
            trimmed = s;
        }
        return trimmed;
    }
    //转换成double类型去除没用的0
    public static double SubZero(String s) {
        String trimmed;
        if (s.indexOf(".") > 0) {
            trimmed = s.replaceAll("0+?$", "");//去掉多余的0
            trimmed = trimmed.replaceAll("[.]$", "");//如最后一位是.则去掉
        } else {
            trimmed = s;
        }
        return Double.parseDouble(trimmed);
    }

    //设置2位小数
    public static double SetTwoZer(double data) {
        // BigDecimal.valueOf rounds the shortest decimal text of the double, so 2.345 gives 2.35
        // (not the binary value just below it), while 2.5 gives 2.5.
        data = BigDecimal.valueOf(data).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Round trip through the string only trims zeros; 3.10 comes back as 3.1.
        return NumberUtils.SubZero(data + "");
    }
    //银行卡号
    public static  String HideCardNo(String cardNo) {
        if (cardNo != null) {
            return cardNo;
        }
        return "";
    }

}
