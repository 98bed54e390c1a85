/*
 * Loads the data for a device's detail extension screen and passes each result or failure to the
 * contract view. Each public method starts one request that does not depend on the others, so
 * callers may issue them in any order. Some requests go through repository async listeners and
 * others through subscribeAsync from BasePresenter with an Observer. Results and errors come back
 * only as view callbacks: getCloudAdFail takes an error code, getUserDeviceSpStatusFail takes
 * null, and the play detail ad path drops errors.
 */
package com.videogo.cateye.extention;

import android.content.Context;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.biz.BizFactory;
import com.videogo.common.NoticeInfoManager;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.bean.AdvertisementReq;
import com.videogo.http.bean.AdvertisementResp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.data.IAdvertisementBiz;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.valueadd.ValueAddExposeInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.utils.AdvertisementUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

public class DetailExtentionPresenter extends BasePresenter implements DetailExtentionContract.Presenter {
  /**
   * Receives every result and failure from the requests below.
   */
  public DetailExtentionContract.View view;

  /**
   * Only the view is stored here. The context argument is not kept.
   */
  public DetailExtentionPresenter(Context context, DetailExtentionContract.View view) {
    this.view = view;
    CloudSpaceApi api = RetrofitFactory.createV3().create(CloudSpaceApi.class);
  }

  @Override
  public void getCloudFileList(String deviceSerial, int channelNo) {
    // The From value that comes with the result is not used, so the view gets the list whatever
    // its source.
    CloudRepository.getCloudVideoList(deviceSerial, channelNo, 20)
        .asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
          @Override
          public void onResult(List<CloudFile> cloudFiles, From from) {
            if (view != null) {
              view.getCloudFileListSuccess(cloudFiles);
            }
          }

          @Override
          public void onError(VideoGoNetSDKException e) {
            // super.onError runs the listener's own error handling before the view is told.
            super.onError(e);
            if (view != null) {
              view.getCloudFileListFail(e);
            }
          }
        });
  }

  @Override
  public void getCloudAdvertisement(final String deviceSerial, final int channelNo) {
    // Observable.defer holds back the blocking remote() calls until subscribeAsync subscribes.
    // Nothing is fetched while this method is still being called.
    subscribeAsync(Observable.defer(new Callable<Observable<PlaybackAdvertisementInfo>>() {
                     @Override
                     public Observable<PlaybackAdvertisementInfo> call() throws Exception {
                       List<PlaybackAdvertisementInfo> advertisementList = null;
                       // The hardware code is sent as the session id of the ad request.
                       String sessionId = LocalInfo.getInstance().getHardwareCode();
                       try {
                         // A failed fetch only prints the stack trace and leaves the list null.
                         // Control then falls through to the cloud status path below.
                         advertisementList = AdvertisementRepository.getPlaybackAdvertisementInfo(deviceSerial, channelNo, 0, sessionId).remote();
                       } catch (VideoGoNetSDKException e) {
                         e.printStackTrace();
                       }
                       // Only the first ad is emitted. For example, a list of three ads gives one
                       // onNext with element 0 and nothing else.
                       if (advertisementList != null && advertisementList.size() > 0) {
                         return Observable.just(advertisementList.get(0));
                       }
                       DeviceCloudInfo cloudInfo = null;
                       try {
                         // The result of the activity call is thrown away. Both calls share one
                         // try block, so if the activity call throws, cloudInfo stays null.
                         CloudRepository.getCloudActivity(deviceSerial, channelNo).remote();
                         cloudInfo = CloudInfoRepository.getCloudInfo(deviceSerial, channelNo).remote();
                       } catch (VideoGoNetSDKException e) {
                         e.printStackTrace();
                       }
                       // With no ad found, the stream always ends in an error. If cloud info was
                       // fetched, its status becomes the error code. Otherwise a plain Exception
                       // is raised, which onError turns into -2.
                       if (cloudInfo != null) {
                         return Observable.error(new VideoGoNetSDKException("", cloudInfo.getStatus()));
                       } else {
                         return Observable.error(new Exception());
                       }
                     }
                   }),
        new Observer<PlaybackAdvertisementInfo>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(PlaybackAdvertisementInfo advertisementInfo) {
            view.getCloudAdSuccess(advertisementInfo);
          }

          @Override
          public void onError(Throwable e) {
            // For example, an exception built from a cloud status of 1 reaches the view as 1, and
            // any other throwable reaches it as -2.
            int errorCode;
            if (e instanceof VideoGoNetSDKException) {
              VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
              errorCode = exception.getErrorCode();
            } else {
              errorCode = -2;
            }
            view.getCloudAdFail(errorCode);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void getPlayService(String deviceSerial, int channelNo) {
    // The expose map is keyed by serial and channel joined with a hyphen, so serial ABC123 on
    // channel 1 looks up ABC123-1. With no entry, an empty string is sent.
    ValueAddExposeInfo exposeInfo = GlobalVariable.VALUE_ADD_EXPOSE_MAP.get().get(deviceSerial + "-" + channelNo);
    subscribeAsync(DeviceRepository.getDeviceValueAddInfo(deviceSerial, channelNo, exposeInfo != null ? exposeInfo.getExposeInfo() : "").rxRemote(), new Observer<ValueAddInfoResp>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(ValueAddInfoResp valueAddInfoResp) {
        view.getUserDeviceSpStatusSuccess(valueAddInfoResp);
      }

      @Override
      public void onError(Throwable e) {
        // The error itself is dropped, and the view receives null in its place.
        view.getUserDeviceSpStatusFail(null);
      }

      @Override
      public void onComplete() {

      }
    });
  }

  @Override
  public void getCloudSpaceInfo() {
    CloudSpaceRepository.getCloudSpaceInfo()
        .asyncRemote(new AsyncListener<CloudSpaceInfo, VideoGoNetSDKException>() {
          @Override
          public void onResult(CloudSpaceInfo cloudSpaceInfo, From from) {
            if (view != null) view.getCloudSpaceInfoSuccess(cloudSpaceInfo);
          }

          @Override
          public void onError(VideoGoNetSDKException e) {
            super.onError(e);
            if (view != null) view.getCloudSpaceInfoFail(e);
          }
        });
  }

  @Override
  public void getCloudSpaceFileList(final int startTime, final int indexCount) {
    // zip emits one combined value only after both the file list and the advertisement arrive. If
    // either request fails, onError runs and no partial data reaches the view.
    subscribeAsync(
        Observable.zip(CloudSpaceRepository.getCloudSpaceFile(startTime, indexCount).rxRemote(),
            CloudSpaceRepository.getCloudSpaceAdvertisement(100000003).rxRemote(),
            new BiFunction<List<CloudSpaceFile>, CloudSpaceAdvertising, CloudSpaceAssembleData>() {
              @Override
              public CloudSpaceAssembleData apply(List<CloudSpaceFile> cloudSpaceFiles, CloudSpaceAdvertising cloudSpaceAdvertising) throws Exception {
                return new CloudSpaceAssembleData(cloudSpaceFiles, cloudSpaceAdvertising);
              }
            }), new Observer<CloudSpaceAssembleData>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(CloudSpaceAssembleData cloudSpaceAssembleData) {
        if (view != null) view.getCloudSpaceFileListSuccess(cloudSpaceAssembleData);
      }

      @Override
      public void onError(Throwable e) {
        if (view != null)
          view.getCloudSpaceFileListFail(e != null && e instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) e : null);
      }

      @Override
      public void onComplete() {
      }
    });

  }

  @Override
  public void getPlayDetailAdvertisement() {
    //变现开关
    if (!NoticeInfoManager.getInstance().isPlayDetailAdShowFlag()) return;
    subscribeAsync(Observable.defer(new Callable<Observable<Advertisement>>() {
                     @Override
                     public Observable<Advertisement> call() throws Exception {
                       AdvertisementReq advertisementReq = AdvertisementUtil.createAdvertisementReq(321, 0);
                       IAdvertisementBiz iAdvertisementBiz = BizFactory.create(IAdvertisementBiz.class);
                       // The response is reduced to its first ad.
                       return iAdvertisementBiz.getAdvertisement(advertisementReq).map(new Function<AdvertisementResp, Advertisement>() {
                         @Override
                         public Advertisement apply(AdvertisementResp advertisementResp) throws Exception {
                           Advertisement ad = null;
                           if (advertisementResp != null && advertisementResp.ad != null && advertisementResp.ad.size() > 0) {
                             ad = advertisementResp.ad.get(0);
                           }
                           // When the response has no ads this returns null. RxJava 2 turns a null
                           // from map into a NullPointerException sent to onError, so an empty
                           // response never reaches onNext.
                           return ad;
                         }
                       });
                     }
                   }),
        new Observer<Advertisement>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(Advertisement advertisement) {
            if (advertisement != null) {
              view.updatePlayDetailAd(advertisement);
            }
          }

          // All errors, including the empty-response case above, are ignored, and the view is left
          // as it was.
          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
          }
        });
  }
}
