package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/** Pictures in messages: thumbnails are at most a little over half the screen's width. */
public abstract class MsgViewHolderThumbBase {

    public static int getImageMaxEdge() {
        return (int) (0.515 * ScreenUtil.getDisplayWidth());
    }
}
