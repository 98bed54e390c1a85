/*
 * Positive button of the delete confirmation dialog: it records a stat event, then starts
 * formatting the device storage through the activity held by the outer delete listener.
 */
package com.videogo.devicesetting.storage.story;

import android.content.DialogInterface;

import com.videogo.stat.HikStat;

public class StoryStorageStateActivity$2$1 implements DialogInterface.OnClickListener {
    public final StoryStorageStateActivity$2 listener;

    public StoryStorageStateActivity$2$1(StoryStorageStateActivity$2 listener) { this.listener = listener; }

    @Override
    public void onClick(DialogInterface dialog, int which) { HikStat.onEvent(15548);
        listener.activity.formatStorage();
    }
}
