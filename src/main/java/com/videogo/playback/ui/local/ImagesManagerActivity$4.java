/*
 * Back button listener for the title bar, added in ImagesManagerActivity.initTitleBar. Each click
 * is wrapped in a join point and a closure and passed to YsUserActionInterceptor.hookOnClick,
 * which runs onBackBody through the closure. The body calls onBackPressed on the activity. The
 * static join point part is built once, when the class loads.
 */
package com.videogo.playback.ui.local;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImagesManagerActivity$4 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final ImagesManagerActivity activity;

    static {
        initJoinPoint();
    }

    public ImagesManagerActivity$4(ImagesManagerActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ImagesManagerActivity.java", ImagesManagerActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.local.ImagesManagerActivity$4", "android.view.View", "v", "", "void"), 314);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The element order must match the casts in ImagesManagerActivity$4$AjcClosure1.run:
            // listener, view, join point.
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new ImagesManagerActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onBackBody(ImagesManagerActivity$4 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
