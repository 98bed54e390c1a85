/*
 * Horizontal strip the user can drag sideways, by at most the measured width of its title text,
 * and then release. A release either fires a click or animates the strip to the nearer end.
 * dispatchTouchEvent records where the press starts. onTouchEvent turns moves into dragBy steps,
 * and on release chooses a click, a ShowAnimation or a HideAnimation. The animation threads post
 * drag and snap messages to handler, so dragBy and snapToEdge run on the handler's thread. All of
 * these share offset, maxOffset and initialLeft, which onMeasure and the first onLayout set before
 * any drag.
 */
package com.videogo.playbackcomponent.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.util.LogUtil;

import java.lang.ref.WeakReference;

public class CloudWeeklyLayout extends LinearLayout {

    @BindView(R.id.cloud_weekly_layout)
    public ViewGroup mCloudSpaceLayout;

    @BindView(R.id.cloud_weekly_tv)
    public TextView mCloudSpaceTv;

    @BindView(R.id.title_image)
    public ImageView mTitleImage;

    public CloudWeeklyLayout(Context context) {
        this(context, null);
    }

    public CloudWeeklyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudWeeklyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.playback_cloud_weekly_layout, this, false);
        super.addView(viewGroup);
        // Binding follows addView so that the bound ids can be found in the inflated child.
        ButterKnife.bind(this);
        mWeakReference = new WeakReference<>(context);
    }

    public void setTitle(String title) {
        mCloudSpaceTv.setText(title);
    }

    public ImageView getTitleImage() {
        return this.mTitleImage;
    }

    /**
     * Raw screen X of the last pointer position handled, updated on every move so each drag step
     * is a delta.
     */
    public float downX;

    /**
     * Current rightward displacement from initialLeft, kept between 0 and maxOffset by dragBy and
     * snapToEdge.
     */
    public float offset;

    public int maxOffset;

    public int initialLeft;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press is recorded here, before children see it, because a child that
                // consumes ACTION_DOWN keeps it from reaching this view's onTouchEvent.
                downX = event.getRawX();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drag range equals the title text's measured width and is recomputed on every measure
        // pass.
        maxOffset = mCloudSpaceTv.getMeasuredWidth();
    }

    public boolean firstLayout = true;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only the first layout sets the baseline. setX changes translation, not getLeft, so drags
        // do not move initialLeft.
        if (firstLayout) {
            initialLeft = getLeft();
            firstLayout = false;
        }
    }

    public View.OnClickListener clickListener;

    /**
     * As a field initializer, the no-argument Handler binds to the Looper of the thread that
     * constructs the view. Message what 33 drags by arg1 pixels and what 34 snaps to the nearer
     * end. Messages are dropped once the context reference has been cleared.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == mWeakReference.get()) {
                return;
            }
            switch (msg.what) {
                case 33:
                    dragBy(msg.arg1);
                    break;
                case 34:
                    snapToEdge();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // 自定义处理点击事件
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // ACTION_DOWN reaches the final return true; consuming it keeps the later MOVE and
                // UP events coming to this view.
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                dragBy(dx);
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtil.d("CloudSpaceLayout", "ACTION_UP dx:" + offset);
                // A release, or a cancel, with the strip at either end (offset 0 or maxOffset)
                // counts as a tap: clickListener receives mCloudSpaceLayout and the event is
                // reported as unhandled.
                if (offset <= 0 || offset >= maxOffset) {
                    if (clickListener != null) {
                        clickListener.onClick(mCloudSpaceLayout);
                    }
                    return false;
                } else {
                    // For example, with maxOffset 120 and offset 50, 50 < 60 picks
                    // ShowAnimation(50, 100): 11 steps of -4 bring offset to 6, then the snap sets
                    // it to 0. With offset 80, HideAnimation(40, 100) sends 11 steps of 3,
                    // reaching 113, then the snap sets 120.
                    if (offset < maxOffset / 2) {
                        new ShowAnimation((int) offset, 100, handler).start();
                    } else {
                        new HideAnimation((int) (maxOffset - offset), 100, handler).start();
                    }
                }
                break;
            default: {
                return true;
            }
        }
        return true;
    }

    /**
     * The move clamps the view's x between initialLeft and initialLeft + maxOffset, and at a clamp
     * offset jumps to that bound. For example, offset 110, maxOffset 120 and dx 30 give offset
     * 120, not 140. The method synchronizes on this view, as snapToEdge does.
     */
    public final synchronized void dragBy(float dx) {
        LogUtil.d("CloudSpaceLayout", "getX:" + getX() + "  " + initialLeft + "  " + dx);

        if (getX() + dx < initialLeft) {
            setX(initialLeft);
            offset = 0;
        } else if (getX() + dx > initialLeft + maxOffset) {
            setX(initialLeft + maxOffset);
            offset = maxOffset;
        } else {
            setX(getX() + dx);
            offset += dx;
        }
    }


    public WeakReference<Context> mWeakReference;

    /**
     * Background thread that sends duration/10 + 1 leftward steps about 10 ms apart, then one snap
     * message. Integer division drops the leftover of distance/steps, and the final snap covers
     * it.
     */
    public class ShowAnimation extends Thread {

        public int distance;

        public int duration;

        public Handler handler;

        public ShowAnimation(int distance, int duration, Handler handler) {
            this.distance = distance;
            this.duration = duration;
            this.handler = handler;
        }

        @Override
        public void run() {
            int number = duration / 10;
            // For example, duration 100 gives number 10, so there are 11 steps, and distance 50
            // gives a step size s of 4.
            int s = distance / (number + 1);
            for (int i = 1; i <= number + 1; i++) {
                Message message = handler.obtainMessage();
                message.what = 33;
                message.arg1 = -s;
                handler.sendMessage(message);
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(34);
        }
    }

    /**
     * Same stepping and final snap as ShowAnimation, but each step moves toward a larger offset.
     */
    public class HideAnimation extends Thread {

        public int distance;

        public int duration;

        public Handler handler;

        public HideAnimation(int distance, int duration, Handler handler) {
            this.distance = distance;
            this.duration = duration;
            this.handler = handler;
        }

        @Override
        public void run() {
            int number = duration / 10;
            int s = distance / (number + 1);
            for (int i = 1; i <= number + 1; i++) {
                Message message = handler.obtainMessage();
                message.what = 33;
                message.arg1 = s;
                handler.sendMessage(message);
                try {
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(34);
        }
    }

    public final synchronized void snapToEdge() {
        // Uses integer maxOffset/2. With maxOffset 121 the midpoint is 60, so offset 60 snaps to 0
        // and 60.5 snaps to 121.
        if (offset > maxOffset / 2) {
            setX(initialLeft + maxOffset);
            offset = maxOffset;
        } else {
            setX(initialLeft);
            offset = 0;
        }
    }

    /**
     * Runs only while the strip is displaced. It always sends the full text width over 200 ms (21
     * steps) and relies on dragBy clamping at initialLeft.
     */
    public void showAnimation() {
        if (offset <= 0) {
            return;
        }
        new ShowAnimation(mCloudSpaceTv.getMeasuredWidth(), 200, handler).start();
    }

    public void hideAnimation() {
        // Skipped when the strip is already at the far end. Otherwise the full width is sent and
        // dragBy clamps at initialLeft + maxOffset.
        if (offset >= mCloudSpaceTv.getMeasuredWidth()) {
            return;
        }
        new HideAnimation(mCloudSpaceTv.getMeasuredWidth(), 200, handler).start();
    }

}
