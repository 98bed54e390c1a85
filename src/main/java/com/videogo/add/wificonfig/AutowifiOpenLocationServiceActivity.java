/*
 * Shows a screen that sends the user to the system location settings and closes once location is
 * on, reporting through EventBus. onCreate passes through YsDeviceInfoInterceptor into
 * performOnCreate. That method reuses the permission screen's layout with a top tip, texts and an
 * icon for location service. The next button opens settings with request code 1315, and
 * onActivityResult checks location again when the user returns. Not now sets RESULT_CANCELED,
 * posts false and closes.
 */
package com.videogo.add.wificonfig;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.videogo.add.WifiConfigUtil;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.common.ActivityStack;
import com.videogo.eventbus.videogoevent.AddLocationPermisionEvent;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class AutowifiOpenLocationServiceActivity extends RootActivity {
    /**
     * Filled by the static initializer, so it exists before onCreate builds a join point from it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.icon_img)
    public ImageView mIconImg;
    @BindView(R2.id.btnNext)
    public Button mBtnNext;
    @BindView(R2.id.not_now)
    public TextView mNotNow;
    @BindView(R2.id.topTip)
    public TextView mTopTip;

    static {
        ajc$preClinit();
    }

    /**
     * ButterKnife.bind must follow setContentView, and the setText and setImageResource calls must
     * follow bind, which fills the fields.
     */
    public static final void performOnCreate(AutowifiOpenLocationServiceActivity activity, Bundle savedInstanceState, JoinPoint point) {
        ActivityStack.getInstance().addSingleActivity(AutowifiOpenLocationServiceActivity.class.getName(), activity);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_location_permission);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.mNotNow.setText(Html.fromHtml("<u>" + activity.getResources().getString(R.string.add_not_now) + "</u>"));
        // mTopTip exists only in this screen's binding, so this line depends on the layout holding
        // a topTip view.
        activity.mTopTip.setText(R.string.add_open_location_service_tip);
        activity.mBtnNext.setText(R.string.add_set_location_service);
        activity.mIconImg.setImageResource(R.drawable.icn_location);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AutowifiOpenLocationServiceActivity.java", AutowifiOpenLocationServiceActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.wificonfig.AutowifiOpenLocationServiceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 55);
    }

    // onCreate runs through the device info interceptor, which calls performOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // This order must match the casts in
            // AutowifiOpenLocationServiceActivity$AjcClosure1.run.
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new AutowifiOpenLocationServiceActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @OnClick({R2.id.btnNext, R2.id.not_now})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.btnNext) {
            AddOblatixSceneLog.sceneLog("prepare_location_service-on");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // 1315 is the request code that onActivityResult matches to tell this return apart
            // from others.
            startActivityForResult(intent, 1315);



        } else if(view.getId() == R.id.not_now) {
            AddOblatixSceneLog.sceneLog("prepare_location_service-not_now");
            // Sets the canceled result explicitly before finish.
            setResult(RESULT_CANCELED);
            EventBus.getDefault().post(new AddLocationPermisionEvent(false));
            finish();
        }
    }

    public final void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.add_open_location_service);
        titleBar.addBackButton(new AutowifiOpenLocationServiceActivity$1(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1315) {
            // The result code from the settings screen is not used; only whether location is
            // enabled now decides OK or canceled.
            setResult(WifiConfigUtil.isLocationEnabled(this)  ? RESULT_OK : RESULT_CANCELED);
            // If location is still off the screen stays open, so the user can try again or choose
            // not now.
            if (WifiConfigUtil.isLocationEnabled(this)) {
                EventBus.getDefault().post(new AddLocationPermisionEvent(true));
                finish();
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to call the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
