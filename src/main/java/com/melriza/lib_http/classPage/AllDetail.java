/*
 * Response model for an article detail: recode and msg carry the status, and result holds the
 * article entries. Nothing in the class assigns the fields, so every getter returns null until
 * they are filled from outside.
 */
package com.melriza.lib_http.classPage;

import java.util.List;

/**
 * 文章详情
 */
public class AllDetail {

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

    /**
     * Static nested class, so its instances need no enclosing AllDetail.
     */
    public static class ResultBean {

        private String title;
        private String centername;
        private String content;
        private String releasetime;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getCentername() {
            return centername;
        }

        public String getContent() {
            return content;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public String getImage() {
            return image;
        }
    }
}
