/*
 * Loads the shared operation data from the agent and caches it SDK-wide. On a response, the value
 * is first stored in SanyiSDK.rest.operationData, then pushed through
 * SanyiSDK.updateOperationData, and only then passed to the listener. Code reacting to onSuccess
 * therefore already sees the new cached value. Failures leave the cache untouched and go to
 * onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.OperationData;

import java.util.Map;

public class GetOperationDataRequest extends Request {
    /**
     * doRequest reads no params, so this constructor is enough for this request.
     */
    public GetOperationDataRequest() {
    }

    public GetOperationDataRequest(Map<IKey, Object> params) {
        super(params);
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        final IOperationDataListener callBack = (IOperationDataListener) listener;
        sdk.pushAgentRequest(new AgentRequests.OperacationRequest() {
            @Override
            public void onReceviceResponse(OperationData resp) {
                // The response is stored as received, with no null check before it replaces the
                // cached value.
                SanyiSDK.rest.operationData = resp;
                SanyiSDK.updateOperationData(SanyiSDK.rest.operationData);
                callBack.onSuccess(resp);
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });
    }

    public interface IOperationDataListener extends IListener {
        void onSuccess(OperationData operationData);
    }
}
