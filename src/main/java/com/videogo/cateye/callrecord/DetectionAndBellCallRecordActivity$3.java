/*
 * Handles the clear text button that addClearButton puts in the title bar. onClick builds a join
 * point from the static part created when the class loads. It packs this listener, the clicked
 * view and that join point into a closure and gives it to the user action interceptor; when the
 * closure runs, it calls showClearConfirmDialog. That method only asks for confirmation. The
 * clearing happens in the positive-button listener, which receives the clicked view so it can hide
 * the button after success.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.cateye.R;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectionAndBellCallRecordActivity$3 implements View.OnClickListener {
    public final DetectionAndBellCallRecordActivity activity;

    public DetectionAndBellCallRecordActivity$3(DetectionAndBellCallRecordActivity activity) {
        this.activity = activity;
    }

    // The click is handled in showClearConfirmDialog, wrapped by the user action interceptor.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new DetectionAndBellCallRecordActivity$3$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever the interceptor throws, checked or not, without wrapping it.
            throw rethrow$(throwable);
        }
    }

    public static /* synthetic */ JoinPoint.StaticPart onClickJoinPoint = null;
    public static /* synthetic */ void initJoinPoints() {
        Factory factory = new Factory("DetectionAndBellCallRecordActivity.java", DetectionAndBellCallRecordActivity$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.DetectionAndBellCallRecordActivity$3", "android.view.View", "v", "", "void"), 139);
    }

    static {
        initJoinPoints();
    }

    /**
     * The view is passed on so the confirm listener can hide this same button once the server has
     * cleared the records.
     */
    public static final /* synthetic */ void showClearConfirmDialog(DetectionAndBellCallRecordActivity$3 listener, View v, JoinPoint joinPoint) {
        new EZDialog.Builder(listener.activity)
                .setMessage(R.string.clear_all_doorbell)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.clear_dynamic, new DetectionAndBellCallRecordActivity$3$1(listener, v))
                .show();
    }

    /**
     * Throws the given throwable unchanged. The RuntimeException return type only lets onClick
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
