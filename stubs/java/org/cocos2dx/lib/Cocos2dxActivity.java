// Stand-in for the cocos2d-x engine's Java activity (the engine is not served by any registry). It
// keeps the members the game uses: the running activity and the engine's GL thread, which here is
// the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    public static Context singleAcitivy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singleAcitivy = this;
    }

    public void runOnGLThread(Runnable runnable) {
        // The engine queues this on its GL surface view's render thread instead.
        runOnUiThread(runnable);
    }
}
