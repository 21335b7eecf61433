/*
 * Cancels a quick order line. The order id is read from the request map under "orderid" and passed
 * to the agent's CancelFastDetailRequest constructor; no JSON body is sent. Any normal reply
 * reports OPERATION_SUCCEED.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ResultStatus;

import java.util.Map;

public class _CancelFastDetailRequest extends Request {
    public _CancelFastDetailRequest() {
    }

    public _CancelFastDetailRequest(Map requestMap) {
        super(requestMap);
    }

    @Override
    protected void init() {
        this.orderid = this.getStringValue(PARAMS.ORDERID);
    }

    @Override
    public void doRequest(final IListener listener) {
        final Request.ICallBack callback = (ICallBack) listener;

        // The id is read from the map again here, rather than from the field set in init.
        sdk.pushAgentRequest(new AgentRequests.CancelFastDetailRequest(this.getStringValue(PARAMS.ORDERID)) {
            @Override
            public void onReceviceResponse(ResultStatus.ResultStatus_ resultStatus) {
                // The reply's contents are not inspected, so even a null resultStatus counts as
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

    public enum PARAMS implements Request.IKey {
        ORDERID {
            @Override
            public String getKey() {
                return "orderid";
            }
        }
    }
    String orderid;
}
