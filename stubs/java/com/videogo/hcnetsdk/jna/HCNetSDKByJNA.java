// Stand-in for the device network SDK's JNA binding (com.videogo.hcnetsdk.jna.HCNetSDKByJNA, the
// native library it maps is not served): the calls and native structures the app uses. The calls are
// answered in Java by HCNetSDKJNAInstance against the com.neutral.netsdk.HCNetSDK stand-in.
package com.videogo.hcnetsdk.jna;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;

public interface HCNetSDKByJNA extends Library {
    int NET_DVR_GET_HDCFG = 1054;
    int NET_DVR_GET_COMPRESSCFG_V30 = 1040;
    int NET_DVR_SET_COMPRESSCFG_V30 = 1041;
    int NET_DVR_GET_CCDPARAMCFG = 1067;
    int NET_DVR_SET_CCDPARAMCFG = 1068;
    int NET_DVR_GET_AUDIO_INPUT = 3201;
    int NET_DVR_SET_AUDIO_INPUT = 3202;
    int NET_DVR_GET_AUDIOOUT_VOLUME = 3203;
    int NET_DVR_SET_AUDIOOUT_VOLUME = 3204;

    @Structure.FieldOrder({"byValue"})
    class BYTE_ARRAY extends Structure {
        public byte[] byValue;

        public BYTE_ARRAY(int size) {
            byValue = new byte[size];
        }
    }

    @Structure.FieldOrder({"dwSize", "lpRequestUrl", "dwRequestUrlLen", "lpInBuffer", "dwInBufferSize", "dwRecvTimeOut", "byRes"})
    class NET_DVR_XML_CONFIG_INPUT extends Structure {
        public int dwSize;
        public Pointer lpRequestUrl;
        public int dwRequestUrlLen;
        public Pointer lpInBuffer;
        public int dwInBufferSize;
        public int dwRecvTimeOut;
        public byte[] byRes = new byte[32];
    }

    @Structure.FieldOrder({"dwSize", "lpOutBuffer", "dwOutBufferSize", "dwReturnedXMLSize", "lpStatusBuffer", "dwStatusSize", "byRes"})
    class NET_DVR_XML_CONFIG_OUTPUT extends Structure {
        public int dwSize;
        public Pointer lpOutBuffer;
        public int dwOutBufferSize;
        public int dwReturnedXMLSize;
        public Pointer lpStatusBuffer;
        public int dwStatusSize;
        public byte[] byRes = new byte[32];
    }

    /**
     * Ends after the type byte and two reserved bytes, so it is shorter than the SDK's entry,
     * which goes on with further disk fields; the 33 entries of NET_DVR_HDCFG are laid out with
     * this shorter size.
     */
    @Structure.FieldOrder({"dwHDNo", "dwCapacity", "dwFreeSpace", "dwHdStatus", "byHDAttr", "byHDType", "byRes"})
    class NET_DVR_SINGLE_HD extends Structure {
        public int dwHDNo;
        public int dwCapacity;
        public int dwFreeSpace;
        /** 0 normal, 1 not formatted, 2 error, ... */
        public int dwHdStatus;
        public byte byHDAttr;
        public byte byHDType;
        public byte[] byRes = new byte[2];
    }

    @Structure.FieldOrder({"dwSize", "dwHDCount", "struHDInfo"})
    class NET_DVR_HDCFG extends Structure {
        public int dwSize;
        public int dwHDCount;
        public NET_DVR_SINGLE_HD[] struHDInfo = new NET_DVR_SINGLE_HD[33];
    }

    @Structure.FieldOrder({"byBrightnessLevel", "byContrastLevel", "bySharpnessLevel", "bySaturationLevel", "byHueLevel", "byEnableFunc", "byLightInhibitLevel", "byGrayLevel"})
    class NET_DVR_VIDEOEFFECT extends Structure {
        public byte byBrightnessLevel;
        public byte byContrastLevel;
        public byte bySharpnessLevel;
        public byte bySaturationLevel;
        public byte byHueLevel;
        public byte byEnableFunc;
        public byte byLightInhibitLevel;
        public byte byGrayLevel;
    }

    @Structure.FieldOrder({"byDayNightFilterType", "bySwitchScheduleEnabled", "byBeginTime", "byEndTime", "byDayToNightFilterLevel", "byNightToDayFilterLevel", "byDayNightFilterTime", "byBeginTimeMin", "byBeginTimeSec", "byEndTimeMin", "byEndTimeSec", "byAlarmTrigState"})
    class NET_DVR_DAYNIGHT extends Structure {
        public byte byDayNightFilterType;
        public byte bySwitchScheduleEnabled;
        public byte byBeginTime;
        public byte byEndTime;
        public byte byDayToNightFilterLevel;
        public byte byNightToDayFilterLevel;
        public byte byDayNightFilterTime;
        public byte byBeginTimeMin;
        public byte byBeginTimeSec;
        public byte byEndTimeMin;
        public byte byEndTimeSec;
        public byte byAlarmTrigState;
    }

    @Structure.FieldOrder({"byWDREnabled", "byWDRLevel1", "byWDRLevel2", "byWDRContrastLevel", "byRes"})
    class NET_DVR_WDR extends Structure {
        public byte byWDREnabled;
        public byte byWDRLevel1;
        public byte byWDRLevel2;
        public byte byWDRContrastLevel;
        public byte[] byRes = new byte[16];
    }

    @Structure.FieldOrder({"byBacklightMode", "byBacklightLevel", "byRes1", "dwPositionX1", "dwPositionY1", "dwPositionX2", "dwPositionY2", "byRes2"})
    class NET_DVR_BACKLIGHT extends Structure {
        public byte byBacklightMode;
        public byte byBacklightLevel;
        public byte[] byRes1 = new byte[2];
        public int dwPositionX1;
        public int dwPositionY1;
        public int dwPositionX2;
        public int dwPositionY2;
        public byte[] byRes2 = new byte[4];
    }

    /**
     * Keeps only the video effect, day/night, back light and WDR parts. The SDK's structure also
     * carries gain, white balance, exposure and more, in another order, so this layout does not
     * match the native one.
     */
    @Structure.FieldOrder({"dwSize", "struVideoEffect", "struDayNight", "struBackLight", "struWdr"})
    class NET_DVR_CAMERAPARAMCFG extends Structure {
        public int dwSize;
        public NET_DVR_VIDEOEFFECT struVideoEffect = new NET_DVR_VIDEOEFFECT();
        public NET_DVR_DAYNIGHT struDayNight = new NET_DVR_DAYNIGHT();
        public NET_DVR_BACKLIGHT struBackLight = new NET_DVR_BACKLIGHT();
        public NET_DVR_WDR struWdr = new NET_DVR_WDR();
    }

    @Structure.FieldOrder({"byStreamType", "byResolution", "byBitrateType", "byPicQuality", "dwVideoBitrate", "dwVideoFrameRate", "wIntervalFrameI", "byIntervalBPFrame", "byres1", "byVideoEncType", "byAudioEncType", "byres"})
    class NET_DVR_COMPRESSION_INFO_V30 extends Structure {
        public byte byStreamType;
        public byte byResolution;
        public byte byBitrateType;
        public byte byPicQuality;
        public int dwVideoBitrate;
        public int dwVideoFrameRate;
        public short wIntervalFrameI;
        public byte byIntervalBPFrame;
        public byte byres1;
        public byte byVideoEncType;
        public byte byAudioEncType;
        public byte[] byres = new byte[10];
    }

    @Structure.FieldOrder({"dwSize", "struNormHighRecordPara", "struRes", "struEventRecordPara", "struNetPara"})
    class NET_DVR_COMPRESSIONCFG_V30 extends Structure {
        public int dwSize;
        public NET_DVR_COMPRESSION_INFO_V30 struNormHighRecordPara = new NET_DVR_COMPRESSION_INFO_V30();
        public NET_DVR_COMPRESSION_INFO_V30 struRes = new NET_DVR_COMPRESSION_INFO_V30();
        public NET_DVR_COMPRESSION_INFO_V30 struEventRecordPara = new NET_DVR_COMPRESSION_INFO_V30();
        public NET_DVR_COMPRESSION_INFO_V30 struNetPara = new NET_DVR_COMPRESSION_INFO_V30();
    }

    @Structure.FieldOrder({"dwSize", "byAudioInputType", "byVolume", "byEnableNoiseFilter", "byRes"})
    class NET_DVR_AUDIO_INPUT_PARAM extends Structure {
        public int dwSize;
        public byte byAudioInputType;
        public byte byVolume;
        public byte byEnableNoiseFilter;
        public byte[] byRes = new byte[61];
    }

    @Structure.FieldOrder({"dwSize", "byAudioOutVolume", "byRes"})
    class NET_DVR_AUDIOOUT_VOLUME extends Structure {
        public int dwSize;
        public byte byAudioOutVolume;
        public byte[] byRes = new byte[63];
    }

    /**
     * Holds only the first fields of the SDK's structure, which goes on with more login options,
     * so its size differs from the native one. The Bridge reads only the address, port, user and
     * password from it.
     */
    @Structure.FieldOrder({"sDeviceAddress", "byUseTransport", "wPort", "sUserName", "sPassword", "byRes"})
    class NET_DVR_USER_LOGIN_INFO extends Structure {
        public byte[] sDeviceAddress = new byte[129];
        public byte byUseTransport;
        public short wPort;
        public byte[] sUserName = new byte[64];
        public byte[] sPassword = new byte[64];
        public byte[] byRes = new byte[32];

        public NET_DVR_USER_LOGIN_INFO() {
        }

        public NET_DVR_USER_LOGIN_INFO(Pointer p) {
            super(p);
            read();
        }
    }

    /**
     * Unlike the SDK's structure, which starts with a whole V30 device info and then more fields,
     * this one puts the channel count and first channel right after the serial number.
     */
    @Structure.FieldOrder({"sSerialNumber", "byChanNum", "byStartChan", "byRes"})
    class NET_DVR_DEVICEINFO_V40 extends Structure {
        public byte[] sSerialNumber = new byte[48];
        public byte byChanNum;
        public byte byStartChan;
        public byte[] byRes = new byte[246];

        public NET_DVR_DEVICEINFO_V40() {
        }

        public NET_DVR_DEVICEINFO_V40(Pointer p) {
            super(p);
        }
    }

    /** The platform access configuration of a device (commands 0x0D46 get / 0x0D47 set): its server domain. */
    @Structure.FieldOrder({"dwSize", "byEnable", "byDomainName", "byRes"})
    class NET_DVR_OBLATIX_ACCESS_CFG extends Structure {
        public int dwSize;
        public byte byEnable;
        public byte[] byDomainName = new byte[64];
        public byte[] byRes = new byte[63];
    }

    int NET_DVR_Login_V40(Pointer pLoginInfo, Pointer lpDeviceInfo);

    int NET_DVR_GetLastError();

    boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpOutBuffer, int dwOutBufferSize, IntByReference lpBytesReturned);

    boolean NET_DVR_SetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpInBuffer, int dwInBufferSize);

    boolean NET_DVR_STDXMLConfig(int lUserID, NET_DVR_XML_CONFIG_INPUT lpInputParam, NET_DVR_XML_CONFIG_OUTPUT lpOutputParam);
}
