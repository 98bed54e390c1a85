/*
 * Runs a high-priority thread that reads PCM from an AudioRecord into one reused buffer and passes
 * each filled buffer on. The buffer goes to a hardware AudioEncoder or, without one, straight to
 * an OnAudioEncodeListener. Flags set from other threads drive the loop: mPauseFlag holds reading,
 * and mMute swaps the samples for silence. stopEncode ends the loop and tears down the encoder
 * under mEncoderLock. The constructor also attaches echo cancelling and gain control to the
 * recording session when the device offers them.
 */
package com.oblatix.mediarecoder.audio;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.os.Process;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecoder;

import java.util.Arrays;

public class AudioProcessor extends Thread {

    /**
     * These are static and shared by all instances. Each constructor replaces them, and each
     * instance's finalize releases the ones it created.
     */
    public static AcousticEchoCanceler mAec  = null;
    public static AutomaticGainControl mAgc = null;
    private AcousticEchoCanceler mOwnAec = null;
    private AutomaticGainControl mOwnAgc = null;
    public AudioRecord mAudioRecord;
    public int mRecordBufferSize;
    public byte[] mRecordBuffer = null;

    public volatile boolean mStopFlag;
    public volatile boolean mPauseFlag;


    public AudioEncoder mAudioEncoder;
    private final Object mEncoderLock = new Object();
    public OnAudioEncodeListener mOnAudioEncodeListener;
    public volatile boolean mMute;

    /**
     * The encoder exists only if EZMediaRecoder.mIsHardEncode is true at construction; otherwise
     * run always takes the PCM path.
     */
    public AudioProcessor(AudioRecord audioRecord, AudioConfiguration configuration) {
        mRecordBufferSize = AudioUtils.getRecordBufferSize(configuration);
        mRecordBuffer = new byte[mRecordBufferSize];
        mAudioRecord = audioRecord;
        if (EZMediaRecoder.mIsHardEncode) {
            mAudioEncoder = new AudioEncoder(configuration);
            mAudioEncoder.prepareEncoder();
        }
        if(AcousticEchoCanceler.isAvailable())
        {
            mAec = AcousticEchoCanceler.create(mAudioRecord.getAudioSessionId());
            if (null != mAec) {
                mAec.setEnabled(true);
                mOwnAec = mAec;
            }
        }

        if(AutomaticGainControl.isAvailable()) {
            mAgc = AutomaticGainControl.create(mAudioRecord.getAudioSessionId());
            if (null != mAgc) {
                mAgc.setEnabled(true);
                mOwnAgc = mAgc;
            }
        }


    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if(null != mOwnAgc){
            mOwnAgc.setEnabled(false);
            mOwnAgc.release();
            // The shared field is cleared only while it still points at this instance's effect, so
            // a newer instance's effect stays reachable.
            if (mAgc == mOwnAgc) mAgc = null;
            mOwnAgc = null;
        }

        if(null != mOwnAec){
            mOwnAec.setEnabled(false);
            mOwnAec.release();
            if (mAec == mOwnAec) mAec = null;
            mOwnAec = null;
        }
    }

    public void pauseEncode(boolean isPause)
    {
        mPauseFlag = isPause;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
        while (mStopFlag != true) {
            // Paused, the thread polls once a second, so a resume can lag up to 1000 ms. A stop
            // while paused also ends the pause within that second.
            while (mPauseFlag && !mStopFlag) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Buffers are handed on only when read reports data; a result of 0 or a negative error
            // code skips this pass, and the loop reads again.
            if (mAudioRecord.read(mRecordBuffer, 0, mRecordBufferSize) > 0) {
                if (mMute) {
                    // Zeroing after the read keeps the recording flowing at its normal pace while
                    // sending silence.
                    Arrays.fill(mRecordBuffer, (byte) 0);
                }
                // Without a hardware encoder the raw PCM goes to the listener
                if (EZMediaRecoder.mIsHardEncode && mAudioEncoder != null) {
                    synchronized (mEncoderLock) {
                        // Checked again under the lock because stopEncode may null the encoder
                        // between the outer test and entry into the block.
                        if (mAudioEncoder != null) {
                            mAudioEncoder.offerEncoder(mRecordBuffer);
                        }
                    }
                } else {
                    if (mOnAudioEncodeListener != null) {
                        mOnAudioEncodeListener.onAudioPCM(mRecordBuffer, mRecordBuffer.length);
                    }
                }
            }
        }
    }

    public void setAudioHEncodeListener(OnAudioEncodeListener onAudioEncodeListener) {
        mOnAudioEncodeListener = onAudioEncodeListener;
        // The listener is passed on to the encoder as well when one exists; after stopEncode has
        // dropped the encoder, only the field is set.
        if (mAudioEncoder != null) {
            mAudioEncoder.setOnAudioEncodeListener(onAudioEncodeListener);
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void stopEncode() {
        // run exits after its current read finishes. The encoder is stopped and dropped once any
        // offer in progress ends.
        mStopFlag = true;
        synchronized (mEncoderLock) {
            if (mAudioEncoder != null) {
                mAudioEncoder.stop();
                mAudioEncoder = null;
            }
        }
    }
}
