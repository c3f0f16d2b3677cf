/*
 * Stores the application context of what init receives in a static field, which stays null until
 * init runs.
 */
package com.zalnomex.util;

import android.content.Context;

public class ContextHelper {
    public static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
