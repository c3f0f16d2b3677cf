/*
 * Tests the Meizu channel. Init reports "ok " to its listener, login sends a verify request with
 * the uid and session, and login result code 1 reports 203. Pay is checked through the Meizu
 * platform and the web payment, and logout is checked to reach the engine.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.*;

import com.meizu.gamecenter.sdk.MzGameCenterPlatform;
import com.zalnomex.EEFN;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.game;
import org.junit.Test;

public class MeizuChannelTest extends GameHarness {

    @Test
    public void initTellsTheListenerAndLoginReachesTheEngine() throws Exception {
        startChannel(EEFN.MEIZU);
        // Building EEFN again with the recorder delivers a single "ok " for init.
        new EEFN(activity, "A100", "k", recorder());
        assertEquals("[ok ]", results.toString());
        login();
        assertTrue(server.requests.get(0).matches("app.playhub.example /sdk/user/verify.php .*&uid=\\d+&session=.+"));
        // A login result code of 1 with no data reports that login failed.
        new MeizuLoginCallback(sdk(), activity, recorder()).onLoginResult(1, null, null);
        assertEquals("203 登录失败", results.get(1));
    }

    @Test
    public void payGoesThroughMeizuOrTheWebPayment() throws Exception {
        startChannel(EEFN.MEIZU);
        login();
        pay(6);
        awaitResult();
        assertEquals("203 未支付", results.get(0));
        // Once paid is set, the platform's pay succeeds after the amount dialog gives 2.
        MzGameCenterPlatform.paid = true;
        pay(0);
        answerMoney("2");
        await("paid", () -> results.size() == 2);
        assertEquals("ok ", results.get(1));
        server.orderType = 1;
        pay(5);
        assertWebPay(5);
        game.gameLogout();
        awaitEngine("nativeLogoutRet");
    }
}
