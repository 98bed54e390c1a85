package com.videogo.user.wish;

import com.videogo.model.v3.message.WishListInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * The user's wish list: the wishes sent so far, and sending a new one.
 */
public interface WishListContract extends BaseContract {
    interface Presenter extends BaseContract.Presenter {
        void commitWish(String content);

        void getWishList(boolean showWaiting, int pageSize);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void onGetWishListSuccess(List<WishListInfo> data);

        void onGetWishListFailed();

        void onSaveWishSuccess();

        void onSaveWishFailed();
    }
}
