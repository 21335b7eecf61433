package com.dallavan.sdk.model.scala;

/**
 * 商品销售明细报表
 */
public class DetailSalesReport {
}
