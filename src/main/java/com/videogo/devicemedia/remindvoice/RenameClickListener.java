/*
 * Handles a tap on a row's rename action. onClick wraps the click in a closure for the user-action
 * interceptor. When that closure runs, handleRename records a rename statistics event against the
 * adapter's activity and, if a listener is set, passes it the row's voice through reName. No name
 * is changed in this code; the listener receives the voice to act on.
 */
package com.videogo.devicemedia.remindvoice;

import android.view.View;

import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RenameClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint;
    public final RemindVoiceListAdapter adapter;
    public final VoiceInfo info;
    public RenameClickListener(RemindVoiceListAdapter adapter, VoiceInfo info){
        this.adapter = adapter;
        this.info = info;
    }
    @Override
    public void onClick(View v) {
        try {
            // The state order here (listener, view, join point) must match the indices
            // RenameClickListener$AjcClosure1 reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new RenameClickListener$AjcClosure1(new Object[]{this, v,  Factory.makeJP(onClickJoinPoint, this, this, v) }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    public static final void handleRename(RenameClickListener renameClickListener, View view, JoinPoint joinPoint) {
        // The statistics event is recorded even when no listener is set.
        HikStat.onEvent(RemindVoiceListAdapter.getActivity(renameClickListener.adapter), HikAction.ACTION_custom_rename);
        if(RemindVoiceListAdapter.getListener(renameClickListener.adapter) != null){
            RemindVoiceListAdapter.getListener(renameClickListener.adapter).reName(renameClickListener.info);
        }
    }
    static {
        Factory factory = new Factory("RemindVoiceListAdapter.java", RenameClickListener.class);
        // Built during class initialisation, so the join point exists before the first click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.remindvoice.RemindVoiceListAdapter$2", "android.view.View", "v", "", "void"), 95);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
