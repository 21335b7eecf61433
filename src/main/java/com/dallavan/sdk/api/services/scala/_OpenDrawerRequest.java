/*
 * Sends the agent's open-drawer request with no body and turns its boolean result into a call on
 * the caller's ICallBack. A failure string from the agent goes to onFail unchanged.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ResultTrue;

public class _OpenDrawerRequest extends Request {

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener callback) {
        final ICallBack callBack = (ICallBack) callback;
        sdk.pushAgentRequest(new AgentRequests._OpenDrawerRequest() {
            @Override
            public void onReceviceResponse(ResultTrue resp) {
                // A false result is reported with STATUS_NULL, not OPERATION_FAILED, so listeners
                // comparing codes must expect that value from this request.
                if (resp.result == true) {
                    callBack.onSuccess(IListener.OPERATION_SUCCEED);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                // The base handler runs before the failure text is forwarded.
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });
    }

}
