package com.zalnomex.util;

/**
 * The app's secret is hidden in its meta-data by the platform's tools; this project keeps no
 * decoder for it, so decode hands the value on as it is.
 */
public class Codec {
    /**
     * Returns text unchanged, null included.
     */
    public static String decode(String text) {
        return text;
    }
}
