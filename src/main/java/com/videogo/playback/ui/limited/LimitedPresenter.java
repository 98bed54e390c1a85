/*
 * Presenter for the limit plugin; it keeps no state and ignores the view it is given.
 */
package com.videogo.playback.ui.limited;

import com.videogo.ui.BasePresenter;

/**
 * @desc 功能描述：限流方面的presenter
 */
public class LimitedPresenter extends BasePresenter implements LimitedContact.Presenter {

    public LimitedPresenter(LimitedContact.View view) {
    }
}
