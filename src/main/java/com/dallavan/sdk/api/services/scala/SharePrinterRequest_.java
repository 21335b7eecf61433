/*
 * Registers a network printer by IP and name. init copies both values from the map into the JSON
 * params along with a fixed port, and doRequest sends them. The ShopPrinter in the reply goes to
 * an ISharePrintListener, and a null reply becomes STATUS_NULL.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ShopPrinter;

import java.util.Map;

public class SharePrinterRequest_ extends Request {


    public static enum PARAMS implements Request.IKey {
        IP() {
            @Override
            public String getKey() {
                return "ip";
            }
        },
        NAME() {
            @Override
            public String getKey() {
                return "name";
            }
        }
    }

    public SharePrinterRequest_(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        // Both values are read from the map first and then re-added under the same "ip" and "name"
        // keys after initJsonParams.
        String ip = getStringValue(PARAMS.IP);
        String name = getStringValue(PARAMS.NAME);
        initJsonParams();
        addJsonParam(PARAMS.IP, ip);
        addJsonParam(PARAMS.NAME, name);
        // The port is always "9100" whatever the input; it is added by a plain string key because
        // PARAMS has no entry for it.
        addJsonParam("port", "9100");

    }

    @Override
    public void doRequest(final IListener listener) {
        final ISharePrintListener callback = (ISharePrintListener) listener;

        sdk.pushAgentRequest(new AgentRequests.SharePrinterRequest_() {
            @Override
            public void onReceviceResponse(ShopPrinter resp) {
                if (resp == null) {
                    callback.onFail(IListener.STATUS_NULL);
                } else {
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callback.onFail(resp);
            }
        }, getJsonParams().toString());
    }


    /**
     * The caller must implement this listener, since doRequest casts to it; onSuccess receives the
     * non-null ShopPrinter from the reply.
     */
    public static interface ISharePrintListener extends IListener {
        public void onSuccess(ShopPrinter printer);
    }
}
