/*
 * This is the click listener for the SMS-decrypt link in the dialog built by
 * PlaybackView.showPasswordErrorDialog. Each click becomes a join point and closure passed to
 * YsUserActionInterceptor. When that advice proceeds, handleDecryptClick runs against the owning
 * view.
 */
package com.videogo.playback.ui.core;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlaybackView$7 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PlaybackView playbackView;

    static {
        initStaticParts();
    }

    public PlaybackView$7(PlaybackView playbackView) {
        this.playbackView = playbackView;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PlaybackView.java", PlaybackView$7.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.core.PlaybackView$7", "android.view.View", "view", "", "void"), 708);
    }

    /**
     * It closes the password dialog and clears the device's decrypt-password flag, so the next
     * password dialog shows the normal input prompt instead of the SMS-failure text. It then opens
     * the SMS decryption page for the device serial.
     */
    public static final void handleDecryptClick(PlaybackView$7 listener, View view, JoinPoint joinPoint) {
        PlaybackView.accessDismissPasswordDialog(listener.playbackView);
        listener.playbackView.deviceCameraInfo.setDecryptPassword(false);
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSmsDecryptActivity(listener.playbackView.deviceCameraInfo.getDeviceSerial());
    }

    @Override
    public void onClick(View view) {
        try {
            // The static part built in the static block supplies the onClick signature for this
            // join point.
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            PlaybackView$7$AjcClosure1 closure = new PlaybackView$7$AjcClosure1(new Object[]{this, view, makeJP});
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor is rethrown unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
