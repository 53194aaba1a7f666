package com.melriza.center_dynamic.classPage;

import java.util.List;

/**
 * 某一栏目的文章列表(可按关键字查询)
 */
public class More {

    private String recode;
    private String msg;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private NewsBean news;

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public static class NewsBean {

            private int total;
            private List<NewsListBean> newsList;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public void setNewsList(List<NewsListBean> newsList) {
                this.newsList = newsList;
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

                public void setSeqno(int seqno) {
                    this.seqno = seqno;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public String getDatecreated() {
                    return datecreated;
                }

                public void setDatecreated(String datecreated) {
                    this.datecreated = datecreated;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
