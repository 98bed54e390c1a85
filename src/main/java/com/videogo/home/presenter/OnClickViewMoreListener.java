package com.videogo.home.presenter;

/** Told when "view more" showed the rest of a group's camera cards. */
public interface OnClickViewMoreListener {
    void onClickViewMore();
}
