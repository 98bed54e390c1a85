/*
 * Screen that shows the how-to-share layout under a titled back button. onCreate puts the
 * activity, saved state and a join point into a closure and passes it to
 * YsDeviceInfoInterceptor.hookOnActivityCreate. The closure calls performOnCreate, which runs the
 * base onCreate, sets the layout and then calls initTitleBar. initTitleBar must come after
 * setContentView because it looks the title bar up in that layout.
 */
package com.videogo.videoshare.myshare;

import android.os.Bundle;

import com.videogo.main.RootActivity;
import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HowToShareActivtiy extends RootActivity {
    /**
     * Set only by initTitleBar; it stays null until the layout has been created.
     */
    public TitleBar titleBar ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // staticPart is assigned in the static block, which runs at class load before any
            // instance exists, so it is set by the time onCreate reads it.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor ysDeviceInfoInterceptor = YsDeviceInfoInterceptor.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new HowToShareActivtiy$AjcClosure1(new Object[]{this,savedInstanceState,joinPoint}).linkClosureAndJoinPoint(69648);
            ysDeviceInfoInterceptor.hookOnActivityCreate(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void initTitleBar(){
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.how_to_share_title);
        // The listener holds this activity and calls its onBackPressed when the back button is
        // clicked.
        titleBar.addBackButton(new HowToShareActivtiy$1(this));
    }

    static {
        HowToShareActivtiy.ajc$preClinit();
    }

    public static  void ajc$preClinit() {
        Factory factory = new Factory("HowToShareActivtiy.java", HowToShareActivtiy.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.myshare.HowToShareActivtiy", "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    public static final void performOnCreate(HowToShareActivtiy howToShareActivtiy, Bundle savedInstanceState, JoinPoint jp) {
        // The base onCreate runs first through super$onCreate, because this static method cannot
        // call super directly.
        howToShareActivtiy.super$onCreate(savedInstanceState);
        howToShareActivtiy.setContentView(R.layout.activity_howtoshare);
        howToShareActivtiy.initTitleBar();
    }

    public static JoinPoint.StaticPart staticPart;

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
