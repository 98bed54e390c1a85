/*
 * Click listener that sends the user back out of a MessageActivity. onClick builds an AspectJ join
 * point from the static part created when the class loads. It packs the listener, the view and
 * that join point into a MessageActivity$5$AjcClosure1 and hands the closure to
 * YsUserActionInterceptor.hookOnClick. goBack holds the back action itself.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$5 implements View.OnClickListener  {
    /**
     * Set once by the static initializer before any instance exists, then shared by every onClick
     * call.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MessageActivity activity;

    static {
        initStaticPart();
    }

    public MessageActivity$5(MessageActivity messageActivity){ this.activity = messageActivity;}

    // Join point metadata for the woven onClick
    public static void initStaticPart() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$5.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$5", "android.view.View", "v",
                "", "void"), 353);
    }

    /**
     * Calls onBackPressed on the captured activity. An Exception is printed and dropped so it does
     * not fail the click, but an Error still propagates.
     */
    public static final void goBack(MessageActivity$5 listener, View view, JoinPoint joinPoint) {
        try{
            listener.activity.onBackPressed() ;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Keep this order, because closures of this kind read state[0] as the listener,
            // state[1] as the view and state[2] as the join point.
            Object[] args = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick((new MessageActivity$5$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword here only gives the catch block an
            // exit that needs no return value.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics erase the cast to T at run time, so the original throwable, checked or not,
        // leaves unchanged.
        throw (T) thrown;
    }

}
