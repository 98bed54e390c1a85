/*
 * Serves the message API over the network, then mirrors each result into the local caches behind
 * MsgRepository and MsgTypeRepository. Most calls first read the locally stored MsgTypeInfo or
 * MsgSubTypeInfo to get the endpoint URL and paging cursors, so those records must already be
 * cached or the call throws. Each network call runs through execute() before any local write, so a
 * thrown remote failure leaves the caches untouched. Changes to unread counts or to the newest
 * message are saved back to the type record and announced as a MsgNewsEvent on the default
 * EventBus.
 */
package com.videogo.data.message.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.message.MsgDataSource;
import com.videogo.data.message.MsgRepository;
import com.videogo.data.message.MsgTypeRepository;
import com.videogo.eventbus.MsgNewsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.MsgApi;
import com.videogo.http.bean.v3.message.MsgAvsLinkResp;
import com.videogo.http.bean.v3.message.MsgInfoResp;
import com.videogo.http.bean.v3.message.MsgInfosResp;
import com.videogo.http.bean.v3.message.MsgSpInfoResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.message.MsgActionData;
import com.videogo.model.v3.message.MsgIdInfo;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgLinkInfo;
import com.videogo.model.v3.message.MsgSpInfo;
import com.videogo.model.v3.message.MsgSpInfoUpdate;
import com.videogo.model.v3.message.MsgSubTypeInfo;
import com.videogo.model.v3.message.MsgTypeInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MsgRemoteDataSource extends BaseDataSource implements MsgDataSource {
    public static final String TAG = "MsgRemoteDataSource";

    /**
     * One API proxy per instance, built from the V3 Retrofit factory; every remote method below
     * goes through it.
     */
    public MsgApi mMsgApi = RetrofitFactory.createV3().create(MsgApi.class);

    public MsgRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * Groups message ids by subtype for an action request. For example, messages (subtype 1, id
     * a), (2, b), (1, c) give {1:[a,c]} and {2:[b]}. Output order follows HashMap iteration, not
     * input order, and an empty input gives an empty list.
     */
    private List<MsgIdInfo> getMsgIdInfos(List<MsgInfo> msgInfos) {
        Map<Integer, List<String>> map = new HashMap<>();
        for (MsgInfo msgInfo : msgInfos) {
            // A list created on a miss is put back into the map below, so later ids with the same
            // subtype append to it.
            List<String> ids = map.get(msgInfo.getSubType());
            if (ids == null) {
                ids = new ArrayList<>();
            }
            ids.add(msgInfo.getMsgId());
            map.put(msgInfo.getSubType(), ids);
        }
        List<MsgIdInfo> msgIdInfos = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> entry : map.entrySet()) {
            MsgIdInfo msgIdInfo = new MsgIdInfo();
            msgIdInfo.subType = entry.getKey();
            msgIdInfo.ids = entry.getValue();
            msgIdInfos.add(msgIdInfo);
        }
        return msgIdInfos;
    }

    /**
     * Applies an unread change and a possibly newer message to the cached type record, saves it
     * and posts the resulting state. Nothing happens if the type is not cached locally. For
     * example, unread 3 with delta 1 becomes 4.
     */
    private void sendMsgNewsEvent(int mainType, int unreadDelta, MsgInfo newMsgInfo) {
        MsgTypeInfo msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(mainType).local();

        if (msgTypeInfo != null) {
            if (!msgTypeInfo.isNoMessageAbility()) {
                msgTypeInfo.setUnread(msgTypeInfo.getUnread() + unreadDelta);
                // A newer message replaces the stored one only when its time is strictly greater,
                // or when nothing is stored yet; in that second case a null newMsgInfo is stored
                // as is.
                if (msgTypeInfo.getNewestMsgInfo() == null ||
                        (null != newMsgInfo && newMsgInfo.getTime() > msgTypeInfo.getNewestMsgInfo().getTime())) {
                    msgTypeInfo.setNewestMsgInfo(newMsgInfo);
                }
            } else {
                msgTypeInfo.setUnread(0);
                msgTypeInfo.setNewestMsgInfo(null);
            }

            MsgTypeRepository.saveMsgTypeInfo(msgTypeInfo).local();

            EventBus.getDefault().post(new MsgNewsEvent(
                    mainType,
                    msgTypeInfo.getUnread(),
                    msgTypeInfo.isNoMessageAbility(),
                    msgTypeInfo.getNewestMsgInfo()));
        }
    }

    @Override
    public void deleteMsgInfos(int mainType, List<MsgInfo> msgInfos) throws VideoGoNetSDKException {
        MsgTypeInfo msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(mainType).local();
        if (msgTypeInfo == null) {
            throw new VideoGoNetSDKException("本地参数错误", 99994);
        }
        MsgActionData actionData = new MsgActionData();
        actionData.action = "delete";
        actionData.data = getMsgIdInfos(msgInfos);

        // The remote delete goes first; if it throws, the local delete below is skipped and the
        // cache still holds the messages.
        mMsgApi.msgInfosAction(msgTypeInfo.getPostUrl(), actionData).execute();
        MsgRepository.deleteMsgInfos(mainType, msgInfos).local();
    }

    @Override
    public List<MsgLinkInfo> getMsgAvsLink(String tagName) throws VideoGoNetSDKException {
        // The second argument is passed as a fixed value on every call. The returned links are
        // cached locally before being returned to the caller.
        MsgAvsLinkResp msgAvsLinkResp = mMsgApi.getMsgAvsLink(tagName, "umc").execute();
        List<MsgLinkInfo> linkList = msgAvsLinkResp.linkList;
        for (MsgLinkInfo msgLinkInfo : linkList) {
            msgLinkInfo.setSubTypes(msgLinkInfo.getSubTypes());
        }

        MsgRepository.saveMsgAvsLink(linkList).local();
        return linkList;
    }

    @Override
    public MsgInfo getMsgInfo(int subType, String msgId) throws VideoGoNetSDKException {
        MsgInfoResp msgInfoResp = mMsgApi.getMsgInfo(subType, msgId).execute();
        List<MsgInfo> msgInfos = msgInfoResp.message;
        // A missing or empty message list returns null with no cache update and no event.
        if (null != msgInfos && msgInfos.size() > 0) {
            MsgInfo msgInfo = msgInfos.get(0);
            msgInfo.getExtStr();
            msgInfo.getTagStr();

            MsgSubTypeInfo msgSubTypeInfo = MsgTypeRepository.getMsgSubTypeInfo(subType).local();
            if (msgSubTypeInfo != null) {
                // The key is built from the parent main type of the subtype, the same value
                // getMsgInfos passes as mainType.
                msgInfo.generateKey(msgSubTypeInfo.getType());

                // A message with state 0 counts as unread and adds 1 to its type's unread count;
                // any other state adds 0 but can still replace the newest message.
                sendMsgNewsEvent(msgSubTypeInfo.getType(), msgInfo.getState() == 0 ? 1 : 0, msgInfo);
            }
            return msgInfo;
        } else {
            return null;
        }
    }

    @Override
    @Unimplemented
    public MsgInfo getNewestMsgInfo(int subType) {
        // Always returns null here; getMsgInfos takes the newest message from the local repository
        // instead.
        return null;
    }

    @Override
    @Unimplemented
    public void saveMsgInfo(int subType, MsgInfo msgInfo) {

    }

    @Override
    public List<MsgInfo> getMsgInfos(int mainType, String msgId, String listFilter, String extraFilter, long time, int size) throws VideoGoNetSDKException {
        MsgTypeInfo msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(mainType).local();
        if (msgTypeInfo == null) {
            throw new VideoGoNetSDKException("本地参数错误", 99994);
        }
        int isSelect;

        // Plain listing (isSelect 0) happens only when msgId, listFilter and extraFilter are all
        // empty; any one of them makes this a filtered "select" query with its own cursor and
        // cache.
        if (TextUtils.isEmpty(msgId) && TextUtils.isEmpty(listFilter) && TextUtils.isEmpty(extraFilter)) {
            isSelect = 0;
        } else {
            isSelect = 1;
        }

        long msgMaxId;
        if (isSelect != 0) { // 点搜索 第一次刷新 全部重新刷新
            msgMaxId = msgTypeInfo.getSelectListTime();
        } else {
            msgMaxId = msgTypeInfo.getListTime();
        }
        // time 0 means a fresh first page, so the cursor is reset to 0. Otherwise the stored
        // cursor is used, falling back to the caller's time when none is stored. For example, time
        // 1000 with a stored cursor of 800 sends 800, and with a stored cursor of 0 it sends 1000.
        if (time == 0) {
            msgMaxId = 0;
        } else if (msgMaxId == 0) {
            msgMaxId = time;
        }
        String cutListUrl = msgTypeInfo.getListUrl();
        // Drops any query string from the list URL. For example, "a/b?x=1" becomes "a/b". Only the
        // msgId request below uses the shortened URL.
        if (cutListUrl.contains("?")) {
            cutListUrl = cutListUrl.substring(0, cutListUrl.indexOf("?"));
        }
        MsgInfosResp msgInfosResp;
        if (TextUtils.isEmpty(msgId)) {
            msgInfosResp = mMsgApi.getMsgInfos(msgTypeInfo.getListUrl(), listFilter, extraFilter, msgMaxId, size).execute();
        } else {
            msgInfosResp = mMsgApi.getSelectMsgInfos(cutListUrl, msgId, extraFilter, msgMaxId, size).execute();
        }
        LogUtil.d(TAG, "msgInfosResp timestamp:" + msgInfosResp.timestamp);

        List<MsgInfo> result = msgInfosResp.message;
        if (null != result) {
            // Sorts newest first by time. For example, times 5, 9, 7 become 9, 7, 5.
            Collections.sort(result, new Comparator<MsgInfo>() {
                public int compare(MsgInfo first, MsgInfo second) {
                    if (first.getTime() < second.getTime()) {
                        return 1;
                    } else if (first.getTime() == second.getTime()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }

        if (isSelect == 0) {
            // The response timestamp becomes the next page's cursor; with no further pages the
            // cursor returns to 0, so the next call starts again from the top.
            msgTypeInfo.setListTime(msgInfosResp.hasNext ? msgInfosResp.timestamp : 0);

            // On a first page the locally stored subtypes are deleted and a fresh news fetch is
            // started with a null callback, so this call does not wait for it.
            if (msgMaxId == 0) { // 刷新的时候清空所有在本地的原有的子类型数据
                MsgTypeRepository.deleteMsgSubTypes(mainType).local();
                MsgTypeRepository.getMsgTypeNews(GlobalVariable.OBLATIX_MSG_NEWSURLS.get()).asyncRemote(null);
            }
            if (null != result) {
                int unread = 0;
                for (MsgInfo msgInfo : result) {
                    msgInfo.generateKey(mainType);
                    msgInfo.getExtStr();
                    msgInfo.getTagStr();
                    if (msgInfo.getState() == 0) {
                        unread++;
                    }
                }
                MsgRepository.saveMsgInfos(mainType, result).local();
                if (msgMaxId == 0) {
                    if (!msgTypeInfo.isNoMessageAbility() && result.size() > 0) {
                        // Unread is replaced only when the first page came back smaller than
                        // requested. For example, size 20 with 12 results sets unread to the
                        // number of state-0 messages among those 12, while a full page of 20 keeps
                        // the stored count.
                        if (result.size() < size) {
                            msgTypeInfo.setUnread(unread);
                        }
                        // Read back from the local store after the save above, so it reflects the
                        // messages just written.
                        msgTypeInfo.setNewestMsgInfo(MsgRepository.getNewestMsgInfo(mainType).local());
                    } else {
                        msgTypeInfo.setUnread(0);
                        msgTypeInfo.setNewestMsgInfo(null);
                    }

                    EventBus.getDefault().post(new MsgNewsEvent(
                            mainType,
                            msgTypeInfo.getUnread(),
                            msgTypeInfo.isNoMessageAbility(),
                            msgTypeInfo.getNewestMsgInfo()));
                }
            }
            MsgTypeRepository.saveMsgTypeInfo(msgTypeInfo).local();
            // Plain listing always clears the cached select results, even when the page is empty.
            MsgRepository.saveSelectMsgInfos(mainType, null).local();
        } else {
            // Select queries keep a separate cursor, so paging them does not move the plain list's
            // cursor.
            msgTypeInfo.setSelectListTime(msgInfosResp.hasNext ? msgInfosResp.timestamp : 0);
            if (msgMaxId == 0) {
                // A first select page clears earlier select results before new ones are stored;
                // later pages add to them.
                MsgRepository.saveSelectMsgInfos(mainType, null).local();
            }
            if (null != result) {
                for (MsgInfo msgInfo : result) {
                    msgInfo.generateKey(mainType);
                    msgInfo.getExtStr();
                    msgInfo.getTagStr();
                }
                MsgRepository.saveSelectMsgInfos(mainType, result).local();
            }
            MsgTypeRepository.saveMsgTypeInfo(msgTypeInfo).local();
        }

        return result;
    }

    @Override
    public MsgSpInfo getMsgSpInfo(int serviceNo) throws VideoGoNetSDKException {
        // The two trailing arguments are sent as an empty string and 0 on every call. The response
        // fields are copied into a new MsgSpInfo keyed by serviceNo and cached locally.
        MsgSpInfoResp msgSpInfoResp = mMsgApi.getMsgSpInfo(serviceNo, "", 0).execute();
        MsgSpInfo msgSpInfo = new MsgSpInfo();
        msgSpInfo.setType(serviceNo);
        msgSpInfo.setDisplay(msgSpInfoResp.display);
        msgSpInfo.setLink(msgSpInfoResp.link);
        msgSpInfo.setLinkTip(msgSpInfoResp.linkTip);
        msgSpInfo.setServiceCode(msgSpInfoResp.serviceCode);

        MsgRepository.saveMsgSpInfo(msgSpInfo).local();
        return msgSpInfo;
    }

    @Override
    public void readMsgIds(int subType, List<String> msgIds) throws VideoGoNetSDKException {
        // The subtype is resolved to its main type, because the action URL lives on the main type
        // record; either lookup missing throws before any request is sent.
        MsgSubTypeInfo msgSubTypeInfo = MsgTypeRepository.getMsgSubTypeInfo(subType).local();
        if (msgSubTypeInfo == null) {
            throw new VideoGoNetSDKException("本地参数错误", 99994);
        }
        MsgTypeInfo msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(msgSubTypeInfo.getType()).local();
        if (msgTypeInfo == null) {
            throw new VideoGoNetSDKException("本地参数错误", 99994);
        }
        MsgActionData actionData = new MsgActionData();
        actionData.action = "read";
        actionData.data = new ArrayList<>();


        // All ids go into one entry under the given subtype, so this skips the grouping that
        // getMsgIdInfos does.
        MsgIdInfo msgIdInfo = new MsgIdInfo();
        msgIdInfo.subType = subType;
        msgIdInfo.ids = msgIds;
        actionData.data.add(msgIdInfo);

        mMsgApi.msgInfosAction(msgTypeInfo.getPostUrl(), actionData).execute();
        // The local read mark is applied only after the remote call returns without throwing.
        MsgRepository.readMsgIds(subType, msgIds).local();
    }

    @Override
    public void readMsgInfos(int subType, List<MsgInfo> msgInfos) throws VideoGoNetSDKException {
        // The type record is looked up with the subType argument as its key, and its post URL
        // receives the read action.
        MsgTypeInfo msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(subType).local();
        if (msgTypeInfo == null) {
            throw new VideoGoNetSDKException("本地参数错误", 99994);
        }
        MsgActionData actionData = new MsgActionData();
        actionData.action = "read";
        actionData.data = getMsgIdInfos(msgInfos);


        mMsgApi.msgInfosAction(msgTypeInfo.getPostUrl(), actionData).execute();
        MsgRepository.readMsgInfos(subType, msgInfos).local();
    }

    @Override
    @Unimplemented
    public void saveMsgInfos(int mainType, List<MsgInfo> msgInfos) {

    }

    @Override
    public void updateMsgSpInfo(MsgSpInfoUpdate spInfo) throws VideoGoNetSDKException {
        // Sends the update fields only; no local record is changed and nothing is returned.
        mMsgApi.updateMsgSpInfo(spInfo.count, spInfo.close, spInfo.serviceCode, spInfo.subSerial, spInfo.channelNo).execute();
    }

    @Override
    @Unimplemented
    public void saveMsgAvsLink(List<MsgLinkInfo> linkList) {

    }

    @Override
    @Unimplemented
    public void saveMsgSpInfo(MsgSpInfo msgSpInfo) {

    }

    @Override
    @Unimplemented
    public MsgInfo getSelectMsgInfo(int subType, String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public void saveSelectMsgInfo(int subType, MsgInfo msgInfo) {

    }

    @Override
    @Unimplemented
    public void saveSelectMsgInfos(int subType, List<MsgInfo> msgInfo) {

    }
}
