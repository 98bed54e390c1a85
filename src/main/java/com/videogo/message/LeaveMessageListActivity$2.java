/*
 * Handles the select-all button shown in check mode. A click flips the button's selected state,
 * logs an event only when selecting, checks or unchecks every adapter row, then updates the title
 * and bottom buttons. onClick puts the view and a join point into a closure and hands it to the
 * user-action interceptor, which runs onClick_aroundBody0 through the closure's run.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageListActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LeaveMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public LeaveMessageListActivity$2(LeaveMessageListActivity activity) {
        this.activity = activity;
    }

    public static final void onClick_aroundBody0(LeaveMessageListActivity$2 listener, View view, JoinPoint joinPoint) {
        LeaveMessageListActivity.getSelectAllButton(listener.activity).setSelected(!LeaveMessageListActivity.getSelectAllButton(listener.activity).isSelected());
        // The state read after the flip decides the action: a button that was unselected is now
        // selected, so every row gets checked.
        boolean selected = LeaveMessageListActivity.getSelectAllButton(listener.activity).isSelected();
        if (selected) {
            HikStat.onEvent(17045);
        }
        if (selected) {
            LeaveMessageListActivity.getMessageAdapter(listener.activity).checkAll();
        } else {
            LeaveMessageListActivity.getMessageAdapter(listener.activity).uncheckAll();
        }
        LeaveMessageListActivity.updateBottomBar(listener.activity, false);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LeaveMessageListActivity.java", LeaveMessageListActivity$2.class);
        // Builds the static join point for onClick once, in the static initializer, before any
        // click.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.LeaveMessageListActivity$2", "android.view.View", "v", "", "void"), 287);
    }

    // The click body runs through the user-action interceptor.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new LeaveMessageListActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
