package cn.weldera.delivery.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide texts by key. MyApplication opens the store once with init.
 */
public class MMkvUtils {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("mmkv_data", Context.MODE_PRIVATE);
    }

    public static void setData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under the key.
     */
    public static String getDataString(String key) {
        return sp.getString(key, "");
    }
}
