/*
 * Plays locally stored leave-message files through a Player shared from StreamClientManager, while
 * subclasses supply the cloud download, upload and playback steps. A LeaveMessageExecute passed to
 * setLeaveMessageInfo carries the per-playback state: the port, the mExcuting flag, the handler,
 * the item and the surface. startVideoPlay takes a port, registers the display and end callbacks
 * built in initCallbacks, and then polls mExcuting. The stop methods and the end callback clear
 * that flag, which lets the polling loop exit and release the port through closePlayer. Progress
 * is reported by posting messages to the execute's handler.
 */
package com.videogo.leavemessage;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.main.AppManager;
import com.videogo.player.StreamClientManager;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.Calendar;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public abstract class LeaveMessagePlayer implements ILeaveMediaPlayer {
    
    public Player mPlayer = null;
    public PlayerCallBack.PlayerPlayEndCB mPlayEndCallBack = null;
    public PlayerCallBack.PlayerDisplayCB mDisplayCallBack = null;
    public LeaveMessageExecute mExecute = null;
    /**
     * Cached between calls, so getOSDTime can return the last good value when a read fails.
     */
    public Calendar mOsdTime = null;
    
    public LeaveMessagePlayer(Context context) {
        // 确保AppManager和LocalInfo已初始化
        AppManager.getInstance();
        LocalInfo.getInstance();
        // initCallbacks runs after the player is fetched. Both callbacks must exist before
        // startVideoPlay registers them with the player.
        initPlayer();
        initCallbacks();
    }
    
    public final void initPlayer() {
        mPlayer = StreamClientManager.getInstance().getPlayer();
    }

    @Override
    public abstract void startDownloadCloud(File filePath) throws BaseException;
    
    @Override
    public abstract void startUploadCloud(File filePath) throws BaseException;
    
    @Override
    public abstract void startCloudVideoPlay() throws BaseException;
    
    @Override
    public abstract void startCloudVoicePlay() throws BaseException;
    
    @Override
    public abstract void pausePlay() throws BaseException;

    @Override
    public abstract void resumePlay() throws BaseException;
    
    @Override
    public void stopDownloadCloud() {
        // Only clears the flag; any work that polls mExcuting is expected to notice the change and
        // stop.
        if (null != mExecute) {
            mExecute.mExcuting = false;
        }
    }
    
    @Override
    public void stopUploadCloud() {
        if (null != mExecute) {
            mExecute.mExcuting = false;
        }
    }
    
    @Override
    public void stopCloudVideoPlay() {
        // Sound is stopped only if playback was running. The surface is detached in every case,
        // but setPlaySurface does nothing once the port has been reset to -1.
        if (null != mExecute && mExecute.mExcuting) {
            mExecute.mExcuting = false;
            if (null != mPlayer && !mPlayer.stopSound()) {
                LogUtil.infoLog("LeaveMessagePlayer", "startPlayLeaveVideo: playSound fail:"
                        + mPlayer.getLastError(mExecute.playPort));
            }
        }

        LogUtil.infoLog("LeaveMessagePlayer", "stopCloudVideoPlay: setVideoWindow start");
        setPlaySurface(null);
    }
    
    @Override
    public void stopCloudVoicePlay() {
        if (null != mExecute) {
            mExecute.mExcuting = false;
        }
    }
    
    @Override
    public long getFileTime() {
        // Returns -1 until a port is held, which is also the case after closePlayer resets it.
        if (null != mPlayer && null != mExecute && mExecute.playPort >= 0) {
            return mPlayer.getFileTime(mExecute.playPort);
        }
        return -1;
    }

    @Override
    public Calendar getOSDTime() {
        if (null != mPlayer && null != mExecute && mExecute.playPort >= 0) {
            Player.MPSystemTime systemTime = new Player.MPSystemTime();
            if (mPlayer.getSystemTime(mExecute.playPort, systemTime)) {
                if (mOsdTime == null) {
                    mOsdTime = Calendar.getInstance();
                }
                // The month is reduced by one because Calendar months start at zero while the
                // player reports months starting at one.
                mOsdTime.set(systemTime.year, systemTime.month - 1, systemTime.day, systemTime.hour,
                        systemTime.min, systemTime.sec);
                return mOsdTime;
            }
        }
        return mOsdTime;
    }

    @Override
    public int getPlayTime() {
        if (null != mPlayer && null != mExecute && mExecute.playPort >= 0) {
            return mPlayer.getPlayedTime(mExecute.playPort);
        }
        return -1;
    }

    @Override
    public int getSourceBufferRemain() {
        if (null != mPlayer && null != mExecute && mExecute.playPort >= 0) {
            return mPlayer.getSourceBufferRemain(mExecute.playPort);
        }
        return -1;
    }

    @Override
    public double getVideoRatio() {
        if (null != mPlayer && mExecute != null && mExecute.playPort >= 0) {
            Player.MPInteger w = new Player.MPInteger();
            Player.MPInteger h = new Player.MPInteger();
            if (!mPlayer.getPictureSize(mExecute.playPort, w, h)) {
                // 使用默认的4/3
                LogUtil.infoLog("LeaveMessagePlayer", "play sdk get Video Ratio, error code:"
                        + (mPlayer.getLastError(mExecute.playPort) + 320000));
                return 0.75f;
            }
            // Returns height divided by width; for example, 1280x720 gives 720/1280 = 0.5625.
            return h.value / (double) w.value;
        }

        return -1;
    }

    @Override
    public void setLeaveMessageInfo(LeaveMessageExecute info) {
        mExecute = info;
    }

    @Override
    public void setPlaySurface(SurfaceHolder holder) {
        // Does nothing without a port, so calling this before startVideoPlay or after closePlayer
        // has no effect.
        if (null != mPlayer && null != mExecute && mExecute.playPort != -1) {
            if (!mPlayer.setVideoWindow(mExecute.playPort, 0, holder)) {
                LogUtil.infoLog("LeaveMessagePlayer", "stopAllPlayLeave: setVideoWindow fail");
            }
        }
    }

    @Override
    public void setPlaySurfaceEx(SurfaceTexture surface) {
        if (null != mPlayer && null != mExecute && mExecute.playPort != -1) {
            if (!mPlayer.setVideoWindowEx(mExecute.playPort, 0, surface)) {
                LogUtil.infoLog("LeaveMessagePlayer", "stopAllPlayLeave: setVideoWindow fail");
            }
        }
    }

    /**
     * Blocks the calling thread until playback ends or is stopped, so it must not run on the UI
     * thread. The order is: take a port, register the display and end callbacks, open the file, then play. Any
     * failure deletes the file, sets status 4, frees the port and throws.
     */
    @Override
    public void startVideoPlay(String fileName) throws BaseException {
        LogUtil.infoLog("LeaveMessagePlayer", "startVideoPlay");
        if (null == mExecute) {
            throw new InnerException("LeaveMessageExecute is null", 400001);
        }
        // Requires mPlayer to be non-null, since it is called here without a check.
        int port = mPlayer.getPort();
        if (-1 == port) {
            mExecute.mExcuting = false;
            throw new PlaySDKException("getPort fail", 329998);
        }

        mExecute.playPort = port;
        mPlayer.setDisplayCB(mExecute.playPort, mDisplayCallBack);

        // The || short-circuit stops at the first failing step, so a failed openFile never
        // attempts play, and play needs a SurfaceTexture or SurfaceHolder in playSurface.
        if (!mPlayer.setFileEndCB(mExecute.playPort, mPlayEndCallBack)
                || !mPlayer.openFile(mExecute.playPort, fileName)
                || !playWithSurface(mExecute.playPort, mExecute.playSurface)) {
            if (!new File(fileName).delete()) {
                LogUtil.infoLog("LeaveMessagePlayer", "startPlayLeaveVideo: delete file fail");
            }
            mExecute.leaveMessageItem.setItemStatus(4);
            mExecute.mExcuting = false;
            // The error code is read before closePlayer, because closePlayer frees the port and
            // sets playPort to -1.
            int errorCode = mPlayer.getLastError(mExecute.playPort) + 320000;
            closePlayer(true);
            throw new PlaySDKException("openFile fail", errorCode);
        }

        // A sound failure is only logged; playback continues without sound.
        if (!mPlayer.playSound(mExecute.playPort)) {
            LogUtil.infoLog("LeaveMessagePlayer", "startPlayLeaveVideo: playSound fail:"
                    + mPlayer.getLastError(mExecute.playPort));
        }
        sendMessage(mExecute.handler, 218, 0, mExecute.leaveMessageItem);

        // 等待播放结束或被停止
        while (mExecute.mExcuting) {
            try {
                // Polls every 200 ms, so a stop is noticed within about that long. An interrupt is
                // printed and polling continues.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Closes the file and frees the port once the flag is cleared by stopVideoPlay, another
        // stop method, or the end callback.
        closePlayer(true);
    }

    @Override
    public void stopVideoPlay() {
        LogUtil.infoLog("LeaveMessagePlayer", "stopVideoPlay");

        if (null != mExecute) {
            // Clearing the flag wakes the loop in startVideoPlay, which then closes the player on
            // its own thread.
            mExecute.mExcuting = false;
            if (null != mPlayer) {
                if (!mPlayer.stopSound()) {
                    LogUtil.infoLog("LeaveMessagePlayer", "startPlayLeaveVideo: playSound fail:"
                            + mPlayer.getLastError(mExecute.playPort));
                }
            }
        }

        LogUtil.infoLog("LeaveMessagePlayer", "stopVideoPlay: setVideoWindow start");
        setPlaySurface(null);
    }

    public final void initCallbacks() {

        mDisplayCallBack = new PlayerCallBack.PlayerDisplayCB() {
            @Override
            public void onDisplay(int Port, byte[] pBuf, int nSize, int nWidth, int nHeight,
                    int nStamp, int nType, int nReserved) {
                if (null != mExecute) {
                    // The displayed flag makes this post message 242 only once per execute object,
                    // on the first frame shown while playing.
                    if (mExecute.mExcuting && !mExecute.displayed) {
                        mExecute.displayed = true;
                        sendMessage(mExecute.handler, 242, 0, mExecute.leaveMessageItem);
                    }
                }
            }
        };

        mPlayEndCallBack = new PlayerCallBack.PlayerPlayEndCB() {
            @Override
            public void onPlayEnd(int Port) {
                // The flag is cleared only when a handler is set, so an execute with no handler
                // keeps the loop running until a stop method is called.
                if (null != mExecute && mExecute.mExcuting && mExecute.handler != null) {
                    mExecute.mExcuting = false;
                }
            }
        };

    }

    /**
     * Any other surface type, including null, returns false, and startVideoPlay treats that as a
     * play failure.
     */
    public final boolean playWithSurface(int port, Object surface) {
        if (surface instanceof SurfaceTexture) {
            return mPlayer.playEx(port, (SurfaceTexture) surface);
        } else if (surface instanceof SurfaceHolder) {
            return mPlayer.play(port, (SurfaceHolder) surface);
        }

        return false;
    }

    /**
     * fromFile selects closeFile or closeStream. The stream path also unregisters the display
     * callback before stopping. Setting playPort to -1 makes repeated calls do nothing.
     */
    public final void closePlayer(boolean fromFile) {

        if (null != mExecute && null != mExecute.leaveMessageItem) {
            LogUtil.infoLog("LeaveMessagePlayer",
                    "closePlayer: " + mExecute.leaveMessageItem.getLeaveMessage().getMessageId());
        }

        if ((mExecute != null) && (mExecute.playPort != -1) && (mPlayer != null)) {
            LogUtil.infoLog("LeaveMessagePlayer", "closePlayer start:" + fromFile
                    + ", playSurface:" + mExecute.playSurface);

            if (!fromFile) {
                mPlayer.setDisplayCB(mExecute.playPort, null);
            }

            if (!mPlayer.stop(mExecute.playPort)) {
                LogUtil.debugLog("LeaveMessagePlayer", "closePlayer stop fail:320000"
                        + mPlayer.getLastError(mExecute.playPort));
            }

            if (fromFile) {
                mPlayer.closeFile(mExecute.playPort);
            } else {
                mPlayer.closeStream(mExecute.playPort);
            }

            if (!mPlayer.freePort(mExecute.playPort)) {
                LogUtil.debugLog("LeaveMessagePlayer", "closePlayer freePort fail:320000"
                        + mPlayer.getLastError(mExecute.playPort));
            }
            mExecute.playPort = -1;
        }
    }

    public final void sendMessage(Handler handler, int what, int arg1, Object obj) {
        sendMessage(handler, what, arg1, 0, obj);
    }

    public final void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
        sendMessage(handler, what, arg1, arg2, obj, null);
    }

    public final void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj,
            Bundle bundle) {
        // With no handler the message is dropped silently. The shorter overloads pass arg2 as 0
        // and the bundle as null.
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;

        msg.setData(bundle);

        handler.sendMessage(msg);
    }
}
