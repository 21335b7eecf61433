/*
 * Fetches the detailed sales report through the agent's GetDetailSalesReportRequest. No parameters
 * are sent. A non-null report goes to an IGetDetailSalesListener, and a null one fails with
 * STATUS_NULL.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.DetailSalesReport;

public class _GetDetailSalesReportRequest extends Request {

    /**
     * No request map is passed, so init has nothing to read and stays empty.
     */
    public _GetDetailSalesReportRequest() {
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(final IListener listener) {
        // The listener must implement IGetDetailSalesListener, or the cast throws before sending.
        final IGetDetailSalesListener callBack = (IGetDetailSalesListener) listener;

        // No body argument is given, unlike the requests that send JSON.
        sdk.pushAgentRequest(new AgentRequests.GetDetailSalesReportRequest() {
            @Override
            public void onReceviceResponse(DetailSalesReport detailSalesReport) {
                if (detailSalesReport == null) {
                    callBack.onFail(IListener.STATUS_NULL);
                } else {
                    callBack.onSuccess(detailSalesReport);
                }
            }

            @Override
            public void onReceviceFailResponse(String errormsg) {
                super.onReceviceFailResponse(errormsg);
                callBack.onFail(errormsg);
            }
        });
    }

    public interface IGetDetailSalesListener extends IListener {
        void onSuccess(DetailSalesReport detailSalesReport);
    }

}
