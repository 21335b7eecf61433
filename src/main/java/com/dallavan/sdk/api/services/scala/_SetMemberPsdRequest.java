/*
 * Sets a member's password. The constructor keeps the caller's map. init copies its "password" and
 * "member_id" entries into a MemberPasswordParam. doRequest sends that object, serialized by Gson,
 * as the body of SetMemberPsdRequest. param is set only by init, so init has to run before
 * doRequest.
 */
package com.dallavan.sdk.api.services.scala;

import com.google.gson.Gson;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ResultTrue;

import java.util.Map;

public class _SetMemberPsdRequest extends Request {

    public _SetMemberPsdRequest(Map params) {
        super(params);
    }

    /**
     * Filled only by init; Gson turns it into the request body.
     */
    public MemberPasswordParam param;

    /**
     * Gson uses the field names as JSON keys, so a member 42 with password "x" becomes
     * {"password":"x","member_id":42}.
     */
    public class MemberPasswordParam {

        public MemberPasswordParam(String passord, Long member_id) {
            this.password = passord;
            this.member_id = member_id;
        }

        public String password;
        public Long member_id;
    }

    /**
     * Keys the caller must use when filling the constructor map.
     */
    public enum PARAMS implements IKey {

        MEMBER_ID {
            @Override
            public String getKey() {
                return "member_id";
            }
        },

        PASSWORD {
            @Override
            public String getKey() {
                return "password";
            }
        }
    }

    @Override
    protected void init() {
        // The password entry must be a String or this cast throws ClassCastException.
        String password = (String) getValue(PARAMS.PASSWORD);
        Long member_id = getLongValue(PARAMS.MEMBER_ID);
        param = new MemberPasswordParam(password, member_id);
    }

    @Override
    public void doRequest(final IListener callback) {
        final ICallBack callBack = (ICallBack) callback;
        // The second argument to pushAgentRequest is the JSON text of param, built when doRequest
        // runs.
        sdk.pushAgentRequest(new AgentRequests.SetMemberPsdRequest() {

            @Override
            public void onReceviceResponse(ResultTrue resp) {
                // Only a true result counts as success; false or a missing result is a failure.
                if (resp.result != null && resp.result) {
                    callBack.onSuccess(IListener.OPERATION_SUCCEED);
                } else {
                    callBack.onFail(IListener.OPERATION_FAILED);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                // The base handler runs first; the failure text then goes to the listener.
                super.onReceviceFailResponse(resp);
                callBack.onFail(resp);
            }

        }, new Gson().toJson(param));
    }

}
