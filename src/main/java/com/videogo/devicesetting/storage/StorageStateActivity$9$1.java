/*
 * Positive button of the parent device unlink confirmation: it starts a new DeleteIpcStorage task
 * on the owning listener's activity.
 */
package com.videogo.devicesetting.storage;

import android.content.DialogInterface;

public class StorageStateActivity$9$1 implements DialogInterface.OnClickListener {
    public final StorageStateActivity$9 owner;

    public StorageStateActivity$9$1(StorageStateActivity$9 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.new DeleteIpcStorage().execute();

    }
}
