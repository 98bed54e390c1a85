/*
 * Keeps one repository instance per class and offers two static factories,
 * saveAlarmMotionDetectInfo and configBright. Each returns a DataRequest whose methods push a
 * setting through data sources built on that instance. Motion-detection info goes only to
 * AlarmDetectRemoteDataSource, while brightness is written to AlarmDetectRealmDataSource and also
 * to the remote source. The async variants run on mExecutor and post either the result or the
 * VideoGoNetSDKException back with runOnUiThread, skipping callbacks when the listener is null.
 * For brightness, get() uses the local-then-remote order and remoteLocal() uses the reverse.
 */
package com.videogo.devicedetect.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.devicedetect.http.data.impl.AlarmDetectRealmDataSource;
import com.videogo.devicedetect.http.data.impl.AlarmDetectRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

public class AlarmDetectRepository extends BaseRepository {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AlarmDetectRepository mInstance = null;
    
    /**
     * The outer null check avoids locking once the instance exists; the inner check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static AlarmDetectRepository getInstance() {
        if (mInstance == null) {
            synchronized (AlarmDetectRepository.class) {
                if (mInstance == null) {
                    mInstance = new AlarmDetectRepository();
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
    	// The unbraced if guards only the addListener call on the next line, so a null listener is
    	// ignored.
    	if(listener != null)
    	getInstance().addListener(clazz, listener);
    }
    
	/**
	 * 保存移动侦测相关信息
	 */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAlarmMotionDetectInfo(final String deviceSerial,
            final int channelNo, final int width, final int height, final String data) {
        // Each call returns a new request that captures the arguments; nothing is sent until one
        // of its methods runs.
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {

            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                // The work runs on mExecutor, off the calling thread; the success and the error
                // callbacks are both posted back with runOnUiThread.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the remote source is called, since this request has no local
                            // step, so success is reported as true from REMOTE.
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            // Only VideoGoNetSDKException is caught, and it is delivered to the
                            // listener on the UI thread.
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
                            // receives null rather than true.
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
                            // The flow variant reports only onRemote and never onLocal, because
                            // there is no local step.
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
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
                // Delegates to localRemote, which here amounts to a single remote save.
                return localRemote();
            }

            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }

            @Override
            public final Boolean rawRemote(final Boolean value) throws VideoGoNetSDKException {
                // A new remote data source bound to the singleton is built on every call. Any
                // VideoGoNetSDKException propagates to the caller or to the async catch blocks,
                // and the Boolean argument is ignored.
                new AlarmDetectRemoteDataSource(AlarmDetectRepository.getInstance()).saveAlarmMotionDetectInfo
                        (deviceSerial, channelNo, width, height, data);
                return true;
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                // The behaviour is defined by BaseDataRequest.remote(), not by this request.
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                // Same as localRemote here, since there is no local step to order.
                rawRemote(null);
                return true;
            }

        };
    }
    
    /**
   	 * 配置图像亮度
   	 */
       public static DataRequest<Boolean, VideoGoNetSDKException> configBright(final String deviceSerial,
               final String channelNo, final int luminance) {
           // Brightness is stored locally and sent to the device. Here channelNo is a String,
           // while saveAlarmMotionDetectInfo takes an int.
           return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {

               @Override
               public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                   mExecutor.execute(new Runnable() {
                       @Override
                       public void run() {
                           try {
                               // The local write comes first, so the local value is already
                               // updated if the remote call then throws; in that case the listener
                               // sees only onError.
                               rawLocal(null);
                               rawRemote(null);
                               if (listener != null) {
                                   runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           listener.onResult(true, From.REMOTE);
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
                               // Goes through the base-class remote(), and success is reported
                               // with a null result.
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
                               // onLocal fires after the local write and onRemote after the remote
                               // call. A remote failure after onLocal produces onError while the
                               // local change stays in place.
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
                   return localRemote();
               }

               @Override
               public final Boolean localRemote() throws VideoGoNetSDKException {
                   // Local first, then remote; a remote exception propagates after the local write
                   // has already happened.
                   rawLocal(null);
                   rawRemote(null);
                   return true;
               }

               @Override
               public final Boolean rawRemote(final Boolean value) throws VideoGoNetSDKException {
                   // A new remote data source per call; luminance is passed through unchanged with
                   // no range check here.
                   new AlarmDetectRemoteDataSource(AlarmDetectRepository.getInstance()).configBright(
                   		deviceSerial, channelNo, luminance);
                   return true;
               }

               @Override
               public final Boolean rawLocal(final Boolean value) {
                   new AlarmDetectRealmDataSource(AlarmDetectRepository.getInstance()).configBright(deviceSerial, channelNo, luminance);
                   return true;
               }

               @Override
               public final Boolean remote() throws VideoGoNetSDKException {
                   return super.remote();
               }

               @Override
               public final Boolean remoteLocal() throws VideoGoNetSDKException {
                   // Reverse order: remote first, so a remote failure skips the local write.
                   rawRemote(null);
                   rawLocal(null);
                   return true;
               }

           };
       }
    
}
