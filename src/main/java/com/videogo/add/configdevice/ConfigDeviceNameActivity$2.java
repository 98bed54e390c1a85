/*
 * Handles the back button on the device name screen, with its click wrapped by AspectJ. The static
 * initializer builds one join-point descriptor for onClick. Each click builds a join point and
 * passes a closure to YsUserActionInterceptor.hookOnClick. When the interceptor proceeds, the
 * closure calls handleClick, which calls the activity's onBackPressed.
 */
package com.videogo.add.configdevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfigDeviceNameActivity$2 implements android.view.View.OnClickListener
{
    public static void ajc$initJp()
    {
        Factory factory = new Factory("ConfigDeviceNameActivity.java", ConfigDeviceNameActivity$2.class);
        ajc$initJp$android$view$View$OnClickListener$onClick = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.configdevice.ConfigDeviceNameActivity$2",
                        "android.view.View", "v", "", "void"), 107);
    }

    public static final void handleClick(ConfigDeviceNameActivity$2 listener, View view, JoinPoint joinPoint)
    {
        // This calls the activity's overridden onBackPressed, which opens the main tab and
        // finishes the screen.
        listener.outerActivity.onBackPressed();
    }

    
    public ConfigDeviceNameActivity$2(ConfigDeviceNameActivity activity)
    {
        outerActivity = activity;
    }

    // the click is routed through the user action interceptor, which then runs handleClick
    public void onClick(View view)
    {
        try
        {
            JoinPoint joinPoint;
            YsUserActionInterceptor interceptor;
            Object args[];

            // Each click gets a new join point built from the shared static descriptor, with this
            // listener as both this and target and the clicked view as the argument.
            joinPoint = Factory.makeJP(ajc$initJp$android$view$View$OnClickListener$onClick, this, this, view);
            interceptor = YsUserActionInterceptor.aspectOf();
            args = new Object[] {
                this, view, joinPoint
            };
            interceptor.hookOnClick((new ConfigDeviceNameActivity$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // The rethrow helper passes any throwable from the interceptor on unchanged, so
            // checked exceptions are not wrapped.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The generic cast is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }

    public final ConfigDeviceNameActivity outerActivity;
    public static JoinPoint.StaticPart ajc$initJp$android$view$View$OnClickListener$onClick;

    static 
    {
        // This runs at class initialization, so the descriptor is set before any onClick can read
        // it.
        ajc$initJp();
    }
}
