/*
 * Keeps each device's voices as VoiceInfo rows in the "device" Realm, keyed by device serial and
 * voice id. Each public method runs one transaction. Adds and deletes go through remove, so
 * storing a voice first clears any row with the same serial and id. getVoiceInfo replaces a
 * device's whole set with a fetched list, addVoiceInfo stores the voice the cloud returned,
 * setVoiceInfo renames stored rows and deleteVoiceInfo drops them.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.VoiceInfoDataSource;
import com.videogo.model.v3.device.VoiceInfo;

import java.util.List;

/** The devices' voices kept beside the devices, by device serial and voice id. */
public class VoiceInfoRealmDataSource extends DbDataSource implements VoiceInfoDataSource {

    public VoiceInfoRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false, "device"));
    }

    /**
     * Deletes the device's matching rows; a null voiceId widens this to every voice of the device.
     */
    private static void remove(BaseDao<VoiceInfo, Object> dao, String deviceSerial, Integer voiceId) {
        Query query = new Query().equalTo("deviceSerial", deviceSerial);
        if (voiceId != null) {
            query.equalTo("voiceId", voiceId);
        }
        for (VoiceInfo voice : dao.select(query)) {
            dao.delete(voice);
        }
    }

    /** Stores the voices just fetched (when given) in place of the device's kept ones, then reads them. */
    @Override
    public List<VoiceInfo> getVoiceInfo(final List<VoiceInfo> fetched, final String deviceSerial) {
        return executeTransaction(new DbProcess<List<VoiceInfo>>() {
            @Override
            public List<VoiceInfo> process(DbSession session) {
                BaseDao<VoiceInfo, Object> dao = session.dao(VoiceInfo.class);
                // A fetched list, even an empty one, replaces all of the device's stored voices,
                // so an empty list leaves none. A null list only reads.
                if (fetched != null) {
                    remove(dao, deviceSerial, null);
                    dao.insertOrUpdate(fetched);
                }
                return dao.select(new Query().equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    /** Keeps the voice the cloud added. */
    @Override
    public VoiceInfo addVoiceInfo(final VoiceInfo added, VoiceInfo voiceInfo) {
        // Nothing came back from the cloud, so nothing is stored and null is returned. The second
        // argument is not used.
        if (added == null) {
            return null;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<VoiceInfo, Object> dao = session.dao(VoiceInfo.class);
                // Rows with the same serial and id are cleared first, so a voice added again
                // leaves one row and not two.
                remove(dao, added.deviceSerial, added.getVoiceId());
                dao.insertOrUpdate(added);
                return null;
            }
        });
        return added;
    }

    @Override
    public void setVoiceInfo(final VoiceInfo voiceInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<VoiceInfo, Object> dao = session.dao(VoiceInfo.class);
                // Only the name is copied onto matching rows; when nothing matches, nothing
                // changes.
                for (VoiceInfo voice : dao.select(new Query().equalTo("deviceSerial", voiceInfo.deviceSerial)
                        .equalTo("voiceId", voiceInfo.getVoiceId()))) {
                    voice.setVoiceName(voiceInfo.getVoiceName());
                }
                return null;
            }
        });
    }

    @Override
    public void deleteVoiceInfo(final VoiceInfo voiceInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Deletes by the serial and id of the given voice and ignores its other fields.
                remove(session.dao(VoiceInfo.class), voiceInfo.deviceSerial, voiceInfo.getVoiceId());
                return null;
            }
        });
    }
}
