/*
 * Keeps one shared in-memory store of leave-message items: a main list, plus a received list that
 * holds only the items whose senderType is 1. Every change to either list happens while holding
 * the main list's lock, so the two lists stay in step. Items come in one at a time at the front
 * (insertLeaveMessage) or in batches at the end with ID de-duplication (insertLeaveMessageList).
 * getLastestLeaveMessage combines this store with MessageCtrl and AlarmLogInfoManager data and
 * picks the newest item by create time. Static helpers turn push alarm records into items and
 * build the local storage paths for those items.
 */
package com.videogo.leavemessage;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.message.MessageCtrl;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaveMessageManager {
    public static final int FROM_NORMAL = 0;
    public static final int FROM_IN_PUSH = 1;
    public static final int FROM_OUT_PUSH = 2;

    public static final int PAGE_SIZE = 15;
    /**
     * Created lazily by getInstance under the class lock; the constructor is public, so other
     * instances can still exist alongside this one.
     */
    public static LeaveMessageManager mInstance = null;
    
    /** 留言列表 */
    public List<LeaveMessageItem> mLeaveMessageList = null;
    /**
     * 作为发送方收到的留言
     */
    public List<LeaveMessageItem> mReceivedLeaveMessageList = null;

    public LeaveMessageManager() {
        mLeaveMessageList = new ArrayList<LeaveMessageItem>();
        // The received list is a synchronized wrapper, but the methods here still change it under
        // the main list's lock so both lists update together.
        mReceivedLeaveMessageList = Collections.synchronizedList(new ArrayList<LeaveMessageItem>());
    }
    
    public static synchronized LeaveMessageManager getInstance() {
        if (null == mInstance) {
            mInstance = new LeaveMessageManager();
        }
        return mInstance;
    }
    

    /**
     * Sets status 1 on every item, holding the list lock.
     */
    public void checkAll() {
        synchronized (mLeaveMessageList) {
            for (int i = 0; i < mLeaveMessageList.size(); i++) {
                mLeaveMessageList.get(i).getLeaveMessage().setStatus(1);
            }
        }
    }

    /**
     * Builds the folder under the LocalInfo file path; the overload below builds it under the
     * app's internal files directory instead.
     */
    public static String getLeaveVoiceFolderName() {
        return LocalInfo.getFilePath() + "/LeaveVoice";
    }
    public static String getLeaveVoiceFolderName(Context context) {
        File file = context.getFilesDir();
        return file.getAbsolutePath() + "/LeaveVoice";
    }


    /**
     * Checks four sources in turn and keeps whichever candidate has the strictly larger
     * createTime, so on a tie the earlier source wins. For example, with MessageCtrl at 100, a
     * push at 150 and a sent item at 150, the push item is returned. Returns null only when all
     * sources yield nothing.
     */
    public LeaveMessageItem getLastestLeaveMessage() {
        LeaveMessageItem leaveMessageMessage = null;
        LeaveMessageItem messageListLeaveMessage = null;
        AlarmLogInfoManager instance = AlarmLogInfoManager.getInstance();
        MessageCtrl messageCtrl = MessageCtrl.getInstance();
        
        // 1.获取最新的留言消息（如果没有获取到，则为null）
        leaveMessageMessage = messageCtrl.getNewLeaveMessage();

        // 2.获取最新的推送留言
        List<AlarmLogInfoEx> infos = instance.getAllOutsideAlarmList();
        if (infos.size() > 0) {
            // Scans from index 0 forward and converts only the first entry whose notify type is 2.
            for (int i = 0; i < infos.size(); i++) {
                AlarmLogInfoEx alarmLogInfoEx = infos.get(i);
                if (alarmLogInfoEx.getNotifyType() == 2) {
                    messageListLeaveMessage = convertPushToLeaveMessage(null, alarmLogInfoEx);
                    break;
                }
            }
            if (null == leaveMessageMessage) {// 如果留言消息为null，我们直接把最新的推送留言的值赋给留言消息
                leaveMessageMessage = messageListLeaveMessage;
            } else if (messageListLeaveMessage != null) {// 如果推送的留言不为null，就应该进行比较
                // 比较时间（谁最新就取谁）
                if (messageListLeaveMessage.getLeaveMessage().getCreateTime() > leaveMessageMessage
                        .getLeaveMessage().getCreateTime()) {
                    leaveMessageMessage = messageListLeaveMessage;
                }
            }
        }

        
        // 3.获取最新的推送消息（注意这里取的是进入程序加入messageList中的）
        List<AlarmLogInfoEx> tempList = instance.getAlarmLogInfoFromNotifier();
        if (tempList.size() > 0) {
            // Scans from the end backward. If nothing matches, messageListLeaveMessage still holds
            // the step-2 candidate, and comparing it again leaves the result unchanged.
            for (int i = tempList.size() - 1; i >= 0; i--) {
                AlarmLogInfoEx alarmLogInfoEx = tempList.get(i);
                if (alarmLogInfoEx.getNotifyType() == 2) {
                    messageListLeaveMessage = convertPushToLeaveMessage(null, alarmLogInfoEx);
                    break;
                }
            }
            if (leaveMessageMessage == null) {
                leaveMessageMessage = messageListLeaveMessage;
            } else if (messageListLeaveMessage != null
                    && messageListLeaveMessage.getLeaveMessage().getCreateTime() > leaveMessageMessage
                            .getLeaveMessage().getCreateTime()) {
                leaveMessageMessage = messageListLeaveMessage;
            }
        }
        
        // 4.把发送方自己的发送的消息也加到时间比较中
        if (mReceivedLeaveMessageList.size() > 0) {
            // Index 0 is the newest entry, because insertLeaveMessage puts new items at the front
            // of the received list.
            messageListLeaveMessage = mReceivedLeaveMessageList.get(0);
            if (leaveMessageMessage == null) {
                leaveMessageMessage = messageListLeaveMessage;
            } else if (messageListLeaveMessage != null
                    && messageListLeaveMessage.getLeaveMessage().getCreateTime() > leaveMessageMessage
                            .getLeaveMessage().getCreateTime()) {
                leaveMessageMessage = messageListLeaveMessage;
            }
        }

        return leaveMessageMessage;
    }

    /**
     * Removes the first main-list item whose ID matches, ignoring case. The return value comes
     * only from the received list, so an item found only in the main list is removed but null is
     * returned.
     */
    public LeaveMessageItem removeLeaveMessage(String messageId) {
        if (messageId != null) {
            synchronized (mLeaveMessageList) {
                for (int i = 0; i < mLeaveMessageList.size(); i++) {
                    LeaveMessageItem item = mLeaveMessageList.get(i);
                    if (item.getLeaveMessage().getMessageId().equalsIgnoreCase(messageId)) {
                        mLeaveMessageList.remove(item);
                        break;
                    }
                }
                for (int j = 0; j < mReceivedLeaveMessageList.size(); j++) {
                    LeaveMessageItem item2 = mReceivedLeaveMessageList.get(j);
                    if (item2.getLeaveMessage().getMessageId().equalsIgnoreCase(messageId)) {
                        mReceivedLeaveMessageList.remove(item2);
                        return item2;
                    }
                }

                return null;
            }
        }
        return null;
    }

    public LeaveMessageItem getLeaveMessage(String id) {
        if (id == null) {
            return null;
        }

        // The lock keeps size() and get(i) consistent with writers that use the same lock.
        synchronized (mLeaveMessageList) {
            int size = mLeaveMessageList.size();
            for (int i = 0; i < size; i++) {
                LeaveMessageItem item = mLeaveMessageList.get(i);
                if (item.getLeaveMessage().getMessageId().equalsIgnoreCase(id)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * 根据设备号获取留言列表
     * @param serial the serial code of device
     * @param channelNo 通道号
     * @return 该设备通道的留言
     */
    public List<LeaveMessageItem> getLeaveMessageList(String serial, int channelNo) {
        if (null == serial) {
            return null;
        }

        List<LeaveMessageItem> list = new ArrayList<LeaveMessageItem>();
        synchronized (mLeaveMessageList) {
            int size = mLeaveMessageList.size();
            for (int i = 0; i < size; i++) {
                LeaveMessageItem item = mLeaveMessageList.get(i);
                // Serial matching ignores case, but channelNo must be exactly equal. An empty
                // list, not null, means no match.
                if (item.getLeaveMessage().getDeviceSerial().equalsIgnoreCase(serial)
                        && item.getChannelNo() == channelNo) {
                    list.add(item);
                }
            }
        }

        return list;
    }
    
    /**
     * 分页加载留言列表
     * @param pageIndex 页码
     * @param pageSize 一页中有几条数据
     * @return 该页的留言，页码超出范围时返回null
     */
    public List<LeaveMessageItem> getLeaveMessageList(int pageIndex, int pageSize) {
    	// Reads the list from its end backward, so page 0 starts with the last stored item. With
    	// 20 items and pageSize 15, page 0 returns positions 19 down to 5, page 1 returns
    	// positions 4 down to 0, and page 2 has startPos 30, which is at least 20, so it returns
    	// null.
    	synchronized (mLeaveMessageList) {
    		int count = mLeaveMessageList.size();
    		int startPos = pageIndex * pageSize;
    		if (startPos >= count) {
    			return null;
    		}
    		List<LeaveMessageItem> list = new ArrayList<LeaveMessageItem>();
    		for (int i = 1; i <= pageSize; i++) {
    			int position = count - startPos - i;
    			if (position < 0) {
    				break;
    			}
    			list.add(mLeaveMessageList.get(position));
    		}
			return list;
    	}
    }

    /**
     * 获取所有留言列表
     * @return 所有留言
     */
    public List<LeaveMessageItem> getLeaveMessageList() {
        // Hands back the live list itself, and the lock is released on return. Callers that
        // iterate it while other threads write must synchronize on it themselves.
        synchronized (mLeaveMessageList) {
            return mLeaveMessageList;
        }
    }
    
    public List<LeaveMessageItem> getReceivedLeaveMessageList() {
        // Also returns the live received list, not a snapshot.
        synchronized (mReceivedLeaveMessageList) {
            return mReceivedLeaveMessageList;
        }
    }

    /**
     * Puts the item at the front of the main list with no duplicate check. If its senderType is 1,
     * it is also put at the front of the received list.
     */
    public void insertLeaveMessage(LeaveMessageItem newLeaveMessage) {
        if (newLeaveMessage == null) {
            return;
        }
        synchronized (mLeaveMessageList) {
            mLeaveMessageList.add(0, newLeaveMessage);
            if (newLeaveMessage.getLeaveMessage().getSenderType() == 1) {
                mReceivedLeaveMessageList.add(0, newLeaveMessage);
            }
        }
    }

    /**
     * Clears both lists under the same lock, so no reader that takes that lock sees one list
     * emptied and the other not.
     */
    public void clearLeaveMessageList() {
        synchronized (mLeaveMessageList) {
            mLeaveMessageList.clear();
            mReceivedLeaveMessageList.clear();
        }
    }
    
    /**
     * 插入list
     * @param list 带插入的list
     */
    public void insertLeaveMessageList(List<LeaveMessageItem> list) {
        if (list == null) {
            return;
        }
        // Adds at the end, unlike insertLeaveMessage. Because containsLeaveMessage checks the main
        // list as it grows, an ID repeated inside the incoming list is added only once.
        synchronized (mLeaveMessageList) {
            int count = list.size();
            for (int i = 0; i <= count - 1; i++) {
                LeaveMessageItem item = list.get(i);
                if (!containsLeaveMessage(item)) {
                    mLeaveMessageList.add(item);
                    if (item.getLeaveMessage().getSenderType() == 1) {
                        mReceivedLeaveMessageList.add(item);
                    }
                }
            }
        }
    }

    /**
     * Takes no lock itself and relies on the caller holding the main list's lock, as
     * insertLeaveMessageList does. Items with an empty or null ID never count as matches, and any
     * exception is logged and reported as not found.
     */
    public final boolean containsLeaveMessage(LeaveMessageItem item) {
        try {
            for (LeaveMessageItem i : mLeaveMessageList) {
                String id = i.getLeaveMessage().getMessageId();
                if (!TextUtils.isEmpty(id) && id.equals(item.getLeaveMessage().getMessageId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil.e("LeaveMessageManager", e.getMessage());
        }

        return false;
    }

    public static String getLeaveMessageFolderName() {
        return LocalInfo.getFilePath() + "/LeaveMessage";
    }

    /**
     * Copies ID, serial, channel, type, start time, name and leave length from the alarm record,
     * and sets item status 8, which setLeaveMessageLocalFilePath keeps when no file exists.
     */
    public static LeaveMessageItem convertPushToLeaveMessage(String serial, AlarmLogInfoEx alarmLogInfo) {
        LeaveMessageItem item = new LeaveMessageItem();

        item.getLeaveMessage().setMessageId(alarmLogInfo.getAlarmMessage().getAlarmId());
        item.getLeaveMessage().setDeviceSerial(alarmLogInfo.getAlarmMessage().getDeviceSerial());
        item.setChannelNo(alarmLogInfo.getAlarmMessage().getChannelNo());
        item.getLeaveMessage().setContentType(alarmLogInfo.getAlarmMessage().getAlarmType());
        item.getLeaveMessage().setCreateTime(alarmLogInfo.getAlarmMessage().getAlarmStartTime());
        item.getLeaveMessage().setDuration(alarmLogInfo.getLeaveLen());
        item.setItemStatus(8);
        item.getLeaveMessage().setDeviceName(alarmLogInfo.getAlarmMessage().getAlarmName());

        return item;
    }

    public static List<LeaveMessageItem> getLeaveMessageListFromPushList(String serial, List<AlarmLogInfoEx> list) {
        if (serial == null || list == null) {
            return null;
        }
        List<LeaveMessageItem> nList = new ArrayList<LeaveMessageItem>();

        // Walks the input from last to first, so the output is in reverse order; for example,
        // alarms [a, b, c] become items for [c, b, a].
        for (int i = list.size() - 1; i >= 0; i--) {
            nList.add(convertPushToLeaveMessage(serial, list.get(i)));
        }

        return nList;
    }

    /**
     * 设置留言本地文件path
     * @param messageItem 留言item
     */
    public static void setLeaveMessageLocalFilePath(LeaveMessageItem messageItem) {
        // The file name is "#" followed by the message ID inside the LeaveMessage folder.
        String msgFilePath = LeaveMessageManager.getLeaveMessageFolderName() + "/#" + messageItem.getLeaveMessage().getMessageId();
        // 根据条目对应的name获取文件
        File msgFile = new File(msgFilePath);
        // 文件存在则记录本地路径，否则更新条目状态
        boolean b = msgFile.exists();
        // A file that exists sets status 7 and records the path. With no file, status 4 is set
        // unless the item has status 8.
        if (b) {
            messageItem.setItemStatus(7);
            messageItem.setLocalFilePath(msgFilePath);
        } else {
            if (messageItem.getItemStatus() != 8) {
                messageItem.setItemStatus(4);    
            }
        }
    }

}
