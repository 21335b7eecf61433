/*
 * Request body holding one ChangeDetailAction for each dish to change, appended directly to the
 * public list.
 */
package com.dallavan.sdk.model.scala.changeDetail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改点菜记录的参数，一次可以改多条
 */
public class ChangeDetailParams {

    @SerializedName("details")
    public List<ChangeDetailAction> details = new ArrayList<>();
}
