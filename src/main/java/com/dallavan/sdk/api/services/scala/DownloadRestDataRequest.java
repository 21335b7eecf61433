/*
 * Downloads the merchant's full data set from the agent and installs it as the SDK-wide
 * SanyiSDK.rest. On a non-null reply, the config and the rest data are initialized before the
 * listener's onSuccess runs. The SDK's download-complete hook runs last, after the listener
 * returns. A null reply leaves SanyiSDK.rest untouched and reports STATUS_NULL.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.rest.Rest;

import java.util.Map;

/**
 * 商户数据下载
 *
 */
public class DownloadRestDataRequest extends Request {

    public DownloadRestDataRequest() {
    }

    public DownloadRestDataRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
    }

    @Override
    public void doRequest(IListener listener) {
        final IRestDataListener callBack = (IRestDataListener) listener;
        sdk.pushAgentRequest(new AgentRequests.DownloadRestRequest() {
            @Override
            public void onReceviceResponse(Rest resp) {
                if (resp != null) {
                    // Stored first because the two init calls go through SanyiSDK.rest, so they
                    // act on this new object; the listener then receives that same initialized
                    // object.
                    SanyiSDK.rest = resp;
                    SanyiSDK.rest.config.initConfig();
                    SanyiSDK.rest.initRestData();
                    callBack.onSuccess(resp);
                    SanyiSDK.getSDK().restaurantDownloadComplete();
                } else {
                    callBack.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        });
    }

    public interface IRestDataListener extends  IListener {
        void onSuccess(Rest rest);
    }
}
