/*
 * Callback pair: onFinish carries a result Bundle, and onFailture carries an error code and
 * message.
 */
package com.zalnomex;

import android.os.Bundle;

public interface EEFN_Listener {
    void onFinish(Bundle data);

    void onFailture(int error, String msg);
}
