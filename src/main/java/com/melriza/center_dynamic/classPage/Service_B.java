/*
 * Holds one parsed response: a result code and a list of entries that each carry only a titleId
 * string. Unlike the other response classes here, it has no msg field.
 */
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

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String titleId;

        public String getTitleId() {
            return titleId;
        }
    }
}
