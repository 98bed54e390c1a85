package com.videogo.playback.ui.limited;

import com.videogo.ui.BaseContract;

/**
 * Contract between the playback time limit plugin and its presenter; the limit is kept by the
 * plugin itself.
 */
public class LimitedContact {

    public interface View extends BaseContract.View<Presenter> {
    }

    public interface Presenter extends BaseContract.Presenter {
    }
}
