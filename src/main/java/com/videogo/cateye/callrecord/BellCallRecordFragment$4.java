/*
 * Handles taps on the retry view of the bell call record screen by reloading the first page of
 * records. onClick does not run the reload directly. It builds a join point from the static part
 * prepared at class load and hands an around closure to the user action interceptor. The
 * interceptor reaches onClick_aroundBody0 through the closure's run. That body shows the loading
 * view, clears the paging cursor and asks the fragment's presenter for one page, reading every
 * value through the fragment's static accessors.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BellCallRecordFragment$4 implements View.OnClickListener {
public static JoinPoint.StaticPart clickStaticPart = null;
public final BellCallRecordFragment fragment;

static {
    initStaticPart();
}

public BellCallRecordFragment$4(BellCallRecordFragment fragment){
	this.fragment = fragment;
}
public static final void onClick_aroundBody0(BellCallRecordFragment$4 listener, View v, JoinPoint joinPoint)
{
listener.fragment.showLoadingView();
// An empty cursor makes the success callback clear the list before it adds the new page.
BellCallRecordFragment.setLastCallingTime(listener.fragment,"");
BellCallRecordFragment.getDetectionPresenter(listener.fragment).getBellCallRecordInfos(BellCallRecordFragment.getDeviceId(listener.fragment), BellCallRecordFragment.getLastCallingTime(listener.fragment), BellCallRecordFragment.getFilterType(listener.fragment), BellCallRecordFragment.getPageSize(listener.fragment));
}
@Override
public void onClick(final View v) {
    try {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        Object[] args = {this, v, joinPoint};
        interceptor.hookOnClick(new BellCallRecordFragment$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
    }
}

public static void initStaticPart() {
    Factory factory = new Factory("BellCallRecordFragment.java", BellCallRecordFragment$4.class);
    clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.BellCallRecordFragment$4", "android.view.View", "v", "", "void"), 207);
}

// Rethrows checked throwables from the interceptor without wrapping them
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
}
}
