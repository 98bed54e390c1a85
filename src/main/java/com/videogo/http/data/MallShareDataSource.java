package com.videogo.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.data.impl.MallShareRemoteDataSource;

/** A share of a mall page, reported to the mall; remote only. */
@DataSource(remote = MallShareRemoteDataSource.class)
public interface MallShareDataSource {

    void reportMallShare(String mallUrl, String ticket, long time) throws VideoGoNetSDKException;
}
