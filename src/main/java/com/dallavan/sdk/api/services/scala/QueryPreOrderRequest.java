/*
 * Looks up a pre-order by its order number. The number given to the constructor goes into a query
 * agent request. The reply reaches an IQueryPreOrderListener, and a null result is reported as a
 * failure.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.preOrder.QueryPreOrderResult;

/**
 * 按单号查询预订单
 *
 */

public class QueryPreOrderRequest extends Request {
    /**
     * Order number set once by the constructor and read in doRequest; this constructor does not
     * pass a map to the base Request.
     */
    private String sn;


    public QueryPreOrderRequest(String sn) {
        this.sn = sn;
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        final IQueryPreOrderListener callBack = (IQueryPreOrderListener) listener;
        sdk.pushAgentRequest(new AgentRequests.QueryPreOrderRequest(this.sn) {
            @Override
            public void onReceviceResponse(QueryPreOrderResult resp) {
                // A reply that parsed to null becomes onFail with STATUS_NULL, so onSuccess only
                // ever receives a non-null result.
                if (resp == null) {
                    callBack.onFail(IListener.STATUS_NULL);
                } else {
                    callBack.onSuccess(resp);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });
    }

    public static interface IQueryPreOrderListener extends IListener {
        public void onSuccess(QueryPreOrderResult orderResult);
    }
}
