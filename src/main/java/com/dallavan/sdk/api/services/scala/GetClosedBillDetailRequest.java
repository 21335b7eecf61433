/*
 * Loads one closed bill by id and flattens the details of all its orders into a single list of
 * OrderDetail objects for the listener. The bill id is read from the map inside doRequest, not in
 * init, which does nothing. The id is passed to the agent request as a string. The listener
 * receives both the raw CashierResult and the converted list.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.check.CashierResult;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取账单详细信息
 *
 */
public class GetClosedBillDetailRequest extends Request {

    public enum PARAMS implements Request.IKey {
        BILL_ID {
            public String getKey() {
                return "bill_id";
            }
        }
    }

    public GetClosedBillDetailRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
    }

    @Override
    public void doRequest(IListener listener) {
        // Read only when doRequest runs, so the map must hold "bill_id" at that point, not just at
        // construction.
        long billId = getLongValue(PARAMS.BILL_ID);
        final IGetClosedBillDetailListener callback = (IGetClosedBillDetailListener) listener;
        sdk.pushAgentRequest(new AgentRequests.GetClosedBillDetailRequest(String.valueOf(billId)) {
            @Override
            public void onReceviceResponse(CashierResult resp) {
                if (resp == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else {
                    List<OrderDetail> ods = new ArrayList<OrderDetail>();
                    // Example: a bill with two orders holding 2 and 3 details produces a list of
                    // 5, with the first order's details first; a bill with no orders yields an
                    // empty list.
                    for (AddDetailOrder order : resp.orders) {

                        for (AddDetailDetails ads : order.details) {
                            ods.add(OrderUtil.AddDetailDetails2OrderDetail(ads));
                        }
                    }
                    callback.onSuccess(resp, ods);
                }

            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }
        });
    }

    /**
     * doRequest casts its listener to this type, so callers must implement it to get both the raw
     * result and the flattened details.
     */
    public interface IGetClosedBillDetailListener extends IListener {
        void onSuccess(CashierResult resp, List<OrderDetail> ods);
    }
}
