package com.dallavan.sdk.model.cloud;

import com.dallavan.sdk.model.OperationData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 可绑定的门店列表，门店的 id 即 bindPosToShopRequest 的 shop
 */
public class ShopList {

    /**
     * Reuses OperationData.Shop, so each entry also carries brandId and salt.
     */
    @SerializedName("shops")
    public List<OperationData.Shop> shops;
}
