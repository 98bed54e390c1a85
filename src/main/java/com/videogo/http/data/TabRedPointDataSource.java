package com.videogo.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.TabFindRedPointRes;
import com.videogo.http.data.impl.TabRedPointRemoteDataSource;

/** Whether the find tab has something new (its red point); remote only. */
@DataSource(remote = TabRedPointRemoteDataSource.class)
public interface TabRedPointDataSource {

    TabFindRedPointRes getTabFindRedPoint(String userId, String token) throws VideoGoNetSDKException;
}
