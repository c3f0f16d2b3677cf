// Stand-in for the 91 platform SDK (com.nd.commplatform, sign-in and billing; not served by any
// registry): only the members this project calls.
package com.nd.commplatform;

import android.content.Context;

public interface NdPageCallbackListener {
    abstract class OnPauseCompleteListener {
        public OnPauseCompleteListener(Context context) {
        }

        public abstract void onComplete();
    }

    abstract class OnExitCompleteListener {
        public OnExitCompleteListener(Context context) {
        }

        public abstract void onComplete();
    }
}
