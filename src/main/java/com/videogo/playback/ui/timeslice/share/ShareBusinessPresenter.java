/*
 * Presenter for the share panel; it holds no state, and its constructor ignores the view passed
 * in.
 */
package com.videogo.playback.ui.timeslice.share;

import com.videogo.ui.BasePresenter;

/***************************************************************
 * <p>文件描述：分享presenter </p>
 **************************************************************/
public class ShareBusinessPresenter extends BasePresenter implements ShareBusinessContact.Presenter {


    public ShareBusinessPresenter(ShareBusinessContact.View view){

    }
}
