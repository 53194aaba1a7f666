/*
 * Latest-version response: result holds the version number, force flag, notes and download URL,
 * all as strings. updateforce is compared as text rather than read as a boolean, and getResult may
 * be null, so check it before reading fields.
 */
package com.melriza.lib_updatea;

/**
 * 版本更新接口的返回: 服务器最新版本
 */
public class Update {

    private String recode;
    private ResultBean result;

    public String getRecode() {
        return recode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String version_number;//版本号
        private String updateforce;//是否强制更新 "true"/"false"
        private String details;//更新说明
        private String download_url;//下载地址

        public String getVersion_number() {
            return version_number;
        }

        public String getUpdateforce() {
            return updateforce;
        }

        public String getDetails() {
            return details;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
