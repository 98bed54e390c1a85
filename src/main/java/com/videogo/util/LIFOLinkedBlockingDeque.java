package com.videogo.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * A bounded work queue that hands out the newest task first: tasks are put at the head, and the
 * pool takes from the head.
 */
public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
    private static final long serialVersionUID = 1L;

    public LIFOLinkedBlockingDeque(int capacity) {
        super(capacity);
    }

    @Override
    public boolean offer(T t) {
        return offerFirst(t);
    }

    @Override
    public boolean offer(T t, long timeout, TimeUnit unit) throws InterruptedException {
        return offerFirst(t, timeout, unit);
    }

    @Override
    public boolean add(T t) {
        addFirst(t);
        return true;
    }

    @Override
    public void put(T t) throws InterruptedException {
        putFirst(t);
    }
}
