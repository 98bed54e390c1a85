/*
 * Shows a static help page about 5 GHz Wi-Fi with a title bar and a back button. onCreate only
 * passes a closure to the device-info interceptor. performOnCreate, run through that closure,
 * calls the superclass onCreate, inflates the layout, binds mTitleBar with ButterKnife and sets up
 * the title bar. lunch starts the screen from any Context.
 */
package com.videogo.add.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Wifi5gHelpActivity extends RootActivity {
    /**
     * Set by the static initializer and read by every onCreate call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;

    static {
        ajc$preClinit();
    }

    // Original onCreate body, run by the interceptor through Wifi5gHelpActivity$AjcClosure1
    public static final void performOnCreate(Wifi5gHelpActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The view order matters: the layout must be inflated before ButterKnife.bind, or binding
        // the required title bar fails. The binding must happen before setupTitleBar uses
        // mTitleBar.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.wifi_5g_help_activity);
        ButterKnife.bind(activity);
        activity.setupTitleBar();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("Wifi5gHelpActivity.java", Wifi5gHelpActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.help.Wifi5gHelpActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 47);
    }

    public static void lunch(Context context) {
        // Starts the screen with no extras, because the screen reads none.
        context.startActivity(new Intent(context, Wifi5gHelpActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            // Work happens only when the device-info interceptor runs the closure, which calls
            // performOnCreate.
            interceptor.hookOnActivityCreate(new Wifi5gHelpActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public final void setupTitleBar() {
        mTitleBar.setTitle(R.string.localmgt_help_txt);
        // The back button's listener holds this activity and closes it through onBackPressed.
        mTitleBar.addBackButton(new Wifi5gHelpActivity$1(this));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
