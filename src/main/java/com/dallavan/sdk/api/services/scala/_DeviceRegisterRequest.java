/*
 * Registers this device with an access code. The code and the SDK's static uuid are sent as JSON
 * through the agent's DeviceRegisterRequest_. A non-null reply is copied into a RegisteData. That
 * object is then applied to the HTTP headers, saved and published as SanyiSDK.registerData before
 * the listener gets it.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.RegisteData;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.RegisterResult;

import java.util.Map;

public class _DeviceRegisterRequest extends Request {

    public _DeviceRegisterRequest(Map requestMap) {
        super(requestMap);
    }

    @Override
    public void init() {
        // The code is read from the map first, then written back explicitly into the freshly
        // prepared JSON object.
        String accesscode = this.getStringValue(PARAMS.ACCESS_CODE);
        
        this.initJsonParams();
        this.addJsonParam(PARAMS.ACCESS_CODE, accesscode);
        // The uuid comes from the SDK's static field, not from the caller's map.
        this.addJsonParam(PARAMS.UUID, SanyiSDK.uuid);
    }

    @Override
    public void doRequest(IListener listener) {
        final IRegisterListener callback = (IRegisterListener) listener;

        sdk.pushAgentRequest(new AgentRequests.DeviceRegisterRequest_() {

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }

            @Override
            public void onReceviceResponse(RegisterResult registerResult) {
                if (registerResult == null) {
                    // A null reply fails with STATUS_NULL, and no registration state is changed.
                    callback.onFail(IListener.STATUS_NULL);
                } else {

                    RegisteData rd = new RegisteData();
                    rd.setSalt(registerResult.salt);
                    // Both ids go through String.valueOf and then parseInt, so any numeric or text
                    // type works if its text is a plain integer. For example, 12 becomes "12" and
                    // then 12. A null becomes "null" and throws NumberFormatException.
                    rd.setShopId(Integer.parseInt(String.valueOf(registerResult.shop_id)));
                    rd.setDeviceId(Integer.parseInt(String.valueOf(registerResult.id)));
                    rd.setAccessCode(registerResult.access_code);
                    rd.setMaster(registerResult.is_master);
                    rd.setDeviceRegistered(true);
                    // 储存设备的名字
                    rd.setPosName(registerResult.name);


                    // The headers are set, the data is saved and the global is assigned, all
                    // before the caller is notified.
                    SanyiSDK.getSDK().regHttpHeader(rd);

                    SanyiSDK.getSDK().saveRegisterData();
                    // Later requests that read SanyiSDK.registerData see this new object.
                    SanyiSDK.registerData = rd;

                    callback.onSuccess(rd);
                }
            }
        }, getJsonParams().toString());
    }

    public enum PARAMS implements Request.IKey {
        ACCESS_CODE {
            @Override
            public String getKey() {
                return "accessCode";
            }
        },
        UUID {
            @Override
            public String getKey() {
                return "uuid";
            }
        }
    }

    public interface IRegisterListener extends IListener {
        void onSuccess(RegisteData registeData);
    }
}
