/*
 * Holds one parsed personal-message response: a result code, a message, and a list of messages,
 * each with an id, time, title and body kept as strings. The list field and its getter are spelled
 * reslult, and code that reads or fills the list must use that spelling.
 */
package com.melriza.center_dynamic.classPage;

import java.util.List;

/**
 * 个人消息
 */
public class MessageCenter {

    private String recode;
    private String msg;
    private List<ReslultBean> reslult;

    public String getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReslultBean> getReslult() {
        return reslult;
    }

    public static class ReslultBean {

        private String msgid;
        private String messagetime;
        private String messagetitle;
        private String messagebody;

        public String getMsgid() {
            return msgid;
        }

        public String getMessagetime() {
            return messagetime;
        }

        public String getMessagetitle() {
            return messagetitle;
        }

        public String getMessagebody() {
            return messagebody;
        }
    }
}
