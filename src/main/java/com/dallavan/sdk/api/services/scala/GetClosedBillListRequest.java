/*
 * Fetches the list of closed bills from the agent with no request body. It passes the parsed
 * ClosedBillListResult to an IGetClosedBillsListener, or STATUS_NULL if parsing gave null. It
 * declares no constructor, so only the default one exists and nothing is read from a map.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ClosedBillListResult;

/**
 * 获取账单列表
 *
 */
public class GetClosedBillListRequest extends Request {

    @Override
    protected void init() {
    }

    @Override
    public void doRequest(IListener listener) {
        final IGetClosedBillsListener callback = (IGetClosedBillsListener) listener;
        sdk.pushAgentRequest(new AgentRequests.GetClosedBillsRequest() {
            @Override
            public void onReceviceResponse(ClosedBillListResult resp) {
                if (resp == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else {
                    callback.onSuccess(resp);
                }

            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                // The agent's failure text goes to onFail as is, without a null check.
                callback.onFail(resp);
            }
        });
    }

    /**
     * doRequest casts its listener to this type, so callers must implement it.
     */
    public interface IGetClosedBillsListener extends IListener {
        void onSuccess(ClosedBillListResult resp);
    }
}
