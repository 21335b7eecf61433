/*
 * Checks member handling against the host: creating charged members, finding them by phone or
 * card, listing charges and undoing one, reading member parameters, changing a password, and
 * building the member web page URL with a signed token. Members come from chargedMember in the
 * base class, while found and undo each wrap one listener call in a Result.
 */
package com.dallavan.sdk.jobs;

import com.dallavan.sdk.HostTestBase;
import com.dallavan.sdk.api.SanyiSDK;
import com.dallavan.sdk.api.SanyiScalaRequests;
import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.services.scala.MemberQueryRequest;
import com.dallavan.sdk.api.services.scala.MemerParamRequest;
import com.dallavan.sdk.api.services.scala._GetMemberChargeListRequest;
import com.dallavan.sdk.api.services.scala._UndoMemberChargeRequest;
import com.dallavan.sdk.model.scala.MemberChargeData;
import com.dallavan.sdk.model.scala.check.MemberInfo;
import com.dallavan.sdk.model.scala.check.MembersResult;
import com.dallavan.sdk.model.scala.member.MemberParamResult;
import com.dallavan.sdk.model.scala.member.UndoChargeParam;
import com.dallavan.sdk.model.scala.member.UndoChargeResult;
import com.dallavan.sdk.utils.ConstantsUtil;
import com.dallavan.sdk.utils.DataUtil;
import com.dallavan.sdk.utils.URLUtil;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Members. */
public class MemberTest extends HostTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startHost("polling");
        setUpShop();
    }

    /**
     * Runs a member query by the given field and returns the member list from its result.
     */
    private static List<MemberInfo> found(String q, ConstantsUtil.Member by) {
        Result<MembersResult> result = new Result<>();
        SanyiScalaRequests.memberQueryRequest(q, by, new MemberQueryRequest.IMemberQueryListener() {
            public void onSuccess(MembersResult members) { result.ok(members); }
            public void onFail(String msg) { result.fail(msg); }
        });
        return result.value().members;
    }

    @Test
    public void membersAreCreatedFoundChargedAndUncharged() {
        // The lookup below relies on this phone, the prefix plus the count of earlier create
        // requests, being the one the next chargedMember creates.
        String phone = "1390000000" + count("/member-create");
        long member = chargedMember(200, 20);
        assertEquals(SanyiSDK.getStaffId(), lastBody("/member-create").get("creator").getAsLong());
        // A second member is charged afterwards so that the charge undone below is not the latest
        // one.
        chargedMember(50, 0);
        MemberInfo found = found(phone, ConstantsUtil.Member.PHONE).get(0);
        assertEquals(member, found.id);
        // The balance is the two arguments added together: 200 plus 20 gives 220.0.
        assertEquals(220.0, found.balance, 0);
        assertEquals(0, found("nobody here", ConstantsUtil.Member.CARD).size());

        Result<MemberChargeData> charges = new Result<>();
        SanyiScalaRequests.getMemberChargeListRequest(new _GetMemberChargeListRequest.IGetMemberChargeListListener() {
            public void onSuccess(MemberChargeData data) { charges.ok(data); }
            public void onFail(String msg) { charges.fail(msg); }
        });
        // this member's charge is undone, not the latest
        String sn = charges.value().charges.stream().filter(c -> c.getMember_id() == member).findFirst().get().getSn();
        // The balance goes from 220.0 to 0.0, so undoing removes the 20 added with the charge as
        // well as the 200.
        UndoChargeResult undone = undo(sn).value();
        assertEquals(member, undone.getMember_id());
        assertEquals(200.0, undone.getCharge(), 0);
        assertEquals(0.0, undone.getBalance(), 0);
        // The same serial number cannot be undone a second time.
        assertEquals("[E404],charge " + sn + " not found", undo(sn).failure());

        Result<MemberParamResult> param = new Result<>();
        SanyiScalaRequests.memberParamRequest(new MemerParamRequest.IMemberParamListener() {
            public void onSuccess(MemberParamResult result) { param.ok(result); }
            public void onFail(String msg) { param.fail(msg); }
        });
        assertEquals("充二百送二十", param.value().promotions.get(0).getPromotionName());
    }

    private static Result<UndoChargeResult> undo(String sn) {
        UndoChargeParam param = new UndoChargeParam();
        param.setSn(sn);
        Result<UndoChargeResult> undone = new Result<>();
        SanyiScalaRequests.undoMemberChargeRequest(param, new _UndoMemberChargeRequest.IUndoChargeListener() {
            public void onSuccess(UndoChargeResult result) { undone.ok(result); }
            public void onFail(String msg) { undone.fail(msg); }
        });
        return undone;
    }

    @Test
    public void refusedPasswordChangeIsAFailure() {
        long member = chargedMember(0, 0);
        assertEquals(IListener.OPERATION_SUCCEED, call(l -> SanyiScalaRequests.setMemberPasswordRequest(member, "8888", l)).value());
        // An empty password is refused and comes back through onFail.
        assertEquals(IListener.OPERATION_FAILED, call(l -> SanyiScalaRequests.setMemberPasswordRequest(member, "", l)).failure());
    }

    @Test
    public void memberPagesCarryTheStaffAndASignedToken() {
        String web = "http://127.0.0.1:" + host.httpPort + "/web/";
        assertEquals("http://127.0.0.1:" + host.httpPort + "/member/1/member/query", sdk.getMemberQueryRequestUrl());
        // The URL carries staff, password, device uuid and timestamp, and its token is the SHA-1
        // hex of those joined by hyphens with s4lt before the timestamp. For staff 1 and timestamp
        // T, the signed text is 1-password-test-device-s4lt-T. The pattern captures T and the
        // token so the token can be recomputed.
        String url = DataUtil.parserMemberQueryURL();
        String password = SanyiSDK.currentUser.password;
        Matcher m = Pattern.compile(Pattern.quote(web + "home/brand/1/shop/1/connect?staff=1&password=" + password
                + "&uuid=test-device&timestamp=") + "(\\d+)&token=(\\w+)&url=/static/webpos/index.html#/brand/1/shop/1/query").matcher(url);
        assertTrue(url, m.matches());
        assertEquals(DigestUtils.sha1Hex("1-" + password + "-test-device-s4lt-" + m.group(1)), m.group(2));
        // The direct call builds on a different base URL than DataUtil does, as the expected
        // prefix shows. Only the prefix is compared, since the timestamp and token vary.
        assertTrue(URLUtil.parserMemberURL(1L, 1L, SanyiSDK.currentUser, "test-device", "s4lt")
                .startsWith("http://test.vendor.example/home/brand/1/shop/1/connect?staff=1&password=" + password));
    }
}
