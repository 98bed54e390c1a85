/*
 * ArrayAdapter base holding display logic shared by square video lists. setServerTime records the
 * offset between the server and local clocks. formatTime uses that offset to write a launch tip on
 * a holder: a full date for a later day, or a countdown for later today. After startTimeRefresh, a
 * handler loop redraws every row once a second, which keeps those countdowns current. showAvatar
 * loads an owner avatar and remembers per item whether it loaded.
 */
package com.videogo.square.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.videogo.common.HikHandler;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.R;
import com.videogo.util.DateTimeUtil;

import java.util.Calendar;
import java.util.List;

public class SquareVideoBaseAdapter extends ArrayAdapter<SquareVideoInfo> {

    public Context context;

    /**
     * Server time minus local time in milliseconds; zero until setServerTime is called.
     */
    public long mFixTime;//服务器与本地误差

    public Handler handler;

    /**
     * Read by subclasses when they draw rows; changing it through setShowType redraws the list
     * only when the value actually changes.
     */
    public boolean mShowType = true;

    public SquareVideoBaseAdapter(Context context, List<SquareVideoInfo> videoList) {
        super(context, 0, videoList);
        this.context = context;
        handler = new MyHandler(context);
    }

    public class ViewHolder {

        public ImageView cover;
        public TextView videoType;

        public ViewGroup launchTimeLayout;
        public TextView launchTimeTip;
        public TextView launchTime;

        public ImageView userAvatar;
        public TextView username;

        public TextView playCount;
        public TextView likeCount;
        public TextView commentCount;
        public TextView title;
    }

    /**
     * 视频-上线时间段展示
     *
     * @param viewHolder
     * @param startTime
     */
    public boolean formatTime(ViewHolder viewHolder, long startTime) {

        Calendar curCd = Calendar.getInstance();
        //设置为服务器校正时间
        curCd.setTimeInMillis(System.currentTimeMillis() + mFixTime);
        //视频上线时间
        Calendar startCd = Calendar.getInstance();
        startCd.setTimeInMillis(startTime);

        //当前时间在视频发布时间之前
        if (curCd.before(startCd)) {
            // A start on a later calendar day shows its full date and time instead of a countdown.
            if (!DateTimeUtil.isSameDate(curCd, startCd)) {
                viewHolder.launchTimeTip.setText(R.string.launch_time_tip2);
                viewHolder.launchTime.setText(DateFormat.format("yyyy.MM.dd kk:mm", startCd).toString());
                return true;
            } else {
                // Remaining time by the server clock, startTime minus (local now + mFixTime). E.g.
                // mFixTime 5000 and a start 95000 ms after local now give diff 90000, shown as a
                // 90-second duration.
                long diff = startTime - mFixTime - System.currentTimeMillis();
                if (diff > 0) {
                    viewHolder.launchTimeTip.setText(R.string.launch_time_tip);
                    viewHolder.launchTime.setText(RemoteListUtil.convToUIDuration((int) (diff / 1000)));
                    return true;
                }
            }
        }

        // Reached when the start is not ahead of now, or diff has dropped to zero; both texts are
        // cleared and false is returned.
        viewHolder.launchTimeTip.setText("");
        viewHolder.launchTime.setText("");
        return false;
    }

    /**
     * 设置服务器时间，用于视频发布时间段展示
     *
     * @param serverTimeStamp
     */
    public void setServerTime(long serverTimeStamp) {
        // E.g. a server stamp 3000 ms ahead of the local clock stores 3000.
        mFixTime = serverTimeStamp - System.currentTimeMillis();
    }

    public void setShowType(boolean isShow) {
        if (mShowType != isShow) {
            mShowType = isShow;
            notifyDataSetChanged();
        }
    }

    /**
     * glide加载头像
     *
     * @param builder
     * @param position
     * @param userAvatar
     */
    public void showAvatar(RequestBuilder<Drawable> builder, int position, ImageView userAvatar) {
        // Tags the view with the position it was last bound to.
        userAvatar.setTag(R.id.tag_key_position, position);
        SquareVideoInfo squareVideoInfo = getItem(position);
        // hasAvatar caches the last load result per item: after one failure, later binds skip the
        // request and show the default drawable.
        if (squareVideoInfo.hasAvatar) {
            builder.load(squareVideoInfo.getOwnerAvatarFullUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    getItem(position).hasAvatar = false;
                    // Returning false from either callback lets Glide carry on with its normal
                    // handling of the failure or the loaded image.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    getItem(position).hasAvatar = true;
                    return false;
                }
            }).into(userAvatar);
        } else {
            // Clearing first cancels any earlier request for this view, so that request cannot
            // overwrite the default avatar.
            Glide.with(context).clear(userAvatar);
            userAvatar.setImageResource(R.drawable.default_user_avatar);
        }
    }

    public class MyHandler extends HikHandler {

        public MyHandler(Object obj) {
            super(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            // The loop stops, posting no further message, once isFinishing() is true.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    // Message 1 redraws every row and then posts itself again one second later, so
                    // a single message keeps the refresh going.
                    notifyDataSetChanged();
                    //启动下次刷新
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void startTimeRefresh() {
        // Skipped while a message is already queued, so a second loop is not started alongside it.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
