/*
 * Turns a string's UTF-8 bytes into single-line Base64 (NO_WRAP); a null text throws a
 * NullPointerException.
 */
package com.brisania.multisdk.util;

import android.util.Base64;

/**
 * 日志与保存的 pass_code 使用的编码(Base64)
 */
public class StringCodec {

    public static String encode(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
