// Stand-in for the device network SDK's JNA instance (com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance:
// the native library it loads is not served). The HCNetSDKByJNA calls are answered in Java against
// the com.neutral.netsdk.HCNetSDK stand-in: configurations are copied between the caller's native
// memory and the device, ISAPI requests go to the device.
package com.videogo.hcnetsdk.jna;

import com.neutral.netsdk.HCNetSDK;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

public class HCNetSDKJNAInstance {
    private static HCNetSDKByJNA instance;

    public static synchronized HCNetSDKByJNA getInstance() {
        if (instance == null) {
            instance = new Bridge();
        }
        return instance;
    }

    private static class Bridge implements HCNetSDKByJNA {
        private final HCNetSDK sdk = HCNetSDK.getInstance();

        @Override
        public int NET_DVR_Login_V40(Pointer pLoginInfo, Pointer lpDeviceInfo) {
            HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO login = new HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO(pLoginInfo);
            com.neutral.netsdk.NET_DVR_DEVICEINFO_V30 info = new com.neutral.netsdk.NET_DVR_DEVICEINFO_V30();
            int userId = sdk.NET_DVR_Login_V30(text(login.sDeviceAddress), login.wPort & 0xffff,
                    text(login.sUserName), text(login.sPassword), info);
            // Only the serial number and the two channel bytes reach the caller's device info,
            // whereas a login in the SDK fills the whole structure.
            if (userId >= 0 && lpDeviceInfo != null) {
                HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40 out = new HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40(lpDeviceInfo);
                System.arraycopy(info.sSerialNumber, 0, out.sSerialNumber, 0, Math.min(info.sSerialNumber.length, out.sSerialNumber.length));
                out.byChanNum = info.byChanNum;
                out.byStartChan = info.byStartChan;
                out.write();
            }
            return userId;
        }

        private static String text(byte[] bytes) {
            int n = 0;
            while (n < bytes.length && bytes[n] != 0) {
                n++;
            }
            return new String(bytes, 0, n);
        }

        @Override
        public int NET_DVR_GetLastError() {
            return sdk.NET_DVR_GetLastError();
        }

        @Override
        public boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpOutBuffer, int dwOutBufferSize, IntByReference lpBytesReturned) {
            byte[] data = sdk.getConfig(lUserID, dwCommand, lChannel);
            if (data == null) {
                return false;
            }
            int n = Math.min(data.length, dwOutBufferSize);
            lpOutBuffer.write(0, data, 0, n);
            if (lpBytesReturned != null) {
                lpBytesReturned.setValue(n);
            }
            return true;
        }

        @Override
        public boolean NET_DVR_SetDVRConfig(int lUserID, int dwCommand, int lChannel, Pointer lpInBuffer, int dwInBufferSize) {
            // A SET command is its GET command + 1: the device keeps one configuration for both.
            return sdk.setConfig(lUserID, dwCommand - 1, lChannel, lpInBuffer.getByteArray(0, dwInBufferSize));
        }

        @Override
        public boolean NET_DVR_STDXMLConfig(int lUserID, NET_DVR_XML_CONFIG_INPUT in, NET_DVR_XML_CONFIG_OUTPUT out) {
            // The status buffer of out is never written here, and dwRecvTimeOut is not applied.
            // The SDK returns the device's status in that buffer; this stub gives back only the
            // answer and its length.
            in.read();
            out.read();
            String request = new String(in.lpRequestUrl.getByteArray(0, in.dwRequestUrlLen));
            byte[] body = in.lpInBuffer == null || in.dwInBufferSize <= 0 ? null
                    : in.lpInBuffer.getByteArray(0, in.dwInBufferSize);
            byte[] answer = sdk.stdXmlConfig(lUserID, request, body);
            if (answer == null) {
                return false;
            }
            int n = Math.min(answer.length, out.dwOutBufferSize);
            out.lpOutBuffer.write(0, answer, 0, n);
            out.dwReturnedXMLSize = n;
            out.write();
            return true;
        }
    }
}
