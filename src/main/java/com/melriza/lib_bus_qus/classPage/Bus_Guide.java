package com.melriza.lib_bus_qus.classPage;

import com.melriza.center_dynamic.classPage.DataEntity;

/**
 * 业务指南、常见问题列表,结构同栏目列表
 */
public class Bus_Guide extends DataEntity {
}
