/*
 * Holds a parsed reply to the cooperating-project query: a result code, a message, the total
 * number of matches and one ResultBean per project. A project has no named fields, only a list of
 * title/info pairs whose meaning depends on their index. ResultBean and ListBean are Serializable
 * all the way down.
 */
package com.melriza.lib_where.classpager;

import java.io.Serializable;
import java.util.List;

/**
 * 合作楼盘查询结果
 */
public class Cooper {

    private String recode;
    private String msg;
    private int total;//符合条件的楼盘总数
    private List<ResultBean> result;

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * 一个楼盘,整个放进Intent传给详情页
     */
    public static class ResultBean implements Serializable {

        private List<ListBean> list;//[1]开发商 [5]项目名称 [8][9]详情页显示

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String title;
            private String info;

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}
