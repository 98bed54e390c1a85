/*
 * Makes the tapped row the single checked voice. onClick wraps itself, the view and a join point
 * in a closure for YsUserActionInterceptor.hookOnClick, which leads to handleCheck. handleCheck
 * walks the adapter's voice list, checks the entry at the stored position and unchecks every other
 * entry. It then tells the change listener the position and refreshes the list.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;

import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewRemindVoiceListAdapter$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final NewRemindVoiceListAdapter adapter;
    /**
     * The row index captured when the row was bound, with no check against the list size. If the
     * list has since shrunk below it, no entry matches and every entry ends up unchecked.
     */
    public final int position;

    static {
        initStaticPart();
    }

    public NewRemindVoiceListAdapter$3(NewRemindVoiceListAdapter newRemindVoiceListAdapter, int position) {
        this.adapter = newRemindVoiceListAdapter;
        this.position = position;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("NewRemindVoiceListAdapter.java", NewRemindVoiceListAdapter$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.videogo.devicemedia.newremindvoice.NewRemindVoiceListAdapter$3", "android.view.View", "v", "",
                "void"), 104);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            interceptor.hookOnClick(new NewRemindVoiceListAdapter$3$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleCheck(NewRemindVoiceListAdapter$3 this_3, View v, JoinPoint thisJoinPoint) {
        int i = 0;
        // For example, with three voices and position 1, entries 0 and 2 are set unchecked and
        // entry 1 checked. The size is read again on each pass.
        while (i < NewRemindVoiceListAdapter.getRemindVoices(this_3.adapter).size()) {
            if (i == this_3.position) {
                ((VoiceInfo) NewRemindVoiceListAdapter.getRemindVoices(this_3.adapter).get(i)).setChecked(true);
            } else {
                ((VoiceInfo) NewRemindVoiceListAdapter.getRemindVoices(this_3.adapter).get(i)).setChecked(false);
            }
            i++;
        }
        if (NewRemindVoiceListAdapter.getOnChangeListener(this_3.adapter) != null) {
            // The flags are already updated when the listener hears of the position.
            NewRemindVoiceListAdapter.getOnChangeListener(this_3.adapter).checked(this_3.position);
        }
        // Redraws the list so each row's checkbox is bound again from the new isChecked values.
        this_3.adapter.notifyDataSetChanged();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
