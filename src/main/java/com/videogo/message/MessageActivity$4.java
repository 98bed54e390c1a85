/*
 * Listener for the select-all button of the message list. A click flips the button's selected
 * state. Selecting checks every adapter item and records a statistics event, while deselecting
 * unchecks them all. The button text is then refreshed from the adapter, and the activity's
 * checked state is updated. The work runs inside the interceptor's closure.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final MessageActivity activity;

    static {
        MessageActivity$4.initStaticParts();
    }

    public MessageActivity$4(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$4.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$4", "android.view.View", "v", "", "void"), 332);
    }

    /**
     * Worked case: the button starts unselected, a click makes it selected, the event is logged,
     * checkAll runs, and isCheckAll then gives true, so the text becomes cancel_all. A second
     * click reverses each step and shows select_all.
     */
    public static final void onSelectAllClick(MessageActivity$4 listener, View view, JoinPoint joinPoint) {
        MessageActivity.getSelectAllButton(listener.activity).setSelected(!MessageActivity.getSelectAllButton(listener.activity).isSelected());
        // Read back after the flip, so both branches below act on the new state.
        boolean isSelected = MessageActivity.getSelectAllButton(listener.activity).isSelected();
        if (isSelected) {
            HikStat.onEvent(17045);
        }
        if (isSelected) {
            MessageActivity.getMessageAdapter(listener.activity).checkAll();
        } else {
            MessageActivity.getMessageAdapter(listener.activity).uncheckAll();
        }
        // The label follows the adapter's isCheckAll result, not the button's own selected flag.
        MessageActivity.getSelectAllButton(listener.activity).setText(MessageActivity.getMessageAdapter(listener.activity).isCheckAll() ? R.string.cancel_all : R.string.select_all);
        // Called with false after either branch.
        MessageActivity.setCheckedState(listener.activity, false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$4$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always throws, passing any Throwable through unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
