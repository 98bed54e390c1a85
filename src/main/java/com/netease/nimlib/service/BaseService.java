package com.netease.nimlib.service;

/** An IM service: each call opens a transaction, which carries the call's outcome to its caller. */
public abstract class BaseService {

    protected Transaction currentTransaction() {
        return Transaction.open();
    }
}
