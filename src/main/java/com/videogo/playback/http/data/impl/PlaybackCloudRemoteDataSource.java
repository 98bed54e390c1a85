/*
 * Network side of the recording-days data source. hasVideoDays calls the v3 endpoint in the
 * calling thread, collects the days whose cloud-storage flag is 1, and asks CloudRepository to
 * delete expired cloud files for that channel using those days before returning the full day list.
 */
package com.videogo.playback.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playback.http.api.v3.PlaybackCloudApi;
import com.videogo.playback.http.bean.HasVideoDaysResp;
import com.videogo.playback.http.data.PlaybackCloudDataSource;
import com.videogo.playback.http.model.ItemVideoDay;

import java.util.ArrayList;
import java.util.List;

public class PlaybackCloudRemoteDataSource extends BaseDataSource implements PlaybackCloudDataSource {

    public PlaybackCloudApi mCloudApi;

    public PlaybackCloudApi mCloudApiV2;

    public PlaybackCloudRemoteDataSource(BaseRepository repository) {
        super(repository);
        // Two clients of the same interface are built from different Retrofit factories;
        // hasVideoDays goes through this v3 one.
        mCloudApi = RetrofitFactory.createV3().create(PlaybackCloudApi.class);
        mCloudApiV2 = RetrofitFactory.create().create(PlaybackCloudApi.class);
    }



    @Override
    public List<ItemVideoDay> hasVideoDays(String deviceSerial, int channelNo) throws Exception {
        // Blocking call; it must run off any thread that cannot wait on the network.
        HasVideoDaysResp hasVideoDaysResp = mCloudApi.hasVideoDays(deviceSerial, channelNo).execute();
        // A null response skips the deletion step and yields null.
        if (hasVideoDaysResp != null) {
            //有云录像删除云服务过期的录像文件
            List<String> setIn = new ArrayList<String>();
            // A missing list becomes empty, so the deletion below still runs, with an empty day
            // list.
            List<ItemVideoDay> videoDays = hasVideoDaysResp.videoDays != null
                    ? hasVideoDaysResp.videoDays : new ArrayList<ItemVideoDay>();
            for (ItemVideoDay itemVideoDay : videoDays) {
                // Only days flagged 1 go into setIn; e.g. days A(1), B(0), C(1) give setIn [A, C],
                // while all three are returned.
                if (itemVideoDay.getCloudStorage() == 1) {
                    setIn.add(itemVideoDay.getDay());
                }
            }
            // get() is the blocking form used by this codebase's requests, so the days are
            // returned only after the deletion finishes, and an exception from it propagates
            // instead.
            CloudRepository.deleteExpiredCloudFile(deviceSerial, channelNo, setIn).get();
            return videoDays;
        } else {
            return null;
        }
    }

}
