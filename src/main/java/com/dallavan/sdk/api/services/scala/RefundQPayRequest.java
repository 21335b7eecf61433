/*
 * Refunds a QPay payment. doRequest builds a JSON body from the bill id, transaction id and
 * optional reason held in fields, then pushes it with a refund agent request. Plain success or the
 * failure text is reported through an ICallBack.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ResultStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * QPay 退款
 *
 */

public class RefundQPayRequest extends Request {
    private long id;
    private String transId;
    private String reason;

    public RefundQPayRequest(long id, String transId, String reason) {
        this.id = id;
        this.transId = transId;
        this.reason = reason;
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        // Body keys: "bill" holds the id as decimal text, so an id of 1001 becomes "1001", and
        // "transaction" holds the transaction id.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("bill", String.valueOf(id));
        jsonParams.put("transaction", transId);
        // The "reason" key is added only when a reason was given.
        if (reason != null) {
            jsonParams.put("reason", reason);
        }

        sdk.pushAgentRequest(new AgentRequests.RefundQPayRequest() {
                                 @Override
                                 public void onReceviceResponse(ResultStatus.ResultStatus_ resp) {
                                     // The returned status object is not inspected; any parsed
                                     // response is reported as OPERATION_SUCCEED.
                                     callback.onSuccess(IListener.OPERATION_SUCCEED);
                                 }

                                 @Override
                                 public void onReceviceFailResponse(String resp) {
                                     super.onReceviceFailResponse(resp);
                                     callback.onFail(resp);
                                 }
                             }, new Gson().toJson(jsonParams));
    }
}
