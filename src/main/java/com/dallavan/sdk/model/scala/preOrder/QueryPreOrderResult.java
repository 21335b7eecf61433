package com.dallavan.sdk.model.scala.preOrder;

import java.util.List;

/**
 * 获取预定信息
 */
public class QueryPreOrderResult {

    /**
     * 预定人信息
     */
    public PreOrderInfo order;


    /**
     * 预定详情
     */
    public List<PreOrderDetail> details;

}
