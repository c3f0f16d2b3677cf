/*
 * Opens the platform's web payment through EEFN.gamePay with a saved token and checks how
 * PayWebDialog reacts: the signed start URL, result links that close it and answer the listener,
 * load errors, the script injected into the cashier page, and the two payment paths of the eefn
 * script object. openThePayPage runs before each test and leaves the dialog's web view and its
 * client in fields. Listener answers are stored as text in the harness's results list. One test
 * sets the payment helper's paid flag, and the harness clears it after each test.
 */
package com.zalnomex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com._8849game.pay.alipay.MobileSecurePayHelper;
import com.brisania.multisdk.api.SdkPrefs;

import org.cocos2dx.qdhssg.GameHarness;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

public class WebPaymentTest extends GameHarness {
    private WebView page;
    private WebViewClient client;

    /**
     * onFinish records "finish" and onFailture records code and message joined by a space, so
     * tests can compare against strings such as "202 Server Time Out".
     */
    private final EEFN_Listener listener = new EEFN_Listener() {
        public void onFinish(Bundle data) {
            results.add("finish");
        }

        public void onFailture(int error, String msg) {
            results.add(error + " " + msg);
        }
    };

    @Before
    public void openThePayPage() throws Exception {
        start();
        SdkPrefs.saveToken(activity, "t0k");
        // Pays 30 with object "obj" and sid "S1" as app A100; the key and secret strings feed the
        // sign that the next test recomputes.
        new com.zalnomex.eefn.EEFN(activity, "A100", "key", "secret").gamePay(30, "obj", "S1", listener);
        page = payPage();
        client = shadowOf(page).getWebViewClient();
    }

    @Test
    public void thePayPageOpensWithTheSignedOrder() {
        assertTrue(payDialog().isShowing());
        // The sign is the digest of app id, token and money joined by underscores, followed
        // directly by key and secret: here A100_t0k_30_keysecret.
        assertEquals("http://app.paycenter.example:9000/pay/pay_step1.php?money=30&object=obj&sid=S1&app_id=A100&token=t0k&sign="
                + SdkPrefs.digest("A100_t0k_30_keysecret"), shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("eefn") instanceof PayWebDialog.JsObj);
    }

    @Test
    public void aPaidOrderClosesThePageAndFinishes() {
        // The result link is handled by the client instead of being loaded, and the checks come
        // after an idle of the main looper, so work posted there has run.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://app.paycenter.example:9000/pay/result.php?state=0"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(payDialog().isShowing());
        assertEquals("[finish]", results.toString());
    }

    @Test
    public void aTimedOutOrderTellsThePlayerAndFails() {
        // state=-1 shows the timeout toast, closes the dialog and fails with code 202, all without
        // idling the looper.
        client.shouldOverrideUrlLoading(page, "http://app.paycenter.example:9000/pay/result.php?state=-1");
        assertEquals("当前游戏操作超时，请重新进入游戏！", ShadowToast.getTextOfLatestToast());
        assertFalse(payDialog().isShowing());
        assertEquals("202 Server Time Out", results.get(0));
    }

    @Test
    public void aLoadErrorFailsAndOtherLinksLoadInThePage() {
        // Links other than the result page load in the same web view; a later load error fails the
        // order with code 203 and the error's description, and closes the dialog.
        client.shouldOverrideUrlLoading(page, "http://app.paycenter.example:9000/pay/pay_step2.php?bank=1");
        assertEquals("http://app.paycenter.example:9000/pay/pay_step2.php?bank=1", shadowOf(page).getLastLoadedUrl());
        client.onReceivedError(page, -2, "host unreachable", "http://app.paycenter.example:9000/pay/pay_step2.php");
        assertEquals("203 host unreachable", results.get(0));
        assertFalse(payDialog().isShowing());
    }

    @Test
    public void theAlipayCashierPicksTheDebitCardAfterTheDepositPage() {
        // The cashier page alone injects no script; only once a page whose URL carries
        // deposit_card=1 has finished does the next cashier page get a javascript: load that picks
        // the debit card link.
        client.onPageFinished(page, "http://wappaygw.alipay.com/cashier/wapcashier_login.htm?awid=9");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        client.onPageFinished(page, "http://app.paycenter.example:9000/pay/pay_step2.php?deposit_card=1");
        client.onPageFinished(page, "http://wappaygw.alipay.com/cashier/wapcashier_login.htm?awid=9");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("link-debitcard"));
    }

    @Test
    public void alipayFromThePageGoesToTheAlipayClient() throws Exception {
        PayWebDialog.JsObj script = (PayWebDialog.JsObj) shadowOf(page).getJavascriptInterface("eefn");
        // enAli runs on a thread with no Looper, as a page's bridge call would; with the paid flag
        // false the answer ends as the unfinished toast, and the dialog stays open with its
        // loading dialog closed.
        fromThePage(() -> script.enAli("C1"));
        await("the unpaid answer", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.get(0).endsWith("/pay/alipay_to_client.php new=yes&change_id=C1"));
        assertTrue(payDialog().isShowing());
        assertFalse(payDialog().loading.isShowing());
        script.enAli(""); // JsObj's own toast needs a Looper, so this case runs on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持该支付类型，请选择其他支付方式.", ShadowToast.getTextOfLatestToast());
        // An empty id leaves the loading dialog up, and a full back key down and up is needed to
        // dismiss it.
        assertTrue(payDialog().loading.isShowing());
        payDialog().loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        payDialog().loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(payDialog().loading.isShowing());
        // With the helper reporting success, the same call with C1 closes the payment dialog.
        MobileSecurePayHelper.paid = true;
        fromThePage(() -> script.enAli("C1"));
        await("the paid answer", () -> !payDialog().isShowing());
    }

    @Test
    public void upompFromThePageOpensTheBankPage() throws Exception {
        PayWebDialog.JsObj script = (PayWebDialog.JsObj) shadowOf(page).getJavascriptInterface("eefn");
        // The test waits until the web view loads the bank page URL built from the order id C2.
        fromThePage(() -> script.enUpomp("C2"));
        await("the bank page", () -> shadowOf(page).getLastLoadedUrl().equals("http://app.paycenter.example:9000/pay/upomp_wap.php?change_id=C2"));
        // A null id gives the unsupported-type toast at once, with no looper idle.
        script.enUpomp(null);
        assertEquals("暂不支持该支付类型，请选择其他支付方式.", ShadowToast.getTextOfLatestToast());
    }

    /** Calls the page's script object as a page does: on a thread of its own, which has no Looper. */
    private static void fromThePage(Runnable call) throws Exception {
        // get() waits for the thread and rethrows anything the call threw, wrapped in an
        // ExecutionException, so a failure on the page's thread also fails the test.
        FutureTask<Void> bridge = new FutureTask<>(call, null);
        new Thread(bridge).start();
        bridge.get();
    }
}
