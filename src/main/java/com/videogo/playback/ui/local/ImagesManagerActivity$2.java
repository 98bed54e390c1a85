/*
 * Handles taps on an image thumbnail. onClick builds a join point and a closure and passes them to
 * YsUserActionInterceptor.hookOnClick, which runs onClickBody through the closure. The body starts
 * a SaveData task on the activity with the path stored in the tapped view's tag, and that task
 * later opens the detail screen when it finds the image.
 */
package com.videogo.playback.ui.local;

import android.view.View;
import android.widget.ImageView;

import com.videogo.playback.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImagesManagerActivity$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final ImagesManagerActivity activity;

    static {
        initJoinPoint();
    }

    public ImagesManagerActivity$2(ImagesManagerActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ImagesManagerActivity.java", ImagesManagerActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.local.ImagesManagerActivity$2", "android.view.View", "view", "", "void"), 148);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The element order must match the casts in ImagesManagerActivity$2$AjcClosure1.run:
            // listener, view, join point.
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new ImagesManagerActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(ImagesManagerActivity$2 listener, View view, JoinPoint joinPoint) {
        // The clicked view must be an ImageView whose tag_key_bitmap tag is a String or null.
        // SaveData compares that value with each image's thumbnail path, and a null tag finds
        // nothing, so no screen opens.
        listener.activity.new SaveData().execute((String) ((ImageView) view).getTag(R.id.tag_key_bitmap));
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
