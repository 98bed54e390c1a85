/*
 * Handles MessageActivity's batch-action buttons by branching on the clicked view's id. Delete
 * logs an event and passes the adapter's checked ids to the activity's delete routine. Read marks
 * the checked alarms read through the presenter, or starts a CheckAlarmInfoTask when nothing is
 * checked. The third id opens the human-detection introduction page. Any other id does nothing. As
 * with the other listeners, the branch runs inside the interceptor's closure, not directly in
 * onClick.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$11 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final MessageActivity activity;

    static {
        MessageActivity$11.initStaticParts();
    }

    public MessageActivity$11(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$11.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$11", "android.view.View", "v", "", "void"), 470);
    }

    /**
     * getCheckedIds is called again in each branch that needs it, so every call reads the
     * adapter's current selection.
     */
    public static final void handleActionButtonClick(MessageActivity$11 listener, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.del_button) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_MESSAGE_BATCH_delete);
            MessageActivity.deleteSelectedMessages(listener.activity, MessageActivity.getMessageAdapter(listener.activity).getCheckedIds());
        } else if (id == R.id.read_button) {
            HikStat.onEvent(17046);
            // A selection of zero falls to the task path. With three messages checked, size() is
            // 3, and the presenter receives those three ids.
            if (MessageActivity.getMessageAdapter(listener.activity).getCheckedIds().size() > 0) {
                ((MessageActivityContract.Presenter) listener.activity.getPresenter()).setReadsAlarms(MessageActivity.getMessageAdapter(listener.activity).getCheckedIds());
            } else {
                // Inner-class instance bound to the activity and built with true. The empty array
                // means execute passes no alarm arguments.
                listener.activity.new CheckAlarmInfoTask(true).execute(new AlarmLogInfoEx[0]);
            }
        } else if (id == R.id.open_human_message) {
            WebUtil.openHumanDetectionIntrduce(listener.activity);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$11$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable as-is. The generic cast hides checked types, so onClick needs
     * no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
