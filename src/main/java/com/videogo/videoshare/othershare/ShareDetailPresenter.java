/*
 * Presenter implementation for the share-detail contract, built on the shared BasePresenter base
 * class.
 */
package com.videogo.videoshare.othershare;

import com.videogo.ui.BasePresenter;

public class ShareDetailPresenter extends BasePresenter implements ShareDetailContract.Presenter {

    public ShareDetailPresenter(ShareDetailContract.View view) {
        super();
    }

    @Override
    public void quitGroupIM(String groupId) {

    }
}
