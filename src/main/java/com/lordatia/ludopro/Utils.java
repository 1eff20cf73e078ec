package com.lordatia.ludopro;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.adjust.sdk.Adjust;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Helpers over the default SharedPreferences used by both screens, plus device lookups that return
 * a fallback instead of throwing.
 */
public class Utils {
    public static String Apptoken = "YOUR_ADJUST_APP_TOKEN";
    public static String path = "https://content-host.example";
    public static String scheme = "ludomania";
    public static String vertical = "ludogame.html";

    public static void saveData(Context context, String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes synchronously, so a read right after sees the value. It blocks the
        // calling thread.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getData(Context context, String key, String def) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, def);
    }

    /**
     * Keeps the part before the first underscore, e.g. "en_US" gives "en". Falls back to "en" on
     * failure.
     */
    public static String getLanguageCode() {
        String lang = "en";
        try {
            Locale locale = Locale.getDefault();
            String[] localeParts = locale.toString().split("_");
            lang = localeParts[0];

        } catch (Exception e) {

        }
        return lang;
    }

    /**
     * Form-encodes a query value, e.g. "a b&c" gives "a+b%26c". Returns "" on failure.
     */
    public static String encodeUrl(String url) {
        String myurl = "";
        try {
            myurl = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {

        }
        return myurl;
    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    /**
     * Stores Adjust's adid under "adjid", as "" while Adjust has none yet.
     */
    public static void getAdjustId(Context context) {
        try {
            String adjid = Adjust.getAdid();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (adjid == null) {
                adjid = "";
            }
            sharedPreferences.edit().putString("adjid", adjid).commit();

        } catch (Exception ignored) {

        }
    }
}
