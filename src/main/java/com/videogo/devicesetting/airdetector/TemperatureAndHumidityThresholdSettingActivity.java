/*
 * Reads the device serial and the EXTRA_FLAG choice from the intent, maps the choice to the
 * server's alarm type, and shows the switch from thresholdInfo. When the caller passed no
 * threshold, the switch stays disabled until the remote load succeeds; a failed load leaves it
 * disabled and shows a toast with the error code. Each press sends the opposite of the shown
 * state. Only the server's acceptance updates thresholdInfo, the switch picture and the activity
 * result, so a failed save leaves all three as they were.
 */
package com.videogo.devicesetting.airdetector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.airdetector.AirDetectionRepository;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.airdetector.AirDetectionThresholdInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

/**
 * An air detector's temperature (EXTRA_FLAG 0) or humidity (1) reminder: whether the detector
 * alarms when that reading leaves its threshold. Opened with the threshold the caller holds, or with
 * none (it is then read from the server). The switch saves the change on the server; the page then
 * hands the changed threshold back under EXTRA_AIRDETECTION_THRESHOLD_INFO with RESULT_OK.
 */
@Route(path = "/devicesetting/TemperatureAndHumidityThresholdSettingActivity", extras = 5)
public class TemperatureAndHumidityThresholdSettingActivity extends BaseActivity {

    /**
     * Taken from com.videogo.EXTRA_DEVICE_ID and sent with every threshold read and write.
     */
    public String deviceSerial;
    /** The alarm type of the server's threshold: 1 temperature, 2 humidity. */
    public int alarmType;
    /**
     * Null until it is passed in or loaded; the switch is enabled only once it is set, so the
     * click handler can read it.
     */
    public AirDetectionThresholdInfo thresholdInfo;

    public Button enableButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_humidity_threshold_setting);
        Intent intent = getIntent();
        deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        boolean humidity = intent.getIntExtra("com.videogo.EXTRA_FLAG", 0) == 1;
        // For example, EXTRA_FLAG 1 gives alarm type 2 (humidity); a missing flag reads as 0 and
        // gives 1 (temperature).
        alarmType = humidity ? 2 : 1;
        thresholdInfo = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO"));

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(humidity ? R.string.airdetector_humidity_reminder : R.string.airdetector_temperature_reminder);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.threshold_name)).setText(humidity
                ? R.string.airdetector_humidity_reminder : R.string.airdetector_temperature_reminder);
        enableButton = (Button) findViewById(R.id.threshold_enable_button);
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state: enable 1 sends 0, and any other value sends 1.
                setEnable(thresholdInfo.getEnable() == 1 ? 0 : 1);
            }
        });

        if (thresholdInfo != null) {
            showThreshold();
        } else {
            // Keeps presses off while thresholdInfo is still null.
            enableButton.setEnabled(false);
            AirDetectionRepository.getAirDetectorThreshold(deviceSerial, alarmType).asyncRemote(
                    new AsyncListener<AirDetectionThresholdInfo, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(AirDetectionThresholdInfo info, From from) {
                            // A null info leaves the switch disabled and shows nothing.
                            if (info != null) {
                                thresholdInfo = info;
                                showThreshold();
                            }
                        }

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            showToast(R.string.airdetector_threshold_load_fail, e.getErrorCode());
                        }
                    });
        }
    }

    public final void showThreshold() {
        // Enabling here is what frees the switch after a remote load.
        enableButton.setEnabled(true);
        enableButton.setBackgroundResource(thresholdInfo.getEnable() == 1 ? R.drawable.autologin_on : R.drawable.autologin_off);
    }

    /** Saves the switch on the server; once taken, the page shows it and hands it back. */
    public final void setEnable(final int enable) {
        showWaitingDialog(null);
        AirDetectionRepository.setAirDetectorThreshold(deviceSerial, alarmType, enable).asyncRemote(
                new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean result, From from) {
                        dismissWaitingDialog();
                        // Applied only after the server accepted the change, so the shown state
                        // follows the server.
                        thresholdInfo.setEnable(enable);
                        showThreshold();
                        Intent data = new Intent();
                        data.putExtra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO", Parcels.wrap(thresholdInfo));
                        // The result is replaced on each successful change, so the caller receives
                        // the last state set when the page closes.
                        setResult(RESULT_OK, data);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        dismissWaitingDialog();
                        showToast(R.string.airdetector_threshold_set_fail, e.getErrorCode());
                    }
                });
    }
}
