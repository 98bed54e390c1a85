/*
 * Static helpers for Wi-Fi setup. They choose a language tag and build a device hotspot's name and
 * password from config prefixes, the serial number or the model. They store Wi-Fi passwords in
 * LocalInfo under SSID keys or prefixed serial keys, check location and Wi-Fi state, and ask the
 * user for a verification code. Raw SSID bytes are decoded with either the default charset or GBK,
 * whichever gives the shorter text.
 */
package com.videogo.add;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videogo.add.util.ConfigUtil;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LocalInfo;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.nio.charset.Charset;
import java.util.Locale;

public class WifiConfigUtil {
    // 设备默认域名
    public static final String DEV_DOMAIN = "device.vendor.example";

    public static String getLanguage() {
        String language;
        // The package com.videogo always gets zh_CN. Other packages build language plus an
        // optional country, e.g. en with US gives en_US, and a locale with no country gives just
        // en.
        if ("com.videogo".equals(LocalInfo.getInstance().getContext().getPackageName())) {
            language = "zh_CN";
        } else {
            Locale locale = LocalInfo.getInstance().getContext().getResources().getConfiguration().locale;
            StringBuilder languageBuilder = new StringBuilder();
            languageBuilder.append(locale.getLanguage());
            if (!TextUtils.isEmpty(locale.getCountry())) {
                languageBuilder.append("_").append(locale.getCountry());
            }
            language = languageBuilder.toString();
        }
        return language;
    }

    public static String getWifiNamePrefix(DeviceConfigInfo deviceConfigInfo) {
        // When isHcAPconfig is true, the fixed HAP_ prefix wins. Otherwise a null config or an
        // empty router prefix falls back to VENDOR_, and a router prefix such as ABC gives ABC_.
        if (ConfigUtil.isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5, null, deviceConfigInfo)) {
            return "HAP_";
        }
        return (deviceConfigInfo == null || TextUtils.isEmpty(deviceConfigInfo.getRouterNamePre())) ? "VENDOR_"
                : deviceConfigInfo.getRouterNamePre() + "_";
    }

    /**
     * Same choice as the name prefix, except that the isHcAPconfig case gives AP with no
     * underscore.
     */
    public static String getWifiPasswordPrefix(DeviceConfigInfo deviceConfigInfo) {
        if (ConfigUtil.isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5, null, deviceConfigInfo)) {
            return "AP";
        }
        return (deviceConfigInfo == null || TextUtils.isEmpty(deviceConfigInfo.getRouterPasswordPre())) ? "VENDOR_"
                : deviceConfigInfo.getRouterPasswordPre() + "_";
    }

    /**
     * Nothing is saved if either value is empty; both are trimmed, so the key matches the trimmed
     * lookup in getWifiPassword.
     */
    public static void saveWifiPassword(String ssid, String password) {
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(password)) {
            LocalInfo.getInstance().setWifiPassword(ssid.trim(), password.trim());
        }
    }

    public static String getWifiPassword(String ssid) {
        // An empty SSID returns an empty string without reading LocalInfo.
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        return LocalInfo.getInstance().getWifiPassword(ssid.trim());
    }


    public static String getWifiPwd(DeviceConfigInfo deviceConfigInfo, String deviceSerialNo, String deivceValidateCode) {
            // For entry 6, the password is the upper-cased serial without its first character,
            // e.g. d12345 gives 12345. Otherwise it is the prefix plus the validate code, or just
            // the prefix when the code is empty.
            if (AddStaticPrama.entry == 6) {
                return deviceSerialNo.toUpperCase().substring(1);
            } else {
                return new StringBuilder()
                        .append(getWifiPasswordPrefix(deviceConfigInfo))
                        .append(TextUtils.isEmpty(deivceValidateCode) ? "" : deivceValidateCode).toString();
            }

    }

    public static String getDeviceWifiName(DeviceConfigInfo deviceConfigInfo, String deviceSerialNo, String deviceModel) {
        // For entry 6, the hotspot is named after the model; otherwise after the upper-cased
        // serial, e.g. prefix VENDOR_ and serial abc1 give VENDOR_ABC1.
        if (AddStaticPrama.entry == 6) {
            return getWifiNamePrefix(deviceConfigInfo) + deviceModel;
        } else {
            return getWifiNamePrefix(deviceConfigInfo) + deviceSerialNo.toUpperCase();
        }
    }

    public static String getRealConfigWifiPassword(String serialno) {
        if (TextUtils.isEmpty(serialno)) {
            return "";
        }
        // This uses the same store as SSID passwords and is kept apart from them by the
        // realconfig_ key prefix.
        return LocalInfo.getInstance().getWifiPassword("realconfig_" + serialno.trim());
    }

    public static void saveRealConfigWifiPassword(String serialno, String password) {
        if (TextUtils.isEmpty(serialno)) {
            return;
        }
        // password is trimmed without a check, so callers must pass a non-null value.
        LocalInfo.getInstance().setWifiPassword("realconfig_" + serialno.trim(), password.trim());
    }


    public static String getLastRealConfigWifiPassword(String serialno) {
        if (TextUtils.isEmpty(serialno)) {
            return "";
        }
        // last_real_ keys hold a value separate from the realconfig_ entry for the same serial.
        return LocalInfo.getInstance().getWifiPassword("last_real_" + serialno.trim());
    }

    public static void saveLastRealConfigWifiPassword(String serialno, String password) {
        if (TextUtils.isEmpty(serialno)) {
            return;
        }
        LocalInfo.getInstance().setWifiPassword("last_real_" + serialno.trim(), password.trim());
    }

    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        boolean isEnabled;
        // KitKat and later read LOCATION_MODE; if the setting is missing, mode stays 0, which
        // equals LOCATION_MODE_OFF and so counts as off. Older versions count any non-empty list
        // of allowed providers as on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = PrivacyMethod.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            isEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders =PrivacyMethod.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isEnabled = !TextUtils.isEmpty(locationProviders);
        }
        return isEnabled;
    }

    public static final void jumpSystemOpenLocationPermission(Context context) {
    }

    /**
     * The broadcast goes to the Settings widget provider; if sending fails, the exception is
     * printed, not thrown.
     */
    public static final void openGPS(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
        intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
        intent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, intent, 0).send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network counts as not Wi-Fi.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Nothing is shown if the activity is finishing. Input is limited to 16 characters, and both
     * buttons report to the listener, which may be null. The soft keyboard is requested right
     * after the dialog is shown.
     */
    public static void showInputVeryfyCodeDialog(Activity activity, VerifyCodeListener listener, boolean isInputVerifyCode) {
        if (activity.isFinishing()) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.password_error_layout, null);
        final SingleEditText editText = (SingleEditText) view.findViewById(R.id.new_password);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        view.findViewById(R.id.message2).setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.message1);
        textView.setText(R.string.ap_veryfycode_tip);
        final EZDialog ezDialog = new EZDialog.Builder(activity).setView(view)
                .setTitle(R.string.camera_detail_verifycode_error_title)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              if (listener != null) {
                                  listener.onCancel();
                              }
                          }
                      }
                ).setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is read when Confirm is pressed and is passed on
                                // without checks, so it may be empty.
                                final String verifyCode = editText.getText().toString();
                                if (listener != null) {
                                    listener.onConfirm(verifyCode);
                                }
                            }
                        }
                ).create();
        ezDialog.show();
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface VerifyCodeListener {
        void onConfirm(String verifyCode);

        void onCancel();
    }

    @NonNull
    public static String getUnKownCharsetString(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        // The bytes are decoded once with the platform default charset and once as GBK. The
        // shorter trimmed result is kept, and the default wins a tie; for example, if the GBK
        // reading has fewer characters, the GBK string is returned.
        final String utf8Ssid = new String(bytes).trim();
        final String gbkSsid = new String(bytes, Charset.forName("gbk")).trim();
        return gbkSsid.length() >= utf8Ssid.length() ? utf8Ssid : gbkSsid;
    }

}
