package com.dallavan.sdk.model.cloud;

/**
 * 可绑定的门店列表
 */
public class ShopList {
}
