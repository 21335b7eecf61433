/*
 * Mutable holder for an order's header: ids for the order, table, seat and opening staff, a person
 * count, two money figures, names, tag, remark, serial and creation time. Only orderId,
 * tableSeatId, personCount and tableName can be read back; every other field has a setter only.
 */
package com.dallavan.sdk.api.bean;

import java.util.Date;

/**
 * 订单的主体信息，由 Converter 从主机返回的订单生成。
 */
public class TableOrderInfo {

    /**
     * Every field is a boxed type or a reference, so each reads null until its setter runs;
     * callers that unbox getOrderId or getPersonCount into primitives must check for null first.
     */
    private Long orderId;
    private Long tableId;
    private Long tableSeatId;
    private Long openStaffId;
    private String openStaffName;
    private Integer personCount;
    private Double amount;
    private Double value;
    private String tableName;
    private String tag;
    private String orderName;
    private String remark;
    private String sn;
    /**
     * The setter stores the Date reference as given, so later changes to that Date object also
     * change this record's time.
     */
    private Date createTime;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public Long getTableSeatId() {
        return tableSeatId;
    }

    public void setTableSeatId(Long tableSeatId) {
        this.tableSeatId = tableSeatId;
    }

    public void setOpenStaffId(Long openStaffId) {
        this.openStaffId = openStaffId;
    }

    public void setOpenStaffName(String openStaffName) {
        this.openStaffName = openStaffName;
    }

    public Integer getPersonCount() {
        return personCount;
    }

    public void setPersonCount(Integer personCount) {
        this.personCount = personCount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
