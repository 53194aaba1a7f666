/*
 * Response for the rate lookup: recode and msg carry the status, and result holds the two annual
 * rates as strings. There are no setters, and getResult returns null when the field was never set,
 * so check it before reading the rates.
 */
package com.melriza.lib_loantrial.classPage;

/**
 * 按贷款期限查询的利率(年利率,不带%)
 */
public class Fund_Select {

    private String recode;
    private String msg;
    private ResultBean result;

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String surplusLoanInterestRate;//公积金贷款利率
        private String commercialLoanInterestRate;//商业贷款利率

        public String getSurplusLoanInterestRate() {
            return surplusLoanInterestRate;
        }

        public String getCommercialLoanInterestRate() {
            return commercialLoanInterestRate;
        }
    }
}
