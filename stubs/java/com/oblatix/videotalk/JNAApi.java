// Stand-in for the video talk SDK's JNA binding: the call parameters as plain fields (nothing native).
package com.oblatix.videotalk;

public class JNAApi {

    /** The parameters of a call; the string fields are fixed-size byte buffers, as the native struct has them. */
    public static class EZ_TALK_PARAM {
        public int m_iCltType;
        public int m_iOtherCltType;
        public int m_iCltRole;
        public int m_iRoomId;
        public int m_iReason;
        public int m_iType;
        public int m_iAudio;
        public int m_iVideo;
        public int m_iMaxBitrate;
        public int m_iMinBitrate;
        public int m_iStsPort;
        public int m_szIsNpq;
        public byte[] m_szStsAddr = new byte[64];
        public byte[] m_szOterId = new byte[64];
        public byte[] m_szSelfId = new byte[64];
        public byte[] m_szAuthToken = new byte[1024];
        public byte[] m_szFilePath = new byte[256];

        /** The native struct copies its fields to native memory here; the stand-in has none. */
        public void write() {
        }

        /** The field's text up to its first zero byte. */
        public static String text(byte[] buffer) {
            int end = 0;
            while (end < buffer.length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end);
        }

        public static class ByReference extends EZ_TALK_PARAM {
        }
    }
}
