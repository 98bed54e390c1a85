package com.videogo.data.device;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.device.impl.VoiceInfoRealmDataSource;
import com.videogo.data.device.impl.VoiceInfoRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.VoiceInfo;

import java.util.List;

/** A device's voices (recorded by the user, played by its clocks and alarms), kept with the devices. */
@DataSource(local = VoiceInfoRealmDataSource.class, remote = VoiceInfoRemoteDataSource.class)
public interface VoiceInfoDataSource {

    /** The device's voices; the remote answer replaces the kept ones. */
    @Method
    List<VoiceInfo> getVoiceInfo(@PreResult List<VoiceInfo> fetched, String deviceSerial) throws VideoGoNetSDKException;

    /** Adds the voice (its file already uploaded); answers it with the id the cloud gave it. */
    @Method(MethodType.WRITE)
    VoiceInfo addVoiceInfo(@PreResult VoiceInfo added, VoiceInfo voiceInfo) throws VideoGoNetSDKException;

    /** Renames the voice. */
    @Method(MethodType.WRITE)
    void setVoiceInfo(VoiceInfo voiceInfo) throws VideoGoNetSDKException;

    @Method(MethodType.WRITE)
    void deleteVoiceInfo(VoiceInfo voiceInfo) throws VideoGoNetSDKException;
}
