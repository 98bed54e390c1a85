package com.videogo.leavemessage;

import android.os.Handler;

import com.mediaplayer.audio.AudioEngine;

import java.io.FileOutputStream;

/**
 * One running operation on a leave message (recording, sending, downloading or playing it): the
 * message, the page's handler that hears how it goes, and the state the players share while it
 * runs.
 */
public class LeaveMessageExecute {

    public final LeaveMessageItem leaveMessageItem;
    public final Handler handler;

    /** The player running the operation. */
    public LeaveMediaPlayer player;
    /** Cleared to stop the operation. */
    public volatile boolean mExcuting;
    public int playPort = -1;
    public Object playSurface;
    /** The device password for an encrypted video. */
    public String password;
    public AudioEngine audioEngine;
    /** Bytes downloaded in this run, and the chunks given to the audio engine. */
    public long flowSize;
    public int readCount;
    public FileOutputStream outLeaveMessageFile;
    /** Set when the whole file was uploaded: the message can then be saved. */
    public boolean saveLeaveMessage;
    public boolean displayed;
    public boolean downloadOver;

    public LeaveMessageExecute(LeaveMessageItem leaveMessageItem, Handler handler) {
        this.leaveMessageItem = leaveMessageItem;
        this.handler = handler;
    }
}
