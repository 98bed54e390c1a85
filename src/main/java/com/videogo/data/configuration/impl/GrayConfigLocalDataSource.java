/*
 * Keeps gray switches in the "configuration" Realm store and reads them back by key. Both
 * getGrayConfig overloads end in the list version, which runs in one transaction. It first
 * replaces any stored row with the key of each fetched switch and pushes that switch's value into
 * the matching GrayConfigType constant. It then selects the rows for the requested types. The
 * single-item overload wraps its argument in a one-element list and returns the first hit or null.
 */
package com.videogo.data.configuration.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.configuration.GrayConfigDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;

import java.util.ArrayList;
import java.util.List;

/**
 * The gray switches last fetched, kept by name. Fetched switches passed in are stored (and their
 * values handed to GrayConfigType) before the stored ones are read.
 */
public class GrayConfigLocalDataSource extends DbDataSource implements GrayConfigDataSource {

    public GrayConfigLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // false asks for a per-account name, so with a user id set the store is "configuration_"
        // plus that id plus ".realm", and with none it falls back to "configuration.realm".
        return new RealmSession(RealmManager.getRealmName(false, "configuration"));
    }

    @Override
    public GrayConfigInfo getGrayConfig(GrayConfigInfo fetched, GrayConfigType type) {
        List<GrayConfigInfo> list = new ArrayList<>();
        if (fetched != null) {
            list.add(fetched);
        }
        // Null is passed when nothing was fetched, so the list overload skips its write step and
        // only reads.
        List<GrayConfigInfo> result = getGrayConfig(fetched == null ? null : list, type);
        // Only one type is asked for, so the list holds zero or one entry.
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public List<GrayConfigInfo> getGrayConfig(final List<GrayConfigInfo> fetched, final GrayConfigType... types) {
        return executeTransaction(new DbProcess<List<GrayConfigInfo>>() {
            @Override
            public List<GrayConfigInfo> process(DbSession session) {
                BaseDao<GrayConfigInfo, Object> dao = session.dao(GrayConfigInfo.class);
                if (fetched != null) {
                    for (GrayConfigInfo info : fetched) {
                        // Rows with the fetched key are removed first, so an earlier row under the
                        // same key cannot remain beside the new one.
                        dao.delete(dao.select(new Query().equalTo("key", info.getKey())));
                        dao.insertOrUpdate(info);
                        for (GrayConfigType type : GrayConfigType.values()) {
                            if (type.getKey().equals(info.getKey())) {
                                // Every constant whose key matches gets the value: the config
                                // string when present, else the switch status as text, e.g. status
                                // 1 becomes "1".
                                type.setConfig(info.getConfig() != null ? info.getConfig() : String.valueOf(info.getSwitchStatusInt()));
                            }
                        }
                    }
                }
                List<GrayConfigInfo> result = new ArrayList<>();
                // Types with no stored row are left out, so the result can be shorter than types,
                // and is empty when none match.
                for (GrayConfigType type : types) {
                    GrayConfigInfo info = dao.selectOne(new Query().equalTo("key", type.getKey()));
                    if (info != null) {
                        result.add(info);
                    }
                }
                return result;
            }
        });
    }
}
