/*
 * Inflates one battery overlay, in its play or landscape layout, and binds its layout, hint and
 * three buttons with ButterKnife. It switches the overlay between a countdown state and a sleep
 * state. A click passes through the AspectJ user-action interceptor to handleClick, which forwards
 * it to BatteryPlugin.onClick, so each tap is intercepted once here and again in the plugin.
 */
package com.videogo.playback.ui.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ViewHolder implements View.OnClickListener {
    /**
     * Join-point description for onClick, built once by the static initializer.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public View rootView;
    @BindView(R2.id.power_save_layout)
    public ViewGroup mPowerSaveLayout;
    @BindView(R2.id.power_save_hint)
    public TextView mPowerSaveHint;
    @Override
    @OnClick({R2.id.stop_btn, R2.id.continue_btn, R2.id.restart_btn})
    public void onClick(View v) {
        // Packs the holder, the view and the join point in that order, for ViewHolder$AjcClosure1
        // to unpack.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The interceptor records the click and then runs handleClick
            interceptor.hookOnClick(new ViewHolder$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged through the unchecked cast below.
            throw rethrow(throwable);
        }
    }
    @BindView(R2.id.stop_btn)
    public Button mStopButton;
    @BindView(R2.id.continue_btn)
    public Button mContinueButton;
    @BindView(R2.id.restart_btn)
    public Button mRestartButton;

    public BatteryPlugin plugin;

    static {
        initStaticParts();
    }

    public ViewHolder(BatteryPlugin plugin, boolean isLandscape, LayoutInflater layoutInflater, ViewGroup parent) {
        this.plugin = plugin;
        // Both layouts must contain every bound id, because the required lookups in the binding
        // throw on a missing view.
        int viewLayoutId = isLandscape ? R.layout.playback_battery_landscape_layout : R.layout.playback_battery_play_layout;
        rootView = layoutInflater.inflate(viewLayoutId, parent, false);
        // Fills the @BindView fields and attaches the click listeners; the returned Unbinder is
        // not kept.
        ButterKnife.bind(this, rootView);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ViewHolder.java", ViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.battery.ViewHolder", "android.view.View",
                        "v", "", "void"), 72);
    }

    /**
     * Sleep state: only the restart button is visible.
     */
    public void displayDeviceSleep() {
        mPowerSaveHint.setText(R.string.device_on_sleep);
        mStopButton.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.GONE);
        mRestartButton.setVisibility(View.VISIBLE);
        mPowerSaveLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Countdown state: stop and continue are visible and restart is hidden; the hint arrives
     * already formatted.
     */
    public void displayPowerSaveCountDown(String hint) {
        mPowerSaveHint.setText(hint);
        mStopButton.setVisibility(View.VISIBLE);
        mContinueButton.setVisibility(View.VISIBLE);
        mRestartButton.setVisibility(View.GONE);
        mPowerSaveLayout.setVisibility(View.VISIBLE);
    }

    public static final void handleClick(ViewHolder holder, View v, JoinPoint joinPoint) {
        // Passes the raw view on, so the plugin decides by view id; the join point is unused.
        holder.plugin.onClick(v);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
