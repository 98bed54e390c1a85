/*
 * Sends a user's feedback as a request with no local step. Its rawRemote builds a
 * FeedbackRemoteDataSource on the shared repository instance, submits the fields, and answers true
 * once the call returns.
 */
package com.videogo.data.feedback;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.data.feedback.impl.FeedbackRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** The user's feedback (problem reports), sent to the server; true once accepted. */
public class FeedbackRepository extends BaseRepository {

    /**
     * volatile makes the instance built inside the lock fully visible to threads that read it
     * outside the lock.
     */
    private static volatile FeedbackRepository sInstance;

    public static FeedbackRepository getInstance() {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the locked test stops two threads from each building one.
        if (sInstance == null) {
            synchronized (FeedbackRepository.class) {
                if (sInstance == null) {
                    sInstance = new FeedbackRepository();
                }
            }
        }
        return sInstance;
    }

    public static DataRequest<Boolean, VideoGoNetSDKException> submitFeedback(final String userName, final int problemType,
                                                                              final String content, final String fileUrl, final int type) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // If the submit throws, the exception leaves rawRemote and no true is returned.
                // preResult is not used.
                new FeedbackRemoteDataSource(getInstance()).submitFeedback(userName, problemType, content, fileUrl, type);
                return true;
            }
        };
    }
}
