package com.videogo.data.log;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.videogo.data.log.impl.LogRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.log.UserLog;

/** Records of the user's actions sent to the server; remote only. */
@DataSource(remote = LogRemoteDataSource.class)
public interface LogDataSource {

    void reportUserLog(UserLog userLog) throws VideoGoNetSDKException;
}
