/*
 * Detail response whose records are each a list of name/title/info fields. totalnum is an int
 * rather than text, unlike the other fields. Both this class and ResultBean are Serializable, so
 * records can be passed along intact, and LoanDetail reuses this exact shape.
 */
package com.melriza.lib_query.classPage;

import java.io.Serializable;
import java.util.List;

/**
 * 公积金明细:每条记录是一组字段(name/title/info)
 */
public class FundDetail implements Serializable {

    private String recode;
    private String msg;
    //查询时间段内的总条数
    private int totalnum;
    private List<List<ResultBean>> result;

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        private String title;
        private String info;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }
}
