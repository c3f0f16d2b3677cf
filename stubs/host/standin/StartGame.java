// The start program: runs the game's activity org.cocos2dx.qdhssg.game under Robolectric (its host
// here) with the platform server stand-in up and the proxy setting pointing at it, does what the
// engine does at start (login, then closing the logo), and prints what the screen shows; what
// reaches the engine is printed by the native stand-in. Run: see README.md.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.qdhssg.game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

    static void screen(String title, View view, String indent) {
        if (title != null) {
            System.out.println("== screen: " + title);
        }
        String what = view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            what += " showing " + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        }
        System.out.println(indent + what);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                screen(null, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        PlatformServer server = PlatformServer.start();
        game activity = Robolectric.buildActivity(game.class).setup().get();
        screen("started", activity.findViewById(android.R.id.content), "  ");
        System.out.println("SDK code (sourceid.dat): " + game.getSDKCode() + ", SDK type: " + game.getSDKType());
        System.out.println("== the engine asks for the login");
        game.showLoginView();
        run(1500);
        activity.closeLogo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        screen("after closeLogo", activity.findViewById(android.R.id.content), "  ");
        activity.exit();
        System.out.println("== back key: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        for (String request : server.requests) {
            System.out.println("server got: " + request);
        }
        server.stop();
    }
}
