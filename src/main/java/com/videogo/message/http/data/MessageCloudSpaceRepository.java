/*
 * Wraps the cloud space call in a BaseDataRequest, so callers run it like the other repositories'
 * requests. The request has no local side. Its remote step calls MessageCloudSpaceApi
 * synchronously and answers true once execute() returns without throwing.
 */
package com.videogo.message.http.data;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.message.http.api.MessageCloudSpaceApi;

/** Keeps a message's file in the cloud space; the server answers, true once it is kept. */
public class MessageCloudSpaceRepository {

    public static DataRequest<Boolean, VideoGoNetSDKException> addCloudSpaceFile(final String deviceSerial, final int channelNo,
                                                                                final String fileName, final String fileUrl,
                                                                                final int sourceType) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // There is no local source, so rawLocal only passes the previous result through.
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                return preResult;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                RetrofitFactory.createV3().create(MessageCloudSpaceApi.class)
                        .addCloudSpaceFile(deviceSerial, channelNo, fileName, fileUrl, sourceType).execute();
                // The response is dropped, so success means only that execute() did not throw.
                return true;
            }
        };
    }
}
