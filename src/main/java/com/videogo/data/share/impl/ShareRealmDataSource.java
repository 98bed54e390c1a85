/*
 * Keeps a local Realm copy of per-camera share records (CameraShareInfo) in step with share
 * operations. Each method runs one executeTransaction whose DbProcess looks up the record by
 * device serial plus either channel number or local index, then inserts, updates or deletes it.
 * The add methods copy the share limit and friend count from a server response into the record and
 * mark it as owned. The cancel methods either delete the record or, when the other kind of share
 * (friend or WeChat) is still active, keep it and clear only the cancelled part. Sessions come
 * from newSession, which opens a RealmSession on the name returned by
 * RealmManager.getRealmName(false).
 */
package com.videogo.data.share.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.share.ShareDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.share.DDAuthInfo;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.model.v3.device.CameraShareInfo;

import java.util.List;

public class ShareRealmDataSource extends DbDataSource implements ShareDataSource{

  public ShareRealmDataSource(BaseRepository repository) {
    super(repository);
  }

  @Override
  public DbSession newSession() {
    // A new session object is built on every call; nothing is cached in this class.
    return new RealmSession(RealmManager.getRealmName(false));
  }

  @Override
  public DeviceShareInfoResp addShareFriendModify(@PreResult DeviceShareInfoResp result, final String deviceSerial,
      final int channelNo, List<ShareFriendReq> shareFriendList,
      List<ShareFriendReq> delFriendList, final Integer permission) {
    // With a null result nothing is written and null is returned, so the stored record stays as it
    // was.
    if (result != null) {
      executeTransaction(new DbProcess<Void>() {
        @Override public Void process(DbSession dbSession) {
          // A record is identified by the pair deviceSerial and channelNo; selectOne yields null
          // when no record matches.
          CameraShareInfo cameraShareInfo =
              dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                  .equalTo("channelNo", channelNo));
          // Both branches set the same three fields and differ only in whether the record is new.
          // Example: a response camera with limit 5 and count 2 gives limitCount 5,
          // shareFriendCount 2 and owner true.
          if (cameraShareInfo != null){
            cameraShareInfo.setLimitCount(result.camera.getLimit());
            cameraShareInfo.setShareFriendCount(result.camera.getCount());
            cameraShareInfo.setOwner(true);
          } else {
            cameraShareInfo = new CameraShareInfo(deviceSerial, channelNo);
            cameraShareInfo.setLimitCount(result.camera.getLimit());
            cameraShareInfo.setShareFriendCount(result.camera.getCount());
            cameraShareInfo.setOwner(true);
          }
          // insertOrUpdate covers both the fresh and the found record, so a single write finishes
          // the transaction.
          dbSession.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
          return null;
        }
      });
    }
    // The same response object is passed back, so callers still get the server data after the
    // local write.
    return result;
  }

  /**
   * Updates the record exactly as addShareFriendModify does, but takes no delete list and no
   * permission.
   */
  @Override public DeviceShareInfoResp addSharedUser(@PreResult DeviceShareInfoResp result, final String deviceSerial,
      final int channelNo, List<ShareFriendReq> shareFriendList) {
    if (result != null) {
      executeTransaction(new DbProcess<Void>() {
        @Override public Void process(DbSession dbSession) {
          CameraShareInfo cameraShareInfo =
              dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                  .equalTo("channelNo", channelNo));
          if (cameraShareInfo != null){
            cameraShareInfo.setLimitCount(result.camera.getLimit());
            cameraShareInfo.setShareFriendCount(result.camera.getCount());
            cameraShareInfo.setOwner(true);
          } else {
            cameraShareInfo = new CameraShareInfo(deviceSerial, channelNo);
            cameraShareInfo.setLimitCount(result.camera.getLimit());
            cameraShareInfo.setShareFriendCount(result.camera.getCount());
            cameraShareInfo.setOwner(true);
          }
          dbSession.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
          return null;
        }
      });
    }
    return result;
  }

  @Override
  public void cancelFriendShare(final String deviceSerial, final int channelNo) {
    executeTransaction(new DbProcess<Void>() {
      @Override public Void process(DbSession dbSession) {
        CameraShareInfo cameraShareInfo =
            dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("channelNo", channelNo));
        // If there is no local record there is nothing to cancel, and the transaction does
        // nothing.
        if (cameraShareInfo != null){
          // keep the record while a WeChat share is still active
          if (cameraShareInfo.getWeixinShareEndTime() != 0L && cameraShareInfo.getWeixinShareBeginTime() != 0L){
            // A WeChat share counts as active only when both times are non-zero. cancelWeixinShare
            // writes zeros to mark it ended, so these two methods stay consistent.
            cameraShareInfo.setShareFriendCount(0);
            dbSession.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
          } else {
            // With no active WeChat share the record has nothing left to hold, so it is removed.
            dbSession.dao(CameraShareInfo.class).delete(cameraShareInfo);
          }
        }
        return null;
      }
    });
  }

  @Override
  public void cancelShare(final String deviceSerial, final int channelNo) {
    executeTransaction(new DbProcess<Void>() {
      @Override public Void process(DbSession dbSession) {
        // Unlike cancelFriendShare, the record is deleted whatever its WeChat share times are.
        CameraShareInfo cameraShareInfo =
            dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("channelNo", channelNo));
        if (cameraShareInfo != null){
          dbSession.dao(CameraShareInfo.class).delete(cameraShareInfo);
        }
        return null;
      }
    });
  }

  @Override public void cancelWeixinShare(final String deviceSerial, final int channelNo) {
    executeTransaction(new DbProcess<Void>() {
      @Override public Void process(DbSession dbSession) {
        CameraShareInfo cameraShareInfo =
            dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("channelNo", channelNo));
        if (cameraShareInfo != null){
          // This mirrors cancelFriendShare: a friend count of 0 means no friend share remains, so
          // the record is deleted. Example: with a count of 3 the record is kept, and only its
          // WeChat begin and end times are reset to 0.
          if (cameraShareInfo.getShareFriendCount() == 0){
            dbSession.dao(CameraShareInfo.class).delete(cameraShareInfo);
          } else {
            cameraShareInfo.setWeixinShareEndTime(0L);
            cameraShareInfo.setWeixinShareBeginTime(0L);
            dbSession.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
          }
        }
        return null;
      }
    });
  }

  @Override public void quitShare(final String id, final int channelNo) {
    executeTransaction(new DbProcess<Void>() {
      @Override public Void process(DbSession dbSession) {
        // The id parameter is matched against deviceSerial. The delete is the same as in
        // cancelShare.
        CameraShareInfo cameraShareInfo =
            dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", id)
                .equalTo("channelNo", channelNo));
        if (cameraShareInfo != null){
          dbSession.dao(CameraShareInfo.class).delete(cameraShareInfo);
        }
        return null;
      }
    });
  }

  @Unimplemented @Override
  public CameraShareInfo checkSharePermission(String deviceSerial, int channelNo) {
    return null;
  }

  @Unimplemented @Override
  public DDAuthInfo getThirdOauth(String type, String deviceSerial) throws VideoGoNetSDKException {
    return null;
  }

  @Unimplemented @Override public DeviceShareInfoResp createAndShareToGroup(String serial, String type, String groupName,
      List<String> shareFriendList, Integer permission) throws VideoGoNetSDKException {
    return null;
  }

  /**
   * Same as the channel-number overload, but the record is keyed by deviceSerial and localIndex. A
   * new record is built with the localIndex constructor.
   */
  @Override
  public DeviceShareInfoResp addShareFriendModify(@PreResult DeviceShareInfoResp result, final String deviceSerial,
      final String localIndex, List<ShareFriendReq> shareFriendList,
      List<ShareFriendReq> delFriendList, final Integer permission) {
    if (result != null) {
      executeTransaction(new DbProcess<Void>() {
        @Override public Void process(DbSession dbSession) {
          CameraShareInfo cameraShareInfo =
              dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                  .equalTo("localIndex", localIndex));
          if (cameraShareInfo != null){
            cameraShareInfo.setLimitCount(result.camera.getLimit());
            cameraShareInfo.setShareFriendCount(result.camera.getCount());
            cameraShareInfo.setOwner(true);
          } else {
            cameraShareInfo = new CameraShareInfo(deviceSerial, localIndex);
            cameraShareInfo.setLimitCount(result.camera.getLimit());
            cameraShareInfo.setShareFriendCount(result.camera.getCount());
            cameraShareInfo.setOwner(true);
          }
          dbSession.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
          return null;
        }
      });
    }
    return result;
  }

  @Override
  public void cancelFriendShare(final String deviceSerial, final String localIndex) {
    executeTransaction(new DbProcess<Void>() {
      @Override public Void process(DbSession dbSession) {
        // Local-index variant of cancelFriendShare, using the same WeChat-time rule to choose
        // between keeping and deleting.
        CameraShareInfo cameraShareInfo =
            dbSession.dao(CameraShareInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("localIndex", localIndex));
        if (cameraShareInfo != null){
          // keep the record while a WeChat share is still active
          if (cameraShareInfo.getWeixinShareEndTime() != 0L && cameraShareInfo.getWeixinShareBeginTime() != 0L){
            cameraShareInfo.setShareFriendCount(0);
            dbSession.dao(CameraShareInfo.class).insertOrUpdate(cameraShareInfo);
          } else {
            dbSession.dao(CameraShareInfo.class).delete(cameraShareInfo);
          }
        }
        return null;
      }
    });
  }



  @Unimplemented @Override public DeviceShareInfoResp shareToGroup(String serial, String type, List<ShareFriendReq> addUsers,
      List<ShareFriendReq> delUsers, List<String> addGroups, List<String> delGroups, Integer permission) throws VideoGoNetSDKException {
    return null;
  }
}
