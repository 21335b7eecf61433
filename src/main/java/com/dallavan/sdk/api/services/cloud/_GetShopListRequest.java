/*
 * Fetches the list of shops for this device from the cloud service. The constructor builds a JSON
 * body from the stored cloud token and the device uuid, so the apply step's token must be stored
 * before this request is created. doRequest queues that body as an agent request. A non-null
 * ShopList goes to the listener, a null reply gives STATUS_NULL, and a failed request gives the
 * raw failure text.
 */
package com.dallavan.sdk.api.services.cloud;

import com.dallavan.sdk.api.SanyiCloudRequests;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.cloud.ShopList;

/**获取门店列表**/
public class _GetShopListRequest extends Request {

    public _GetShopListRequest() {
        init();
    }

    @Override
    protected void init() {
        initJsonParams();
        // Read at construction time; a token stored after this point does not reach this instance.
        addJsonParam(PARAMS.TOKEN, SanyiCloudRequests.token);
        addJsonParam(PARAMS.UUID, SanyiSDK.uuid);

    }

    @Override
    public void doRequest(IListener listener) {
        final IGetShopListListener  iListener = (IGetShopListListener) listener;
        sdk.pushAgentRequest(new AgentRequests.GetShopListRequest() {
            @Override
            public void onReceviceResponse(ShopList resp) {
                if(resp != null) {
                    iListener.onSuccess(resp);
                }
                else {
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
     **/
    public enum PARAMS implements IKey {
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
    }

    /**
     * 接口
     **/
    public interface IGetShopListListener extends IListener {
        public void onSuccess(ShopList shopList);

    }
}
