/*
 * Fetches a handover preview through the SDK agent queue and passes it to a caller's listener.
 * doRequest casts the generic listener, pushes an anonymous agent request, and routes the outcome
 * to onSuccess or onFail: a non-null list goes to onSuccess, a null one to onFail with
 * STATUS_NULL, and a failure string goes to onFail unchanged.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.DisplayItems;

public class _HandoverPreviewRequest extends Request {
    @Override
    protected void init() {
        //do nothing
    }

    @Override
    public void doRequest(final IListener callback) {
        // Callers must pass an IHandOverPreviewListener; any other listener type makes this cast
        // throw ClassCastException before anything is queued.
        final IHandOverPreviewListener callBack = (IHandOverPreviewListener) callback;
        sdk.pushAgentRequest(new AgentRequests._HandoverPreviewRequest() {
            @Override
            public void onReceviceResponse(DisplayItems.HandoverInformationList resp) {
                if (resp != null) {
                    callBack.onSuccess(resp);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                // The base handler runs first, then the same failure text reaches the listener.
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });
    }

    public interface IHandOverPreviewListener extends IListener {
        public void onSuccess(DisplayItems.HandoverInformationList handoverInformation);
    }
}
