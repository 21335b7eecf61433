/*
 * Asks for the shift handover receipt of a chosen day to be printed again. The day string from the
 * map under "daily_time" is appended as a query string to the agent request. The boolean result in
 * the reply decides between success and failure on an ICallBack.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ReprintDailyResult;

import java.util.Map;

/**
 * 补打某一天的交接班小票
 *
 */

public class ReprintDailyDetailRequest extends Request {
    public ReprintDailyDetailRequest() {
    }

    public static enum PARAMS implements Request.IKey {
        DAILY_TIME() {
            @Override
            public String getKey() {
                return "daily_time";
            }
        }
    }

    public ReprintDailyDetailRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        String day = getStringValue(PARAMS.DAILY_TIME);
        // The value goes in as-is, so a day value X yields the path "?day=X".
        String appendPath = "?day=" + day;

        sdk.pushAgentRequest(new AgentRequests.ReprintDailyDetailRequest(appendPath) {
            @Override
            public void onReceviceResponse(ReprintDailyResult resp) {
                // A false result maps to OPERATION_FAILED. This is distinct from the failure path
                // below, which forwards the server's text.
                if (resp.result) {
                    callback.onSuccess(IListener.OPERATION_SUCCEED);
                } else {
                    callback.onFail(IListener.OPERATION_FAILED);
                }

            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }
        });
    }
}
