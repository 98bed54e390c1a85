/*
 * Handles a tap on a list row's delete button. onClick packs itself, the view and an AspectJ join
 * point into a closure and hands it to YsUserActionInterceptor.hookOnClick, which is expected to
 * run the closure and so reach handleDelete. handleDelete records a delete statistics event
 * against the adapter's activity, then forwards this row's VoiceInfo to the adapter's change
 * listener if one is set.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;

import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewRemindVoiceListAdapter$1 implements View.OnClickListener {
    /**
     * Describes the onClick execution for the interceptor. It is filled once by the static
     * initializer, before any click, and shared by every instance.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final NewRemindVoiceListAdapter adapter;
    public final VoiceInfo item;

    static {
        initStaticPart();
    }

    public NewRemindVoiceListAdapter$1(NewRemindVoiceListAdapter newRemindVoiceListAdapter, VoiceInfo voiceInfo) {
        this.adapter = newRemindVoiceListAdapter;
        this.item = voiceInfo;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("NewRemindVoiceListAdapter.java", NewRemindVoiceListAdapter$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.videogo.devicemedia.newremindvoice.NewRemindVoiceListAdapter$1", "android.view.View", "v", "",
                "void"), 86);
    }

    @Override
    public void onClick(View v) {
        // Any throwable from building the join point or from the interceptor, checked or not,
        // leaves through rethrow unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            interceptor.hookOnClick(new NewRemindVoiceListAdapter$1$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleDelete(NewRemindVoiceListAdapter$1 this_1, View v, JoinPoint thisJoinPoint) {
        HikStat.onEvent(NewRemindVoiceListAdapter.getActivity(this_1.adapter), HikAction.ACTION_custom_delete);
        // The listener stays null until setOnChangeListener is called, and in that case the click
        // only records the event.
        if (NewRemindVoiceListAdapter.getOnChangeListener(this_1.adapter) != null) {
            NewRemindVoiceListAdapter.getOnChangeListener(this_1.adapter).delete(this_1.item);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
