/*
 * Tests the Gfan channel, started as JIFENG, which gets a GfanAdapter. Login sends a verify
 * request with the uid, a gfan username and a token, and an error after a login call reports 203.
 * Pay is checked through GfanPay while unpaid and paid, and through the web payment, where a zero
 * amount first opens the amount dialog.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.*;

import com.mappn.sdk.pay.GfanPay;
import com.zalnomex.EEFN;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.game;
import org.junit.Test;

public class GfanChannelTest extends GameHarness {

    @Test
    public void loginVerifiesTheGfanUserAndReachesTheEngine() throws Exception {
        startChannel(EEFN.JIFENG);
        assertTrue(sdk() instanceof GfanAdapter);
        login();
        assertTrue(server.requests.get(1).matches("app.playhub.example /sdk/user/verify.php app_id=A100&.*&uid=\\d+&sdkusername=gfan\\d+&token=.+"));
        // sdk() returns the adapter typed to the receiving variable, so no cast is needed.
        GfanAdapter gfan = sdk();
        gfan.login(activity, recorder(), null);
        // onError after a login call reports 203 to that login's listener.
        gfan.onError(1);
        assertEquals("203 登录失败", results.get(0));
    }

    @Test
    public void payGoesThroughGfanOrTheWebPaymentWithObjectAndSidInPlace() throws Exception {
        startChannel(EEFN.JIFENG);
        login();
        pay(6);
        awaitResult();
        assertEquals("203 支付失败，请稍后重试", results.get(0));
        GfanPay.paid = true;
        pay(6);
        await("paid", () -> results.size() == 2);
        assertEquals("ok ", results.get(1));
        server.orderType = 1;
        // With order type 1, the 12 typed into the amount dialog reaches the web payment.
        pay(0);
        answerMoney("12");
        assertWebPay(12);
    }

    @Test
    public void logoutTellsTheEngine() throws Exception {
        startChannel(EEFN.JIFENG);
        game.gameLogout();
        awaitEngine("nativeLogoutRet");
    }
}
