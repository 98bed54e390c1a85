package com.videogo.model.v3.cloud;

import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;

/**
 * Reads and writes the stored CloudActivityInfo objects.
 */
public class CloudActivityInfoDao extends BaseDao<CloudActivityInfo, String> {

    public CloudActivityInfoDao(DbSession session) {
        super(session, CloudActivityInfo.class);
    }
}
