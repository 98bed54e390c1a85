/*
 * Presenter for the cat-eye details screen that turns each view request into a CateyeRepository
 * call and reports the outcome through the view's matching success or fail callback. Most requests
 * run on ThreadManager's long thread pool, but getLocalFaceServiceMemberList sets no executor.
 * getFaceDynamic chains two requests: it loads dynamics first, then queries a member list whose
 * only use is to flag whether any members exist. Nothing here switches threads before calling the
 * view, so callbacks arrive on whatever thread each listener runs on.
 */
package com.videogo.cateye.details;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;
import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.ThreadManager;

import java.util.List;

public class CatEyeDetailsPresenter extends BasePresenter
        implements CatEyeDetailsContract.Presenter{
    /**
     * The only state the presenter shares across requests. It is held for the presenter's
     * lifetime, and each listener calls into it when its request finishes.
     */
    public CatEyeDetailsContract.View view;

    public CatEyeDetailsPresenter(CatEyeDetailsContract.View view) {
        this.view = view;
    }

    /**
     * Fire and forget. It updates all messages of the device with the value 1 through asyncGet,
     * and neither the result nor any error reaches the view.
     */
    @Override
    public void updateAllMsgStatus(String deviceSerial){
        CateyeRepository.updateAllMsgStatus(deviceSerial,1)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        // result is not used
                    }
                });
    }

    /**
     * Loads one page of dynamics. A failure goes straight to getFacesDynamicFail. A success starts
     * a second request, and that request decides the boolean sent along with the list.
     */
    @Override
    public void getFaceDynamic(int pageStart, int pageSize, String deviceSerial,
                               int channelCode, int isbsDeviceType) {
        CateyeRepository.getDynamics(pageStart, pageSize, deviceSerial, channelCode, isbsDeviceType)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        // Runs the base listener's error handling before notifying the view.
                        super.onError(exception);
                        view.getFacesDynamicFail(exception);
                    }

                    @Override
                    public void onResult(List<DynamicInfo> dynamicInfos, From from) {
                        // Captured as a final local so the nested listener can hand the same list
                        // to the view.
                        final List<DynamicInfo> dynamicInfoList = dynamicInfos;
                        // The fixed arguments 4, 0 and 0 fill the type, page start and page size
                        // parameters of getFaceServiceMemberList. An empty result leads to
                        // getFaceDynamicSuccess(list, false), and a result with one or more
                        // members leads to (list, true).
                        CateyeRepository.getFaceServiceMemberList(4, 0, 0)
                                .executor(ThreadManager.getLongPool().getThreadPool())
                                .asyncRemote(new AsyncListener<List<FaceServiceMemberInfo>, VideoGoNetSDKException>() {
                                    // A failed member lookup does not fail the whole load. The
                                    // dynamics still reach the view, with the flag false, just as
                                    // if there were no members.
                                    @Override
                                    public void onError(VideoGoNetSDKException exception) {
                                        super.onError(exception);
                                        view.getFaceDynamicSuccess(dynamicInfoList, false);
                                    }

                                    @Override
                                    public void onResult(List<FaceServiceMemberInfo> faceServiceMemberInfos, From from) {
                                        if (CollectionUtil.isEmpty(faceServiceMemberInfos)){
                                            view.getFaceDynamicSuccess(dynamicInfoList, false);
                                        } else {
                                            view.getFaceDynamicSuccess(dynamicInfoList, true);
                                        }
                                    }
                                });

                    }
                });
    }

    /**
     * Forwards the response object to the view unchanged, with no checks on its contents.
     */
    @Override
    public void getFaceServiceInfo(String deviceSerial, int channelNo, int isbsDeviceType) {
        CateyeRepository.getFaceServiceInfo(deviceSerial, channelNo, isbsDeviceType)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<FaceserviceInfoResp, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        super.onError(exception);
                        view.getFaceServiceInfoFail(exception);
                    }

                    @Override
                    public void onResult(FaceserviceInfoResp resp, From from) {
                        view.getFaceServiceInfoSuccess(resp);
                    }
                });
    }

    /**
     * Fetches only a total count of detection records for the device channel and passes the
     * Integer to getFaceDetectRecordsSuccess.
     */
    @Override
    public void getFaceDetectRecords(String deviceSerial, int channelNo) {
        CateyeRepository.getFaceDetectTotalCount(deviceSerial,channelNo)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        super.onError(exception);
                        view.getFaceDetectRecordsFail(exception);
                    }

                    @Override
                    public void onResult(Integer integer, From from) {
                        view.getFaceDetectRecordsSuccess(integer);
                    }
                });
    }

    /**
     * Passes the type and paging arguments through as given and delivers the list exactly as
     * received.
     */
    @Override
    public void getFaceServiceMemberList(int faceServiceMemberType, int pageStart, int pageSize) {
        CateyeRepository.getFaceServiceMemberList(faceServiceMemberType, pageStart, pageSize)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<List<FaceServiceMemberInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        super.onError(exception);
                        view.getFaceServiceMemberListFail(exception);
                    }

                    @Override
                    public void onResult(List<FaceServiceMemberInfo> faceServiceMemberInfos, From from) {
                        view.getFaceServiceMemberListSuccess(faceServiceMemberInfos);
                    }
                });
    }

    /**
     * Unlike the other requests, this one sets no executor, so it runs on whatever the repository
     * call uses by default.
     */
    @Override
    public void getLocalFaceServiceMemberList(String identity, int channelNo) {
        CateyeRepository.getLocalFaceServiceMemberList(identity, channelNo).asyncRemote(
                new AsyncListener<List<LocalFaceServiceMemberInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        super.onError(exception);
                        view.getLocalFaceServiceMemberListFail(exception);
                    }

                    @Override
                    public void onResult(List<LocalFaceServiceMemberInfo> localFaceServiceMemberInfos, From from) {
                        view.getLocalFaceServiceMemberListSuccess(localFaceServiceMemberInfos);
                    }
                });
    }

    /**
     * Requests the bell-call count with a fixed second argument of 1, then forwards the Integer or
     * the exception to the view.
     */
    @Override
    public void getBellCallRecordsCount(String identity) {
        CateyeRepository.getBellCallRecordsCount(identity, 1).executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException exception) {
                        super.onError(exception);
                        view.getBellCallRecordsCountFail(exception);
                    }

                    @Override
                    public void onResult(Integer integer, From from) {
                        view.getBellCallRecordsCountSuccess(integer);
                    }
                });
    }
}
