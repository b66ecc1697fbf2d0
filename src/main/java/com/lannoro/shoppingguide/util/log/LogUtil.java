/*
 * Sends debug and error messages to Logcat under one shared tag, so all of the app's logs can be
 * filtered together.
 */
package com.lannoro.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
