/*
 * Prepares query parameters for ApiService: each raw value becomes a string, and the logged-in
 * user is added already URL-encoded, because the service sends these values without encoding them
 * again.
 */
package com.lannoro.shoppingguide.net;

import android.content.Context;

import com.lannoro.shoppingguide.util.common.LoginStatusChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口参数：值经 URL 编码，登录后带上用户
 */
public class ApiParamUtil {

    /**
     * Every Java platform must support UTF-8, so the catch only wraps a checked exception; for
     * example collect/list becomes collect%2Flist.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf does not encode and turns a null value into the text null, so callers
            // encode their strings before passing them in.
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (LoginStatusChecker.isLoggedIn(context)) {
            result.put("user", encode(LoginStatusChecker.getUser(context)));
        }
        return result;
    }
}
