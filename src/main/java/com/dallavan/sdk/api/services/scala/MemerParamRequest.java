/*
 * Fetches member settings from the agent with no input and forwards the MemberParamResult,
 * unchecked, to an IMemberParamListener; a failure message goes to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.member.MemberParamResult;

public class MemerParamRequest extends Request {

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        // Any listener that is not an IMemberParamListener fails this cast before the request is
        // pushed.
        final IMemberParamListener callback = (IMemberParamListener) listener;
        sdk.pushAgentRequest(new AgentRequests._MemberParamRequest() {
            @Override
            public void onReceviceResponse(MemberParamResult memberParamResult) {
                callback.onSuccess(memberParamResult);

            }

            @Override
            public void onReceviceFailResponse(String s) {
                super.onReceviceFailResponse(s);
                callback.onFail(s);
            }
        });
    }

    public interface IMemberParamListener extends IListener {
        void onSuccess(MemberParamResult memberParamResult);
    }
}
