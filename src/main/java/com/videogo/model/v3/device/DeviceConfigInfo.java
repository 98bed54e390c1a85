/*
 * Holds the add-flow configuration of a device type: network setup modes, router name and password
 * prefixes, integer and boolean support flags, and a list of key/value material entries. The
 * private find scans that list, and getDesc, getPicUrl, isHidden and getApMaker each build on it.
 * The static dealTextView and dealPicView take those results to Android views, falling back to a
 * given default text or drawable whenever the config, the key or its value is missing. Picture
 * values that are not absolute addresses are joined to devicePreUrl.
 */
package com.videogo.model.v3.device;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.device.YSDeviceCategory;

import org.parceler.Parcel;

import java.util.ArrayList;

import java.util.List;

@Parcel
public class DeviceConfigInfo {
    public String deviceCategory;
    public String devicePreUrl;
    /**
     * A new object starts with an empty list, so getNetConfigModes returns an empty list rather
     * than null until the field is replaced.
     */
    public List<String> netConfigModes = new ArrayList<>();
    /**
     * No default value, so the getter can return null.
     */
    public String[] qrCodeWifiModelsList;
    public String routerNamePre;
    public String routerPasswordPre;
    public int supportApMode;
    public int supportApModeScanWifi;
    public int supportDistributionNetworkBetweenDevice;
    public int supportDoorlockBeAssociatedOnline;
    public int supportJoinMesh;
    public int supportSetUpMesh;
    public int supportSmartChildDev;
    public int supportWifi;
    /** Null when the config does not say whether the device takes a network cable. */
    public Integer supportWired;
    public YSDeviceCategory ysDeviceCategory;
    public boolean isDepandable;
    public boolean isSupport5GWifi;
    public boolean isSupportApMode;
    public boolean isSupportLANLine;
    public boolean isSupportNewSoundWave;
    public boolean isSupportSoundTips;
    public List<DeviceBaseCofigVoListBean> deviceBaseCofigVoList;

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDevicePreUrl() {
        return devicePreUrl;
    }

    public List<String> getNetConfigModes() {
        return netConfigModes;
    }

    public String[] getQrCodeWifiModelsList() {
        return qrCodeWifiModelsList;
    }

    public String getRouterNamePre() {
        return routerNamePre;
    }

    public String getRouterPasswordPre() {
        return routerPasswordPre;
    }

    public int getSupportApModeScanWifi() {
        return supportApModeScanWifi;
    }

    public int getSupportApMode() {
        return supportApMode;
    }

    public int getSupportDistributionNetworkBetweenDevice() {
        return supportDistributionNetworkBetweenDevice;
    }

    public int getSupportDoorlockBeAssociatedOnline() {
        return supportDoorlockBeAssociatedOnline;
    }

    public int getSupportJoinMesh() {
        return supportJoinMesh;
    }

    public int getSupportSetUpMesh() {
        return supportSetUpMesh;
    }

    public int getSupportSmartChildDev() {
        return supportSmartChildDev;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public int getSupportWired() {
        // Maps "not stated" (null) to 0, so a caller must use containSupportWired to tell "not
        // stated" from an explicit 0. For example, null gives 0 here and false there, while 0
        // gives 0 here and true there.
        return supportWired == null ? 0 : supportWired;
    }

    public YSDeviceCategory getYsDeviceCategory() {
        return ysDeviceCategory;
    }

    public boolean isDepandable() {
        return isDepandable;
    }

    public boolean isSupport5GWifi() {
        return isSupport5GWifi;
    }

    public boolean isSupportApMode() {
        return isSupportApMode;
    }

    public boolean isSupportLANLine() {
        return isSupportLANLine;
    }

    public boolean isSupportNewSoundWave() {
        return isSupportNewSoundWave;
    }

    public boolean isSupportSoundTips() {
        return isSupportSoundTips;
    }

    /**
     * find reads this field on every call, so the lookups see a new list right away.
     */
    public void setDeviceBaseCofigVoList(List<DeviceBaseCofigVoListBean> deviceBaseCofigVoList) {
        this.deviceBaseCofigVoList = deviceBaseCofigVoList;
    }


    public List<DeviceBaseCofigVoListBean> getDeviceBaseCofigVoList() {
        return deviceBaseCofigVoList;
    }

    /** The text the config gives under key ("T.."), or null. */
    public String getDesc(String key) {
        DeviceBaseCofigVoListBean bean = find(key);
        return bean == null ? null : bean.getValue();
    }

    /** The address of the picture the config gives under key ("P.."), or null; a relative path is joined to devicePreUrl. */
    public String getPicUrl(String key) {
        DeviceBaseCofigVoListBean bean = find(key);
        // A missing entry and an empty value both give null, which lets dealPicView fall back to
        // its default drawable.
        if (bean == null || TextUtils.isEmpty(bean.getValue())) {
            return null;
        }
        String value = bean.getValue();
        // Absolute http or https values come back unchanged, and so does every value when there is
        // no prefix to join.
        if (value.startsWith("http://") || value.startsWith("https://") || TextUtils.isEmpty(devicePreUrl)) {
            return value;
        }
        // Puts exactly one slash between prefix and value when neither supplies it. For example,
        // prefix "pre" with value "a.png" gives "pre/a.png", and prefix "pre/" with value "a.png"
        // also gives "pre/a.png".
        return devicePreUrl.endsWith("/") || value.startsWith("/") ? devicePreUrl + value : devicePreUrl + "/" + value;
    }

    /** Whether the config leaves out the element of key (a tip, a picture). */
    public boolean isHidden(String key) {
        DeviceBaseCofigVoListBean bean = find(key);
        // A key with no entry counts as shown (false).
        return bean != null && bean.isHidden();
    }

    /** Whether the config states if the device takes a network cable (supportWired given). */
    public boolean containSupportWired() {
        return supportWired != null;
    }

    private DeviceBaseCofigVoListBean find(String key) {
        // A null list or null key finds nothing, so every public lookup then yields its "absent"
        // result.
        if (deviceBaseCofigVoList == null || key == null) {
            return null;
        }
        // Linear scan that skips null entries; when a key appears twice, the first entry wins.
        for (DeviceBaseCofigVoListBean bean : deviceBaseCofigVoList) {
            if (bean != null && key.equals(bean.getKey())) {
                return bean;
            }
        }
        return null;
    }

    /** The first key when the config has material under it, else the second. */
    public static String getApMaker(DeviceConfigInfo info, String key, String fallbackKey) {
        // Tests only that an entry exists: a key whose value is empty is still returned. A null
        // info always gives fallbackKey.
        if (info != null && (info.find(key) != null)) {
            return key;
        }
        return fallbackKey;
    }

    public static void dealTextView(DeviceConfigInfo info, TextView view, String key, String defaultText) {
        // Plain text, and the view is made visible.
        dealTextView(info, view, key, defaultText, false, true);
    }

    /**
     * Same as the full form with show true.
     */
    public static void dealTextView(DeviceConfigInfo info, TextView view, String key, String defaultText, boolean html) {
        dealTextView(info, view, key, defaultText, html, true);
    }

    /**
     * Shows the config's text under key, else defaultText. With html the text is read as HTML and its
     * links can be followed; with show the view is made visible.
     */
    public static void dealTextView(DeviceConfigInfo info, TextView view, String key, String defaultText, boolean html, boolean show) {
        // A null view is ignored silently, so callers can pass views that a layout may not
        // contain.
        if (view == null) {
            return;
        }
        String desc = info == null ? null : info.getDesc(key);
        // A null or empty config text falls back to defaultText; if that is null too, the view's
        // text is set to null.
        String text = TextUtils.isEmpty(desc) ? defaultText : desc;
        // The null check keeps Html.fromHtml from being given null. Setting LinkMovementMethod is
        // what lets taps on links in the HTML open them.
        if (html && text != null) {
            view.setText(Html.fromHtml(text));
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            view.setText(text);
        }
        // With show false the visibility is left as it was; this method never hides the view.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the config's picture under key, else the drawable defaultRes (also while the picture loads). */
    public static void dealPicView(DeviceConfigInfo info, ImageView view, String key, int defaultRes, Context context) {
        if (view == null) {
            return;
        }
        String url = info == null ? null : info.getPicUrl(key);
        // With no address, the resource is set directly and Glide is not involved.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
        } else {
            // The same defaultRes serves as placeholder while loading and as the error image, so a
            // failed load shows the default picture.
            Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(view);
        }
    }
}
