/*
 * Sends form POSTs through HttpClient: request prefixes the fixed BASE to a path, while requestUrl
 * takes a full URL.
 */
package com.zalnomex.util;

import android.os.Handler;

import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;

public class HttpUtil {
    public static final String BASE = "http://app.acme.example:9000";

    public static void request(String path, RequestParams params, Handler handler) {
        requestUrl(BASE + path, params, handler);
    }

    public static void requestUrl(String url, RequestParams params, Handler handler) {
        HttpClient.post(url, params, handler);
    }
}
