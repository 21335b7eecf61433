/*
 * Gson model of a host order: its ids, table and staff, guest count, amounts, naming and creation
 * time, plus the dish list as AddDetailDetails trees. Open-table and checkout replies use it.
 */
package com.dallavan.sdk.model.scala.addDetail.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主机的订单和它的明细
 */
public class AddDetailOrder {

    @SerializedName("order_id")
    public Long orderId;

    @SerializedName("table_id")
    public Long tableId;

    @SerializedName("table_seat_id")
    public Long tableSeatId;

    @SerializedName("staff_id")
    public Long staffId;

    @SerializedName("staff_name")
    public String staffName;

    /**
     * Boxed, like amount and value, so a missing key reads as null rather than 0.
     */
    @SerializedName("person_count")
    public Integer personCount;

    @SerializedName("amount")
    public Double amount;

    @SerializedName("value")
    public Double value;

    @SerializedName("table_name")
    public String tableName;

    @SerializedName("tag")
    public String tag;

    @SerializedName("order_name")
    public String orderName;

    @SerializedName("remark")
    public String remark;

    @SerializedName("sn")
    public String sn;

    @SerializedName("create_on")
    public Date createOn;

    @SerializedName("details")
    public List<AddDetailDetails> details = new ArrayList<>();
}
