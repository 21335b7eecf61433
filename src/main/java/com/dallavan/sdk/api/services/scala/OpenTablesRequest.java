/*
 * Opens one or more tables in a single call. init copies the seat id list from the params map into
 * OpenTableParams, and doRequest posts it as JSON. Each AddDetailOrder in the reply is converted
 * to an OpenTableDetail, and the whole list goes to an OnOpenTableListener. A missing result or
 * order list becomes STATUS_NULL.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.common.Converter;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.addDetail.model.AddDetailOrder;
import com.dallavan.sdk.model.scala.openTable.OpenTableDetail;
import com.dallavan.sdk.model.scala.openTable.OpenTableParams;
import com.dallavan.sdk.model.scala.openTable.OpenTableResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenTablesRequest extends Request {
    /**
     * This field is package-private; it is built by init and serialized by doRequest, so init must
     * have run first.
     */
    OpenTableParams openTableParams;

    public OpenTablesRequest() {
    }

    @Override
    protected void init() {
        List<Long> openTableIDs = (List<Long>) getValue(PARAMS.TABLESEATIDS);
        openTableParams = new OpenTableParams();
        openTableParams.setSeats(openTableIDs);
    }

    public OpenTablesRequest(Map<IKey, Object> params) {
        super(params);
    }

    @Override
    public void doRequest(IListener listener) {
        final OnOpenTableListener callback = (OnOpenTableListener) listener;
        sdk.pushAgentRequest(new AgentRequests.OpenTableRequest() {
            @Override
            public void onReceviceResponse(OpenTableResult openTableResult) {
                if (openTableResult == null || openTableResult.orders == null) {
                    callback.onFail(IListener.STATUS_NULL);
                    // The return keeps the converter loop from running over a null list and stops
                    // a second callback.
                    return;
                }
                List<OpenTableDetail> openTableDetails = new ArrayList<>();
                // An empty orders list is still a success, with an empty detail list. With two
                // orders, the listener gets two details in reply order.
                for (AddDetailOrder order : openTableResult.orders) {
                    openTableDetails.add(Converter.convertOpenTableResult(order));
                }
                callback.onSuccess(openTableDetails);
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        }, new Gson().toJson(openTableParams));
    }

    public enum PARAMS implements IKey {
        TABLESEATIDS {
            @Override
            public String getKey() {
                return "seat";
            }
        }
    }

    public interface OnOpenTableListener extends IListener {
        void onSuccess(List<OpenTableDetail> tableDetails);
    }


}
