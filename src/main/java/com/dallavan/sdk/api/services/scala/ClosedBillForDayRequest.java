/*
 * Fetches the current day's closed bills from the agent, sending no request body, and hands the
 * parsed DaySettleResult to an IDaySettleClosedBillRequest listener. It issues the same agent
 * request as DaySettleBillListRequest and differs only in the listener interface callers
 * implement.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.DaySettleResult;

import java.util.Map;

/**
 * 获取当日已结账单
 *
 */
public class ClosedBillForDayRequest extends Request{

    public ClosedBillForDayRequest(Map map) {
        super(map);
    }

    /**
     * Nothing to prepare, because the agent call takes no parameters from the map.
     */
    @Override
    protected void init() {
    }

    @Override
    public void doRequest(IListener listener) {
        final IDaySettleClosedBillRequest callback = (IDaySettleClosedBillRequest) listener;
        sdk.pushAgentRequest(new AgentRequests.GetClosedBillListForDayRequest(){
            @Override
            public void onReceviceResponse(DaySettleResult resp) {
                if (resp == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else {
                    callback.onSuccess(resp);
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
     * doRequest casts its listener to this type, so any listener passed in must implement it.
     */
    public interface IDaySettleClosedBillRequest extends IListener {
        void onSuccess(DaySettleResult result);
    }
}
