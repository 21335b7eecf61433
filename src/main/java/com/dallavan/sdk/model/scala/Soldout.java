package com.dallavan.sdk.model.scala;

/**
 * 估清的结果：估清的商品、数量和是否长期
 */
public class Soldout extends SoldoutResult {
}
