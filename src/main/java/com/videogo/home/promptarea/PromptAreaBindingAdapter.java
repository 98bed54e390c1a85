/*
 * Data-binding adapters for the prompt area: a horizontal slide in and out for the prompt layout,
 * loading of a React Native weather card into a container, and styling of the device usage hint.
 * The weather card lives in one static field shared by every caller. reloadWeather builds it on
 * first use through initWeatherCardView; later calls move it into the given layout and ask
 * PromptAreaPresenter to refresh it. reset detaches, unmounts and clears it, so the next reload
 * builds a new card. PromptAreaPresenter.isWeatherEnabled decides on each call whether the
 * container is shown at all.
 */
package com.videogo.home.promptarea;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.model.v3.cloudspace.ContentList;
import com.videogo.util.LogUtil;

import java.lang.ref.WeakReference;

public class PromptAreaBindingAdapter {

    public static EZReactCardView weatherCardView;
    public static String logTag = "PromptAreaBindingAdapter";

    @BindingAdapter(value = {"promptAreaVisible"})
    public static void promptAreaVisible(final LinearLayout layout, final boolean visible) {
        // measure(0,0) passes UNSPECIFIED specs, which gives the layout's natural width; that
        // width is the distance it slides off to the right.
        layout.measure(0,0);
        final int width = layout.getMeasuredWidth();
        ValueAnimator animator = createSlideAnimator(layout, width, visible);
        // Showing slides from width to 0 only when the layout is currently shifted, and hiding
        // slides from 0 to width only when it sits at 0, so the layout only animates when it is
        // not already in the requested position.
        if (visible) {
            animator.setIntValues(width, 0);
            if (!animator.isRunning() && layout.getTranslationX() > 0) {
                animator.start();
            }
        } else {
            animator.setIntValues(0, width);
            if (!animator.isRunning() && layout.getTranslationX() == 0) {
                animator.start();
            }
        }
    }

    public static ValueAnimator createSlideAnimator(final LinearLayout layout, final int targetX, final boolean visible) {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator ValueAnimator) {
                int curTarnsX = (Integer) ValueAnimator.getAnimatedValue();
                // Example with width 300: showing runs 300 to 0, so the frame reporting 300 comes
                // at the start and makes the layout VISIBLE before it slides in; hiding runs 0 to
                // 300, so GONE is set on the final frame.
                if (curTarnsX == targetX) {
                    if (layout != null) {
                        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
                if (layout != null) {
                    layout.setTranslationX(curTarnsX);
                }
            }
        });
        return animator;
    }

    @BindingAdapter("reload_weather")
    public static void loadWeather(LinearLayout layout, boolean reloadWeather){
         // Only true does anything; false leaves the current card as it is.
         if(!reloadWeather){
             return;
         }
         reloadWeather(layout);
    }

    public static void initWeatherCardView(LinearLayout layout) {
        if (layout == null) {
            return;
        }
        Context context = layout.getContext();
        // The presenter receives the layout's context through a weak reference.
        WeakReference<Context> reactContext = new WeakReference<>(context);
        if (PromptAreaPresenter.isWeatherEnabled()) {

            weatherCardView = PromptAreaPresenter.initWeatherRnView(reactContext);

            if (weatherCardView != null) {
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                // A View can have only one parent, and addView throws IllegalStateException while
                // the card is still attached elsewhere, so it is detached first.
                ViewParent viewParent = weatherCardView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(weatherCardView);
                }
                layout.addView(weatherCardView);

            } else {
                layout.setVisibility(View.GONE);
            }
            LogUtil.d(logTag, "initWeather: ,weatherCardView:" + (weatherCardView == null ? "weatherCardView 初始化失败" : weatherCardView.getClass()));
        }else {
            layout.setVisibility(View.GONE);
            LogUtil.d(logTag, "initWeather: ,weatherCardView:" + "天气开关关闭了");
        }
    }

    public static void reloadWeather(LinearLayout layout) {
        // On the first call, or the first after reset, the card is built and attached instead of
        // reloaded.
        if (weatherCardView == null) {
            initWeatherCardView(layout);
            return;
        }

        if(PromptAreaPresenter.isWeatherEnabled()){
            layout.setVisibility(View.VISIBLE);
            ViewParent viewParent = weatherCardView.getParent();
            // The card is reattached only when it sits in another container, so reloading into the
            // same layout keeps the existing child.
            if (viewParent != layout) {
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(weatherCardView);
                }
                layout.removeAllViews();
                layout.addView(weatherCardView);
            }
            PromptAreaPresenter.reloadWeatherCard(weatherCardView);
        }else {
            layout.setVisibility(View.GONE);
            LogUtil.d(logTag, "initWeather: ,weatherCardView:" + "天气开关关闭了");
        }

    }

    public static void reset() {
        if (weatherCardView != null) {
            ViewParent parent = weatherCardView.getParent();
            if (parent instanceof LinearLayout) {
                ((LinearLayout) parent).removeView(weatherCardView);
            }
            // Unmounts the React application, then clears the field so the next reloadWeather goes
            // through initWeatherCardView again.
            weatherCardView.unmountReactApplication();
            weatherCardView = null;
        }
    }

    public static EZReactCardView getWeatherCardView(){
        return weatherCardView;
    }

    @BindingAdapter("device_use_info_hint")
    public static void setDeviceUseInfoHint(TextView view, ContentList contentList) {
        // With null data the view keeps its previous text and style.
        if(contentList==null||view==null){
            return;
        }
        view.setText(contentList.getContent() == null ? "" : contentList.getContent());
        // Defaults are empty text, 16sp when the font size is zero or negative, and black when the
        // colour is empty; a non-empty colour that Color.parseColor cannot read throws
        // IllegalArgumentException.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentList.getFontSize() <= 0 ? 16 : contentList.getFontSize());
        view.setTextColor(TextUtils.isEmpty(contentList.getColor()) ? Color.BLACK : Color.parseColor(contentList.getColor()));
    }

}
