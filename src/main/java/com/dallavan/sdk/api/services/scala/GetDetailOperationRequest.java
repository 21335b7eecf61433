/*
 * Fetches the operation log for one order and hands it to the caller in grouped form. doRequest
 * reads the order id from the params map and sends it as a string to the agent request. OrderUtil
 * turns the returned DetailOpResult into a DetailOpGroupList before the listener's onSuccess is
 * called. A null body becomes STATUS_NULL, and a failure message goes straight to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.DetailOpGroupList;
import com.dallavan.sdk.model.scala.DetailOpResult;
import com.dallavan.sdk.utils.OrderUtil;

import java.util.Map;

public class GetDetailOperationRequest extends Request {
    public interface IGetDetailOpLogListener extends IListener {
        void onSuccess(DetailOpGroupList detailOpGroupList);
    }

    public GetDetailOperationRequest(Map<Request.IKey, Object> params) {
        super(params);
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        // The listener must implement IGetDetailOpLogListener; any other IListener fails this cast
        // before a request is pushed.
        final IGetDetailOpLogListener callBack = (IGetDetailOpLogListener) listener;
        // The id is read as a long and sent in decimal form, so 1024 goes out as "1024".
        long orderId = getLongValue(PARAMS.ORDERID);
        sdk.pushAgentRequest(new AgentRequests.GetDetailOperationRequest(String.valueOf(orderId)) {
            @Override
            public void onReceviceResponse(DetailOpResult resp) {
                if (resp == null) {
                    callBack.onFail(IListener.STATUS_NULL);
                } else {
                    callBack.onSuccess(OrderUtil.convertToDetailOpGroupList(resp));
                }

            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });

    }

    public enum PARAMS implements IKey {
        ORDERID {
            @Override
            public String getKey() {
                // Callers put the order id in the params map under this key.
                return "orderId";
            }
        }
    }
}
