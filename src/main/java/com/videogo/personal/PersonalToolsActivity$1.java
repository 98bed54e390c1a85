/*
 * Back-button click listener for the tools page title bar. onClick does not go back directly; it
 * packages the listener, view and join point into a closure and passes it to the user-action
 * interceptor's around advice, and performBackPress, which calls the activity's onBackPressed,
 * runs when that closure is run.
 */
package com.videogo.personal;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    public class PersonalToolsActivity$1 implements View.OnClickListener {
        public final  PersonalToolsActivity activity;

        public static JoinPoint.StaticPart onClickJoinPoint = null;

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                YsUserActionInterceptor.aspectOf().hookOnClick(new PersonalToolsActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void performBackPress(PersonalToolsActivity$1 listener, View view, JoinPoint joinPoint) {
            listener.activity.onBackPressed();
        }

        public PersonalToolsActivity$1(final  PersonalToolsActivity activity) {
            this.activity = activity;
        }

        static {
            initJoinPoints();
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("PersonalToolsActivity.java", PersonalToolsActivity$1.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personal.PersonalToolsActivity$1", "android.view.View", "view", "", "void"), 90);
        }

        // Rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so this throws the original object; the RuntimeException
            // return type only lets callers write throw.
            throw (T) thrown;
        }
    }
