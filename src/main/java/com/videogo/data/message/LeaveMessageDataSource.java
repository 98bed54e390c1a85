package com.videogo.data.message;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.message.impl.LeaveMessageRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.message.LeaveMessage;

import java.util.List;

/** The devices' leave messages (voice or text left at a door device); remote only. */
@DataSource(remote = LeaveMessageRemoteDataSource.class)
public interface LeaveMessageDataSource {

    /** The newest count leave messages, of one device when deviceSerial is not empty. */
    @Method
    List<LeaveMessage> getLastOneLeaveMessage(int count, String deviceSerial) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void deleteLeaveMessage(String messageId, String groupId) throws VideoGoNetSDKException;
}
