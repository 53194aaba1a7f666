package com.melriza.lib_updatea;

/**
 * 版本更新接口的返回: 服务器最新版本
 */
public class Update {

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
        private String version_number;//版本号
        private String updateforce;//是否强制更新 "true"/"false"
        private String details;//更新说明
        private String download_url;//下载地址

        public String getVersion_number() {
            return version_number;
        }

        public void setVersion_number(String version_number) {
            this.version_number = version_number;
        }

        public String getUpdateforce() {
            return updateforce;
        }

        public void setUpdateforce(String updateforce) {
            this.updateforce = updateforce;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
