/*
 * Contract for looking up recording days of one device channel; the annotation binds it to a
 * Realm-backed local source and an HTTP-backed remote source.
 */
package com.videogo.playback.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.playback.http.data.impl.PlaybackCloudRealmDataSource;
import com.videogo.playback.http.data.impl.PlaybackCloudRemoteDataSource;
import com.videogo.playback.http.model.ItemVideoDay;

import java.util.List;

@DataSource(
        local = PlaybackCloudRealmDataSource.class,
        remote = PlaybackCloudRemoteDataSource.class
)
public interface PlaybackCloudDataSource {

    /**
     * Declared to throw so a remote implementation can surface network or deletion failures to the
     * caller.
     */
    @Method
    List<ItemVideoDay> hasVideoDays(String deviceSerial, int channelNo) throws Exception;
}
