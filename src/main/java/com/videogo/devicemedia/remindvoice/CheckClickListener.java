/*
 * Handles a tap on a reminder-voice row by making that row's voice the only checked one. onClick
 * does not act directly. It packs itself, the tapped view and a join point into a closure and
 * hands that to the user-action interceptor, which reaches handleCheck through the closure.
 * handleCheck clears every voice in the adapter's list, checks this one, reports the row position
 * to the adapter's listener and redraws the list.
 */
package com.videogo.devicemedia.remindvoice;

import android.view.View;

import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CheckClickListener implements View.OnClickListener {
    /**
     * Static join point describing onClick. It is set once in the static block, before any click
     * can use it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;
    public final RemindVoiceListAdapter adapter;
    public final VoiceInfo info;
    /**
     * Row index captured when the row was bound, passed to the listener's checked callback.
     */
    public final int position;
    public CheckClickListener(RemindVoiceListAdapter adapter, VoiceInfo info, int position){
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new CheckClickListener$AjcClosure1(new Object[]{this, v,  Factory.makeJP(onClickJoinPoint, this, this, v) }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the interceptor or handler throws propagates as is, without a wrapper.
            throw sneakyThrow(throwable);
        }
    }
    public static final void handleCheck(CheckClickListener checkClickListener, View view, JoinPoint joinPoint) {
        // The adapter's list must be non-null here. With three voices and the first checked,
        // tapping row 2 clears all three flags, sets the third, and reports position 2.
        for(VoiceInfo info : (List<VoiceInfo>) RemindVoiceListAdapter.getRemindVoices(checkClickListener.adapter)){
            info.setChecked(false);
        }
        checkClickListener.info.setChecked(true);
        if(RemindVoiceListAdapter.getListener(checkClickListener.adapter) != null){
            RemindVoiceListAdapter.getListener(checkClickListener.adapter).checked(checkClickListener.position);
        }
        // Without this the checkboxes keep their old states until the list redraws for some other
        // reason.
        checkClickListener.adapter.notifyDataSetChanged();
    }
    static {
        Factory factory = new Factory("RemindVoiceListAdapter.java", CheckClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.remindvoice.RemindVoiceListAdapter$3", "android.view.View", "v", "", "void"), 104);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
