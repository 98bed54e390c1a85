/*
 * Shows a title bar and one text view describing the device's React Native bundle versions, sorted
 * by business name. Subclasses change the page by overriding getTitleRes and describe. onCreate
 * calls getTitleRes always and describe only when at least one version exists; an empty map shows
 * the none string instead.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.reactnative.R;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import java.util.Map;
import java.util.TreeMap;

/**
 * The version of each React Native business bundle kept on the device, by business name.
 */
public class RnBundleVersionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rn_bundle_activity);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getTitleRes());
        // The title bar's back button does the same as the system back key.
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Copying into a TreeMap puts describe's entries in ascending name order; the keys mall
        // and home are listed as home, then mall.
        Map<String, String> versions = new TreeMap<>(BundleManager.getAllBundleVersions());
        TextView textView = findViewById(R.id.rn_bundle_text);
        textView.setText(versions.isEmpty() ? getString(R.string.rn_bundle_none) : describe(versions));
    }

    public int getTitleRes() {
        return R.string.rn_bundle_version_title;
    }

    /** One line a bundle: its business name and version. */
    public CharSequence describe(Map<String, String> versions) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : versions.entrySet()) {
            sb.append(entry.getKey()).append("  ").append(entry.getValue()).append('\n');
        }
        return sb;
    }
}
