package com.lannoro.shoppingguide;

import com.lannoro.shoppingguide.net.HttpClient;

import apiserver.ApiServer;

/** Starts the stub API server once on a free port and points the app's setting at it. */
public class TestServer {

    private static ApiServer server;

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new ApiServer(0);
        }
        System.setProperty(HttpClient.API_URL_SETTING, server.url());
        return server.url();
    }
}
