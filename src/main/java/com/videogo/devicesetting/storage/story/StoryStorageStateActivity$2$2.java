/*
 * Negative button of the delete confirmation dialog: it only records a stat event and does not
 * keep the listener it is given.
 */
package com.videogo.devicesetting.storage.story;

import android.content.DialogInterface;

import com.videogo.stat.HikStat;

public class StoryStorageStateActivity$2$2 implements DialogInterface.OnClickListener {
    public StoryStorageStateActivity$2$2(StoryStorageStateActivity$2 listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HikStat.onEvent(15547);
    }
}
