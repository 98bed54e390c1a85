package com.videogo.model.v3.cloudspace;

import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;

/**
 * Reads and writes the stored CloudSpaceInfo objects, told apart by userId.
 */
public class CloudSpaceInfoDao extends BaseDao<CloudSpaceInfo, String> {

    public CloudSpaceInfoDao(DbSession session) {
        super(session, CloudSpaceInfo.class, "userId");
    }
}
