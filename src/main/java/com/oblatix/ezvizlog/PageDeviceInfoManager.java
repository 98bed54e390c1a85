package com.oblatix.ezvizlog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Remembers which device the current page shows, so that page events can name it. A page's device
 * comes from the extras its intent was started with.
 */
public class PageDeviceInfoManager {
    private static final String[] SERIAL_EXTRAS = {"com.videogo.EXTRA_DEVICE_ID", "deviceSerial", "device_serial"};
    private static final String[] MODEL_EXTRAS = {"com.videogo.EXTRA_DEVICE_MODEL", "deviceModel", "device_model"};

    private static final PageDeviceInfoManager INSTANCE = new PageDeviceInfoManager();

    private String pageDeviceSerial;
    private String pageDeviceModel;

    public static PageDeviceInfoManager getInstance() {
        return INSTANCE;
    }

    public String getPageDeviceSerial() {
        return pageDeviceSerial;
    }

    public String getPageDeviceModel() {
        return pageDeviceModel;
    }

    /**
     * The device serial of the activity's page; with update, the page's own device (or none)
     * becomes the remembered one.
     */
    public String getPageDeviceSerial(Activity activity, boolean update) {
        if (update) {
            readPage(activity);
        }
        return pageDeviceSerial;
    }

    public String getPageDeviceModel(Activity activity, boolean update) {
        if (update) {
            readPage(activity);
        }
        return pageDeviceModel;
    }

    private void readPage(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        pageDeviceSerial = extra(intent, SERIAL_EXTRAS);
        pageDeviceModel = extra(intent, MODEL_EXTRAS);
    }

    private static String extra(Intent intent, String[] keys) {
        if (intent == null) {
            return null;
        }
        for (String key : keys) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}
