/*
 * Keeps one shared repository instance, lets callers add and remove typed listeners on it, and
 * builds a request that passes bizType, uuid and a form body to a local and then a remote data
 * source. The request's blocking methods run those steps on the calling thread; its async methods
 * run them on mExecutor and post a result or a VideoGoNetSDKException to the listener through
 * runOnUiThread. Each step builds a new data source around the shared instance, so no data source
 * outlives a single step.
 */
package com.videogo.liveplay.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;

import okhttp3.FormBody;

public class LivePlayComponentRepository extends BaseRepository {

    /**
     * volatile so that a thread reading a non-null value also sees a fully built object, which the
     * double-checked locking in getInstance relies on.
     */
    public static volatile LivePlayComponentRepository mInstance;

    public static LivePlayComponentRepository getInstance() {
        // The outer check avoids taking the lock once the instance exists; the inner one stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (LivePlayComponentRepository.class) {
                if (mInstance == null) {
                    mInstance = new LivePlayComponentRepository();
                }
            }
        }
        return mInstance;
    }

    public static <T> void registerListener(Class<T> clazz,T listener) {
        // A null listener is ignored instead of reaching addListener; a non-null one also creates
        // the shared instance on first use.
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        // Null is ignored here as in registerListener, so unregistering with null leaves every
        // listener in place.
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    /**
     * Nothing runs until a method of the returned request is called; bizType, uuid and data are
     * captured and reused by every method of that request.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> uploadRqCodeDataInfo(String bizType, String uuid, FormBody data) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {

            @Override
            public final void asyncGet(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The local step runs before the remote one, so if rawRemote throws,
                            // the local step has already happened and onError is the only
                            // callback.
                            rawLocal(null);
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reaching here means both steps returned without
                                        // throwing, so the result is always true, reported as
                                        // From.REMOTE.
                                        listener.onResult(true, From.REMOTE);
                                    }
                                });
                            }
                        } catch (VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncRemote(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This path goes through remote(), which defers to BaseDataRequest,
                            // and on success it reports null instead of true.
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(null, From.REMOTE);
                                    }
                                });
                            }
                        } catch (VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final void asyncGet(AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The flow variant reports each stage: onLocal is posted after the
                            // local step, then onRemote after the remote one, so an error from
                            // rawRemote arrives after onLocal was already posted.
                            rawLocal(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLocal(true);
                                    }
                                });
                            }
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                });
                            }
                        } catch (VideoGoNetSDKException e) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public final Boolean get() throws VideoGoNetSDKException {
                // Blocks on the caller's thread and throws the remote step's exception directly;
                // keep it off the UI thread when the remote step does network work.
                return localRemote();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                rawLocal(null);
                rawRemote(null);
                return true;
            }

            @Override
            public Boolean rawLocal(Boolean localResult) {
                // localResult is ignored; the local step always returns true and declares no
                // checked exception.
                LivePlayComponentLocalDataSource localDataSource = new LivePlayComponentLocalDataSource(getInstance());
                localDataSource.uploadRqCodeDataInfo(bizType, uuid, data);
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean localResult) throws VideoGoNetSDKException {
                // Only this step declares VideoGoNetSDKException, which is why every async path
                // catches that type; when it returns, the value is always true.
                LivePlayComponentRemoteDataSource remoteDataSource = new LivePlayComponentRemoteDataSource(getInstance());
                remoteDataSource.uploadRqCodeDataInfo(bizType, uuid, data);
                return true;
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                // Defers to BaseDataRequest's own remote(); asyncRemote uses this method.
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                // Reverse order of localRemote: remote first, so if it throws, the local step
                // never runs.
                rawRemote(null);
                rawLocal(null);
                return true;
            }
        };
    }

}
