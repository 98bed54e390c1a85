/*
 * Sends the feedback fields to the server in one synchronous v3 call. Each instance builds its own
 * API proxy in the constructor.
 */
package com.videogo.data.feedback.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.FeedbackApi;
import com.videogo.http.core.RetrofitFactory;

/** Remote source over the v3 API for the user's feedback. */
public class FeedbackRemoteDataSource extends BaseDataSource {

    public FeedbackApi mFeedbackApi;

    public FeedbackRemoteDataSource(BaseRepository repository) {
        super(repository);
        mFeedbackApi = RetrofitFactory.createV3().create(FeedbackApi.class);
    }

    public void submitFeedback(String userName, int problemType, String content, String fileUrl, int type) throws VideoGoNetSDKException {
        // The response body is not read.
        mFeedbackApi.submitFeedback(userName, problemType, content, fileUrl, type).execute();
    }
}
