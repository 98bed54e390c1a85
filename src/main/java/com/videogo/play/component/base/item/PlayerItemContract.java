/*
 * Declares the two halves of a player item: a view that shows playback, talk, recording, PTZ and
 * fish-eye state, and a presenter that drives the player and owns a PlayerItemDataHolder. Default
 * view methods reach the data through getPlayerPresenter().getPlayerDataHolder(), so those
 * defaults show nothing until setPlayerPresenter links the presenter. Many defaults are empty and
 * do nothing unless a view overrides them. The rest map one call onto another view method, such as
 * a capture failure onto a toast or a stopped talk onto changeTalkStatus(false).
 */
package com.videogo.play.component.base.item;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.StringRes;

import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.play.component.R;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.realplay.IRealPlayerManager;
import com.videogo.realplay.RealPlayerHelper;

import org.json.JSONException;

/**
 * The view and presenter sides of one player item, changed together.
 */
public interface PlayerItemContract {

    /**
     * The item's view; P binds it to a presenter that offers the playback API below.
     */
    interface ItemView<P extends ItemPresenter> {

        /**
         * May be null before setPlayerPresenter is called. Every default method here that uses it
         * checks for null first and then does nothing or returns false.
         */
        P getPlayerPresenter();

        void setPlayerPresenter(P presenter);

        Context getContext();

        SurfaceHolder getSurfaceHolder();

        SurfaceTexture getSurfaceTexture();

        Bitmap getTextureBitmap();

        /**
         * The index picks one fish-eye texture; the width and height methods below take the same
         * index, so all three describe the same view for a given index.
         */
        SurfaceTexture getFecSurfaceTexture(int index);

        int getFecSurfaceTextureWidth(int index);

        int getFecSurfaceTextureHeight(int index);

        // 纹理视图还是SurfaceView
        boolean isTextureView();

        // 辅助画面（跟踪特写）的纹理视图，没有时为空
        TextureView getAssistantSurfaceTexture();

        // 显示或隐藏辅助画面
        void updateAssistantSurfaceVisible(boolean visible);

        void initView();

        void releaseView();

        // 播放设备名更新
        void updateDeviceName(String name);

        // 播放调试信息更新
        void updateDebugPlayInfo(String info);

        // 播放成功
        void playSuccess();

        // 播放失败
        void playFail(String reason, int helpId, boolean retry);

        // 播放停止
        void playStop();

        // 播放停止 是否为自动停止
        void playStop(boolean isAuto);

        // 加密视频
        void playEncrypt();

        // 更新播放Item Cover
        void updateCover(Bitmap cover);

        void showWaitingDialog(String text);

        void dismissWaitingDialog();

        void showNetNoGood();

        void showNetNoGoodDelayHide();

        // 隐私模式
        void updatePrivacyStatus(boolean on, boolean operable);

        // 录像状态更新
        void changeRecordStatus(boolean on, long recordTime);

        // 对讲状态更新
        void changeTalkStatus(boolean on);

        void showTalkLoadingPercent();

        void showTalkFailPercent();

        void showLoadingPercent(int percent);

        void deviceOffline(boolean simple, boolean openNotice, String offlineTime);

        void deviceOnPrivacyMode(boolean operable);

        void deviceSleep(boolean simple);

        void deviceStandby(int batteryStatus);

        void updateSound(boolean isOpen);

        // 报警状态更新
        void changeAlarmStatus(boolean on, int countDown);

        // 抓图被红外灯遮挡
        void infraredCovered();

        void updatePtzDirection(boolean show, int direction);

        // 云台转到头的方向
        void ptzDirectionEnd(int direction);

        // 云台命令结束
        void ptzCommandEnd();

        // 屏幕方向改变；布局随方向而变的视图覆写它
        default void updateScreenOrientation(int orientation) {
        }

        void updatePtzAngle(boolean show, boolean infinityMode, boolean horizontal, int start, int end, int current);

        void changeFecView(int correctMode);

        void updateBatteryDeviceOperationWarn(OperationType operationType, int countDown);

        void updatePlayLimitHint(long limitTime, long countDown, PlayerDataType playerDataType);

        void updateScale(float scale);

        void showToast(String msg);

        void showToast(@StringRes int stringId);

        void showDialog(Dialog dialog);

        // 录像状态：录像是否进行中
        default boolean getRecordState() {
            // Reads the record state from the presenter's data holder, so the answer follows the
            // RECORD operation status (STARTED or OPERATING) and not any flag kept in the view.
            // With no presenter it reports false.
            P presenter = getPlayerPresenter();
            return presenter != null && presenter.getPlayerDataHolder().isRecording();
        }

        // 按数据刷新录像和对讲的显示
        default void updateItemView() {
            // Leaves the view untouched when no presenter is set.
            P presenter = getPlayerPresenter();
            if (presenter == null) {
                return;
            }
            PlayerItemDataHolder dataHolder = presenter.getPlayerDataHolder();
            OperationStatus talkStatus = dataHolder.getOperationStatus(OperationType.TALK);
            // Talk shows as on only for STARTED or OPERATING; REQUESTING, STOPPING and every other
            // state show it as off.
            changeTalkStatus(talkStatus == OperationStatus.STARTED || talkStatus == OperationStatus.OPERATING);
            // Recording is only switched off here, with -1 as the record time; while recording is
            // in progress the record display is left as it is.
            if (!dataHolder.isRecording()) {
                changeRecordStatus(false, -1);
            }
        }

        // 显示、隐藏检测框；画检测框的视图覆写它们
        default void showRTieDetectRect() {
        }

        default void hideDetectRect() {
        }

        // 展开（全屏）状态；可展开的视图覆写它
        default void setOnExpanding(boolean expanding) {
        }

        // 数据源更新后刷新名称
        default void updateDataSource() {
            // Takes the camera name, not the device name, from the data holder; with no presenter
            // nothing is updated.
            P presenter = getPlayerPresenter();
            if (presenter != null) {
                updateDeviceName(presenter.getPlayerDataHolder().getCameraName());
            }
        }

        // 提供添加流程的视图覆写它
        default void showAddFlow(String deviceSerial) {
        }

        /**
         * By default this only shows a toast of the given string.
         */
        default void showOperationFailed(@StringRes int stringId) {
            showToast(stringId);
        }

        /**
         * A failed stop shows talk as off, just as a successful stop does below, so with these
         * defaults either outcome turns the talk display off.
         */
        default void stopVoiceTalkFailed() {
            changeTalkStatus(false);
        }

        default void stopVoiceTalkSucceed() {
            changeTalkStatus(false);
        }

        // 可截图的播放视图（纹理视图），没有时为空
        default TextureView getPlayViewGLSurface() {
            // Returns null by default, so callers have to handle null; only views that override it
            // supply a texture view.
            return null;
        }

        /**
         * Shows the fixed capture-failure string as a toast.
         */
        default void onCaptureFail() {
            showToast(R.string.play_component_capture_fail);
        }

        /**
         * A successful capture replaces the item cover with the captured bitmap.
         */
        default void onCaptureSuccess(Bitmap bitmap) {
            updateCover(bitmap);
        }

        // 有回放入口的视图覆写它
        default void startPlayBack() {
        }
    }

    /**
     * Drives one player item: playback, talk, PTZ, recording, FEC and battery operations.
     */
    interface ItemPresenter {

        /**
         * Default view methods call methods on this result without a null check, so a presenter
         * linked to a view must return a holder.
         */
        PlayerItemDataHolder getPlayerDataHolder();

        IRealPlayerManager getRealPlayerManager();

        RealPlayerHelper getRealPlayerHelper();

        IFecMediaPlayer getFecMediaPlayer();

        // 录像 权限提示语
        String getRecordPermissionHint();

        int getPlayStreamType();

        boolean isValid();

        Bitmap getImage();

        void init();

        void release();

        void requestForSelect();

        void setVideoLevel(int videoLevel, boolean silent);

        void closeTalkMicrophone();

        void openTalkMicrophone();

        void setTalkSpeakerType(boolean headphone);

        void switchTalkMode(boolean duplex);

        void setAlarmStatus(boolean open);

        void setSoundStatus(boolean open, boolean remember);

        void setPtzCommand(int command, int speed, boolean value);

        void configMicroscope(int operationType, int centerX, int centerY);

        boolean prePlayCheck(String password, boolean play);

        void startPlay(String password, boolean activeByUser);

        /**
         * Starts playback with no password and marks it as not started by the user;
         * implementations provide the two-argument form.
         */
        default void startPlay() {
            startPlay(null, false);
        }

        void stopPlay(boolean isAuto);

        void stopPlay();

        void stopPlayAfterCaptureCover();

        void restartPlay();

        void updateData(boolean isLocal, boolean sync);

        void startDecrypt();

        void setScaleRegion(float scale, RectF oRect, RectF curRect);

        void capturePicture();

        void captureForCover();

        void startRecord();

        void stopRecord();

        void startTalk();

        void setTalkStatus(boolean out);

        void stopTalk();

        void startPtz();

        void stopPtz();

        void startRemoteQuiet();

        // 恢复进行中的操作状态（如报警倒计时）
        void resumeOperationStatus();

        void setDeviceRoiInfo(float x, float y, float width, float height);

        void openPlayFailureHelp(int helpType) throws JSONException;

        void switchOperateStatus(int operationType, boolean on);

        void setFecMode(int placeMode, int correctMode);

        void updateFecTextureViewSize(int index, int width, int height);

        void updateFecTextureView(int index, boolean create);

        void updateFecPosition(int index, MotionEvent event);

        void updateFecScale(int index, float absoluteScale, float relativeScale);

        void updatePlayLimitTask(boolean on);

        void updateTextureViewSize(int width, int height);

        void updateTextureView(boolean create);

        void updateAssistantTexture(int regionNum, boolean create);

        void updateAssistantTextureViewSize(int regionNum, int width, int height);

        void updateSurfaceViewSize(int width, int height);

        void updateSurfaceView(boolean create);

        void stopAllOperation();

        void startOperation(OperationType operationType);

        void updateBatteryOperation(OperationType operationType, boolean start);

        void stopOperation(OperationType operationType);

        void delayBatterySleep(OperationType operationType);

        /**
         * Declared separately from the view's getRecordState default; neither of the two calls the
         * other here.
         */
        boolean getRecordSate();

        void onRecordResult(boolean isSucceed);

        void switchVideoLevel(int videoLevel);

        void handleVideoQualityResult(boolean status, int videoLevel);

        void storeRecord(String srcPath);

        // 目标框结果
        void handleRTieResult();

        void handleVCaS();

        void onTalkResult(boolean isSucceed);

        boolean isTalkerOpened();

        void openTalker();

        void closeTalker();

        void setVolume(int volume);

        int getVolume();

        void changeScreenOrientation(int screenOrientation);

        void closeInfraredHint();

        void showInfraredHint();

        void setPlayerUserID(long playerUserID);

        void clearPlayerUserID();

        void setZoom(float zoom);

        void saveCachedConfigCmdResult(int result);

        void sendSRTargetFrameData(byte[] frameData);

        /**
         * Receives the vendor full-screen exit event, whose operation type is declared nullable,
         * so implementations get null for it when the event carries no operation.
         */
        void onExitVendorFullscreenEvent(OnExitVendorFullscreenEvent onExitFullscreenEvent);

        /**
         * Returns the view with a wildcard presenter type, so callers only know its presenter is
         * some ItemPresenter.
         */
        ItemView<? extends ItemPresenter> getPlayerItemViewHolder();

        PlayerConfig getPlayerOptions();

        void updateDataSource(IPlayDataInfo dataSource);

        int getCameraType();

        String getCameraName();

        String getDeviceSerial();

        int getCameraNo();

        PlayerItemPositionInfo getPosition();

        boolean isPlaying();

        String getCameraCaptureBitmapUrl();

        Bitmap getCameraCaptureBitmap();

        void ptzCommandStart(int command);

        void startPlayBack();

        void shareOperation();

        void startVoiceTalk();

        void stopVoiceTalk();

        void captureOperation();

        /**
         * Overload of the no-argument capturePicture that also takes a Call typed on Bitmap.
         */
        void capturePicture(Call<Bitmap> call);
    }
}
