/*
 * Loads the data behind the door-lock record screen and passes each result or error to the view
 * contract. The calls are a bell-call count, face-service info, a face dynamic list, open-door
 * records and marking messages as read. The cateye calls run on the shared long thread pool and
 * report back through asynchronous listeners. The face dynamic load is two chained requests: the
 * dynamics list first, then the face member list that sets a flag passed along with it. The view
 * field is the only shared state and receives every callback.
 */
package com.videogo.videolock;

import android.app.Activity;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.http.bean.FaceserviceInfoResp;
import com.videogo.cateye.http.data.CateyeRepository;
import com.videogo.cateye.http.model.FaceServiceMemberInfo;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CollectionUtil;
import com.videogo.util.ThreadManager;

import java.util.List;

public class FragmentDoorlockRecordPresenter extends BasePresenter implements
        FragmentDoorlockRecordContrct.Presenter {
    /**
     * Sole callback target. It is set once in the constructor and never cleared, so callbacks
     * reach it even after its screen is gone.
     */
    public final FragmentDoorlockRecordContrct.View view;

    public FragmentDoorlockRecordPresenter(Activity activity, FragmentDoorlockRecordContrct.View view) {
        this.view = view;
    }

    @Override
    public void getBellCallRecordsCount(String deviceSerial) {
        // Second argument is fixed at 1; the result count is forwarded unchanged to the view.
        CateyeRepository.getBellCallRecordsCount(deviceSerial,1)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Integer count, From from) {
                        view.getBellCallRecordsCountSuccess(count);
                    }
                    @Override
                    public void onError(VideoGoNetSDKException error) {
                        // The listener's own error handling runs first, then the view is told of
                        // the failure with the raw exception.
                        super.onError(error);
                        view.getBellCallRecordsCountFail(error);
                    }
                });
    }

    @Override
    public void getFaceServiceInfo(String deviceSerial, int channelNo, int faceType) {
        CateyeRepository.getFaceServiceInfo(deviceSerial,channelNo,faceType)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<FaceserviceInfoResp, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(FaceserviceInfoResp info, From from) {
                        view.getFaceServiceInfoSuccess(info);
                    }
                    @Override
                    public void onError(VideoGoNetSDKException error) {
                        super.onError(error);
                        view.getFaceServiceInfoFail(error);
                    }
                });
    }

    @Override
    public void getFaceDynamic(int pageNo, int pageSize, String startDate,int isFromMsgCenter,int deviceSoCategory) {
        // Only when this first request succeeds is the member list requested, so the view hears of
        // success exactly once per call, from the nested listener.
        CateyeRepository.getDynamics(pageNo,pageSize,startDate,isFromMsgCenter,deviceSoCategory)
                .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncRemote(new AsyncListener<List<DynamicInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<DynamicInfo> list, From from) {
                        // Arguments 4, 0, 0 are fixed. This request only decides the boolean flag
                        // handed to the view with the already-loaded list.
                        CateyeRepository.getFaceServiceMemberList(4,0,0)
                                .executor(ThreadManager.getLongPool().getThreadPool())
                                .asyncRemote(new AsyncListener<List<FaceServiceMemberInfo>, VideoGoNetSDKException>() {
                                    @Override
                                    public void onResult(List<FaceServiceMemberInfo> infos, From from) {
                                        // Example: an empty or null member list gives
                                        // getFaceDynamicSuccess(list, false); a list with one
                                        // member gives (list, true).
                                        if(CollectionUtil.isEmpty(infos)){
                                            view.getFaceDynamicSuccess(list,false);
                                        }else {
                                            view.getFaceDynamicSuccess(list,true);
                                        }
                                    }
                                    @Override
                                    public void onError(VideoGoNetSDKException e) {
                                        super.onError(e);
                                        // A failed member lookup still reports the dynamics as
                                        // loaded, with flag false, so getFacesDynamicFail is
                                        // reached only when the first request fails.
                                        view.getFaceDynamicSuccess(list,false);
                                    }
                                });
                    }

                    @Override
                    public void onError(VideoGoNetSDKException error) {
                        super.onError(error);
                        view.getFacesDynamicFail(error);
                    }
                });
    }

    @Override
    public void getOpenDoorRecord(String deviceId,Integer pageNo,Integer pageSize) {
        // No executor is set here, unlike the cateye calls, so the thread this request runs on is
        // left to the repository call.
        DoorLockRepository.getOpenDoorRecord(deviceId,pageNo,pageSize)
            .asyncRemote(new AsyncListener<List<OpenDoorRecordInfo>, VideoGoNetSDKException>() {
                @Override
                public void onResult(List<OpenDoorRecordInfo> openDoorRecordInfos, From from) {
                    view.getOpenDoorRecordSuccess(openDoorRecordInfos);
                }

                @Override
                public void onError(VideoGoNetSDKException error) {
                    super.onError(error);
                    // A null error is reported as code 0, so the view receives an int code rather
                    // than the exception.
                    view.getOpenDoorRecordFail(error != null?error.getErrorCode():0);
                }
            });
    }

    @Override
    public void getOpenDoorRecord(DeviceInfo deviceInfo) {
        // deviceInfo must be non-null because its serial is read directly. This overload sends no
        // page number or size.
        DoorLockRepository.getOpenDoorRecord(deviceInfo.getDeviceSerial())
                .asyncRemote(new AsyncListener<List<OpenDoorRecordInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<OpenDoorRecordInfo> openDoorRecordInfos, From from) {
                        view.getOpenDoorRecordSuccess(openDoorRecordInfos);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException error) {
                        super.onError(error);
                        view.getOpenDoorRecordFail(error != null?error.getErrorCode():0);
                    }
                });
    }

    @Override
    public void updateAllMsgStatus(String deviceSerialNo) {
        // Uses asyncGet rather than asyncRemote, and the result is ignored. No onError override is
        // given, so nothing tells the view whether the update failed.
        CateyeRepository.updateAllMsgStatus(deviceSerialNo,1)
        .executor(ThreadManager.getLongPool().getThreadPool())
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(Boolean aBoolean, From from) {

                    }
                });
    }
}
