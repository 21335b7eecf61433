/*
 * Fetches the pending bills through the SDK agent queue and passes them to an
 * IPendingBillsListener. A non-null PendingBills goes to onSuccess, a null one to onFail with
 * STATUS_NULL, and an agent failure string goes to onFail unchanged.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.PendingBills;

public class _PendingBillsRequest extends Request {
    @Override
    protected void init() {
        //do nothing
    }

    @Override
    public void doRequest(final IListener callback) {
        // Callers must pass an IPendingBillsListener; another listener type makes this cast throw
        // ClassCastException.
        final IPendingBillsListener callBack = (IPendingBillsListener) callback;
        sdk.pushAgentRequest(new AgentRequests.PendingdBillsRequest() {
            @Override
            public void onReceviceResponse(PendingBills resp) {
                if (resp != null) {
                    callBack.onSuccess(resp);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                // The base handler runs first, then the listener gets the same text.
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });
    }


    /**
     * Adds the typed success callback; failures still arrive through the onFail methods inherited
     * from IListener.
     */
    public interface IPendingBillsListener extends IListener {
        public void onSuccess(PendingBills bills);
    }
}
