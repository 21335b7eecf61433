/*
 * Prints the detail of one handover, chosen by id. The constructor keeps the caller's parameter
 * map. doRequest reads the id from it, sends the id as a decimal string in
 * PrintHandOverDetailRequest, and maps the boolean result to OPERATION_SUCCEED or
 * OPERATION_FAILED. An agent failure string goes to onFail unchanged.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ResultTrue;

import java.util.Map;

public class _PrintHandoverRequest extends Request {

    public _PrintHandoverRequest(Map params) {
        super(params);
    }

    /**
     * Key names the caller must use in the constructor map; HANDOVER_ID is looked up under
     * "handoverid".
     */
    public enum PARAMS implements IKey {

        HANDOVER_ID {
            @Override
            public String getKey() {
                return "handoverid";
            }
        }

    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener callback) {
        // The id is read on each doRequest call, since init does nothing.
        long handoverid = getLongValue(PARAMS.HANDOVER_ID);

        final ICallBack callBack = (ICallBack) callback;

        // Long.toString gives plain decimal text, for example 1024 becomes "1024", which is the
        // form the agent request receives.
        sdk.pushAgentRequest(new AgentRequests.PrintHandOverDetailRequest(Long.toString(handoverid)) {
            @Override
            public void onReceviceResponse(ResultTrue resp) {
                if (resp.result == true) {
                    callBack.onSuccess(IListener.OPERATION_SUCCEED);
                } else {
                    callBack.onFail(IListener.OPERATION_FAILED);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });
    }

}
