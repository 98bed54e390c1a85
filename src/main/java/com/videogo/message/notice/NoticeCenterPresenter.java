/*
 * Fetches the newest item of several message kinds for the notice center screen and reports each
 * outcome to the NoticeCenterContract.View given at construction. Four methods go through
 * repository asyncRemote calls with an AsyncListener. getSquareLastMessage instead wraps a direct
 * VideoGoNetSDK call in an RxJava Observable and hands it to the inherited subscribeAsync. The
 * methods share no state beyond the view, so they can be called in any order. Each reports its
 * data to a success callback, or an SDK error code and description to a failure callback.
 */
package com.videogo.message.notice;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.mall.StoreRepository;
import com.videogo.data.message.LeaveMessageRepository;
import com.videogo.data.message.MessageRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.LeaveMessage;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NoticeCenterPresenter extends BasePresenter implements
        NoticeCenterContract.Presenter {
    public static final String logTag = NoticeCenterPresenter.class.getName();
    /**
     * Receives every success and failure callback; only the constructor assigns it.
     */
    public final NoticeCenterContract.View view;

    public NoticeCenterPresenter(NoticeCenterContract.View view, Context mContext) {
        this.view = view;
    }

    @Override
    public void getNewestYSPaiMsg() {
        // The result is forwarded as received, with no null check, so the view gets whatever the
        // repository delivers.
        StoreRepository.getNewestYSPaiMsg().asyncRemote(new AsyncListener<YSPaiNewsInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // super.onError runs first, then the view is told; the error code and description
                // both come from the VideoGoNetSDKException.
                super.onError(e);
                view.onGetNewestYSPaiMsgFailed(e.getErrorCode(), e.getResultDes());
                LogUtil.e(logTag, "获取最新晨星社消息失败：" + e.getResultDes() + "," + e.getErrorCode());
            }

            @Override
            public void onResult(YSPaiNewsInfo ysPaiNewsInfo, From from) {
                view.onGetNewestYSPaiMsg(ysPaiNewsInfo);
            }
        });
    }

    @Override
    public void getLastOfflineMessage() {
        // getNoticeLastMessage makes the same repository call with arguments 4 and null instead of
        // 3 and 1, and differs otherwise only in its log text and view callbacks.
        MessageRepository.getLastPushMessage(3, 1).asyncRemote(new AsyncListener<List<PushMessage>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                LogUtil.e(logTag, "获取最新一条下线消息失败：" + e.getResultDes() + "," + e.getErrorCode());
                view.onGetLastOfflineMessageFailed(e.getErrorCode(), e.getResultDes());
            }

            @Override
            public void onResult(List<PushMessage> pushMessages, From from) {
                view.onGetLastOfflineMessageSuccess(pushMessages);
            }
        });
    }

    @Override
    public void getNoticeLastMessage() {
        MessageRepository.getLastPushMessage(4, null).asyncRemote(new AsyncListener<List<PushMessage>, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                LogUtil.e(logTag, "获取最新一条系统消息失败：" + e.getResultDes() + "," + e.getErrorCode());
                view.onGetNoticeLastMessageFailed(e.getErrorCode(), e.getResultDes());
            }

            @Override
            public void onResult(List<PushMessage> pushMessages, From from) {
                view.onGetNoticeLastMessageSuccess(pushMessages);
            }
        });
    }

    @Override
    public void getLastLeaveMessage(String deviceSerial) {

        // The arguments are passed through unchanged; deviceSerial is not checked for null or
        // empty here.
        LeaveMessageRepository.getLastOneLeaveMessage(1, deviceSerial)
                .asyncRemote(new AsyncListener<List<LeaveMessage>, VideoGoNetSDKException>() {

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        // Unlike the other failure paths, this passes getMessage() as the
                        // description rather than getResultDes().
                        view.onGetLastLeveMessageFailed(e.getErrorCode(), e.getMessage());
                    }

                    @Override
                    public void onResult(List<LeaveMessage> lesMsg, From from) {
                        // Each LeaveMessage becomes one LeaveMessageItem, in list order. A null or
                        // empty result is still reported as success, but with null rather than an
                        // empty list, so the view must handle null.
                        if (lesMsg != null && lesMsg.size() > 0) {
                            List<LeaveMessageItem> items = new ArrayList<>();
                            for (LeaveMessage l : lesMsg) {
                                items.add(LeaveMessageItem.convertLeaveMessageItem(l));
                            }
                            view.onGetLastLeveMessageSuccess(items);
                        } else {
                            view.onGetLastLeveMessageSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void getSquareLastMessage() {
        // Observable.defer postpones the blocking getSquareMessageList call until subscribeAsync
        // subscribes. The try/catch turns its checked exception into Observable.error so that it
        // reaches onError below.
        subscribeAsync(Observable.defer(new Callable<Observable<List<SquareMessage>>>() {

            @Override
            public Observable<List<SquareMessage>> call() {
                try {
                    return Observable.just(VideoGoNetSDK.getInstance().getSquareMessageList("", 1));
                } catch (VideoGoNetSDKException e) {
                    return Observable.error(e);
                }
            }
        }), new Observer<List<SquareMessage>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Only a VideoGoNetSDKException reaches the view; any other Throwable is printed
                // and the view gets no failure callback.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException vne = (VideoGoNetSDKException) e;
                    view.onGetSquareLastMessageFailed(vne.getErrorCode(), vne.getResultDes());
                    LogUtil.e(logTag, "获取最新一条直播消息失败：" + vne.getResultDes() + "," + vne.getErrorCode());
                } else {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(List<SquareMessage> objList) {
                // Called once per subscription with the single list from Observable.just. RxJava 2
                // rejects a null item, so a null list from the SDK ends in onError's non-SDK
                // branch instead.
                view.onGetSquareLastMessageSuccess(objList);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
}
