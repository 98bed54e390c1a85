/*
 * Switches the activity between tabs, each identified by its view's Integer tag, and keeps the
 * display mode valid for the chosen tab. The click goes through YsUserActionInterceptor via a
 * closure to handleClick. handleClick maps the current mode to one bit and tests it against the
 * new tab's allowed-mode mask, picking a replacement mode when the bit is absent. It then stores
 * the tag, applies the mode and refreshes the mode views.
 */
package com.videogo.playback.ui.local.preview;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageDetailActivity$24 implements View.OnClickListener {
    
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public final ImageDetailActivity activity;

    public ImageDetailActivity$24(ImageDetailActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ImageDetailActivity.java", ImageDetailActivity$24.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.local.preview.ImageDetailActivity$24", "android.view.View", "v", "", "void"), 2537);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new ImageDetailActivity$24$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(ImageDetailActivity$24 listener, View v, JoinPoint jp) {
        // The tag must be a non-null Integer; anything else fails here with an exception.
        int tag = ((Integer) v.getTag()).intValue();
        // Clicking the already selected tab changes nothing.
        if (tag == ImageDetailActivity.getSelectedTag(listener.activity)) {
        } else {
            int oldDisplay = ImageDetailActivity.getDisplayMode(listener.activity);
            // bit of the current display mode within the mode masks
            int oldMask;
            // Unlisted modes map to 0, which matches no mask, so they always force a replacement.
            switch (oldDisplay) {
                case -1:
                    oldMask = 8;
                    break;
                case 0:
                    oldMask = 1;
                    break;
                case 1:
                    oldMask = 2;
                    break;
                case 2:
                    oldMask = 4;
                    break;
                case 3:
                    oldMask = 16;
                    break;
                case 8:
                    oldMask = 32;
                    break;
                case 9:
                    oldMask = 64;
                    break;
                default:
                    oldMask = 0;
                    break;
            }
            int mask = 0;
            // Tab 3 has its own mask; all other tabs share a second one.
            if (tag == 3) {
                mask = ImageDetailActivity.getTag3ModeMask(listener.activity);
            } else {
                mask = ImageDetailActivity.getOtherTagModeMask(listener.activity);
            }
            // current mode not allowed for the new tag: switch to an allowed one
            if ((oldMask & mask) == 0) {
                // These checks are not exclusive: each set bit overwrites the previous choice, so
                // the last match wins. From strongest to weakest the order is 9, 8, 3, 0, 1, -1,
                // 2. Example: mask 5 holds bits 4 and 1, so mode 2 is set and then replaced by 0.
                // With mask 0 no branch fires and the mode stays as it was.
                if ((mask & 4) == 4) {
                    ImageDetailActivity.setDisplayMode(listener.activity, 2);
                }
                if ((mask & 8) == 8) {
                    ImageDetailActivity.setDisplayMode(listener.activity, -1);
                }
                if ((mask & 2) == 2) {
                    ImageDetailActivity.setDisplayMode(listener.activity, 1);
                }
                if ((mask & 1) == 1) {
                    ImageDetailActivity.setDisplayMode(listener.activity, 0);
                }
                if ((mask & 16) == 16) {
                    ImageDetailActivity.setDisplayMode(listener.activity, 3);
                }
                if ((mask & 32) == 32) {
                    ImageDetailActivity.setDisplayMode(listener.activity, 8);
                }
                if ((mask & 64) == 64) {
                    ImageDetailActivity.setDisplayMode(listener.activity, 9);
                }
            }
            // Stored before applyDisplayMode, whose third argument is read back from this value.
            ImageDetailActivity.setSelectedTag(listener.activity, tag);
            ImageDetailActivity ac = listener.activity;
            ImageDetailActivity.applyDisplayMode(ac, ImageDetailActivity.getDisplayMode(ac), ImageDetailActivity.getSelectedTag(listener.activity), true);
            // The views are refreshed only after the mode has been applied.
            ImageDetailActivity.updateModeViews(listener.activity);
        }
    }

    // lets a checked Throwable pass through without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
