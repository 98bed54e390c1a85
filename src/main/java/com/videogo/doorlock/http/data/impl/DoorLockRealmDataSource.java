/*
 * Local, Realm-backed side of the door-lock data source, named as the local class in
 * DoorLockDataSource's @DataSource annotation. It stores nothing: each query override returns null
 * and each write override has an empty body, all tagged @Unimplemented. The network reads and
 * writes live in DoorLockRemoteDataSource. The only member with behaviour is newSession, which
 * opens a RealmSession on the database named by RealmManager.getRealmName(false).
 */
package com.videogo.doorlock.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.data.DoorLockDataSource;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;

import java.io.File;
import java.util.List;

/**
 * Implements every DoorLockDataSource method, including both getOpenDoorRecord overloads, but none
 * of them opens or uses the session that newSession provides.
 */
public class DoorLockRealmDataSource extends DbDataSource implements DoorLockDataSource {

    /**
     * The repository is handed to DbDataSource unchanged; this class keeps no field of its own.
     */
    public DoorLockRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    /**
     * Returns a new RealmSession on each call rather than caching one.
     */
    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false));
    }

    /**
     * Returns null rather than an empty list, so a caller reading this source directly must check
     * for null before iterating.
     */
    @Override
    @Unimplemented
    public List<DoorLockTempPwdInfo> getDoorLockTempPwdList(String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public List<DoorLockUser> getDoorLockUserList(String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public List<DoorLockUser> getNotRemindDoorLockUsers(String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public List<HomeNotRemindInfo> getHomeNotRemindList(String deviceSerial) {
        return null;
    }

    @Override
    @Unimplemented
    public List<OpenDoorRecordInfo> getOpenDoorRecord(String deviceSerial) throws VideoGoNetSDKException {
        return null;
    }

    /**
     * Write methods on this side have empty bodies: the change is neither stored nor checked here,
     * and no VideoGoNetSDKException is thrown.
     */
    @Override
    @Unimplemented
    public void modifyDoorLockUserName(String deviceSerial, String index, String remark) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void uploadAvatar(File file, String deviceSerial, String index) {

    }

    /**
     * Returns null in place of the new preset-event index that the remote side reads from the
     * server response.
     */
    @Override
    @Unimplemented
    public String addHomeNotRemindList(String deviceSerial, AddHomeNotRemindRequest addHomeNotRemindRequest) {
        return null;
    }

    @Override
    @Unimplemented
    public void deleteHomeNotRemind(String deviceSerial, String presetEventIndex) {

    }

    @Override
    @Unimplemented
    public void updateHomeNotRemind(String deviceSerial, String presetEventIndex, HomeNotRemindRequest homeNotRemindRequest) {

    }

    @Override
    @Unimplemented
    public void setExpiryDate(String deviceSerial, String index, ExpiryDateRequest expiryDateRequest) throws VideoGoNetSDKException {

    }

    @Override
    @Unimplemented
    public void setExpiryDateV2(String deviceSerial, String index, ExpiryDateRequest expiryDateRequest) throws VideoGoNetSDKException {

    }

    /**
     * Like addHomeNotRemindList, answers null where the remote side returns the index of the
     * created temporary password.
     */
    @Override
    @Unimplemented
    public String addDoorLockTempPwd(String deviceSerial, String userName, int days, String start, String end) {
        return null;
    }

    @Override
    @Unimplemented
    public void deleteDoorLockTempPwd(String deviceSerial, String index) {

    }

    @Override
    @Unimplemented
    public void deleteDoorLockUser(String deviceSerial, String index) {

    }

    @Override
    @Unimplemented
    public void deleteDoorLockCard(String deviceSerial, String index) {

    }

    @Override
    @Unimplemented
    public void triggerDoorLockAuthentication(String deviceSerial) throws VideoGoNetSDKException {

    }

    /**
     * The paged overload also returns null for any offset and limit.
     */
    @Override
    @Unimplemented
    public List<OpenDoorRecordInfo> getOpenDoorRecord(String serial, Integer offset, Integer limit) throws VideoGoNetSDKException {
        return null;
    }
}
