package cn.weldera.delivery.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;

/**
 * The user's state: the logged-in account and the identity check state ("ok" once sent).
 */
public class PreferencesUtil {

    private static final String NAME = "user";
    private static final String ACCOUNT = "account";
    private static final String IDENTITY_STATE = "index";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the account as logged in.
     */
    public static void setAccount(Context context, String account) {
        sp(context).edit().putString(ACCOUNT, account).apply();
    }

    public static void setIdentityState(Context context, String state) {
        sp(context).edit().putString(IDENTITY_STATE, state).apply();
    }

    /**
     * Never null: "" until an identity check is sent.
     */
    public static String getIdentityState(Context context) {
        return sp(context).getString(IDENTITY_STATE, "");
    }

    public static void logout(Context context) {
        sp(context).edit().remove(ACCOUNT).apply();
    }

    /**
     * Frees Glide's memory cache; call on the UI thread.
     */
    public static void clearImageMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
