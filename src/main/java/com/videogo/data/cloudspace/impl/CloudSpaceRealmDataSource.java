/*
 * Serves cloud-space data from the local Realm store, where only space info is kept:
 * getCloudSpaceInfo reads it, saveCloudSpaceInfo writes it, and every other interface method
 * returns null. newSession opens a RealmSession on the realm that RealmManager names for
 * "cloud_data", using CloudRealmModule. The read goes through execute and the save through
 * executeTransaction. Each passes an anonymous DbProcess whose process method receives the session
 * and builds a CloudSpaceInfoDao on it. The remote source fills this store after each fetch that
 * returns non-null space info.
 */
package com.videogo.data.cloudspace.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.CloudRealmModule;
import com.videogo.data.cloudspace.CloudSpaceDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.cloudspace.CloudSpaceInfoDao;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.util.GlobalVariable;

import java.util.List;

public class CloudSpaceRealmDataSource extends DbDataSource implements CloudSpaceDataSource {

    public CloudSpaceRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    @Unimplemented
    public String getCloudServiceTicket(int service, String productNo, int subproductNo) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    @Unimplemented
    public CloudSpaceAdvertising getCloudSpaceAdvertisement(int service) {
        return null;
    }

    @Override
    public CloudSpaceAdvertising getCloudSpaceAdvertisement(int service, String productNo, int subproductNo) {
        return null;
    }

    @Override
    @Unimplemented
    public List<CloudSpaceFile> getCloudSpaceFile(int page, int size) {
        return null;
    }

    @Override
    public CloudSpaceInfo getCloudSpaceInfo() {
        return execute(new DbProcess<CloudSpaceInfo>() {
            @Override
            public CloudSpaceInfo process(DbSession session) {
                // The row is keyed on the global current user id, so after a user switch a
                // different stored row is looked up.
                String userId = GlobalVariable.USER_ID.get();
                CloudSpaceInfoDao cloudSpaceInfoDao = new CloudSpaceInfoDao(session);
                return cloudSpaceInfoDao.selectOne(new Query().equalTo("userId", userId));
            }
        });
    }

    @Override
    public DbSession newSession() {
        // The false flag and the "cloud_data" name go to RealmManager to choose the realm; a new
        // RealmSession is built on every call to this method.
        String realmName = RealmManager.getRealmName(false, "cloud_data");
        return new RealmSession(realmName,
                new CloudRealmModule());
    }

    @Override
    public void saveCloudSpaceInfo(final CloudSpaceInfo cloudSpaceInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                CloudSpaceInfoDao cloudSpaceInfoDao = new CloudSpaceInfoDao(session);
                // Runs inside executeTransaction so the insert-or-update is committed as one
                // write; the object is passed as received, including its userId.
                cloudSpaceInfoDao.insertOrUpdate(cloudSpaceInfo);
                return null;
            }
        });
    }

    @Override
    @Unimplemented
    public List<CloudSpaceFile> getCloudSpacePageFile(int page, int size, String order, int service, String qtype,
                                                      int deviceType, boolean isAggregate) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    @Unimplemented
    public String getCloudSpaceTicket() {
        return null;
    }

    @Override
    public CloudWeeklyReports getCloudWeeklyReports(String deviceSerial, int channerlNo) {
        return null;
    }
}
