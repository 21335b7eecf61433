/*
 * Looks up one pre-order with its details by serial number. The serial is read from the params map
 * as an int under "preorder_sn" and turned into a string for the agent request. The reply reaches
 * an IGetPreOrderListener's onSuccess only when its status code is 0.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.preorder.PreOrderWithDetails;

import java.util.Map;

public class GetPreOrderRequest extends Request {
    public GetPreOrderRequest(Map<IKey, Object> params){
        super(params);
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        // The serial goes out in decimal form, so 1024 is sent as "1024".
        int preorderSn=getIntValue(PARAMS.PREORDER_SN);
        final IGetPreOrderListener callback=(IGetPreOrderListener)listener;
        sdk.pushAgentRequest(new AgentRequests.GetPreOrderRequest(String.valueOf(preorderSn)) {
            @Override
            public void onReceviceResponse(PreOrderWithDetails preOrderWithDetails) {
                // Three outcomes: a null body or status gives STATUS_NULL, any other status code
                // gives the server's message, and only code 0 counts as success.
                if (preOrderWithDetails == null || preOrderWithDetails.status == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else {
                    // Putting the constant first keeps a null code from throwing; such a code
                    // takes the failure branch with the server's message.
                    if (Integer.valueOf(0).equals(preOrderWithDetails.status.code)) {
                        callback.onSuccess(preOrderWithDetails);
                    } else {
                        callback.onFail(preOrderWithDetails.status.message);
                    }
                }


            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                // Transport failures bypass the status check and forward the error text as it
                // came.
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        });
    }

    public enum PARAMS implements IKey {
        PREORDER_SN {
            @Override
            public String getKey() {
                return "preorder_sn";
            }
        }
    }

    public interface IGetPreOrderListener extends IListener {
        void onSuccess(PreOrderWithDetails preOrderWithDetails);
    }
}
