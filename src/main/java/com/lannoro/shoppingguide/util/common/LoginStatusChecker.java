/*
 * Stores the signed-in user name in private SharedPreferences; an absent or empty name counts as
 * signed out.
 */
package com.lannoro.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态：登录页记录的用户
 */
public class LoginStatusChecker {

    private static final String PREFS = "user_login";
    private static final String KEY_USER = "user_name";

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getUser(context));
    }

    public static String getUser(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, "");
    }

    public static void setUser(Context context, String userName) {
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate getUser sees the new name; storing an empty name signs the user out.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER, userName).apply();
    }
}
