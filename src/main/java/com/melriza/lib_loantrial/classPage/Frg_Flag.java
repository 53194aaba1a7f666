/*
 * Shared string constants: extra keys for passing results between screens, and the repayment
 * picker labels with their empty-choice text.
 */
package com.melriza.lib_loantrial.classPage;

public class Frg_Flag {
    public static String CommerRate = "CommerRate";//商贷利率明细
    public static String SurplusRate = "SurplusRate";//公积金利率明细

    public static String choice_A = "等额本金";//等额本金
    public static String choice_B = "等额本息";//等额本息

    public static String choice="请选择";

    public static String ARG = "ARG";
    public static String Intent_Sur = "Intent_Sur";
}
