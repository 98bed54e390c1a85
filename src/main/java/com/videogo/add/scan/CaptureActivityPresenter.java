/*
 * Runs the scan screen's background work and reports each outcome to the view. Image decoding and
 * the card query are wrapped in deferred observables handed to subscribeAsync, so the work starts
 * only at subscription and an exception thrown inside becomes an onError call. Device binding goes
 * through the repository's async listener instead. The view and context are fixed at construction
 * and used by every callback.
 */
package com.videogo.add.scan;

import android.content.Context;
import android.graphics.Bitmap;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.videogo.add.R;
import com.videogo.add.http.AddRepository;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.CardInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivityPresenter extends BasePresenter implements CaptureActivityContract.Presenter {


    public final CaptureActivityContract.View view;
    public final Context context;

    public CaptureActivityPresenter(CaptureActivityContract.View captureView, Context context) {

        this.view = captureView;
        this.context = context;
    }

    @Override
    public void analyzeImage(final Bitmap bitmap, final boolean isBySelect) {

        subscribeAsync(Observable.defer(
                new Callable<Observable<String>>() {
                    @Override
                    public Observable<String> call() throws Exception {
                        // Pixels are copied into an int array first, so the bitmap can be recycled
                        // before decoding; a 640x480 bitmap yields 307200 ARGB ints for
                        // RGBLuminanceSource.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int[] data = new int[width * height];
                        bitmap.getPixels(data, 0, width, 0, 0, width, height);
                        RGBLuminanceSource source = new RGBLuminanceSource(width,
                                height, data);
                        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(
                                source));
                        // The UTF-8 hint makes text payloads decode as UTF-8 instead of leaving
                        // zxing to guess the character set.
                        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
                        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                        MultiFormatReader multiFormatReader = new MultiFormatReader();
                        multiFormatReader.setHints(hints);
                        // After subscription the caller's bitmap is recycled and unusable; the
                        // isRecycled check avoids recycling it twice.
                        if (!bitmap.isRecycled()){
                            bitmap.recycle();
                        }
                        try {
                            return Observable.just(multiFormatReader.decodeWithState(bitmap1).getText());
                        } catch (NotFoundException e) {
                            return Observable.error(e);
                        }
                    }
                }),
                new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Live recognition is paused while the still image is decoded and resumed
                        // on both onNext and onError, so either outcome restores scanning.
                        view.pauseRecognize();
                        view.showWaitingDialog(context.getString(R.string.device_add_pic_analyze));
                    }

                    @Override
                    public void onNext(String s) {
                        view.resumeRecognize();
                        view.dismissWaitingDialog();
                        // The decoded text goes to the same handleDecode used for camera results,
                        // but with no barcode bitmap.
                        view.handleDecode(s, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.resumeRecognize();
                        view.dismissWaitingDialog();
                        // isBySelect only chooses which failure message is shown; it does not
                        // change how the image is decoded.
                        if (isBySelect) {
                            view.showToast(R.string.device_add_pic_analyze_fail);
                        } else {
                            view.showToast(R.string.add_device_analysis_failed);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void bindVirtualDevice(String deviceSerial, String verifyCode) {

        view.showWaitingDialog("");
        AddRepository.bindVirtualDevice(deviceSerial, verifyCode).asyncRemote(new AsyncListener<String, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                // super.onError runs first so the listener's base handling happens before the view
                // is updated.
                super.onError(e);
                view.dismissWaitingDialog();
                // Failure reports a null serial plus the SDK's error code and description for the
                // view to show.
                view.onBindVirtualDeviceDone(false, null, e.getErrorCode(), e.getResultDes());
            }

            @Override
            public void onResult(String result, From from) {
                // A RefreshGroupListEvent carrying a single index of -1 and true is posted before
                // the view hears of success, which is reported with code 0 and an empty message.
                List<Integer> listIndex = new ArrayList<>();
                listIndex.add(Integer.valueOf(-1));
                EventBus.getDefault().post(new RefreshGroupListEvent(listIndex, true));
                view.onBindVirtualDeviceDone(true,result, 0, "");
            }
        });
    }

    @Override
    public void openErectionBookService(String appToken, String url) {
        // Delegates to WebUtil with the presenter's context, token and URL; nothing is returned or
        // reported to the view.
        WebUtil.openErectionBookService(context, appToken, url);
    }

    @Override
    public void queryCardByApp(final String securityCode, final int storeRelated) {
        // The SDK call is synchronous; defer makes it run at subscription and turns its checked
        // VideoGoNetSDKException into an error event.
        subscribeAsync(Observable.defer(new Callable<Observable<CardInfo>>() {
            @Override
            public Observable<CardInfo> call() {
                try {
                    return Observable.just(VideoGoNetSDK.getInstance().queryCardByApp(securityCode, storeRelated));
                } catch (VideoGoNetSDKException e) {
                    return Observable.error(e);
                }
            }
        }), new Observer<CardInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CardInfo cardInfo) {
                // A null card is reported as failure code 0 with a localized message rather than
                // as success.
                if(cardInfo == null){
                    view.onQueryCardByAppFailed(0, context.getString(R.string.get_rection_service_card_error));
                    return;
                }
                // Success passes the card's status together with the original security code, not
                // the card object itself.
                view.onQueryCardByAppSuccess(cardInfo.getCardStatus(), securityCode);
            }

            @Override
            public void onError(Throwable e) {
                // Only SDK exceptions reach the view, with their code and description, and are
                // logged; any other error is just printed and the view gets no callback.
                if (e instanceof VideoGoNetSDKException) {
                    BaseException baseException = (VideoGoNetSDKException) e;
                    view.onQueryCardByAppFailed(baseException.getErrorCode(), baseException.getResultDes());
                    LogUtil.e("CaptureActivityPresenter", "获取安装卡卡密信息：" + baseException.getResultDes() + "," + baseException.getErrorCode());
                } else {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
