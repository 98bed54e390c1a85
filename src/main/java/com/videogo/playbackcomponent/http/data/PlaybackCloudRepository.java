/*
 * Wraps the playback module's cloud-day request so that callers receive this package's
 * ItemVideoDay. The request has no local source, so every call goes to the remote side, which runs
 * the other module's request synchronously and copies its results field by field.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback component's cloud calls: the days on which a channel has cloud videos, asked through
 * the playback module's request and handed on as this package's ItemVideoDay; nothing is cached.
 */
public class PlaybackCloudRepository extends BaseRepository {

    /**
     * The returned request does nothing until it is run; the serial and channel are captured for
     * rawRemote.
     */
    public static DataRequest<List<ItemVideoDay>, Exception> hasVideoDays(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<ItemVideoDay>, Exception>() {
            @Override
            protected boolean hasLocal() {
                // Returning false makes the request skip any local lookup and go straight to
                // rawRemote.
                return false;
            }

            @Override
            public List<ItemVideoDay> rawRemote(List<ItemVideoDay> preResult) throws Exception {
                // Runs the other module's request in place on the caller's thread, passing no
                // previous result; any exception it throws passes straight out.
                List<com.videogo.playback.http.model.ItemVideoDay> days =
                        com.videogo.playback.http.data.PlaybackCloudRepository.hasVideoDays(deviceSerial, channelNo)
                                .rawRemote(null);
                List<ItemVideoDay> result = new ArrayList<>();
                // A null answer becomes an empty list. Only the day, cloudStorage and cloudSpace
                // fields are copied into the new items.
                if (days != null) {
                    for (com.videogo.playback.http.model.ItemVideoDay day : days) {
                        ItemVideoDay item = new ItemVideoDay();
                        item.setDay(day.getDay());
                        item.setCloudStorage(day.getCloudStorage());
                        item.setCloudSpace(day.getCloudSpace());
                        result.add(item);
                    }
                }
                return result;
            }
        };
    }
}
