/*
 * Handles the actions of the leave-message detail screen: deleting a message, loading its picture
 * with Glide and ticking the playback progress. Each result goes back only through the view
 * contract, and every callback checks the view for null first. The constructor makes one Glide
 * request builder from the given context, and loadMsgPic reuses it for each picture. updateSeekBar
 * keeps its interval and observer in fields, so repeated calls subscribe the same pair again.
 */
package com.videogo.message.leavemsgdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.data.message.LeaveMessageRepository;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.R;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CommonUtils;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class LeaveMessageDetailPresenter extends BasePresenter implements LeaveMessageDetailConstract.Presenter {
    public final LeaveMessageDetailConstract.View view;
    /**
     * Built once in the constructor; each loadMsgPic call applies its own options to this same
     * builder before loading.
     */
    public RequestBuilder<Drawable> mImageRequestBuilder;
    /**
     * Created on the first updateSeekBar call and reused afterwards.
     */
    public Observable<Long> updateSeekBarObservable;
    /**
     * Created on the first updateSeekBar call; each later call subscribes this same instance
     * again.
     */
    public Observer seekBarObserver;

    public LeaveMessageDetailPresenter(Context context, LeaveMessageDetailConstract.View view) {
        mImageRequestBuilder = Glide.with(context).asDrawable();
        this.view = view;
    }

    @Override
    public void deleteMessage(final LeaveMessageItem leaveMessageItem) {
        // defer holds back the null check and the remote delete until the observable is
        // subscribed. It emits false, with no delete call, when the item or its message is null.
        // If the repository call throws, defer routes the exception to onError instead of emitting
        // true.
        Observable<Boolean> observable = Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                if (leaveMessageItem != null && leaveMessageItem.getLeaveMessage() != null) {
                    // The delete is keyed by both the message id and the group id of the stored
                    // message.
                    LeaveMessageRepository.deleteLeaveMessage(leaveMessageItem.getLeaveMessage().getMessageId(), leaveMessageItem.getLeaveMessage().getGroupId()).remote();
                    return Observable.just(true);
                } else {
                    return Observable.just(false);
                }
            }
        });

        // The dialog is shown before subscribing, and every terminal path hides it. On success
        // both onNext and onComplete call dismissWaitingDialog, so it must cope with being called
        // twice.
        if (view != null) {
            view.showWaitingDialog("");
        }

        subscribeAsync(observable, new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean bSucceed) {
                if (view != null) {
                    view.dismissWaitingDialog();
                    // A false value means the item or its message was null, and it is reported to
                    // the view the same way as a thrown error.
                    if (bSucceed) {
                        view.deleteMessageSuccess();
                    } else {
                        view.deleteMessageFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.dismissWaitingDialog();
                    view.deleteMessageFail();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.dismissWaitingDialog();
                }
            }
        }, ThreadManager.getLongPool().getThreadPool());
    }

    @Override
    public void loadMsgPic(LeaveMessageItem leaveMessageItem) {
        if (leaveMessageItem != null && leaveMessageItem.getLeaveMessage() != null) {
            // A blank URL returns before any Glide work, so the view gets neither a success nor an
            // error callback.
            if (CommonUtils.isBlankExt(leaveMessageItem.getLeaveMessage().getMsgPicUrl())) {
                return;
            }
            // The options put the device serial and getStrRev under EzvizFileLoader.EXTRA, so this
            // request's custom loader receives them alongside the MessageImageUrl model.
            mImageRequestBuilder.apply(new RequestOptions()
                    .set(EzvizFileLoader.EXTRA,
                            new DecryptFileInfo(leaveMessageItem.getLeaveMessage().getDeviceSerial(),
                                    leaveMessageItem.getLeaveMessage().getStrRev())))
                    .load(new MessageImageUrl(leaveMessageItem.getLeaveMessage().getMsgPicUrl()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Only failures that GlideExtraException recognises show the
                            // placeholder drawable. Returning true marks those as handled so Glide
                            // skips its own failure handling; other failures return false and the
                            // view is not told.
                            boolean hasExtraError = GlideExtraException.hasExtraError(e);
                            if (hasExtraError && view != null) {
                                view.loadMsgPicExtraError(R.drawable.alarm_encrypt_image_mid_leavemsg);
                            }
                            return hasExtraError;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (view != null) {
                                view.loadMsgPicSuccess(resource);
                            }
                            // Returning false leaves normal delivery to Glide's target; the view
                            // already has the drawable from loadMsgPicSuccess.
                            return false;
                        }
                    }).submit();
        }
    }

    @Override
    public void updateSeekBar() {
        // Ticks every 100 ms to refresh the playback progress
        if (updateSeekBarObservable == null) {
            // With an initial delay of 0, the first tick arrives at once and later ones follow
            // every 100 ms. The stream never completes on its own.
            updateSeekBarObservable = Observable.interval(0, 100, TimeUnit.MILLISECONDS);
        }
        if (seekBarObserver == null) {
            seekBarObserver = new Observer<Long>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Long tick) {
                    // The tick count is ignored; each emission only asks the view to redraw its
                    // progress.
                    if (view != null) {
                        view.updateSeekBar();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

            };
        }
        // Every call subscribes again, reusing the cached observable and observer.
        subscribeAsync(updateSeekBarObservable, seekBarObserver, ThreadManager.getLongPool().getThreadPool());
    }
}
