/*
 * Builds request objects for a door lock's temporary passwords, users, validity dates, reminder
 * exemptions, open records and authentication. Each static method returns a RemoteRequest whose
 * rawRemote builds a DoorLockRemoteDataSource around the shared instance and makes one server
 * call, and nothing runs until the caller runs the request. Reads pass the remote result through
 * unchanged. Writes with no result return true once the call returns without throwing, so a
 * failure reaches the caller only as VideoGoNetSDKException.
 */
package com.videogo.doorlock.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.data.impl.DoorLockRemoteDataSource;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;

import java.io.File;
import java.util.List;

/**
 * Requests on DoorLockDataSource. The lock's data lives on the server only (the phone's store,
 * DoorLockRealmDataSource, keeps none of it), so each request goes to DoorLockRemoteDataSource;
 * a write with no result reports true once the server accepts it.
 */
public class DoorLockRepository extends BaseRepository {

    /**
     * volatile lets the unlocked first check in getInstance see an instance fully built by another
     * thread.
     */
    private static volatile DoorLockRepository sInstance;

    public static DoorLockRepository getInstance() {
        if (sInstance == null) {
            synchronized (DoorLockRepository.class) {
                // Checked again under the lock, so when two threads race past the first check only
                // one of them creates the instance.
                if (sInstance == null) {
                    sInstance = new DoorLockRepository();
                }
            }
        }
        return sInstance;
    }

    /** A request answered by the server alone. */
    private abstract static class RemoteRequest<T> extends BaseDataRequest<T, VideoGoNetSDKException> {
        @Override
        protected boolean hasLocal() {
            // Every request built below says it has no local copy to read.
            return false;
        }

        @Override
        public T get() throws VideoGoNetSDKException {
            // get is overridden to return remote() and nothing else, for each request in this
            // class.
            return remote();
        }
    }

    public static DataRequest<List<DoorLockTempPwdInfo>, VideoGoNetSDKException> getDoorLockTempPwdList(final String deviceSerial) {
        return new RemoteRequest<List<DoorLockTempPwdInfo>>() {
            // preResult is ignored, so each run makes a fresh server call and no copy is kept
            // here.
            @Override
            public List<DoorLockTempPwdInfo> rawRemote(List<DoorLockTempPwdInfo> preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).getDoorLockTempPwdList(deviceSerial);
            }
        };
    }

    /**
     * Fetches the lock's full user list.
     */
    public static DataRequest<List<DoorLockUser>, VideoGoNetSDKException> getDoorLockUserList(final String deviceSerial) {
        return new RemoteRequest<List<DoorLockUser>>() {
            @Override
            public List<DoorLockUser> rawRemote(List<DoorLockUser> preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).getDoorLockUserList(deviceSerial);
            }
        };
    }

    /**
     * Gets the users offered for reminder exemptions through a remote call of its own, not by
     * filtering getDoorLockUserList.
     */
    public static DataRequest<List<DoorLockUser>, VideoGoNetSDKException> getNotRemindDoorLockUsers(final String deviceSerial) {
        return new RemoteRequest<List<DoorLockUser>>() {
            @Override
            public List<DoorLockUser> rawRemote(List<DoorLockUser> preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).getNotRemindDoorLockUsers(deviceSerial);
            }
        };
    }

    /**
     * Fetches the lock's reminder exemptions in one server call each time the request runs.
     */
    public static DataRequest<List<HomeNotRemindInfo>, VideoGoNetSDKException> getHomeNotRemindList(final String deviceSerial) {
        return new RemoteRequest<List<HomeNotRemindInfo>>() {
            @Override
            public List<HomeNotRemindInfo> rawRemote(List<HomeNotRemindInfo> preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).getHomeNotRemindList(deviceSerial);
            }
        };
    }

    /**
     * Open records with no paging arguments; the overload at the end of the class adds offset and
     * limit.
     */
    public static DataRequest<List<OpenDoorRecordInfo>, VideoGoNetSDKException> getOpenDoorRecord(final String deviceSerial) {
        return new RemoteRequest<List<OpenDoorRecordInfo>>() {
            @Override
            public List<OpenDoorRecordInfo> rawRemote(List<OpenDoorRecordInfo> preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).getOpenDoorRecord(deviceSerial);
            }
        };
    }

    /**
     * Sends remark for the user at index; the result is true, never false.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> modifyDoorLockUserName(final String deviceSerial, final String index, final String remark) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).modifyDoorLockUserName(deviceSerial, index, remark);
                return true;
            }
        };
    }

    /**
     * The File is captured when the request is built and handed to the remote source only when the
     * request runs.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> uploadAvatar(final File file, final String deviceSerial, final String index) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).uploadAvatar(file, deviceSerial, index);
                return true;
            }
        };
    }

    /**
     * Unlike the other writes, this returns the String the remote source gives back instead of
     * true.
     */
    public static DataRequest<String, VideoGoNetSDKException> addHomeNotRemindList(final String deviceSerial, final AddHomeNotRemindRequest addHomeNotRemindRequest) {
        return new RemoteRequest<String>() {
            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).addHomeNotRemindList(deviceSerial, addHomeNotRemindRequest);
            }
        };
    }

    /**
     * Removes the exemption named by presetEventIndex and returns true once the call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteHomeNotRemind(final String deviceSerial, final String presetEventIndex) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).deleteHomeNotRemind(deviceSerial, presetEventIndex);
                return true;
            }
        };
    }

    /**
     * The remote source receives presetEventIndex both as an argument and inside
     * homeNotRemindRequest.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateHomeNotRemind(final String deviceSerial, final String presetEventIndex, final HomeNotRemindRequest homeNotRemindRequest) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).updateHomeNotRemind(deviceSerial, presetEventIndex, homeNotRemindRequest);
                return true;
            }
        };
    }

    /**
     * Takes the same arguments and gives the same result as setExpiryDateV2; only the remote
     * method called is different.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setExpiryDate(final String deviceSerial, final String index, final ExpiryDateRequest expiryDateRequest) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).setExpiryDate(deviceSerial, index, expiryDateRequest);
                return true;
            }
        };
    }

    /**
     * Calls the remote source's setExpiryDateV2 rather than setExpiryDate; everything else matches
     * the method above.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setExpiryDateV2(final String deviceSerial, final String index, final ExpiryDateRequest expiryDateRequest) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).setExpiryDateV2(deviceSerial, index, expiryDateRequest);
                return true;
            }
        };
    }

    /**
     * Returns the String the remote source gives for the new password; days, start and end are
     * passed on unchecked.
     */
    public static DataRequest<String, VideoGoNetSDKException> addDoorLockTempPwd(final String deviceSerial, final String userName, final int days, final String start, final String end) {
        return new RemoteRequest<String>() {
            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).addDoorLockTempPwd(deviceSerial, userName, days, start, end);
            }
        };
    }

    /**
     * index picks the temporary password to delete; the result is true once the call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteDoorLockTempPwd(final String deviceSerial, final String index) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).deleteDoorLockTempPwd(deviceSerial, index);
                return true;
            }
        };
    }

    /**
     * Deletes the lock user at index through its own remote call.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteDoorLockUser(final String deviceSerial, final String index) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).deleteDoorLockUser(deviceSerial, index);
                return true;
            }
        };
    }

    /**
     * Same shape as deleteDoorLockUser, but it calls the remote card deletion, with index picking
     * the card.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteDoorLockCard(final String deviceSerial, final String index) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).deleteDoorLockCard(deviceSerial, index);
                return true;
            }
        };
    }

    /**
     * The only result is success; a failure arrives as VideoGoNetSDKException when the request
     * runs.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> triggerDoorLockAuthentication(final String deviceSerial) {
        return new RemoteRequest<Boolean>() {
            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DoorLockRemoteDataSource(getInstance()).triggerDoorLockAuthentication(deviceSerial);
                return true;
            }
        };
    }

    /**
     * Paged form of getOpenDoorRecord. offset and limit are boxed Integers passed on unchanged, so
     * a null reaches the remote source as null.
     */
    public static DataRequest<List<OpenDoorRecordInfo>, VideoGoNetSDKException> getOpenDoorRecord(final String serial, final Integer offset, final Integer limit) {
        return new RemoteRequest<List<OpenDoorRecordInfo>>() {
            @Override
            public List<OpenDoorRecordInfo> rawRemote(List<OpenDoorRecordInfo> preResult) throws VideoGoNetSDKException {
                return new DoorLockRemoteDataSource(getInstance()).getOpenDoorRecord(serial, offset, limit);
            }
        };
    }
}
