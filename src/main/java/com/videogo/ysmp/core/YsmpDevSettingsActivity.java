/*
 * Builds a plain text view at creation, with one "name: version" line for each bundle that
 * BundleManager reports.
 */
package com.videogo.ysmp.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * The developer menu's settings page: lists the business bundles on the device and their versions.
 */
public class YsmpDevSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the lines by bundle name.
        for (Map.Entry<String, String> entry : new TreeMap<>(BundleManager.getAllBundleVersions()).entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        TextView view = new TextView(this);
        // 16 dp in pixels, e.g. 32 at density 2.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // A lone "-" shows when no bundle is on the device.
        view.setText(text.length() == 0 ? "-" : text.toString());
        setContentView(view);
    }
}
