/*
 * Fund account info with no msg field; result is a flat list of name/info pairs, so a caller finds
 * an item by comparing name rather than by a field.
 */
package com.melriza.lib_money.classPage;

import java.util.List;

/**
 * 公积金基本信息,各项按 name 区分
 */
public class FundInfo {

    private String recode;
    private List<ResultBean> result;

    public String getRecode() {
        return recode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;//项目名
        private String info;//内容

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }
    }
}
