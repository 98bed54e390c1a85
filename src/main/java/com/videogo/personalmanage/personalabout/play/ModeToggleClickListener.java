/*
 * Toggles the check icon of a tapped play-mode row. onClick wraps itself, the view and a join
 * point in a ModeToggleClosure for the user-action interceptor, whose advice runs _aroundBody2.
 * The listener holds no state, and one instance serves all five rows. The icon's visibility is the
 * only record of the choice, and PlaySettingModeActivity reads it when the user goes back.
 */
package com.videogo.personalmanage.personalabout.play;

import android.view.View;

import com.videogo.personalmanage.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModeToggleClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    /**
     * The activity argument is not kept.
     */
    public ModeToggleClickListener(PlaySettingModeActivity activity) {}

    public static void ajc$preClinit() {
        Factory factory = new Factory("PlaySettingModeActivity.java", ModeToggleClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.personalmanage.personalabout.play.PlaySettingModeActivity$1", "android.view.View", "v", "",
                        "void"), 69);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in ModeToggleClosure.run.
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new ModeToggleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // onClick body: toggles the item's check icon
    public static final void _aroundBody2(ModeToggleClickListener listener, View v, JoinPoint point) {
        // v is the tapped row itself, so findViewById reaches that row's own icon. VISIBLE becomes
        // INVISIBLE, and any other state, GONE included, becomes VISIBLE.
        if (v.findViewById(R.id.icon).getVisibility() == View.VISIBLE) {
            v.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
        } else {
            v.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rethrows any throwable unchanged, so the click path declares no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
