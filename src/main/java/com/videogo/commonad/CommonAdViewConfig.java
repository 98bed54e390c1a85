/*
 * Carries the settings for showing one common ad: the layout, the slot and position numbers, the
 * container views, the width, three display flags, and callbacks for close, countdown and load.
 * The values are public fields. They can be assigned directly or through the nested Builder, whose
 * build() creates a fresh config and copies each field across. The two nested interfaces define
 * the callback shapes for the close and countdown events.
 */
package com.videogo.commonad;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.videogo.listener.LoadCommonAdViewListener;

import javax.validation.constraints.NotNull;

/**
 * 公有广告配置类
 */
public class CommonAdViewConfig {

    /**
     * 自定义广告布局
     */
    @LayoutRes
    public int adLayout;
    /**
     * 展示广告举报弹框，默认true
     */
    public boolean showAdReasonPopup = true;
    /**
     * 关闭广告事件
     */
    public OnAdCloseListener onAdCloseListener;
    /**
     * AD倒计时
     */
    public OnAdCountDownTimeListener onAdCountDownTimeListener;

    /**
     * 广告位置
     */
    @NotNull
    public int adPos;

    /**
     * This is a primitive, so it is never null and reads 0 until assigned.
     */
    @NotNull
    public int slotId;

    /**
     * Unlike the int fields, this reference starts as null and stays so until it is set.
     */
    @NotNull
    public ViewGroup adContainer;

    /**
     * adWidth is 0 when it is never assigned.
     */
    public int adWidth;
    public ViewGroup viewGroup;
    public LoadCommonAdViewListener loadCommonAdViewListener;
    /**
     * adTipEnable and showAdLabel start true, like showAdReasonPopup, so leaving them untouched
     * keeps the tip and the label enabled.
     */
    public boolean adTipEnable = true;
    public boolean showAdLabel = true;

    public interface OnAdCountDownTimeListener {
        /**
         * Receives the remaining countdown as a long, named as milliseconds until finished.
         */
        void onAdCountDownTime(long millisUntilFinished);
    }

    public interface OnAdCloseListener {
        void onAdClose();
    }


    /**
     * The Builder's booleans default to true, matching the defaults on CommonAdViewConfig, and
     * build() copies them unchanged. A config built here therefore has showAdReasonPopup,
     * adTipEnable and showAdLabel all true unless their setters were called.
     */
    public static class Builder {

        @LayoutRes
        public int adLayout;
        public boolean showAdReasonPopup = true;
        public OnAdCloseListener onAdCloseListener;
        public OnAdCountDownTimeListener onAdCountDownTimeListener;
        @NotNull
        public int slotId;
        @NotNull
        public int adPos;
        public int adWidth;
        public boolean adTipEnable = true;
        public boolean showAdLabel = true;
        public LoadCommonAdViewListener loadCommonAdViewListener;

        /**
         * 广告容器
         */
        @NotNull
        public ViewGroup adContainer;
        public ViewGroup viewGroup;

        /**
         * Each setter stores its argument and returns this same builder, so calls can be chained
         * before build().
         */
        public Builder setAdLayout(@LayoutRes int adLayout) {
            this.adLayout = adLayout;
            return this;
        }

        public Builder setShowAdReasonPopup(boolean showAdReasonPopup) {
            this.showAdReasonPopup = showAdReasonPopup;
            return this;
        }

        public Builder setOnAdCloseListener(OnAdCloseListener onAdCloseListener) {
            this.onAdCloseListener = onAdCloseListener;
            return this;
        }

        public Builder setOnAdCountDownTimeListener(OnAdCountDownTimeListener onAdCountDownTimeListener) {
            this.onAdCountDownTimeListener = onAdCountDownTimeListener;
            return this;
        }

        /**
         * The value is not range-checked, so any int, including 0 or a negative number, is copied
         * into the config.
         */
        public Builder setSlotId(int slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAdPos(int adPos) {
            this.adPos = adPos;
            return this;
        }

        /**
         * The container is not checked, so a null container passes through build() unchanged.
         */
        public Builder setAdContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        /**
         * The boxed Boolean unboxes into a primitive field, so passing null throws
         * NullPointerException here.
         */
        public Builder setAdTipEnable(Boolean adTipEnable) {
            this.adTipEnable = adTipEnable;
            return this;
        }

        /**
         * This unboxes the same way as setAdTipEnable, so a null argument throws
         * NullPointerException.
         */
        public Builder setShowAdLabel(Boolean showAdLabel) {
            this.showAdLabel = showAdLabel;
            return this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        public Builder setLoadCommonAdViewListener(LoadCommonAdViewListener loadCommonAdViewListener) {
            this.loadCommonAdViewListener = loadCommonAdViewListener;
            return this;
        }

        /**
         * Each call yields a new config, and later setter calls do not reach configs already
         * built. Listeners and ViewGroups are shared by reference with the builder, not cloned.
         */
        public CommonAdViewConfig build() {
            CommonAdViewConfig commonAdViewConfig = new CommonAdViewConfig();
            commonAdViewConfig.adLayout = this.adLayout;
            commonAdViewConfig.showAdReasonPopup = this.showAdReasonPopup;
            commonAdViewConfig.onAdCloseListener = this.onAdCloseListener;
            commonAdViewConfig.onAdCountDownTimeListener = this.onAdCountDownTimeListener;
            commonAdViewConfig.adPos = this.adPos;
            commonAdViewConfig.slotId = this.slotId;
            commonAdViewConfig.adContainer = this.adContainer;
            commonAdViewConfig.adWidth = this.adWidth;
            commonAdViewConfig.viewGroup = this.viewGroup;
            commonAdViewConfig.loadCommonAdViewListener = this.loadCommonAdViewListener;
            commonAdViewConfig.adTipEnable = this.adTipEnable;
            commonAdViewConfig.showAdLabel = this.showAdLabel;
            return commonAdViewConfig;
        }
    }
}
