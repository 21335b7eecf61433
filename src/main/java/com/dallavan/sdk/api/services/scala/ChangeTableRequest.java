/*
 * Posts a fully prepared ChangeTableParams, taken as-is from the request map, as the body of an
 * AgentRequests.ChangeOrderRequest. Unlike ChangeOrderDetailRequest, it builds nothing itself: the
 * caller supplies the whole parameter object. Success is reported to an ICallBack as a fixed
 * constant.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.addDetail.AddDetailResult;
import com.dallavan.sdk.model.scala.changeTable.ChangeTableParams;

import java.util.Map;

/**
 * 修改订单转台，包含主体信息
 *
 */
public class ChangeTableRequest extends Request {
    
    public enum PARAMS implements Request.IKey {
        PARAMS {
            public String getKey() {
                return "PARAMS";
            }
        }
    }

    public ChangeTableRequest(Map map) {
        super(map);
    }

    public ChangeTableParams changeTableParams;

    @Override
    protected void init() {
        // The map value under "PARAMS" must already be a ChangeTableParams, or the cast throws
        // ClassCastException.
        changeTableParams = (ChangeTableParams) getValue(PARAMS.PARAMS);
    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangeOrderRequest() {
            @Override
            public void onReceviceResponse(AddDetailResult resp) {
                // Any reply is treated as success; the AddDetailResult is not read.
                callback.onSuccess(IListener.OPERATION_SUCCEED);
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }
        }, new Gson().toJson(changeTableParams));
    }
}
