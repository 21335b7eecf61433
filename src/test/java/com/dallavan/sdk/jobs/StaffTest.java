/*
 * Checks staff lookup, permissions and password changes against a host registered as POS-001, with
 * data downloaded once and no shop setup. sdk.login picks the current user by access code, and the
 * static permission helpers are then checked for that user and for a waiter. The password test
 * logs in as the waiter and downloads again, so the lookups below see the new access code.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.model.rest.StaffRest;
import com.dallavan.sdk.model.scala.check.CashierParamResult;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staff, their permissions, and changing a password. */
public class StaffTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        register("POS-001").value();
        download();
    }

    @Test
    public void staffAreFoundByAccessCodeOrCardAndCarryTheirRole() {
        // Login by access code sets SanyiSDK.currentUser, which the current-staff permission
        // checks below read.
        assertTrue(sdk.login("1234"));
        assertEquals("王经理", SanyiSDK.currentUser.name);
        StaffRest waiter = sdk.getStaff("5678");
        assertEquals("李服务员", waiter.name);
        assertEquals("王经理", sdk.getStaff("RF-0001").name);
        // An unknown code gives null rather than throwing.
        assertNull(sdk.getStaff("0000"));
        assertEquals("李服务员", sdk.getStaffById(2).name);

        assertTrue(SanyiSDK.getCurrentStaffPermissionById(3));
        assertFalse(SanyiSDK.getCurrentStaffPermissionById(4));
        assertFalse(SanyiSDK.getPermissionByStaff(waiter, 2));
        assertTrue(SanyiSDK.getDiscountByStaff(SanyiSDK.currentUser, 2));
        assertFalse(SanyiSDK.getDiscountByStaff(waiter, 2));

        // forAll sets only promotionType 10 and no roles, and the waiter passes it; forRole2 lists
        // role id 2 only, which the manager passes and the waiter does not.
        CashierParamResult.Promotion forAll = new CashierParamResult.Promotion();
        forAll.promotionType = 10;
        CashierParamResult.Promotion forRole2 = new CashierParamResult.Promotion();
        forRole2.roles = new ArrayList<>(Collections.singletonList(new CashierParamResult.Promotion.Role()));
        forRole2.roles.get(0).id = 2;
        assertTrue(SanyiSDK.hasPromotionPower(waiter, forAll));
        assertTrue(SanyiSDK.hasPromotionPower(SanyiSDK.currentUser, forRole2));
        assertFalse(SanyiSDK.hasPromotionPower(waiter, forRole2));
    }

    @Test
    public void changedPasswordIsTheNewAccessCode() {
        assertTrue(sdk.login("5678"));
        // A wrong old password must fail with [E403] and leave 5678 in force, because the next
        // call relies on it.
        assertEquals("[E403],old password does not match", call(l -> SanyiScalaRequests.changePasswordRequest("1111", "2468", l)).failure());
        call(l -> SanyiScalaRequests.changePasswordRequest("5678", "2468", l)).value();
        // The staff lookups only see the new code after this fresh download.
        download();
        assertEquals("李服务员", sdk.getStaff("2468").name);
        assertNull(sdk.getStaff("5678"));
    }
}
