/*
 * Introductory screen shown before wifi device setup, with a config button that leads to the
 * serial-number search screen. onCreate does no setup itself: it wraps the call in a join point
 * and a closure and passes them to the device-info interceptor. The interceptor runs
 * onCreateAdvice, which inflates the layout and wires up the title bar and the button. Leaving the
 * screen by back posts an event that clears a router flag.
 */
package com.videogo.add;

import android.os.Bundle;
import android.widget.Button;

import com.videogo.add.event.ClearRouterFlagEvent;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * wifi设备附加演示页面
 */
public class RouterIntroduceActivity extends RootActivity{

    public TitleBar titleBar;
    public Button configButton;
    public final static String IS_FROM_ROUTER_INTRODUCE = "isFromRouterIntroduce";
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static String IS_FROM_DEVICE_SETTING;

    static {
        // Builds the onCreate static part first, so it exists before any activity instance is
        // created.
        ajc$preClinit();
        IS_FROM_DEVICE_SETTING = "FromPage";
    }

    // Body of onCreate, run by the interceptor around the join point
    public static final void onCreateAdvice(RouterIntroduceActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Calls Activity.onCreate through a private bridge, because a static method cannot use
        // super. It must come first, before any view work.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.auto_wifi_router_introduce);
        activity.initTitleBar();
        // The button listener keeps the activity so that the search launch can copy its intent
        // extras.
        activity.configButton = (Button) activity.findViewById(R.id.btnConfig);
        activity.configButton.setOnClickListener(new RouterIntroduceActivity$1(activity));
    }

    public static void ajc$preClinit() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("RouterIntroduceActivity.java", RouterIntroduceActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.RouterIntroduceActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 54);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted on the default EventBus after the default back handling, so subscribers learn
        // that the screen was left by back.
        EventBus.getDefault().post(new ClearRouterFlagEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new RouterIntroduceActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public final void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.auto_wifi_cer_config_title);
        titleBar.addBackButton(new RouterIntroduceActivity$2(this));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
