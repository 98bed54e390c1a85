/*
 * Queries the find tab's red-point state for a user and token with one blocking request through
 * TabFindRedPointApi.
 */
package com.videogo.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.constant.UrlManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.TabFindRedPointApi;
import com.videogo.http.bean.TabFindRedPointRes;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.data.TabRedPointDataSource;

public class TabRedPointRemoteDataSource extends BaseDataSource implements TabRedPointDataSource {
    public TabFindRedPointApi tabFindRedPointApi;

    public TabRedPointRemoteDataSource(BaseRepository baseRepository) {
        super(baseRepository);
        // The URL is read from UrlManager once, when the instance is created, and passed to
        // createSingle with a fixed first argument.
        tabFindRedPointApi = RetrofitFactory.createSingle(1, UrlManager.getInstance().getUrl(UrlManager.URL_FIND_TAB)).create(TabFindRedPointApi.class);
    }

    @Override
    public TabFindRedPointRes getTabFindRedPoint(String userId, String token) throws VideoGoNetSDKException {
        // Returns the parsed reply as is, with no checks here.
        return tabFindRedPointApi.getTabFindRedPoint(userId, token).execute();
    }
}
