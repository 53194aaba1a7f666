/*
 * Serializable holder for the loan trial inputs, so the whole set can be put into a Bundle or
 * Intent extra as one value. Every field stays text; nothing here parses or checks numbers, so
 * empty or null values reach the receiving screens unchanged.
 */
package com.melriza.lib_loantrial.classPage;

import java.io.Serializable;

/**
 * 试算提交的参数,传给还款计划和对比页面
 */
public class Arg implements Serializable {

    /**
     * Amounts and rates are kept as strings with no unit conversion; each setter stores exactly
     * what it is given, including null.
     */
    private String surplusLoanAmount;//公积金贷款金额
    private String commercialLoanAmount;//商业贷款金额
    private String loanDuration;//贷款期限(年)
    private String surplusLoanInterestRate;//公积金贷款利率
    private String commercialLoanInterestRate;//商业贷款利率
    private String repaymentType;//还款方式

    public String getSurplusLoanAmount() {
        return surplusLoanAmount;
    }

    public void setSurplusLoanAmount(String surplusLoanAmount) {
        this.surplusLoanAmount = surplusLoanAmount;
    }

    public String getCommercialLoanAmount() {
        return commercialLoanAmount;
    }

    public void setCommercialLoanAmount(String commercialLoanAmount) {
        this.commercialLoanAmount = commercialLoanAmount;
    }

    public String getLoanDuration() {
        return loanDuration;
    }

    public void setLoanDuration(String loanDuration) {
        this.loanDuration = loanDuration;
    }

    public String getSurplusLoanInterestRate() {
        return surplusLoanInterestRate;
    }

    public void setSurplusLoanInterestRate(String surplusLoanInterestRate) {
        this.surplusLoanInterestRate = surplusLoanInterestRate;
    }

    public String getCommercialLoanInterestRate() {
        return commercialLoanInterestRate;
    }

    public void setCommercialLoanInterestRate(String commercialLoanInterestRate) {
        this.commercialLoanInterestRate = commercialLoanInterestRate;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }
}
