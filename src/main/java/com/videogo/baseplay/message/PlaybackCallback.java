/*
 * Defines the playback events a player can report as overridable hooks, such as start, stop, seek
 * results, file searches, speed changes and permission or password failures. Each hook here has an
 * empty body, so a subclass overrides only the events it cares about and the rest are silently
 * ignored.
 */
package com.videogo.baseplay.message;

import java.util.Calendar;

import javax.annotation.Nullable;

/**
 * Because it is abstract, it is only used through a subclass, and since it extends
 * BasePlayCallback, that subclass also receives the members of that class.
 */
public abstract class PlaybackCallback extends BasePlayCallback {

    /**
     * 录像回放开始成功
     *
     **/
    public void onPlaybackStart(int RecordType) {
    }

    /**
     * The default ignores gestureX; only an override can act on it.
     */
    public void onPlaybackSuccess(float gestureX) {
    }

    /**
     * onPauseSuccess and onResumeSuccess are separate no-op hooks, so a subclass that tracks
     * paused state must override both.
     */
    public void onPauseSuccess() {
    }

    public void onResumeSuccess() {
    }

    /**
     * 切换倍率失败
     */
    public void onChangPlayRateFail() {
    }

    /**
     * 搜索设备文件成功
     *
     **/
    public void onSearchFileSuccess() {
    }

    /**
     * 搜索设备文件失败
     */
    public void onSearchFileFail() {

    }


    /**
     * 没有搜索到文件
     *
     **/
    public void onSearchNoFile() {
    }


    /**
     * 录像回放结束
     **/
    public void onPlaybackFinish(Calendar endTime) {
    }


    /**
     * 设备录像回放错误
     *
     **/
    public void onPlaybackFailed(int errorCode) {
    }


    /**
     * 录像回放停止
     **/
    public void onPlaybackStop() {
    }

    /**
     * 是没有分享权限，请求失败
     *
     **/
    public void onNoSharePermission() {
    }

    /**
     * 分享权限异常，请求失败
     */
    public void onSharePermissionFailed() {
    }


    /**
     * 远程回放密码错误
     **/
    public void onBackPasswordError() {

    }

    /**
     * 查询到设备文件总大小
     **/

    public void onSearchDeviceFileFinish(long totalSize) {
    }

    /**
     * 查询到云文件总大小
     **/

    public void onSearchCloudFileFinish(long totalSize) {
    }


    /**
     * seek开始
     **/

    public void onSeekStart() {
    }

    /**
     * seek成功
     **/

    public void onSeekSuccess() {
    }

    /**
     * seek失败
     **/

    public void onSeekFailed(int errorCode, @Nullable Object seekParam) {
    }

    /**
     * 播放从设备切换云
     */
    public void onCloudIFrameChange() {
    }

    /**
     * 云回放，seek成功
     **/

    public void onSeekCloudSuccess() {
    }

    /**
     * 回放倍速成功
     **/

    public void doPlaybackSpeedSuccess() {
    }

    /**
     * 回放倍速失败
     **/

    public void doPlaybackSpeedFailed(int errorCode) {
    }


    /**
     * 回放画页比例变化
     **/

    public void onPlaybackRatioChanged(float ratio) {
    }

    /**
     * 跳到直播
     **/

    public void gotoLiveplay() {
    }
}
