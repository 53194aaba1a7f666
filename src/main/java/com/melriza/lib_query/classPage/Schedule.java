/*
 * Loan progress response: result lists every step with its id, message and date, and the current
 * step is found by matching apprflag against apprflagID. All values are strings, dates included,
 * so any comparison or ordering needs parsing first.
 */
package com.melriza.lib_query.classPage;

import java.util.List;

/**
 * 贷款进度:当前节点和各审批节点
 */
public class Schedule {

    private String recode;
    private String msg;
    //当前节点编号
    private String apprflag;
    private List<ResultBean> result;

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public String getApprflag() {
        return apprflag;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String apprflagID;
        private String apprflagMSG;
        private String apprflagDate;

        public String getApprflagID() {
            return apprflagID;
        }

        public String getApprflagMSG() {
            return apprflagMSG;
        }

        public String getApprflagDate() {
            return apprflagDate;
        }
    }
}
