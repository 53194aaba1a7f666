package com.melriza.center_dynamic.classPage;

import java.util.List;

/**
 * 服务渠道下的文章,titleId 为文章编号
 */
public class Service_B {

    private String recode;
    private List<ResultBean> result;

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String titleId;

        public String getTitleId() {
            return titleId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }
    }
}
