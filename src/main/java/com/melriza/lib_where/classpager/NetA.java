/*
 * Mirrors the service-point reply that NetAFragment parses with Gson: a result code checked
 * against a success code, a message shown on failure, and one ResultBean per point. Each point
 * keeps its name and contact details in position-indexed lists and its coordinates in a MapBean.
 * Every nested class is Serializable, so one ResultBean can travel in an Intent bundle. Only
 * getters exist, so values arrive only through parsing.
 */
package com.melriza.lib_where.classpager;

import java.io.Serializable;
import java.util.List;

/**
 * 服务网点查询结果
 */
public class NetA {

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
     * 一个网点,整个放进Intent传给详情页
     */
    public static class ResultBean implements Serializable {

        private List<ListBean> list;//[0]为网点名称
        private List<ContentBean> content;//[0]营业时间 [1]邮箱 [2]电话 [3]地址
        private MapBean map;

        public List<ListBean> getList() {
            return list;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public MapBean getMap() {
            return map;
        }

        public static class ListBean implements Serializable {

            private String info;

            public String getInfo() {
                return info;
            }
        }

        public static class ContentBean implements Serializable {

            private String title;
            private String info;

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }
        }

        /**
         * 坐标:x经度,y纬度
         */
        public static class MapBean implements Serializable {

            /**
             * Coordinates stay strings; NetAFragment passes y and then x to its distance call, as
             * latitude and longitude.
             */
            private String x;
            private String y;

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }
        }
    }
}
