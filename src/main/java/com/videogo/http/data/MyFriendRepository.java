/*
 * Exposes each friend and group operation as a DataRequest built by a static factory. Every path
 * of every request ends in a new MyFriendRemoteDataSource that is handed the shared singleton
 * repository. The anonymous requests capture the factory arguments, so each run sends the same
 * call again, and no method overridden here reads a local store. Asynchronous entry points run the
 * call on mExecutor and post the outcome through runOnUiThread, with VideoGoNetSDKException going
 * to onError. Listener registration goes through the same singleton that getInstance returns.
 */
package com.videogo.http.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.GroupInfo;
import com.videogo.http.data.impl.MyFriendRemoteDataSource;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;

import java.util.List;

/**
 * BaseRepository supplies addListener and removeListener, used by the helpers at the end. The
 * instance itself is the argument each MyFriendRemoteDataSource receives.
 */
public class MyFriendRepository extends BaseRepository {
    /**
     * Written only inside the synchronized block. It is volatile so that a thread seeing it
     * non-null on the unlocked first check also sees a fully constructed repository.
     */
    public static volatile MyFriendRepository mInstance;

    public static MyFriendRepository getInstance() {
        // This first check avoids taking the lock once the instance exists, which is every call
        // after the first.
        if (mInstance == null) {
            synchronized (MyFriendRepository.class) {
                // This second check, under the lock, stops two threads that both passed the first
                // check from each creating a repository.
                if (mInstance == null) {
                    mInstance = new MyFriendRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds a request whose result carries no server data. The remote call returns void, so
     * success is reported as the constant true and failure only as a thrown
     * VideoGoNetSDKException. Nothing is sent when this factory runs; each later get or async call
     * sends the add again with the captured groupId and friendInfoList.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> addGroupMember(final String groupId, final List<FriendInfo> friendInfoList) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                // Hands the call to mExecutor, so asyncGet returns before the remote call
                // finishes.
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The returned value is discarded; reaching the next line is what
                            // marks success.
                            rawRemote(null);
                            // With a null listener the call still runs, but both the success and
                            // the failure are dropped.
                            if (listener != null) {
                                // Callbacks are posted through runOnUiThread instead of running on
                                // the executor thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(true, From.REMOTE);
                                    }
                                });
                            }
                        } catch (final VideoGoNetSDKException e) {
                            // Only VideoGoNetSDKException is routed to onError. Any other
                            // exception thrown by the call is not caught here and never reaches
                            // the listener.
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

            // Unlike asyncGet, the worker calls remote(), which defers to the BaseDataRequest
            // version. The value delivered therefore comes from that base method, not from the
            // constant true used on the other async paths.
            @Override
            public final void asyncRemote(final AsyncListener<Boolean, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Boolean data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success this path hands the listener the result
                                        // of remote().
                                        listener.onResult(data, From.REMOTE);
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

            // The flow variant reports only through onRemote, with the constant true. Nothing
            // local is delivered first.
            @Override
            public final void asyncGet(final AsyncFlowListener<Boolean, VideoGoNetSDKException> listener) {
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

            // Synchronous path: runs the remote call on the calling thread and returns only when
            // it finishes or throws.
            @Override
            public final Boolean get() throws VideoGoNetSDKException {
                return localRemote();
            }

            // localRemote and remoteLocal are the same here: both go straight to rawRemote and
            // return true.
            @Override
            public final Boolean localRemote() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }

            // The cache argument is ignored. Every call builds a fresh MyFriendRemoteDataSource
            // around the singleton and sends the add.
            @Override
            public final Boolean rawRemote(Boolean cache) throws VideoGoNetSDKException {
                new MyFriendRemoteDataSource(MyFriendRepository.getInstance()).addGroupMember(groupId, friendInfoList);
                return true;
            }

            @Override
            public final Boolean remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final Boolean remoteLocal() throws VideoGoNetSDKException {
                rawRemote(null);
                return true;
            }
        };
    }

    /**
     * Builds a request that creates a group named groupName from users and yields the GroupInfo
     * returned by the remote source. On the get, localRemote, remoteLocal and asyncGet paths that
     * value passes through wrap before the caller sees it.
     */
    public static DataRequest<GroupInfo, VideoGoNetSDKException> createGroup(final String groupName, final List<FriendInfo> users) {
        return new BaseDataRequest<GroupInfo, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<GroupInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final GroupInfo remoteData = rawRemote(null);
                            // Both branches make the same onResult call. A null GroupInfo is
                            // therefore still delivered as a result, as wrap(null), and not as an
                            // error.
                            if (remoteData != null) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                                // This return keeps the non-null case from also posting the
                                // fallback result below, so the listener gets exactly one
                                // callback.
                                return;
                            }
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(wrap(remoteData), From.REMOTE);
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
            public final void asyncRemote(final AsyncListener<GroupInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // asyncRemote hands data to the listener as remote() returned it,
                            // without applying wrap.
                            final GroupInfo data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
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

            // Passes wrap(remoteData) to onRemote whether or not it is null; the flow path has no
            // separate null handling.
            @Override
            public final void asyncGet(final AsyncFlowListener<GroupInfo, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final GroupInfo remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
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
            public final GroupInfo get() throws VideoGoNetSDKException {
                return localRemote();
            }

            // Either branch returns wrap(info). A null GroupInfo from the remote source therefore
            // reaches the caller through wrap, not as an exception.
            @Override
            public final GroupInfo localRemote() throws VideoGoNetSDKException {
                GroupInfo info = rawRemote(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }

            @Override
            public final GroupInfo rawRemote(GroupInfo cache) throws VideoGoNetSDKException {
                // Each run sends a new create. Calling get twice on one request sends two creates
                // with the same groupName and users.
                return new MyFriendRemoteDataSource(MyFriendRepository.getInstance()).createGroup(groupName, users);
            }

            @Override
            public final GroupInfo remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final GroupInfo remoteLocal() throws VideoGoNetSDKException {
                GroupInfo info = rawRemote(null);
                if (info != null) {
                    return wrap(info);
                }
                return wrap(info);
            }
        };
    }

    /**
     * Builds a parameterless request for the group list. Because nothing is captured, every
     * request built here sends the same call, and one request can be run repeatedly.
     */
    public static DataRequest<List<GroupInfo>, VideoGoNetSDKException> getGroupInfos() {
        return new BaseDataRequest<List<GroupInfo>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<GroupInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<GroupInfo> remoteData = rawRemote(null);
                            // Null and empty lists fall through to the second onResult, so they
                            // reach the listener as a normal result. Example: a response with zero
                            // groups has size() 0, skips this branch, and reaches the fallback
                            // onResult below.
                            if (remoteData != null && remoteData.size() > 0) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                                // Stops the fallback below from posting a second onResult for a
                                // non-empty list.
                                return;
                            }
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(wrap(remoteData), From.REMOTE);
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
            public final void asyncRemote(final AsyncListener<List<GroupInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<GroupInfo> data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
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
            public final void asyncGet(final AsyncFlowListener<List<GroupInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The flow listener gets onRemote(wrap(remoteData)) for null, empty
                            // and filled lists alike.
                            final List<GroupInfo> remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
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
            public final List<GroupInfo> get() throws VideoGoNetSDKException {
                return localRemote();
            }

            // Returns wrap(list) for any outcome that does not throw; the size check only selects
            // which of two identical returns runs.
            @Override
            public final List<GroupInfo> localRemote() throws VideoGoNetSDKException {
                List<GroupInfo> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }

            @Override
            public final List<GroupInfo> rawRemote(List<GroupInfo> cache) throws VideoGoNetSDKException {
                // No arguments are passed, and the ignored cache means an earlier result is never
                // reused.
                return new MyFriendRemoteDataSource(MyFriendRepository.getInstance()).getGroupInfos();
            }

            @Override
            public final List<GroupInfo> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            @Override
            public final List<GroupInfo> remoteLocal() throws VideoGoNetSDKException {
                List<GroupInfo> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }
        };
    }

    /**
     * Builds a request for the shares of the friend named by friendUserId. limit and startIndex
     * are captured and sent unchanged on every run, so reading another range needs a new request
     * built with other values.
     */
    public static DataRequest<List<FriendShareCameraInfo>, VideoGoNetSDKException> obtainFriendShareInfos(final String friendUserId, final int limit, final int startIndex) {
        return new BaseDataRequest<List<FriendShareCameraInfo>, VideoGoNetSDKException>() {
            @Override
            public final void asyncGet(final AsyncListener<List<FriendShareCameraInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<FriendShareCameraInfo> remoteData = rawRemote(null);
                            // An empty range is not an error. With size() 0, control falls to the
                            // second onResult, which still reports From.REMOTE.
                            if (remoteData != null && remoteData.size() > 0) {
                                if (listener != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onResult(wrap(remoteData), From.REMOTE);
                                        }
                                    });
                                }
                                return;
                            }
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(wrap(remoteData), From.REMOTE);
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

            // Runs remote() on mExecutor and posts its value unwrapped, or posts the
            // VideoGoNetSDKException to onError.
            @Override
            public final void asyncRemote(final AsyncListener<List<FriendShareCameraInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<FriendShareCameraInfo> data = remote();
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResult(data, From.REMOTE);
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

            // Reports through onRemote only, with wrap applied to whatever list came back,
            // including null or empty.
            @Override
            public final void asyncGet(final AsyncFlowListener<List<FriendShareCameraInfo>, VideoGoNetSDKException> listener) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final List<FriendShareCameraInfo> remoteData = rawRemote(null);
                            if (listener != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onRemote(wrap(remoteData));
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

            // Blocks the caller for the remote call; the result is the same as localRemote.
            @Override
            public final List<FriendShareCameraInfo> get() throws VideoGoNetSDKException {
                return localRemote();
            }

            @Override
            public final List<FriendShareCameraInfo> localRemote() throws VideoGoNetSDKException {
                List<FriendShareCameraInfo> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }

            @Override
            public final List<FriendShareCameraInfo> rawRemote(List<FriendShareCameraInfo> cache) throws VideoGoNetSDKException {
                // The captured arguments go through as given. No range check on limit or
                // startIndex happens here, so zero or negative values reach the remote source
                // unchanged.
                return new MyFriendRemoteDataSource(MyFriendRepository.getInstance()).obtainFriendShareInfos(friendUserId, limit, startIndex);
            }

            @Override
            public final List<FriendShareCameraInfo> remote() throws VideoGoNetSDKException {
                return super.remote();
            }

            // Same result as localRemote: wrap of the remote list, whatever its size.
            @Override
            public final List<FriendShareCameraInfo> remoteLocal() throws VideoGoNetSDKException {
                List<FriendShareCameraInfo> list = rawRemote(null);
                if (list != null && list.size() > 0) {
                    return wrap(list);
                }
                return wrap(list);
            }
        };
    }

    /**
     * A null listener is ignored. Any other listener is added on the singleton under
     * listenerClass, which creates the singleton if it does not yet exist.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /**
     * Mirrors registerListener: null is ignored, and anything else is forwarded with listenerClass
     * to removeListener on the singleton.
     */
    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }
}
