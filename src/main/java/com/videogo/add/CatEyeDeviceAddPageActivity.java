/*
 * Add-device screen reached by the route path on the class. onCreate hands its setup,
 * onCreateBody, to YsDeviceInfoInterceptor as a closure. The body inflates and binds the layout
 * and reads an offline flag from the launch intent. It shows one of two tip layouts accordingly
 * and then titles the bar. Tapping Next stores configMode 4 and launches
 * AutoWifiConnectingActivity with the same extras.
 */
package com.videogo.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.main.RootActivity;
import com.videogo.util.AddStaticPrama;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//猫眼设备通用添加页面
@Route(path = "/adddevice/CatEyeDeviceAddPageActivity", extras = 5)
public class CatEyeDeviceAddPageActivity extends RootActivity {
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.add_tip1)
    public LinearLayout addTip1;
    @BindView(R.id.add_tip2)
    public LinearLayout addTip2;
    @BindView(R.id.add_tip3)
    public View addTip3;
    @BindView(R.id.btnNext)
    public Button btnNext;
    /**
     * Set in onCreateBody from the EXTRA_FROM_OFFLINE extra, false when absent, and read again by
     * initTitleBar.
     */
    public boolean fromOffline;

    static {
        ajc$preClinit();
    }

    public static final void onCreateBody(CatEyeDeviceAddPageActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        // A static method cannot use super, so the private bridge super$onCreate makes the
        // superclass onCreate call.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.cat_eye_add_activity);
        // Binding fills mTitleBar, the tips and btnNext. It has to follow setContentView and come
        // before every line below that uses them.
        ButterKnife.bind(activity);

        Intent intent = activity.getIntent();
        activity.fromOffline = intent.getBooleanExtra("com.videogo.EXTRA_FROM_OFFLINE", false);

        // Offline shows tips 1 and 2 and hides tip 3 and Next. Online is the exact reverse, so
        // only one of the two layouts is visible.
        if (activity.fromOffline) {
            activity.addTip1.setVisibility(View.VISIBLE);
            activity.addTip2.setVisibility(View.VISIBLE);
            activity.btnNext.setVisibility(View.GONE);
            activity.addTip3.setVisibility(View.GONE);
        } else {
            activity.addTip1.setVisibility(View.GONE);
            activity.addTip2.setVisibility(View.GONE);
            activity.addTip3.setVisibility(View.VISIBLE);
            activity.btnNext.setVisibility(View.VISIBLE);
        }

        // Runs after fromOffline is set, because the title depends on it.
        activity.initTitleBar();
    }

    // Builds the join point description of onCreate used by the interceptor.
    public static void ajc$preClinit() {
        Factory factory = new Factory("CatEyeDeviceAddPageActivity.java", CatEyeDeviceAddPageActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.CatEyeDeviceAddPageActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 60);
    }

    // Runs onCreateBody through the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            // onCreateBody, and with it the superclass onCreate, runs only if hookOnActivityCreate
            // proceeds with this closure.
            interceptor.hookOnActivityCreate(new CatEyeDeviceAddPageActivity$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public final void initTitleBar() {
        // Example: launched with EXTRA_FROM_OFFLINE true, the title is camera_not_online;
        // otherwise it is config_device_wifi.
        mTitleBar.setTitle(fromOffline ? R.string.camera_not_online : R.string.config_device_wifi);
        // A click on this listener ends in onBackPressed, after passing through the user action
        // interceptor.
        mTitleBar.addBackButton(new CatEyeDeviceAddPageActivity$1(this));
    }

    @OnClick(R.id.btnNext)
    public void onClick() {
        // A static shared field, so the value 4 written here remains for whatever reads it after
        // this screen.
        AddStaticPrama.configMode = 4;
        // Forwards this activity's own launch extras unchanged, including EXTRA_FROM_OFFLINE.
        AutoWifiConnectingActivity.lunch(this,getIntent().getExtras());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
