/*
 * Runs the game activity against the local platform server through GameHarness and checks the
 * static entry points the engine calls: login, logout, pay, server and role reports, back-key
 * exit, manifest and device queries, and the in-game web view. Results are read from three places:
 * text the game writes to standard output through engine(), the server's requests in arrival
 * order, and Robolectric shadows for toasts, killed processes and started activities. Each test
 * calls start() itself, and some first change manifest meta-data with meta().
 */
package org.cocos2dx.qdhssg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brisania.multisdk.api.SdkPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

public class PlatformChannelTest extends GameHarness {

    /**
     * Sends only a key-down event; the activity acts on it without a matching key-up.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loginGivesTheEngineTheStoredAccount() throws Exception {
        start();
        game.showLoginView();
        awaitEngine("nativeLoginRet");
        String token = SdkPrefs.getToken(activity);
        // The token has 32 characters, which matches the server's UUID with its dashes removed.
        assertEquals(32, token.length());
        // With no source file, the engine line carries the app id as code and an empty timestamp.
        assertTrue(engine(), engine().contains("code=A100 sign=" + token + " timestamp=\n"));
        assertTrue(server.requests.get(0).contains("/sdk/user/verify.php app_id=A100&device_id=" + SdkPrefs.getDeviceId(activity) + "&ad_key=0"));
        assertFalse(SdkPrefs.getUsername(activity).isEmpty());
    }

    @Test
    public void loginAddsTheSourceCodeToTheToken() throws Exception {
        start("sourceid.dat", "12\n");
        game.showLoginView();
        awaitEngine("nativeLoginRet");
        // With sourceid.dat starting with 12, the fields change order: sign comes first and code
        // holds 12 instead of the app id.
        assertTrue(engine().contains("sign=" + SdkPrefs.getToken(activity) + " code=12 timestamp="));
    }

    @Test
    public void aRefusedOrFailedLoginReachesNoEngine() throws Exception {
        // With APPID removed, the verify call fails the server's missing app_id check, and its
        // message reaches the listener with code 203.
        meta("APPID", null);
        start();
        game.eefn.gameLogin(recorder());
        awaitResult();
        assertEquals("203 缺少参数 app_id", results.get(0));
        // The proxy now points at a port that was just closed, so the second login cannot connect
        // and reports the network error text.
        cutNetwork();
        game.eefn.gameLogin(recorder());
        await("network error", () -> results.size() == 2);
        assertEquals("203 网络错误，请稍后重试", results.get(1));
        assertFalse(engine().contains("nativeLoginRet"));
    }

    @Test
    public void logoutClearsTheAccountAndTellsTheEngine() throws Exception {
        start();
        game.showLoginView();
        awaitEngine("nativeLoginRet");
        game.gameLogout();
        awaitEngine("nativeLogoutRet");
        assertEquals("", SdkPrefs.getUsername(activity));
        assertEquals("", SdkPrefs.getToken(activity));
    }

    @Test
    public void payOpensTheWebPaymentForTheOrder() throws Exception {
        start();
        // The price 6.9 becomes money=6, so it is cut to an integer, not rounded; object is
        // 7|cb|10040|Area7 encoded, built from the first argument, the fourth, the SDK type and
        // the second, and sid is the first argument.
        game.showPayView("7", "Area7", "r1", "cb", "text", 6.9f);
        String url = shadowOf(payPage()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://app.paycenter.example:9000/pay/pay_step1.php?money=6&object=7%7Ccb%7C10040%7CArea7&sid=7&app_id=A100"));
    }

    @Test
    public void theServerAndTheRoleAreReported() throws Exception {
        start("multiconfig", "{\"usesdk\":0,\"debug\":1}");
        game.showLoginView();
        awaitEngine("nativeLoginRet");
        game.setServerAeraID(5);
        // setServerAeraID(5) sends a second request, the login report with the stored username and
        // sid 5.
        await("server report", () -> server.requests.size() == 2);
        assertTrue(server.requests.get(1).endsWith("/collect/game_login_collect.php app_id=A100&username=" + SdkPrefs.getUsername(activity) + "&sid=5"));
        game.setRoleInfo("r1", "Hero", "5", "Area5", "9", "0", "0");
        // The summary takes zoneId from the third argument, zoneName from the fourth and roleLevel
        // from the fifth.
        assertTrue(engine().contains("提交游戏扩展数据 -> roleId: r1, roleName: Hero, roleLevel: 9, zoneId: 5, zoneName: Area5"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        start();
        ShadowProcess.clearKilledProcesses();
        back();
        // After exactly 2000 ms the first press no longer counts, so the second press only shows
        // the hint, and a third press right after it kills the process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        back();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        back();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void appsA266AndA271LogOutBeforeExiting() throws Exception {
        // For app A266, one back press logs out, tells the engine and kills the process, with no
        // hint toast.
        meta("APPID", "A266");
        start();
        ShadowProcess.clearKilledProcesses();
        back();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(engine().contains("nativeLogoutRet"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void engineQueriesReadTheManifestAndTheDevice() throws Exception {
        start();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1610612736 bytes divided by 1024 twice gives 1536, so getAvailMemory reports megabytes.
        memory.availMem = 1610612736L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(1536, game.getAvailMemory());
        assertEquals(10040, game.getSDKType());
        assertEquals(2, game.getAeraLanguage());
        assertEquals(1, game.getSDKStatus());
        assertEquals("yx", game.getSDKChargeExtra());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", game.getMd5Value("abc"));
        assertEquals("qdhssg", game.getApplicationName());
        assertEquals("org.cocos2dx.qdhssg", game.staticGetPackageName());
        assertEquals("1.6.1", activity.getAppVersionName());
        // After the four meta-data keys are removed, the queries return 0, 1, 0 and an empty
        // string, so they read the manifest on each call rather than once at start.
        for (String key : new String[]{"SDK_TYPE", "SDK_LANGUAGE", "SDK_STATUS", "SDK_CHARGE_EXTRA"}) {
            meta(key, null);
        }
        assertEquals(0, game.getSDKType());
        assertEquals(1, game.getAeraLanguage());
        assertEquals(0, game.getSDKStatus());
        assertEquals("", game.getSDKChargeExtra());
    }

    @Test
    public void theInGameWebViewShowsLoadsPicksAFileAndGoes() throws Exception {
        start();
        // The first argument becomes the left margin and the fourth the height; the view is
        // attached only after the main looper runs.
        activity.displayWebView(10, 20, 300, 200);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ReflectionHelpers.getField(activity, "m_webView");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(200, params.height);
        activity.updateURL("http://app.acme.example:9000/notice.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://app.acme.example:9000/notice.html", shadowOf(web).getLastLoadedUrl());

        Uri[] picked = new Uri[1];
        ValueCallback<Uri> callback = uri -> picked[0] = uri;
        // openFileChooser is called by reflection because WebChromeClient does not declare it
        // publicly; both chooser paths start a chooser for a result and take the picked URI from
        // request code 10028.
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getWebChromeClient(), "openFileChooser", ClassParameter.from(ValueCallback.class, callback),
                ClassParameter.from(String.class, "image/*"), ClassParameter.from(String.class, ""));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.onActivityResult(10028, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/1")));
        assertEquals(Uri.parse("content://pics/1"), picked[0]);
        Uri[][] pickedOnLollipop = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> pickedOnLollipop[0] = uris, null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.onActivityResult(10028, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/2")));
        assertEquals(Uri.parse("content://pics/2"), pickedOnLollipop[0][0]);

        // Removal also runs through the main looper, after which the web view has no parent.
        activity.removeWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(web.getParent());
    }
}
