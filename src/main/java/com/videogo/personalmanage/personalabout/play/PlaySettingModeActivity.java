/*
 * Lets the user switch five play-mode restrictions on or off for one device. The choice is stored
 * as a bit mask in GlobalVariable.DEBUG_DEVICE_PLAY_MODE, keyed by device serial. onCreate passes
 * a ModeOnCreateClosure to the device-info interceptor, whose around advice runs _aroundBody0.
 * That body reads the serial from the intent, inflates five identical rows, labels them and shows
 * the icon of each row whose bit is set. Taps toggle icons through one shared
 * ModeToggleClickListener, and onBackPressed turns the visible icons back into a mask and saves
 * it.
 */
package com.videogo.personalmanage.personalabout.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.main.RootActivity;
import com.videogo.personalmanage.R;
import com.videogo.util.GlobalVariable;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** 播放模式设置-设置模式界面 */
public class PlaySettingModeActivity extends RootActivity {
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Row for bit 0x01. Each modeViewN is paired with bit 1 shifted left by N minus 1, and that
     * pairing must stay the same in onCreate and onBackPressed.
     */
    public View   modeView1;//禁止内网直连
    public View   modeView2;//禁止外网直连
    public View   modeView3;//禁止P2P
    public View   modeView4;//禁止反向直连
    public View   modeView5;//禁止蚁兵
    /**
     * Key under which the mask is read and saved. It comes from the "deviceSerial" extra that
     * DeviceItemClickListener sends.
     */
    public String deviceSerial;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PlaySettingModeActivity.java", PlaySettingModeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.videogo.personalmanage.personalabout.play.PlaySettingModeActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 25);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Each visible icon adds its row's bit: row 1 is 0x01, row 2 is 0x02, row 3 is 0x04, row 4
        // is 0x08 and row 5 is 0x10. With rows 1 and 3 checked, the mask is 0x01 | 0x04 = 5.
        int mode = modeView1.findViewById(R.id.icon).getVisibility() == View.VISIBLE
                ? (0x01) : 0;
        mode = mode | (modeView2.findViewById(R.id.icon).getVisibility() == View.VISIBLE ? (0x02)
                : 0);
        mode = mode | (modeView3.findViewById(R.id.icon).getVisibility() == View.VISIBLE ? (0x04)
                : 0);
        mode = mode | (modeView4.findViewById(R.id.icon).getVisibility() == View.VISIBLE ? (0x08)
                : 0);
        mode = mode | (modeView5.findViewById(R.id.icon).getVisibility() == View.VISIBLE ? (0x10)
                : 0);

        // Reads the whole map and puts this device's mask under deviceSerial, replacing any
        // earlier entry for that serial. The map is then passed back to set.
        HashMap<String, Integer> map = GlobalVariable.DEBUG_DEVICE_PLAY_MODE.get();
        map.put(deviceSerial, mode);
        GlobalVariable.DEBUG_DEVICE_PLAY_MODE.set(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Slot order must match the casts in ModeOnCreateClosure.run.
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new ModeOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // onCreate body, run through the interceptor's around advice
    public static final void _aroundBody0(PlaySettingModeActivity activity, Bundle savedInstanceState,
                                          JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        // Null if the launching intent has no "deviceSerial" extra. The same value is the map key
        // here and in onBackPressed.
        activity.deviceSerial = activity.getIntent().getStringExtra("deviceSerial");

        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);


        // Inflated with no parent and then added to the vertical layout in order. Screen order
        // therefore runs from modeView1 to modeView5, matching the bit order.
        activity.modeView1 = LayoutInflater.from(activity).inflate(R.layout.play_mode_setting_item,
                null);
        activity.modeView2 = LayoutInflater.from(activity).inflate(R.layout.play_mode_setting_item,
                null);
        activity.modeView3 = LayoutInflater.from(activity).inflate(R.layout.play_mode_setting_item,
                null);
        activity.modeView4 = LayoutInflater.from(activity).inflate(R.layout.play_mode_setting_item,
                null);
        activity.modeView5 = LayoutInflater.from(activity).inflate(R.layout.play_mode_setting_item,
                null);

        layout.addView(activity.modeView1);
        layout.addView(activity.modeView2);
        layout.addView(activity.modeView3);
        layout.addView(activity.modeView4);
        layout.addView(activity.modeView5);

        activity.setContentView(layout);

        ((TextView) activity.modeView1.findViewById(R.id.name)).setText("禁止内网直连");
        ((TextView) activity.modeView2.findViewById(R.id.name)).setText("禁止外网直连");
        ((TextView) activity.modeView3.findViewById(R.id.name)).setText("禁止P2P");
        ((TextView) activity.modeView4.findViewById(R.id.name)).setText("禁止反向直连");
        ((TextView) activity.modeView5.findViewById(R.id.name)).setText("禁止蚁兵");

        // A device with no saved entry gets mask 0, so no icon is made visible here and each keeps
        // the visibility its layout gives it. For example, a stored 0x12 (18) has bits 0x02 and
        // 0x10 set, which shows the icons of rows 2 and 5.
        Integer mode = GlobalVariable.DEBUG_DEVICE_PLAY_MODE.get().get(activity.deviceSerial);
        if (mode == null) {
            mode = 0;
        }
        if ((mode & 0x01) == 0x01) {
            activity.modeView1.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }
        if ((mode & 0x02) == 0x02) {
            activity.modeView2.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }
        if ((mode & 0x04) == 0x04) {
            activity.modeView3.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }
        if ((mode & 0x08) == 0x08) {
            activity.modeView4.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }
        if ((mode & 0x10) == 0x10) {
            activity.modeView5.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }

        // One listener is shared because it acts only on the row view it is handed and needs no
        // per-row state.
        View.OnClickListener listener = new ModeToggleClickListener(activity);
        activity.modeView1.setOnClickListener(listener);
        activity.modeView2.setOnClickListener(listener);
        activity.modeView3.setOnClickListener(listener);
        activity.modeView4.setOnClickListener(listener);
        activity.modeView5.setOnClickListener(listener);
    }

    /**
     * Rethrows any throwable unchanged, so onCreate declares no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate body reach RootActivity.onCreate, which it cannot call through
     * super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
