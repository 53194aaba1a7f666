/*
 * Holds one parsed column-list response: a result code, a message, and a list of columns. Each
 * column has an id, a display value and a news block, and that block carries a total count and the
 * article summaries (number, title, introduction, creation time, image). The class has only
 * getters, so its fields are filled by whatever builds the object from the response. A part that
 * the response leaves out stays null, or 0 for the int fields.
 */
package com.melriza.center_dynamic.classPage;

import java.util.List;

/**
 * 栏目列表:新闻中心各页签和通知公告
 */
public class DataEntity {

    private String recode;
    private String msg;
    private List<ResultBean> result;

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String itemId;
        private String itemVal;
        private NewsBean news;

        public String getItemId() {
            return itemId;
        }

        public String getItemVal() {
            return itemVal;
        }

        public NewsBean getNews() {
            return news;
        }

        public static class NewsBean {

            /**
             * total is read from the response as its own field and is not computed from the size
             * of newsList.
             */
            private int total;
            private List<NewsListBean> newsList;

            public int getTotal() {
                return total;
            }

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public static class NewsListBean {

                private int seqno;
                private String title;
                private String introduction;
                private String datecreated;
                private String image;

                public int getSeqno() {
                    return seqno;
                }

                public String getTitle() {
                    return title;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getDatecreated() {
                    return datecreated;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
