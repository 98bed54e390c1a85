/*
 * Gathers the inputs for loading one common ad view: slot, position, width, a container, an
 * optional sliding parent and a listener for results. setCommonAdViewConfig validates a
 * CommonAdViewConfig and copies it in through setData, which also derives key from slot and
 * position. Fields are public and the plain setters do no checks, so only the config path enforces
 * the rules.
 */
package com.videogo.adparam;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.videogo.commonad.CommonAdViewConfig;
import com.videogo.listener.LoadCommonAdViewListener;

/**
 * 通用广告
 */
public class CommonAdparam {

    public int slotId;
    public int adPos;
    public int adWidth;
    public ViewGroup adContainer;
    public ViewGroup slideViewGroup;
    public LoadCommonAdViewListener loadCommonAdViewListener;
    public CommonAdViewConfig commonAdViewConfig;

    /**
     * Set only by setKey, not by setSlotId or setAdPos, so changing either of those alone leaves
     * key unchanged.
     */
    public String key;

    public int getAdPos() {
        return adPos;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public CommonAdViewConfig getCommonAdViewConfig() {
        return commonAdViewConfig;
    }

    public String getKey() {
        return key;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public ViewGroup getSlideViewGroup() {
        return slideViewGroup;
    }

    public LoadCommonAdViewListener getLoadCommonAdViewListener() {
        return loadCommonAdViewListener;
    }

    public int getSlotId() {
        return slotId;
    }
    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    /**
     * Returns false and changes nothing when the config is null, when its slotId, adPos or adWidth
     * is zero or negative, or when its container is null. viewGroup and the listener are copied
     * without checks, so either may be null after a true return.
     */
    public boolean setCommonAdViewConfig(CommonAdViewConfig commonAdViewConfig) {
        if (commonAdViewConfig == null || commonAdViewConfig.slotId <= 0 || commonAdViewConfig.adPos <= 0 ||
                commonAdViewConfig.adContainer == null || commonAdViewConfig.adWidth <= 0) {
            return false;
        }
        this.commonAdViewConfig = commonAdViewConfig;
        // Runs after the config is stored, so getCommonAdViewConfig and the copied fields agree
        // once this returns true.
        setData(commonAdViewConfig.slotId,
                commonAdViewConfig.adPos, commonAdViewConfig.adContainer,
                commonAdViewConfig.adWidth, commonAdViewConfig.viewGroup,
                commonAdViewConfig.loadCommonAdViewListener);
        return true;
    }

    /**
     * Sets every field except commonAdViewConfig, and sets key first so it matches the slot and
     * position stored next.
     */
    public void setData(@NonNull int slotId,
                        @NonNull int adPos,
                        @NonNull ViewGroup adContainer,
                        @NonNull int adWidth,
                        @NonNull ViewGroup slideViewGroup,
                        @NonNull LoadCommonAdViewListener loadCommonAdViewListener) {
        setKey(slotId, adPos);
        setSlotId(slotId);
        setAdPos(adPos);
        setAdContainer(adContainer);
        setAdWidth(adWidth);
        setSlideViewGroup(slideViewGroup);
        setLoadCommonAdViewListener(loadCommonAdViewListener);
    }

    public void setKey(@NonNull int slotId, @NonNull int adPos) {
        // The two values are joined as decimal text with no separator; for example, slotId 1001
        // and adPos 2 give "10012".
        this.key = String.valueOf(slotId) + String.valueOf(adPos);
    }

    public void setLoadCommonAdViewListener(LoadCommonAdViewListener loadCommonAdViewListener) {
        this.loadCommonAdViewListener = loadCommonAdViewListener;
    }

    public void setSlideViewGroup(ViewGroup slideViewGroup) {
        this.slideViewGroup = slideViewGroup;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

}
