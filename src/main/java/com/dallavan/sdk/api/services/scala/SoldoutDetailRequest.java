/*
 * Marks a dish as sold out. init copies the product, count and longterm entries from the map into
 * the JSON params. doRequest posts them as a sold-out request, and the Soldout reply or the
 * failure reaches an ISoldoutListener.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.Soldout;

import java.util.Map;

public class SoldoutDetailRequest extends Request {

    public static enum PARAMS implements Request.IKey{
        PRODUCT(){
            @Override
            public String getKey() {
                return "product";
            }
        },
        COUNT(){
            @Override
            public String getKey() {
                return "count";
            }
        },
        LONGTERM(){
            @Override
            public String getKey() {
                return "longterm";
            }
        }

    }


    public SoldoutDetailRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        initJsonParams();
        // The single-argument addJsonParam overload is given only the key, so no value is read or
        // converted in this class for count, longterm or product.
        addJsonParam(PARAMS.COUNT);
        addJsonParam(PARAMS.LONGTERM);
        addJsonParam(PARAMS.PRODUCT);
    }

    @Override
    public void doRequest(IListener listener) {
        final ISoldoutListener callback=(ISoldoutListener)listener;

        sdk.pushAgentRequest(new AgentRequests.SoldOutDishRequest() {
            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }

            @Override
            public void onReceviceResponse(Soldout resp) {
                // A null reply is turned into STATUS_NULL, so onSuccess only sees a non-null
                // Soldout.
                if(resp != null){
                    callback.onSuccess(resp);
                }else{
                    callback.onFail(IListener.STATUS_NULL);
                }
            }
        },getJsonParams().toString());

    }


    /**
     * Callers must pass this listener type, since doRequest casts to it.
     */
    public static interface ISoldoutListener extends IListener{
        public void onSuccess(Soldout soldout);
    }
}
