/*
 * Local-database side of the recording-days data source. It opens Realm sessions for the
 * framework, but its query answers nothing and returns null.
 */
package com.videogo.playback.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.playback.http.data.PlaybackCloudDataSource;
import com.videogo.playback.http.model.ItemVideoDay;

import java.util.List;

public class PlaybackCloudRealmDataSource extends DbDataSource implements PlaybackCloudDataSource{

    /**
     * Instantiates a new playback cloud db data source.
     *
     * @param repository the repository
     */
    public PlaybackCloudRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        // The session always targets the realm name RealmManager returns for the false argument.
        return new RealmSession(RealmManager.getRealmName(false));
    }

    /**
     * Returns null for every serial and channel.
     */
    @Override
    @Unimplemented
    public List<ItemVideoDay> hasVideoDays(String deviceSerial, int channelNo) {
        return null;
    }
}
