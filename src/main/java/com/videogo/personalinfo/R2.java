package com.videogo.personalinfo;

/**
 * Constant copies of this package's R ids, for annotations (@BindView, @OnClick) that need
 * compile-time constants; only the ids those annotations name.
 */
public final class R2 {
    public static final class id {
        public static final int oblatix_user_container_view = R.id.oblatix_user_container_view;
        public static final int oblatix_user_title_bar = R.id.oblatix_user_title_bar;
    }
}
