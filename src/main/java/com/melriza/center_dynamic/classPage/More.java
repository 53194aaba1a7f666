package com.melriza.center_dynamic.classPage;

/**
 * 某一栏目的文章列表(可按关键字查询),结构同栏目列表
 */
public class More extends DataEntity {
}
