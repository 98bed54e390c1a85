/*
 * Activity that shows one web page. start puts the address into the intent, and onCreate reads it
 * back and loads it into a HIKWebView that fills the whole screen.
 */
package com.netease.nim.uikit.exclusive.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/** A web page opened from the customer-service chat (the service's home page). */
public class ImWebAct extends Activity {
    public static final String EXTRA_URL = "im_web_url";

    public HIKWebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ImWebAct.class).putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs the new-task flag, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty address closes the screen at once instead of showing a blank view.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new HIKWebView(this);
        setContentView(webView);
        webView.loadUrl(url);
    }
}
