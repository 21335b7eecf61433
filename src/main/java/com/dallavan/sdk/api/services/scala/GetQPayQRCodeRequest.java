/*
 * Requests the QPay QR code as a string and reports it through the generic ICallBack, turning a
 * null reply into STATUS_NULL and a failure response into its message.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;

public class GetQPayQRCodeRequest extends Request {
    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.QPayQRCodeGetRequest() {
            @Override
            public void onReceviceResponse(String s) {
                // Only null is treated as missing; any non-null string is passed on unchanged to
                // onSuccess.
                if (s == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else {
                    callback.onSuccess(s);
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
