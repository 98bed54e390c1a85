/*
 * Keeps advertisements in the local Realm database. Each operation runs a DbProcess through the
 * base class on a session opened by newSession. Writes go through executeTransaction and reads
 * through execute. Methods that need the server are marked @Unimplemented and return null or do
 * nothing.
 */
package com.videogo.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.AdvertisementDataSource;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.advertisement.AdvertisementDao;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.advertisement.TaskComplementInfo;

import java.util.List;

public class AdvertisementRealmDataSource extends DbDataSource implements AdvertisementDataSource{

    public AdvertisementRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Every session opens the Realm named by RealmManager.getRealmName(false), so reads and
        // writes here share one store.
        return new RealmSession(RealmManager.getRealmName(false));
    }

    @Override
    public void deleteAdvertisement(final int adType) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // The matching rows are loaded first, and that list is then deleted with a DAO
                // bound to the transaction's session.
                List<Advertisement> clist = getAdvertisement(adType);
                AdvertisementDao deviceDao = new AdvertisementDao(session);
                deviceDao.delete(clist);
                return null;
            }
        });
    }

    @Override
    public void saveAdvertisement(final List<Advertisement> advertisements) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                AdvertisementDao dao = new AdvertisementDao(session);
                // truncate empties the whole table before inserting, whatever the adType. A save
                // therefore replaces every stored ad, and a null or empty list leaves the table
                // empty.
                dao.truncate();
                if (advertisements != null && !advertisements.isEmpty()) {
                    for (Advertisement advertisement : advertisements) {
                        // Every item is prepared with preDbSave before any of them is written.
                        advertisement.preDbSave();
                    }
                    AdvertisementDao advertisementDao = new AdvertisementDao(session);
                    advertisementDao.insertOrUpdate(advertisements);
                }
                return null;
            }
        });
    }

    @Override
    public List<Advertisement> getAdvertisement(final int adType) {
        return execute(new DbProcess<List<Advertisement>>() {
            @Override
            public List<Advertisement> process(DbSession session) {
                AdvertisementDao advertisementDao = new AdvertisementDao(session);
                Query query = new Query();
                // Filters by type and sorts by the index field. The remote source sets index from
                // each ad's position in the server reply, so rows are ordered by that position.
                query.equalTo("adType",adType).sort("index",true);
                return advertisementDao.select(query);
            }
        });
    }

    @Unimplemented
    @Override
    public TaskComplementInfo getAdTaskComplementIntegral(String taskId) throws VideoGoNetSDKException {
        return null;
    }

    @Unimplemented
    @Override
    public List<Advertisement> getAdvertisement(AdvertisementInfoParameter advertisementInfoParameter) throws VideoGoNetSDKException {
        return null;
    }

    @Override
    public List<Advertisement> getAdvertisement(int slotId, int mediaType, int adType, int adPos, int width, int height, String deviceSerial, String idfa, String imei, String mac, int maxNums, String url) {
        // Answers from the cache through the adType query, passing slotId as the type value.
        return getAdvertisement(slotId);
    }

    @Unimplemented
    @Override
    public List<String> getAdvertisementPictures(int adId) {
        return null;
    }

    @Unimplemented
    @Override
    public List<String> getAppList() throws VideoGoNetSDKException {
        return null;
    }

    @Unimplemented
    @Override
    public List<PlaybackAdvertisementInfo> getPlaybackAdvertisementInfo(String  deviceSerial, int adType, int adPosition, String IDFA ) {
        return null;
    }

    @Unimplemented
    @Override
    public void reportedAdSdkData(int eventType, int errorCode, int dotIndex) {

    }
}
