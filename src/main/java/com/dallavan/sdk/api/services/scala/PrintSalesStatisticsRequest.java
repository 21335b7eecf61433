/*
 * Asks the agent to print sales statistics, optionally limited to subgroups. The constructor
 * stores the subgroup ids and calls init, which wraps them in a PrintSalesStatisticsParam only
 * when the list is non-null. doRequest picks the endpoint from that field: with a param it posts a
 * JSON body, otherwise it calls the variant without a body. Both report success only when the
 * reply's result flag is true.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ResultTrue;

import java.util.List;

public class PrintSalesStatisticsRequest extends Request {
    private PrintSalesStatisticsParam param;
    /**
     * A null list selects the request without a body.
     */
    private List<Long> subgroups;

    @Override
    protected void init() {
        if (subgroups != null) {// subgroups如果不为null，进行转换
            param = new PrintSalesStatisticsParam(subgroups);
        }
    }

    public PrintSalesStatisticsRequest(List<Long> subgroups) {
        this.subgroups = subgroups;
        // The field must be assigned before init is called, since init reads it; swapping the two
        // lines would leave param null and always pick the path without a body.
        init();
    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        // An empty but non-null list still takes this branch and sends {"subgroups":[]}.
        if (param != null) {
            sdk.pushAgentRequest(new AgentRequests.PrintSalesStatisticsWithParam() {
                @Override
                public void onReceviceResponse(ResultTrue resultTrue) {
                    if (resultTrue.result) {
                        callback.onSuccess(IListener.OPERATION_SUCCEED);
                    } else {
                        // A false flag maps to OPERATION_FAILED rather than any message from the
                        // server.
                        callback.onFail(IListener.OPERATION_FAILED);
                    }
                }

                @Override
                public void onReceviceFailResponse(String errorMsg) {
                    super.onReceviceFailResponse(errorMsg);
                    callback.onFail(errorMsg);
                }
            }, new Gson().toJson(param));
        } else {
            sdk.pushAgentRequest(new AgentRequests.PrintSalesStatistics() {
                @Override
                public void onReceviceResponse(ResultTrue resultTrue) {
                    if (resultTrue.result) {
                        callback.onSuccess(IListener.OPERATION_SUCCEED);
                    } else {
                        callback.onFail(IListener.OPERATION_FAILED);
                    }
                }

                @Override
                public void onReceviceFailResponse(String errorMsg) {
                    super.onReceviceFailResponse(errorMsg);
                    callback.onFail(errorMsg);
                }
            });
        }

    }

    /**
     * This is the body sent to the agent; Gson names the JSON field after the public field, giving
     * {"subgroups":[...]}.
     */
    public static class PrintSalesStatisticsParam {
        public List<Long> subgroups;

        public PrintSalesStatisticsParam(List<Long> subgroups) {
            this.subgroups = subgroups;
        }
    }
}
