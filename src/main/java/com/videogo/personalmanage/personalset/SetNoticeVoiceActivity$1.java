/*
 * Cancel-button listener for the ring picker dialog. Each click builds a join point and hands a
 * closure to the user-action interceptor, which runs handleOnClick to stop the preview sound and
 * close the dialog without saving any choice. The static join-point descriptor is built once, when
 * the class loads.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetNoticeVoiceActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final SetNoticeVoiceActivity activity;
    public final SelectRingAdapter adapter;

    static {
        ajc$preClinit();
    }

    public SetNoticeVoiceActivity$1(SetNoticeVoiceActivity activity, SelectRingAdapter selectRingAdapter) {
        this.activity = activity;
        this.adapter = selectRingAdapter;
    }

    /**
     * Stops preview playback before dismissing the dialog held by the activity. The dialog object
     * stays cached in the activity, so a later showRingDialog reopens it with the same adapter.
     */
    public static final void handleOnClick(SetNoticeVoiceActivity$1 listener, View view, JoinPoint join_point) {
        listener.adapter.stopPlay();
        SetNoticeVoiceActivity.getDialog(listener.activity).dismiss();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetNoticeVoiceActivity.java", SetNoticeVoiceActivity$1.class);
        Factory factory2 = factory;
        onClickPart = factory2.makeSJP("method-execution", factory2.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.SetNoticeVoiceActivity$1", "android.view.View", "view", "", "void"), 146);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SetNoticeVoiceActivity$1$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the caught Throwable unchanged. The unchecked cast to the type parameter lets checked
     * exceptions from the interceptor leave onClick, which declares none, without wrapping them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
