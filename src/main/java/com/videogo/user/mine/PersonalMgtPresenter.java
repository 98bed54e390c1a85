/*
 * Loads the personal-page configuration for a view and performs logout. obtainPersonalConfig
 * starts two remote requests. The first is a gray-config fetch whose listener reports straight to
 * the view. The second zips the same gray-config fetch with a cloud-space advertisement fetch,
 * stores the advertisement in UserVariable, and hands the config list to the view. logout runs a
 * HikAsyncTask that signs out of a third-party OAuth session, calls the login service's logout,
 * and then either reports success or closes the whole app.
 */
package com.videogo.user.mine;

import android.app.Activity;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.UserVariable;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.open.OAuthType;
import com.videogo.open.taobao.TaobaoService;
import com.videogo.ui.BasePresenter;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

public class PersonalMgtPresenter extends BasePresenter implements PersomalMgtContract.Presenter {

    /**
     * Both fields are kept for the presenter's lifetime: activity supplies the context for the
     * OAuth sign-out and the login service, and is the task moved to the back on a failed logout.
     */
    public Activity activity;
    public PersomalMgtContract.View view;

    public PersonalMgtPresenter(Activity activity, PersomalMgtContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void obtainPersonalConfig(GrayConfigType[] grayConfigTypes, final int cloudSpaceCategory) {
        // On error this listener first runs the base AsyncListener's onError and then passes the
        // same exception to the view; a result goes to the view whatever its source.
        GrayConfigRepository.getGrayConfig(grayConfigTypes)
                .asyncRemote(new AsyncListener<List<GrayConfigInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        view.obtainPersonalConfigFail(e);
                    }

                    @Override
                    public void onResult(List<GrayConfigInfo> data, From from) {
                        view.obtainPersonalConfigSuccess(data);
                    }
                });

        // zip waits for one emission from each remote source and pairs them, so onNext gets the
        // config list only when both succeed; if either fails, onError fires once and the other
        // result is dropped.
        Observable<List<GrayConfigInfo>> observable = Observable.zip(GrayConfigRepository.getGrayConfig(grayConfigTypes).rxRemote(), CloudSpaceRepository.getCloudSpaceAdvertisement(cloudSpaceCategory).rxRemote(), new BiFunction<List<GrayConfigInfo>, CloudSpaceAdvertising, List<GrayConfigInfo>>() {
            @Override
            public List<GrayConfigInfo> apply(List<GrayConfigInfo> grayConfigInfos, CloudSpaceAdvertising cloudSpaceAdvertising) throws Exception {
                // The advertisement goes into the shared UserVariable slot as a side effect and is
                // not passed to the view; only the config list continues downstream.
                UserVariable.USER_CLOUD_SPACE_ADVERTISING.set(cloudSpaceAdvertising);
                return grayConfigInfos;
            }
        });
        subscribeAsync(observable, new Observer<List<GrayConfigInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<GrayConfigInfo> grayConfigInfos) {
                view.obtainPersonalConfigSuccess(grayConfigInfos);
            }

            @Override
            public void onError(Throwable e) {
                // Any other Throwable, such as a failure raised inside Rx, is replaced by an empty
                // VideoGoNetSDKException, so the view's failure callback always receives that
                // type.
                if (e instanceof VideoGoNetSDKException) {
                    view.obtainPersonalConfigFail((VideoGoNetSDKException) e);
                } else {
                    view.obtainPersonalConfigFail(new VideoGoNetSDKException());
                }
            }

            @Override
            public void onComplete() {

            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void logout() {
        new HikAsyncTask<Boolean, Void, Void>() {
            // Carries the outcome from doInBackground to onPostExecute; it starts false and takes
            // the first execute argument.
            public boolean success = false;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                //第三方授权登录登出
                if (TextUtils.equals(LocalInfo.getInstance().getOAuth(), OAuthType.TAOBAO.getKey())) {
                    TaobaoService taobaoService = (TaobaoService) XRouter.getRouter().create(OpenNavigator.class).getTaobaoService();
                    taobaoService.setContext(activity.getApplicationContext());
                    taobaoService.logout(activity);
                }
                view.showWaitingDialog("");
            }

            @Override
            public Void doInBackground(Boolean... params) {
                // execute(true) below makes params[0] true, so success becomes true; a null or
                // empty array would leave it false.
                if (params != null && params.length > 0) {
                    success = params[0];
                }
                XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(activity, success);
                // Resets the global video-level tip flag to false once the login service logout
                // returns.
                GlobalVariable.VIDEO_LEVEL_TIP.set(false);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                view.dismissWaitingDialog();
                // If success is true the view gets logoutSuccess. If it is false the app shuts
                // itself down: single activities finish, the task moves back, this activity
                // finishes and the process is killed.
                if (success) {
                    view.logoutSuccess();
                } else {
                    ActivityStack.getInstance().finishAllSingleActivitys();
                    activity.moveTaskToBack(true);
                    activity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }.execute(true);
    }
}
