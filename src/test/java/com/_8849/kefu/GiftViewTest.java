/*
 * Robolectric tests for the gift list screen. Each test starts the game activity, builds a
 * GiftView and asks for its content view. The view shows its loading layout at once, then shows
 * the list once its requests to the test server answer. Rows are read by calling the adapter's
 * getView directly, and checks cover the titles, dates, progress bars, button labels and icons.
 * The claim test first sees the login toast, then runs a device login through
 * GiftTabsView.requestLogin and reopens the list before it claims. The failure paths feed canned
 * messages to GiftListHandler and ServiceListHandler and expect the reload layout.
 */
package com._8849.kefu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisania.multisdk.api.SdkPrefs;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

public class GiftViewTest extends GameHarness {
    private GiftView gifts;

    /**
     * Builds a new GiftView and stores it in gifts, which row() reads. The loading layout must be
     * visible right after getContentView, before any answer arrives. await then blocks until the
     * list view exists and is visible.
     */
    private GiftView openGifts() throws Exception {
        gifts = new GiftView(activity);
        gifts.getContentView();
        assertEquals(View.VISIBLE, gifts.loadingLayout.getVisibility());
        await("the gift list", () -> gifts.listView != null && gifts.listView.getVisibility() == View.VISIBLE);
        return gifts;
    }

    /**
     * A null convertView makes the adapter inflate a new row, so each call returns a fresh view
     * rather than the one on screen.
     */
    private View row(int position) {
        return gifts.adapter.getView(position, null, gifts.listView);
    }

    /**
     * Posts the login on a main-looper handler and waits until SdkPrefs holds a non-empty token,
     * which the later claim clicks rely on.
     */
    private void deviceLogin() throws Exception {
        Handler handler = new Handler(Looper.getMainLooper());
        GiftTabsView.requestLogin(activity, handler);
        await("the login", () -> !SdkPrefs.getToken(activity).isEmpty());
    }

    @Test
    public void theListShowsTheSourcesGifts() throws Exception {
        start();
        openGifts();
        // The first request asks for the service list of app A100, and the second asks for the
        // card list of source S100.
        assertTrue(server.requests.get(0).endsWith("/server/game_service_list.php app_id=A100"));
        assertTrue(server.requests.get(1).endsWith("/source/source_card_list.php source_id=S100"));
        assertEquals(3, gifts.adapter.getCount());
        View first = row(0);
        assertEquals("新手礼包", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The time column is the millisecond timestamp formatted as a local yyyy-MM-dd date, so
        // the expected text is built with the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(1893456000000L), ((TextView) first.findViewById(R.id.time)).getText().toString());
        // Row 0 shows a bar at 20, and row 2 shows a full bar at 100.
        assertEquals(20, ((ProgressBar) first.findViewById(R.id.progress)).getProgress());
        assertEquals(100, ((ProgressBar) row(2).findViewById(R.id.progress)).getProgress());
        assertEquals("领取", ((Button) first.findViewById(R.id.getGift)).getText().toString());
        ImageView icon = first.findViewById(R.id.icon);
        // The icon loads asynchronously and is set as the background, not as the image drawable.
        await("the icon", () -> icon.getBackground() instanceof BitmapDrawable);
        assertNull(icon.getDrawable());
        // Passing row 0 as the convertView for position 1 checks that a recycled row starts with
        // no drawable and then loads its own icon.
        ImageView reused = gifts.adapter.getView(1, row(0), gifts.listView).findViewById(R.id.icon);
        assertNull(reused.getDrawable());
        await("its own icon", () -> reused.getBackground() instanceof BitmapDrawable);
        // Each entry in the request log is host, path and query, and the query is empty for the
        // icon download.
        assertTrue(server.requests.toString(), server.requests.contains("file.acme.example /icons/g1.png "));
    }

    @Test
    public void noSourceShowsNoGiftsAndAFailedListCanBeReloaded() throws Exception {
        meta("APPID", "A999");
        start();
        gifts = new GiftView(activity);
        gifts.getContentView();
        // For app A999 no source is found, so the test expects the "no gifts" toast and a hidden
        // network loading layout.
        await("no gifts", () -> "暂无礼包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, gifts.netLoadLayout.getVisibility());
        // The proxy port is kept so it can be put back after cutNetwork, which lets later requests
        // reach the test server again.
        String port = System.getProperty("http.proxyPort");
        cutNetwork();
        gifts.reloadLayout.performClick();
        await("the reload layout", () -> gifts.reloadLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gifts.loadingLayout.getVisibility());
        System.setProperty("http.proxyPort", port);
        // Switching back to A100 lets the next reload find a source and fill the list.
        meta("APPID", "A100");
        gifts.reloadLayout.performClick();
        assertEquals(View.VISIBLE, gifts.loadingLayout.getVisibility());
        await("the gift list", () -> gifts.listView.getVisibility() == View.VISIBLE);
        // A card-list answer with state 0 sends the view back to the reload layout and hides the
        // loading layout.
        new GiftListHandler(gifts).handleMessage(Message.obtain(null, 1, "{\"state\":0}"));
        assertEquals(View.VISIBLE, gifts.reloadLayout.getVisibility());
        assertEquals(View.GONE, gifts.loadingLayout.getVisibility());
        gifts.reloadLayout.performClick();
        await("the gift list", () -> gifts.listView.getVisibility() == View.VISIBLE);
        // A service-list answer with state 0 is handled the same way.
        new ServiceListHandler(gifts).handleMessage(Message.obtain(null, 1, "{\"state\":0}"));
        assertEquals(View.VISIBLE, gifts.reloadLayout.getVisibility());
        assertEquals(View.GONE, gifts.loadingLayout.getVisibility());
        // A non-JSON body also ends on the reload layout with the list hidden.
        new GiftListHandler(gifts).handleMessage(Message.obtain(null, 1, "<html>502 Bad Gateway</html>"));
        assertEquals(View.VISIBLE, gifts.reloadLayout.getVisibility());
        assertEquals(View.GONE, gifts.listView.getVisibility());
    }

    @Test
    public void claimingAGiftMakesItThePlayers() throws Exception {
        start();
        openGifts();
        // Without a token, the claim button only shows the login toast.
        row(0).findViewById(R.id.getGift).performClick();
        assertEquals("请先登录.", ShadowToast.getTextOfLatestToast());

        deviceLogin();
        openGifts();
        row(0).findViewById(R.id.getGift).performClick();
        // The claimed card code arrives in an alert dialog whose message starts with G1-.
        await("the card", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("G1-"));
        // A fresh row for position 0 now shows the claimed label and the eefn_present_over
        // background.
        Button claimed = row(0).findViewById(R.id.getGift);
        assertEquals("已领取", claimed.getText().toString());
        assertEquals(R.drawable.eefn_present_over, shadowOf(claimed.getBackground()).getCreatedFromResId());
        // Clicking a gift that is already claimed sends no claim and tells the player where to
        // find it.
        claimed.performClick();
        assertEquals("礼包已领取，请您在“账号管理”“我的礼包”中查看", ShadowToast.getTextOfLatestToast());

        // After a reload the claimed gift's bar has moved from 20 to 30 and the gift stays marked
        // as claimed.
        openGifts();
        assertEquals(30, ((ProgressBar) row(0).findViewById(R.id.progress)).getProgress());
        assertEquals("已领取", ((Button) row(0).findViewById(R.id.getGift)).getText().toString());
        // Row 2 is the full gift, and the server answers that it has run out.
        row(2).findViewById(R.id.getGift).performClick();
        await("the server's answer", () -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        // With the network cut, a claim ends in the network error toast.
        cutNetwork();
        row(1).findViewById(R.id.getGift).performClick();
        await("the network toast", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
