/*
 * One mutable static flag shared across the process; it stays false until some caller sets it.
 */
package com.zalnomex;

public class SdkState {
    /**
     * 帐号页只显示"我的礼包"
     */
    public static boolean myGiftOnly = false;
}
