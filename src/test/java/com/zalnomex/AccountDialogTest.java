/*
 * Tests AccountDialog, the account centre. The content appears after a delay from LOGIN_SHOW
 * meta-data, at once when that is absent, or on a touch. Tab views are made once and then only
 * switched. The hot game button logs in before opening the pay page and skips the login when
 * already logged in. Back closes the dialog with a 205 cancel. A shared open() helper builds and
 * shows each dialog with a listener that writes into results.
 */
package com.zalnomex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brisania.multisdk.api.SdkPrefs;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountDialogTest extends GameHarness {
    private AccountDialog dialog;

    /**
     * The harness starts only once per test, so later calls reuse the activity and any meta-data
     * already changed. The listener records "finish" or the code and message.
     */
    private AccountDialog open() throws Exception {
        if (activity == null) {
            start();
        }
        dialog = new AccountDialog(activity, new EEFN_Listener() {
            public void onFinish(Bundle data) {
                results.add("finish");
            }

            public void onFailture(int error, String msg) {
                results.add(error + " " + msg);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Moves the main looper's clock forward so delayed posted tasks run.
     */
    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theContentShowsAfterTheManifestsDelayOrATouch() throws Exception {
        open();
        // The content starts hidden over a fully opaque background.
        assertEquals(View.GONE, dialog.contentLayout.getVisibility());
        assertEquals(255, dialog.parentLayout.getBackground().getAlpha());
        // At 250 ms the content is still hidden. By 300 ms it shows and the background alpha drops
        // to 130.
        idleFor(250);
        assertEquals(View.GONE, dialog.contentLayout.getVisibility());
        idleFor(50);
        assertEquals(View.VISIBLE, dialog.contentLayout.getVisibility());
        assertEquals(130, dialog.parentLayout.getBackground().getAlpha());

        // With LOGIN_SHOW removed, the content shows within 100 ms.
        meta("LOGIN_SHOW", null);
        open();
        idleFor(100);
        assertEquals(View.VISIBLE, dialog.contentLayout.getVisibility());

        // A touch on the parent shows the content without waiting for the delay.
        open();
        long now = SystemClock.uptimeMillis();
        dialog.parentLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.contentLayout.getVisibility());
    }

    @Test
    public void tabsMakeTheirViewsOnceAndSwitch() throws Exception {
        open();
        FrameLayout content = dialog.findViewById(R.id.content);
        // The centre opens on tab 4 with a single child view.
        assertEquals(4, dialog.viewStrategy.getCurrentTab());
        assertEquals(1, content.getChildCount());
        dialog.findViewById(R.id.activities).performClick();
        assertEquals(2, dialog.viewStrategy.getCurrentTab());
        // The activities tab adds a WebView that loads the game's activity page for app A100.
        WebView page = (WebView) content.getChildAt(1);
        assertEquals("http://app.acme.example:9000/server/game_activity.php?app_id=A100", shadowOf(page).getLastLoadedUrl());
        dialog.findViewById(R.id.service).performClick();
        assertEquals(3, dialog.viewStrategy.getCurrentTab());
        dialog.findViewById(R.id.account).performClick();
        dialog.findViewById(R.id.activities).performClick();
        // Views are made once per tab. After three tabs, one visited twice, the frame holds three
        // children, with the shown tab's page visible and the first view gone.
        assertEquals(3, content.getChildCount());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void theHotGameButtonLogsInFirstThenPays() throws Exception {
        open();
        // Before any login, the button logs in and opens the pay page for money 0 with the new
        // token.
        dialog.findViewById(R.id.hotGame).performClick();
        String url = org.robolectric.Shadows.shadowOf(payPage()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://app.paycenter.example:9000/pay/pay_step1.php?money=0&object=sampleshop&sid=S1&app_id=A100&token=" + SdkPrefs.getToken(activity)));
        payDialog().dismiss();
        server.requests.clear();
        // A second click, already logged in, opens the pay page without any verify request.
        dialog.findViewById(R.id.hotGame).performClick();
        assertNotNull(payDialog());
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.contains("verify.php")));

        // Clearing the username forces a new login, which fails on the cut network with a toast.
        SdkPrefs.saveUsername(activity, "");
        cutNetwork();
        dialog.findViewById(R.id.hotGame).performClick();
        await("the network toast", () -> "网络异常，请稍候再试。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backClosesTheCentreAndCancels() throws Exception {
        open();
        // Back is consumed, closes the dialog and reports 205 with an empty message.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isShowing());
        assertEquals("[205 ]", results.toString());
    }
}
