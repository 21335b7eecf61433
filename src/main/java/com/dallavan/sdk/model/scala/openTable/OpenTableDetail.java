package com.dallavan.sdk.model.scala.openTable;

import com.dallavan.sdk.api.bean.TableOrderInfo;
import com.dallavan.sdk.model.OrderDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 已开订单
 */
public class OpenTableDetail implements Serializable {


    /**
     * 订单
     */
    public TableOrderInfo info;

    /**
     * 详情
     */
    public List<OrderDetail> ods;

}
