/*
 * Requests the day's closed bill list from the agent and forwards the DaySettleResult to an
 * IGetClosedBillListsListener, or STATUS_NULL when the parsed result is null. Like
 * ClosedBillForDayRequest, it uses GetClosedBillListForDayRequest with no body; only the listener
 * type and the declared no-argument constructor differ.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.DaySettleResult;

public class DaySettleBillListRequest extends Request {
    public DaySettleBillListRequest() {
    }

    @Override
    public void doRequest(IListener listener) {
        // The listener must implement IGetClosedBillListsListener, or this cast throws
        // ClassCastException.
        final IGetClosedBillListsListener callback = (IGetClosedBillListsListener) listener;
        sdk.pushAgentRequest(new AgentRequests.GetClosedBillListForDayRequest() {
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
     * Left empty because the call sends no parameters.
     */
    @Override
    protected void init() {
    }

    public interface IGetClosedBillListsListener extends IListener {
        void onSuccess(DaySettleResult result);
    }
}
