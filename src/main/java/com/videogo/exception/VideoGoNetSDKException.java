package com.videogo.exception;

/**
 * A failed call to the app's server: the converted error code (see ErrorCode), the server's own
 * result code and http status, a device's error code when the server passed one on, and the reply.
 */
public class VideoGoNetSDKException extends BaseException {
    private int serverCode;
    private int httpCode;
    private int deviceErrorCode;
    private int level;

    public VideoGoNetSDKException() {
        super();
    }

    public VideoGoNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }

    public VideoGoNetSDKException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }

    public VideoGoNetSDKException(String message, int errorCode, String resultDes, int level, Object object) {
        super(message, errorCode, resultDes, object);
        this.level = level;
    }

    public VideoGoNetSDKException(int serverCode, String message, int errorCode, String resultDes, int level, Object object) {
        this(message, errorCode, resultDes, level, object);
        this.serverCode = serverCode;
    }

    public VideoGoNetSDKException(int deviceErrorCode, int serverCode, String message, int errorCode, String resultDes,
            int level, Object object) {
        this(serverCode, message, errorCode, resultDes, level, object);
        this.deviceErrorCode = deviceErrorCode;
        this.httpCode = serverCode;
    }

    public int getServerCode() {
        return serverCode;
    }

    /** The server's own result code (1041: the human check must be shown first). */
    public int getCode() {
        return serverCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public int getDeviceErrorCode() {
        return deviceErrorCode;
    }

    public int getLevel() {
        return level;
    }
}
