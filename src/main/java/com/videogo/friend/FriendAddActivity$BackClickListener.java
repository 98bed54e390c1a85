/*
 * Back-button listener for FriendAddActivity that closes the screen through an interception hook.
 * A click builds a join point, packs the listener, the view and the point into a ClickClosure, and
 * hands it to YsUserActionInterceptor.hookOnClick. When the closure runs, it calls finishOnClick,
 * which finishes the owning activity. The static part that describes onClick is built once in the
 * class initializer, before any click can use it.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendAddActivity$BackClickListener implements View.OnClickListener {
        public final FriendAddActivity activity;

        public static JoinPoint.StaticPart onClickStaticPart = null;
        static {
            initStaticParts();
        }

        public static void initStaticParts() {
            Factory factory = new Factory("FriendAddActivity.java", FriendAddActivity$BackClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendAddActivity$1", "android.view.View", "v", "", "void"), 72);
        }
        public FriendAddActivity$BackClickListener(FriendAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                // The array order must match the casts in ClickClosure.run: listener, then view,
                // then join point.
                YsUserActionInterceptor.aspectOf().hookOnClick(new FriendAddActivity$BackClickListener$ClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Checked throwables from the hook pass through unchanged, because onClick cannot
                // declare them.
                throw rethrow(thrown);
            }
        }

        public static final void finishOnClick(FriendAddActivity$BackClickListener ths, View v,JoinPoint point) {
            ths.activity.finish();
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
