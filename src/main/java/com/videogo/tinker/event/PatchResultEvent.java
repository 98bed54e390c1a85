/*
 * Immutable event holding one flag: whether the patch merge succeeded.
 */
package com.videogo.tinker.event;

/**
 * 补丁合成结果事件
 */
public class PatchResultEvent {
    public final boolean isSuccess;

    public PatchResultEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
