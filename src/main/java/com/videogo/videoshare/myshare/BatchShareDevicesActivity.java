/*
 * Screen showing the batch-share layout with a titled back button and a share button. onCreate
 * does not build the UI itself. It wraps the activity, saved state and a join point in a closure
 * and gives it to YsDeviceInfoInterceptor.hookOnActivityCreate. The closure calls performOnCreate,
 * which runs the base onCreate, sets the layout and attaches the two listener classes. staticPart
 * is filled once, at class load, before any onCreate reads it.
 */
package com.videogo.videoshare.myshare;

import android.os.Bundle;

import com.videogo.ui.BaseActivity;
import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BatchShareDevicesActivity extends BaseActivity {
    public static JoinPoint.StaticPart staticPart = null;

    static {
        ajc$preClinit();
    }

    public static final void performOnCreate(BatchShareDevicesActivity activity, Bundle savedInstanceState, JoinPoint jp) {
        // The base onCreate must run before setContentView. It is reached through the private
        // super$onCreate because a static method cannot call super.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_share_batch_share_devices);
        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.title_bar);
        // Both listeners keep a reference to this activity: the back button uses it for
        // onBackPressed, the share button for setResult.
        titleBar.addBackButton(new BatchShareDevicesActivity$1(activity));
        titleBar.setTitle(R.string.batch_share_devices);
        activity.findViewById(R.id.share_btn).setOnClickListener(new BatchShareDevicesActivity$2(activity));
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BatchShareDevicesActivity.java", BatchShareDevicesActivity.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.myshare.BatchShareDevicesActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 21);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor ysDeviceInfoInterceptor = YsDeviceInfoInterceptor.aspectOf();
            // The array order (this, savedInstanceState, joinPoint) must match the indices that
            // BatchShareDevicesActivity$AjcClosure1.run reads.
            ProceedingJoinPoint proceedingJoinPoint = new BatchShareDevicesActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648);
            ysDeviceInfoInterceptor.hookOnActivityCreate(proceedingJoinPoint);
        } catch (Throwable throwable) {
            // Any throwable from the interceptor is rethrown unchanged by sneakyThrow, which never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
