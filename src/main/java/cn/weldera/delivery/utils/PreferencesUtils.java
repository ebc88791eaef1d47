/*
 * Stores and reads strings in a private preferences file of its own. Writes use apply, so they
 * change memory at once and reach disk in the background.
 */
package cn.weldera.delivery.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain key/value texts kept in their own preferences file.
 */
public class PreferencesUtils {

    private static final String NAME = "preferences_utils";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }
}
