/*
 * Tests the Lenovo channel. Login verifies a Lenovo ticket and keeps the pass code out of the
 * engine's login data. Pay is checked as a cancel, then as a success after the amount dialog, then
 * through the web payment. A direct LenovoPayResultCallback also checks that pay results are only
 * accepted when their signature matches.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.*;

import com.lenovo.mpay.ifmgr.SDKApi;
import com.lenovo.mpay.tools.PayRequest;
import com.zalnomex.EEFN;

import org.cocos2dx.qdhssg.GameHarness;
import org.junit.Test;

public class LenovoChannelTest extends GameHarness {

    @Test
    public void loginVerifiesTheLenovoTicketAndReachesTheEngine() throws Exception {
        startChannel(EEFN.LENOVO);
        login();
        // The first request is the verify call, whose ticket starts with ST-.
        assertTrue(server.requests.get(0).matches("app.playhub.example /sdk/user/verify.php .*&lpsust=ST-.+"));
        assertFalse(engine().contains("pass_code"));
        // An auth that did not finish reports a login error.
        new LenovoAuthListener(sdk(), activity, recorder()).onFinished(false, "");
        assertEquals("203 登录出错", results.get(0));
    }

    @Test
    public void payIsSignedAndItsResultChecked() throws Exception {
        startChannel(EEFN.LENOVO);
        login();
        pay(6);
        awaitResult();
        // While unpaid, this channel's SDK reports a cancel (205) rather than a failure.
        assertEquals("205 取消支付", results.get(0));
        SDKApi.paid = true;
        pay(0);
        answerMoney("4");
        await("paid", () -> results.size() == 2);
        assertEquals("ok ", results.get(1));
        server.orderType = 1;
        pay(5);
        assertWebPay(5);

        // Only result code 1001 with the untouched string signed under ck12 succeeds. A changed
        // order number, a cut signature, another key or code 1002 each report 203.
        LenovoPayResultCallback callback = new LenovoPayResultCallback(new LenovoPayHandler(sdk(), recorder(), activity, "obj", "S1"), recorder());
        PayRequest request = new PayRequest();
        request.addParam("exorderno", "C9");
        String signed = request.genSignedUrlParamString("ck12");
        callback.onPayResult(1001, signed.replace("C9", "C8"), "");
        callback.onPayResult(1001, signed.substring(0, signed.length() - 1), "");
        callback.onPayResult(1001, request.genSignedUrlParamString("other key"), "");
        callback.onPayResult(1002, signed, "");
        callback.onPayResult(1001, signed, "");
        assertEquals("[203 支付失败, 203 支付失败, 203 支付失败, 203 支付失败, ok ]", results.subList(2, 7).toString());
    }
}
