/*
 * Builds request objects for live-player operations, held by one shared repository instance that
 * also keeps listener registrations. Two factories fetch per-device data (smart statistics and
 * baby info) by serial; four send commands (talk mode, region-of-interest, alarm-read flag, call
 * status) and report a Boolean. Each factory returns a new anonymous BaseDataRequest that captures
 * its arguments. Nothing runs until one of that request's methods is called. get, localRemote,
 * remoteLocal and both asyncGet variants all end at rawRemote, which creates a
 * LivePlayerRemoteDataSource bound to the singleton. asyncRemote goes through remote(), which is
 * handled by the base class instead.
 */
package com.videogo.live.data.datasource;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.live.data.bean.BabyInfo;
import com.videogo.live.data.bean.SmartStatisticInfo;

/**
 * Serves as the listener registry inherited from BaseRepository and as the object handed to every
 * LivePlayerRemoteDataSource this class creates. Because the factories are static, instances are
 * reached only through getInstance; the class does not restrict construction, so a separately
 * created instance would not receive listeners registered through the static helpers.
 */
public class LivePlayerRepository extends BaseRepository {

    /**
     * Declared volatile so that a thread reading a non-null reference in getInstance's unlocked
     * first check also sees the fully constructed object, which double-checked locking relies on.
     */
    public static volatile LivePlayerRepository mInstance;

    /**
     * Creates the instance lazily on first use. The unlocked check keeps later calls free of
     * locking. The second check inside the lock stops two threads that both saw null from each
     * creating an instance and overwriting the other.
     */
    public static LivePlayerRepository getInstance() {
        if (mInstance == null) {
            synchronized (LivePlayerRepository.class) {
                if (mInstance == null) {
                    // Reached at most once, because every other thread entering the lock
                    // afterwards finds the field already set.
                    mInstance = new LivePlayerRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds the listener on the singleton under the given class key, which also creates the
     * singleton if needed. A null listener is ignored, with no error.
     */
    public static <T> void registerListener(Class<T> clazz, T t) {
        if (t != null) getInstance().addListener(clazz, t);
    }

    /**
     * To remove a listener, the caller must pass the same class key it used to register; a null
     * listener is ignored.
     */
    public static <T> void unregisterListener(Class<T> clazz, T t) {
        if (t != null) getInstance().removeListener(clazz, t);
    }

    /**
     * Each call returns a fresh request that captures serial. The serial is not checked here and
     * is passed to the data source when the request runs.
     */
    public static DataRequest<SmartStatisticInfo, VideoGoNetSDKException> getSmartStatisticInfo(final String serial) {
        return new BaseDataRequest<SmartStatisticInfo, VideoGoNetSDKException>() {
            @Override
            public SmartStatisticInfo get() throws VideoGoNetSDKException {
                // A synchronous get is the same as localRemote, so it blocks the calling thread
                // for the network fetch.
                return localRemote();
            }

            @Override
            public SmartStatisticInfo remote() throws VideoGoNetSDKException {
                // Leaves remote to BaseDataRequest; asyncRemote below is the only method here that
                // calls it.
                return super.remote();
            }

            @Override
            public SmartStatisticInfo localRemote() throws VideoGoNetSDKException {
                // Fetches from the data source and passes the value to wrap on both branches,
                // including null. No local store is read or written, so "local" in the method name
                // adds no cache step here.
                SmartStatisticInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                } else {
                    return wrap(remoteData);
                }
            }

            @Override
            public SmartStatisticInfo remoteLocal() throws VideoGoNetSDKException {
                // Runs the same fetch and wrap as localRemote. With no local source, the order
                // implied by the name makes no difference.
                SmartStatisticInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                } else {
                    return wrap(remoteData);
                }
            }

            // Returns at once; the fetch runs on mExecutor. Success goes to onRemote with the
            // wrapped value, and a VideoGoNetSDKException goes to onError. Both callbacks are
            // posted through runOnUiThread rather than called on the executor thread.
            @Override
            public void asyncGet(AsyncFlowListener<SmartStatisticInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Declared final so the nested Runnable below can capture it.
                            final SmartStatisticInfo remoteData = rawRemote(null);
                            // With a null listener the network fetch still runs, but its result is
                            // dropped.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            // Only VideoGoNetSDKException is turned into a callback. Any unchecked
                            // exception from rawRemote or the data source ends this Runnable on
                            // the executor thread, and the listener hears nothing.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Same executor and thread hand-off as the flow variant, but the result goes to
            // onResult tagged From.REMOTE. Because there is no local source, no other tag is ever
            // sent from here.
            @Override
            public void asyncGet(AsyncListener<SmartStatisticInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final SmartStatisticInfo remoteData = rawRemote(null);
                            // Both branches post the same onResult call with the wrapped value, so
                            // a null fetch result still reaches the listener as a result, not as
                            // an error.
                            if (remoteData != null) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                            } else{
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Calls remote() rather than rawRemote, so this path depends on the base class's
            // remote. The value is passed to onResult as returned, without the wrap step that
            // asyncGet applies.
            @Override
            public void asyncRemote(AsyncListener<SmartStatisticInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final SmartStatisticInfo remoteData = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(remoteData, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            // A failure in remote() reaches the listener only as a
                            // VideoGoNetSDKException. Other exceptions are not caught here.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // The argument is ignored, and every caller here passes null. A new data source is
            // built for each call and bound to the singleton, and the serial comes from the
            // factory argument, so repeated calls on one request fetch again each time.
            @Override
            public SmartStatisticInfo rawRemote(SmartStatisticInfo smartStatisticInfo) throws VideoGoNetSDKException {
                return new LivePlayerRemoteDataSource(LivePlayerRepository.getInstance()).getSmartStatisticInfo(serial);
            }
        };
    }

    /**
     * Has the same structure as getSmartStatisticInfo but returns BabyInfo. Each call captures its
     * serial and returns a fresh request.
     */
    public static DataRequest<BabyInfo, VideoGoNetSDKException> getBabyInfo(final String serial) {
        return new BaseDataRequest<BabyInfo, VideoGoNetSDKException>() {
            @Override
            public BabyInfo get() throws VideoGoNetSDKException {
                // Blocks the calling thread: get goes through localRemote to a network fetch, with
                // no cached value to fall back on.
                return localRemote();
            }

            @Override
            public BabyInfo remote() throws VideoGoNetSDKException {
                // Deferred to BaseDataRequest, and reached only through asyncRemote in this
                // request.
                return super.remote();
            }

            @Override
            public BabyInfo localRemote() throws VideoGoNetSDKException {
                // Whether the fetched BabyInfo is null or not, it goes to wrap and is returned;
                // nothing is stored locally.
                BabyInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                } else {
                    return wrap(remoteData);
                }
            }

            @Override
            public BabyInfo remoteLocal() throws VideoGoNetSDKException {
                // Identical to localRemote, since only a remote source exists.
                BabyInfo remoteData = rawRemote(null);
                if (remoteData != null) {
                    return wrap(remoteData);
                } else {
                    return wrap(remoteData);
                }
            }

            // Runs the fetch on mExecutor and posts onRemote or onError through runOnUiThread, so
            // the caller's thread never waits for the network.
            @Override
            public void asyncGet(AsyncFlowListener<BabyInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final BabyInfo remoteData = rawRemote(null);
                            // Skipping the callback does not skip the request; the server call
                            // still happens.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            // An unchecked exception raised during the fetch is not caught, so no
                            // callback fires for it.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Reports through onResult with From.REMOTE. A null BabyInfo is still delivered as a
            // result after going through wrap.
            @Override
            public void asyncGet(AsyncListener<BabyInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final BabyInfo remoteData = rawRemote(null);
                            if (remoteData != null) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                            } else{
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Goes through remote() and hands the returned value straight to onResult, with no
            // wrap, unlike asyncGet.
            @Override
            public void asyncRemote(AsyncListener<BabyInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final BabyInfo remoteData = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(remoteData, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Ignores its argument and builds a new data source bound to the singleton for every
            // call, then returns its BabyInfo for the captured serial.
            @Override
            public BabyInfo rawRemote(BabyInfo babyInfo) throws VideoGoNetSDKException {
                return new LivePlayerRemoteDataSource(LivePlayerRepository.getInstance()).getBabyInfo(serial);
            }
        };
    }

    /**
     * A command request: captures serial, channelNo and duplex and sends them when run. The
     * Boolean it returns reports only that the call completed, not any value from the device.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> configDeviceTalkMode(final String serial, final int channelNo, final boolean duplex) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                // Blocks for the network call by way of localRemote.
                return localRemote();
            }

            @Override
            public Boolean remote() throws VideoGoNetSDKException {
                // Left to the base class; only asyncRemote reaches it.
                return super.remote();
            }

            @Override
            public Boolean localRemote() throws VideoGoNetSDKException {
                // The value from rawRemote is discarded, and true is returned whenever it does not
                // throw. Failure therefore arrives only as a VideoGoNetSDKException, never as
                // false.
                rawRemote(null);
                return true;
            }

            @Override
            public Boolean remoteLocal() throws VideoGoNetSDKException {
                // Same single send as localRemote; there is no local step to order.
                rawRemote(null);
                return true;
            }

            // Sends the command on mExecutor. After it returns normally, onRemote(true) is posted
            // through runOnUiThread; a VideoGoNetSDKException is posted to onError.
            @Override
            public void asyncGet(AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            // Exceptions that are not VideoGoNetSDKException leave the Runnable
                            // uncaught, and no callback is posted.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Posts onResult(true, From.REMOTE) once the send returns normally. Each call to this
            // method sends the command again.
            @Override
            public void asyncGet(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Runs remote() from the base class and then posts onResult with null as the value. A
            // listener learns of success from the callback firing and of failure from onError.
            @Override
            public void asyncRemote(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(null, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Sends serial, channelNo and duplex unchanged through a new data source bound to the
            // singleton, and returns true once that call returns. The argument is not used.
            @Override
            public Boolean rawRemote(Boolean item) throws VideoGoNetSDKException {
                new LivePlayerRemoteDataSource(LivePlayerRepository.getInstance()).configDeviceTalkMode(serial, channelNo, duplex);
                return true;
            }
        };
    }

    /**
     * Captures the channel and the four region floats, roiX, roiY, roiWidth and roiHeight. No
     * range or sign check happens here; the values reach the data source as given.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> configDeviceRoiInfo(final String serial, final int channelNo, final float roiX, final float roiY, final float roiWidth, final float roiHeight) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                // Synchronous: returns only after the device call finishes, through localRemote.
                return localRemote();
            }

            @Override
            public Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public Boolean localRemote() throws VideoGoNetSDKException {
                // True means only that rawRemote did not throw; a rejected region is reported by
                // exception, not by false.
                rawRemote(null);
                return true;
            }

            @Override
            public Boolean remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }

            // Sends the region on mExecutor and posts onRemote(true) or onError through
            // runOnUiThread.
            @Override
            public void asyncGet(AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            // Only VideoGoNetSDKException becomes an onError callback.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Delivers true tagged From.REMOTE after a normal return; there is no local copy of
            // the region to report first.
            @Override
            public void asyncGet(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Uses the base class's remote(), and the listener receives null as the result on
            // success.
            @Override
            public void asyncRemote(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(null, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Passes all six captured values in the same order to configDeviceRoiInfo on a fresh
            // data source, then returns true.
            @Override
            public Boolean rawRemote(Boolean item) throws VideoGoNetSDKException {
                new LivePlayerRemoteDataSource(LivePlayerRepository.getInstance()).configDeviceRoiInfo(serial, channelNo, roiX, roiY, roiWidth, roiHeight);
                return true;
            }
        };
    }

    /**
     * A command request for one alarm message id. alarmId is not checked for null or empty here,
     * and it is passed to the data source as given.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setAlarmMessageRead(final String alarmId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                // Blocks until the server call finishes.
                return localRemote();
            }

            @Override
            public Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public Boolean localRemote() throws VideoGoNetSDKException {
                // Returns true whenever the call does not throw; every failure surfaces as a
                // VideoGoNetSDKException.
                rawRemote(null);
                return true;
            }

            @Override
            public Boolean remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }

            // Marks the message on mExecutor and posts onRemote(true) through runOnUiThread. Each
            // call sends a new request, so calling it twice marks the message twice.
            @Override
            public void asyncGet(AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            // An error reaches the listener only if it is a
                            // VideoGoNetSDKException.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Posts onResult(true, From.REMOTE) after the call returns normally, or onError on a
            // VideoGoNetSDKException.
            @Override
            public void asyncGet(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Goes through the base class's remote() and posts onResult(null, From.REMOTE) on
            // success.
            @Override
            public void asyncRemote(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(null, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Sends alarmId through a new data source bound to the singleton, ignores the
            // argument, and returns true after the call.
            @Override
            public Boolean rawRemote(Boolean item) throws VideoGoNetSDKException {
                new LivePlayerRemoteDataSource(LivePlayerRepository.getInstance()).setAlarmMessageRead(alarmId);
                return true;
            }
        };
    }

    /**
     * A command request that captures callId and msgStatus. msgStatus is an int passed through
     * unchanged, with no range check in this code.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateCallStatus(final String callId, final int msgStatus) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public Boolean get() throws VideoGoNetSDKException {
                // Blocks the calling thread for the status update.
                return localRemote();
            }

            @Override
            public Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public Boolean localRemote() throws VideoGoNetSDKException {
                // True only means no exception was thrown; the server's outcome is not read here.
                rawRemote(null);
                return true;
            }

            @Override
            public Boolean remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }

            // Sends the update on mExecutor and posts onRemote(true) or onError through
            // runOnUiThread.
            @Override
            public void asyncGet(AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(true);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            // Only a VideoGoNetSDKException produces this callback; other
                            // throwables end the task silently as far as the listener can tell.
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Posts onResult(true, From.REMOTE) after a normal return. Calling it again sends the
            // same update again.
            @Override
            public void asyncGet(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Uses the base class's remote() and posts null as the result on success, or onError
            // on failure.
            @Override
            public void asyncRemote(AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(null, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException exception) {
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(exception);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // Builds a new data source bound to the singleton, sends callId and msgStatus, and
            // returns true; the argument is not used.
            @Override
            public Boolean rawRemote(Boolean item) throws VideoGoNetSDKException {
                new LivePlayerRemoteDataSource(LivePlayerRepository.getInstance()).updateCallStatus(callId, msgStatus);
                return true;
            }
        };
    }
}
