/*
 * Handles taps on leave-message rows for LeaveMessageListViewAdapter. onClick wraps each tap in a
 * join point and hands it to YsUserActionInterceptor.hookOnClick with a
 * LeaveMessageListViewAdapter$1$AjcClosure1 closure, which calls handleClick. handleClick reads
 * the row position from the tapped view's tag, picks an action from the view id and the item's
 * state, and posts it to the adapter's handler via sendMessageTo with the position as arg1.
 */
package com.videogo.message.leavemessage;

import android.view.View;

import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageListViewAdapter$1 implements View.OnClickListener {

    /**
     * Set by the static initializer; onClick needs it before any tap can be handled.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null; // onClick 切点

    public final LeaveMessageListViewAdapter adapter;

    static {
        initJoinPoints();
    }

    public LeaveMessageListViewAdapter$1(LeaveMessageListViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 初始化 onClick 的切点信息
     */
    public static void initJoinPoints() {
        // Builds the static description of onClick that every join point created in onClick refers
        // to.
        Factory factory = new Factory("LeaveMessageListViewAdapter.java", LeaveMessageListViewAdapter$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.message.leavemessage.LeaveMessageListViewAdapter$1",
                        "android.view.View", "view", "", "void"), 103);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order listener, view, join point must match the indexes
            // LeaveMessageListViewAdapter$1$AjcClosure1.run reads.
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new LeaveMessageListViewAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(LeaveMessageListViewAdapter$1 listener, View view, JoinPoint joinPoint) {
        // The tag is the row position written in createItemView; a view without an Integer tag
        // fails on unboxing, and a position past the list end yields a null item.
        int position = (Integer) view.getTag();
        LeaveMessageItem item = listener.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.voice_mail_content_ly) {
            // Voice bubble: play status 1 or 2 posts MSG_PLAY_LEAVE_MESSAGE and then, since the
            // status is non-zero, MSG_STOP_LEAVE_MESSAGE too, while status 3 posts only the stop.
            // For example, play status 2 sends codes 100 and then 104.
            if (item.getPlayStatus() == 1 || item.getPlayStatus() == 2) {
                listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_PLAY_LEAVE_MESSAGE, position, item);
            }
            if (item.getPlayStatus() != 0) {
                listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_STOP_LEAVE_MESSAGE, position, item);
                return;
            }
            // With play status 0, only messages whose status is 0 go on, and they are played when
            // the item status is 2, 3, 4, 6, 7 or 10.
            if (item.getLeaveMessage().getStatus() != 0) return;
            switch (item.getItemStatus()) {
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 10: {
                    listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_PLAY_LEAVE_MESSAGE, position, (Object)item);
                    return;
                }
            }
            return;
        }
        if (id == R.id.tip_imageview) {
            // The tip icon is visible only for item status 2, 6 or 10, and each maps to its own
            // action: send, play or save.
            switch (item.getItemStatus()) {
                case 2: {
                    listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_SEND_LEAVE_MESSAGE, position, (Object)item);
                    return;
                }
                case 6: {
                    listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_PLAY_LEAVE_MESSAGE, position, (Object)item);
                    return;
                }
                case 10: {
                    listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_SAVE_LEAVE_MESSAGE, position, (Object)item);
                    return;
                }
            }
            return;
        }
        if (id == R.id.video_play_imageview) {
            // The video play button posts a play request only for item status 4, 6 or 7.
            switch (item.getItemStatus()) {
                case 4:
                case 6:
                case 7: {
                    listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_PLAY_LEAVE_MESSAGE, position, (Object)item);
                    return;
                }
            }
            return;
        }
        // Tapping the video content of a message with status 0 asks for it to be marked read; taps
        // on any other view id are ignored.
        if (id != R.id.video_mail_content_ly) return;
        if (item.getLeaveMessage().getStatus() != 0) return;
        listener.adapter.sendMessageTo(LeaveMessageListViewAdapter.MSG_READ_LEAVE_MESSAGE, position, (Object)item);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
