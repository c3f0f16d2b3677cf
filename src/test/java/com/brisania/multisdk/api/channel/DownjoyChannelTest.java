/*
 * Tests the Downjoy channel. Login sends a verify request with the member id and token, then
 * stores a 32-character token and a 12-character pass code. A login error becomes a 203 result.
 * Pay is checked for both free and fixed orders, with Downjoy's own pay or the web payment
 * depending on the server's order type. A zero amount opens the amount dialog, and network
 * failures are reported too.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.*;

import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringCodec;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;

import com.zalnomex.EEFN;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.game;
import org.junit.Test;

public class DownjoyChannelTest extends GameHarness {

    @Test
    public void loginVerifiesTheDownjoyMemberAndReachesTheEngine() throws Exception {
        startChannel(EEFN.DCN);
        login();
        assertTrue(server.requests.get(1).matches("app.acmeplay.example /sdk/user/verify.php app_id=A100&device_id=.*&ad_key=0&mid=\\d+&token=.+"));
        // After login the saved token is 32 characters long and the pass code 12.
        assertEquals(32, SdkPrefs.getToken(activity).length());
        assertEquals(12, SdkPrefs.getPassCode(activity).length());
        // The Downjoy object records the activity it was resumed with.
        assertEquals(activity, ((DownjoySdk) sdk()).downjoy.resumedActivity);
    }

    @Test
    public void aDownjoyLoginErrorFails() throws Exception {
        startChannel(EEFN.DCN);
        // The failure text joins the error code and message with a pipe.
        new DownjoyLoginCallback(sdk(), activity, recorder()).onLoginError(new DownjoyError(7, "closed"));
        assertEquals("203 onLoginError:7|closed", results.get(0));
    }

    @Test
    public void aFreeOrderPaysThroughDownjoyOrTheWebPayment() throws Exception {
        startChannel(EEFN.DCN);
        login();
        pay(6);
        awaitResult();
        assertEquals("203 未支付", results.get(0));
        // The order's sign is the digest of the digest of the pass code, an underscore and the
        // token.
        String sign = SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getPassCode(activity) + "_" + SdkPrefs.getToken(activity)));
        assertTrue(server.requests.get(2).endsWith("&object=obj&sign=" + sign + "&money=6&sid=S1"));
        // Once paid is set, Downjoy's pay succeeds and answers "ok ".
        Downjoy.paid = true;
        pay(6);
        await("paid", () -> results.size() == 2);
        assertEquals("ok ", results.get(1));
        // Order type 2 sends this free order to the web payment.
        server.orderType = 2;
        pay(7);
        assertWebPay(7);
    }

    @Test
    public void aFixedOrderPaysThroughDownjoyOrTheWebPayment() throws Exception {
        // A config with usesdk 5 and isFixed 1 runs the fixed-order path.
        start("multiconfig", "{\"usesdk\":5,\"isFixed\":1,\"appid\":\"C5\"}");
        login();
        pay(6);
        awaitResult();
        assertEquals("203 未支付", results.get(0));
        assertTrue(server.requests.get(2).endsWith("&money=6&sid=S1"));
        server.orderType = 1;
        pay(9);
        assertWebPay(9);
    }

    @Test
    public void aZeroPayAsksTheAmountAndErrorsFail() throws Exception {
        startChannel(EEFN.DCN);
        // Without a login, pay(0) still asks for the amount and sends money 8, but the result asks
        // the player to log in first.
        pay(0);
        answerMoney("8");
        awaitResult();
        assertEquals("203 请先登录", results.get(0));
        assertTrue(server.requests.get(1).endsWith("&money=8&sid=S1"));
        // With the network cut, a pay reports the network error.
        cutNetwork();
        pay(5);
        await("network error", () -> results.size() == 2);
        assertEquals("203 网络错误，请稍后重试", results.get(1));
    }

    @Test
    public void logoutGoesThroughDownjoy() throws Exception {
        startChannel(EEFN.DCN);
        game.gameLogout();
        awaitEngine("nativeLogoutRet");
    }
}
