// Stand-in for d.cn's Downjoy SDK (com.downjoy, sign-in and billing; not served by any registry):
// only the members this project calls.
package com.downjoy;

public class DownjoyError {
    private final int code;
    private final String message;

    public DownjoyError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getMErrorCode() {
        return code;
    }

    public String getMErrorMessage() {
        return message;
    }
}
