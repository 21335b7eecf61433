/*
 * Asks for the status of a WeChat scan payment. init fills a JSON object with billId and clientIp,
 * and doRequest sends it through the agent's WxSwingPayQueryRequest. The WxResponse, or the
 * failure text, is passed on to an IWxScanPayQueryListener.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.wxswingpay.WxResponse;

import java.util.Map;

public class WxScanPayQueryRequest extends Request {

    public WxScanPayQueryRequest(Map requestMap) {
        super(requestMap);
    }

    @Override
    protected void init() {
        // Prepares the JSON object that the addJsonParam calls fill; doRequest later sends it
        // through getJsonParams().toString().
        initJsonParams();

        this.addJsonParam(PARAMS.BILLID);
        this.addJsonParam(PARAMS.CLIENTIP);
    }

    @Override
    public void doRequest(final IListener listener) {
        // The listener must implement IWxScanPayQueryListener, or the cast throws before the
        // request is sent.
        final IWxScanPayQueryListener callback = (IWxScanPayQueryListener) listener;
        sdk.pushAgentRequest(new AgentRequests.WxSwingPayQueryRequest() {

            @Override
            public void onReceviceResponse(WxResponse wxResponse) {
                // The response is passed on unchecked, so the listener may receive null.
                callback.onSuccess(wxResponse);
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }

        }, getJsonParams().toString());
    }

    public enum PARAMS implements Request.IKey {

        BILLID {
            @Override
            public String getKey() {
                return "billId";
            }
        },

        CLIENTIP {
            @Override
            public String getKey() {
                return "clientIp";
            }
        }
    }

    /**
     * Success delivers the raw WxResponse; failures arrive through IListener.onFail.
     */
    public interface IWxScanPayQueryListener extends IListener {
        void onSuccess(WxResponse wxResponse);
    }

}
