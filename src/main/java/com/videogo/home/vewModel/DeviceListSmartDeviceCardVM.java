/*
 * Drives one card in the home device list for a device resource that may run as a mini program. It
 * exposes bindable colours, texts, icons and flags to the layout. setResourceInfo is the entry
 * point: it attaches the device, switches to offline styling when the device status is not 1, and
 * asynchronously fetches the card configuration JSON. On success, refreshData parses that JSON to
 * fill the status text, icon and action button. State is shared across these steps through fields
 * such as configJson, offlineMode and overrideStatusColor, so refreshData only works after a
 * successful fetch has stored configJson.
 */
package com.videogo.home.vewModel;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.Bindable;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;
import com.videogo.homepage.BR;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.FeatureModel;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.data.http.Callback;

import org.json.JSONObject;

/**
 * 小程序设备卡片
 */
public class DeviceListSmartDeviceCardVM extends HomePageViewModel {
    public boolean loading;
    public boolean hasActionBtn;
    public String deviceIconLink;
    public String actionBtnIconLink;
    public boolean cardConfigDataReady;
    public boolean miniprogram;
    public String smartDeviceName;
    public String statusInfo;
    public int switchTint;
    public int bgViewVisibility;
    public int cardNameColor;
    public int cardStatusColor;
    public int warningVisibility;
    /**
     * Set only through setResourceInfo, which also derives deviceInfo and miniprogram from it.
     */
    public AiResourceInfo resourceInfo;
    @Bindable
    public AiGatherInfo aiGatherInfo;
    public String configJson;
    public String statusFeatureKey; // 状态展示特征的标识（id）
    public String statusPrefix; // 特征值内容前缀
    public String statusSuffix; // 特征值内容后缀
    public JSONObject statusValueMap; // 特征值内容映射
    public String btnFeatureId; //触发功能的特征id
    @Bindable
    public boolean offlineMode; // 设备不在线时，只展示图标与设备名
    @Bindable
    public DeviceInfo deviceInfo;
    public FeatureModel.FeatureItem btnFeatureItem;
    public JSONObject btnValueMap;
    /**
     * When the button config has a writeOnly entry, its value replaces the feature's live value
     * for the switch state; once assigned it is kept on later refreshes even if the entry is no
     * longer present.
     */
    public Object writeOnlyValue;
    /**
     * When non-null, setCardStatusColor ignores its argument and applies this value, so a
     * highlighted status survives later calls such as setSwitchOn or enterOfflineMode.
     */
    public Integer overrideStatusColor;

    /**
     * Defaults describe the online, switched-off look: background and warning hidden, and a switch
     * tint whose alpha byte is zero, so it is fully transparent until setSwitchOn or
     * enterOfflineMode sets a visible tint.
     */
    public DeviceListSmartDeviceCardVM() {
        this.cardNameColor = Color.parseColor("#2C2C2C");
        this.cardStatusColor = Color.parseColor("#999999");
        this.bgViewVisibility = View.GONE;
        this.switchTint = Color.parseColor("#00FFFFFF");
        this.warningVisibility = View.GONE;
    }

    public AiResourceInfo getAiResourceInfo() {
        return this.resourceInfo;
    }

    public JSONObject getBtnValueMap() {
        return this.btnValueMap;
    }

    /**
     * Returns btnFeatureItem, which stays null until refreshData has processed a button config.
     */
    public FeatureModel.FeatureItem getBtnFeatureItemDto() {
        return this.btnFeatureItem;
    }

    @Bindable
    public int getWarningVisibility() {
        return warningVisibility;
    }

    public void setWarningVisibility(int warningVisibility) {
        this.warningVisibility = warningVisibility;
        notifyPropertyChanged(BR.warningVisibility);
    }

    @Bindable
    public int getBgViewVisibility() {
        return bgViewVisibility;
    }

    public void setBgViewVisibility(int bgViewVisibility) {
        this.bgViewVisibility = bgViewVisibility;
        notifyPropertyChanged(BR.bgViewVisibility);
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    @Bindable
    public int getSwitchTint() {
        return switchTint;
    }

    public void setSwitchTint(int switchTint) {
        this.switchTint = switchTint;
        notifyPropertyChanged(BR.switchTint);
    }

    @Bindable
    public int getCardNameColor() {
        return cardNameColor;
    }

    public void setCardNameColor(int cardNameColor) {
        this.cardNameColor = cardNameColor;
        notifyPropertyChanged(BR.cardNameColor);
    }

    @Bindable
    public int getCardStatusColor() {
        return cardStatusColor;
    }

    /**
     * Example: with overrideStatusColor holding the red value, setSwitchOn(true) passes white but
     * the card stays red; once refreshData resets the override to null, the passed colour applies
     * again.
     */
    public void setCardStatusColor(int cardStatusColor) {
        if (overrideStatusColor != null) {
            this.cardStatusColor = overrideStatusColor;
        } else {
            this.cardStatusColor = cardStatusColor;
        }
        notifyPropertyChanged(BR.cardStatusColor);
    }

    @Bindable
    public String getActionBtnIconLink() {
        return actionBtnIconLink;
    }

    public void setActionBtnIconLink(String actionBtnIconLink) {
        this.actionBtnIconLink = actionBtnIconLink;
        notifyPropertyChanged(BR.actionBtnIconLink);
    }

    @Bindable
    public String getDeviceIconLink() {
        return deviceIconLink;
    }

    public void setDeviceIconLink(String deviceIconLink) {
        this.deviceIconLink = deviceIconLink;
        notifyPropertyChanged(BR.deviceIconLink);
    }

    /**
     * miniprogram has no notifying setter; it is written only in setResourceInfo, before any
     * config request.
     */
    @Bindable
    public boolean isMiniprogram() {
        return miniprogram;
    }

    @Bindable
    public String getSmartDeviceName() {
        return smartDeviceName;
    }

    public void setSmartDeviceName(String smartDeviceName) {
        this.smartDeviceName = smartDeviceName;
        notifyPropertyChanged(BR.smartDeviceName);
    }

    @Bindable
    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
        notifyPropertyChanged(BR.statusInfo);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public boolean isHasActionBtn() {
        return hasActionBtn;
    }

    public void setHasActionBtn(boolean hasActionBtn) {
        this.hasActionBtn = hasActionBtn;
        notifyPropertyChanged(BR.hasActionBtn);
    }

    @Bindable
    public boolean isCardConfigDataReady() {
        return cardConfigDataReady;
    }

    public void setCardConfigDataReady(boolean cardConfigDataReady) {
        this.cardConfigDataReady = cardConfigDataReady;
        notifyPropertyChanged(BR.cardConfigDataReady);
    }

    /**
     * resourceInfo must be non-null because its DeviceInfo is read at once. A null DeviceInfo or a
     * non-mini-program device gets no config request, so it keeps the default styling and
     * cardConfigDataReady stays false.
     */
    public void setResourceInfo(AiResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
        this.deviceInfo = resourceInfo.getDeviceInfo();
        this.miniprogram = this.deviceInfo != null && this.deviceInfo.isMP();
        if (this.miniprogram) {
            // Any status other than 1 counts as offline; offlineMode is set before the request, so
            // the later refreshData skips the status and button sections.
            if (this.deviceInfo.getStatus() != 1) {
                // 不在线
                enterOfflineMode();
            }

            // The config is requested by device type and version with the "EIB" key. The callbacks
            // run later, so the fields refreshData reads must already be set above; on failure
            // nothing changes.
            Ysmp.getConfig(this.deviceInfo.getDeviceType(), this.deviceInfo.getVersion(), "EIB", new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    // The ready flag is raised before configJson is stored and parsed, so a
                    // binding reacting to it can see the card before refreshData fills the texts.
                    setCardConfigDataReady(true);
                    configJson = response;
                    refreshData();
                }

                @Override
                public void onFail(String errorMessage) {

                }
            });
        }


    }

    /**
     * Applies greyed styling, the warning mark and the offline status text. offlineMode is
     * assigned without notifyPropertyChanged, so only the setters below update bound views.
     */
    public final void enterOfflineMode() {
        this.offlineMode = true;
        setHasActionBtn(false);
        setCardNameColor(0xff999999);
        setCardStatusColor(0xff999999);
        setSwitchTint(0xffd2d2d2);
        setWarningVisibility(View.VISIBLE);
        setStatusInfo("离线");
    }

    /**
     * Reads the entry for this resource's identifier and its cardConfig, passing the resource's
     * local index with each feature id to look up the feature on the device. Any missing required
     * key or type mismatch throws, and the catch then skips every remaining step. For example, a
     * bad status block also leaves the icon and button untouched.
     */
    public void refreshData() {
        try {
            JSONObject jsonObj = new JSONObject(configJson);
            String lightFeatureId = resourceInfo.getLocalIndex();
            JSONObject cardConfig = jsonObj.getJSONObject(resourceInfo.getResourceIdentifier()).getJSONObject("cardConfig");

            // 状态展示
            JSONObject statusConfig = cardConfig.getJSONObject("status");
            // Status is shown only when the device is online and the config names a feature id.
            if (offlineMode || statusConfig.isNull("id")) {

            } else {
                // The highlight is cleared on each pass, before the grey reset, so it stays only
                // while the current value maps to an entry with "red" true.
                overrideStatusColor = null;
                setCardStatusColor(0xff999999);
                statusFeatureKey = statusConfig.getString("id");
                FeatureModel.FeatureItem statusFeatureItem = deviceInfo.getFeature(statusFeatureKey, lightFeatureId);
                statusPrefix = statusConfig.isNull("prefix") ? "" : statusConfig.getString("prefix");
                statusSuffix = statusConfig.isNull("suffix") ? "" : statusConfig.getString("suffix");
                statusValueMap = statusConfig.getJSONObject("valueData");
                // Example: with valueData {"1":{"name":"Open","red":true}} and a feature value of
                // 1, the key "1" matches, the text becomes "Open" and the colour is overridden.
                // With value 23, prefix "Temp ", suffix "°C" and no "23" entry, the text is "Temp
                // 23°C".
                String valueKey = String.valueOf(statusFeatureItem.getDataValue());
                if (null == statusValueMap || statusValueMap.isNull(valueKey)) {
                    setStatusInfo(statusPrefix + valueKey + statusSuffix);
                } else {
                    setStatusInfo(statusValueMap.getJSONObject(valueKey).getString("name"));
                    // getBoolean requires a "red" key in every matched entry; without it the
                    // exception ends refreshData after the name has already been shown.
                    if (statusValueMap.getJSONObject(valueKey).getBoolean("red")) {
                        overrideStatusColor = new Integer(0xffbd2228);
                        setCardStatusColor(overrideStatusColor);
                    }
                }
            }

            // 图标
            if (!cardConfig.isNull("icon")) {
                // The icon is applied even in offline mode, since this step sits outside the
                // offlineMode checks.
                setDeviceIconLink(cardConfig.getString("icon"));
            }

            // 触发动作
            if (offlineMode || cardConfig.isNull("btn")) {

            } else {
                JSONObject btnConfig = cardConfig.getJSONObject("btn");
                if (!btnConfig.isNull("writeOnly")) {
                    writeOnlyValue = btnConfig.get("writeOnly");
                }
                btnFeatureId = btnConfig.getString("id");
                btnValueMap = btnConfig.getJSONObject("valueData");
                btnFeatureItem = deviceInfo.getFeature(btnFeatureId, lightFeatureId);
                // Only boolean-typed features drive the switched look. The writeOnly value, when
                // present, takes precedence and must itself be a Boolean for the cast.
                if (btnFeatureItem.getDataType().equalsIgnoreCase("boolean")) {// 开关设备
                    setSwitchOn(writeOnlyValue != null ? (Boolean) writeOnlyValue : (Boolean) btnFeatureItem.getDataValue());
                }
                // Example: a boolean feature holding true gives the key "true", and that entry's
                // icon becomes the button icon; optString yields an empty string when the entry
                // has no icon.
                String valueKey = String.valueOf(btnFeatureItem.getDataValue());
                if (null == btnValueMap || btnValueMap.isNull(valueKey)) {

                } else {
                    String actionBtnIconLink = btnValueMap.getJSONObject(valueKey).optString("icon");
                    setActionBtnIconLink(actionBtnIconLink);
                }
                // Reached only after every button lookup succeeded; an exception earlier leaves
                // hasActionBtn as it was.
                setHasActionBtn(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On uses white text and tint with the background shown. Off restores the constructor's text
     * colours and hides the background, but sets an opaque tint instead of the transparent
     * default.
     */
    public void setSwitchOn(boolean isOn) {
        setCardNameColor(isOn ? 0xFFFFFFFF : 0xFF2C2C2C);
        setCardStatusColor(isOn ? 0xFFFFFFFF : 0xFF999999);
        setBgViewVisibility(isOn ? View.VISIBLE : View.GONE);
        setSwitchTint(isOn ? 0xFFFFFFFF : 0xFF444444);
    }

    /**
     * Pixel values come from dip2px with the app context: 5 dp on each of the four sides and 10 dp
     * for the left and right margins, applied through setters inherited from HomePageViewModel.
     */
    public void setItemDecoration() {
        setLeft(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setRight(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setTop(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setBottom(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 5));
        setLeftMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
        setRightMargin(CommonUtils.dip2px(LocalInfo.getInstance().getContext(), 10));
    }
}
