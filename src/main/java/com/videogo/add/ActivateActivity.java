/*
 * Runs the device activation screen. It reads the device id, verify code, type and direct-connect
 * flag from the launch intent, then swaps fragments in R.id.container as callbacks arrive.
 * SadpFragment is shown first. A found, unactivated device gets ActivateFragment, and a missing
 * one gets SmartConfigSadpFragment. An activated device or a finished activation moves on to
 * SeriesNumSearchActivity and closes this screen. onCreate is wrapped by an aspect that hands the
 * activity, bundle and join point to OnCreateClosure, which then calls handleOnCreate.
 * ActivateManager's SADP search runs between onStart and onStop.
 */
package com.videogo.add;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.main.RootActivity;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设备激活界面
 */
@Route(path = "/adddevice/ActivateActivity", extras = 5)
public class ActivateActivity extends RootActivity implements SadpFragment.SadpFragmentListener,
        ActivateFragment.ActivateFragmentListener, SmartConfigSadpFragment.SmartConfigSadpFragmentListener,
        SadpFragment.BackNumSearchActivityListener {

    /**
     * Static description of the onCreate execution. It is built once in the static block and
     * passed to every wrapped call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static final String TAG = ActivateActivity.class.toString();

    static {
        ajc$preClinit();
    }

    /**
     * 设备序列号
     */
    public String deviceId;
    /**
     * 验证码;
     */
    public String verifyCode;
    /**
     * 设备型号
     */
    public String deviceType;
    /**
     * 是否支持直连模式
     */
    public boolean supportAp;
    /**
     * 当前是否为一键配网过程
     */
    public boolean inSmartConfig = false;
    /**
     * 标题栏
     */
    public TitleBar titleBar;

    public static void ajc$preClinit() {
        Factory factory = new Factory("ActivateActivity.java", ActivateActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.ActivateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 68);
    }

    /**
     * Entry point BackButtonListener uses to reach onBackRequested, the same path onBackPressed
     * takes.
     */
    public static void triggerBack(ActivateActivity activity) {
        activity.onBackRequested();
    }

    /**
     * 跳转到该界面;
     *
     * @param context    context
     * @param deviceId   设备序列号
     * @param verifyCode 验证码;
     */
    public static void launch(Context context, String deviceId, String verifyCode, String deviceType, boolean supportAp) {
        // A null context does nothing, so no screen opens.
        if (context != null) {
            Intent intent = new Intent(context, ActivateActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
            intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
            intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
            intent.putExtra("com.videogo.EXTRA_SUPPORT_AP", supportAp);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order (activity, bundle, join point) must match the indexes OnCreateClosure
            // reads from its state.
            Object[] state = {this, savedInstanceState, joinPoint};
            // The interceptor decides when the closure runs, and the real setup happens only then.
            interceptor.hookOnActivityCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onCreate unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * 实际的创建逻辑，由切面闭包调用
     */
    public static final void handleOnCreate(ActivateActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // handleOnCreate is static, so it cannot call super.onCreate itself and goes through
        // superOnCreate.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_activate);

        activity.titleBar = (TitleBar) activity.findViewById(R.id.titleBar);
        activity.titleBar.setTitle(R.string.title_activate_device);
        activity.titleBar.addBackButton(new BackButtonListener(activity));

        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");// 设备序列号
        activity.verifyCode = activity.getIntent().getStringExtra("com.videogo.EXTRA_VERIFY_CODE");// 设备验证码
        activity.deviceType = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");// 设备型号
        activity.supportAp = activity.getIntent().getBooleanExtra("com.videogo.EXTRA_SUPPORT_AP", false);// 是否支持直连模式

        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this screen is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // On re-creation the fragment manager restores the current fragment itself. Adding
        // SadpFragment again would replace it.
        if (savedInstanceState != null) {
            return;
        }

        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SadpFragment.newInstance(activity.deviceId, activity.supportAp))
                .commit();

    }

    @Override
    public void onDeviceFound(String deviceSerialNo, boolean isActivated) {
        LogUtil.debugLog(TAG, "进入回调4 最终回调..isActivated " + isActivated + ",deviceSerialNo = " + deviceSerialNo);
        // An unactivated device is shown for activation, while an activated one skips straight to
        // the serial-number search.
        if (!isActivated) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ActivateFragment.newInstasnce(deviceSerialNo))
                    .commit();
        } else {
            goToSeriesNumSearch();
        }
    }

    @Override
    public void onDeviceNotFound() {
        titleBar.setTitle(R.string.config_wifi);

        // This flag makes back return to SadpFragment instead of asking to quit.
        inSmartConfig = true;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SmartConfigSadpFragment.newInstance(deviceId))
                .commit();
    }

    @Override
    public void onDeviceNotFoundByWIFI() {

    }

    @Override
    public void onDeviceFoundByWIFI(final String deviceSerialNo, boolean isActivated) {
        if (!isActivated) {
            // Only the title change is posted to the UI thread. The fragment transaction below
            // commits on the calling thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setTitle(R.string.title_activate_device);
                }
            });

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ActivateFragment.newInstasnce(deviceSerialNo))
                    .commit();
        } else {
            goToSeriesNumSearch();
        }

    }

    /**
     * 跳转到序列号搜索界面;
     */
    public final void goToSeriesNumSearch() {
        Intent intent = new Intent(this, SeriesNumSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceId);
        bundle.putString("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        // EXTRA_ACTIVATED is always true on this path, whichever callback led here.
        bundle.putBoolean("com.videogo.EXTRA_ACTIVATED", true);
        bundle.putString("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
        intent.putExtras(bundle);
        startActivity(intent);
        // finish removes this screen, so back from the search screen does not return to
        // activation.
        finish();
    }

    @Override
    public void onActivateSucc() {
        goToSeriesNumSearch();
    }

    @Override
    public void onActivateFinish() {
        goToSeriesNumSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The search starts on each onStart and stops in onStop, so it runs only while the screen
        // is started.
        ActivateManager.getInstance().startSadp();
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivateManager.getInstance().stopSadp();
    }

    @Override
    public void onDestroy() {
        // Clears the listener before destroy, so the manager holds no listener once this screen is
        // gone.
        ActivateManager.getInstance().setOnDeviceFoundListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    /**
     * 处理返回
     **/
    public final void onBackRequested() {
        // In smart config, back rebuilds SadpFragment with the three-argument newInstance and
        // clears the flag, so a second back asks to quit.
        if (inSmartConfig) {
            titleBar.setTitle(R.string.title_activate_device);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SadpFragment.newInstance(deviceId, true, supportAp))
                    .commit();

            inSmartConfig = false;
        } else {
            // Otherwise a confirm dialog asks before leaving. Only the positive button finishes
            // the activity; the negative button's handler does nothing.
            Dialog dialog = new EZDialog.Builder(this)
                    .setMessage(R.string.sadp_quit_activate)
                    .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivateActivity.this.finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
            dialog.show();
        }
    }

    // 不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // 供静态的创建逻辑调用父类 onCreate
    private void superOnCreate(Bundle savedInstanceState) {
        // Bridge to the superclass onCreate for the static handleOnCreate.
        super.onCreate(savedInstanceState);
    }

}
