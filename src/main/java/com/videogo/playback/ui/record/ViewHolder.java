/*
 * Manages one recording overlay: a timer text with a blinking icon while recording, then a
 * thumbnail and watermark after it stops. RecordPlugin creates one instance per screen layout and
 * calls displayStartRecord, displayStopRecord and hideRecordImage on both. A Handler drives a
 * one-second tick loop that refreshes the timer and runs the delayed task that hides the
 * thumbnail. Clicks on the thumbnail or watermark go through the user action interceptor and are
 * then passed to the plugin's onClick.
 */
package com.videogo.playback.ui.record;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ViewHolder implements View.OnClickListener {
    /**
     * Message code for the timer loop; removing it stops the loop.
     */
    private static final int WHAT_TIME_TICK = 1;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * true centres the timer with no left margin; false anchors it left with a 56dp margin.
     */
    public boolean playMode;
    /**
     * Built with the no-argument Handler constructor, so the holder must be created on a thread
     * with a Looper, normally the UI thread.
     */
    public MyHandler handler;

    public View rootView;
    /**
     * The pending auto-hide for the thumbnail, or null when none is scheduled.
     */
    public Runnable hideTask;

    @BindView(R2.id.record_time)
    public TextView mRecordTime;

    @BindView(R2.id.picture)
    public ImageView mPictureView;

    @BindView(R2.id.watermark)
    public ImageView mWatermarkView;

    public RecordPlugin plugin;

    /**
     * Wall-clock start of recording in milliseconds; each tick measures elapsed time from here.
     */
    public long startTime;

    static {
        initJoinPoints();
    }

    public ViewHolder(RecordPlugin plugin, LayoutInflater inflater, ViewGroup parent, int paddingBottom, int paddingStart, boolean playMode) {
        this.plugin = plugin;
        this.playMode = playMode;
        // Inflated without attaching; the plugin returns rootView for its parent to add.
        rootView = inflater.inflate(R.layout.playback_record_common_layout, parent, false);
        rootView.setPadding(paddingStart, 0, 0, paddingBottom);
        // Binding must precede the layout-param code, which uses mRecordTime.
        ButterKnife.bind(this, rootView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, playMode ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
        // Example: playMode false gives the timer a 56dp left margin; both modes get a 30dp top
        // margin.
        params.leftMargin = playMode ? 0 : CommonUtils.dip2px(inflater.getContext(), 56);
        params.topMargin = CommonUtils.dip2px(inflater.getContext(), 30);
        mRecordTime.setLayoutParams(params);
        handler = new MyHandler(this);
    }

    // Join point describing onClick for the user action interceptor
    public static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("ViewHolder.java", ViewHolder.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.record.ViewHolder", "android.view.View",
                "v", "", "void"), 160);
    }

    public void displayStartRecord() {
        // Removes any pending tick first so a restart cannot leave two tick loops running.
        handler.removeMessages(WHAT_TIME_TICK);
        //判断是否还存在录像完成的截图，如果存在就先移除。
        hideRecordImage();
        mRecordTime.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
        // Tag 0 makes the first tick set the icon alpha to 255.
        mRecordTime.setTag(0);
        // The first tick runs at once, showing 0 seconds; each tick then schedules the next.
        handler.sendEmptyMessage(WHAT_TIME_TICK);
    }

    public void displayStopRecord(Bitmap bitmap) {
        // Stops the tick loop; the timer view is hidden below.
        handler.removeMessages(WHAT_TIME_TICK);
        // Cancels an earlier auto-hide so it cannot hide the thumbnail shown below early.
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
            hideTask = null;
        }
        mRecordTime.setVisibility(View.GONE);
        // 出现完成提示
        if (bitmap != null) {
            hideTask = new Runnable() {
                @Override
                public void run() {
                    hideRecordImage();
                }
            };
            //增加隐藏功能
            handler.postDelayed(hideTask, 4000);
            mPictureView.setImageBitmap(bitmap);
            mPictureView.setVisibility(View.VISIBLE);
            mWatermarkView.setVisibility(View.VISIBLE);
        }
    }

    public void hideRecordImage() {
        // Also works when nothing is shown; it just hides both views.
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
            hideTask = null;
        }
        mPictureView.setVisibility(View.GONE);
        mWatermarkView.setVisibility(View.GONE);
    }

    /**
     * Wired through ViewHolder_ViewBinding, whose listeners call this method.
     */
    @OnClick({R2.id.picture, R2.id.watermark})
    @Override
    public void onClick(View v) {
        try {
            // Builds the join point and closure just as RecordPlugin.onClick does; the plugin call
            // happens only when the closure runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new ViewHolder$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Original click handling, run through the interceptor's closure
    public static final void onClickAdvice(ViewHolder holder, View v, JoinPoint joinPoint) {
        // The plugin's onClick goes through the interceptor again and then checks the view id.
        holder.plugin.onClick(v);
    }

    /**
     * Portrait repeats the constructor's layout; any other orientation always centres the timer
     * with no left margin, whatever playMode is.
     */
    public void updateRecordTime(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, playMode ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
            params.leftMargin = playMode ? 0 : CommonUtils.dip2px(rootView.getContext(), 56);
            params.topMargin = CommonUtils.dip2px(rootView.getContext(), 30);
            mRecordTime.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            params.topMargin = CommonUtils.dip2px(rootView.getContext(), 30);
            mRecordTime.setLayoutParams(params);
        }
    }

    /**
     * Static, and holds the holder only weakly, so queued messages do not keep it alive; once it
     * is collected the next tick is dropped and the loop ends.
     */
    public static class MyHandler extends Handler {
        public WeakReference<ViewHolder> mViewHolder;

        private MyHandler(ViewHolder holder) {
            mViewHolder = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            ViewHolder holder = mViewHolder.get();
            if (holder == null) return;
            switch (msg.what) {
                case WHAT_TIME_TICK:
                    tickDuration(holder);
                    // Re-posting after each tick keeps the loop going until
                    // removeMessages(WHAT_TIME_TICK) is called.
                    sendEmptyMessageDelayed(WHAT_TIME_TICK, 1000);
                    break;
                default:
            }
        }
    }

    public static void tickDuration(ViewHolder holder) {
        holder.updateDuration();
    }

    public final void updateDuration() {
        // Uses the left compound drawable; the layout must set one, or setAlpha throws on null.
        Drawable drawable = mRecordTime.getCompoundDrawables()[0];
        // 录像图标闪烁
        int alpha = (int) mRecordTime.getTag() == 0 ? 255 : 0;
        drawable.setAlpha(alpha);
        mRecordTime.setTag(alpha);
        // 更新时间
        int timeSecond = (int) ((System.currentTimeMillis() - startTime) / 1000);
        mRecordTime.setText(EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, timeSecond));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
