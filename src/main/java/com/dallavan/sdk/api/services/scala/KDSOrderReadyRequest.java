/*
 * Marks a kitchen display order as ready, optionally with a quantity. The id goes to the agent
 * request and the quantity into a JSON body. Any reply counts as success.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ResultStatus;

import java.util.HashMap;
import java.util.Map;

public class KDSOrderReadyRequest extends Request {
    /**
     * This is the target order id, passed to KDSPostRequest's constructor.
     */
    private long id;
    private int num;

    public KDSOrderReadyRequest(long id,int num){
        this.id=id;
        this.num=num;
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callback=(ICallBack)listener;
        Map<String,Object> map=new HashMap<>();
        // A quantity of zero or less leaves the map empty, so the body is "{}"; num 3 gives
        // {"readyQuantity":3}.
        if(num>0){
            map.put("readyQuantity",new Integer(num));
        }

        sdk.pushAgentRequest(new AgentRequests.KDSPostRequest(id) {
            @Override
            public void onReceviceResponse(ResultStatus.ResultStatus_ o) {
                // The returned status object is not inspected; reaching this callback alone means
                // success.
                callback.onSuccess(IListener.OPERATION_SUCCEED);
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        }, new Gson().toJson(map));
    }
}
