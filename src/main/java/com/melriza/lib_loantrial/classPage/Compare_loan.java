/*
 * Holds a parsed comparison response made of a result code, a message and a nested bean with
 * repayment figures for three loan kinds. The outer object carries the status fields and the bean
 * carries the data. Every value, amounts included, is kept as a String, so whoever reads it must
 * parse or format the numbers. Plain getters and setters give access to each field, and nothing is
 * computed or checked here.
 */
package com.melriza.lib_loantrial.classPage;

public class Compare_loan {

    /**
     * Status code kept as text rather than as a number.
     */
    private String recode;
    /**
     * Payload with the figures; it stays null until set, since nothing here gives it a default.
     */
    private ResultBean result;
    private String msg;

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Six figures in three pairs, one monthly amount and one total for each of surplus, commercial
     * and balance. Each field stays null until its setter is called.
     */
    public static class ResultBean {

        private String surplusMonthRepaymentAmount;
        private String surplusRepaymentSum;
        private String commercialMonthRepaymentAmount;
        private String commercialRepaymentSum;
        private String balanceRepaymentSum;
        private String balanceMonthRepaymentAmount;

        public String getSurplusMonthRepaymentAmount() {
            return surplusMonthRepaymentAmount;
        }

        public void setSurplusMonthRepaymentAmount(String surplusMonthRepaymentAmount) {
            this.surplusMonthRepaymentAmount = surplusMonthRepaymentAmount;
        }

        public String getSurplusRepaymentSum() {
            return surplusRepaymentSum;
        }

        public void setSurplusRepaymentSum(String surplusRepaymentSum) {
            this.surplusRepaymentSum = surplusRepaymentSum;
        }

        public String getCommercialMonthRepaymentAmount() {
            return commercialMonthRepaymentAmount;
        }

        public void setCommercialMonthRepaymentAmount(String commercialMonthRepaymentAmount) {
            this.commercialMonthRepaymentAmount = commercialMonthRepaymentAmount;
        }

        public String getCommercialRepaymentSum() {
            return commercialRepaymentSum;
        }

        public void setCommercialRepaymentSum(String commercialRepaymentSum) {
            this.commercialRepaymentSum = commercialRepaymentSum;
        }

        public String getBalanceMonthRepaymentAmount() {
            return balanceMonthRepaymentAmount;
        }

        public void setBalanceMonthRepaymentAmount(String balanceMonthRepaymentAmount) {
            this.balanceMonthRepaymentAmount = balanceMonthRepaymentAmount;
        }

        public String getBalanceRepaymentSum() {
            return balanceRepaymentSum;
        }

        public void setBalanceRepaymentSum(String balanceRepaymentSum) {
            this.balanceRepaymentSum = balanceRepaymentSum;
        }

    }
}
