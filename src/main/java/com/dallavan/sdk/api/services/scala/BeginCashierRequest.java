/*
 * Posts prepared cashier parameters to the begin-cash agent request and returns the raw reply
 * together with a flat list of its order lines. init takes the CashierParams stored under
 * "cashParams" in the map, and doRequest serializes it with Gson. The reply's cashierResult orders
 * are walked in order, and each detail is converted to an OrderDetail. A failed request passes its
 * raw text to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.check.BeginCashiersult;
import com.dallavan.sdk.model.scala.check.CashierParams;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeginCashierRequest extends Request {

    CashierParams cashParams;

    public BeginCashierRequest(Map params) {
        super(params);
    }

    @Override
    protected void init() {
        cashParams = (CashierParams) getValue(PARAMS.CASHIERPARAMS);
    }

    @Override
    public void doRequest(IListener listener) {
        final IBeginCashierRequestListener callBack = (IBeginCashierRequestListener) listener;
        sdk.pushAgentRequest(new AgentRequests.BeginCashRequest() {
            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }

            @Override
            public void onReceviceResponse(BeginCashiersult resp) {
                // Lines from all orders end up in one list, order by order and detail by detail.
                // For example, orders with two and three details give five entries, the first
                // order's two coming first.
                List<OrderDetail> ods = new ArrayList<>();
                for (AddDetailOrder order : resp.cashierResult.orders) {
                    for (AddDetailDetails dt : order.details) {
                        ods.add(OrderUtil.AddDetailDetails2OrderDetail(dt));
                    }
                }
                callBack.onSuccess(resp, ods);
            }
        }, new Gson().toJson(cashParams));
    }

    /**
     * 常量
     **/
    public enum PARAMS implements IKey {
        CASHIERPARAMS {
            @Override
            public String getKey() {
                return "cashParams";
            }
        }
    }

    public interface IBeginCashierRequestListener extends IListener{
        void onSuccess(BeginCashiersult resp, List<OrderDetail> ods);
    }
}
