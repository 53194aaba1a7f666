package com.melriza.lib_query.classPage;

/**
 * 还款明细:结构同公积金明细,每条记录是一组字段(name/title/info)
 */
public class LoanDetail extends FundDetail {
}
