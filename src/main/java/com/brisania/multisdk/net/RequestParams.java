/*
 * Collects string parameters in insertion order and renders them as a URL-encoded form string,
 * which HttpClient uses either as a POST body or as a query.
 */
package com.brisania.multisdk.net;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，toString 为 k=v&k=v (UTF-8 URL 编码)
 */
public class RequestParams {
    /**
     * Putting a key a second time keeps its original position in the output but takes the newer
     * value.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                // A null value renders as key=. For example, put("a", null) followed by put("b",
                // "x y") gives a=&b=x+y.
                String value = entry.getValue() == null ? "" : entry.getValue();
                text.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }
}
