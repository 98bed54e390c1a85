/*
 * Tools page activity reachable through its router path, with a titled back button and an entry to
 * LAN device setup. onCreate hands a closure to the device-info interceptor's around advice, and
 * performOnCreate does the actual setup when the closure runs. The join-point description used by
 * onCreate is built once in the static initializer.
 */
package com.videogo.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.R;
import com.videogo.add.personal.landevice.LandevicePrepareActivity;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 工具页面
 */
@Route(path = "/account/PersonalToolsActivity",extras = 5)
public class PersonalToolsActivity extends RootActivity {

    public static final String TAG = "PersonalToolsActivity";

    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    static {
        ajc$preClinit();
    }

    public static final void performOnCreate(PersonalToolsActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate directly, so the private super$onCreate
        // bridge does it.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.personal_tools_page);
        // Binding needs the layout set above to find title_bar and lan_net_device_view, and
        // initTitleBar needs titleBar bound, so these calls stay in this order.
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initView();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalToolsActivity.java", PersonalToolsActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.personal.PersonalToolsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 78);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new PersonalToolsActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice are rethrown unchanged, since onCreate cannot
            // declare them.
            throw sneakyThrow(throwable);
        }
    }

    @OnClick({R.id.lan_net_device_view})
    public void onViewClicked(View view) {
        // Only lan_net_device_view is wired to this handler; a click on it opens
        // LandevicePrepareActivity.
        if (view.getId() == R.id.lan_net_device_view) {
            Intent intent = new Intent(this, LandevicePrepareActivity.class);
            startActivity(intent);
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(getString(R.string.tools));
        // The back button's listener wraps this activity, so a tap ends up in onBackPressed by way
        // of the user-action interceptor.
        titleBar.addBackButton(new PersonalToolsActivity$1(this));
    }

    public final void initView() {
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
