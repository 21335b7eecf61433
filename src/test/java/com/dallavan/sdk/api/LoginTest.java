/*
 * Checks staff lookup and login against a restaurant built by hand, with no host: a staff's
 * password must match the access code hashed together with the shop's salt.
 */
package com.dallavan.sdk.api;

import com.dallavan.sdk.model.OperationData;
import com.dallavan.sdk.model.rest.Rest;
import com.dallavan.sdk.model.rest.StaffRest;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LoginTest {

    @Test
    public void accessCodeHashedWithShopSaltFindsTheStaff() {
        // Only the shop salt and the two staff are filled in; this is enough for getStaff and
        // login to match.
        Rest rest = new Rest();
        rest.operationData = new OperationData();
        rest.operationData.shop = new OperationData.Shop();
        rest.operationData.shop.salt = "pepper";
        StaffRest staff = new StaffRest();
        staff.id = 7L;
        staff.password = "da65b2d789c8e4755ffccaefdd482ef14ac16e40";// SHA-1 of "", not of code + salt
        StaffRest other = new StaffRest();
        other.id = 8L;
        other.password = "3a42301587daf164d7ba20cae5b3654704cfcafc";// SHA-1 of "1234" + "pepper"
        rest.staffs.add(staff);
        rest.staffs.add(other);
        // Replaces the SDK's static restaurant, so every later SDK call in this JVM sees these two
        // staff.
        SanyiSDK.rest = rest;

        // assertSame requires the very instance from the staff list, not an equal copy.
        assertSame(other, SanyiSDK.getSDK().getStaff("1234"));
        assertNull(SanyiSDK.getSDK().getStaff("4321"));
        assertTrue(SanyiSDK.getSDK().login("1234"));
        assertEquals(8L, SanyiSDK.getStaffId());
        // Passing the code with the salt already joined fails, because the SDK adds the salt
        // itself.
        assertFalse(SanyiSDK.getSDK().login("1234pepper"));
    }
}
