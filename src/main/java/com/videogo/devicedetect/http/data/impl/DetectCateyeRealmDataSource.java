package com.videogo.devicedetect.http.data.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.devicedetect.http.data.DetectCateyeDataSource;

/** The local side of a cat-eye's detection settings: the phone keeps no copy of them. */
public class DetectCateyeRealmDataSource extends BaseDataSource implements DetectCateyeDataSource {

    public DetectCateyeRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Unimplemented
    @Override
    public void cateyeSwitch(String deviceSerial, int channelNo, int enable, int type) {
    }

    @Unimplemented
    @Override
    public void setSensitivity(String deviceSerial, int sensitivity) {
    }
}
