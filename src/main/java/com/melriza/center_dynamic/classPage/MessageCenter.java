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

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ReslultBean> getReslult() {
        return reslult;
    }

    public void setReslult(List<ReslultBean> reslult) {
        this.reslult = reslult;
    }

    public static class ReslultBean {

        private String msgid;
        private String messagetime;
        private String messagetitle;
        private String messagebody;

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public String getMessagetime() {
            return messagetime;
        }

        public void setMessagetime(String messagetime) {
            this.messagetime = messagetime;
        }

        public String getMessagetitle() {
            return messagetitle;
        }

        public void setMessagetitle(String messagetitle) {
            this.messagetitle = messagetitle;
        }

        public String getMessagebody() {
            return messagebody;
        }

        public void setMessagebody(String messagebody) {
            this.messagebody = messagebody;
        }
    }
}
