/*
 * Sends this device's uuid to the cloud service through the SDK's agent request queue and gives
 * the caller a QR-code page address. The constructor builds the JSON body. On a non-null reply,
 * doRequest builds the address from the returned code URL, stores the returned token for later
 * cloud calls and starts scan polling with that token. A null reply or a failed request goes to
 * the listener's onFail.
 */
package com.dallavan.sdk.api.services.cloud;

import com.dallavan.sdk.api.SanyiCloudRequests;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.cloud.ApplyResult;

/**创建请求，返回二维码地址和token**/
public class _ApplyPosRequest extends Request {

    public _ApplyPosRequest() {
        init();
    }

    @Override
    public void init() {
        initJsonParams();
        addJsonParam(_ApplyPosRequest.PARAMS.UUID, SanyiSDK.uuid);
    }

    @Override
    public void doRequest(final IListener listener) {
        // The listener must implement IApplyPosListener; any other IListener makes this cast throw
        // ClassCastException.
        final IApplyPosListener iListener = (IApplyPosListener) listener;
        sdk.pushAgentRequest(new AgentRequests.ApplyPosRequest() {
            @Override
            public void onReceviceResponse(ApplyResult resp) {
                if (resp != null) {
                     // onSuccess runs before the token is stored on the next lines, so the shared
                     // token is still the old one while this callback executes.
                     iListener.onSuccess("http://pos-service.example/tool/qrcode?code="+resp.codeUrl);
                    // Later cloud requests such as binding a shop or listing shops read this token
                    // when they build their parameters, and so does the scan polling started next.
                    SanyiCloudRequests.token = resp.token;
                    SanyiSDK.getSDK().startScanPollingTask(resp.token);

                } else {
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
     */
    public enum PARAMS implements IKey {
        UUID {
            @Override
            public String getKey() {
                return "uuid";
            }
        }
    }

    /**
     * 接口回调
     */
    public interface IApplyPosListener extends IListener{
        void onSuccess(String url);

    }
}
