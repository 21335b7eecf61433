/*
 * Fetches the cashier calculation parameters for one seat. The map passed to the constructor
 * supplies the seat under the key "seat". doRequest reads it as a long and pushes an agent request
 * keyed by its decimal string. The server's reply or the failure text goes to an
 * ICashierParamListener, which the caller must pass because the listener is cast to that type.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.check.CashierParamResult;

import java.util.Map;

/**
 * 查询收银计算参数
 *
 */

public class QueryCashierParamRequest extends Request {

    public static enum PARAMS implements Request.IKey {

        SEAT() {
            @Override
            public String getKey() {
                return "seat";
            }
        }

    }

    public QueryCashierParamRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        // The seat is read here at call time because init is empty; Long.toString turns a seat of
        // 42 into "42" for the agent request.
        long seat = getLongValue(PARAMS.SEAT);
        final ICashierParamListener callBack = (ICashierParamListener) listener;
        sdk.pushAgentRequest(new AgentRequests.CashierParamRequest(Long.toString(seat)) {

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                // The parent's failure handling runs first, then the raw failure text is forwarded
                // unchanged to the caller.
                callBack.onFail(resp);
            }

            @Override
            public void onReceviceResponse(CashierParamResult resp) {
                // On success the parsed CashierParamResult is handed to the caller exactly as
                // received.
                callBack.onSuccess(resp);
            }
        });
    }
    public static interface ICashierParamListener extends IListener{
       public void onSuccess(CashierParamResult result);
    }
}
