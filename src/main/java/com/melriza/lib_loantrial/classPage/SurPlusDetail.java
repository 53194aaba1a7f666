/*
 * Loan trial result: recode and msg give the status, and result holds every figure as a string.
 * Only ResultBean is Serializable, so the figures can be passed on without the outer wrapper.
 */
package com.melriza.lib_loantrial.classPage;

import java.io.Serializable;

/**
 * 贷款试算结果,sd 开头的为商业贷款部分
 */
public class SurPlusDetail {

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

    public static class ResultBean implements Serializable {

        private String monthRepaymentAmount;//月还款额
        private String repaymentSum;//还款总额
        private String repaymentRateSum;//支付利息
        /**
         * Paired one-to-one with the three fields above, in the same order.
         */
        private String sdmonthRepaymentAmount;
        private String sdrepaymentSum;
        private String sdrepaymentRateSum;
        private String balance;//贷款总额

        public String getMonthRepaymentAmount() {
            return monthRepaymentAmount;
        }

        public String getRepaymentSum() {
            return repaymentSum;
        }

        public String getRepaymentRateSum() {
            return repaymentRateSum;
        }

        public String getSdmonthRepaymentAmount() {
            return sdmonthRepaymentAmount;
        }

        public String getSdrepaymentSum() {
            return sdrepaymentSum;
        }

        public String getSdrepaymentRateSum() {
            return sdrepaymentRateSum;
        }

        public String getBalance() {
            return balance;
        }
    }
}
