/*
 * Handles taps on one cloud video list item. Each click is wrapped in an around closure and handed
 * to the user-action interceptor, and running that closure calls onClickBody. In edit mode a tap
 * toggles the file in a selection map shared with the other items, then updates the title count
 * and enables or disables the two image views. Otherwise it asks the registered callback to start
 * playback at the file's start time. The static join point part is built in the static
 * initializer.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.videogo.back.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudFileItemClickListener implements View.OnClickListener {
    public CheckBox checkBox;
    public CloudFile cloudFile;
    public boolean isEditMode;
    /**
     * The file is both key and value, so the map records only membership; its size drives the
     * title count.
     */
    public ArrayMap<CloudFile, CloudFile> selectedCloudFiles;
    public ImageView firstImage;
    public ImageView secondImage;
    public TitleBar titleBar;

    public Activity activity;


    @Override
    public void onClick(View view) {
        try {
            // The closure captures this, the view and a join point built from staticPart; the body
            // runs only through this closure, not by a direct call.
            YsUserActionInterceptor.aspectOf().hookOnClick(new CloudFileItemClickListener$AjcClosure1(new Object[]{CloudFileItemClickListener.this, view, Factory.makeJP(staticPart,this,this,view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the interceptor propagate unchanged instead of being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * While this is null, taps outside edit mode do nothing.
     */
    public CloudFileItemListenerCallback callback = null;

    /**
     * The callback is not set here, so setListener must be called before non-edit taps can start
     * playback.
     */
    public CloudFileItemClickListener(Activity activity, CheckBox checkBox,
                                      CloudFile cloudFile, boolean isEditMode, ArrayMap<CloudFile, CloudFile> selectedCloudFiles,
                                      IPlayDataInfo playDataInfo, TitleBar mTitleBar, ImageView firstImage, ImageView secondImage) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.cloudFile = cloudFile;
        this.isEditMode = isEditMode;
        this.selectedCloudFiles = selectedCloudFiles;
        this.titleBar = mTitleBar;
        this.firstImage = firstImage;
        this.secondImage = secondImage;


    }




    public static final void onClickBody(CloudFileItemClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.isEditMode) {
            // A second tap on a selected file unchecks it and removes it.
            if (listener.selectedCloudFiles.containsKey(listener.cloudFile)) {
                listener.checkBox.setChecked(false);
                listener.selectedCloudFiles.remove(listener.cloudFile);
            } else {
                listener.checkBox.setChecked(true);
                listener.selectedCloudFiles.put(listener.cloudFile, listener.cloudFile);
            }
            // For example, with two selected files the title is edit_txt_num filled with "2";
            // removing the last one restores edit_txt and disables both images.
            if (listener.selectedCloudFiles.size() > 0) {
                listener.titleBar.setTitle((CharSequence) listener.activity.getString(R.string.edit_txt_num, new Object[]{String.valueOf(listener.selectedCloudFiles.size())}));
                listener.secondImage.setEnabled(true);
                listener.firstImage.setEnabled(true);
            } else {
                listener.titleBar.setTitle(listener.activity.getString(R.string.edit_txt));
                listener.secondImage.setEnabled(false);
                listener.firstImage.setEnabled(false);
            }
        } else if (listener.callback != null) {
            listener.callback.onStartPlayback(listener.cloudFile.getStartTime());
        }
    }
    public void setListener(CloudFileItemListenerCallback callback) {
        this.callback = callback;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface CloudFileItemListenerCallback {
        void onStartPlayback(long startTime);
    }
    public static JoinPoint.StaticPart staticPart = null;

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudFileItemClickListener.java", CloudFileItemClickListener.class);
        // Builds the execution signature of public onClick(View), which the interceptor sees
        // through the join point.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudFileItemClickListener", "android.view.View", "view", "", "void"), 50);
    }

    static {
        // This runs at class load, so staticPart is set before any onClick builds its join point.
        ajc$preClinit();
    }
}
