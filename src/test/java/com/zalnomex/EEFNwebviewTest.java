/*
 * Drives the EEFNwebview activity under Robolectric and checks its title, in-place link loading,
 * back-key handling, close button, error page and download hand-off through the WebView shadow.
 * Each test first calls open(), which starts a fresh activity from an intent with url, title and
 * online extras and stores it and its web view in the shared fields.
 */
package com.zalnomex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.cocos2dx.qdhssg.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EEFNwebviewTest {
    private EEFNwebview page;
    private WebView web;

    /**
     * Builds and fully sets up a new activity on every call, so a second call in one test replaces
     * page and web with the newer activity, and later checks see only that one.
     */
    private void open(boolean online) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EEFNwebview.class)
                .putExtra("url", "http://app.acme.example:9000/help.html").putExtra("title", "帮助").putExtra("online", online);
        page = Robolectric.buildActivity(EEFNwebview.class, intent).setup().get();
        web = page.findViewById(R.id.webView);
    }

    private void back() {
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void thePageShowsItsTitleAndLoadsLinksInPlace() {
        open(false);
        assertEquals("帮助", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("http://app.acme.example:9000/help.html", shadowOf(web).getLastLoadedUrl());
        assertFalse(web.getSettings().getSavePassword());
        // A true return means the client handled the link itself, and the next check shows it did
        // so by loading it into the same web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.acme.example:9000/faq.html"));
        assertEquals("http://app.acme.example:9000/faq.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInTheHistoryUnlessOnline() {
        open(false);
        // With history available, back steps the web view back once and leaves the activity open;
        // with no history the same key finishes it.
        shadowOf(web).setCanGoBack(true);
        back();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        back();
        assertTrue(page.isFinishing());
        // The online extra makes back finish the page even though the web view reports history.
        open(true);
        shadowOf(web).setCanGoBack(true);
        back();
        assertTrue(page.isFinishing());
    }

    @Test
    public void toGameFinishes() {
        open(false);
        page.findViewById(R.id.togame).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLoadErrorShowsThe404Page() {
        open(false);
        // The expected result is a new title and the failure markup loaded as data, not as a URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "down", "http://app.acme.example:9000/help.html");
        assertEquals("网络异常", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadData().data.contains("页面加载失败"));
    }

    @Test
    public void aDownloadOpensTheViewer() {
        open(false);
        // The expected result is a VIEW intent carrying the same URL, so the file is handed to
        // another activity rather than fetched by the page.
        shadowOf(web).getDownloadListener().onDownloadStart("http://file.acme.example:9000/game.apk", "ua", "", "application/vnd.android.package-archive", 10);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://file.acme.example:9000/game.apk", viewer.getDataString());
    }
}
