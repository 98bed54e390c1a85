/*
 * Keeps a local Realm copy of per-channel share counts (CameraShareInfo) in step with share
 * writes. Each working write runs in one executeTransaction call. It looks up the record by device
 * serial plus channel number or local index, changes its share friend count and stores it with
 * insertOrUpdate. The reads return null, and the permission and time-plan writes return at once
 * without touching the database.
 */
package com.videogo.videoshare.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.model.v3.share.SharedCameraInfo;
import com.videogo.videoshare.http.bean.AnnouncementInfo;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.http.data.VideoShareDataSource;

import java.util.List;

public class VideoShareRealmDataSource extends DbDataSource implements VideoShareDataSource {

    public VideoShareRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        // Every call builds a new RealmSession on the Realm named by
        // RealmManager.getRealmName(false).
        return new RealmSession(RealmManager.getRealmName(false));
    }

    /**
     * Returns null, not an empty list, so callers of the local side must handle null.
     */
    @Unimplemented
    @Override
    public List<ShareCameraInfo> obtainMyShareCameraInfos(int filterFree, int offset, int limit) {
        return null;
    }

    @Unimplemented
    @Override
    public void setSharePermission(String subSerial, int channelNo, int permission) {
    }

    @Unimplemented
    @Override
    public void setSharedUserPermission(String subSerial, int channelNo, String sharedUserId, int permission) {
    }

    @Unimplemented
    @Override
    public void setShareTimePlan(String subSerial, int channelNo, List<ShareWeekPlan> plans) {
    }

    @Unimplemented
    @Override
    public void setSharedUserTimePlan(String subSerial, int channelNo, String sharedUserId, List<ShareWeekPlan> plans) {
    }

    @Unimplemented
    @Override
    public List<SharedCameraInfo> obtainMySharedCameraInfos(int offset, int limit) {
        return null;
    }

    /**
     * Removing one user lowers the cached count by exactly one. If no record matches the serial
     * and channel, nothing is written and no record is created.
     */
    @Override
    public void removeSharedUser(final String deviceSerial, final int channelNo, String sharedUserId) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                CameraShareInfo cameraShareInfo = session.dao(CameraShareInfo.class).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial)
                        .equalTo("channelNo", channelNo));
                if (cameraShareInfo != null) {
                    // Example: a stored count of 3 becomes 2.
                    cameraShareInfo.setShareFriendCount(cameraShareInfo.getShareFriendCount() - 1);
                    session.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
                }
                return null;
            }
        });
    }

    /**
     * Each entry adds its qos.size() to the count of the record for its subSerial and channelNo
     * and marks that record as owned. All entries are applied in one transaction.
     */
    @Override
    public void shareCamerasToFriends(final List<MoreCameraShareInfo> moreCameraShareInfos) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Entries are handled one at a time, in list order, within the same transaction.
                for (MoreCameraShareInfo moreCameraShareInfo : moreCameraShareInfos) {
                    CameraShareInfo cameraShareInfo = session.dao(CameraShareInfo.class)
                            .selectOne(new Query()
                                    .equalTo("deviceSerial", moreCameraShareInfo.subSerial)
                                    .equalTo("channelNo", moreCameraShareInfo.channelNo));
                    if (cameraShareInfo != null) {
                        // Example: a stored count of 2 and an entry with 3 qos items gives 5.
                        cameraShareInfo.setShareFriendCount(cameraShareInfo.getShareFriendCount() + moreCameraShareInfo.qos.size());
                        cameraShareInfo.setOwner(true);
                    } else {
                        // With no cached record, a new one is built for this serial and channel.
                        // Its limit count is set to Integer.MAX_VALUE and its count starts at the
                        // qos size, so 3 recipients give 3.
                        cameraShareInfo = new CameraShareInfo(moreCameraShareInfo.subSerial, moreCameraShareInfo.channelNo);
                        cameraShareInfo.setLimitCount(Integer.MAX_VALUE);
                        cameraShareInfo.setShareFriendCount(moreCameraShareInfo.qos.size());
                        cameraShareInfo.setOwner(true);
                    }
                    // Both branches reach this write, so an existing record is updated and a new
                    // one is inserted.
                    session.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
                }
                return null;
            }
        });
    }


    /**
     * This list overload subtracts sharedUserIds.size() in one step. An empty list leaves the
     * count unchanged, but the record is still written back.
     */
    @Override
    public void removeSharedUser(final String deviceSerial, final int channelNo, List<String> sharedUserIds) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                CameraShareInfo cameraShareInfo = session.dao(CameraShareInfo.class).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial)
                        .equalTo("channelNo", channelNo));
                if (cameraShareInfo != null) {
                    // Example: a count of 5 and two ids gives 3.
                    cameraShareInfo.setShareFriendCount(cameraShareInfo.getShareFriendCount() - sharedUserIds.size());
                    session.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
                }
                return null;
            }
        });
    }

    /**
     * Works like the channelNo overload, but matches the record on its localIndex field.
     */
    @Override
    public void removeSharedUser(final String deviceSerial, final String localIndex, List<String> sharedUserIds) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                CameraShareInfo cameraShareInfo = session.dao(CameraShareInfo.class).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial)
                        .equalTo("localIndex", localIndex));
                if (cameraShareInfo != null) {
                    cameraShareInfo.setShareFriendCount(cameraShareInfo.getShareFriendCount() - sharedUserIds.size());
                    session.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
                }
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public AnnouncementInfo getAnnouncementInfo(String serial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public ServiceInfo getServiceInfo(String serial, int channelNo) {
        return null;
    }

    /**
     * Returns null, so device share info never comes from the local side.
     */
    @Override
    public DeviceShareInfoResp getDeviceShareInfo(String subSerial, String localIndex){
        return null;
    }

    @Unimplemented
    @Override
    public DeviceShareInfoResp obtainDeviceShareInfos(String subSerial, int channelNo) {
        return null;
    }

    @Override
    public DeviceShareInfoResp obtainDeviceShareInfos(String subSerial, String localIndex) {
        return null;
    }
}
