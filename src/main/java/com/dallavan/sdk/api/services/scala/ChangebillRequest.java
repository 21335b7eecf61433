/*
 * Sends a caller-built ChangeBillParams, serialized with Gson, as a change-bill call to the agent.
 * It reports a fixed success constant or the failure text to an ICallBack.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.changeBill.ChangeBillParams;

import java.util.Map;

/**
 * 修改账单
 *
 */
public class ChangebillRequest extends Request {

    public enum PARAMS implements Request.IKey {
        PARAMS {
            public String getKey() {
                return "Params";
            }
        }
    }

    public ChangeBillParams changeBillParams;

    public ChangebillRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        // Read from the key "Params", whose spelling differs from the "PARAMS" key
        // ChangeTableRequest uses, so a map built by hand must use this exact string.
        changeBillParams = (ChangeBillParams) getValue(PARAMS.PARAMS);
    }

    @Override
    public void doRequest(IListener listener) {
        final Request.ICallBack callBack = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeBillRequest() {
            @Override
            public void onReceviceResponse(String resp) {
                // The response string is ignored; reaching this method alone means success.
                callBack.onSuccess(IListener.OPERATION_SUCCEED);
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        }, new Gson().toJson(changeBillParams));
    }
}
