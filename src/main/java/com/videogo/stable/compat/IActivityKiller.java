package com.videogo.stable.compat;

import android.os.Message;

/**
 * Finishes the activity whose lifecycle message (of ActivityThread's handler) failed, so that a
 * crash in one screen closes that screen instead of the app. One implementation per range of
 * Android versions, as the message's contents and the activity manager's calls differ.
 */
public interface IActivityKiller {
    void finishLaunchActivity(Message message);

    void finishResumeActivity(Message message);

    void finishPauseActivity(Message message);

    void finishStopActivity(Message message);
}
