/*
 * Performs the merchant's day settlement by posting the business day and end date as a JSON object
 * and interpreting the agent's status reply. init fills the JSON through the Request helpers, and
 * doRequest sends it and routes the outcome to an ICallBack. It takes the same two inputs as
 * DaySettlePreviewRequest but builds the body with addJsonParam instead of a Gson-serialized
 * class.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.ResultStatus;

import java.util.Map;

/**
 * 商户结账
 *
 */
public class DaySettleRequest extends Request {
    public enum PARAMS implements Request.IKey {
        END_DATE {
            public String getKey() {
                return "endDate";
            }
        },
        BUSSINESS_DATE {
            public String getKey() {
                return "businessDay";
            }
        }
    }

    public DaySettleRequest() {
    }

    public DaySettleRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        String end = (String) getValue(PARAMS.END_DATE);
        String bussinessDate = getStringValue(PARAMS.BUSSINESS_DATE);
        // Called first so the addJsonParam calls below have the object that getJsonParams later
        // returns to doRequest.
        initJsonParams();
        addJsonParam(PARAMS.BUSSINESS_DATE, bussinessDate);
        addJsonParam(PARAMS.END_DATE, end);
    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callBack = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.DailyStatPostRequest() {
            @Override
            public void onReceviceResponse(ResultStatus.ResultStatus_ resp) {
                // Each level is null-checked before the code is unboxed, so a reply lacking any of
                // them becomes STATUS_NULL instead of a NullPointerException.
                if (resp == null || resp.status == null || resp.status.code == null) {
                    callBack.onFail(IListener.STATUS_NULL);
                } else {
                    // Example: code 0 sends the server message to onSuccess, and code 3 sends that
                    // same message field to onFail.
                    if (resp.status.code == 0) {
                        callBack.onSuccess(resp.status.message);
                    } else {
                        callBack.onFail(resp.status.message);
                    }
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }
        }, getJsonParams().toString());
    }

}
