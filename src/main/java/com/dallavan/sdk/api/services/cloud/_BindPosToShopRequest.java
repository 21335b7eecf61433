/*
 * Binds this device to a chosen shop in the cloud, then connects to the shop's own host and
 * registers the device there, in a chain of three asynchronous calls. init puts the shop id, the
 * name, the stored cloud token and the device uuid into a JSON body, so the apply step must have
 * stored a token first. On a non-null bind reply, doRequest points the SDK at the returned domain,
 * connects to it and registers with the returned access code. Only a successful registration gives
 * the listener the domain and the registration data; a failure at any step goes to onFail.
 */
package com.dallavan.sdk.api.services.cloud;

import com.dallavan.sdk.api.RegisteData;
import com.dallavan.sdk.api.SanyiCloudRequests;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.api.services.scala.ConnectHostRequest;
import com.dallavan.sdk.api.services.scala._DeviceRegisterRequest;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.cloud.BindShopResult;

import java.util.Map;

/**绑定门店**/
public class _BindPosToShopRequest extends Request {


    public _BindPosToShopRequest(Map params) {
        super(params);
    }

    @Override
    protected void init() {
        String name = getStringValue(PARAMS.NAME);
        int shop = getIntValue(PARAMS.SHOP);
        initJsonParams();
        // The token is read when init runs, so a token stored after that does not reach this
        // request.
        addJsonParam(PARAMS.TOKEN, SanyiCloudRequests.token);
        addJsonParam(PARAMS.UUID, SanyiSDK.uuid);
        addJsonParam(PARAMS.SHOP,shop);
        addJsonParam(PARAMS.NAME,name);

    }

    @Override
    public void doRequest(IListener listener) {
        final IBindPosToShopListener iListener = (IBindPosToShopListener) listener;
        sdk.pushAgentRequest(new AgentRequests.BindShopRequest() {

            @Override
            public void onReceviceResponse(final BindShopResult shopResult) {
                if(shopResult != null) {
                    // The host is set before the connect call is queued, and nothing here puts
                    // back the previous host if a later step fails.
                    SanyiSDK.getSDK().setHost(shopResult.domain);
                    SanyiScalaRequests.connectHostRequest(new ConnectHostRequest.UploadFileListener() {
                        @Override
                        public void uploadFile() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            // shopResult is final so this nested callback can still read its
                            // access code and domain when registration answers.
                            SanyiScalaRequests.deviceRegisterRequest(shopResult.accessCode, new _DeviceRegisterRequest.IRegisterListener() {
                                @Override
                                public void onSuccess(RegisteData data) {
                                    // The callback's data parameter hides the outer onSuccess
                                    // string, which is not used.
                                    iListener.onSuccess(shopResult.domain,data);
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    iListener.onFail(errorMsg);
                                }
                            });


                        }

                        @Override
                        public void onFail(String errorMsg) {
                            iListener.onFail(errorMsg);
                        }
                    });
                }
                else {
                    // A null bind reply ends the chain before any host change or connect call.
                    iListener.onFail(IListener.STATUS_NULL);
                }
            }

            @Override
            public void onReceviceFailResponse(String resp) {
                super.onReceviceFailResponse(resp);
                iListener.onFail(resp);
            }
        }, getJsonParams().toString());
    }
    /**
     * 常量
     * */
    public enum  PARAMS implements IKey{
        TOKEN {
            @Override
            public String getKey() {
                return "token";
            }
        },
        UUID {
            @Override
            public String getKey() {
                return "uuid";
            }
        },
        SHOP {
            @Override
            public String getKey() {
                return "shop";
            }
        },
        NAME {
            @Override
            public String getKey() {
                return "name";
            }
        }
    }

    /**
     * 接口
     * */
    public interface IBindPosToShopListener extends IListener{
        void onSuccess(String host, RegisteData data);
    }
}
