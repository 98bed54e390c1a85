/*
 * Adds a snapshot feature to the playback screen: it builds the capture thumbnail for both the
 * play view and the landscape view, blocks capture requests when the SD card is unusable or low on
 * space, and shows each saved snapshot as a thumbnail. A success path from the PlaybackCallback
 * installed in onCreate goes to CapturePresenter, which loads the file as a Bitmap and returns it
 * through showCapturebitmap to both ViewHolders. Clicking a thumbnail passes through the user
 * action interceptor, then hides both thumbnails and opens the images manager screen.
 */
package com.videogo.playback.ui.capture;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.oblatix.xrouter.XRouter;
import com.videogo.playback.R;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.util.SDCardUtil;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CapturePlugin extends PlaybackPlugin<CaptureContract.Presenter> implements CaptureContract.View,
        View.OnClickListener {

    /**
     * Static join point description built once in the static block and reused by every onClick, so
     * each click only creates a per-call JoinPoint.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Set by createPlayView and createLandscapeView; showCapturebitmap and handleCaptureClick use
     * both directly, so both views must be created before a snapshot arrives or a thumbnail is
     * clicked.
     */
    public ViewHolder playViewHolder;
    public ViewHolder landscapeViewHolder;
    /**
     * Spacings handed to each ViewHolder as bottom and left padding; they stay 0 when the
     * one-argument constructor is used.
     */
    public int landscapeBottomMargin;
    public int landscapeLeftPadding;
    public int playBottomMargin;

    static {
        initStaticParts();
    }

    public CapturePlugin(@NonNull ComPlaybackActivity activity, int landscapeBottomMargin,
                         int landscapeLeftPadding, int playBottomMargin) {
        super(activity);
        this.landscapeBottomMargin = landscapeBottomMargin;
        this.landscapeLeftPadding = landscapeLeftPadding;
        this.playBottomMargin = playBottomMargin;
    }

    public CapturePlugin(@NonNull ComPlaybackActivity activity) {
        super(activity);
    }

    // join point metadata for the woven onClick
    public static void initStaticParts() {
        Factory factory = new Factory("CapturePlugin.java", CapturePlugin.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.capture.CapturePlugin",
                        "android.view.View", "v", "", "void"), 126);
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup container) {
        landscapeViewHolder = new ViewHolder(this, inflater, container, landscapeBottomMargin, landscapeLeftPadding);
        return landscapeViewHolder.rootView;
    }

    @Override
    public View createPlayView(LayoutInflater inflater, ViewGroup container) {
        // The play view gets bottom spacing only, with no left padding.
        playViewHolder = new ViewHolder(this, inflater, container, playBottomMargin, 0);
        return playViewHolder.rootView;
    }

    @Override
    public void updateWindowSize() {

    }

    // the click is routed through the user action interceptor before handleCaptureClick runs
    @Override
    public void onClick(View v) {
        try {
            // The state array order (plugin, view, join point) must match the casts in
            // CapturePluginClickClosure.run, which reads indexes 0 to 2.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new CapturePluginClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the interceptor escape without a throws clause;
            // the throw keyword only satisfies flow analysis, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Acts only for the capture thumbnail id; any other id does nothing. hideCaptureImage also
     * cancels each holder's pending auto-hide before XRouter opens the images manager.
     */
    public static final void handleCaptureClick(CapturePlugin plugin, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.capture) {
            plugin.playViewHolder.hideCaptureImage();
            plugin.landscapeViewHolder.hideCaptureImage();
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        }
    }

    @Override
    public void showLoadingAnim() {
    }

    @Override
    public void displayCaptureSuccess(String capturePath) {
        // A null or empty path is dropped silently, with no failure toast, unlike onCaptureFailed.
        if (TextUtils.isEmpty(capturePath)) {
            return;
        }

        getPresenter().showCaptureBitmap(getActivity(), capturePath);
    }

    @Override
    public void showCapturebitmap(Bitmap capturebitmap) {
        // Both holders get the same Bitmap, and each restarts its own 4000 ms hide timer.
        playViewHolder.displayCaptureSuccess( capturebitmap);
        landscapeViewHolder.displayCaptureSuccess( capturebitmap);
    }

    @Override
    public void showCapturebitmapFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The presenter must exist before the callback below can deliver a path, because
        // displayCaptureSuccess calls getPresenter().
        setPresenter(new CapturePresenter(this));

        setPlaybackCallback(new PlaybackCallback() {
            @Override
            public void onCaptureSuccess(String path) {
                displayCaptureSuccess(path);
            }

            @Override
            public void onCaptureFailed() {
                showToast(R.string.remoteplayback_capture_fail);
            }
        });
    }

    @Override
    public void startCapture() {
        // Checks run in order and the first failure toasts and returns, so capturePlayback is
        // reached only when the card is usable and its remaining size is at least 10485760;
        // exactly 10485760 passes.
        if(!SDCardUtil.isSDCardUseable()){
            //sd卡不可用
            showToast(R.string.remoteplayback_SDCard_disable_use);
            return;
        }

        if(SDCardUtil.getSDCardRemainSize() < 10485760L){
            //内存不足
            showToast(R.string.remoteplayback_capture_fail_for_memory);
            return;
        }

        getPlaybackRelay().capturePlayback();
    }

    /**
     * The cast to T is unchecked after erasure, so any Throwable, checked or not, is thrown
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
