package com.videogo.baseplay.message;

/**
 * 播放页上下拖动时询问插件是否拦截本次移动
 */
public interface OnMoveCheckCallback {

    /**
     * @param moveType 拖动方向（0：向上）
     * @return true 拦截
     */
    boolean checkInterceptMoveEvent(int moveType);
}
