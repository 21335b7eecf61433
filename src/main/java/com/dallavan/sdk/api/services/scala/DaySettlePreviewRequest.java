/*
 * Asks the agent for a day-settlement preview covering a business day and an end time, posting
 * both as a small JSON object built with Gson. init reads the two strings from the map into a
 * BusinessDayParam. doRequest serializes that object and passes the resulting
 * HandoverInformationList to an IDaySettlePreviewListener. It sends the same two fields as
 * DaySettleRequest, but only previews instead of settling.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.DisplayItems;

import java.util.Map;

/**
 * 商户结账时预览：商户的结账预览信息接口
 *
 */
public class DaySettlePreviewRequest extends Request {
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

    public BusinessDayParam dayParam;
    public DaySettlePreviewRequest(Map map) {
        super(map);
    }

    /**
     * Its two public fields become the JSON keys businessDay and endDate, matching the PARAMS
     * keys, so renaming a field changes what the agent receives.
     */
    public class BusinessDayParam{
        public BusinessDayParam(String businessDay, String endDate){
            this.businessDay = businessDay;
            this.endDate = endDate;
        }
        public String businessDay;//营业日期
        public String endDate;//结算时间
    }

    @Override
    protected void init() {
        // The end date is cast from getValue, while the business day goes through getStringValue;
        // if either comes back null, Gson's default settings leave that key out of the body.
        String end = (String) getValue(DaySettlePreviewRequest.PARAMS.END_DATE);
        String bussinessDate = getStringValue(DaySettlePreviewRequest.PARAMS.BUSSINESS_DATE);
        dayParam = new BusinessDayParam(bussinessDate,end);
    }

    @Override
    public void doRequest(IListener listener) {
        final IDaySettlePreviewListener callback = (IDaySettlePreviewListener) listener;
        sdk.pushAgentRequest(new AgentRequests.DailyStatPreviewPostRequest() {
            @Override
            public void onReceviceResponse(DisplayItems.HandoverInformationList resp) {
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
        }, new Gson().toJson(dayParam));
    }

    public interface IDaySettlePreviewListener extends IListener{
        void onSuccess(DisplayItems.HandoverInformationList result);
    }
}
