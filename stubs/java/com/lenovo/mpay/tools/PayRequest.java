// Stand-in for Lenovo's payment SDK (com.lenovo.mpay; not served by any registry): only the members
// this project calls. The sign is the MD5 of the parameters and the key, and isLegalSign checks it.
package com.lenovo.mpay.tools;

import java.security.MessageDigest;

public class PayRequest {
    private final StringBuilder params = new StringBuilder();

    public void addParam(String name, Object value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(name).append('=').append(value);
    }

    public String genSignedUrlParamString(String key) {
        return params + "&sign=" + sign(params.toString(), key);
    }

    public static boolean isLegalSign(String signedParams, String key) {
        int at = signedParams.lastIndexOf("&sign=");
        return at >= 0 && sign(signedParams.substring(0, at), key).equals(signedParams.substring(at + 6));
    }

    private static String sign(String params, String key) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((params + "&key=" + key).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
