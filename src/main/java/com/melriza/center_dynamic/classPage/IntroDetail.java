package com.melriza.center_dynamic.classPage;

import com.melriza.lib_http.classPage.AllDetail;

/**
 * 机构简介详情,字段同文章详情
 */
public class IntroDetail extends AllDetail {
}
