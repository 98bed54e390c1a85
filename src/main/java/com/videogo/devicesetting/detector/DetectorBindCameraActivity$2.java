/*
 * Click handler for the title bar's add-bind text, which binds the selected camera channels to the
 * selected device. onClick routes the click through YsUserActionInterceptor by way of a closure.
 * onClickAdvice then reads the adapter's selection, joins the channel numbers into one
 * comma-separated string and starts a DetectorBindDeviceTask in bind mode.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectorBindCameraActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final DetectorBindCameraActivity activity;

    static {
        ajc$preClinit();
    }

    public DetectorBindCameraActivity$2(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The state order (this, view, join point) matches the casts in
            // DetectorBindCameraActivity$2$AjcClosure1.run.
            interceptor.hookOnClick(new DetectorBindCameraActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickAdvice(DetectorBindCameraActivity$2 listener, View v, JoinPoint joinPoint) {
        List<CanLinkedCamera> cameras = DetectorBindCameraActivity.getAdapter(listener.activity).getSelectedCanLinkedCameras();
        // Nothing is sent unless a device is selected and at least one camera channel is ticked.
        if (DetectorBindCameraActivity.getAdapter(listener.activity).getSelectedDevice() == null || cameras.size() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (CanLinkedCamera camera : cameras) {
            // A comma goes before every channel except the first, so channels 1, 3 and 4 become
            // "1,3,4".
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(camera.getChannelNo());
        }
        // Task type 1 is the bind path; the task receives the device serial as params[0] and the
        // channel string as params[1].
        listener.activity.new DetectorBindDeviceTask(1).execute(new String[]{DetectorBindCameraActivity.getAdapter(listener.activity).getSelectedDevice().getDeviceSerial(), sb.toString()});
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectorBindCameraActivity.java", DetectorBindCameraActivity$2.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorBindCameraActivity$2", "android.view.View", "v", "", "void"), 176);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
