/*
 * Confirm-button listener for the ring picker dialog, reached through the user-action interceptor
 * in the same way as the cancel button. handleOnClick rejects the click when nothing is selected.
 * Otherwise it stops the preview and switches the activity to custom mode 3. It then stores the
 * chosen ring name and URI in LocalInfo, refreshes the check marks and closes the dialog.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import com.videogo.personalmanage.R;
import com.videogo.util.Utils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetNoticeVoiceActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final SetNoticeVoiceActivity activity;
    public final SelectRingAdapter adapter;

    static {
        ajc$preClinit();
    }

    public SetNoticeVoiceActivity$2(SetNoticeVoiceActivity activity, SelectRingAdapter selectRingAdapter) {
        this.activity = activity;
        this.adapter = selectRingAdapter;
    }

    public static final void handleOnClick(SetNoticeVoiceActivity$2 listener, View view, JoinPoint join_point) {
        // A negative adapter index means no ring is picked. Only a prompt is shown, the dialog
        // stays open, and no mode or ring is saved.
        if (listener.adapter.index < 0) {
            Utils.showLog(listener.activity, listener.activity.getString(R.string.please_select_voice));
            return;
        }
        listener.adapter.stopPlay();
        // Mode, name and URI are all stored before refreshVoiceViews runs. In mode 3,
        // updateVoiceViews reads the custom name back from LocalInfo to fill its text view.
        SetNoticeVoiceActivity.applyNoticeMode(listener.activity, 3);
        SetNoticeVoiceActivity.getLocalInfo(listener.activity).setCustomerNoticeVoice(listener.adapter.getSelectedItem());
        SetNoticeVoiceActivity.getLocalInfo(listener.activity).setCustomerNoticeVoiceURI(listener.adapter.getSelectedUri());
        SetNoticeVoiceActivity.refreshVoiceViews(listener.activity);
        SetNoticeVoiceActivity.getDialog(listener.activity).dismiss();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetNoticeVoiceActivity.java", SetNoticeVoiceActivity$2.class);
        Factory factory2 = factory;
        onClickPart = factory2.makeSJP("method-execution", factory2.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.SetNoticeVoiceActivity$2", "android.view.View", "view", "", "void"), 153);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SetNoticeVoiceActivity$2$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
