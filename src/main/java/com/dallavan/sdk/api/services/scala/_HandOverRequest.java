/*
 * Performs a shift handover by sending an empty JSON object through the agent's _HandoverRequest.
 * The ReprintDailyResult is reduced to a success or failure constant for a Request.ICallBack.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ReprintDailyResult;

public class _HandOverRequest extends Request {
    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        // The listener must be a Request.ICallBack, or the cast throws.
        final Request.ICallBack callback = (ICallBack) listener;

        // The literal "{}" is sent as the body; the request carries no parameters.
        sdk.pushAgentRequest(new AgentRequests._HandoverRequest() {
            @Override
            public void onReceviceResponse(ReprintDailyResult resp) {

                // A null result fails with STATUS_NULL; a false result with OPERATION_FAILED.
                if (resp == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else if (resp.result) {
                    callback.onSuccess(IListener.OPERATION_SUCCEED);
                } else {
                    callback.onFail(IListener.OPERATION_FAILED);
                }
            }

            @Override
            public void onReceviceFailResponse(String errormsg) {
                super.onReceviceFailResponse(errormsg);
                callback.onFail(errormsg);
            }
        }, "{}");
    }
}
