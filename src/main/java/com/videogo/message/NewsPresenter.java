/*
 * Implements the news presenter contract on BasePresenter; its constructor stores neither
 * argument.
 */
package com.videogo.message;

import android.content.Context;

import com.videogo.ui.BasePresenter;

public class NewsPresenter extends BasePresenter implements NewsContract.Presenter {


    public NewsPresenter(NewsContract.View view, Context context) {
    }


}
