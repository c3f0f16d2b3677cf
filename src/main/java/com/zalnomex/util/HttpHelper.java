/*
 * Passes GET requests straight to HttpClient.get, so replies arrive as what 1 or what -1 messages.
 */
package com.zalnomex.util;

import android.os.Handler;

import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;

public class HttpHelper {
    public static void get(String url, RequestParams params, Handler handler) {
        HttpClient.get(url, params, handler);
    }
}
