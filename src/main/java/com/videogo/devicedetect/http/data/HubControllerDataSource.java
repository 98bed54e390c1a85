/*
 * Declares the hub operations; the annotation binds only a remote implementation, so no phone-side
 * copy exists, and the checked ones may throw VideoGoNetSDKException.
 */
package com.videogo.devicedetect.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.devicedetect.http.bean.HACDefenceSchedule;
import com.videogo.devicedetect.http.data.impl.HubControllerRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;

/** The hub controller's settings, served remotely by HubControllerRemoteDataSource. */
@DataSource(remote = HubControllerRemoteDataSource.class)
public interface HubControllerDataSource {

    @Method
    void updateHubChildDevName(String deviceSerial, String name) throws VideoGoNetSDKException;

    void getDeviceStatus(String deviceSerial, int sesenCode, String senValue, int status);

    @Method
    void setDefenceState(String deviceSerial, int moduleid, String groupId, int status, String senValue) throws VideoGoNetSDKException;

    /**
     * Returns the state as an int; the repository passes its module id as sesenCode.
     */
    @Method
    int getDefenceState(String deviceSerial, int sesenCode) throws VideoGoNetSDKException;

    /**
     * The repository calls this with its moduleId and enable as status1 and status2.
     */
    @Method
    void setNodisturbStatus(String deviceSerial, int status1, int status2) throws VideoGoNetSDKException;

    @Method
    int getNodisturbStatus(String deviceSerial, int sesenCode, int status1, int status2) throws VideoGoNetSDKException;

    /**
     * The repository passes the enable flag as index and the plan as already-serialised text.
     */
    @Method
    void setDefencePlan(String deviceSerial, int index, String defencePlanVo) throws VideoGoNetSDKException;

    /**
     * Returns the hub schedule, which toScheduleV2 turns into the screens' model.
     */
    @Method
    HACDefenceSchedule getDefencePlan(String deviceSerial) throws VideoGoNetSDKException;
}
