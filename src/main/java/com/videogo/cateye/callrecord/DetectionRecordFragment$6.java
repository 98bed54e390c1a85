/*
 * Click listener for the retry overlay shown when the first face-dynamics load fails. onClick
 * wraps itself, the view and a join point built from staticPart in a
 * DetectionRecordFragment$6$AjcClosure1 and hands it to YsUserActionInterceptor's hookOnClick; the
 * closure's run calls handleClick. handleClick shows the loading view, resets the face offset and
 * repeats the matching first-page request with the captured share value.
 */
package com.videogo.cateye.callrecord;

import android.text.TextUtils;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 无数据时重试的监听
 */
public class DetectionRecordFragment$6 implements View.OnClickListener {
    /**
     * Set once by the static initializer below, before any click can build a join point from it.
     */
    public static JoinPoint.StaticPart staticPart = null;
    public final DetectionRecordFragment fragment;
    public final int shareValue;

    static {
        initJoinPoint();
    }

    public DetectionRecordFragment$6(DetectionRecordFragment fm, int sv) {
        this.fragment = fm;
        this.shareValue = sv;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("DetectionRecordFragment.java", DetectionRecordFragment$6.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.DetectionRecordFragment$6", "android.view.View", "v", "", "void"), 397);
    }

    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new DetectionRecordFragment$6$AjcClosure1(new Object[]{this, view, Factory.makeJP(staticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Catching Throwable and rethrowing through sneakyThrow lets whatever the interceptor
            // chain throws reach the caller as-is, although onClick, as an interface override,
            // cannot declare checked exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * Static so the closure can call it with the listener as an explicit receiver. A non-empty
     * alarm id takes priority, then the fragment's mode flag picks detection records or face
     * dynamics.
     */
    public static final void handleClick(DetectionRecordFragment$6 this_, View v, JoinPoint joinPoint) {
        this_.fragment.showLoadingView();
        // Only the face offset is reset; at 0 the face success handler clears mFaceRecordInfos
        // before appending.
        DetectionRecordFragment.setFaceOffset(this_.fragment, 0);
        if (!TextUtils.isEmpty(DetectionRecordFragment.getAlarmId(this_.fragment))) {
            DetectionRecordFragment.getDetectionPresenter(this_.fragment).getDetectionRecordInfosForAlarm(DetectionRecordFragment.getPageSize(this_.fragment), DetectionRecordFragment.getDetectionOffset(this_.fragment), DetectionRecordFragment.getDeviceId(this_.fragment), DetectionRecordFragment.getChannelNo(this_.fragment), DetectionRecordFragment.getAlarmId(this_.fragment), this_.shareValue);
        } else if (DetectionRecordFragment.isTimeLine(this_.fragment)) {
            DetectionRecordFragment.getDetectionPresenter(this_.fragment).getDetectionRecordInfos(DetectionRecordFragment.getPageSize(this_.fragment), DetectionRecordFragment.getDetectionOffset(this_.fragment), DetectionRecordFragment.getDeviceId(this_.fragment), DetectionRecordFragment.getChannelNo(this_.fragment), DetectionRecordFragment.getCatEyeUserId(this_.fragment), this_.shareValue);
        } else {
            DetectionRecordFragment.getDetectionPresenter(this_.fragment).getFaceDynamic(DetectionRecordFragment.getPageSize(this_.fragment), DetectionRecordFragment.getFaceOffset(this_.fragment), DetectionRecordFragment.getDeviceId(this_.fragment), DetectionRecordFragment.getChannelNo(this_.fragment), this_.shareValue);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
