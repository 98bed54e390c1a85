/*
 * Handles clicks on the play, sound and fullscreen controls of the image detail activity. onClick
 * does not act directly: it builds a join point from the static part set up at class load. It
 * wraps itself, the view and that point in a closure and hands the closure to
 * YsUserActionInterceptor.hookOnClick. The button logic in handleClick runs when the closure's run
 * is invoked.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;

import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.playback.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageDetailActivity$2 implements View.OnClickListener {
    
    /**
     * Filled once by the static initializer and shared by every instance; makeJP in onClick relies
     * on it being set.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public final ImageDetailActivity activity;

    public ImageDetailActivity$2(ImageDetailActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ImageDetailActivity.java", ImageDetailActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.local.preview.ImageDetailActivity$2", "android.view.View", "view", "", "void"), 546);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new ImageDetailActivity$2$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor or the handler leaves onClick unwrapped, checked
            // ones included.
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(ImageDetailActivity$2 listener, View view, JoinPoint jp) {
        int id = view.getId();
        if (id == R.id.play_btn) {
            HikStat.onEvent(listener.activity, HikAction.IMG_video_play1);
            // The play statistic is logged before this check, so a click with no player is still
            // counted but does nothing else.
            if (ImageDetailActivity.getPlayer(listener.activity) == null) {
                return;
            }

            // Toggles: a running player is paused and the bar shows paused; otherwise playback
            // starts and the bar shows playing.
            if (ImageDetailActivity.getPlayer(listener.activity).isOnPlay()) {
                ImageDetailActivity.pausePlayback(listener.activity);
                listener.activity.controlBar.setPlayStatus(false);
            } else {
                ImageDetailActivity.startPlayback(listener.activity);
                listener.activity.controlBar.setPlayStatus(true);
            }
        } else if (id == R.id.sound_btn) {
            if (ImageDetailActivity.getPlayer(listener.activity) != null) {
                try {
                    // The stored flag and the bar are updated only after closeSound or openSound
                    // returns; if either throws, the exception is printed and both keep their old
                    // state.
                    if (ImageDetailActivity.isSoundOpen(listener.activity)) {
                        ImageDetailActivity.getPlayer(listener.activity).closeSound();
                        ImageDetailActivity.setSoundOpen(listener.activity, false);
                        listener.activity.controlBar.setSoundOpen(false);
                    } else {
                        ImageDetailActivity.getPlayer(listener.activity).openSound();
                        ImageDetailActivity.setSoundOpen(listener.activity, true);
                        listener.activity.controlBar.setSoundOpen(true);
                    }
                } catch (InnerException e) {
                    e.printStackTrace();
                } catch (PlaySDKException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.fullscreen_button) {
            // Flips orientation: landscape goes to portrait, anything else goes to landscape.
            if (ImageDetailActivity.isLandscape(listener.activity)) {
                ImageDetailActivity.getScreenOrientationHelper(listener.activity).portrait();
            } else {
                ImageDetailActivity.getScreenOrientationHelper(listener.activity).landscape();
            }
        }
    }

    // lets a checked Throwable pass through without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged; the
        // declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
