/*
 * Shows locally stored pictures and recordings grouped by folder, reading rows from the image
 * content provider and checking them against the files on disk. onCreate runs through an
 * interceptor into onCreateBody, which builds the views, adapter and download listener and then
 * asks for storage permission. A grant calls initData, which starts LoadImagesTask unless storage
 * is unmounted. The loader drops rows whose files are gone and removes empty folders. While a
 * global flag is unset it also re-inserts rows for thumbnails found on disk and then reloads.
 * Download callbacks reach the rows through handler messages, media broadcasts arrive through
 * setUnmounted, and a tap writes the whole list to a file for ImageDetailActivity.
 */
package com.videogo.playback.ui.local;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.local.DatabaseUtil;
import com.videogo.local.download.DownloadHelper;
import com.videogo.local.download.MyDownloadListener;
import com.videogo.local.download.TaskBean;
import com.videogo.local.filesmgt.Image;
import com.videogo.local.filesmgt.ImageProvider;
import com.videogo.main.RootActivity;
import com.videogo.playback.R;
import com.videogo.playback.ui.local.preview.ImageDetailActivity;
import com.videogo.privacy.PrivacyResolver;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.FilePathUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MemoryUtil;
import com.videogo.util.PermissionUtils;
import com.videogo.widget.EZRoundProgressBar;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/local/ImagesManagerActivity", extras = 5)
public class ImagesManagerActivity extends RootActivity {

    /**
     * Static part for the onCreate join point. ajc$preClinit fills it from the static initializer,
     * before any instance exists.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public TitleBar titleBar;

    //图片加载
    public RequestBuilder<Drawable> mRequestBuilder;

    /**
     * Root directory that holds one subdirectory per folder. It is set in setupAdapterAndDownloads
     * and joined with each folder name in loadImageItemList.
     */
    public String rootPath = "";
    /**
     * 无图片显示
     **/
    public View noImagesView = null;
    public ListView listView = null;
    public TextView memoryText;
    public ListViewAdapter adapter = null;

    public LocalInfo localInfo = null;

    public View waitView;
    public LoadingTextView loadingText;

    public DownloadHelper downloadHelper;
    /**
     * True when external storage is treated as unavailable. initData and setUnmounted write it,
     * and it is checked before a pending reload starts.
     */
    public boolean unmounted;
    /**
     * Registered in registerMediaReceiver and unregistered in onDestroy. It is created with the
     * activity, so both calls see the same instance.
     */
    public BroadcastReceiver mediaReceiver = new ImagesManagerActivity$1(this);

    /**
     * Projection for image rows. loadImageItemList reads the columns by index (0 id, 1 type, 2
     * file path, 3 thumb path, 4 download flag), so this order must not change.
     */
    public static final String[] queryColumns = new String[]{
            "_id",
            "type",
            "filePath",
            "thumbPath",
            "downloadComplete"
    };

    /**
     * One folder group in the list: its name and the images found for it. clear empties the list
     * and drops both references.
     */
    public static class Item {

        public Item(String name, List<Image> list) {
            mName = name;
            mImageList = list;
        }

        public void clear() {
            if (mImageList != null) {
                mImageList.clear();
                mImageList = null;
            }
            mName = null;
        }

        public String mName;//文件夹名

        public List<Image> mImageList;//图片
    }

    /**
     * One listener shared by every thumbnail the adapter shows.
     */
    public View.OnClickListener imageClickListener = new ImagesManagerActivity$2(this);

    /**
     * Applies download events to the list row that shows the task. Each case walks the visible
     * positions, takes the view whose id equals the position, and inside it looks for the view
     * tagged with the task's file path. Rows that are not visible are skipped.
     */
    public Handler handler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still be queued while the activity is closing, and its views must not
            // be touched then.
            if (isFinishing()) {
                return;
            }
            TaskBean taskBean;
            View downView;
            int position = 0;
            int lastPosition = 0;
            switch (msg.what) {
                // 1003 comes from the finished callback. It hides the download overlay, shows the
                // watermark and refreshes the free-space line.
                case 1003:
                    taskBean = (TaskBean) msg.obj;
                    position = listView.getFirstVisiblePosition();
                    lastPosition = listView.getLastVisiblePosition();
                    for (; position <= lastPosition; position++) {
                        View view = listView.findViewById(position);
                        if (null != view) {
                            downView = view.findViewWithTag(taskBean.getFilePath());
                            if (null != downView) {
                                downView.findViewById(R.id.llyDownload1).setVisibility(View.GONE);
                                downView.findViewById(R.id.video_file_watermark1).setVisibility(View.VISIBLE);
                                break;
                            }
                        }

                    }

                    refreshMemorySize();


                    break;
                case 1005:
                    LogUtil.debugLog("ImagesManagerActivity", "STATE_DOWNLOAD_COVER_FINISHED....");
                    taskBean = (TaskBean) msg.obj;
                    position = listView.getFirstVisiblePosition();
                    lastPosition = listView.getLastVisiblePosition();
                    for (; position <= lastPosition; position++) {
                        View view = listView.findViewById(position);
                        if (null != view) {
                            downView = view.findViewWithTag(taskBean.getFilePath());
                            if (null != downView) {
                                ImageView imageView = (ImageView) downView.findViewById(R.id.imageview1);
                                mRequestBuilder.load("file://" + taskBean.getThumbnailPath()).into(imageView);
                                break;
                            }
                        }
                    }
                    break;
                // 1001 comes from started. It shows the round progress bar with the downloading
                // text in white. Unlike the other cases there is no break, so every visible row
                // carrying the tag is updated.
                case 1001:
                    taskBean = (TaskBean) msg.obj;
                    position = listView.getFirstVisiblePosition();
                    lastPosition = listView.getLastVisiblePosition();
                    for (; position <= lastPosition; position++) {
                        View view = listView.findViewById(position);
                        if (null != view) {
                            downView = view.findViewWithTag(taskBean.getFilePath());
                            if (null != downView) {
                                EZRoundProgressBar ezRoundProgressBar =
                                        (EZRoundProgressBar) downView.findViewById(R.id.pbRound1);
                                TextView textView = (TextView) downView.findViewById(R.id.tvDownloadInfo1);
                                ezRoundProgressBar.setVisibility(View.VISIBLE);
                                textView.setText(R.string.dowloading);
                                ezRoundProgressBar.setCricleColor(getResources().getColor(R.color.white));
                                ezRoundProgressBar.invalidate();
                                textView.setTextColor(getResources().getColor(R.color.white));

                            }
                        }
                    }

                    break;
                // 1002 comes from onProgressChanged. The bar shows completed bytes over the cloud
                // file size as a whole percent, on the first matching row only.
                case 1002:
                    taskBean = (TaskBean) msg.obj;
                    position = listView.getFirstVisiblePosition();
                    lastPosition = listView.getLastVisiblePosition();
                    int progress = 0;
                    for (; position <= lastPosition; position++) {
                        View view = listView.findViewById(position);
                        if (null != view) {
                            downView = view.findViewWithTag(taskBean.getFilePath());
                            if (null != downView) {
                                EZRoundProgressBar ezRoundProgressBar =
                                        (EZRoundProgressBar) downView.findViewById(R.id.pbRound1);
                                float temp = 0;
                                // Without this guard, a zero size with some bytes done would give
                                // Infinity, which casts to Integer.MAX_VALUE and would be capped
                                // to 100.
                                if (0 == taskBean.getCloudFile().getFileSize()) {
                                    temp = 0;
                                } else {
                                    temp = 1.0f * taskBean.getCompleteSize() / taskBean.getCloudFile().getFileSize();
                                }
                                // Example: 512 of 2048 bytes gives 0.25 and a progress of 25. A
                                // completed size larger than the file size is capped at 100.
                                progress = (int) (100 * temp);
                                progress = progress > 100 ? 100 : progress;
                                ezRoundProgressBar.setProgress(progress);

                                break;
                            }
                        }
                    }

                    refreshMemorySize();


                    break;

                // 1004 comes from error, with the code in arg1. It shows the retry icon and the
                // failed text, hides the bar, and then picks a toast from the code.
                case 1004:

                    taskBean = (TaskBean) msg.obj;
                    int errorCode = msg.arg1;
                    position = listView.getFirstVisiblePosition();
                    lastPosition = listView.getLastVisiblePosition();
                    for (; position <= lastPosition; position++) {
                        View view = listView.findViewById(position);
                        if (null != view) {
                            downView = view.findViewWithTag(taskBean.getFilePath());
                            if (null != downView) {
                                downView.findViewById(R.id.imgRetry1).setVisibility(View.VISIBLE);
                                TextView textView = (TextView) downView.findViewById(R.id.tvDownloadInfo1);
                                EZRoundProgressBar ezRoundProgressBar =
                                        (EZRoundProgressBar) downView.findViewById(R.id.pbRound1);
                                ezRoundProgressBar.setVisibility(View.GONE);
                                ezRoundProgressBar.setCricleColor(getResources().getColor(R.color.white));
                                ezRoundProgressBar.invalidate();
                                textView.setText(R.string.dowload_failed);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                break;
                            }
                        }
                    }

                    // The code chooses one of four toasts: 10002 gives the space message, 10004
                    // and the listed 380xxx codes give the network message, 10003 gives the
                    // file-not-exist message, and any other code gives the generic one.
                    if (errorCode == 10002) {
                        showToast(R.string.download_failed_space);
                    } else if (errorCode == 10004
                            || errorCode == 380355
                            || errorCode == 380356
                            || errorCode == 380357
                            || errorCode == 380203
                            || errorCode == 380204) {
                        showToast(R.string.download_failed_net);
                    } else if (errorCode == 10003) {
                        showToast(R.string.download_failed_file_not_exist);
                    } else {
                        showToast(R.string.download_failed_file_other);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Looks up the views. It must run after setContentView, because later methods read these
     * fields.
     */
    public final void initView() {


        listView = (ListView) findViewById(R.id.listView);
        noImagesView = findViewById(R.id.no_Images_imageView);
        memoryText = (TextView) findViewById(R.id.tvMemory);
        waitView = findViewById(R.id.waitLly);
        loadingText = (LoadingTextView) findViewById(R.id.loadingTextView);
        loadingText.setText(R.string.loading_text_default);
        // Returning true consumes every touch on the wait view, so the touch is not passed on
        // while that view is shown.
        waitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Adds a back button whose listener routes through the click interceptor to onBackPressed.
     */
    public final void initTitleBar() {

        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.addBackButton(new ImagesManagerActivity$4(this));
        titleBar.setTitle(R.string.images_manager_title);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debugLog("ImagesManagerActivity", "onActivityResult...." + requestCode);
        if (requestCode == 1000 && null != data && null != adapter && null != adapter.getList()) {
            List<String> dataList = (List<String>) data.getSerializableExtra("deletData");
            if (null != dataList && !dataList.isEmpty()) {
                for (String bigImagePath : dataList) {
                    if (TextUtils.isEmpty(bigImagePath)) {
                        continue;
                    }
                    List<Item> items = adapter.getList();
                    boolean find = false;
                    // For each path, groups are scanned in order. Any visited group that is empty
                    // is removed and i is decremented, so the group shifted into index i is not
                    // skipped. The scan stops at the first match.
                    for (int i = 0; i < items.size(); i++) {
                        List<Image> images = items.get(i).mImageList;
                        // The removal inside this for-each loop is followed at once by break, so
                        // the iterator is never advanced after the list changes.
                        for (Image image : images) {
                            if (bigImagePath.equalsIgnoreCase(image.getBigImagePath())) {
                                images.remove(image);
                                find = true;
                                break;
                            }
                        }
                        if (images.size() == 0) {
                            items.remove(i);
                            i--;
                        }
                        if (find) {
                            break;
                        }
                    }
                }

                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                    if (adapter.getCount() == 0) {
                        LogUtil.infoLog("ImagesManagerActivity", "showNoImagesView");
                        showEmptyView();
                    } else {
                        showListView();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Writes the free space reported by MemoryUtil into the bottom text. It is called when loading
     * starts and after each finished or progressed download.
     */
    public void refreshMemorySize() {
        memoryText.setText(getString(R.string.image_manage_botton, MemoryUtil.getUnusedMemory()));
    }

    // builds the join point used by the woven onCreate
    public static void ajc$preClinit() {
        Factory factory = new Factory("ImagesManagerActivity.java", ImagesManagerActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.videogo.playback.ui.local.ImagesManagerActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 257);
    }

    /**
     * Entry point used by the media receiver. setUnmounted ignores a value equal to the current
     * state.
     */
    public static void onMediaStateChanged(ImagesManagerActivity activity, boolean unmounted) {
        activity.setUnmounted(unmounted);
    }

    /**
     * Called by the permission callback once storage permission is granted.
     */
    public static void startInitData(ImagesManagerActivity activity) {
        activity.initData();
    }

    /**
     * Wraps the real work in a join point and a closure and hands them to
     * YsDeviceInfoInterceptor.hookOnActivityCreate, which runs onCreateBody through the closure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The element order must match the casts in ImagesManagerActivity$AjcClosure1.run:
            // activity, bundle, join point.
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new ImagesManagerActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // body of onCreate, run through the device info interceptor
    public static final void onCreateBody(ImagesManagerActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The page key is set before the parent's onCreate runs. The layout must be set before
        // initView looks up views, and setupAdapterAndDownloads needs the listView that initView
        // finds.
        activity.super$setPageKey(30014);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.images_manager_page);
        activity.initView();
        activity.initTitleBar();

        activity.setupAdapterAndDownloads();


        // Data loading waits on this request: ImagesManagerActivity$3 calls initData on a grant
        // and finishes the activity on a cancel.
        PermissionUtils.INSTANCE.requestExternalStoragePermission(activity,
                activity.getString(R.string.play_album_external_storeage), new ImagesManagerActivity$3(activity), true);
    }

    /**
     * Prepares Glide loading with a placeholder, the storage root, the adapter and the media
     * receiver, then attaches a listener to the shared DownloadHelper. Download callbacks become
     * handler messages 1001 to 1005, so row updates happen in handleMessage. The resumed, paused,
     * ready and canceled callbacks are ignored.
     */
    public final void setupAdapterAndDownloads() {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.images_cache_bg);
        mRequestBuilder = Glide.with(this).asDrawable().apply(requestOptions);
        localInfo = LocalInfo.getInstance();
        rootPath = FilePathUtils.getFilePath(LocalInfo.getInstance().getContext());

        localInfo.setCloudDownFinishTip(false);
        downloadHelper = DownloadHelper.getInstance();
        adapter = new ListViewAdapter(this);
        adapter.setOnImageClickListener(imageClickListener);
        listView.setAdapter(adapter);
        registerMediaReceiver();
        downloadHelper.setListener(new MyDownloadListener() {

            @Override
            public void started(TaskBean task) {
                // A new Message is built for each event. obj carries the task so the handler can
                // find its row by file path.
                Message message = new Message();
                message.what = 1001;
                message.obj = task;
                handler.sendMessage(message);
            }


            @Override
            public void onProgressChanged(TaskBean task, long processed_bytes, long total_bytes) {
                Message message = new Message();
                message.what = 1002;
                message.obj = task;
                handler.sendMessage(message);
            }


            @Override
            public void error(TaskBean task, int errorCode) {
                Message message = new Message();
                message.what = 1004;
                message.arg1 = errorCode;
                message.obj = task;
                handler.sendMessage(message);
            }



            @Override
            public void finished(TaskBean task) {
                Message message = new Message();
                message.what = 1003;
                message.obj = task;
                handler.sendMessage(message);
            }


            @Override
            public void onCoverDownloadFinished(TaskBean task) {
                Message message = new Message();
                message.what = 1005;
                message.obj = task;
                handler.sendMessage(message);
            }


            @Override
            public void resumed(TaskBean task) {

            }

            @Override
            public void paused(TaskBean task) {

            }

            @Override
            public void ready(TaskBean task) {

            }

            @Override
            public void canceled(TaskBean task) {

            }
        });

        adapter.setOnDownloadItemClickListener(new ListViewAdapter.OnDownloadItemClickListener() {
            @Override
            public void onClick(final TaskBean task, final Image image, final Item item) {
                AlertDialog dialog = new AlertDialog.Builder(ImagesManagerActivity.this).setTitle(R.string.delete).setMessage(R.string.clound_file_download_tip).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        task.setState(4);
                        downloadHelper.removeTask(task);
                        DatabaseUtil.deleteImage(ImagesManagerActivity.this, task.getFilePath());
                        item.mImageList.remove(image);
                        File file = new File(task.getFilePath());
                        // A failed delete of the main file is only logged, and the result of the
                        // thumbnail delete is ignored.
                        if (file.exists() && !file.delete()) {
                            LogUtil.errorLog("ImagesManagerActivity", "file.delete fail");
                        }
                        file = new File(task.getThumbnailPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        adapter.notifyDataSetChanged();

                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                }).create();
                // getWindow can return null, and only in that case is centring skipped.
                Window window = dialog.getWindow();
                if (null != window) {
                    window.setGravity(Gravity.CENTER);
                }
                dialog.show();
            }

            @Override
            public void onRetry(final TaskBean task) {
                int position = listView.getFirstVisiblePosition();
                int lastPosition = listView.getLastVisiblePosition();
                for (; position <= lastPosition; position++) {
                    View view = listView.findViewById(position);
                    if (null != view) {
                        View downView = view.findViewWithTag(task.getFilePath());
                        if (null != downView) {
                            downView.findViewById(R.id.imgRetry1).setVisibility(View.GONE);
                            EZRoundProgressBar ezRoundProgressBar =
                                    (EZRoundProgressBar) downView.findViewById(R.id.pbRound1);
                            TextView textView = (TextView) downView.findViewById(R.id.tvDownloadInfo1);
                            ezRoundProgressBar.setVisibility(View.VISIBLE);
                            ezRoundProgressBar.setProgress(0);
                            ezRoundProgressBar.setCricleColor(getResources().getColor(R.color.upgrade_gray));
                            ezRoundProgressBar.invalidate();
                            textView.setText(R.string.wait_to_download);
                            textView.setTextColor(getResources().getColor(R.color.upgrade_gray));
                        }
                    }
                }

                downloadHelper.reDownLoad(task);
            }
        });


        // Keeps the screen on while the list is shown if downloads are already queued when the
        // screen opens.
        if (downloadHelper.getDownloadCountInQueue() > 0) {
            listView.setKeepScreenOn(true);
        }
    }

    /**
     * Decides whether storage counts as mounted, then either shows the empty state with a toast or
     * starts LoadImagesTask. On API 30 (R) and later storage is treated as mounted. Earlier
     * versions compare Environment.getExternalStorageState with MEDIA_MOUNTED.
     */
    public final void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            unmounted = false;
        } else {
            unmounted = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }
        LogUtil.infoLog("ImagesManagerActivity", "onStart mUnmounted:" + unmounted);
        refreshMemorySize();
        if (unmounted) {
            showToast(R.string.images_manager_no_SDCard);
            showEmptyView();
        } else {
            new LoadImagesTask().execute();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mediaReceiver);
        this.loadCancelled = true;
        downloadHelper.setListener(null);
        handler.removeMessages(1001);
        handler.removeMessages(1002);
        handler.removeMessages(1003);
        handler.removeMessages(1004);
        adapter = null;
        listView.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Set on the main thread and polled by the loader's worker thread between folders and rows, so
     * volatile makes the write visible there. onPreExecute resets it for each new task.
     */
    public volatile boolean loadCancelled = false;

    // main thread only: a load is running, and a reload waits for it to end
    private boolean loadRunning;
    private boolean reloadPending;

    /**
     * Loads folder groups off the main thread. onPreExecute shows the wait view and marks a load
     * as running, and workerRun builds the list. onPostExecute either starts a fresh load, if
     * storage was remounted in the meantime, or puts the result into the adapter.
     */
    public class LoadImagesTask extends HikAsyncTask<Void, Void, List<Item>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadCancelled = false;
            loadRunning = true;
            waitView.setVisibility(View.VISIBLE);
        }


        @Override
        public List<Item> doInBackground(Void... params) {

            return workerRun();
        }

        public List<Item> allItems;

        @Override
        public void onPostExecute(List<Item> allItems) {
            super.onPostExecute(allItems);
            this.allItems = allItems;
            loadRunning = false;
            // A remount during this load set reloadPending, so this result is discarded and a new
            // task runs while the wait view stays shown. If storage is unmounted again or the
            // activity is gone, the result goes through the normal path below.
            if (reloadPending) {
                reloadPending = false;
                if (!unmounted && adapter != null) {
                    new LoadImagesTask().execute();
                    return;
                }
            }

            waitView.setVisibility(View.GONE);

            if (adapter != null) {
                // The adapter's list is replaced, not merged.
                adapter.clear();
                adapter.setList(allItems);
                if (adapter.getCount() == 0) {
                    LogUtil.infoLog("ImagesManagerActivity", "showNoImagesView");
                    showEmptyView();
                } else {
                    showListView();
                    adapter.notifyDataSetChanged();
                }
            }
        }


        /**
         * Reads the folders, then each folder's images. While GlobalVariable.SQLITE_UPDATE_LOADED
         * is false, syncLocalFile inserts rows for thumbnails on disk that the list lacks. The
         * flag is then set and the list is rebuilt from the database so the new rows appear. A
         * cancel check after each stage returns the partial list at once.
         */
        private List<Item> workerRun() {
            List<Item> dateList = new ArrayList<>();
            try {
                loadFolderList(dateList);
                if (loadCancelled) {
                    return dateList;
                }
                loadImageItemList(dateList);

                if (loadCancelled) {
                    return dateList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!GlobalVariable.SQLITE_UPDATE_LOADED.get()) {
                LogUtil.debugLog("ImagesManagerActivity", "need syncLocalFile");
                syncLocalFile(dateList);
                GlobalVariable.SQLITE_UPDATE_LOADED.set(true);
                if (loadCancelled) {
                    return dateList;
                }
                // Cleared because the second pass re-reads everything, including the rows the
                // first pass already added.
                dateList.clear();
                try {
                    loadFolderList(dateList);
                    if (loadCancelled) {
                        return dateList;
                    }
                    loadImageItemList(dateList);

                    if (loadCancelled) {
                        return dateList;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.debugLog("ImagesManagerActivity", "syncLocalFile ed");
            }
            LogUtil.infoLog("ImagesManagerActivity", "workerRun done");
            return dateList;
        }
    }

    /**
     * Adds one empty Item for each non-empty folder name from the folder URI, in descending name
     * order. A null cursor leaves dateList unchanged. The finally block closes the cursor even on
     * a cancel return.
     */
    private void loadFolderList(List<Item> dateList) {
        Cursor folderCursor = null;
        try {
            folderCursor = PrivacyResolver.query(LocalInfo.getInstance().getContext().getContentResolver(), Image.ImageColumns.FOLDER_URI,
                    new String[]{"folderName"}, null, null, "folderName DESC");
            if (folderCursor == null) {
                LogUtil.debugLog("ImagesManagerActivity", "loadFolderList folderCursor is null");
                return;
            }
            if (folderCursor.moveToFirst()) {
                while (!folderCursor.isAfterLast()) {
                    if (loadCancelled) {
                        return;
                    }
                    List<Image> imageList = new ArrayList<>();
                    String folderName = folderCursor.getString(0);
                    LogUtil.infoLog("ImagesManagerActivity", "loadFolderList folderName:" + folderName);
                    if (!TextUtils.isEmpty(folderName)) {
                        dateList.add(new Item(folderName, imageList));
                    }
                    folderCursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (folderCursor != null) {
                folderCursor.close();
            }
        }
    }

    /**
     * Fills each folder's image list from its rows, newest first, and cleans up along the way. A
     * row is kept when its file exists and either downloadComplete is nonzero or the file is not
     * empty. Otherwise its files are deleted and its id is collected for one batch delete. A
     * folder with no kept rows, or whose directory is missing, is removed from dateList.
     */
    private void loadImageItemList(List<Item> dateList) {

        int size;
        size = dateList.size();
        LogUtil.infoLog("ImagesManagerActivity", "loadImageItemList dateList.size:" + size);
        if (size != 0) {
            final ContentResolver contentResolver = getContentResolver();
            Cursor c = null;
            for (int position = 0; position < size; ++position) {
                if (loadCancelled) {
                    return;
                }
                Item item = dateList.get(position);
                // Each folder directory sits directly under rootPath and is named after the
                // folder.
                String path = rootPath + "/" + item.mName;
                File fp = new File(path);
                if (fp.exists()) {
                    StringBuffer deleteBuffer = new StringBuffer();
                    String date = formatDate(item.mName);
                    int originPhotoCount = 0;
                    try {
                        String select = "folderName=?";
                        c = PrivacyResolver.query(contentResolver, Image.ImageColumns.CONTENT_URI, queryColumns, select, new String[]{item.mName}, "createdTime DESC");
                        if (null != c && c.moveToFirst()) {
                            while (!c.isAfterLast()) {
                                if (loadCancelled) {
                                    return;
                                }
                                String bigImagePath = c.getString(2);
                                String thumbNailPath = c.getString(3);
                                File tempBigImage = new File(bigImagePath);
                                File tempThumbnailImage = new File(thumbNailPath);
                                int downloadcompleted = c.getInt(4);

                                // Example: downloadComplete 0 with a 0-byte file is dropped, while
                                // downloadComplete 1 with a 0-byte file is kept, since only the 0
                                // case checks the length.
                                if (tempBigImage.exists() && ((0 == downloadcompleted && tempBigImage.length() > 0) || 0 != downloadcompleted)) {

                                    // strip a leftover ".mp4" extension from the stored path
                                    if (!TextUtils.isEmpty(bigImagePath) && bigImagePath.endsWith(".mp4")) {
                                        // Example: '/root/abc.mp4' is renamed to '/root/abc' and
                                        // the row with that id gets the new path. If the rename
                                        // fails, the old path is kept.
                                        String newPath = bigImagePath.substring(0, bigImagePath.lastIndexOf("."));
                                        if (tempBigImage.renameTo(new File(newPath))) {
                                            DatabaseUtil.updateVideoPath(this, newPath, c.getInt(0));
                                            bigImagePath = newPath;
                                        }
                                    }

                                    int type = c.getInt(1);
                                    Image mImage = new Image();
                                    mImage.setBigImagePath(bigImagePath);
                                    mImage.setName(tempBigImage.getName());
                                    mImage.setThumbnailsPath(thumbNailPath);
                                    mImage.setType(type);
                                    mImage.setDay(date);
                                    // complete is true when the download flag column is 0.
                                    mImage.setComplete(downloadcompleted == 0 ? true : false);
                                    item.mImageList.add(mImage);
                                    originPhotoCount++;
                                } else {
                                    if (tempBigImage.exists()) {
                                        LogUtil.infoLog("ImagesManagerActivity", "tempBigImage delete ret:" + tempBigImage.delete());
                                    }
                                    if (tempThumbnailImage.exists()) {
                                        LogUtil.infoLog("ImagesManagerActivity", "tempThumbnailImage delete ret:" + tempThumbnailImage.delete());
                                    }
                                    // Builds a clause such as '_id in(3,7)' for ids 3 and 7. The
                                    // closing parenthesis is added after the cursor loop.
                                    if (deleteBuffer.length() == 0) {
                                        deleteBuffer.append("_id in(");
                                        deleteBuffer.append(c.getInt(0));
                                    } else {
                                        deleteBuffer.append("," + c.getInt(0));
                                    }

                                }

                                c.moveToNext();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally also covers the return taken on a cancel mid-cursor.
                        // c is set to null so the next folder starts without a cursor.
                        if (null != c) {
                            c.close();
                            c = null;
                        }
                    }

                    // One delete per folder removes every dropped row, and the number of rows
                    // deleted is logged.
                    if (deleteBuffer.length() > 0) {
                        deleteBuffer.append(")");
                        LogUtil.infoLog("ImagesManagerActivity", "loadImageItemList delete image:" + contentResolver.delete(Image.ImageColumns.CONTENT_URI,
                                deleteBuffer.toString(), null));
                    }
                    // Deleting a directory only succeeds when it is empty. Removing the item
                    // shifts later items down, so size and position are decremented to visit the
                    // item now at this index.
                    if (originPhotoCount == 0) {//empty folder  remove
                        boolean ret = fp.delete();
                        dateList.remove(item);
                        --size;
                        --position;
                        LogUtil.infoLog("ImagesManagerActivity", "loadImageItemList delete empty path:" + item.mName + " " + ret);
                    }
                } else {
                    // The folder directory is missing on disk, so all of its rows are deleted and
                    // the folder is dropped from the list.
                    LogUtil.infoLog("ImagesManagerActivity", "loadImageItemList empty folder:" + contentResolver.delete(Image.ImageColumns.CONTENT_URI,
                            "folderName=?", new String[]{item.mName}));
                    dateList.remove(item);
                    --size;
                    --position;
                }
            }
        }
    }

    /**
     * 同步文件系统文件到数据库
     */
    private void syncLocalFile(List<Item> dateList) {
        LocalInfo.getInstance();
        // Scans the storage root for folder directories and hands each non-empty thumbnails
        // subdirectory to syncThumbPath. Directories that fail the name test are deleted, which
        // succeeds only when they are empty. A null root path ends the sync before anything is
        // scanned.
        String picPath = FilePathUtils.getFilePath(LocalInfo.getInstance().getContext());
        if (picPath == null) {
            return;
        }
        ArrayList<String> fileLists = new ArrayList<String>();
        File dir = new File(picPath);
        if (dir.exists()) {
            File files[] = dir.listFiles();
            if (null != files) {
                for (File file : files) {
                    if (null != file && file.isDirectory()) {
                        String name = file.getName();
                        // A directory is kept as a candidate only if its name has eight
                        // characters, CommonUtils.isNumeric accepts it, and the root listing is
                        // non-empty.
                        if (name.length() == 8
                                && CommonUtils.isNumeric(name) && dir.listFiles().length > 0) {
                            fileLists.add(name);
                        } else {
                            LogUtil.infoLog("ImagesManagerActivity", "loadImageItemList delete empty Directory:" + name + ", ret:" + file.delete());
                        }
                    }
                }
            }
        }
        int ListSize = fileLists.size();
        for (int j = 0; j < ListSize; j++) {
            String path = picPath + "/" + fileLists.get(j);
            LogUtil.infoLog("ImagesManagerActivity", "loadImageItemList path:" + path);
            File fp = new File(path);
            if (fp.exists()) {
                File files1[] = fp.listFiles();
                if (null != files1) {
                    int Len = files1.length;
                    LogUtil.infoLog("ImagesManagerActivity", "loadImageItemList files.length:" + Len);
                    if (Len > 0) {
                        // Children are scanned from last to first. Only a directory named
                        // thumbnails, in any letter case, with at least one entry is synced.
                        for (int i = Len - 1; i >= 0; --i) {
                            if (files1[i].isDirectory() && files1[i].getName().equalsIgnoreCase("thumbnails")) {
                                if (files1[i].listFiles().length > 0) {
                                    String thumb_path = files1[i].getAbsolutePath();
                                    if (null != thumb_path) {
                                        syncThumbPath(new File(thumb_path), dateList);
                                        LogUtil.debugLog("ImagesManagerActivity", "syncThumbPath " + thumb_path);
                                    }
                                }
                            }
                        }
                        // After syncing, the folder directory is deleted, which leaves it in place
                        // unless it is empty.
                        LogUtil.infoLog("ImagesManagerActivity", "delete list empty path:" + path + " " + fp.delete());
                    } else {
                        LogUtil.infoLog("ImagesManagerActivity", "delete list empty path:" + path + " " + fp.delete());
                    }
                }
            }


            // Set on each folder iteration. workerRun sets it again after this method returns.
            GlobalVariable.SQLITE_UPDATE_LOADED.set(true);
        }

    }


    /**
     * For each thumbnail file not already in dateList, rebuilds the matching database row. The
     * main file path comes from getVideoPath, with a fallback that drops .mp4 when that file is
     * missing. A row is inserted only when the main file exists and is larger than 1024 bytes for
     * type 1 or 0 bytes for type 0, and the thumbnail exists and is not empty. Otherwise the
     * reasons are logged.
     */
    private void syncThumbPath(File thumbPath, List<Item> dateList) {
        File[] files = thumbPath.listFiles();
        int folderCount = files.length;
        boolean find;
        String bigPath;
        String deviceId;
        long osd_time;
        File tempBigImage;
        File tempThumbnailImage;
        int imagesType;
        ContentResolver contentResolver = getContentResolver();
        for (int i = 0; i < folderCount; i++) {
            find = false;
            String currentFilepath = files[i].getAbsolutePath().trim();
            // Linear search over every image in every group for an equal thumbnail path, so rows
            // already loaded are not inserted twice.
            for (Item item : dateList) {
                List<Image> list = item.mImageList;
                for (Image picture : list) {
                    if (currentFilepath.equals(picture.getThumbnailsPath())) {
                        find = true;
                        break;
                    }
                }
                if (find) {
                    break;
                }
            }
            if (find) {
                LogUtil.debugLog("ImagesManagerActivity", "find");
            } else {
                LogUtil.debugLog("ImagesManagerActivity", "find nothing");
                imagesType = getImageType(currentFilepath);
                if (imagesType == 1 || imagesType == 0) {
                    // Example: '/root/12345678/thumbnails/abc.jpeg' is type 1 and maps to
                    // '/root/12345678/abc.mp4', or to '/root/12345678/abc' if that file is
                    // missing. A '.jpg' thumbnail keeps its extension.
                    bigPath = getVideoPath(imagesType, currentFilepath);
                    String file_name = getBaseName(currentFilepath);
                    tempBigImage = new File(bigPath);

                    if (!tempBigImage.exists()) {
                        LogUtil.infoLog("ImagesManagerActivity", "tempBigImage not exists " + bigPath);
                        bigPath = bigPath.replace(".mp4", "");
                        tempBigImage = new File(bigPath);
                    }
                    tempThumbnailImage = new File(currentFilepath);
                    if (tempBigImage.exists() && ((imagesType == 1 && tempBigImage.length() > 1024) || (imagesType == 0 && tempBigImage.length() > 0)) && tempThumbnailImage.exists()
                            && tempThumbnailImage.length() > 0) {
                        try {
                            ContentValues values = new ContentValues();
                            deviceId = parseDeviceId(file_name);
                            osd_time = parseTimeMillis(file_name);
                            // deviceID and osdTime are parsed from the thumbnail's base name.
                            // createdTime takes the thumbnail's modification time, and that column
                            // orders the createdTime DESC query in loadImageItemList.
                            values.put("deviceID", deviceId);
                            values.put("osdTime", osd_time);
                            values.put("createdTime", tempThumbnailImage.lastModified());
                            values.put("type", imagesType);
                            values.put("filePath", bigPath);
                            values.put("thumbPath", currentFilepath);
                            values.put("user", "");
                            ImageProvider.computeFolderValues(bigPath, values);
                            LogUtil.debugLog("ImagesManagerActivity", "insert one.");
                            PrivacyResolver.insert(contentResolver, Image.ImageColumns.CONTENT_URI, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.infoLog("ImagesManagerActivity", "reInsert failed. exception");
                        }

                    } else {
                        LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. tempBigImage:" + bigPath);
                        LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. tempThumbnailImage:" + currentFilepath);
                        LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. tempBigImage.exists?:" + tempBigImage.exists());
                        LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. imagesType:" + imagesType);

                        if (tempBigImage.exists()) {
                            LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. tempBigImage.length:" + tempBigImage.length());
                        }
                        LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. tempThumbnailImage.exists?:" + tempThumbnailImage.exists());

                        if (tempThumbnailImage.exists()) {
                            LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. tempThumbnailImage.length():" + tempThumbnailImage.length());
                        }
                    }

                } else {
                    LogUtil.debugLog("ImagesManagerActivity", "reInsert failed. imagesType:" + imagesType);
                }
            }
        }
    }

    /**
     * Takes the text before the first underscore. Only a 17-character prefix goes to
     * DateTimeUtil.get14TimeInMillis; any other length, or a name with no underscore, yields 0.
     */
    public final long parseTimeMillis(String filters) {

        int idx = filters.indexOf("_");
        if (idx == -1) {
            return 0;
        }
        String timetemp = filters.substring(0, idx);
        if (timetemp.length() == 17) {

            return DateTimeUtil.get14TimeInMillis(timetemp);
        } else {
            return 0;
        }
    }

    /**
     * Returns the nine characters after the last underscore when they are all numeric, and an
     * empty string otherwise. Example: 'abc_123456789x' has its underscore at index 3, and
     * substring(4, 13) gives '123456789'.
     */
    public final String parseDeviceId(String filters) {
        String temp;
        int idx = filters.lastIndexOf("_");
        if (idx == -1) {
            return "";
        }
        if (idx + 10 <= filters.length()) {
            temp = filters.substring(idx + 1, idx + 10);
            if (CommonUtils.isNumeric(temp)) {
                return temp;
            }
        }
        return "";
    }

    /**
     * Maps a thumbnail extension to a type. Exactly lowercase '.jpeg' gives 1, '.jpg' in any case
     * or '.jpeg' in other casing gives 0, and anything else, or a path ending in a dot, gives -1.
     * Example: 'a.JPEG' passes the ignore-case test but not equals, so its type is 0.
     */
    public final int getImageType(String path) {
        int dot = path.lastIndexOf(".");
        if ((dot > -1) && (dot < (path.length() - 1))) {
            String end = path.substring(dot, path.length()).trim();
            if (end.equalsIgnoreCase(".jpg") || end.equalsIgnoreCase(".jpeg")) {
                return end.equals(".jpeg") ? 1 : 0;
            }
        }
        return -1;
    }

    /**
     * Turns a thumbnail path into the main file path by removing the thumbnails directory level.
     * For type 1 the '.jpeg' extension becomes '.mp4'.
     */
    public final String getVideoPath(int type, String thumbnailPath) {
        String bigImagePath = thumbnailPath.replace("/thumbnails/", "/");
        if (type == 1) {
            bigImagePath = bigImagePath.replace(".jpeg", ".mp4");
        }
        return bigImagePath;
    }

    /**
     * Returns the file name after the last slash, without its final extension, trimmed. Example:
     * '/r/thumbnails/abc_1.jpeg' gives 'abc_1'. Callers pass only paths that getImageType
     * accepted, so a dot is present.
     */
    public final String getBaseName(String thumbnailPath) {
        int idx = thumbnailPath.lastIndexOf("/");
        if (idx == -1) {
            idx = 0;
        }
        return thumbnailPath.substring(idx + 1, thumbnailPath.length()).substring(0, thumbnailPath.substring(idx + 1, thumbnailPath.length()).lastIndexOf(".")).trim();
    }

    /**
     * Shows the no-images view, hides the list with INVISIBLE so it keeps its space, and closes
     * the wait dialog. The null checks skip views that have not been looked up.
     */
    public final void showEmptyView() {
        if (noImagesView != null) {
            noImagesView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.INVISIBLE);
        }
        dismissWaitDialog();
    }

    /**
     * Reverse of showEmptyView: the list becomes visible, the no-images view is hidden, and the
     * wait dialog is closed.
     */
    public final void showListView() {
        if (noImagesView != null) {
            noImagesView.setVisibility(View.INVISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
        dismissWaitDialog();
    }

    /**
     * Runs when a thumbnail is tapped. doInBackground flattens every group's images into one list
     * and records the index of the image whose thumbnail path matches the argument, ignoring case.
     * If one is found, the index and the list go into a Parcel whose bytes are saved to the file
     * named bundle in the app's files directory. onPostExecute then opens ImageDetailActivity with
     * request code 1000.
     */
    public class SaveData extends HikAsyncTask<String, Void, Void> {

        private boolean saved;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            String selectImage = params[0];
            List<Image> imageList = new ArrayList<Image>();
            LogUtil.infoLog("ImagesManagerActivity", "selectImage:" + selectImage);
            int selectIndex = -1;
            if (null != selectImage) {
                for (int p = 0; p < adapter.getList().size(); ++p) {
                    List<Image> list = adapter.getList().get(p).mImageList;
                    for (int i = 0; i < list.size(); ++i) {
                        Image picture = list.get(i);
                        // Example: with groups of 3 and 2 images, tapping the second image of the
                        // second group gives index 4. If several images match, the last one wins.
                        if (selectImage.equalsIgnoreCase((picture.getThumbnailsPath()))) {
                            selectIndex = imageList.size();
                            LogUtil.infoLog("ImagesManagerActivity", "selectIndex:" + selectIndex);
                        }
                        imageList.add(picture);
                    }
                }
            }
            if (selectIndex >= 0) {
                Parcel parcel = Parcel.obtain();
                // The int is written before the list, and Parcel data must be read back in the
                // same order.
                parcel.writeInt(selectIndex);
                parcel.writeList(imageList);
                String bundleFile = getFilesDir() + "/" + "bundle";
                LogUtil.infoLog("ImagesManagerActivity", "bundleFile:" + bundleFile);
                byte[] data = parcel.marshall();
                parcel.recycle();
                parcel = null;
                LogUtil.infoLog("ImagesManagerActivity", "bundle data.length:" + data.length);
                FileOutputStream output = null;
                try {
                    File file = new File(bundleFile);
                    try {
                        // The old file is deleted first, and a failed delete is only logged.
                        // FileOutputStream without append truncates the file anyway.
                        if (file.exists()) {
                            if (!file.delete()) {
                                LogUtil.errorLog("ImagesManagerActivity", "file delete failed. path=" + bundleFile);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    output = new FileOutputStream(file);
                    output.write(data);
                    output.close();
                    output = null;
                    // saved becomes true only after a full write, so a failed write or a missing
                    // match leaves the detail screen unopened.
                    saved = true;
                    HikStat.onEvent(ImagesManagerActivity.this, HikAction.IMG_picClick);
                    LogUtil.infoLog("ImagesManagerActivity", "goto ImageDetailActivity");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!saved) {
                return;
            }
            Intent intent = new Intent(ImagesManagerActivity.this, ImageDetailActivity.class);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Listens for the five media mount and removal actions. The file data scheme is needed because
     * these broadcasts carry a file URI, and a filter with no scheme would not match them.
     */
    public final void registerMediaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, intentFilter);
    }

    /**
     * Turns an eight-character folder name into dotted form, for example '12345678' becomes
     * '1234.56.78'. Any other length returns null.
     */
    public final String formatDate(String date) {
        if (date.length() != 8) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(date.subSequence(0, 4));
        sb.append(".");
        sb.append(date.substring(4, 6));
        sb.append(".");
        sb.append(date.substring(6, 8));
        return sb.toString();
    }

    /**
     * Reacts only to a real change of mount state. On a change it sets loadCancelled so a running
     * load stops, and on unmount it shows the empty view. On remount it shows the list and either
     * starts a LoadImagesTask or, if one is still running, sets reloadPending so that task's
     * onPostExecute starts the new one.
     */
    public final void setUnmounted(boolean unmounted) {
        if (unmounted == this.unmounted) {
            return;
        }
        this.loadCancelled = true;
        this.unmounted = unmounted;
        LogUtil.infoLog("ImagesManagerActivity", "rebake mUnmounted:" + this.unmounted);
        if (this.unmounted) {
            showToast(R.string.images_manager_no_SDCard);
            showEmptyView();
        } else {
            showListView();
            if (loadRunning) {
                reloadPending = true;
            } else {
                new LoadImagesTask().execute();
            }
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers let the static onCreateBody reach the parent class's setPageKey and onCreate,
     * which static code cannot call through super.
     */
    private void super$setPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
