/*
 * Shows a screen that asks for precise location access during Wi-Fi setup and reports the answer
 * through EventBus. onCreate hands a closure to YsDeviceInfoInterceptor, and running that closure
 * leads to performOnCreate, which builds the screen. Taps on the next button and the not-now link
 * both reach onViewClicked. A grant posts an AddLocationPermisionEvent with true, sets RESULT_OK
 * and closes. Not now posts false and closes.
 */
package com.videogo.add.wificonfig;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.common.ActivityStack;
import com.videogo.eventbus.videogoevent.AddLocationPermisionEvent;
import com.videogo.main.RootActivity;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class AutowifiOpenLocationPermissionActivity extends RootActivity {
    /**
     * Set once in the static initializer, so it is always filled before any instance can reach
     * onCreate.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.icon_img)
    public ImageView mIconImg;
    @BindView(R2.id.btnNext)
    public Button mBtnNext;

    @BindView(R2.id.not_now)
    public TextView mNotNow;

    static {
        ajc$preClinit();
    }

    /**
     * Body of onCreate, reached only through the closure. The layout must be set before
     * ButterKnife.bind, which looks the bound views up in it. The text and image calls must come
     * after bind, because the fields are null until then.
     */
    public static final void performOnCreate(AutowifiOpenLocationPermissionActivity activity, Bundle savedInstanceState, JoinPoint point) {
        ActivityStack.getInstance().addSingleActivity(AutowifiOpenLocationPermissionActivity.class.getName(), activity);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_location_permission);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        // Wrapping the localized text in <u> makes Html.fromHtml return it underlined.
        activity.mNotNow.setText(Html.fromHtml("<u>" + activity.getResources().getString(R.string.add_not_now) + "</u>"));
        activity.mBtnNext.setText(R.string.add_open_location);
        activity.mIconImg.setImageResource(R.drawable.icn_location_off);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AutowifiOpenLocationPermissionActivity.java", AutowifiOpenLocationPermissionActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.wificonfig.AutowifiOpenLocationPermissionActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 62);
    }

    // onCreate runs through the device info interceptor, which calls performOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order this, bundle, join point must match the indexes that
            // AutowifiOpenLocationPermissionActivity$AjcClosure1.run reads from its state.
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new AutowifiOpenLocationPermissionActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The caught throwable leaves unchanged, checked ones included, and is not wrapped.
            throw rethrow$(throwable);
        }
    }

    @OnClick({R2.id.btnNext, R2.id.not_now})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.btnNext) {
            AddOblatixSceneLog.sceneLog("prepare_location-on");
            // Only permissionGranted acts here. The other callbacks leave the screen open with no
            // result set.
            PermissionWrapper.INSTANCE.requestAccessFineLocationPermission(this, getString(R.string.add_request_location_permission_resion), new PermissionHelper.PermissionListener() {
                @Override
                public void permissionRationale(int requestCode) {

                }

                @Override
                public void permissionGranted(int requestCode) {
                    EventBus.getDefault().post(new AddLocationPermisionEvent(true));
                    // setResult has to come before finish, because finish is what delivers the
                    // result to the caller.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void permissionCancel(int requestCode) {

                }

                @Override
                public void permissionDenied(int requestCode) {

                }

                @Override
                public void permissionSetting(int requestCode) {

                }
            });
        } else if(view.getId() == R.id.not_now) {
            AddOblatixSceneLog.sceneLog("prepare_location-not_now");
            // No result is set, so a caller waiting in onActivityResult gets the default canceled
            // code.
            EventBus.getDefault().post(new AddLocationPermisionEvent(false));
            finish();
        }
    }

    public final void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.add_open_location_permision);
        titleBar.addBackButton(new AutowifiOpenLocationPermissionActivity$1(this));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach the superclass onCreate, which a static method cannot
     * call with super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
