package com.melriza.lib_loantrial.classPage;

import java.util.List;

/**
 * 还款计划:每期一行,每行若干 {title, info} 单元格
 */
public class RepayPlan {

    private String recode;
    private List<List<ResultBean>> result;

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public void setResult(List<List<ResultBean>> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String title;//列名
        private String info;//内容

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
