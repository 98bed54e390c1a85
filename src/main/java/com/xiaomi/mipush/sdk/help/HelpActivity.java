/*
 * Activity that passes itself and its launching intent to n.a with a null third argument, then
 * finishes within onCreate.
 */
package com.xiaomi.mipush.sdk.help;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.mipush.sdk.n;

public class HelpActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n.a(this, getIntent(), null);
        finish();
    }
}
