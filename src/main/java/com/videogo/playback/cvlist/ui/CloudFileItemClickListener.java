/*
 * Click handler for one cloud video list item. A click first goes to the user action interceptor:
 * onClick builds a join point from the static part prepared when the class loads, packs it with
 * the listener and view into a closure, and hands that to the interceptor, whose closure calls
 * handleClick. In edit mode handleClick toggles the item in the selection map and refreshes the
 * title and the download and delete buttons. Otherwise it starts cloud playback at the file's
 * start time.
 */
package com.videogo.playback.cvlist.ui;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.oblatix.xrouter.XRouter;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.PlayBackNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudFileItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; chooses between toggling the selection and starting playback.
     */
    public boolean editMode;
    public PlaybackDeviceCameraInfo cameraInfo;
    /**
     * Used as a set keyed by file, with each file mapped to itself. It is the map the caller
     * passed in and is changed in place, so the caller sees every selection made here.
     */
    public ArrayMap<CloudFile, CloudFile> selectedCloudFiles;
    public CloudFile cloudFile;
    public CheckBox checkBox;
    public Activity activity;

    public TitleBar titleBar;
    public ImageView downloadButton;
    public ImageView deleteButton;

    public CloudFileItemClickListener(Activity activity, CheckBox checkBox,
                                      CloudFile cloudFile, boolean editMode,
                                      ArrayMap<CloudFile, CloudFile> selectedCloudFiles,
                                      PlaybackDeviceCameraInfo cameraInfo,
                                      TitleBar titleBar,
                                      ImageView downloadButton,
                                      ImageView deleteButton) {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
        this.cloudFile = cloudFile;
        this.editMode = editMode;
        this.selectedCloudFiles = selectedCloudFiles;
        this.cameraInfo = cameraInfo;

        this.titleBar = titleBar;
        this.deleteButton = deleteButton;
        this.downloadButton = downloadButton;
    }

    @Override
    public void onClick(View v) {
        // the click is routed through the user action interceptor, which then runs handleClick
        try {
            // Relies on clickStaticPart, which the static initializer sets before any instance
            // exists.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indices that CloudFileItemClickListener$AjcClosure1.run
            // reads.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new CloudFileItemClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes the throwable on unchanged, checked or not, instead of wrapping it.
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart clickStaticPart = null;

    /** 初始化切面 */
    static {
        initJoinPoint();
    }

    /**
     * Describes onClick(View) as a method execution, so the interceptor receives its signature
     * with each join point.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("CloudFileItemClickListener.java", CloudFileItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.cvlist.ui.CloudFileItemClickListener", "android.view.View", "view", "", "void"), 52);
    }

    /**
     * 点击事件处理
     */
    public static final void handleClick(final CloudFileItemClickListener cloudFileItemClickListener, View view, JoinPoint joinPoint) {
        if (cloudFileItemClickListener.editMode) {
            // Example: a file that is already selected is unticked and removed; a second click
            // ticks it and adds it back.
            if (cloudFileItemClickListener.selectedCloudFiles.containsKey(cloudFileItemClickListener.cloudFile)) {
                cloudFileItemClickListener.checkBox.setChecked(false);
                cloudFileItemClickListener.selectedCloudFiles.remove(cloudFileItemClickListener.cloudFile);
            } else {
                cloudFileItemClickListener.checkBox.setChecked(true);
                cloudFileItemClickListener.selectedCloudFiles.put(cloudFileItemClickListener.cloudFile, cloudFileItemClickListener.cloudFile);
            }
            // The count and the button state are recomputed from the map after every toggle. With
            // three files selected, the numbered title shows "3" and both buttons are enabled;
            // with zero, the plain title returns and both buttons are disabled.
            if (cloudFileItemClickListener.selectedCloudFiles.size() > 0) {
                cloudFileItemClickListener.titleBar.setTitle(cloudFileItemClickListener.activity.getString(R.string.edit_txt_num, String.valueOf(cloudFileItemClickListener.selectedCloudFiles.size())));
                cloudFileItemClickListener.deleteButton.setEnabled(true);
                cloudFileItemClickListener.downloadButton.setEnabled(true);
            } else {
                cloudFileItemClickListener.titleBar.setTitle(cloudFileItemClickListener.activity.getString(R.string.edit_txt));
                cloudFileItemClickListener.deleteButton.setEnabled(false);
                cloudFileItemClickListener.downloadButton.setEnabled(false);
            }
        } else {
            // Playback opens on this camera's serial and channel at the file's start time.
            XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService()
                    .startCloudPlayBack(cloudFileItemClickListener.activity, cloudFileItemClickListener.cameraInfo.getDeviceSerial(), cloudFileItemClickListener.cameraInfo.getChannelNo(), cloudFileItemClickListener.cloudFile.getStartTime(), false);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable leave without a throws clause; the return
     * type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
