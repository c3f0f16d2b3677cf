/*
 * Static helpers over a private SharedPreferences file that stores the device id, token, username
 * and pass code. It also reads manifest meta-data and asset text, computes MD5 hex digests, and
 * shows a dialog asking for a recharge amount. The preference getters and metaData return an empty
 * string rather than null when a value is missing, while readConfig returns null.
 */
package com.brisania.multisdk.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * SDK保存的帐号信息(SharedPreferences)和设备信息
 */
public class SdkPrefs {
    private static final String PREFS = "eefn_sdk";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // An empty default lets callers check for a missing value with "".equals, as getDeviceId
        // does.
        return prefs(context).getString(key, "");
    }

    private static void save(Context context, String key, String value) {
        // commit writes synchronously, so the value is on disk before the caller continues.
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * manifest 的 meta-data，没有时返回空字符串
     */
    public static String metaData(Context context, String key) {
        // Any failure, including a null metaData bundle when the manifest has no meta-data, is
        // caught and turned into an empty string.
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            // Non-string values are converted with toString, so an integer APPID comes back as its
            // decimal digits.
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * assets中的配置文本，没有时返回null
     */
    public static String readConfig(Context context, String name) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
            StringBuilder text = new StringBuilder();
            // Decodes as UTF-8 line by line and adds a newline after every line, including the
            // last: "a\nb" with no final newline comes back as "a\nb\n".
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line).append('\n');
            }
            reader.close();
            return text.toString();
        } catch (Exception e) {
            // Any failure to open or read, such as a missing asset, returns null.
            return null;
        }
    }

    public static String getAppId(Context context) {
        return metaData(context, "APPID");
    }

    public static String getAppKey(Context context) {
        return metaData(context, "APPKEY");
    }

    /**
     * 推广来源: assets/sourceid.dat 的第一行
     */
    public static String getAdKey(Context context) {
        String config = readConfig(context, "sourceid.dat");
        // Only the first line is used, trimmed. For example, " abc \nx" gives "abc", and a missing
        // file gives "".
        return config == null ? "" : config.split("\n")[0].trim();
    }

    public static String getDeviceId(Context context) {
        String deviceId = get(context, "device_id");
        // Generates a random UUID on first use and stores it, so later calls return the same id,
        // even across restarts, until the app data is cleared.
        if ("".equals(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            save(context, "device_id", deviceId);
        }
        return deviceId;
    }

    public static String getMac(Context context) {
        try {
            // Uses the application context for the wifi service. Any failure, such as a missing
            // service or a permission error, gives an empty string.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getToken(Context context) {
        return get(context, "token");
    }

    public static void saveToken(Context context, String token) {
        save(context, "token", token);
    }

    public static String getUsername(Context context) {
        return get(context, "username");
    }

    public static void saveUsername(Context context, String username) {
        save(context, "username", username);
    }

    /**
     * The channel adapters hash this pass code with the token to sign order requests.
     */
    public static String getPassCode(Context context) {
        return get(context, "pass_code");
    }

    public static void savePassCode(Context context, String passCode) {
        save(context, "pass_code", passCode);
    }

    /**
     * MD5, 32位小写
     */
    public static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashes the UTF-8 bytes and writes each byte, masked to 0..255, as two lowercase hex
            // digits, so byte -1 becomes "ff" and the result has 32 characters. Any exception,
            // including one from null text, returns "".
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 金额为0时先请玩家输入金额: onSuccess 的 "money" 为金额，取消时 onFailture
     */
    public static void requestMoney(Context context, final EEFN_Listener listener) {
        final EditText input = new EditText(context);
        // TYPE_CLASS_NUMBER limits the keyboard to digits, but empty or too-large input still has
        // to be caught when parsing below.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(context).setTitle("请输入充值金额").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Bundle bundle = new Bundle();
                            // For example, "30" gives money 30, while "" or "99999999999" throws
                            // NumberFormatException and reports code 203.
                            bundle.putInt("money", Integer.parseInt(input.getText().toString().trim()));
                            listener.onSuccess(bundle);
                        } catch (NumberFormatException e) {
                            listener.onFailture(203, "金额错误");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports 205. setCancelable(false) blocks closing by the back key
                        // or an outside touch, so the dialog closes only through one of the two
                        // buttons, each of which calls the listener once.
                        listener.onFailture(205, "取消支付");
                    }
                }).setCancelable(false).show();
    }
}
