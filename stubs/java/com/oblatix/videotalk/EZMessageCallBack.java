// Stand-in for the video talk SDK's call events (the native SDK can't load on the JVM).
package com.oblatix.videotalk;

public interface EZMessageCallBack {
    void onBadNet(int delay);

    void onBadNetStatistics(double delay);

    void onFirstFrameDisplayed(int type, int index);

    void onRcvLucidMsg(String msg);

    void onRoomCreated(int roomId);

    void onJoinRoom(int userId);

    void onQuitRoom(int userId);

    void onOtherHangedUp();

    void onOtherRefused();

    void onOtherNoneAnswered();

    void onResult(int result);
}
