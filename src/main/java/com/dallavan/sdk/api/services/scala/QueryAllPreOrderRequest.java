/*
 * Fetches every pre-order in one call and hands the QueryAllPreOrderResult to an
 * IQueryAllPreOrderListener. A null reply becomes STATUS_NULL, and a failure response passes its
 * message to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.preOrder.QueryAllPreOrderResult;

public class QueryAllPreOrderRequest extends Request {
    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        // The cast requires an IQueryAllPreOrderListener; no params are read, since the request
        // carries none.
        final IQueryAllPreOrderListener callBack=(IQueryAllPreOrderListener)listener;
        sdk.pushAgentRequest(new AgentRequests.QueryAllPreOrderRequest(){
            @Override
            public void onReceviceResponse(QueryAllPreOrderResult resp) {
                if(resp==null){
                    callBack.onFail(IListener.STATUS_NULL);
                }else {
                    // A non-null result is passed on as is, even if it holds no pre-orders.
                    callBack.onSuccess(resp);
                }
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callBack.onFail(errorMsg);
            }
        });
    }

    public interface IQueryAllPreOrderListener extends IListener{
        void onSuccess(QueryAllPreOrderResult result);
    }
}
