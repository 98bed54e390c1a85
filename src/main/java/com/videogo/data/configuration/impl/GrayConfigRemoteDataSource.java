/*
 * Fetches gray switches from the cloud configuration API in one call for all requested keys. The
 * single-type overload delegates to the list one and returns its first entry or null. The fetched
 * argument plays no part here.
 */
package com.videogo.data.configuration.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.configuration.GrayConfigDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ConfigurationApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;

import java.util.ArrayList;
import java.util.List;

/**
 * The gray switches from the cloud API.
 */
public class GrayConfigRemoteDataSource extends BaseDataSource implements GrayConfigDataSource {

    public GrayConfigRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public GrayConfigInfo getGrayConfig(GrayConfigInfo fetched, GrayConfigType type) throws VideoGoNetSDKException {
        // The cast selects the list overload; fetched is not forwarded.
        List<GrayConfigInfo> list = getGrayConfig((List<GrayConfigInfo>) null, new GrayConfigType[]{type});
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<GrayConfigInfo> getGrayConfig(List<GrayConfigInfo> fetched, GrayConfigType... types) throws VideoGoNetSDKException {
        // Keys are joined by commas with no trailing separator: keys "k1" and "k2" give "k1,k2",
        // and no types give an empty string.
        StringBuilder keys = new StringBuilder();
        for (GrayConfigType type : types) {
            if (keys.length() > 0) {
                keys.append(',');
            }
            keys.append(type.getKey());
        }
        List<GrayConfigInfo> list = RetrofitFactory.createV3().create(ConfigurationApi.class)
                .getGrayConfig(keys.toString()).execute().data;
        // A missing data field becomes an empty list, so callers never get null.
        return list == null ? new ArrayList<GrayConfigInfo>() : list;
    }
}
