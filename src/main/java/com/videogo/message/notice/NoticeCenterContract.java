package com.videogo.message.notice;

import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * The notice centre: the newest message of each kind of notice (system notices, device-offline
 * notices, the video square's messages, the store's news and the leave messages), each asked for
 * apart and answered apart.
 */
public interface NoticeCenterContract {

    interface View extends BaseContract.View<Presenter> {
        void onGetLastOfflineMessageSuccess(List<PushMessage> list);

        void onGetLastOfflineMessageFailed(int error, String msg);

        void onGetNoticeLastMessageSuccess(List<PushMessage> list);

        void onGetNoticeLastMessageFailed(int error, String msg);

        void onGetSquareLastMessageSuccess(List<SquareMessage> list);

        void onGetSquareLastMessageFailed(int error, String msg);

        void onGetNewestYSPaiMsg(YSPaiNewsInfo yspaiNewsInfo);

        void onGetNewestYSPaiMsgFailed(int error, String msg);

        void onGetLastLeveMessageSuccess(List<LeaveMessageItem> list);

        void onGetLastLeveMessageFailed(int error, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void getNewestYSPaiMsg();

        void getLastOfflineMessage();

        void getNoticeLastMessage();

        void getLastLeaveMessage(String deviceSerial);

        void getSquareLastMessage();
    }
}
