/*
 * Holds one capture thumbnail layout and controls its visibility. The constructor inflates the
 * layout, pads it and binds the capture ImageView through ButterKnife; displayCaptureSuccess shows
 * a Bitmap and schedules hideCaptureImage after 4000 ms, while hideCaptureImage cancels any
 * pending task and hides the view. A thumbnail click goes through the user action interceptor and
 * then forwards to the owning CapturePlugin's onClick.
 */
package com.videogo.playback.ui.capture;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ViewHolder implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public View rootView;

    @BindView(R.id.capture)
    public ImageView mCaptureImageView;

    /**
     * Null whenever no auto-hide is pending; each show replaces it and each hide clears it, so at
     * most one task is queued.
     */
    public Runnable hideCaptureRunnable;
    public CapturePlugin capturePlugin;

    static {
        initStaticParts();
    }

    public ViewHolder(CapturePlugin capturePlugin, LayoutInflater inflater, ViewGroup container,
                      int bottomMargin, int leftPadding) {
        this.capturePlugin = capturePlugin;
        rootView = inflater.inflate(R.layout.playback_capture_common_layout, container, false);
        // The bottomMargin argument becomes bottom padding of the root, not a layout margin; top
        // and right padding stay 0.
        rootView.setPadding(leftPadding, 0, 0, bottomMargin);
        // Binding must follow inflation, because it looks up R.id.capture inside rootView.
        ButterKnife.bind(this, rootView);
    }

    // join point metadata for the woven onClick
    public static void initStaticParts() {
        Factory factory = new Factory("ViewHolder.java", ViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.capture.ViewHolder",
                        "android.view.View", "v", "", "void"), 78);
    }

    // the click is routed through the user action interceptor before handleClick runs
    @Override
    @OnClick(R.id.capture)
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new ViewHolderClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(ViewHolder holder, View v, JoinPoint joinPoint) {
        // Forwards to the plugin's own onClick, so the same click passes through the interceptor a
        // second time before handleCaptureClick runs.
        holder.capturePlugin.onClick(v);
    }

    public void displayCaptureSuccess(Bitmap capturePath) {
        // Cancelling the old task first means a second snapshot within 4000 ms restarts the timer
        // rather than being hidden early by the first task.
        if (hideCaptureRunnable != null) {
            mCaptureImageView.removeCallbacks(hideCaptureRunnable);
            hideCaptureRunnable = null;
        }
        hideCaptureRunnable = new Runnable() {
            @Override
            public void run() {
                hideCaptureImage();
            }
        };
        mCaptureImageView.postDelayed(hideCaptureRunnable, 4000);

        mCaptureImageView.setImageBitmap(capturePath);
        mCaptureImageView.setVisibility(View.VISIBLE);
    }

    public void hideCaptureImage() {
        if (hideCaptureRunnable != null) {
            mCaptureImageView.removeCallbacks(hideCaptureRunnable);
            hideCaptureRunnable = null;
        }
        mCaptureImageView.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
