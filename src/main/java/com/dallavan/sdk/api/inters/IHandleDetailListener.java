/*
 * Success callback receiving an order's info and one detail line; failures use onFail.
 */
package com.dallavan.sdk.api.inters;

import com.dallavan.sdk.api.bean.TableOrderInfo;
import com.dallavan.sdk.model.OrderDetail;

public interface IHandleDetailListener extends IListener {

    void onSuccess(TableOrderInfo info, OrderDetail od);

}
