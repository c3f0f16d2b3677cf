package org.cocos2dx.qdhssg;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com._8849game.pay.alipay.MobileSecurePayHelper;
import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.brisania.multisdk.api.EEFN_Listener;
import com.downjoy.Downjoy;
import com.lenovo.mpay.ifmgr.SDKApi;
import com.mappn.sdk.pay.GfanPay;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;
import com.nd.commplatform.NdCommplatform;
import com.zalnomex.PayWebDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.PlatformServer;

/** Starts the game as the app does, against the platform server stand-in, and reads what reaches the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    /**
     * Static, so one server serves every test in the JVM. It is started once and is never stopped
     * here.
     */
    protected static PlatformServer server;
    protected final List<String> results = new ArrayList<>();
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private PrintStream stdout;
    private String proxyPort;
    protected game activity;

    @Before
    public void upHarness() throws Exception {
        if (server == null) {
            server = PlatformServer.start();
        }
        // Saved after the server has set the property, so the value is never null. Without that,
        // setProperty in downHarness would throw.
        proxyPort = System.getProperty("http.proxyPort");
        // Per-test state on the shared server is reset: the pay type goes back to 0 and the
        // request log is emptied.
        server.orderType = 0;
        server.requests.clear();
        stdout = System.out;
        // Every byte printed to System.out is copied into engine and still passes on to the real
        // stdout.
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                engine.write(b);
                stdout.write(b);
            }
        }, true, "UTF-8"));
    }

    @After
    public void downHarness() {
        System.setOut(stdout);
        System.setProperty("http.proxyPort", proxyPort);
        // These paid flags are static and outlive a test, so every one is cleared.
        NdCommplatform.paid = Downjoy.paid = GfanPay.paid = AnzhiUserCenter.paid = SDKApi.paid = MzGameCenterPlatform.paid = MobileSecurePayHelper.paid = false;
    }

    /** Starts the game; pairs of asset name and text are laid over the shipped assets. */
    protected game start(String... assets) throws Exception {
        ActivityController<game> controller = Robolectric.buildActivity(game.class);
        // assets must hold name and text pairs. An odd count throws at assets[i + 1].
        if (assets.length > 0) {
            File zip = File.createTempFile("assets", ".zip");
            zip.deleteOnExit();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                for (int i = 0; i < assets.length; i += 2) {
                    // Entries go under assets/ so that the added path's files resolve as ordinary
                    // assets.
                    out.putNextEntry(new ZipEntry("assets/" + assets[i]));
                    out.write(assets[i + 1].getBytes("UTF-8"));
                }
            }
            // The path is added before setup, so onCreate already sees the laid-over files.
            ReflectionHelpers.callInstanceMethod(controller.get().getAssets(), "addAssetPath", ClassParameter.from(String.class, zip.getPath()));
        }
        activity = controller.setup().get();
        return activity;
    }

    /** Starts the game on the channel whose usesdk is given. */
    protected game startChannel(int usesdk) throws Exception {
        // For 3 this gives {"usesdk":3,"debug":1,"appid":"C3","appkey":"ck3","gameName":"qdhssg"}.
        return start("multiconfig", "{\"usesdk\":" + usesdk + ",\"debug\":1,\"appid\":\"C" + usesdk + "\",\"appkey\":\"ck" + usesdk + "\",\"gameName\":\"qdhssg\"}");
    }

    /** The channel adapter that the game's SDK runs on. */
    protected static <T> T sdk() {
        // The cast to T is unchecked. Asking for the wrong type throws ClassCastException at the
        // caller.
        return ReflectionHelpers.getField(game.eefn, "sdkapi");
    }

    /** Logs in as the engine does and waits until the engine has the account. */
    protected void login() throws InterruptedException {
        game.showLoginView();
        awaitEngine("nativeLoginRet");
    }

    /** Pays as the game does: money, object "obj", sid "S1"; the answer goes to results. */
    protected void pay(int money) {
        game.eefn.gamePay(money, "obj", "S1", recorder());
    }

    /** Checks that the platform's web payment opened for the order. */
    protected static void assertWebPay(int money) throws InterruptedException {
        String url = shadowOf(payPage()).getLastLoadedUrl();
        // The trailing & stops sid=S1 from also matching a longer sid such as S12.
        if (!url.contains("?money=" + money + "&object=obj&sid=S1&")) {
            fail(url);
        }
    }

    /** Sets (or with null removes) a meta-data value of the app's manifest. */
    protected static void meta(String key, Object value) {
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        if (value == null) {
            metaData.remove(key);
        } else {
            // Every value is stored as a string, whatever its type.
            metaData.putString(key, value.toString());
        }
    }

    /** Runs the main looper until done holds, waiting for the background HTTP threads. */
    protected static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 s. Each round idles the main looper so that callbacks
        // posted by other threads run.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    protected String engine() {
        // Decodes the whole capture on each call, so a search can match text printed earlier in
        // the same test.
        return new String(engine.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    protected void awaitEngine(String text) throws InterruptedException {
        await(text, () -> engine().contains(text));
    }

    protected void awaitResult() throws InterruptedException {
        await("a listener's answer", () -> !results.isEmpty());
    }

    protected EEFN_Listener recorder() {
        return new EEFN_Listener() {
            public void onSuccess(Bundle data) {
                // A missing userid records "ok " followed by an empty id.
                results.add("ok " + data.getString("userid", ""));
            }

            public void onFailture(int code, String msg) {
                results.add(code + " " + msg);
            }
        };
    }

    /** Points the proxy at a closed port, so the next requests fail as on a broken network. */
    protected static void cutNetwork() throws Exception {
        // Port 0 takes a free port. The socket closes on leaving the try, so nothing listens there
        // and connections are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + socket.getLocalPort());
        }
    }

    /** Types the amount into the amount dialog and confirms it. */
    protected static void answerMoney(String amount) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static PayWebDialog payDialog() {
        // Searches the shown dialogs newest first, so the latest pay dialog wins. Gives null if
        // none was shown.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog instanceof PayWebDialog) {
                return (PayWebDialog) dialog;
            }
        }
        return null;
    }

    /** The pay page's web view, once the platform's web payment is open. */
    protected static WebView payPage() throws InterruptedException {
        await("the pay page", () -> payDialog() != null);
        // Reads the dialog's private webView field once await has seen a pay dialog.
        return ReflectionHelpers.getField(payDialog(), "webView");
    }
}
