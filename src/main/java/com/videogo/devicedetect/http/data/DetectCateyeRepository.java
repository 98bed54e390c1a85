/*
 * Keeps one repository instance per class and offers two static factories, cateyeSwitch and
 * setSensitivity. Each returns a DataRequest that sends the setting to
 * DetectCateyeRemoteDataSource and records it in DetectCateyeRealmDataSource. get() and the async
 * get paths all run the remote call first, so the local copy is written only after the remote call
 * succeeds; localRemote alone uses the opposite order. The async methods run the work on mExecutor
 * and post outcomes back with runOnUiThread, pass VideoGoNetSDKException to onError, and skip
 * callbacks when the listener is null.
 */
package com.videogo.devicedetect.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.devicedetect.http.data.impl.DetectCateyeRealmDataSource;
import com.videogo.devicedetect.http.data.impl.DetectCateyeRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/**
 * 猫眼检测
 */
public class DetectCateyeRepository extends BaseRepository {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile DetectCateyeRepository mInstance = null;
    /**
     * The outer null check avoids locking once the instance exists; the inner check, inside the
     * lock, stops two threads that both saw null from creating a second instance.
     */
    public static DetectCateyeRepository getInstance() {
        if (mInstance == null) {
            synchronized (DetectCateyeRepository.class) {
                if (mInstance == null) {
                    mInstance = new DetectCateyeRepository();
                }
            }
        }

        return mInstance;
    }

    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        // A null listener is ignored instead of being passed to removeListener.
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }
    public static <T> void registerListener(Class<T> clazz, T listener){
        // The unbraced if guards only the addListener call on the next line.
        if(listener != null)
        getInstance().addListener(clazz, listener);
    }
    /**
     * 猫眼开关设置
     * @param deviceSerial  序列号
     * @param channelNo 通道号
     * @param enable 是否开启
     * @param type 开关类型
     * @return
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> cateyeSwitch(final String deviceSerial,
                                                                               final int channelNo, final int enable, final int type) {
        // Returns a new request that captures all four arguments; nothing is sent until one of its
        // methods runs.
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {

            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Remote first, then local: if the remote call throws, the local copy
                            // is left unchanged and only onError fires. Success is reported as
                            // LOCAL, the last step to finish.
                            rawRemote(null);
                            rawLocal(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.LOCAL);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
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
            public final void asyncRemote(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Goes through the base-class remote(), and success is reported with a
                            // null result.
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(null, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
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
            public final void asyncGet(final AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // onRemote fires after the remote call succeeds and onLocal after the
                            // local write. A remote failure means neither fires, only onError.
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                });
                            }
                            rawLocal(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLocal(true);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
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
                // The synchronous path uses remoteLocal, the same remote-first order as the async
                // get methods.
                return remoteLocal();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                // localRemote uses the opposite order and writes locally before the remote call,
                // so a remote failure here leaves the local value already changed.
                rawLocal(null);
                rawRemote(null);
                return true;
            }

            @Override
            public final Boolean rawRemote(final Boolean value) throws VideoGoNetSDKException {
                // A new remote data source bound to the singleton is built per call; the Boolean
                // argument is ignored, and enable and type pass through with no range check here.
                new DetectCateyeRemoteDataSource(DetectCateyeRepository.getInstance()).cateyeSwitch
                        (deviceSerial, channelNo, enable, type);
                return true;
            }

            @Override
            public final Boolean rawLocal(final Boolean value) {
                // rawLocal declares no checked exception, and the async handlers catch only
                // VideoGoNetSDKException.
                new DetectCateyeRealmDataSource(DetectCateyeRepository.getInstance()).cateyeSwitch
                        (deviceSerial, channelNo, enable, type);
                return true;
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                // The behaviour is defined by BaseDataRequest.remote(), not by this request.
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                // Remote first, so a VideoGoNetSDKException skips the local write.
                rawRemote(null);
                rawLocal(null);
                return true;
            }

        };
    }

    /**
     * 设置猫眼灵敏度
     * @param deviceSerial  序列号
     * @param value 灵敏度
     * @return
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setSensitivity(final String deviceSerial,
                                                                               final int value) {
        // Same request structure as cateyeSwitch, but only the serial and the sensitivity value
        // are sent, with no channel number.
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {

            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Remote first, then local: a remote failure leaves the local copy
                            // untouched, and success is reported as LOCAL.
                            rawRemote(null);
                            rawLocal(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.LOCAL);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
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
            public final void asyncRemote(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Goes through the base-class remote(), and on success onResult
                            // receives null.
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(null, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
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
            public final void asyncGet(final AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // onRemote follows the remote call and onLocal the local write; if the
                            // remote call fails, only onError is delivered.
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                });
                            }
                            rawLocal(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLocal(true);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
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
                // The synchronous path uses the same remote-first order as the async get methods.
                return remoteLocal();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                // Local first here, so a remote exception leaves the new sensitivity already
                // stored locally.
                rawLocal(null);
                rawRemote(null);
                return true;
            }

            // The unused Boolean parameter is called flag so that it does not shadow the captured
            // sensitivity value, which the call below must read.
            @Override
            public final Boolean rawRemote(final Boolean flag) throws VideoGoNetSDKException {
                new DetectCateyeRemoteDataSource(DetectCateyeRepository.getInstance()).setSensitivity
                        (deviceSerial, value);
                return true;
            }

            @Override
            public final Boolean rawLocal(final Boolean flag) {
                // The same deviceSerial and value go to the local source; no range check is made
                // here.
                new DetectCateyeRealmDataSource(DetectCateyeRepository.getInstance()).setSensitivity(deviceSerial, value);
                return true;
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                // The behaviour is defined by BaseDataRequest.remote(), not by this request.
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                // Remote first, so a remote failure skips the local write.
                rawRemote(null);
                rawLocal(null);
                return true;
            }

        };
    }
}
