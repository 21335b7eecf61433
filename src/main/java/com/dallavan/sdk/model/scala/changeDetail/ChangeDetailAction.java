/*
 * Pairs a host dish id with the AddDetaiAction to apply to it; both are fixed at construction.
 */
package com.dallavan.sdk.model.scala.changeDetail;

import com.dallavan.sdk.model.scala.addDetail.model.AddDetaiAction;
import com.google.gson.annotations.SerializedName;

/**
 * 对一条点菜记录的操作
 */
public class ChangeDetailAction {

    /**
     * The host id, as found in AddDetailDetails.orderDetailId.
     */
    @SerializedName("order_detail_id")
    private Long orderDetailId;

    @SerializedName("action")
    private AddDetaiAction action;

    public ChangeDetailAction(Long orderDetailId, AddDetaiAction action) {
        this.orderDetailId = orderDetailId;
        this.action = action;
    }
}
