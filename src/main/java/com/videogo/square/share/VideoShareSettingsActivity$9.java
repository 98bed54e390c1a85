/*
 * Listener for the address row that opens the map picker, going through YsUserActionInterceptor
 * and AjcClosure1 to openMapSelect. openMapSelect hides the location spinner and stops the
 * location client, then launches ShareMapActivity with request code 72, seeded with the device,
 * channel, current coordinates and address text. The activity's onActivityResult handles code 72
 * by taking the returned latitude, longitude and address.
 */
package com.videogo.square.share;

import android.content.Intent;
import android.view.View;

import com.videogo.square.share.map.ShareMapActivity;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoShareSettingsActivity$9 implements View.OnClickListener{
    public static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("VideoShareSettingsActivity.java", VideoShareSettingsActivity$9.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.VideoShareSettingsActivity$9", "android.view.View", "v",  "", "void"), 321);
    }

    public final VideoShareSettingsActivity activity;
    public VideoShareSettingsActivity$9(VideoShareSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            {
                Object[] $args = new Object[3];
                $args[0] = this;$args[1] = v;$args[2] = joinPoint;
                interceptor.hookOnClick(new VideoShareSettingsActivity$9$AjcClosure1($args).linkClosureAndJoinPoint(69648));
            }
        } catch(Throwable ex) {
            throw rethrow(ex);
        }
    }

    public static final void openMapSelect(VideoShareSettingsActivity$9 outer, View v, JoinPoint joinPoint) {
        outer.activity.progressBar.setVisibility(View.GONE);
        // Stopping first calls unregisterLocationListener and clears locationClient, ending the
        // automatic lookup that onReceiveLocation would otherwise finish.
        outer.activity.stopLocationClient();
        // Coordinates may still be the -1.0 defaults when no location fix has arrived yet.
        outer.activity.startActivityForResult(new Intent(outer.activity, ShareMapActivity.class)
                .putExtra("deviceSerial", outer.activity.deviceSerial)
                .putExtra("channelNo", outer.activity.channelNo)
                .putExtra("latitude", outer.activity.latitude)
                .putExtra("longitude", outer.activity.longitude)
                .putExtra("address", outer.activity.addressView.getText().toString().trim()), 72);
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
