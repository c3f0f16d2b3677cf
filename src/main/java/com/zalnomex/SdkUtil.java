/*
 * Static helpers that look up a resource by name, return a URL's query parameters as a Bundle, and
 * read the APPSECRET meta-data value through SdkPrefs.
 */
package com.zalnomex;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.brisania.multisdk.api.SdkPrefs;

public class SdkUtil {

    public static int getResourceId(String name, String type, String packageName, Context context) {
        // getIdentifier returns 0 when no resource matches.
        return context.getResources().getIdentifier(name, type, packageName);
    }

    /**
     * url 的参数
     */
    public static Bundle parseUrl(String url) {
        Bundle bundle = new Bundle();
        Uri uri = Uri.parse(url);
        // A URL without a query gives an empty Bundle. Each name maps to its first decoded value,
        // so a repeated name keeps only its first value.
        if (uri.getEncodedQuery() != null) {
            for (String name : uri.getQueryParameterNames()) {
                bundle.putString(name, uri.getQueryParameter(name));
            }
        }
        return bundle;
    }

    /**
     * meta-data APPSECRET
     */
    public static String getAppSecret(Context context) {
        return SdkPrefs.metaData(context, "APPSECRET");
    }
}
