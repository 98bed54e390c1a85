/*
 * Listens for external media broadcasts and tells the owning activity whether storage went away.
 * Each onReceive call is wrapped in a join point and a closure and handed to
 * CrashInterceptor.hookBroadcastReceiver, which runs the real body in onReceiveBody through the
 * closure. The static join point part is built once, when the class loads, before any broadcast
 * can arrive.
 */
package com.videogo.playback.ui.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;
import com.videogo.util.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImagesManagerActivity$1 extends BroadcastReceiver {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final ImagesManagerActivity activity;

    static {
        initJoinPoint();
    }

    public ImagesManagerActivity$1(ImagesManagerActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ImagesManagerActivity.java", ImagesManagerActivity$1.class);
        // Built from the static initializer so that ajc$tjp_0 is already set when onReceive passes
        // it to Factory.makeJP.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.playback.ui.local.ImagesManagerActivity$1", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 127);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, context, intent);
        CrashInterceptor interceptor = CrashInterceptor.aspectOf();
        // The element order must match the casts in ImagesManagerActivity$1$AjcClosure1.run:
        // receiver, context, intent, join point.
        Object[] args = {this, context, intent, joinPoint};
        interceptor.hookBroadcastReceiver(new ImagesManagerActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void onReceiveBody(ImagesManagerActivity$1 receiver, Context context, Intent intent, JoinPoint joinPoint) {
        String action = intent.getAction();
        // A mounted action maps to unmounted=false, and each of the four removal-type actions maps
        // to true. Any other action is ignored.
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            ImagesManagerActivity.onMediaStateChanged(receiver.activity, false);
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED) || action.equals(Intent.ACTION_MEDIA_REMOVED) || action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL) || action.equals(Intent.ACTION_MEDIA_EJECT)) {
            LogUtil.infoLog("ImagesManagerActivity", "onReceiveMediaBroadcast action:" + action);
            ImagesManagerActivity.onMediaStateChanged(receiver.activity, true);
        }
    }
}
