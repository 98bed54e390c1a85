package com.netease.nimlib.protocol.request;

import com.netease.nimlib.service.Transaction;

/** A request to the IM server, with the service call it answers. */
public abstract class RequestBase {
    private Transaction transaction;

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
}
