/*
 * Sends the user's rating to the server through a Retrofit API. After a bad review it opens a web
 * page once the response arrives. The three public methods map each choice to a code and share
 * submitReview. Each call starts a new request through subscribeAsync.
 */
package com.videogo.personalmanage.userfeedback;

import android.content.Context;

import com.oblatix.xrouter.XRouter;
import com.videogo.http.api.UserFeedBackApi;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.WebNavigator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 用户反馈逻辑实现类
 */

public class UserFeedBackPresenter extends BasePresenter implements UserFeedBackContract.Presenter {

    public Context context;

    public UserFeedBackPresenter(Context context) {
        this.context = context;
    }

    // reviewType: 1 bad review, 5 high praise, 0 no review
    public final void submitReview(final int reviewType) {
        // A new API instance is created on every call, and nothing is cached.
        UserFeedBackApi userFeedBackApi= RetrofitFactory.create().create(UserFeedBackApi.class);
        subscribeAsync(userFeedBackApi.review(reviewType),new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp baseResp) {
                LogUtil.debugLog("UserFeedBackPresenter","baseResp.resultCode = "+baseResp.resultCode+"  baseResp.resultDes = "+baseResp.resultDes);
                // The page opens whenever a response arrives, whatever its resultCode. For
                // example, badReview calls submitReview(1), and onNext opens the page. highPraise
                // sends 5, which is only logged.
                if (reviewType == 1) {
                    XRouter.getRouter().create(WebNavigator.class).getWebService().openUrlByCommonWebActivity(context, "https://service.example/mobile/create.html");
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failure is only printed, with no retry, and for a bad review the page is not
                // opened.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {
                LogUtil.debugLog("UserFeedBackPresenter","onCompleted");
            }
        });

    }

    @Override
    public void badReview() {
        submitReview(1);
    }

    @Override
    public void highPraise() {
        submitReview(5);
    }

    @Override
    public void noReview() {
        submitReview(0);
    }
}
