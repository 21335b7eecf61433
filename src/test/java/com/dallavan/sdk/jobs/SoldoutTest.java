/*
 * Walks one dish, product 101, through sold-out, listing, printing and clearing on a polling host.
 * Nothing polls in this class, so the test calls refreshOperationData after each change to pull it
 * into the cache. The same chicken object is kept across both refreshes, so the cache has to be
 * updated in place.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.services.scala.GetSoldoutListRequest;
import com.dallavan.sdk.api.services.scala.SoldoutDetailRequest;
import com.dallavan.sdk.model.rest.ProductRest;
import com.dallavan.sdk.model.scala.Soldout;
import com.dallavan.sdk.model.scala.Soldouts;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sold-out dishes. */
public class SoldoutTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    /**
     * The count of 2.0 and the long-term flag are fixed here; the soldoutCount and longterm
     * assertions below depend on them.
     */
    private static Result<Soldout> soldout(long product) {
        Result<Soldout> result = new Result<>();
        SanyiScalaRequests.soldoutDishRequest(product, 2.0, true, new SoldoutDetailRequest.ISoldoutListener() {
            public void onSuccess(Soldout s) { result.ok(s); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result;
    }

    @Test
    public void dishIsSoldOutListedPrintedAndCleared() {
        assertEquals(101, soldout(101).value().productId);
        // Without this refresh the cached ProductRest would not yet show the sold-out mark.
        refreshOperationData();
        ProductRest chicken = SanyiSDK.rest.getProductById(101L);
        assertTrue(chicken.soldout && chicken.longterm);
        assertEquals(2.0, chicken.soldoutCount, 0);

        Result<Soldouts> list = new Result<>();
        SanyiScalaRequests.getSoldoutListRequest(new GetSoldoutListRequest.IGetSoldoutListListener() {
            public void onSuccess(Soldouts soldouts) { list.ok(soldouts); }
            public void onFail(String msg) { list.fail(msg); }
        });
        assertEquals(101, list.value().soldouts.get(0).productId);
        call(SanyiScalaRequests::printSoldoutListRequest).value();
        // The last reply is split at its first two spaces and only the remaining text is compared,
        // so the leading fields are ignored.
        assertEquals("printed 1 sold-out dishes", host.replies.get(host.replies.size() - 1).split(" ", 3)[2]);

        call(l -> SanyiScalaRequests.cancelSoldoutDishRequest(101, l)).value();
        refreshOperationData();
        assertFalse(chicken.soldout);
        // A second clear of the same dish fails with [E404], because the dish is no longer on the
        // sold-out list.
        assertEquals("[E404],sold-out product 101 not found", call(l -> SanyiScalaRequests.cancelSoldoutDishRequest(101, l)).failure());
        assertEquals("[E404],product 999 not found", soldout(999).failure());
    }
}
