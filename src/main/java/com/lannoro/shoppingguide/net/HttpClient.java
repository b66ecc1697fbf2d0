/*
 * Builds an ApiService from Retrofit with Gson parsing and RxJava Observables; a system property
 * named by API_URL_SETTING, when set, replaces the caller's base URL.
 */
package com.lannoro.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求
 */
public class HttpClient {

    // 设置项：指向另一台服务器（如本机的接口服务），代替代码写的地址
    public static final String API_URL_SETTING = "shoppingguide.api.url";

    /**
     * Builds a new Retrofit on every call; the builder throws unless the chosen base URL ends in a
     * slash.
     */
    public static ApiService getApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_SETTING, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
