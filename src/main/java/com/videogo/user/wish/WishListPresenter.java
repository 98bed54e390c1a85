/*
 * Presenter for the wish list, passing view requests to WishListRepository and reporting the
 * outcome back through WishListContract.View. Both calls run remotely and asynchronously, and each
 * outcome reaches the view only through the listener callbacks.
 */
package com.videogo.user.wish;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.message.WishListRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.message.WishListInfo;
import com.videogo.ui.BasePresenter;

import java.util.List;

/**
 * 心愿单presenter实现
 *
 */
public class WishListPresenter extends BasePresenter implements WishListContract.Presenter {

    public final WishListContract.View view;

    /**
     * The context argument is accepted but not stored.
     */
    public WishListPresenter(WishListContract.View view, Context context) {
        this.view = view;
    }

    @Override
    public void commitWish(String content) {
        WishListRepository.saveWishList(content).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // The base listener's error handling runs first, and then the view is told that
                // the save failed.
                super.onError(e);
                view.onSaveWishFailed();
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.onSaveWishSuccess();
            }
        });
    }

    @Override
    public void getWishList(boolean showWaiting, int pageSize) {
        // When showWaiting is false, no dialog is shown here and none is dismissed in either
        // callback, so the show and dismiss calls stay paired.
        if (showWaiting) {
            view.showWaitingDialog("");
        }
        // pageSize is passed straight to the repository, which decides how many entries come back.
        WishListRepository.getWishList(pageSize).asyncRemote(new AsyncListener<List<WishListInfo>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                view.onGetWishListFailed();
                // The failure callback reaches the view before the dialog closes, so it runs while
                // the waiting dialog is still on screen.
                if (showWaiting) {
                    view.dismissWaitingDialog();
                }
            }

            @Override
            public void onResult(List<WishListInfo> wishListInfos, From from) {
                view.onGetWishListSuccess(wishListInfos);
                if (showWaiting) {
                    view.dismissWaitingDialog();
                }
            }
        });
    }
}
