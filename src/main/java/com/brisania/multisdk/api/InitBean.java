/*
 * Channel configuration read from JSON text with Gson. When the JSON leaves out the app id or app
 * key, the values passed by the caller are used instead.
 */
package com.brisania.multisdk.api;

import android.content.Context;

import com.google.gson.Gson;

/**
 * 渠道配置(assets/multiconfig)
 */
public class InitBean {
    private int usesdk;
    private int debug;
    private int isFixed;
    private String appid;
    private String appkey;
    private String fgAppid;
    private String fgAdKey;
    private String gameName;
    private String merchantId;
    private String serverSeqNum;

    /**
     * 由配置文本生成，没有配置时返回null
     */
    public static InitBean inflactBean(Context context, String config, String appid, String appkey) {
        // Null, empty or whitespace-only text returns null before Gson runs, so callers must
        // handle a missing config.
        if (config == null || config.trim().length() == 0) {
            return null;
        }
        // Gson fills the private fields by name. Keys missing from the JSON leave the int fields
        // at 0 and the String fields null.
        InitBean bean = new Gson().fromJson(config, InitBean.class);
        // Only null is replaced, so an empty appid in the config is kept. For example,
        // {"usesdk":4} with arguments "a" and "k" gives appid "a" and appkey "k".
        if (bean.appid == null) {
            bean.appid = appid;
        }
        if (bean.appkey == null) {
            bean.appkey = appkey;
        }
        return bean;
    }

    public int getUsesdk() {
        return usesdk;
    }

    public void setUsesdk(int usesdk) {
        this.usesdk = usesdk;
    }

    public int getDebug() {
        return debug;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getFgAppid() {
        return fgAppid;
    }

    public String getFgAdKey() {
        return fgAdKey;
    }

    public String getGameName() {
        return gameName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getServerSeqNum() {
        return serverSeqNum;
    }
}
