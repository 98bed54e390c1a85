/*
 * Presenter for the baby-machine info screen. It loads and saves the profile through
 * DeviceRepository and uploads a new avatar through VideoGoNetSDK, reporting each result to the
 * view. Every operation first shows a loading view or waiting dialog, then calls a success or
 * failure callback. The waiting dialog is dismissed on both outcomes of the update and upload
 * calls. The screen's display strings for birthday and sex are turned into the server's formats
 * before they are sent.
 */
package com.videogo.add.babymachine;

import android.content.Context;
import android.graphics.Bitmap;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.add.R;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.ui.BasePresenter;
import com.videogo.util.DateTimeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.apache.commons.net.util.Base64;

public class BabyMachineInfoPresenter extends BasePresenter implements BabyMachineInfoContract.Presenter {

    /**
     * The view receives every result, and the context supplies the localized sex labels that
     * convertSex compares against.
     */
    public final BabyMachineInfoContract.View view;
    public final Context context;

    public BabyMachineInfoPresenter(BabyMachineInfoContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getBabyMachineInfo(String deviceSerial) {
        view.showLoadingView();
        DeviceRepository.getBabyMachineInfo(deviceSerial).asyncRemote(new AsyncListener<BabyMachineInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(BabyMachineInfo babyMachineInfo, From from) {
                view.onGetBabyMachineInfoSuccess(babyMachineInfo);
                view.dismissLoadingRetryView();
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // The error code and description come from the SDK exception unchanged.
                view.onGetBabyMachineInfoFailed(e.getErrorCode(),e.getResultDes());
            }
        });
    }

    @Override
    public void updateBabyMachineInfo(String deviceSerail, String nickName, String headImage, String birthday, String sex) {
        view.showWaitingDialog("");
        // The birthday is reparsed from the screen's year-month-day display pattern into dashed
        // "yyyy-MM-dd", and the sex label is mapped to a one-letter code.
        DeviceRepository.updateBabyMachineInfo(deviceSerail, nickName, headImage, DateTimeUtil.formatDateToString(birthday, "yyyy年MM月dd日", "yyyy-MM-dd"), convertSex(sex)).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean aBoolean, From from) {
                view.onUpdateBabyMachineInfoSuccess();
                view.dismissWaitingDialog();
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                view.onUpdateBabyMachineInfoFailed(e.getErrorCode(),e.getResultDes());
                view.dismissWaitingDialog();
            }
        });
    }

    @Override
    public void uploadHeadImage(final String serialNumber, final Bitmap bitmap, final String deviceSerial) {
        view.showWaitingDialog("");
        // defer postpones the compression and network call until subscribeAsync subscribes, not
        // when this method builds the observable.
        Observable<String> observable = Observable.defer(new Callable<Observable<String>>() {
            @Override
            public Observable<String> call() {

                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // JPEG quality 85 of 100 trades some detail for a smaller payload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                    byte[] buffer = bos.toByteArray();
                    // Base64 makes 4 characters from every 3 bytes, so a 3000-byte JPEG becomes
                    // 4000 characters. URL encoding then expands each '+', '/' and '=' to three
                    // characters, such as %2B.
                    String bit = Base64.encodeBase64String(buffer);
                    bit = URLEncoder.encode(bit, "utf-8");
                    // Whatever string updateAvatar returns is emitted once and delivered to onNext
                    // as the avatar URL.
                    return Observable.just(VideoGoNetSDK.getInstance().updateAvatar(deviceSerial, bit));
                } catch (VideoGoNetSDKException e) {
                    return Observable.error(e);
                } catch (UnsupportedEncodingException e) {
                    return Observable.error(e);
                }
            }
        });

        subscribeAsync(observable, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String url) {
                view.onUploadHeadImageSuccess(url);
                view.dismissWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Only SDK errors reach the view as a failure callback. Any other error, such as
                // the encoding exception, is only printed. The dialog is dismissed in both cases.
                if (e instanceof VideoGoNetSDKException) {
                    BaseException exception = (VideoGoNetSDKException) e;
                    view.onUpdateBabyMachineInfoFailed(exception.getErrorCode(), exception.getResultDes());
                } else {
                    e.printStackTrace();
                }
                view.dismissWaitingDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps the localized female label to "F" and the male label to "M". Any other value gives "",
     * including null, because equals(null) is false.
     */
    public final String convertSex(String sex){
        if (context.getString(R.string.sex_femail).equals(sex)) {
            return "F";
        }else if (context.getString(R.string.sex_mail).equals(sex)) {
            return "M";
        } else return "";
    }
}
