/*
 * Checks how parseOperation turns OperationData into listener callbacks. A recorder installed as a
 * polling listener collects the callback names, and each test compares them with an exact, ordered
 * list. Data is stored only when its version is new and its customer count is present, yet KDS
 * orders are still reported.
 */
package com.dallavan.sdk.rules;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.rest.KdsOrders;
import com.dallavan.sdk.model.rest.Rest;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** How parseOperation dispatches new operation data and its notifications. */
public class ParseOperationTest {

    private final HostTestBase.Recorder recorder = new HostTestBase.Recorder();

    @Before
    public void listen() {
        // SanyiSDK.rest is static, so a fresh Rest keeps one test's stored operation data from
        // affecting the next.
        SanyiSDK.rest = new Rest();
        SanyiSDK.getSDK().installPollingListener("test", recorder);
    }

    private static OperationData data(long version, Integer customers, int... types) {
        OperationData data = new OperationData();
        data.version = version;
        data.customerCount = customers;
        for (int type : types) {
            OperationData.Notification n = new OperationData.Notification();
            n.notificationType = type;
            data.notifications.add(n);
        }
        return data;
    }

    @Test
    public void eachNotificationTypeReachesItsCallback() {
        // Version 50 carries notification types 1 to 12. The whole list is asserted, so any
        // reordered or extra callback fails.
        SanyiSDK.getSDK().parseOperation(data(50, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12));
        assertEquals(Arrays.asList("net_normal", "OperationDataUpdate", "UpdateSoldoutDish", "RestaurantDataUpdate",
                "SoldOutUpdate 2", "ClearSoldOutUpdate 3", "ForceUnlockTable 4", "VersionUpdate 5", "PasswordChanged 6",
                "ShopClosed 7", "ShopOpen 8", "ShopMaintain 9", "OtherNotification 10", "WeChatPaySuccessed 11",
                "QueueDataUpdate"), recorder.calls);
    }

    @Test
    public void unchangedVersionOrMissingCountChangesNothing() {
        OperationData first = data(60, 4);
        SanyiSDK.getSDK().parseOperation(first);
        assertSame(first, SanyiSDK.rest.operationData);
        assertEquals(4, SanyiSDK.customerCount);
        recorder.calls.clear();

        // The same version 60 with 9 customers, then version 61 with no count, each give only
        // net_normal and leave first stored.
        SanyiSDK.getSDK().parseOperation(data(60, 9));
        SanyiSDK.getSDK().parseOperation(data(61, null));
        assertEquals(Arrays.asList("net_normal", "net_normal"), recorder.calls);
        assertSame(first, SanyiSDK.rest.operationData);

        recorder.calls.clear();
        // Version 61 with no count is again not stored, but its KDS orders alone still raise
        // kdsOrderUpdate.
        OperationData kds = data(61, null);
        kds.kdsGoodsOrders = new KdsOrders();
        SanyiSDK.getSDK().parseOperation(kds);
        assertEquals(Arrays.asList("net_normal", "kdsOrderUpdate"), recorder.calls);
    }
}
