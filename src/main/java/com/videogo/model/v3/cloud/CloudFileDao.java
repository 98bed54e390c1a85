package com.videogo.model.v3.cloud;

import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;

/**
 * Reads and writes the stored CloudFile objects, told apart by key.
 */
public class CloudFileDao extends BaseDao<CloudFile, String> {

    public CloudFileDao(DbSession session) {
        super(session, CloudFile.class, "key");
    }
}
