/*
 * Starts a WeChat scan payment. init builds a JSON body from the customer's auth code, the amount,
 * the bill, the client and descriptive keys, and doRequest sends it through the agent's
 * WxSwingPayRequest. The WxResponse or the failure text goes to an IWxScanPayListener. The amount
 * depends on the SDK config mode, so the same caller input charges differently outside "Prod".
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.wxswingpay.WxResponse;

import java.util.Map;

public class WxScanPayRequest extends Request {

    public WxScanPayRequest(Map requestMap) {
        super(requestMap);
    }

    @Override
    protected void init() {
        // Must run before the addJsonParam calls, which fill the object this prepares.
        initJsonParams();

        // The one-argument addJsonParam passes only the key; the two-argument form below supplies
        // the value directly.
        this.addJsonParam(PARAMS.AUTHCODE);
        // outside production mode a fixed amount of 1 is charged
        if ("Prod".equals(SanyiSDK.rest.config.mode)) 
            this.addJsonParam(PARAMS.AMOUNT);
        else 
            this.addJsonParam(PARAMS.AMOUNT, 1);

        // The bill and client keys match those of the query request, so a later status query can
        // name the same bill.
        this.addJsonParam(PARAMS.BILLID);
        this.addJsonParam(PARAMS.CLIENTIP);

        // These descriptive keys are added the same way whether or not the caller supplied them.
        this.addJsonParam(PARAMS.BODY);
        this.addJsonParam(PARAMS.DETAIL);
        this.addJsonParam(PARAMS.ATTACH);
        this.addJsonParam(PARAMS.GOODSTAG);
        this.addJsonParam(PARAMS.DEVICENO);
    }

    @Override
    public void doRequest(IListener listener) {
        // The listener must implement IWxScanPayListener, or the cast throws ClassCastException.
        final IWxScanPayListener callback = (IWxScanPayListener) listener;

        sdk.pushAgentRequest(new AgentRequests.WxSwingPayRequest() {

            @Override
            public void onReceviceResponse(WxResponse wxResponse) {
                // The WxResponse is not checked here; whether the payment succeeded is left to the
                // listener.
                callback.onSuccess(wxResponse);
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }

        }, getJsonParams().toString());
    }

    /**
     * Each constant maps to the exact JSON key sent. The keys "authcode" and "deviceno" are all
     * lowercase, unlike the camel-case keys beside them.
     */
    public enum PARAMS implements Request.IKey {

        AUTHCODE {
            @Override
            public String getKey() {
                return "authcode";
            }
        },

        AMOUNT {
            @Override
            public String getKey() {
                return "amount";
            }
        },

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
        },


        SHOPID {
            @Override
            public String getKey() {
                return "shopId";
            }
        },
        BODY {
            @Override
            public String getKey() {
                return "body";
            }
        },

        DETAIL {
            @Override
            public String getKey() {
                return "detail";
            }
        },
        ATTACH {
            @Override
            public String getKey() {
                return "attach";
            }
        },
        GOODSTAG {
            @Override
            public String getKey() {
                return "goodsTag";
            }
        },

        DEVICENO {
            @Override
            public String getKey() {
                return "deviceno";
            }
        }
    }

    /**
     * Success delivers the raw WxResponse; errors arrive through IListener.onFail.
     */
    public interface IWxScanPayListener extends IListener {
        void onSuccess(WxResponse wxResponse);
    }

}
