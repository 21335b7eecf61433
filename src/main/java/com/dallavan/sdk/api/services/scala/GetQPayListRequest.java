/*
 * Fetches the QPay list from the agent with no parameters and passes the result straight to an
 * IGetQPayListListener; only a failure response reaches onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.GetQPayListResult;

public class GetQPayListRequest extends Request{

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        // The cast fixes the listener type, so a plain ICallBack passed here throws before any
        // request is made.
        final IGetQPayListListener callback=(IGetQPayListListener)listener;
        sdk.pushAgentRequest(new AgentRequests.GetQPayListRequest() {
            @Override
            public void onReceviceResponse(GetQPayListResult getQPayListResult) {
                // The result is forwarded unchecked, so a null body reaches onSuccess as null.
                callback.onSuccess(getQPayListResult);
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        });
    }

    public interface IGetQPayListListener extends IListener{
        void onSuccess(GetQPayListResult getQPayListResult);
    }
}
