/*
 * Remote data source for hub controller settings: naming child devices, defence state, no-disturb
 * status and defence plans. The constructor creates one HubControllerApi client, and every method
 * with a body forwards its arguments to the matching call and runs it with execute(). Setters
 * discard the response, while getters cast the returned object to a response bean and return one
 * field from it.
 */
package com.videogo.devicedetect.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.devicedetect.http.api.HubControllerApi;
import com.videogo.devicedetect.http.bean.HACDefenceSchedule;
import com.videogo.devicedetect.http.bean.HACDefenceScheduleResp;
import com.videogo.devicedetect.http.bean.HACDefenceStateResp;
import com.videogo.devicedetect.http.bean.HACNodisturbStatusResp;
import com.videogo.devicedetect.http.data.HubControllerDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;

public class HubControllerRemoteDataSource extends BaseDataSource implements HubControllerDataSource {
    /**
     * Created once in the constructor and used by every method that has a body.
     */
    public HubControllerApi hubControllerApi;
    public HubControllerRemoteDataSource(BaseRepository mBaseRepository) {
        super(mBaseRepository);
        hubControllerApi = RetrofitFactory.createV3().create(HubControllerApi.class);
    }
    @Override
    public void updateHubChildDevName(String deviceSerial,String name) throws VideoGoNetSDKException {
        hubControllerApi.updateHubChildDevName(deviceSerial, name).execute();
    }

    @Override
    public void getDeviceStatus(String deviceSerial, int sesenCode, String senValue, int status) {

    }

    @Override
    public void setDefenceState(String deviceSerial, int moduleid, String groupId, int status, String senValue) throws VideoGoNetSDKException {
        hubControllerApi.setDefenceState(deviceSerial, moduleid, groupId,status,senValue).execute();
    }

    @Override
    public int getDefenceState(String deviceSerial, int sesenCode) throws VideoGoNetSDKException {
        // execute() returns a plain Object here, so the cast on the next line assumes the response
        // is a HACDefenceStateResp; any other type throws ClassCastException.
        Object object = hubControllerApi.getDefenceState(deviceSerial, sesenCode).execute();
        // Only the hacDefenceState field reaches the caller; the rest of the response is dropped.
        return ((HACDefenceStateResp)object).hacDefenceState;
    }

    @Override
    public void setNodisturbStatus(String deviceSerial, int status1, int status2) throws VideoGoNetSDKException {
        // Callers pass only the two status values. deviceSerial goes to the API twice, as the
        // first and fourth arguments, with a fixed 1 as the last.
        hubControllerApi.setNodisturbStatus(deviceSerial, status1,status2,deviceSerial,1).execute();
    }

    @Override
    public int getNodisturbStatus(String deviceSerial, int sesenCode,int status1, int status2) throws VideoGoNetSDKException {
        Object object = hubControllerApi.getNodisturbStatus(deviceSerial, sesenCode,status1,status2).execute();
        // Same pattern as getDefenceState: the response is cast to HACNodisturbStatusResp and only
        // hacNodisturbStatus is returned.
        return ((HACNodisturbStatusResp)object).hacNodisturbStatus;
    }

    @Override
    public void setDefencePlan(String deviceSerial, int index, String defencePlanVo) throws VideoGoNetSDKException {
        // The plan is sent as a caller-built string at the given index, with no checks here.
        hubControllerApi.setDefencePlan(deviceSerial, index,defencePlanVo).execute();
    }

    @Override
    public HACDefenceSchedule getDefencePlan(String deviceSerial) throws VideoGoNetSDKException {
        Object object = hubControllerApi.getDefencePlan(deviceSerial).execute();
        // Returns the nested detectorDefencePlanVo schedule rather than the response wrapper.
        return ((HACDefenceScheduleResp) object).detectorDefencePlanVo;
    }
}
