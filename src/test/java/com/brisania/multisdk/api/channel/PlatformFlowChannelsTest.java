/*
 * Runs whole channel flows that rely on the platform's own login and web payment. For six channel
 * ids in turn, it checks the adapter class, the install report, init, login, a web payment and
 * logout. MUMAYI falls back to DefaultAdapter, and 91DJ is checked for logout, the login view
 * message, a pay before login, a device login and then a web payment.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.*;

import com.brisania.multisdk.api.SdkPrefs;
import com.zalnomex.EEFN;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.game;
import org.junit.Test;

public class PlatformFlowChannelsTest extends GameHarness {

    @Test
    public void ucMiDuokuOppo360AndWandoujiaRunThePlatformsOwnFlow() throws Exception {
        Class<?>[] adapters = {UcAdapter.class, MiAdapter.class, DuokuAdapter.class, OppoAdapter.class, Qihoo360Adapter.class, WandoujiaAdapter.class};
        int[] usesdk = {EEFN.UC, EEFN.MI, EEFN.DUOKU, EEFN.Oppo, EEFN._360, EEFN.WANDOUJIA};
        // Each pass restarts for one channel id and matches the adapter class at the same index.
        for (int i = 0; i < usesdk.length; i++) {
            startChannel(usesdk[i]);
            assertEquals(adapters[i], sdk().getClass());
            // Startup sends one install report carrying the URL-encoded MAC and ad key 0.
            await("the install report", () -> server.requests.size() == 1);
            assertEquals("app.paycenter.example /user/mobile_install.php app_id=A100&mac=" + java.net.URLEncoder.encode(SdkPrefs.getMac(activity), "UTF-8") + "&ad_key=0", server.requests.get(0));
            // Clearing results first shows that init answers exactly one ok.
            results.clear();
            new EEFN(activity, "A100", "k", recorder());
            assertEquals("[ok ]", results.toString());
            login();
            pay(3);
            assertWebPay(3);
            game.gameLogout();
            awaitEngine("nativeLogoutRet");
            // Clearing the log lets the next pass's wait for one request count only its own
            // install report.
            server.requests.clear();
        }
    }

    @Test
    public void aChannelWithNoAdapterRunsThePlatformsOwnFlow() throws Exception {
        // A channel with no adapter of its own gets DefaultAdapter.
        startChannel(EEFN.MUMAYI);
        assertEquals(DefaultAdapter.class, sdk().getClass());
        login();
    }

    @Test
    public void channel91DJRunsAsWritten() throws Exception {
        startChannel(EEFN._91DJ);
        game.gameLogout();
        awaitEngine("nativeLogoutRet");
        // Asking for the login view writes a message to the engine.
        game.showLoginView();
        assertTrue(engine().contains("调用登录接口"));
        pay(4);
        awaitResult();
        assertEquals("203 请先登录", results.get(0));
        // DefaultAdapter.verify performs the device login, after which a pay with order type 1
        // reaches the web payment.
        DefaultAdapter.verify(activity, recorder());
        await("the device login", () -> results.size() == 2);
        server.orderType = 1;
        pay(4);
        assertWebPay(4);
    }
}
