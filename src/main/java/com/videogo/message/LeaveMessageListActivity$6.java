/*
 * One click listener shared by four views, told apart by view id. The no-message layout reloads
 * the list. The delete button asks to confirm deleting the adapter's checked ids. The read button
 * starts a check-all task. The no-device button opens a store page. onClick hands the body to the
 * user-action interceptor through a closure.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageListActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LeaveMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public LeaveMessageListActivity$6(LeaveMessageListActivity activity) {
        this.activity = activity;
    }

    public static final void onClick_aroundBody0(LeaveMessageListActivity$6 listener, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // A click from any other view does nothing.
        if (id == R.id.no_message_layout) {
            LeaveMessageListActivity.reloadMessages(listener.activity);
        } else if (id == R.id.del_button) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_MESSAGE_BATCH_delete);
            // The checked id list itself is passed, so DeleteLeaveMessageTask takes its List
            // branch.
            LeaveMessageListActivity.showDeleteConfirm(listener.activity, LeaveMessageListActivity.getMessageAdapter(listener.activity).getCheckedIds());
        } else if (id == R.id.read_button) {
            HikStat.onEvent(listener.activity, HikAction.EM_msgReadAll);
            // An empty array is enough, because check-all mode never reads params.
            listener.activity.new CheckLeaveMessageTask(true).execute(new LeaveMessageItem[0]);
        } else if (id == R.id.no_leave_device_button) {
            // This button is visible only when updateEmptyLayout finds no leave-message device.
            WebUtil.openYsStore(listener.activity, "/item/6.html");
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LeaveMessageListActivity.java", LeaveMessageListActivity$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.LeaveMessageListActivity$6", "android.view.View", "v", "", "void"), 359);
    }

    // The click body runs through the user-action interceptor.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new LeaveMessageListActivity$6$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
