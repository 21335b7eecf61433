/*
 * Discards invoices by id. The constructor takes the id list, and doRequest wraps it as a JSON
 * object under "invoices" and sends it through the agent's AbandomBillInvoiceRequest. A null or
 * empty list fails at once with ILLEGAL_PARANETERS, and nothing is sent.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ResultTrue;

import java.util.HashMap;
import java.util.List;

public class _AbandomBillInvoiceRequest extends Request {

    /**
     * The field is public, so the list can still be replaced between construction and doRequest;
     * it is read only there.
     */
    public List<Long> invoices;

    /**
     * No request map is passed to a super constructor; the ids are the only input.
     */
    public _AbandomBillInvoiceRequest (List<Long> invoices) {
        this.invoices = invoices;
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {

        final Request.ICallBack callback = (ICallBack)listener;

        // A null or empty list never reaches the server.
        if (invoices != null && !invoices.isEmpty()) {
            HashMap<String,List<Long>> param = new HashMap<>();
            param.put("invoices",invoices);
            // For ids 5 and 7 this gives {"invoices":[5,7]}.
            String json = new Gson().toJson(param);


            sdk.pushAgentRequest(new AgentRequests.AbandomBillInvoiceRequest() {

                @Override
                public void onReceviceResponse(ResultTrue resultTrue) {
                    if (resultTrue != null && resultTrue.result) {
                        // 发票丢弃成功
                        callback.onSuccess(IListener.OPERATION_SUCCEED);
                    } else {
                        // 没有报错，但是服务器处理失败
                        callback.onFail(IListener.OPERATION_FAILED);
                    }
                }

                @Override
                public void onReceviceFailResponse(String errorMsg) {
                    super.onReceviceFailResponse(errorMsg);
                    callback.onFail(errorMsg);
                }
            }, json);
        } else {
            // This calls the same object as callback, through its IListener type.
            listener.onFail(IListener.ILLEGAL_PARANETERS);
        }

    }

}
