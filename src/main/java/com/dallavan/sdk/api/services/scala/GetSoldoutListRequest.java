/*
 * Fetches the current sold-out list and returns it through an IGetSoldoutListListener. A non-null
 * Soldouts goes to onSuccess, and a null reply becomes STATUS_NULL. A failure response passes its
 * message to onFail, so each path calls the listener once.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.Soldouts;

public class GetSoldoutListRequest extends Request {
    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        final IGetSoldoutListListener callback = (IGetSoldoutListListener) listener;
        sdk.pushAgentRequest(new AgentRequests.GetSoldoutListRequest() {
            @Override
            public void onReceviceResponse(Soldouts soldouts) {
                if (soldouts != null) {
                    callback.onSuccess(soldouts);
                } else {
                    callback.onFail(IListener.STATUS_NULL);
                }

            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        });
    }

    /**
     * This is the listener type the caller must pass, since doRequest casts to it.
     */
    public interface IGetSoldoutListListener extends IListener {
        void onSuccess(Soldouts soldouts);
    }
}
