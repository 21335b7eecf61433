/*
 * Sends a member charge to the agent. init pulls a MemberChargeParam out of the params map under
 * "member_charge". doRequest serializes that object to JSON with Gson and posts it. The
 * MemberChargeResult or the error text is then relayed to an IMemberChargeListener.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.member.MemberChargeParam;
import com.dallavan.sdk.model.scala.member.MemberChargeResult;

import java.util.Map;

public class MemberChargeRequest extends Request {
    /**
     * This field is public, so its contents can change between init and doRequest; the JSON is
     * built from whatever it holds when doRequest runs.
     */
    public MemberChargeParam memberChargeParam;

    @Override
    protected void init() {
        // The cast requires the map value under "member_charge" to be a MemberChargeParam;
        // anything else throws ClassCastException here.
        memberChargeParam=(MemberChargeParam)getValue(PARAMS.MEMBER);
    }

    public MemberChargeRequest(Map<Request.IKey, Object> params) {
        super(params);
    }

    public enum PARAMS implements Request.IKey {
        MEMBER {
            @Override
            public String getKey() {
                return "member_charge";
            }
        }
    }

    @Override
    public void doRequest(IListener listener) {
        final IMemberChargeListener callback = (IMemberChargeListener) listener;
        sdk.pushAgentRequest(new AgentRequests._MemberChargeRequest() {
            @Override
            public void onReceviceResponse(MemberChargeResult memberChargeResult) {
                // The result is forwarded without a null or status check.
                callback.onSuccess(memberChargeResult);
            }

            @Override
            public void onReceviceFailResponse(String error) {
                super.onReceviceFailResponse(error);
                callback.onFail(error);
            }
        }, new Gson().toJson(memberChargeParam));
    }

    public interface IMemberChargeListener extends IListener {
        void onSuccess(MemberChargeResult memberChargeResult);
    }

}
