/*
 * Guides the user to turn on the phone's hotspot under an SSID derived from the device id, then
 * moves on to ToolsHotPotConfigActivity. onCreateBody reads the Wi-Fi details from the intent and
 * derives apSsid. It either shows a dialog that closes the screen when no SSID results, or shows
 * the SSID and copies it to the clipboard. The next button opens tethering settings and sets
 * hasOpenedSettings. onResume then checks whether the hotspot is on with apSsid, and continues,
 * warns or asks.
 */
package com.videogo.add.hotpot;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.add.apconfig.WiFiUtil;
import com.videogo.add.util.PBKDF2Util;
import com.videogo.common.ActivityStack;
import com.videogo.main.RootActivity;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToolsHotPotGuidActivity extends RootActivity {
    /**
     * Set once in the static block, before any onCreate builds its join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    @BindView(R2.id.image)
    public ImageView mImage;
    @BindView(R2.id.ssid)
    public TextView mSsidTv;
    /**
     * This field and the four below are read from the intent in initData and forwarded to
     * ToolsHotPotConfigActivity; deviceId also seeds apSsid.
     */
    public String deviceId;
    public String verifyCode;
    public String wifiSsid;
    public String wifiPwd;
    public String wifiMac;
    /**
     * Hotspot SSID the user must set; when null or empty, onResume does nothing.
     */
    public String apSsid;
    public final static String TAG = ToolsHotPotGuidActivity.class.getName();

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ToolsHotPotGuidActivity.java", ToolsHotPotGuidActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.hotpot.ToolsHotPotGuidActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 83);
    }

    /**
     * Each value goes into a string extra under the key initData reads back; null values are
     * allowed.
     */
    public static void lunch(Activity activity, String deviceId,
                             String verifyCode, String wifiSsid,
                             String wifiPwd, String wifiMac) {
        Intent intent = new Intent(activity, ToolsHotPotGuidActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        intent.putExtra("com.videogo.EXTRA_WIFI_SSID", wifiSsid);
        intent.putExtra("com.videogo.EXTRA_WIFI_PWD", wifiPwd);
        intent.putExtra("com.videogo.EXTRA_WIFI_MAC", wifiMac);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ToolsHotPotGuidActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run by the interceptor through the closure
    public static final void onCreateBody(ToolsHotPotGuidActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(ToolsHotPotGuidActivity.class.getName(), activity);
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.tools_hot_pot_guid_activity);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        activity.apSsid = activity.generateApSsid();
        // When no SSID can be made, the dialog's button finishes the screen and initUI is skipped,
        // so the image and SSID text stay unset.
        if(TextUtils.isEmpty(activity.apSsid)) {
            new EZDialog.Builder(activity).setMessage(R.string.tools_hot_pot_make_ssif_failed)
                    .setPositiveButton(R.string.i_know, new ToolsHotPotGuidActivity$1(activity)).create().show();
            return;
        }
        activity.initUI();
    }


    /**
     * Turns true only when next is tapped, so until then onResume never shows a dialog and moves
     * on only if the hotspot already matches.
     */
    public boolean hasOpenedSettings = false;

    @Override
    public void onResume() {
        super.onResume();
        // Covers the failed-generation case, where onCreateBody has already shown its closing
        // dialog.
        if (TextUtils.isEmpty(apSsid))
            return;
        // The current Wi-Fi SSID is only logged and plays no part in the decision.
        String curSSid = BaseUtil.getWifiSSID(this);
        LogUtil.debugLog(TAG, "curSSid:" + curSSid);
        // Continues only when the hotspot is on and its SSID equals apSsid exactly, case included;
        // a hotspot under another name falls to the branches below.
        if (WiFiUtil.isApEnabled() && apSsid.equals(WiFiUtil.getApSsid())) {
            ToolsHotPotConfigActivity.lunch(this, deviceId, verifyCode, wifiSsid, wifiPwd, apSsid, wifiMac);
        } else {
            if (hasOpenedSettings) {
                // Example: the user returns from settings with the hotspot off or renamed; a true
                // HotApOk() shows a tip and stays here, while false asks for confirmation and
                // continues on confirm.
                if (WiFiUtil.HotApOk()) {
                    new EZDialog.Builder(this)
                            .setMessage(R.string.tools_hot_pot_not_found_tip)
                            .setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
                                // No action, so the user stays on this screen.
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create().show();
                } else {
                    new EZDialog.Builder(ToolsHotPotGuidActivity.this).setMessage(R.string.tools_hot_pot_confirm).setPositiveButton(
                            R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ToolsHotPotConfigActivity.lunch(ToolsHotPotGuidActivity.this, deviceId, verifyCode, wifiSsid, wifiPwd, apSsid, wifiMac);
                                }
                            }).setNegativeButton(R.string.cancel, null).create().show();
                }
            }
        }

    }


    /**
     * Missing extras leave these fields null; nothing is checked here.
     */
    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        verifyCode = getIntent().getStringExtra("com.videogo.EXTRA_VERIFY_CODE");
        wifiSsid = getIntent().getStringExtra("com.videogo.EXTRA_WIFI_SSID");
        wifiPwd = getIntent().getStringExtra("com.videogo.EXTRA_WIFI_PWD");
        wifiMac = getIntent().getStringExtra("com.videogo.EXTRA_WIFI_MAC");
    }

    public final void initTitleBar() {
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.tools_ssid_title);
        mTitleBar.addBackButton(new ToolsHotPotGuidActivity$2(this));
    }

    /**
     * Relies on initData having set deviceId, which onCreateBody calls first.
     */
    public final String generateApSsid() {
       return PBKDF2Util.getApSSid(deviceId);
    }

    public final void initUI() {
        Glide.with(this).asDrawable().load(R.drawable.guide_reconnect).into(mImage);
        mSsidTv.setText(apSsid);
        // Copied at once, so the SSID is ready to paste without tapping copy.
        copyToClipboard(apSsid);
    }

    @OnClick({R2.id.btnNext, R2.id.copy})
    public void onViewClicked(View view) {
        // Each branch records its statistics event before acting; other view ids do nothing.
        if (view.getId() == R.id.btnNext) {
            hasOpenedSettings = true;
            HikStat.onEvent(24095);
            try {
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setAction(Intent.ACTION_MAIN);
                // Tries the tethering screen by explicit component; if starting it throws, for
                // example when no such activity exists, general settings open instead.
                ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$TetherSettingsActivity");
                intent.setComponent(componentName);
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } else if (view.getId() == R.id.copy) {
            HikStat.onEvent(24094);
            copyToClipboard(apSsid);
            showToast(R.string.copy_success);
        }
    }

    @Override
    public void onBackPressed() {
        // The title bar's back button also ends here, so both back paths record this event.
        HikStat.onEvent(24093);
        super.onBackPressed();
    }

    public final void copyToClipboard(String content) {
        // Empty or null content copies nothing, so a failed SSID never reaches the clipboard.
        if(TextUtils.isEmpty(content))
            return;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        PrivacyMethod.setPrimaryClip(cm, ClipData.newPlainText("Label", content));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Lets throw rethrow(t) end the caller while checked exceptions pass through unchanged.
        throw (T) throwable;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, which super allows only from an
     * instance method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
