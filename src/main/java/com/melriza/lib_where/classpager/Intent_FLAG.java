/*
 * Static strings shared by the service-point screens; none is final, so any code may reassign
 * them.
 */
package com.melriza.lib_where.classpager;

/**
 * 网点相关的传值键和地图地址
 */
public class Intent_FLAG {

    public static String Net_Detail = "Net_Detail";//网点详情

    //地图标注页,依次填 纬度、经度、网点名称、地址
    public static String base_map_url = "http://api.map.baidu.com/marker?location=%s,%s&title=%s&content=%s&output=html";

    public static String DAOHANG = "导航";
}
