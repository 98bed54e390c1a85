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
