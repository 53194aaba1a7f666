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

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getApprflag() {
        return apprflag;
    }

    public void setApprflag(String apprflag) {
        this.apprflag = apprflag;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String apprflagID;
        private String apprflagMSG;
        private String apprflagDate;

        public String getApprflagID() {
            return apprflagID;
        }

        public void setApprflagID(String apprflagID) {
            this.apprflagID = apprflagID;
        }

        public String getApprflagMSG() {
            return apprflagMSG;
        }

        public void setApprflagMSG(String apprflagMSG) {
            this.apprflagMSG = apprflagMSG;
        }

        public String getApprflagDate() {
            return apprflagDate;
        }

        public void setApprflagDate(String apprflagDate) {
            this.apprflagDate = apprflagDate;
        }
    }
}
