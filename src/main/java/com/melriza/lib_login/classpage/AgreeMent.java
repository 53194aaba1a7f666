/*
 * Response with a status code, a message and a list whose entries pair an id string with a title;
 * nothing here holds the article text itself.
 */
package com.melriza.lib_login.classpage;

import java.util.List;

/**
 * 注册协议文章列表
 */
public class AgreeMent {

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

        private String titleId;
        private String title;

        public String getTitleId() {
            return titleId;
        }

        public String getTitle() {
            return title;
        }
    }
}
