/*
 * Triggers printing of the sold-out list and reports OPERATION_SUCCEED through ICallBack on any
 * reply, or the error text on failure.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;

public class PrintSoldoutListRequest extends Request {

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.PrintSoldoutListRequest() {
            @Override
            public void onReceviceResponse(String result) {
                // The returned string is ignored; reaching this callback is what counts as
                // success.
                callback.onSuccess(IListener.OPERATION_SUCCEED);
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        });
    }
}
