/*
 * Creates a member record through the agent. init takes the MemberCreateParam from the params map
 * under "createmember" and sets the logged-in user's id as creator. doRequest then sends it as
 * Gson JSON and passes the MemberCreateResult or the error to an IMemberCreateListener.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.member.MemberCreateParam;
import com.dallavan.sdk.model.scala.member.MemberCreateResult;

import java.util.Map;

public class MemberCreateRequest extends Request {
    private MemberCreateParam memberCreateParam;

    public  MemberCreateRequest(Map<IKey, Object> params){
        super(params);
    }

    @Override
    protected void init() {
        memberCreateParam=(MemberCreateParam) getValue(PARAMS.CATEATMEMBER);
        // The creator is taken from SanyiSDK.currentUser when init runs, so a user must be set by
        // then; a later change of user does not alter the value already set.
        memberCreateParam.setCreator(SanyiSDK.currentUser.id);
    }

    @Override
    public void doRequest(IListener listener) {
        final IMemberCreateListener callback=(IMemberCreateListener)listener;
        sdk.pushAgentRequest(new AgentRequests._MemberCreateRequest() {
            @Override
            public void onReceviceResponse(MemberCreateResult memberCreateResult) {
                callback.onSuccess(memberCreateResult);
            }

            @Override
            public void onReceviceFailResponse(String error) {
                super.onReceviceFailResponse(error);
                callback.onFail(error);
            }
        }, new Gson().toJson(memberCreateParam));
    }

    public enum PARAMS implements IKey{
        CATEATMEMBER{
            @Override
            public String getKey() {
                return "createmember";
            }
        }
    }

    public interface IMemberCreateListener extends IListener{
        void onSuccess(MemberCreateResult memberCreateResult);
    }
}
