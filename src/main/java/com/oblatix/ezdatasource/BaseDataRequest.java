package com.oblatix.ezdatasource;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Common behaviour of the requests that repositories hand out. A repository overrides rawLocal
 * (read or write of the local store) and rawRemote (the call on the remote source); the orders
 * local/remote, the listener forms and the Rx forms are built here from those two.
 * A request with no local store keeps rawLocal returning its argument; one with no remote source
 * keeps rawRemote returning the local result.
 */
public abstract class BaseDataRequest<T, E extends Exception> implements DataRequest<T, E> {

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    public static final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ezdatasource-" + THREAD_COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler sMainHandler;

    private Executor mRequestExecutor = mExecutor;

    @Override
    public DataRequest<T, E> executor(Executor executor) {
        mRequestExecutor = executor == null ? mExecutor : executor;
        return this;
    }

    /** Whether this request has a local store behind it. */
    protected boolean hasLocal() {
        return true;
    }

    /** Whether this request has a remote source behind it. */
    protected boolean hasRemote() {
        return true;
    }

    /** After a remote call, the local store is not told. */
    public static final int CHAIN_NONE = 0;
    /** After a remote call, the same call is made on the local store (a write is kept locally). */
    public static final int CHAIN_WRITE = 1;
    /**
     * After a remote call, the local store receives the remote result (its @PreResult parameter)
     * and what it returns is the request's result.
     */
    public static final int CHAIN_PRE_RESULT = 2;

    /** What a remote call does to the local store, one of the CHAIN_ values. */
    protected int localAfterRemote() {
        return CHAIN_NONE;
    }

    @Override
    public T rawLocal(T preResult) {
        return preResult;
    }

    @Override
    public T rawRemote(T preResult) throws E {
        return rawLocal(preResult);
    }

    @Override
    public T get() throws E {
        // a write (its local store is written after the remote call) goes to the remote source
        return localAfterRemote() == CHAIN_WRITE ? remote() : localRemote();
    }

    @Override
    public T local() {
        return wrap(rawLocal(null));
    }

    /**
     * The remote result; the local store is then told as localAfterRemote says.
     */
    @Override
    public T remote() throws E {
        T result = rawRemote(null);
        if (hasLocal() && hasRemote()) {
            int chain = localAfterRemote();
            if (chain == CHAIN_WRITE) {
                rawLocal(result);
            } else if (chain == CHAIN_PRE_RESULT) {
                result = rawLocal(result);
            }
        }
        return wrap(result);
    }

    @Override
    public T localRemote() throws E {
        if (hasLocal()) {
            T result = rawLocal(null);
            if (!isEmpty(result) || !hasRemote()) {
                return wrap(result);
            }
        }
        return remote();
    }

    /** Remote first; the local store's data when the remote call fails. */
    @Override
    public T remoteLocal() throws E {
        try {
            return remote();
        } catch (Exception e) {
            if (!hasLocal() || !hasRemote()) {
                throw e;
            }
            T result = rawLocal(null);
            if (result == null) {
                throw e;
            }
            return wrap(result);
        }
    }

    @Override
    public void asyncGet(final AsyncListener<T, E> listener) {
        mRequestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hasLocal() && localAfterRemote() != CHAIN_WRITE) {
                        T data = rawLocal(null);
                        if (!isEmpty(data) || !hasRemote()) {
                            deliver(listener, wrap(data), From.LOCAL);
                            return;
                        }
                    }
                    deliver(listener, remote(), From.REMOTE);
                } catch (Exception e) {
                    fail(listener, e);
                }
            }
        });
    }

    @Override
    public void asyncGet(final AsyncFlowListener<T, E> listener) {
        mRequestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hasLocal() && localAfterRemote() != CHAIN_WRITE) {
                        final T data = wrap(rawLocal(null));
                        if (listener != null && data != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onLocal(data);
                                }
                            });
                        }
                    }
                    if (hasRemote()) {
                        final T data = remote();
                        if (listener != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onRemote(data);
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (listener != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void run() {
                                listener.onError((E) e);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void asyncLocal(final AsyncListener<T, E> listener) {
        mRequestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(listener, local(), From.LOCAL);
                } catch (Exception e) {
                    fail(listener, e);
                }
            }
        });
    }

    @Override
    public void asyncRemote(final AsyncListener<T, E> listener) {
        mRequestExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(listener, remote(), From.REMOTE);
                } catch (Exception e) {
                    fail(listener, e);
                }
            }
        });
    }

    @Override
    public Observable<T> rxGet() {
        return observe(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return get();
            }
        });
    }

    @Override
    public Observable<T> rxLocal() {
        return observe(new Callable<T>() {
            @Override
            public T call() {
                return local();
            }
        });
    }

    @Override
    public Observable<T> rxRemote() {
        return observe(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return remote();
            }
        });
    }

    /** Emits the result when there is one, then completes; a failure becomes onError. */
    private Observable<T> observe(final Callable<T> callable) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    emitter.tryOnError(e);
                    return;
                }
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        });
    }

    /** Results pass through unchanged; a repository may override to copy them. */
    public <R> R wrap(R data) {
        return data;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (BaseDataRequest.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(runnable);
    }

    private void deliver(final AsyncListener<T, E> listener, final T data, final From from) {
        if (listener == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(data, from);
            }
        });
    }

    private void fail(final AsyncListener<T, E> listener, final Exception e) {
        if (listener == null) {
            e.printStackTrace();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                listener.onError((E) e);
            }
        });
    }

    protected static boolean isEmpty(Object data) {
        if (data == null) {
            return true;
        }
        return data instanceof Collection && ((Collection<?>) data).isEmpty();
    }
}
