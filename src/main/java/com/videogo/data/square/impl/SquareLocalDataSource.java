/*
 * Keeps recommended-video records in the phone's Realm store for the square, one per videoId.
 * Saves run inside executeTransaction and reads run inside execute, and each builds a BaseDao on
 * the session that newSession supplies.
 */
package com.videogo.data.square.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.model.square.RecommendVideoInfo;

/**
 * The video square's data kept on the phone: the recommended videos, by their id.
 */
public class SquareLocalDataSource extends DbDataSource {

    public SquareLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Sessions open the Realm that RealmManager names for "square".
        return new RealmSession(RealmManager.getRealmName(false, "square"));
    }

    public void saveRecommendVideoInfo(final RecommendVideoInfo info) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // The DAO is keyed on the videoId field, so insertOrUpdate of a videoId already
                // stored writes over that entry.
                new BaseDao<RecommendVideoInfo, Object>(session, RecommendVideoInfo.class, "videoId").insertOrUpdate(info);
                return null;
            }
        });
    }

    public RecommendVideoInfo getRecommendVideoInfo(final String videoId) {
        return execute(new DbProcess<RecommendVideoInfo>() {
            @Override
            public RecommendVideoInfo process(DbSession session) {
                // Looks up a record by the same videoId key that the save uses.
                return new BaseDao<RecommendVideoInfo, Object>(session, RecommendVideoInfo.class, "videoId").selectById(videoId);
            }
        });
    }
}
