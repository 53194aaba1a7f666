/*
 * Only recode carries status here, with no msg field. Each cell keeps its own column title, so
 * every row repeats the headers, and a table can take them from the first row.
 */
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

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;//列名
        private String info;//内容

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }
}
