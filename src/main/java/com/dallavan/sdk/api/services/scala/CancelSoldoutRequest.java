package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.CancelSoldoutResult;

import java.util.Map;

public class CancelSoldoutRequest extends Request {

    public CancelSoldoutRequest(Map params) {
        super(params);
    }


    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.CancelSoldOutDishRequest(
                getStringValue(PARAMS.PRODUCT)) {
            @Override
            public void onReceviceResponse(CancelSoldoutResult resp) {
                // Success is reported without looking at the response, even when it is null.
                callback.onSuccess(IListener.OPERATION_SUCCEED);
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }
        });
    }

    /**
     * 常量
     **/
    public enum PARAMS implements IKey {
        PRODUCT {
            @Override
            public String getKey() {
                return "product";
            }
        }
    }
}
