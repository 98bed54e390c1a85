/*
 * Shows a mini program's about screen with its icon, version, description and name. All of these
 * come from a MiniAppInfo passed as a serializable intent extra. Callers build the intent with
 * newIntent. onCreate reads the extra before inflating the layout, and initViews then fills the
 * views from it.
 */
package com.videogo.ysmp.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.videogo.ysmp.R;
import com.videogo.ysmp.data.model.MiniAppInfo;

public class YsmpAboutActivity extends AppCompatActivity {

    public static final String INTENT_KEY_DATA = "INTENT_KEY_DATA";

    public static Intent newIntent(Context context, MiniAppInfo appInfo) {
        Intent intent = new Intent(context, YsmpAboutActivity.class);
        intent.putExtra(INTENT_KEY_DATA, appInfo);
        return intent;
    }

    public MiniAppInfo appInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode();
        // The extra is expected under the key that newIntent uses. Without it, appInfo is null and
        // initViews throws on its first field access.
        appInfo = (MiniAppInfo) getIntent().getSerializableExtra(INTENT_KEY_DATA);
        setContentView(R.layout.ysmp_about_activity);
        initViews();
    }

    public final void initViews() {
        ImageView ivAppIcon = findViewById(R.id.ivAppIcon);
        // Glide loads the icon from appInfo.pic asynchronously, and the request is bound to this
        // activity's lifecycle.
        Glide.with(this).load(appInfo.pic).into(ivAppIcon);
        TextView tvAppVersionInfo = findViewById(R.id.tvAppVersion);
        tvAppVersionInfo.setText(appInfo.version);
        TextView tvAppDescription = findViewById(R.id.tvAppDescription);
        tvAppDescription.setText(appInfo.desc);
        TextView tvAppName = findViewById(R.id.tvAppName);
        tvAppName.setText(appInfo.name);
    }

    /**
     * The single View parameter matches the signature Android requires for an onClick handler
     * declared in a layout.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }
    /**
     * On API 23 and above, the content is laid out under a transparent status bar and the status
     * bar icons are switched to their dark variant. Returns true when this was applied and false
     * on older versions, where nothing changes.
     */
    public boolean setStatusBarLightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return true;
        }
        return false;
    }
}
