/*
 * Cancels a merge of tables. init takes a BatchParams object from the map under "seats", and
 * doRequest serialises it with Gson into an unbatch agent request. Any reply counts as success on
 * an ICallBack, while failure text is forwarded.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.batch.BatchParams;

import java.util.Map;

/**
 * 取消并台
 *
 */

public class UnBatchTableRequest extends Request {

    public BatchParams batchParams;

    public static enum PARAMS implements Request.IKey {
        SEATS() {
            @Override
            public String getKey() {
                return "seats";
            }
        },
    }

    public UnBatchTableRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        batchParams = new BatchParams();
        // The "seats" entry must hold a whole BatchParams object, and the cast result replaces the
        // instance created on the line above.
        batchParams = (BatchParams) getValue(PARAMS.SEATS);

    }

    @Override
    public void doRequest(final IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.UnBatchTableRequest_() {
            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }

            @Override
            public void onReceviceResponse(String resp) {
                // The string reply is not inspected; any reply is reported as OPERATION_SUCCEED.
                callback.onSuccess(IListener.OPERATION_SUCCEED);
            }
        }, new Gson().toJson(batchParams));
    }


}
