/*
 * Tests the 91 channel around LoginSession. Init must complete before login, and a login asked
 * earlier is held until it does. Login verifies the 91 session and uin, and later logins on the
 * same session log on again. Pay is checked through NdCommplatform and the web payment, with a
 * failing pay-process code reported as 203. Logout registers account, switch and pause listeners,
 * and switching account either tells the engine of the logout or logs in again.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.*;

import com.brisania.multisdk.api.InitBean;
import com.nd.commplatform.NdCommplatform;
import com.zalnomex.EEFN;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.game;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class NdChannelTest extends GameHarness {

    @Test
    public void initCompletesAndRunsTheLoginAskedBeforeIt() throws Exception {
        startChannel(EEFN._91);
        // The session started with the channel has already finished its init.
        assertTrue(((LoginSession) sdk()).initDone);
        InitBean bean = new InitBean();
        bean.setAppid("C1");
        // A new session starts init, and a login asked before it completes is held. The first "ok
        // " is init's and the second is the login's, with a numeric id.
        LoginSession session = new LoginSession(activity, bean, recorder());
        session.login(activity, recorder(), null);
        assertFalse(session.initDone);
        await("the pending login", () -> results.size() == 2);
        assertEquals("ok ", results.get(0));
        assertTrue(results.get(1).matches("ok \\d+"));
        session.loginListener = recorder();
        // Completing init with code 1 while a login listener is waiting reports a login cancel
        // (205).
        new NdInitCallback(session).onComplete(1);
        assertEquals("205 取消登录", results.get(2));
        // A session with no listener still completes init.
        LoginSession quiet = new LoginSession(activity, bean, null);
        await("the init with no listener", () -> quiet.initDone);
    }

    @Test
    public void loginVerifiesThe91SessionAndLaterLoginsLogOnAgain() throws Exception {
        startChannel(EEFN._91);
        login();
        assertTrue(server.requests.get(1).matches("app.playhub.example /sdk/user/verify.php .*&session_id=.+&uin=\\d+"));
        LoginSession session = sdk();
        // A second login on the verified session logs on again and answers ok.
        session.login(activity, recorder(), null);
        awaitResult();
        assertTrue(results.get(0).startsWith("ok "));
        // The failure text carries the login error code after a colon.
        session.notifyLogin(recorder(), -12);
        assertEquals("203 登录失败:-12", results.get(1));
    }

    @Test
    public void payGoesThrough91OrTheWebPayment() throws Exception {
        startChannel(EEFN._91);
        login();
        pay(6);
        awaitResult();
        assertEquals("205 取消购买", results.get(0));
        NdCommplatform.paid = true;
        pay(0);
        answerMoney("6");
        await("paid", () -> results.size() == 2);
        assertEquals("ok ", results.get(1));
        // Order type 3 sends this pay to the web payment.
        server.orderType = 3;
        pay(7);
        assertWebPay(7);
        PayResultHandler handler = new PayResultHandler(sdk(), recorder(), activity, "obj", "S1");
        // Pay-process code -18003 reports that the purchase failed.
        new NdPayProcessListener(handler, recorder()).finishPayProcess(-18003);
        assertEquals("203 购买失败", results.get(2));
    }

    @Test
    public void logoutExits91AndTellsTheEngine() throws Exception {
        startChannel(EEFN._91);
        game.gameLogout();
        awaitEngine("nativeLogoutRet");
        LoginSession session = sdk();
        // Logout leaves the session flagged as pending, with an account listener set and switch
        // and pause listeners registered on the platform.
        assertTrue(session.logoutPending);
        assertNotNull(session.accountListener);
        assertTrue(NdCommplatform.getInstance().switchAccountListener instanceof SwitchAccountListener);
        assertTrue(NdCommplatform.getInstance().pauseListener instanceof PausePageListener);
        // Switch code -50 tells the engine the user logged out, and 0 starts a new login.
        // Advancing the looper two seconds per check lets its delayed steps run.
        new SwitchAccountListener(session).onSwitchAccount(-50);
        assertTrue(engine().contains("用户注销."));
        new SwitchAccountListener(session).onSwitchAccount(0);
        await("the switched account's login", () -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return engine().contains("nativeLoginRet");
        });
    }
}
