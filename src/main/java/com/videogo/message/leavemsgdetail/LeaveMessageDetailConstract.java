package com.videogo.message.leavemsgdetail;

import android.graphics.drawable.Drawable;

import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.ui.BaseContract;

/**
 * The leave message detail screen and its presenter: deleting the message, loading its picture and
 * ticking the play progress.
 */
public interface LeaveMessageDetailConstract {

    interface Presenter extends BaseContract.Presenter {
        void deleteMessage(LeaveMessageItem leaveMessageItem);

        void loadMsgPic(LeaveMessageItem leaveMessageItem);

        void updateSeekBar();
    }

    interface View extends BaseContract.View<Presenter> {
        void deleteMessageSuccess();

        void deleteMessageFail();

        void loadMsgPicSuccess(Drawable resource);

        void loadMsgPicExtraError(int errorCode);

        void updateSeekBar();
    }
}
