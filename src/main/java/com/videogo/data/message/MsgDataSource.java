package com.videogo.data.message;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.message.impl.MsgLocalDataSource;
import com.videogo.data.message.impl.MsgRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgLinkInfo;
import com.videogo.model.v3.message.MsgSpInfo;
import com.videogo.model.v3.message.MsgSpInfoUpdate;

import java.util.List;

/**
 * The message centre's messages: the messages of each main type (and the results of a filtered
 * "select" query apart), their read and delete actions, the service entry of a type (MsgSpInfo)
 * and the links shown when a list is empty.
 */
@DataSource(local = MsgLocalDataSource.class, remote = MsgRemoteDataSource.class)
public interface MsgDataSource {

    @Method(MethodType.WRITE)
    void deleteMsgInfos(int mainType, List<MsgInfo> msgInfos) throws VideoGoNetSDKException;

    @Method
    List<MsgLinkInfo> getMsgAvsLink(String tagName) throws VideoGoNetSDKException;

    @Method
    MsgInfo getMsgInfo(int subType, String msgId) throws VideoGoNetSDKException;

    @Method
    MsgInfo getNewestMsgInfo(int mainType);

    @Method(MethodType.WRITE)
    void saveMsgInfo(int mainType, MsgInfo msgInfo);

    @Method
    List<MsgInfo> getMsgInfos(int mainType, String msgId, String listFilter, String extraFilter, long time, int size) throws VideoGoNetSDKException;

    @Method
    MsgSpInfo getMsgSpInfo(int serviceNo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void readMsgIds(int subType, List<String> msgIds) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void readMsgInfos(int mainType, List<MsgInfo> msgInfos) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void saveMsgInfos(int mainType, List<MsgInfo> msgInfos);

    @Method(MethodType.WRITE)
    void updateMsgSpInfo(MsgSpInfoUpdate spInfo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void saveMsgAvsLink(List<MsgLinkInfo> linkList);

    @Method(MethodType.WRITE)
    void saveMsgSpInfo(MsgSpInfo msgSpInfo);

    @Method
    MsgInfo getSelectMsgInfo(int subType, String msgId);

    @Method(MethodType.WRITE)
    void saveSelectMsgInfo(int mainType, MsgInfo msgInfo);

    /** Adds the results of a filtered query; null clears the type's results. */
    @Method(MethodType.WRITE)
    void saveSelectMsgInfos(int mainType, List<MsgInfo> msgInfos);
}
