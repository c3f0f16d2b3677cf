/*
 * Robolectric tests for the gift tabs and the my-gifts page, run through GameHarness's activity,
 * server request log, cutNetwork and await. A main-looper handler copies every reply into
 * messages, so the helpers can wait for the count to grow. deviceLogin waits for the first reply
 * to GiftTabsView.requestLogin. claim posts a card claim for app A100 with the saved token and
 * waits for one more message. Visibility is checked with seen, which also treats views under a
 * hidden parent as unseen.
 */
package com._8849.kefu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.SdkState;
import com.zalnomex.util.HttpUtil;

import org.cocos2dx.qdhssg.GameHarness;
import org.cocos2dx.qdhssg.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GiftTabsTest extends GameHarness {
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies the message because the looper recycles the original
            // after handleMessage returns, which would clear its fields.
            messages.add(Message.obtain(msg));
        }
    };
    private GiftMainView mine;

    private void deviceLogin() throws Exception {
        GiftTabsView.requestLogin(activity, handler);
        await("the login", () -> !messages.isEmpty());
    }

    private GiftMainView myGifts() {
        mine = new GiftMainView(activity);
        mine.getContentView();
        return mine;
    }

    private void claim(String scdId) throws Exception {
        // Counting first lets await wait for this claim's reply rather than for any earlier
        // message.
        int before = messages.size();
        RequestParams params = new RequestParams();
        params.put("app_id", "A100");
        params.put("token", SdkPrefs.getToken(activity));
        params.put("scd_id", scdId);
        HttpUtil.request("/user/user_card_add.php", params, handler);
        await("the claim", () -> messages.size() == before + 1);
    }

    /** The views that the player sees in a view: it and those of its children that are visible, as far down as they are. */
    private static List<View> seen(View view) {
        List<View> views = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            // Children are walked only while their parent is visible, so an INVISIBLE or GONE
            // ancestor removes its whole subtree.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(seen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    @Test
    public void thePagesAreTheGiftListAndMyGifts() throws Exception {
        start();
        GiftTabsView tabs = new GiftTabsView(activity, null, null);
        tabs.getContentView();
        // runOneTask runs only the first queued task, so the loading layout can be checked before
        // the data arrives; idle then drains the queue.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, tabs.loadingLayout.getVisibility());
        assertEquals(View.INVISIBLE, tabs.contentLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabs.contentLayout.getVisibility());
        // There are two pages by default, and index 1 holds the my-gifts view; tabSwitch moves the
        // pager to that page.
        assertEquals(2, tabs.pagerAdapter.getCount());
        assertSame(tabs.myGiftPage.getContentView(), tabs.pages.get(1));
        tabs.findViewById(R.id.tabSwitch).performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());

        // The flag is static, so it is reset in finally to keep other tests from seeing it.
        SdkState.myGiftOnly = true;
        try {
            tabs = new GiftTabsView(activity, null, null);
            tabs.getContentView();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, tabs.pagerAdapter.getCount());
            assertSame(tabs.myGiftPage.getContentView(), tabs.pages.get(0));
            assertEquals(View.GONE, tabs.tabsLayout.getVisibility());
            assertEquals("我的礼包", tabs.myGiftPage.titleView.getText().toString());
            // With only one page, the my-gifts list is requested right away, and the server log
            // shows the user_card_list call.
            await("my gifts", () -> server.requests.stream().anyMatch(r -> r.contains("/user/user_card_list.php")));
        } finally {
            SdkState.myGiftOnly = false;
        }
    }

    @Test
    public void requestLoginIsThePlatformsDeviceLogin() throws Exception {
        start();
        deviceLogin();
        // The first reply is what 1, the first request the server saw is the verify call with
        // app_id A100 and a device_id, and a token has been saved.
        assertEquals(1, messages.get(0).what);
        assertTrue(server.requests.get(0).startsWith("app.paycenter.example /sdk/user/verify.php app_id=A100&device_id="));
        assertFalse(SdkPrefs.getToken(activity).isEmpty());
        // With the network cut, the second login fails and arrives as what -1.
        cutNetwork();
        GiftTabsView.requestLogin(activity, handler);
        await("the failure", () -> messages.size() == 2);
        assertEquals(-1, messages.get(1).what);
    }

    @Test
    public void myGiftsListsThePlayersCards() throws Exception {
        start();
        myGifts().findViewById(R.id.myGifts).performClick();
        // Without a login, the prompt toast is already shown when performClick returns.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        deviceLogin();
        myGifts().findViewById(R.id.myGifts).performClick();
        assertEquals(View.VISIBLE, mine.giftPanel.getVisibility());
        assertEquals("我的礼包", mine.titleView.getText().toString());
        // A fresh login has no claimed cards, so the no-gifts toast comes back asynchronously.
        await("no gifts yet", () -> "您还没领取有礼物".equals(ShadowToast.getTextOfLatestToast()));

        claim("G2");
        // myGifts builds a new GiftMainView and replaces mine, so the list is reloaded after the
        // claim.
        myGifts().findViewById(R.id.myGifts).performClick();
        await("my gifts", () -> mine.listView.getVisibility() == View.VISIBLE);
        View row = mine.adapter.getView(0, null, mine.listView);
        assertEquals("仙侠VIP", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The row shows the card title, content starting with the claimed id, and today's date in
        // yyyy-MM-dd.
        assertTrue(((TextView) row.findViewById(R.id.content)).getText().toString().startsWith("G2-"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), ((TextView) row.findViewById(R.id.time)).getText().toString());
        // The icon is set as the background and arrives asynchronously, hence the await.
        await("the icon", () -> row.findViewById(R.id.icon).getBackground() instanceof BitmapDrawable);
        assertTrue(seen(mine.giftPanel).contains(mine.listView));
        // Once loading ends the list is seen and no ProgressBar remains in the visible tree.
        assertFalse(seen(mine.giftPanel).stream().anyMatch(v -> v instanceof ProgressBar));
        // back shows the home panel again and hides the gift panel with GONE.
        mine.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, mine.homePanel.getVisibility());
        assertEquals(View.GONE, mine.giftPanel.getVisibility());

        claim("G1");
        myGifts().findViewById(R.id.myGifts).performClick();
        await("both gifts", () -> mine.listView.getVisibility() == View.VISIBLE && mine.adapter.getCount() == 2);
        View first = mine.adapter.getView(0, null, mine.listView);
        await("its icon", () -> first.findViewById(R.id.icon).getBackground() instanceof BitmapDrawable);
        // Row 1 is built on a convertView that already shows row 0's icon. Its ImageView must
        // start with no drawable and then get row 1's own bitmap, so the reused row does not keep
        // the first card's icon.
        ImageView reused = mine.adapter.getView(1, mine.adapter.getView(0, null, mine.listView), mine.listView).findViewById(R.id.icon);
        assertNull(reused.getDrawable());
        await("its own icon", () -> reused.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void myGiftsShowsTheServersMessageOrTheEmptyView() throws Exception {
        start();
        // A stale token makes the server reply with the login prompt, and the list view is still
        // visible once loading ends.
        SdkPrefs.saveToken(activity, "stale");
        myGifts().findViewById(R.id.myGifts).performClick();
        await("the server's message", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()) && !mine.loading);
        assertEquals(View.VISIBLE, mine.listView.getVisibility());
        cutNetwork();
        mine.findViewById(R.id.myGifts).performClick();
        // While the reload is failing only a ProgressBar is seen, with neither the empty view nor
        // the list.
        assertTrue(seen(mine.giftPanel).stream().anyMatch(v -> v instanceof ProgressBar));
        assertFalse(seen(mine.giftPanel).contains(mine.emptyView) || seen(mine.giftPanel).contains(mine.listView));
        // After the network error the empty view replaces both the progress bar and the list.
        await("the empty view", () -> seen(mine.giftPanel).contains(mine.emptyView));
        assertFalse(seen(mine.giftPanel).stream().anyMatch(v -> v instanceof ProgressBar || v == mine.listView));
    }

    @Test
    public void aCardsDetailOpensAndCloses() throws Exception {
        start();
        deviceLogin();
        claim("G1");
        myGifts().findViewById(R.id.myGifts).performClick();
        await("my gifts", () -> mine.listView.getVisibility() == View.VISIBLE);
        View row = mine.adapter.getView(0, null, mine.listView);
        await("the icon", () -> row.findViewById(R.id.icon).getBackground() instanceof BitmapDrawable);
        // Clicking row 0 requests that card's content by scd_id, which the server log confirms,
        // and opens a detail dialog.
        mine.listView.performItemClick(null, 0, 0);
        await("the detail", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(server.requests.contains("app.acme.example /source/source_card_content.php scd_id=G1"));
        TextView title = detail.findViewById(R.id.title);
        View close = detail.findViewById(R.id.close);
        assertEquals("新手礼包", title.getText().toString());
        assertEquals("金币x1000，体力x50", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        // A 400-character title stresses the layout: the dialog content must still be at least
        // 280dp wide, and the title must end before the close button starts.
        title.setText("礼".repeat(400));
        shadowOf(Looper.getMainLooper()).idle();
        // 280dp converted to pixels; at density 1.5, for example, the width must be at least
        // 420px.
        assertTrue(((View) title.getParent().getParent()).getWidth() >= 280 * activity.getResources().getDisplayMetrics().density);
        assertTrue(title.getRight() <= close.getLeft());
        close.performClick();
        assertFalse(detail.isShowing());
        // Closing the detail must not recycle the bitmap that the list row's icon still uses.
        assertFalse(((BitmapDrawable) row.findViewById(R.id.icon).getBackground()).getBitmap().isRecycled());
        cutNetwork();
        mine.listView.performItemClick(null, 0, 0);
        // With the network cut, opening the detail shows the network toast instead.
        await("the network toast", () -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearSearchMallLinkAndPay() throws Exception {
        start();
        myGifts();
        // Typing makes the clear button visible on the home panel; clicking it empties the field
        // and stays on the home panel.
        mine.searchField.setText("vip");
        View clear = mine.findViewById(R.id.clearSearch);
        assertTrue(seen(mine.homePanel).contains(clear));
        clear.performClick();
        assertEquals("", mine.searchField.getText().toString());
        assertEquals(View.VISIBLE, mine.homePanel.getVisibility());

        mine.findViewById(R.id.mall).performClick();
        // Without MALL_URL meta-data the mall button shows a toast. Once the meta-data is set, a
        // fresh page opens that URL through ACTION_VIEW.
        assertEquals("Acme游戏商城尚在建设中，敬请留意", ShadowToast.getTextOfLatestToast());
        meta("MALL_URL", "http://mall.acme.example:9000/");
        myGifts().findViewById(R.id.mall).performClick();
        Intent mall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mall.getAction());
        assertEquals("http://mall.acme.example:9000/", mall.getDataString());

        mine.findViewById(R.id.pay).performClick();
        // The loaded URL must begin with EEFN.PAY_URL followed by the parameters in RequestParams
        // insertion order, starting with money=0.
        assertTrue(shadowOf(payPage()).getLastLoadedUrl().startsWith("http://app.paycenter.example:9000/pay/pay_step1.php?money=0&object=acme&sid=S1&app_id=A100"));
    }
}
