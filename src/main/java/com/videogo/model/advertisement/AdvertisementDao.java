package com.videogo.model.advertisement;

import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;

/**
 * Reads and writes the stored Advertisement objects.
 */
public class AdvertisementDao extends BaseDao<Advertisement, String> {

    public AdvertisementDao(DbSession session) {
        super(session, Advertisement.class);
    }
}
