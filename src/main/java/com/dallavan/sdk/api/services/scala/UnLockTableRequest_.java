/*
 * Sends a table-unlock request: init reads an UnLockTableParams object from the request map, and
 * doRequest sends it as Gson JSON through the agent's LeaveSeatRequest. The reply is mapped onto a
 * plain Request.ICallBack, so the result carries only success or failure, with no data.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ResultTrue;
import com.dallavan.sdk.model.scala.UnLockTableParams;

import java.util.Map;

public class UnLockTableRequest_ extends Request {
    UnLockTableParams unLockTableParams;

    public UnLockTableRequest_(Map requestMap) {
        super(requestMap);
    }

    @Override
    protected void init() {
        // The object stored under "unLockTableParams" must be an UnLockTableParams, or this cast
        // throws ClassCastException.
        unLockTableParams = (UnLockTableParams) getValue(PARAMS.UNLOCKTABLEPARAMS);
    }

    @Override
    public void doRequest(final IListener listener) {
        // Callers must pass a Request.ICallBack; any other listener throws ClassCastException
        // here, before anything is sent.
        final Request.ICallBack callback = (ICallBack) listener;

        // The body is the JSON of whatever init stored; a null field serializes to the JSON
        // literal null.
        sdk.pushAgentRequest(new AgentRequests.LeaveSeatRequest() {

            @Override
            public void onReceviceResponse(ResultTrue resultTrue) {
                // A false or missing result is reported as OPERATION_FAILED.
                if (resultTrue != null && resultTrue.result != null && resultTrue.result) {
                    // Success carries an empty string, not a status constant.
                    callback.onSuccess("");
                } else {
                    callback.onFail(IListener.OPERATION_FAILED);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                // The base handling runs first, and only then is the caller told of the failure.
                super.onReceviceFailResponse(resp);

                callback.onFail(resp);
            }
        }, new Gson().toJson(unLockTableParams));
    }

    public enum PARAMS implements Request.IKey{
        UNLOCKTABLEPARAMS {
            @Override
            public String getKey() {
                return "unLockTableParams";
            }
        },
    }

}
