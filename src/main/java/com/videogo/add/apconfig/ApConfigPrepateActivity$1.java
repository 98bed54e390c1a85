package com.videogo.add.apconfig;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A click listener for the title bar back button of ApConfigPrepateActivity.
 */
public class ApConfigPrepateActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * The owning activity; handleClick forwards back navigation to it.
     */
    public final ApConfigPrepateActivity activity;
    
    static {
	initJoinPoints();
    }
    
    public ApConfigPrepateActivity$1(ApConfigPrepateActivity activity) {
	this.activity = activity;
    }
    
    /**
     * Builds the static join point for the woven onClick.
     */
    public static void initJoinPoints() {
	Factory factory
	    = new Factory("ApConfigPrepateActivity.java",
			  ApConfigPrepateActivity$1.class);
	onClickJoinPoint
	    = factory.makeSJP("method-execution",
			      factory.makeMethodSig
			      ("1", "onClick",
			       "com.videogo.add.apconfig.ApConfigPrepateActivity$1",
			       "android.view.View", "v", "", "void"), 105);
    }
    
    /**
     * Routes the click through the user action interceptor, which then calls {@link #handleClick}.
     */
    @Override
    public void onClick(View v) {
	// Each click builds a join point from the shared static part. A closure holding {this, v,
	// joinpoint} is then given to YsUserActionInterceptor, which calls handleClick when it runs
	// the closure. The array order must match the indexes that the closure reads.
	try {
	    JoinPoint joinpoint = Factory.makeJP(onClickJoinPoint, this, this, v);
	    YsUserActionInterceptor ysuseractioninterceptor
		= YsUserActionInterceptor.aspectOf();
	    Object[] args = {this, v, joinpoint};
	    ysuseractioninterceptor.hookOnClick
		(new ApConfigPrepateActivity$1$AjcClosure1(args)
		 .linkClosureAndJoinPoint(69648));
	} catch (Throwable throwable) {
	    throw rethrow(throwable);
	}
    }
    
    public static final void handleClick
	(ApConfigPrepateActivity$1 listener, View v, JoinPoint joinpoint) {
	// Going through onBackPressed rather than finish means that a title bar back also posts
	// ApConfigBackEvent.
	listener.activity.onBackPressed();
    }
    
    /**
     * Throws any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// Because of erasure, the original throwable is thrown unchanged, whether checked or not.
	throw (T) thrown;
    }
}
