/*
 * Success callback receiving an order's info with a list of detail lines; failures arrive through
 * inherited onFail.
 */
package com.dallavan.sdk.api.inters;

import com.dallavan.sdk.api.bean.TableOrderInfo;
import com.dallavan.sdk.model.OrderDetail;

import java.util.List;

public interface IBatchHandleDetailListener extends IListener {

    void onSuccess(TableOrderInfo info, List<OrderDetail> orderDetailList);

}
