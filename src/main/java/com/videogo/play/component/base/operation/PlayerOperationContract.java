/*
 * Defines both halves of a player page. The operation view holds the item views and the page's
 * dialogs, toasts and lifecycle callbacks. The operation presenter holds one item presenter per
 * played camera and turns the user's actions into play, PTZ, talk, record and other operations.
 * Each side holds the other: the view stores the presenter through setOperationPresenter. The
 * presenter addresses items by an integer index, and getItemPresenter and getItemIndex convert
 * between an index and its presenter.
 */
package com.videogo.play.component.base.operation;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.videogo.play.component.base.item.OperationInfo;
import com.videogo.play.component.base.item.OperationType;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.play.component.base.item.PlayerItemContract;
import com.videogo.realplay.IRealPlayerManager;

import java.util.List;

/**
 * The page side of a player screen: the operation view, which holds the item views and the
 * operation bar, and the operation presenter, which holds one item presenter per played camera.
 */
public interface PlayerOperationContract {

    /**
     * IV and OP are bounded by wildcards, so a page can declare its own item view and presenter
     * subtypes and get them back from these getters without casts.
     */
    interface OperationView<IV extends PlayerItemContract.ItemView<? extends PlayerItemContract.ItemPresenter>,
            OP extends OperationPresenter<? extends PlayerItemContract.ItemPresenter>> {

        FragmentActivity getActivity();

        /**
         * Returns the presenter last passed to setOperationPresenter; the two methods form the
         * view's link to its presenter.
         */
        OP getOperationPresenter();

        void setOperationPresenter(OP operationPresenter);

        /**
         * Looks an item view up by its data index, the same kind of index the presenter uses for
         * its item presenters.
         */
        IV getPlayerItemView(int dataIndex);

        List<IV> getPlayerItemViewList();

        void updatePlayStatus(PlayStatus playStatus);

        void updateOperationStatus(List<OperationInfo> operationInfoList);

        void updateOperationStatus(OperationInfo operationInfo);

        /**
         * isOnTalk is passed alongside isOpen so the sound state can be shown differently while a
         * talk is running.
         */
        void updateSoundStatus(boolean isOpen, boolean isOnTalk);

        void updateFlow(long speed, long flowCount);

        void updatePtzEndView(int direction);

        void showCaptureContentView(boolean isCapture, Bitmap capture);

        void showStorageFormatDialog(boolean isHardDisk);

        /**
         * The password the user enters is meant for the presenter's decryptToPlay, which takes
         * only the password.
         */
        void showDecryptDialog(String deviceSerial, int channelNo, String encryptPassword);

        void showTalkOnSoundLocalizationDialog();

        void changeLayoutRatio(boolean fill, int width, int height);

        void changeLayoutFecMode(int correctMode);

        void changeScreen(int orientation);

        void resetAutoChangeOrientation(int width, int height);

        /**
         * Takes the same arguments as OperationPresenter.swapPosition, so the views can be
         * reordered in step with the presenters.
         */
        void swapItemView(int origin, int to, int pageSize);

        /**
         * pageStart through pageScreenChanged pass the page's lifecycle and orientation changes on
         * to the view.
         */
        void pageStart();

        void pageRestart();

        void pageStop();

        void pageDestroy();

        void pageScreenChanged(int orientation);

        /**
         * Returns whether the view consumed the back press.
         */
        boolean backPress();

        void quitPlay(boolean force);

        void showWaitingDialog(String text);

        void showWaitingDialog(@StringRes int text);

        void dismissWaitingDialog();

        void showToast(@StringRes int stringId);

        void showToast(String msg);

        void showDialog(Dialog dialog);
    }

    /**
     * IP is the page's item presenter type, returned by getCurrentPresenter, getItemPresenter and
     * getAllPresenters.
     */
    interface OperationPresenter<IP extends PlayerItemContract.ItemPresenter> {

        boolean isValid();

        void init();

        void release();

        //  开始/结束播放
        void addPlayItem(int position, boolean select, boolean activeByUser);

        void updatePlayItem(List<Integer> positionList, int selectPosition);

        void removePlayItem(int index);

        void removeAllPlayItem();

        void stopAllPlayItem();

        /**
         * ignorePause and activeByUser go with this call; stopAllPlayByLifeCycle and
         * startAllPlayByLifeCycle are the variants for lifecycle events.
         */
        void startAllPlayItem(boolean ignorePause, boolean activeByUser);

        void stopAllPlayByLifeCycle();

        void startAllPlayByLifeCycle();

        void pageIndexChanged();

        void playViewCountChanged();

        void quitPlay();

        void updatePlayerData(boolean isLocal, boolean sync);

        /**
         * With no arguments, updatePlayerData is the local, non-sync update: isLocal is true and
         * sync is false.
         */
        default void updatePlayerData() {
            updatePlayerData(true, false);
        }

        //  切换播放的控制方法
        void changeScreen(int screenOrientation);

        void changeFecMode(int placeMode, int correctMode);

        void initFecMode();

        void setSelectPlayItem(int index);

        IP getCurrentPresenter();

        IP getItemPresenter(int index);

        /**
         * The inverse of getItemPresenter: it takes an item presenter and returns that presenter's
         * index.
         */
        int getItemIndex(PlayerItemContract.ItemPresenter itemPresenter);

        List<IP> getAllPresenters();

        List<Integer> getAllItemIndex();

        List<IRealPlayerManager> getRealPlayerManagers();

        /**
         * Takes pageSize as OperationView.swapItemView does;
         * PlayerOperationDataHolder.swapPosition takes only origin and to.
         */
        void swapPosition(int origin, int to, int pageSize);

        void updatePlayViewRatio();

        //  声音
        void performSound();

        boolean canOperate();

        //  操作区域
        void performCapture();

        void startPtzDrag(int command);

        void stopPtzDrag();

        /**
         * startPtzZoom passes a zoom scale to the PTZ path, while scale passes a scale with the
         * original and current rectangles for a view zoom.
         */
        void startPtzZoom(float scale);

        void stopPtzZoom();

        void performPtz();

        void performPtzCruise();

        void performRecord();

        void performPlay();

        void performTalk();

        void performAlarm();

        void performLight();

        void performPrivacy();

        void performMicroscope();

        void performPassenger();

        void setVideoLevel(int videoLevel);

        void scale(float scale, RectF oRect, RectF curRect);

        void startTalk();

        void stopTalk();

        /**
         * duplex true chooses full-duplex talk and false half duplex, the same flag
         * PlayComponentRepository.configDeviceTalkMode sends to the cloud.
         */
        void setTalkMode(boolean duplex);

        void setTalkTransportMode(boolean out);

        void closeSoundLocalizationForTalk();

        void microscopeOperation(boolean recover, int coordinateX, int coordinateY);

        void decryptToPlay(String password);

        void startStorageFormat();

        /**
         * startOperation and stopOperation act on one OperationType; stopAllOperation covers all
         * of them at once.
         */
        void startOperation(OperationType operationType);

        void stopOperation(OperationType operationType);

        void stopAllOperation();

        void openImageManagePage();
    }
}
