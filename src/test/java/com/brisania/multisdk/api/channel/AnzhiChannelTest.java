/*
 * Tests the Anzhi channel. Init fills the AnzhiUserCenter singleton's cp info, callbacks and
 * float-view activity. Login sends a verify request with an anzhi username, and a failed login
 * callback reports 203 and toasts its reason. Pay is checked through the user centre, the amount
 * dialog and the web payment, and logout is checked to reach the engine.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.*;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.zalnomex.EEFN;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.game;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AnzhiChannelTest extends GameHarness {
    /**
     * The user centre is a singleton, so this field sees what the adapter set up during
     * startChannel.
     */
    private final AnzhiUserCenter center = AnzhiUserCenter.getInstance();

    @Test
    public void initSetsUpTheUserCentre() throws Exception {
        startChannel(EEFN.ANZHI);
        assertEquals("C11", center.cpInfo.appKey);
        assertEquals("ck11", center.cpInfo.secret);
        assertEquals("AnZhi", center.cpInfo.channel);
        assertTrue(center.callback instanceof AnzhiCallbackHandler);
        assertTrue(center.keybackCall instanceof KeyBackCallback);
        assertEquals(activity, center.floatViewActivity);
    }

    @Test
    public void loginVerifiesTheAnzhiUserAndReachesTheEngine() throws Exception {
        startChannel(EEFN.ANZHI);
        login();
        // The second request is the verify call, carrying the session id and an anzhi-prefixed
        // numeric username.
        assertTrue(server.requests.get(1).matches("app.playhub.example /sdk/user/verify.php .*&sid=.+&sdkusername=anzhi\\d+"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The login data passed to the engine carries no pass code for this channel.
        assertFalse(engine().contains("pass_code"));
    }

    @Test
    public void aFailedLoginShowsItsReason() throws Exception {
        startChannel(EEFN.ANZHI);
        ((AnzhiAdapter) sdk()).listener = recorder();
        // A key_login callback with a non-success code reports 203 and shows its code_desc as a
        // toast.
        center.callback.onCallback(center.cpInfo, "{\"callback_key\":\"key_login\",\"code\":401,\"code_desc\":\"密码错误\"}");
        assertEquals("203 登录失败", results.get(0));
        await("the reason", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payGoesThroughTheUserCentre() throws Exception {
        startChannel(EEFN.ANZHI);
        login();
        pay(6);
        awaitResult();
        // While paid is unset, the user centre reports a payment failure.
        assertEquals("203 支付失败，请稍后重试", results.get(0));
        // Once paid is set, the user centre succeeds. pay(0) first opens the amount dialog, and
        // the 3 typed there is sent as money.
        AnzhiUserCenter.paid = true;
        pay(0);
        answerMoney("3");
        await("paid", () -> results.size() == 2);
        assertEquals("ok ", results.get(1));
        assertTrue(server.requests.get(3).endsWith("&money=3&sid=S1"));
        // When the server answers with order type 1, the pay goes to the web payment instead.
        server.orderType = 1;
        pay(5);
        assertWebPay(5);
    }

    @Test
    public void logoutTellsTheEngine() throws Exception {
        startChannel(EEFN.ANZHI);
        game.gameLogout();
        awaitEngine("nativeLogoutRet");
    }
}
