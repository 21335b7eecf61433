/*
 * Callbacks a listener implements to receive data-update, shop-status, sold-out, network and other
 * notification events; most notification events pass along their OperationData.Notification, and
 * failures arrive through the inherited onFail.
 */
package com.dallavan.sdk.api.inters;

import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.rest.KdsOrders;

public interface IPollingListener extends IListener{
	void RestaurantDataUpdate();
	void RestaurantDataUpdateComplete();
    void OperationDataUpdate();
    void WeChatPaySuccessed(OperationData.Notification notification);
    void ClearSoldOutUpdate(OperationData.Notification notification);
    void ForceUnlockTable(OperationData.Notification notification);
    void VersionUpdate(OperationData.Notification notification);
	/**
	 * 餐厅正常营业
	 */
	void ShopOpen(OperationData.Notification notification);

	/**
	 * 餐厅停止营业
	 */
    void ShopClosed(OperationData.Notification notification);

	/**
	 * 餐厅暂时关闭
	 */
    void ShopMaintain(OperationData.Notification notification);
    void PasswordChanged(OperationData.Notification notification);
    void SoldOutUpdate(OperationData.Notification notification);
	void OtherNotification(OperationData.Notification notification);
    void UpdateSoldoutDish();
    void net_normal();
    void QueueDataUpdate();
	/**
	 * Delivers the KdsOrders payload itself rather than a notification.
	 */
	void kdsOrderUpdate(KdsOrders orders);
}
