package com.melriza.lib_bus_qus.classPage;

import com.melriza.lib_http.classPage.AllDetail;

/**
 * 业务指南文章详情,字段同文章详情
 */
public class Bus_Qus_detail extends AllDetail {
}
