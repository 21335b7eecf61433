/*
 * Sends the shop-open request with a JSON body taken from the base class params. The constructor
 * calls initJsonParams, and doRequest sends getJsonParams().toString(). A true result reports
 * OPERATION_SUCCEED, a false one OPERATION_FAILED, and an agent failure string goes to onFail
 * unchanged.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ResultTrue;

public class _ShopOpenRequest extends Request {

    /**
     * No parameter map is taken. Nothing in this class adds fields, so the body is whatever
     * getJsonParams holds after this call.
     */
    public _ShopOpenRequest() {
        initJsonParams();
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener callback) {
        final ICallBack callBack = (ICallBack) callback;
        sdk.pushAgentRequest(new AgentRequests.ShopOpenRequest_() {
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

        }, getJsonParams().toString());
    }

}
