package com.videogo.data.message.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.message.LeaveMessageDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.message.http.api.MessageCtrlApi;
import com.videogo.message.http.bean.LeaveMessageListResp;
import com.videogo.model.v3.message.LeaveMessage;

import java.util.ArrayList;
import java.util.List;

/** Leave messages on the cloud API (v3/leavemsgs). */
public class LeaveMessageRemoteDataSource extends BaseDataSource implements LeaveMessageDataSource {
    /** The newest first (as the message list pages them). */
    private static final int DIRECTION_NEWEST = 1;
    /** Leave messages of the devices (not those the user sent). */
    private static final int TYPE_DEVICE = 1;

    private final MessageCtrlApi mApi;

    public LeaveMessageRemoteDataSource(BaseRepository repository) {
        super(repository);
        mApi = RetrofitFactory.createV3().create(MessageCtrlApi.class);
    }

    @Override
    public List<LeaveMessage> getLastOneLeaveMessage(int count, String deviceSerial) throws VideoGoNetSDKException {
        LeaveMessageListResp resp = mApi.getLeaveMessageList("", DIRECTION_NEWEST, TYPE_DEVICE, deviceSerial, count).execute();
        return resp.leaveMessages != null ? resp.leaveMessages : new ArrayList<LeaveMessage>();
    }

    /** Deletes the message by its id (its group is the conversation it shows in, not sent). */
    @Override
    public void deleteLeaveMessage(String messageId, String groupId) throws VideoGoNetSDKException {
        mApi.deleteLeaveMessage(messageId).execute();
    }
}
