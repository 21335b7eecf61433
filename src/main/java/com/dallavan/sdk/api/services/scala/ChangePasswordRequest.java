/*
 * Changes the logged-in staff member's password by posting a JSON object with the staff id, the
 * old password and the new one. init reads only the two passwords from the map; the staff id
 * always comes from SanyiSDK.currentUser, so the STAFF key is written but never read from the map.
 * doRequest sends the JSON built by init and reports plain success or failure to an ICallBack.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.ChangePwdResult;

import java.util.Map;

public class ChangePasswordRequest extends Request {

    public enum PARAMS implements Request.IKey {
        STAFF {
            public String getKey() {
                return "staff";
            }
        },
        OLD_PASSWORD {
            public String getKey() {
                return "old";
            }
        },
        NEW_PASSWORD {
            public String getKey() {
                return "password";
            }
        },
    }

    public ChangePasswordRequest(Map map) {
        super(map);
    }

    @Override
    protected void init() {
        String oldpwd = getStringValue(PARAMS.OLD_PASSWORD);
        String newpwd = getStringValue(PARAMS.NEW_PASSWORD);
        // Called before the addJsonParam calls, which fill the object that getJsonParams later
        // returns to doRequest.
        initJsonParams();
        addJsonParam(PARAMS.STAFF, String.valueOf(SanyiSDK.currentUser.id));
        addJsonParam(PARAMS.OLD_PASSWORD, oldpwd);
        addJsonParam(PARAMS.NEW_PASSWORD, newpwd);
    }

    @Override
    public void doRequest(IListener listener) {
        final ICallBack callback = (ICallBack) listener;
        sdk.pushAgentRequest(new AgentRequests.ChangePwdRequest_() {

            @Override
            public void onReceviceResponse(ChangePwdResult resp) {
                // A null parsed reply is reported as OPERATION_FAILED, not the STATUS_NULL the
                // other null checks here use.
                if (resp == null) {
                    callback.onFail(IListener.OPERATION_FAILED);
                } else {
                    callback.onSuccess(IListener.OPERATION_SUCCEED);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                // The failure text is passed on unchanged, null included.
                callback.onFail(resp);
            }
        }, getJsonParams().toString());
    }
}
