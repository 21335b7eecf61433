/*
 * Fetches the unpaid orders through the agent's GetUnpaidOrdersRequest. It converts each returned
 * AddDetailOrder to an OpenTableDetail with Converter and hands the list to a listener. The
 * listener type is OpenTablesRequest.OnOpenTableListener, the same one that other open-table
 * requests use.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.dallavan.sdk.model.scala.openTable.OpenTableResult;

import java.util.ArrayList;
import java.util.List;

public class _GetUnpaidOrdersRequest extends Request {
    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        // Callers must pass an OnOpenTableListener, or the cast throws ClassCastException.
        final OpenTablesRequest.OnOpenTableListener callBack = (OpenTablesRequest.OnOpenTableListener) listener;
        sdk.pushAgentRequest(new AgentRequests.GetUnpaidOrdersRequest() {
            @Override
            public void onReceviceResponse(OpenTableResult resultData) {
                // A null reply or a null orders field fails with STATUS_NULL. An empty orders list
                // succeeds with an empty result.
                if (resultData != null && resultData.orders != null) {
                    List<OpenTableDetail> openTableDetails = new ArrayList<>();
                    // Converter.convertOpenTableResult turns each order into one OpenTableDetail,
                    // and the result keeps the server's order.
                    for (AddDetailOrder order : resultData.orders)
                        openTableDetails.add(Converter.convertOpenTableResult(order));

                    callBack.onSuccess(openTableDetails);
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String str) {
                super.onReceviceFailResponse(str);
                callBack.onFail(str);

            }
        });
    }
}
