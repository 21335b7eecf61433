/*
 * Request body naming the charge to undo by its serial number, set through setSn.
 */
package com.dallavan.sdk.model.scala.member;

import com.google.gson.annotations.SerializedName;

/**
 * 撤销充值的参数
 */
public class UndoChargeParam {

    /**
     * 要撤销的充值单号
     */
    @SerializedName("sn")
    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
}
