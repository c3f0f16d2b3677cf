/*
 * Checks what the game activity shows at start under GameHarness: a white logo overlay added last
 * to the content view, the default channel adapter and source code "0". It also checks how
 * closeLogo and the asset files sourceid.dat and gameconf.txt change this.
 */
package org.cocos2dx.qdhssg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisania.multisdk.api.channel.DefaultAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class StartTest extends GameHarness {

    @Test
    public void startShowsTheLogoOverTheGameAndCloseLogoFadesItOut() throws Exception {
        start();
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "mResumed"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(0xffffffff, ((ColorDrawable) overlay.getBackground()).getColor());
        assertEquals(com.eefn.library.R.drawable.logo, shadowOf(((ImageView) overlay.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals("0", game.getSDKCode());
        assertTrue(ReflectionHelpers.getField(game.eefn, "sdkapi") instanceof DefaultAdapter);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());

        activity.closeLogo();
        // 300 ms of looper time lets the fade finish, hide the overlay and remove its children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, overlay.getChildCount());
        // Calling closeLogo a second time, after the overlay is empty, must not throw.
        activity.closeLogo();
    }

    @Test
    public void theSourceCodeAndExitTextFollowTheAssets() throws Exception {
        // Only the first line of sourceid.dat becomes the code, and exit_text keeps only the text
        // before the next equals sign, so "Bye=now" shows as "Bye".
        start("sourceid.dat", "12\n0\n", "gameconf.txt", "title=x\nexit_text=Bye=now\n");
        assertEquals("12", game.getSDKCode());
        activity.exit();
        assertEquals("Bye", ShadowToast.getTextOfLatestToast());
    }
}
