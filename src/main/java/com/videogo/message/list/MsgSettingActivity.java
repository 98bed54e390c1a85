/*
 * Shows the message-settings screen: a back button that closes it, and a row that reports whether
 * the app may post notifications and opens the system app-details settings when tapped. onCreate
 * does not run its body directly. It packs the activity, the bundle and a join point into
 * MsgSettingActivity$AjcClosure1 and hands that to YsDeviceInfoInterceptor, and the closure it
 * proceeds with calls onCreateBody. The static part must be built by the class initializer before
 * any onCreate, because every join point is made from it.
 */
package com.videogo.message.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.videogo.main.RootActivity;
import com.videogo.message.R;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MsgSettingActivity extends RootActivity {
    /**
     * Shared by all instances and null until ajc$preClinit runs in the static block below.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MsgSettingActivity.java", MsgSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.message.list.MsgSettingActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 25);
    }

    // The body runs through the device-info interceptor, which proceeds to onCreateBody.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new MsgSettingActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity as an argument. super.onCreate is
     * reached through superOnCreate because a static method cannot use super. The layout must be
     * set before init, which looks up views inside it.
     */
    public static final void onCreateBody(MsgSettingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_msg_setting);
        activity.init();
    }

    public final void init() {
        TitleBar mTitleBar  = findViewById(R.id.title_bar);
        mTitleBar.addBackButton(new MsgSettingActivity$1(this));

        // Read once per onCreate, so the label keeps its old text after the user returns from the
        // settings screen until the activity is created again.
        boolean isEnable =  NotificationManagerCompat.from(this).areNotificationsEnabled();
        TextView tv = findViewById(R.id.notify_state);
        if(isEnable) {
            tv.setText("已开启");
        }else{
            tv.setText("去设置");
        }

        findViewById(R.id.msg_setting_rl).setOnClickListener(v -> {
            Intent i = new Intent();
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package name is fixed here rather than taken from the running context.
            i.setData(Uri.fromParts("package", "com.oblatix.enjoylife", null));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        });
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, without declaring it. The cast to T
     * is unchecked and erased, and the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
