/*
 * Fetches the handover details through the agent's GetHandOverDetailRequest, with no parameters. A
 * non-null HandoverListResult goes to an IGetHandoverDetail listener, and a null reply fails with
 * STATUS_NULL.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.HandoverListResult;

public class _HandoverDetailRequest extends Request {
    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        // The listener must implement IGetHandoverDetail, or the cast throws.
        final IGetHandoverDetail callback = (IGetHandoverDetail) listener;

        // No body is passed to the agent request.
        sdk.pushAgentRequest(new AgentRequests.GetHandOverDetailRequest() {
            @Override
            public void onReceviceResponse(HandoverListResult handoverListResult) {
                // The result is forwarded as is; an empty list inside it still counts as success.
                if (handoverListResult != null) {
                    callback.onSuccess(handoverListResult);
                } else {
                    callback.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String str) {
                super.onReceviceFailResponse(str);
                callback.onFail(str);
            }
        });
    }

    public interface IGetHandoverDetail extends IListener {
        void onSuccess(HandoverListResult result);
    }
}
