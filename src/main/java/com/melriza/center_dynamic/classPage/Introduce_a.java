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

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private NewsBean news;
        private List<ChildViewItemListBean> childViewItemList;

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public List<ChildViewItemListBean> getChildViewItemList() {
            return childViewItemList;
        }

        public void setChildViewItemList(List<ChildViewItemListBean> childViewItemList) {
            this.childViewItemList = childViewItemList;
        }

        public static class NewsBean {

            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        public static class ChildViewItemListBean {

            private String itemId;
            private String itemVal;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemVal() {
                return itemVal;
            }

            public void setItemVal(String itemVal) {
                this.itemVal = itemVal;
            }
        }
    }
}
