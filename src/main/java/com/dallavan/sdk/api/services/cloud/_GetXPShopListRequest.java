/*
 * Fetches a shop list through a separate agent request that takes no request body. init adds
 * nothing, and doRequest queues the request without parameters. A non-null ShopList goes to the
 * listener, a null reply gives STATUS_NULL, and a failed request gives the raw failure text.
 */
package com.dallavan.sdk.api.services.cloud;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.cloud.ShopList;

/**获取门店列表**/
public class _GetXPShopListRequest extends Request {
    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        // The listener must implement this class's own IGetShopListListener, not the one nested in
        // _GetShopListRequest, or this cast throws.
        final IGetShopListListener  iListener = (IGetShopListListener) listener;
        sdk.pushAgentRequest(new AgentRequests.GetXPShopListRequest() {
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
        });
    }
    /**
     * 接口
     **/
    public interface IGetShopListListener extends IListener {
        public void onSuccess(ShopList shopList);

    }
}
