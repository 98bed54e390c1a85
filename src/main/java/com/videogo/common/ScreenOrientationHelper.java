package com.videogo.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.View;

import com.videogo.widget.CheckTextButton;

/**
 * Turns a player screen between portrait and landscape. portrait() and landscape() (or the two
 * buttons) fix the screen that way; with the sensor on, the fix is let go once the phone is held
 * that way, and the screen follows the phone again (in the sensor orientation given).
 */
public class ScreenOrientationHelper {

    private final Activity activity;
    private final CheckTextButton portraitButton;
    private final CheckTextButton landscapeButton;
    private final int sensorOrientation;
    private final OrientationEventListener listener;
    private boolean sensorEnabled;
    /** The orientation fixed by portrait() or landscape(), or -1 when the sensor leads. */
    private int lockedOrientation = -1;

    public ScreenOrientationHelper(Activity activity) {
        this(activity, null, null, ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    public ScreenOrientationHelper(Activity activity, CheckTextButton portraitButton, CheckTextButton landscapeButton, int sensorOrientation) {
        this.activity = activity;
        this.portraitButton = portraitButton;
        this.landscapeButton = landscapeButton;
        this.sensorOrientation = sensorOrientation;
        this.listener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int degrees) {
                onDeviceOrientation(degrees);
            }
        };
        if (portraitButton != null) {
            portraitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    portrait();
                }
            });
        }
        if (landscapeButton != null) {
            landscapeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    landscape();
                }
            });
        }
    }

    public void portrait() {
        lock(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void landscape() {
        lock(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    private void lock(int orientation) {
        lockedOrientation = orientation;
        activity.setRequestedOrientation(orientation);
        setButtonChecked(orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Shows which way the screen is: the landscape button checked in landscape, the portrait one else. */
    public void setButtonChecked(boolean landscape) {
        if (portraitButton != null) {
            portraitButton.setChecked(!landscape);
        }
        if (landscapeButton != null) {
            landscapeButton.setChecked(landscape);
        }
    }

    /** The screen follows the phone again (after a fix, once the phone is held the fixed way). */
    public void enableSensorOrientation() {
        sensorEnabled = true;
        if (lockedOrientation == -1) {
            activity.setRequestedOrientation(sensorOrientation);
        }
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    /** The screen stays as it is now. */
    public void disableSensorOrientation() {
        sensorEnabled = false;
        listener.disable();
        if (lockedOrientation == -1) {
            boolean landscape = activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            lockedOrientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(lockedOrientation);
        }
    }

    /**
     * The screen stops following the phone while a dialog or animation is up; with lock the
     * present orientation is also fixed, as disableSensorOrientation() does.
     */
    public void disableSensorOrientation(boolean lock) {
        if (lock) {
            disableSensorOrientation();
            return;
        }
        sensorEnabled = false;
        listener.disable();
    }

    public void postOnStart() {
        if (sensorEnabled && listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void postOnStop() {
        listener.disable();
    }

    /** degrees: how the phone is turned (0 upright, 90/270 on its side); lets a fix go when they agree. */
    void onDeviceOrientation(int degrees) {
        if (!sensorEnabled || lockedOrientation == -1 || degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        boolean heldUpright = degrees < 30 || degrees > 330 || (degrees > 150 && degrees < 210);
        boolean heldSideways = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
        boolean lockedPortrait = lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if ((lockedPortrait && heldUpright) || (!lockedPortrait && heldSideways)) {
            lockedOrientation = -1;
            activity.setRequestedOrientation(sensorOrientation);
        }
    }
}
