package com.videogo.restful;

import com.videogo.http.core.RetrofitFactory;

import okhttp3.OkHttpClient;

/**
 * HTTP clients for the files the app fetches outside the API (alarm pictures, thumbnails): one
 * that sends the user's session as the API calls do, one that sends nothing of the user.
 */
public class RestfulUtils {
    private static final RestfulUtils INSTANCE = new RestfulUtils();

    private OkHttpClient plainClient;

    public static RestfulUtils getInstance() {
        return INSTANCE;
    }

    /** withSession: the API's client, sending the session; else a client sending no session. */
    public synchronized OkHttpClient getHttpClient(boolean withSession) {
        if (withSession) {
            return RetrofitFactory.client();
        }
        if (plainClient == null) {
            plainClient = new OkHttpClient();
        }
        return plainClient;
    }
}
