/*
 * Shows a preparation screen before the LAN device list. On creation it inflates the prepare
 * layout, binds its views and sets up the title bar. The next button logs a statistics event and
 * opens LanDeviceListActivity. Creation is routed through YsDeviceInfoInterceptor: onCreate packs
 * the activity, the saved state and an AspectJ join point into a
 * LandevicePrepareActivity$AjcClosure1, and that closure's run calls onCreateBody. The static
 * initializer must fill onCreateJoinPoint before any onCreate, because every call passes it to
 * Factory.makeJP.
 */
package com.videogo.add.personal.landevice;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/landevice/LandevicePrepareActivity", extras = 5)
public class LandevicePrepareActivity extends RootActivity {
    public static final String TAG = "LandevicePrepareActivity";

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    /**
     * Filled once by ajc$preClinit from the static initializer, then read by every onCreate to
     * build the runtime join point.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LandevicePrepareActivity.java",
                LandevicePrepareActivity.class);
        onCreateJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "onCreate", "com.videogo.add.personal.landevice.LandevicePrepareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 34);
    }

    // The real body runs through the device-info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // onCreateBody runs only if the interceptor runs this closure. The array holds this,
            // savedInstanceState and the join point in that order, which must match the casts in
            // LandevicePrepareActivity$AjcClosure1.run.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new LandevicePrepareActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCreateBody(LandevicePrepareActivity landevicePrepareActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The order matters: setContentView must come before ButterKnife.bind, since binding looks
        // up title_bar and btnNext in the inflated layout, and initTitleBar needs titleBar already
        // bound.
        landevicePrepareActivity.superOnCreate(savedInstanceState);
        landevicePrepareActivity.setContentView(R.layout.landevice_prepare_page);
        ButterKnife.bind(landevicePrepareActivity);
        landevicePrepareActivity.initTitleBar();
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        HikStat.onEvent(this, HikAction.ACTION_my_local_dev);
        Intent intent = new Intent(this, LanDeviceListActivity.class);
        startActivity(intent);
    }

    public final void initTitleBar() {
        titleBar.setTitle(getString(R.string.personal_lan_net_device));
        titleBar.addBackButton(new LandevicePrepareActivity$1(this));
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
