/*
 * Stores cloud video data in a local Realm database. It holds CloudFile rows, found by key or by
 * device serial, channel number and date string; one CloudVideoRecord per device, channel and
 * date; and CloudActivityInfo rows per device. Each method wraps its work in a DbProcess callback
 * whose process receives the session opened by newSession and builds its DAOs from that session,
 * so every step of one call shares it. Reads run through execute, while writes, and
 * getCloudVideoRecord because it may insert, run through executeTransaction. Several lookups
 * return null without touching the database.
 */
package com.videogo.data.cloud.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.CloudRealmModule;
import com.videogo.data.cloud.CloudDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudActivateInfo;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudActivityInfoDao;
import com.videogo.model.v3.cloud.CloudAdvertisingInfo;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudFileDao;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloud.CloudVideoRecord;
import com.videogo.model.v3.cloud.CloudVideoRecordDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Inherits execute and executeTransaction from DbDataSource; the repository passed in goes
 * straight to that parent.
 */
public class CloudRealmDataSource extends DbDataSource implements CloudDataSource {
    public CloudRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Each call builds a new RealmSession over the realm named from "cloud_data", configured
        // with CloudRealmModule.
        return new RealmSession(RealmManager.getRealmName(false, "cloud_data"), new CloudRealmModule());
    }

    /**
     * The API result list is never read; rows come only from the local table. The parameter named
     * times is matched against channelNo, and type against videoType.
     */
    @Override
    public List<CloudFile> getCloudVideo(@PreResult final List<CloudFile> ApiResult, final String serialNo, final int times, final int type, final String date) {
        return execute(new DbProcess<List<CloudFile>>() {
            @Override
            public List<CloudFile> process(DbSession session) {
                BaseDao<CloudFile, String> dao = new CloudFileDao(session);
                Query query = new Query();
                // Only types 1 and 2 narrow the query. With type 2, only rows with videoType 2
                // come back, while any other value, such as 0, returns files of every video type.
                if (type == 2 || type == 1) {
                    query.equalTo("videoType", type);
                }
                // The date must equal mCloudDateString as an exact string, so it has to be in the
                // same form the files were saved with. Results are sorted on startTimeStr.
                query.equalTo("deviceSerial", serialNo).equalTo("channelNo", times).equalTo("mCloudDateString", date).sort("startTimeStr", true);
                return dao.select(query);
            }
        });
    }

    /**
     * Deletes from the local table each file in cloudFileIds except those whose key also appears
     * in faileId, then returns faileId as given. Example: cloudFileIds with keys A, B and C and
     * faileId holding B deletes A and C and returns [B]. The caller's cloudFileIds list is changed
     * in place and loses B, and it must not be null.
     */
    @Override
    public List<CloudFile> deleteCloudFile(@PreResult final List<CloudFile> faileId, final List<CloudFile> cloudFileIds, final String deviceSerial, final int channelNo) {
        return executeTransaction(new DbProcess<List<CloudFile>>() {
            @Override
            public List<CloudFile> process(DbSession session) {
                if (faileId != null && faileId.size() > 0) {
                    // Removing through the iterator is what lets entries drop while the loop walks
                    // the same list; removing through the list itself during iteration would fail
                    // fast on the standard list types.
                    Iterator<CloudFile> iterator = cloudFileIds.iterator();
                    while (iterator.hasNext()) {
                        CloudFile cloudFile = iterator.next();
                        for (CloudFile next1 : faileId) {
                            if (next1.getKey().equals(cloudFile.getKey())) {
                                iterator.remove();
                                // One match is enough, and stopping here avoids a second remove on
                                // the same iterator position, which would throw
                                // IllegalStateException.
                                break;
                            }
                        }
                    }
                }
                // If every file was excluded, no query runs and nothing is deleted.
                if (cloudFileIds.size() > 0) {
                    BaseDao<CloudFile, String> fileDao = new CloudFileDao(session);
                    String[] recordSeqList = new String[cloudFileIds.size()];
                    for (int i = 0; i < cloudFileIds.size(); i++) {
                        recordSeqList[i] = cloudFileIds.get(i).getKey();
                    }
                    Query query = new Query();
                    query.in("key", recordSeqList);
                    // Matching rows are loaded first and then handed to delete; keys with no
                    // stored row are simply not found.
                    fileDao.delete(fileDao.select(query));
                }
                return faileId;
            }
        });
    }

    /**
     * Removes, in one transaction, every file of one date for the device and channel together with
     * that date's CloudVideoRecord, and always returns null.
     */
    @Override
    public List<CloudFile> deleteCloudFile(final String nextCloudDateString, final String deviceSerial, final int channelNo) {
        return executeTransaction(new DbProcess<List<CloudFile>>() {
            @Override
            public List<CloudFile> process(DbSession session) {
                BaseDao<CloudFile, String> fileDao = new CloudFileDao(session);
                Query fileQuery = new Query();
                fileQuery.equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo).equalTo("mCloudDateString"
                        , nextCloudDateString);
                fileDao.delete(fileDao.select(fileQuery));

                BaseDao<CloudVideoRecord, String> recordDao = new CloudVideoRecordDao(session);
                Query recordQuery = new Query();
                recordQuery.equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo).equalTo("date",
                        nextCloudDateString);
                recordDao.delete(recordDao.select(recordQuery));

                return null;
            }
        });
    }

    /**
     * Deletes, for one device and channel, each file and record whose date matches none of the
     * listed dates, so the list names the dates to keep. Example: dates [d1, d2] leave the rows
     * for d1 and d2 and delete those for d3. An empty list adds no date condition and deletes all
     * files and records of the channel, and a null list throws when the loop starts.
     */
    @Override
    public void deleteExpiredCloudFile(final String devSerial, final int channelNo, final List<String> nextCloudDateString) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<CloudFile, String> fileDao = new CloudFileDao(session);
                BaseDao<CloudVideoRecord, String> recordDao = new CloudVideoRecordDao(session);

                Query fileQuery = new Query();
                fileQuery.equalTo("deviceSerial", devSerial).equalTo("channelNo", channelNo);
                Query recordQuery = new Query();
                recordQuery.equalTo("deviceSerial", devSerial).equalTo("channelNo", channelNo);
                // Each date adds one more not-equal condition to both queries, so the files table
                // and the records table are trimmed by the same set of dates.
                for (String dateString : nextCloudDateString) {
                    fileQuery.notEqualTo("mCloudDateString", dateString);
                    recordQuery.notEqualTo("date", dateString);
                }
                fileDao.delete(fileDao.select(fileQuery));
                recordDao.delete(recordDao.select(recordQuery));
                return null;
            }
        });
    }

    /**
     * Clears the channel's day records first and then its files, in one transaction, and returns
     * null.
     */
    @Override
    public List<CloudFile> deleteAllCloudFile(final String deviceSerial, final int channelNo) {
        return executeTransaction(new DbProcess<List<CloudFile>>() {
            @Override
            public List<CloudFile> process(DbSession session) {
                BaseDao<CloudVideoRecord, String> recordBaseDao = new CloudVideoRecordDao(session);
                recordBaseDao.delete(recordBaseDao.select(new Query().equalTo("deviceSerial",
                        deviceSerial).equalTo("channelNo", channelNo)));

                BaseDao<CloudFile, String> fileDao = new CloudFileDao(session);
                fileDao.delete(fileDao.select(new Query().equalTo("deviceSerial",
                        deviceSerial).equalTo("channelNo", channelNo)));
                return null;
            }
        });
    }

    /**
     * Ignores the API result and returns the stored files whose keys appear in seqIds, limited to
     * this device and channel, with isLoad still false and a non-empty fileIndex. Files that
     * saveCloudFile flagged as loaded are therefore left out. seqIds must not be null, and keys
     * with no stored row are absent from the result.
     */
    @Override
    public List<CloudFile> getCloudVideoDetail(@PreResult List<CloudFile> ApiResult, final String deviceSerial, final int channelNum, final List<CloudFile> seqIds) {

        return execute(new DbProcess<List<CloudFile>>() {
            @Override
            public List<CloudFile> process(DbSession session) {
                String[] recordSeqList = new String[seqIds.size()];
                for (int i = 0; i < seqIds.size(); i++) {
                    recordSeqList[i] = seqIds.get(i).getKey();
                }

                BaseDao<CloudFile, String> recordDao = new CloudFileDao(session);
                return recordDao.select(new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo",
                        channelNum).in("key", recordSeqList).equalTo("isLoad", false).isNotNull("fileIndex").isNotEmpty("fileIndex"));
            }
        });
    }

    /**
     * Returns the one activity row for the device and channel through selectOne.
     */
    @Override
    public CloudActivityInfo getCloudActivity(final String deviceSerial, final int channelNo) {
        return execute(new DbProcess<CloudActivityInfo>() {
            @Override
            public CloudActivityInfo process(DbSession session) {
                return new CloudActivityInfoDao(session).selectOne(new Query()
                        .equalTo("deviceSerial", deviceSerial)
                        .equalTo("channelNo", channelNo));
            }
        });
    }

    /**
     * Marks every file as cloud and sets its load flag, then saves all of them with one
     * insertOrUpdate; the objects passed in are modified.
     */
    @Override
    public void saveCloudFile(final List<CloudFile> cloudFiles) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // The clock is read once so that every file is judged against the same instant.
                // Example: with now at 1,000,000 ms, a stop time of 900,000 is 100,000 ms back,
                // inside 120,000, so load is true; a stop time of 850,000, or any time after now,
                // gives false.
                long currentTimeMillis = System.currentTimeMillis();
                for (CloudFile file : cloudFiles) {
                    file.setCloud(true);
                    // Only files that stopped within the last two minutes are flagged as loaded
                    file.setLoad(file.getStopTime() >= currentTimeMillis - 120000 && file.getStopTime() <= currentTimeMillis);
                }
                new CloudFileDao(session).insertOrUpdate(cloudFiles);
                return null;
            }
        });
    }

    @Override
    public void saveCloudVideoRecord(final CloudVideoRecord videoRecord) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                new CloudVideoRecordDao(session).insertOrUpdate(videoRecord);
                return null;
            }
        });
    }

    @Override
    public void saveCloudActivity(final CloudActivityInfo info) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                new CloudActivityInfoDao(session).insertOrUpdate(info);
                return null;
            }
        });
    }

    /**
     * The single and list forms both write through insertOrUpdate in their own transaction.
     */
    @Override
    public void saveCloudActivity(final List<CloudActivityInfo> info) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                new CloudActivityInfoDao(session).insertOrUpdate(info);
                return null;
            }
        });
    }

    /**
     * Wraps the serial in a one-item list, so the result is a map keyed by camera id, not by the
     * serial passed in.
     */
    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(String serialNo) {
        return getCloudActivity(Collections.singletonList(serialNo));
    }

    /**
     * Looks up every activity row whose deviceSerial is in the list. A null or empty list returns
     * an empty map without querying, so the result is never null. Entries are keyed by
     * getCameraId; when two rows share a camera id, HashMap.put keeps the later one.
     */
    @Override
    public Map<String, CloudActivityInfo> getCloudActivity(List<String> ApiResult) {
        return execute(new DbProcess<Map<String, CloudActivityInfo>>() {
            @Override
            public Map<String, CloudActivityInfo> process(DbSession session) {
                Map<String, CloudActivityInfo> activityInfoList = new HashMap<>();
                if (ApiResult != null && ApiResult.size() > 0) {
                    BaseDao<CloudActivityInfo, String> dao = new CloudActivityInfoDao(session);
                    List<CloudActivityInfo> modelList = dao.select(new Query().in("deviceSerial",
                            ApiResult.toArray(new String[ApiResult.size()])));
                    for (CloudActivityInfo model : modelList) {
                        activityInfoList.put(model.getCameraId(), model);
                    }
                }
                return activityInfoList;
            }
        });
    }

    /**
     * Not served locally; this returns null, so no cached list comes from this class.
     */
    @Override
    @Unimplemented
    public List<CloudFile> getCloudVideoList(String deviceSerial, int channelNo, int queryScene) {
        return null;
    }

    /**
     * Runs in a transaction because a missing record is created here. Example: with no row for
     * device X, channel 1 and day D, it builds CloudVideoRecord(X, 1, D), stores it and returns
     * it, so an unmatched day still yields a record.
     */
    @Override
    public CloudVideoRecord getCloudVideoRecord(final String devSerial, final int channelNo, final String searchDay) {
        return executeTransaction(new DbProcess<CloudVideoRecord>() {
            @Override
            public CloudVideoRecord process(DbSession session) {
                BaseDao<CloudVideoRecord, String> recordBaseDao = new CloudVideoRecordDao(session);
                CloudVideoRecord record = recordBaseDao.selectOne(new Query().equalTo("deviceSerial",
                        devSerial).equalTo("channelNo", channelNo).equalTo("date", searchDay));
                if (record == null) {
                    record = new CloudVideoRecord(devSerial, channelNo, searchDay);
                    recordBaseDao.insertOrUpdate(record);
                }
                return record;
            }
        });
    }

    /**
     * The offer, recycle bin and activation lookups have no local data and return null.
     */
    @Override
    @Unimplemented
    public CloudAdvertisingInfo getCloudPerferentialInfo(String deviceSerial, int productVersion, String feature) throws VideoGoNetSDKException {
        return null;
    }
    @Override
    @Unimplemented
    public CloudAdvertisingInfo getRecyclerBinInfo(String deviceSerial, int channelNo, String nextCloudDateString) throws VideoGoNetSDKException {
        return null;
    }
    @Override
    @Unimplemented
    public CloudActivateInfo getCloudActivityActivate(String serialNo, int times, int type, String date) {
        return null;
    }
    @Override
    public List<CloudFace> getCloudFaceInfo(String deviceSerial, int channelNo, String dateString) {
        return null;
    }
    @Override
    public List<CloudLabel> getCloudLabelInfo(String deviceSerial, int channelNo, String searchDate, int matchingType) {
        return null;
    }
    @Override
    public List<CloudFile> getCloudLabelVideoList(List<CloudFile> ApiResult, String deviceSerial, int channelNo, int searchStartTime, String searchEndTime, int recordType) {
        return null;
    }
}
