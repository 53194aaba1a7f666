/*
 * Holds one parsed service-channel response whose result is a single column rather than a list.
 * The column's news block keeps only a total, and its child item list gives each channel's id and
 * display value. The class has only getters, so a missing part of the response leaves the matching
 * field null, or 0 for total.
 */
package com.melriza.center_dynamic.classPage;

import java.util.List;

/**
 * 服务渠道:result 为一个栏目,其子栏目为各渠道
 */
public class Introduce_a {

    private String recode;
    private String msg;
    private ResultBean result;

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private NewsBean news;
        private List<ChildViewItemListBean> childViewItemList;

        public NewsBean getNews() {
            return news;
        }

        public List<ChildViewItemListBean> getChildViewItemList() {
            return childViewItemList;
        }

        public static class NewsBean {

            private int total;

            public int getTotal() {
                return total;
            }
        }

        public static class ChildViewItemListBean {

            private String itemId;
            private String itemVal;

            public String getItemId() {
                return itemId;
            }

            public String getItemVal() {
                return itemVal;
            }
        }
    }
}
