/*
 * Result callback for SDK calls: onSuccess carries a Bundle of results, and onFailture carries an
 * error code and a message.
 */
package com.brisania.multisdk.api;

import android.os.Bundle;

public interface EEFN_Listener {
    void onSuccess(Bundle data);

    void onFailture(int code, String msg);
}
