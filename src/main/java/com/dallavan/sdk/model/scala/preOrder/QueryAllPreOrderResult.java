package com.dallavan.sdk.model.scala.preOrder;

import java.util.List;

/**
 * 全部预定
 */
public class QueryAllPreOrderResult {

    /**
     * 预定人信息
     */
    public List<QueryPreOrderResult> orders;

}
