/*
 * Holds the playback parameters of one square video and formats a countdown to its start time into
 * two text views.
 */
package com.videogo.square.play;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.videogo.camera.CameraInfoEx;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.square.R;
import com.videogo.util.DateTimeUtil;

import java.util.Calendar;

public class RealPlaySquareInfo {

    public RealPlaySquareInfo() {

    }

    public String mRtspUrl = null;
    /**
     * 是否支持评论
     */
    public boolean mSupportComment = true;

    /**
     * 封面图片url
     */
    public String mCoverUrl = null;

    public boolean mPreview;

    /**
     * 广场视频封面
     */
    public String mVideoCoverUrl = null;
    /**
     * 收藏ID
     */
    public String mFavoriteId;

    public String mDeviceSerial = null;
    public int mChannelNo = 1;
    public String mCameraName = null;
    public int mSoundType = 0;

    //开始时间
    public long mStartTime = 0L;

    public String mSquareId;

    public CameraInfoEx mCameraInfoEx = null;

    public boolean isDemo= false;
    /**
     * 显示开始时间：不在同一天显示日期，同一天显示剩余时长
     *
     * @return 是否显示了时间
     */
    public boolean formatTime(TextView showTimeTv, TextView timeTv) {
        // For example, a start time 90 minutes ahead on the same day passes 5400 seconds to
        // convToUIDuration, while a start on a later day shows the date as yyyy.MM.dd kk:mm.
        Calendar curTime = Calendar.getInstance();
        curTime.setTimeInMillis(System.currentTimeMillis());
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(mStartTime);
        if (curTime.before(startTime)) {
            if (!DateTimeUtil.isSameDate(curTime, startTime)) {
                showTimeTv.setText(R.string.launch_time_tip2);
                timeTv.setText(DateFormat.format("yyyy.MM.dd kk:mm", startTime).toString());
                return true;
            } else {
                // The clock is read again here, so a start time that passed after curTime was
                // taken gives a non-positive value and falls through to clearing.
                long costTime = this.mStartTime - System.currentTimeMillis();
                if (costTime > 0) {
                    showTimeTv.setText(R.string.launch_time_tip);
                    timeTv.setText(RemoteListUtil.convToUIDuration((int) (costTime / 1000)));
                    return true;
                }
            }
        }

        // Start times that are not in the future end here with both views cleared and false
        // returned.
        showTimeTv.setText("");
        timeTv.setText("");
        return false;
    }
}
