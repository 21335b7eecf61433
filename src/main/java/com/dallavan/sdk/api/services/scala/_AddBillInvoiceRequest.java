/*
 * Registers invoices for a bill. The constructor stores the Invoice list in a Param wrapper, and
 * doRequest sends that wrapper as JSON through the agent's AddBillInvoiceRequest. A null or empty
 * list fails at once with ILLEGAL_PARANETERS. A reply whose result is true reports
 * OPERATION_SUCCEED; a reply that is null or false reports OPERATION_FAILED.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.Invoice;
import com.dallavan.sdk.model.scala.ResultTrue;

import java.util.List;

public class _AddBillInvoiceRequest extends Request {
    /**
     * Serializing this wrapper, not the bare list, puts the invoices under an "invoices" key in
     * the body.
     */
    public Param params = new Param();

    public _AddBillInvoiceRequest(List<Invoice> invoices) {
        this.params.invoices = invoices;
    }

    @Override
    protected void init() {
    }

    @Override
    public void doRequest(final IListener listener) {
        final Request.ICallBack callback = (ICallBack) listener;

        // The list is checked before any JSON is built, so an empty request never reaches the
        // server.
        if (null == params.invoices || params.invoices.isEmpty()) {
            listener.onFail(IListener.ILLEGAL_PARANETERS);
            return;
        }

        // The body is serialized again at the call below from the same params, so the printed text
        // matches what is sent.
        String json = new Gson().toJson(params);
        System.out.println("json: " + json);

        sdk.pushAgentRequest(new AgentRequests.AddBillInvoiceRequest() {

            @Override
            public void onReceviceResponse(ResultTrue resultTrue) {
                if (resultTrue != null && resultTrue.result) {
                        /* 发票登记成功 */
                    callback.onSuccess(IListener.OPERATION_SUCCEED);
                } else {
                        /* 没有报错，但是服务器处理失败 */
                    callback.onFail(IListener.OPERATION_FAILED);
                }
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        }, new Gson().toJson(params));
    }

    static public class Param {
        @SerializedName("invoices")
        List<Invoice> invoices;
    }
}
