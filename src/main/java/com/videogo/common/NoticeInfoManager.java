/*
 * Holds, in one process-wide instance, the newest item of each message kind plus the server
 * notices and the advertisement state. All of it sits behind the instance's monitor, so different
 * threads see consistent values. Each unread check compares an item's time with a last-read time
 * read from MMKV at the moment of the check, so a read mark written elsewhere takes effect on the
 * next call. Notices are kept as a private copy and looked up by type. The three advertisement
 * flags start true, only ever turn false, and live in memory alone.
 */
package com.videogo.common;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.videogo.alarm.NoticeInfo;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.mall.Information;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GlobalVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest message of each kind of the message center (leave message, square, notice, offline
 * device, news), which tells whether the user has read it, and the notices and advertisements the
 * server sent for the start page, the square and the home page (with the ones the user closed).
 *
 * Whether a message is read: its time against the time of the last one the user read, kept by
 * LocalInfo (setLast...Time) under the keys read here.
 */
public class NoticeInfoManager {

    /**
     * MMKV keys of the last-read times. Each unread check reads its key afresh and never caches
     * the value.
     */
    private static final String LAST_LEAVE_MESSAGE_TIME = "last_leave_message_time";
    /**
     * The key for the square message, compared against lastLiveMessage.
     */
    private static final String LAST_LIVE_MESSAGE_TIME = "last_live_message_time";
    private static final String LAST_READ_NOTICE_TIME = "last_read_notice_time";
    private static final String LAST_OFFLINE_MESSAGE_TIME = "last_offline_message_time";
    private static final String LAST_YSPAI_NEWS_TIME = "last_yspai_news_time";

    /** Notice types of the square's two live advertisements. */
    public static final int TYPE_LIVE_ADVERTISEMENT_1 = 1;
    /**
     * Compared with NoticeInfo.getType() in noticeOfType.
     */
    public static final int TYPE_LIVE_ADVERTISEMENT_2 = 2;

    /**
     * Created lazily in getInstance, which is guarded by the class lock.
     */
    private static NoticeInfoManager instance;

    private LeaveMessageItem lastLeaveMessage;
    private SquareMessage lastLiveMessage;
    private PushMessage lastNoticeMessage;
    private PushMessage offlineMessage;
    private YSPaiNewsInfo ysPaiNewsInfo;
    private Information lastNewsInfo;
    /**
     * Never null: it starts empty, and setNoticeInfoList replaces a null list with an empty one.
     */
    private List<NoticeInfo> noticeInfoList = new ArrayList<NoticeInfo>();
    private Advertisement mainTabAdvertisement;
    /**
     * Stored as given, without copying, and null until it is set.
     */
    private List<Advertisement> homeGroupAdvertisement;
    /**
     * These start true. The close methods set them to false and nothing sets them back, so a
     * closed ad stays hidden for as long as this instance lives.
     */
    private boolean squareHotAdShow = true;
    private boolean squareVideoPlayBottomAdShow = true;
    private boolean playDetailAdShow = true;

    /** Made when the message module starts (the application is not kept). */
    public static synchronized void init(Application app) {
        // The application argument is not used; the call only makes sure the instance exists.
        getInstance();
    }

    public static synchronized NoticeInfoManager getInstance() {
        if (instance == null) {
            instance = new NoticeInfoManager();
        }
        return instance;
    }

    private static long readTime(String key) {
        MMKV prefs = GlobalVariable.getSharedPreferences();
        // Without a store, every read time counts as 0, so any item with a positive time is
        // unread.
        return prefs == null ? 0 : prefs.decodeLong(key, 0L);
    }

    // --- the newest message of each kind ---------------------------------------------------------

    public synchronized LeaveMessageItem getLastLeaveMessage() {
        return lastLeaveMessage;
    }

    public synchronized void setLastLeaveMessage(LeaveMessageItem lastLeaveMessage) {
        this.lastLeaveMessage = lastLeaveMessage;
    }

    public synchronized boolean hasUnreadLeaveMessage() {
        // Only a strictly later time counts as unread. A create time of 1200 against a stored 1000
        // is unread, but against a stored 1200 it is read.
        return lastLeaveMessage != null
                && lastLeaveMessage.getLeaveMessage().getCreateTime() > readTime(LAST_LEAVE_MESSAGE_TIME);
    }

    public synchronized SquareMessage getLastLiveMessage() {
        return lastLiveMessage;
    }

    public synchronized void setLastLiveMessage(SquareMessage lastLiveMessage) {
        this.lastLiveMessage = lastLiveMessage;
    }

    public synchronized boolean hasUnreadLiveMessage() {
        // creatTime is text, turned into a number by DateTimeUtil.formatStringToLong before the
        // comparison.
        return lastLiveMessage != null
                && DateTimeUtil.formatStringToLong(lastLiveMessage.creatTime) > readTime(LAST_LIVE_MESSAGE_TIME);
    }

    public synchronized PushMessage getLastNoticeMessage() {
        return lastNoticeMessage;
    }

    public synchronized void setLastNoticeMessage(PushMessage lastNoticeMessage) {
        this.lastNoticeMessage = lastNoticeMessage;
    }

    public synchronized boolean hasUnreadNotice() {
        return lastNoticeMessage != null && lastNoticeMessage.getPushTime() > readTime(LAST_READ_NOTICE_TIME);
    }

    public synchronized PushMessage getLastOfflineMessage() {
        return offlineMessage;
    }

    public synchronized void setOfflineMessage(PushMessage offlineMessage) {
        this.offlineMessage = offlineMessage;
    }

    public synchronized boolean hasUnreadOfflineMessage() {
        return offlineMessage != null && offlineMessage.getPushTime() > readTime(LAST_OFFLINE_MESSAGE_TIME);
    }

    public synchronized YSPaiNewsInfo getYsPaiNewsInfo() {
        return ysPaiNewsInfo;
    }

    public synchronized void setYsPaiNewsInfo(YSPaiNewsInfo ysPaiNewsInfo) {
        this.ysPaiNewsInfo = ysPaiNewsInfo;
    }

    public synchronized boolean hasUnreadNewYSPaiMessage() {
        // Uses getCreate_time(), whereas the notice and offline checks use the push time.
        return ysPaiNewsInfo != null && ysPaiNewsInfo.getCreate_time() > readTime(LAST_YSPAI_NEWS_TIME);
    }

    public synchronized Information getLastNewsInfoMessage() {
        return lastNewsInfo;
    }

    /**
     * News info has no unread check here; it is only stored and returned.
     */
    public synchronized void setLastNewsInfoMessage(Information lastNewsInfo) {
        this.lastNewsInfo = lastNewsInfo;
    }

    // --- notices and advertisements ---------------------------------------------------------------

    public synchronized void setNoticeInfoList(List<NoticeInfo> list) {
        // Copies the list so later changes to the caller's list do not reach this one; passing
        // null clears it.
        noticeInfoList = list != null ? new ArrayList<NoticeInfo>(list) : new ArrayList<NoticeInfo>();
    }

    /**
     * Not synchronized itself, because every caller already holds the lock. Returns the first
     * entry of the given type in list order, skipping null entries, or null when none matches.
     */
    private NoticeInfo noticeOfType(int type) {
        for (NoticeInfo info : noticeInfoList) {
            if (info != null && info.getType() == type) {
                return info;
            }
        }
        return null;
    }

    public synchronized NoticeInfo getLiveAdvertisement_1() {
        return noticeOfType(TYPE_LIVE_ADVERTISEMENT_1);
    }

    public synchronized NoticeInfo getLiveAdvertisement_2() {
        return noticeOfType(TYPE_LIVE_ADVERTISEMENT_2);
    }

    public synchronized Advertisement getMainTabAdvertisement() {
        return mainTabAdvertisement;
    }

    public synchronized void setMainTabAdvertisement(Advertisement advertisement) {
        mainTabAdvertisement = advertisement;
    }

    /**
     * Returns the stored list itself, so callers share it with this instance.
     */
    public synchronized List<Advertisement> getHomeGroupAdvertisement() {
        return homeGroupAdvertisement;
    }

    public synchronized void setHomeGroupAdvertisement(List<Advertisement> advertisements) {
        homeGroupAdvertisement = advertisements;
    }

    public synchronized boolean isSquareHotAdShowFlag() {
        return squareHotAdShow;
    }

    public synchronized void closeSquareHotAdShowFlag() {
        squareHotAdShow = false;
    }

    public synchronized boolean isSquareVideoPlayBottomAdShowFlag() {
        return squareVideoPlayBottomAdShow;
    }

    public synchronized void closeSquareVideoPlayBottomAdShowFlag() {
        squareVideoPlayBottomAdShow = false;
    }

    public synchronized boolean isPlayDetailAdShowFlag() {
        return playDetailAdShow;
    }

    public synchronized void closePlayDetailAd() {
        playDetailAdShow = false;
    }
}
