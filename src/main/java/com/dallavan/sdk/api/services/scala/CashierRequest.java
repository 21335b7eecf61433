/*
 * Posts prepared cashier parameters to the cash agent request and returns the raw CashierResult
 * together with one flat list of OrderDetail lines. init takes the CashierParams stored under
 * "cashParams" in the map, and doRequest serializes it with Gson. A failed request passes its raw
 * text to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OrderDetail;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailDetails;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.check.CashierParams;
import com.dallavan.sdk.model.scala.check.CashierResult;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 结帐
 */

public class CashierRequest extends Request {

    /**
     * Set only in init and sent as Gson JSON, so a missing map entry sends the JSON literal null.
     */
    CashierParams cashParams;

    public CashierRequest(Map params) {
        super(params);
    }

    @Override
    protected void init() {
        cashParams = (CashierParams) getValue(PARAMS.CASHIERPARAMS);

    }

    @Override
    public void doRequest(IListener listener) {

        final ICashierRequestListener callBack = (ICashierRequestListener) listener;
        sdk.pushAgentRequest(new AgentRequests.CashRequest() {


            @Override
            public void onReceviceResponse(CashierResult resp) {
                // Details of all returned orders go into this one list, order by order. Unlike
                // AddDetailRequest, nothing here updates OrderDetail objects the caller holds.
                List<OrderDetail> ods = new ArrayList<>();
                for (AddDetailOrder order : resp.orders) {
                    for (AddDetailDetails dt : order.details) {
                        ods.add(OrderUtil.AddDetailDetails2OrderDetail(dt));
                    }
                }
                callBack.onSuccess(resp, ods);
            }


            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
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

    public interface ICashierRequestListener extends IListener {
        void onSuccess(CashierResult resp, List<OrderDetail> ods);
    }
}
