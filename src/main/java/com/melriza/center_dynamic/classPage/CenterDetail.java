package com.melriza.center_dynamic.classPage;

import com.melriza.lib_http.classPage.AllDetail;

/**
 * 新闻详情,字段同文章详情
 */
public class CenterDetail extends AllDetail {
}
