/*
 * Screen that prepares Wi‑Fi configuration, with a titled back button and a Next button that opens
 * the reset introduction page. onCreate does no setup itself. It passes a join point and a closure
 * to the device-info interceptor, which runs onCreateBody when it proceeds. That body calls the
 * framework onCreate, inflates the layout and binds the views, and only then sets up the title
 * bar, because titleBar stays null until binding.
 */
package com.videogo.add.personal;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.R;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WifiConfigPrepareActivity extends RootActivity {
    public static final String TAG = "LandevicePrepareActivity";
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    static {
        ajc$preClinit();
    }

    // Original onCreate body, run by the interceptor through WifiConfigPrepareActivity$AjcClosure1
    public static final void onCreateBody(WifiConfigPrepareActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate directly, so it goes through the private
        // super$onCreate bridge, and it must run before setContentView.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.wifi_config_prepare_page);
        // This call fills titleBar; calling initTitleBar before it would throw a
        // NullPointerException.
        ButterKnife.bind(activity);
        activity.initTitleBar();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WifiConfigPrepareActivity.java", WifiConfigPrepareActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.personal.WifiConfigPrepareActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 32);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // If the interceptor never proceeds, none of the setup in onCreateBody runs.
            interceptor.hookOnActivityCreate(new WifiConfigPrepareActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        Intent intent = new Intent(WifiConfigPrepareActivity.this, ResetIntroduceActivity.class);
        // This tells the reset introduction screen that it was opened from the tool config flow.
        intent.putExtra(ResetIntroduceActivity.PAGE_FROM, ResetIntroduceActivity.PAGE_FROM_TOOL_CONFIG);
        startActivity(intent);
    }

    public final void initTitleBar() {
        titleBar.setTitle(getString(R.string.localmgt_wifi_tools));
        // Back clicks pass through the listener's intercepted path and end in onBackPressed.
        titleBar.addBackButton(new WifiConfigPrepareActivity$1(this));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
