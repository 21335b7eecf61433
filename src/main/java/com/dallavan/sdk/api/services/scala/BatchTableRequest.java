/*
 * Sends a batch operation on table seats. The ready-made BatchParams comes from the parameter map
 * under the "seats" key and is posted as JSON through the agent queue. A reply with a tag counts
 * as success and the listener gets the tag followed by OPERATION_SUCCEED. A null reply or a
 * missing tag gives OPERATION_FAILED, and a failed request gives the raw failure text.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.batch.BatchParams;
import com.dallavan.sdk.model.scala.batch.BatchResult;

import java.util.Map;

public class BatchTableRequest extends Request {

    public BatchParams batchParams;

    public BatchTableRequest(Map params) {
        super(params);
    }

    @Override
    protected void init() {
        batchParams = new BatchParams();
        batchParams = (BatchParams) getValue(PARAMS.SEATS);
    }

    @Override
    public void doRequest(IListener listener) {
        // The listener must implement ICallBack; its onSuccess and onFail both take a single
        // string here.
        final ICallBack callback = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.BatchTableRequest_() {
            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);

            }

            @Override
            public void onReceviceResponse(BatchResult resp) {
                if (resp != null && resp.tag != null) {
                    callback.onSuccess(resp.tag + IListener.OPERATION_SUCCEED);
                } else {
                    callback.onFail(IListener.OPERATION_FAILED);
                }
            }
        }, new Gson().toJson(batchParams));
    }

    /**
     * 常量
     **/
    public enum PARAMS implements IKey {
        SEATS {
            @Override
            public String getKey() {
                return "seats";
            }
        }
    }
}
