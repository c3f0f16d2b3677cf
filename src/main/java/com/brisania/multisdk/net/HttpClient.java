/*
 * Runs each request on a new thread and reports the outcome to an Android Handler, so the reply
 * arrives on that handler's looper. post puts the encoded params in the body and get appends them
 * to the URL. Both end in send, which reads the whole response as UTF-8 text.
 */
package com.brisania.multisdk.net;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台线程发送请求: handler 收到 what=1 (obj 为返回内容)，网络错误时 what=-1
 */
public class HttpClient {

    public static void post(String url, RequestParams params, Handler handler) {
        send(url, params == null ? "" : params.toString(), handler);
    }

    public static void get(String url, RequestParams params, Handler handler) {
        String query = params == null ? "" : params.toString();
        // A URL that already has a query gets & instead of ?. For example, url a?x=1 with params
        // y=2 becomes a?x=1&y=2, while empty params leave the URL unchanged.
        send(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query, null, handler);
    }

    private static void send(final String url, final String body, final Handler handler) {
        new Thread() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // A null body marks a GET. post always passes a string, so a POST with no
                    // params still writes a zero-length form body.
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        data.write(buffer, 0, n);
                    }
                    in.close();
                    handler.obtainMessage(1, data.toString("UTF-8")).sendToTarget();
                } catch (Exception e) {
                    // Any failure, including an error status thrown by getInputStream or a
                    // 15-second connect or read timeout, becomes what -1 with the exception text
                    // as obj.
                    handler.obtainMessage(-1, String.valueOf(e)).sendToTarget();
                }
            }
        }.start();
    }
}
