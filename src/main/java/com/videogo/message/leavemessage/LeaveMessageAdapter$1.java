/*
 * Handles taps on leave-message list rows. onClick wraps the clicked view and a join point in a
 * closure and hands it to YsUserActionInterceptor.hookOnClick. When that closure runs, onClickBody
 * reads the row position from the view's tag and looks up the item in the owning adapter. It then
 * posts one of the adapter's MSG_ codes to the adapter's handler through sendHandlerMessage,
 * chosen by the clicked view's id and by the item's play and item status. Several branches also
 * record HikStat events on watch or story-machine devices.
 */
package com.videogo.message.leavemessage;

import android.text.TextUtils;
import android.view.View;

import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.MessageUtils;
import com.videogo.message.R;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageAdapter$1 implements View.OnClickListener {
    /**
     * Owning adapter; the body reads its list, deviceSerial and handler through this reference.
     */
    public final LeaveMessageAdapter adapter;
    public LeaveMessageAdapter$1(LeaveMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The static part is built by the static initializer, so it is already set when the
            // first click arrives.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The listener's work happens only if the interceptor runs the closure. The argument
            // order must match the indexes read in LeaveMessageAdapter$1$AjcClosure1.run.
            interceptor.hookOnClick(new LeaveMessageAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow lets a checked throwable leave onClick unwrapped, even though onClick
            // declares none.
            throw rethrow(t);
        }
    }

    public static final void onClickBody(final LeaveMessageAdapter$1 listener, View view, JoinPoint joinPoint) {
        // The tag holds the row position, which the adapter's handle methods rewrite on every
        // bind, so a recycled row reports its current position.
        int position = ((Integer) view.getTag()).intValue();
        LeaveMessageItem item = listener.adapter.getItem(position);
        // A missing item or message gives an empty member id. A null user id is also compared as
        // an empty string, so for example memberId "" with getUserID() null yields isSelf true.
        String memberId = (item == null || item.getLeaveMessage() == null) ? "" : item.getLeaveMessage().getMemberId();
        boolean isSelf = TextUtils.equals(memberId, LocalInfo.getInstance().getUserID() == null ? "" : LocalInfo.getInstance().getUserID());
        // isOther means the sender is neither the signed-in user nor the device itself (member id
        // equal to deviceSerial).
        boolean isOther = !isSelf && !TextUtils.equals(memberId, listener.adapter.deviceSerial);
        int id = view.getId();
        if (id == R.id.voice_content_ly) {
            // A content-type-1 (voice) message that carries text is shown as text, so a tap on it
            // does nothing here. Every other case goes on to the stop or play logic.
            if (item == null || item.getLeaveMessage() == null || item.getLeaveMessage().getContentType() != 1 || TextUtils.isEmpty(item.getLeaveMessage().getTextMessage())) {
                if (MessageUtils.isWatchDevice(listener.adapter.deviceSerial) && isSelf) {
                    HikStat.onEvent(19130);
                }
                if (MessageUtils.isWatchDevice(listener.adapter.deviceSerial) && isOther) {
                    HikStat.onEvent(19129);
                }
                // A nonzero play status means the message is already playing, so the tap stops it;
                // the return skips the start check below.
                if (item.getPlayStatus() != 0) {
                    listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_STOP_LEAVE_MESSAGE, position, item);
                    return;
                }
                int itemStatus = item.getItemStatus();
                // Playback starts only for these item statuses. Statuses 1 and 9, which
                // updateSendStatus shows with the sending progress bar, are ignored, and so is 5.
                if (itemStatus == 2 || itemStatus == 3 || itemStatus == 4 || itemStatus == 6 || itemStatus == 7 || itemStatus == 8 || itemStatus == 10) {
                    listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_PLAY_LEAVE_MESSAGE, position, item);
                }
            }
        } else if (id == R.id.send_tip_iv) {
            // The send tip is visible only for statuses 2, 6 and 10 (see updateSendStatus), and
            // each one maps to a different action: 2 sends, 6 plays, 10 saves.
            int itemStatus = item.getItemStatus();
            if (itemStatus == 2) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_SEND_LEAVE_MESSAGE, position, item);
            } else if (itemStatus == 6) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_PLAY_LEAVE_MESSAGE, position, item);
            } else if (itemStatus == 10) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_SAVE_LEAVE_MESSAGE, position, item);
            }
        } else if (id == R.id.play_iv) {
            if (MessageUtils.isWatchDevice(listener.adapter.deviceSerial)) {
                HikStat.onEvent(19134);
            }
            // On story machines the play button always opens the video player message, whatever
            // the item status; the return skips the status check.
            if (MessageUtils.isStoryMachine(listener.adapter.deviceSerial)) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_PLAY_LEAVE_VIDEO_MESSAGE, position, item);
                return;
            }
            int itemStatus = item.getItemStatus();
            // On other devices the play button acts only for statuses 4 to 8.
            if (itemStatus == 4 || itemStatus == 5 || itemStatus == 6 || itemStatus == 7 || itemStatus == 8) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_PLAY_LEAVE_MESSAGE, position, item);
            }
        } else if (id == R.id.video_content_ly || id == R.id.baby_qa_text_ly) {
            HikStat.onEvent(19132);
            // The checks run in priority order: story machine first, then stop if playing, then
            // mark read when the message status is 0. If none applies, the tap does nothing.
            if (MessageUtils.isStoryMachine(listener.adapter.deviceSerial)) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_PLAY_LEAVE_VIDEO_MESSAGE, position, item);
            } else if (item.getPlayStatus() != 0) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_STOP_LEAVE_MESSAGE, position, item);
            } else if (item.getLeaveMessage().getStatus() == 0) {
                listener.adapter.sendHandlerMessage(LeaveMessageAdapter.MSG_READ_LEAVE_MESSAGE, position, item);
            }
        } else if (id == R.id.image_content_ly) {
            // Taps on image rows only record a statistics event.
            HikStat.onEvent(19131);
        }
    }

    static {
        initStaticParts();
    }

    /**
     * Builds the static part that describes onClick's execution; every makeJP call in onClick
     * reuses it.
     */
    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("LeaveMessageAdapter.java", LeaveMessageAdapter$1.class)).makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.videogo.message.leavemessage.LeaveMessageAdapter$1",
        "android.view.View", "view", "", "void"), 116);
    }

    // 不声明受检异常地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Assigned once, by initStaticParts in the static initializer.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

}
