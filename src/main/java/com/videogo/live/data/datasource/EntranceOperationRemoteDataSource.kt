/*
 * Sends intercom and door commands to a device as ISAPI requests, passed through the isapi
 * endpoint of the v3 HTTP API. Each request text is a method-and-path line, then CRLF, then a JSON
 * or XML body. Answer, hang-up and reject share one helper that builds a callSignal body and
 * targets the device's first camera channel. Caller lookup and unlock parse the device's reply and
 * turn failures into VideoGoNetSDKException.
 */
package com.videogo.live.data.datasource

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.device.DeviceManager
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory
import com.videogo.live.data.bean.CallInfoResp
import com.videogo.live.data.bean.CallerInfo
import com.videogo.live.data.bean.DoorOpenReq
import com.videogo.live.data.bean.NormalIsapiRes
import com.videogo.live.data.bean.SetCallSignalReq
import com.videogo.live.data.bean.UserDeviceResp
import com.videogo.live.data.http.api.EntranceOperationApi
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.util.JsonUtils
import com.videogo.util.XmlUtils

class EntranceOperationRemoteDataSource(repository : BaseRepository?) : BaseDataSource(repository),EntranceOperationDataSource{

    /**
     * Created once per instance from the v3 Retrofit factory; every method here sends its request
     * through this API's isapi call.
     */
    val entranceOperationApi = RetrofitFactory.createV3().create(EntranceOperationApi::class.java)


    /**
     * Builds a callSignal JSON body carrying cmdType. For example, "answer" produces the line PUT
     * /ISAPI/VideoIntercom/callSignal?format=json, then CRLF, then the JSON. The request is sent
     * and the raw response is returned without checking its code.
     */
    private fun callByIsapi(deviceSerial: String, cmdType: String): UserDeviceResp {
        val req = SetCallSignalReq()
        val callSignal = SetCallSignalReq.CallSignal()
        callSignal.cmeType = cmdType
        req.callSignal = callSignal
        val url =
            "PUT /ISAPI/VideoIntercom/callSignal?format=json\r\n" + JsonUtils.toJson(
                req
            )
        val device: DeviceInfoEx = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial)
        // Uses the first camera's channelNo, or 1 when the device lists no cameras.
        val channelNo = if (device.cameraList.size > 0) {
            device.cameraList[0].channelNo
        } else 1
        val deviceResp: UserDeviceResp = entranceOperationApi.isapi(deviceSerial,channelNo.toString(),url).execute()
        return deviceResp
    }

    override fun answer(deviceSerial: String): UserDeviceResp {
        return callByIsapi(deviceSerial, "answer")
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getCallerInfo(deviceSerial: String, channelNo: Int): CallerInfo? {
        // Reads the device only from local storage. The safe cast yields null when the result is
        // not a DeviceInfo, which sends control to the throw at the end.
        var deviceInfo = DeviceRepository.getDevice(deviceSerial, *DeviceDataSource.ALL_FILTER).local() as? DeviceInfo
        if (null != deviceInfo && deviceInfo.supports?.supportIsApi==1) {
            val api = "GET /ISAPI/VideoIntercom/callerInfo?format=json\r\n"

            // Caller info is requested on channel "1" whatever channelNo was passed.
            val isapi = entranceOperationApi.isapi(deviceSerial,"1",api).execute()

            val callerInfo = JsonUtils.fromJson(isapi.data, CallInfoResp::class.java).callerInfo
            // Only a caller whose status is "ring" is returned; a missing caller or any other
            // status throws.
            if(callerInfo == null || callerInfo.status != "ring"){
                throw  VideoGoNetSDKException()
            }
            return callerInfo

        }
        throw  VideoGoNetSDKException()
    }

    override fun hangup(deviceSerial: String): UserDeviceResp {
        return callByIsapi(deviceSerial,"hangUp")
    }

    override fun refuse(deviceSerial: String): UserDeviceResp {
        return callByIsapi(deviceSerial,"reject")
    }

    @Throws(VideoGoNetSDKException::class)
    override fun unlock(
        deviceSerial: String,
        lockId: Int,
        channelNo: Int,
        type: Int
    ): NormalIsapiRes {
        // Type 1 sets controlType to "monitor" and type 2 to "calling"; any other value leaves the
        // DoorOpenReq default.
        var req = DoorOpenReq("open", channelNo)
        if (type == 1) {
            req.controlType = "monitor";
        } else if (type == 2) {
            req.controlType = "calling";
        }

        var xml: String
        // If XML serialization fails, the request still goes out, with an empty body after the
        // path line.
        try {
            xml = XmlUtils.toXml(req)
        } catch (e: Exception) {
            xml = ""
            e.printStackTrace()
        }
        val url = "PUT /ISAPI/AccessControl/RemoteControl/door/" + lockId + "\r\n " + xml;
        val device = DeviceManager.getInstance().getDeviceInfoExById(deviceSerial)
        var ch = if (device?.cameraList !=null &&  device.cameraList.size > 0) {
            device.cameraList[0].channelNo
        } else 1

        // 65535 means no channel was given; fall back to the device's first camera channel
        val isapi = entranceOperationApi.isapi(deviceSerial,(if (channelNo == 65535) ch else channelNo).toString(),url).execute()

        // A door counts as opened only with meta code 200, parsed XML and statusCode 1. A parsed
        // statusCode other than 1 throws with the device's error code; every other path ends in
        // the plain exception at the bottom.
        if (isapi.meta.code == 200) {
            try {
                var res = XmlUtils.formXml(isapi.data, NormalIsapiRes::class.java)
                if (res != null) {
                    if (res.statusCode != 1) {
                        throw  VideoGoNetSDKException("",res.errorCode);
                    }
                    return res;
                }
            } catch (e: VideoGoNetSDKException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        throw VideoGoNetSDKException()
    }


}
