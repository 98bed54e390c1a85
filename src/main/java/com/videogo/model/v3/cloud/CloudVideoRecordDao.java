package com.videogo.model.v3.cloud;

import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;

/**
 * Reads and writes the stored CloudVideoRecord objects.
 */
public class CloudVideoRecordDao extends BaseDao<CloudVideoRecord, String> {

    public CloudVideoRecordDao(DbSession session) {
        super(session, CloudVideoRecord.class);
    }
}
