/*
 * Shows a device's baby-care switch and a paged list of music files from which one is chosen.
 * onCreate is routed through a device-info interceptor, which leads to performOnCreate. That
 * method loads the device, builds the views and starts two loads: the chosen music through
 * GetAlarmMusicTask and the file pages through GetMusicFileTask. Both loads feed the shared
 * mMusicFileList, whose first entry is a placeholder for playing nothing. Tapping the switch
 * requests the opposite status through SwitchDeviceStatusTask, and its listener then redraws the
 * switch and the list.
 */
package com.videogo.devicemedia.babycare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemedia.R;
import com.videogo.devicemgt.task.GetAlarmMusicTask;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.MusicFile;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceBabyCareActivity extends RootActivity implements View.OnClickListener {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        ajc$preClinit();
    }

    public TitleBar titleBar;
    public LinearLayout retryView;     //提示错误的view
    public PullToRefreshListView musicListView;
    public Button babyCareButton;
    public LinearLayout musicListLayout;
    public VideoGoNetSDK netSdk;

    public DeviceInfo deviceInfo;
    /**
     * Index 0 holds defaultMusicFile. After a refresh or a fetched selection, the chosen file sits
     * at index 1, ahead of the loaded pages.
     */
    public List<MusicFile> mMusicFileList;
    public MusicFile selectedMusicFile = null;
    /**
     * Its ID is set empty, so the TextUtils.isEmpty checks in setSelectedMusic and
     * removeSlectedMusicFile treat it as no selection.
     */
    public MusicFile defaultMusicFile;
    /**
     * The next page to request. It is reset to 0 on a header refresh and advanced only when a page
     * returns at least one file.
     */
    public int musicPageIndex = 0;

    public ImageView exceptionIcon;
    public View footerView;
    public AlarmMusicListAdapter musicListAdapter;

    /**
     * 从列表中删除第一个和selectedMusicFile音乐ID相同的项
     *
     * @param allMusicFiles 要查找的音乐列表
     */
    private void removeSlectedMusicFile(List<MusicFile> allMusicFiles) {
        // Nothing is removed while no real file is chosen, so the placeholder at index 0 stays in
        // place.
        if (allMusicFiles == null || selectedMusicFile == null || TextUtils.isEmpty(selectedMusicFile.getMusicId())) {
            return;
        }

        for (int i = 0; i < allMusicFiles.size(); i++) {
            MusicFile singleMusicFile = allMusicFiles.get(i);

            if (TextUtils.equals(selectedMusicFile.getMusicId(), singleMusicFile.getMusicId())) {
                // Returning right after the removal ends the loop before the shifted indexes
                // matter; any later duplicates stay.
                allMusicFiles.remove(singleMusicFile);
                return;
            }
        }
    }

    public final void findViews() {
        retryView = (LinearLayout) findViewById(R.id.retry_view);
        exceptionIcon = (ImageView) findViewById(R.id.exception_iv);
        musicListView = (PullToRefreshListView) findViewById(R.id.music_list);
        babyCareButton = (Button) findViewById(R.id.babycare_button);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        musicListLayout = (LinearLayout) findViewById(R.id.music_list_layout);
    }

    /**
     * Takes the device only from the local store. With no device it finishes the activity, and
     * performOnCreate checks deviceInfo to stop setup.
     */
    public final void initData() {
        netSdk = VideoGoNetSDK.getInstance();
        String mCameraId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(mCameraId, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            finish();
            return;
        }

        mMusicFileList = new ArrayList<MusicFile>();
        defaultMusicFile = new MusicFile();
        defaultMusicFile.setMusicId("");
        defaultMusicFile.setMusicName(getString(R.string.dont_play_songs));
        mMusicFileList.add(defaultMusicFile);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.baby_care);
        titleBar.addBackButton(new DeviceBabyCareActivity$1(this));
    }

    public final void initViews() {
        // Status 1 means on, and both the switch image and the list follow it. INVISIBLE keeps the
        // list's space in the layout.
        babyCareButton.setBackgroundResource(deviceInfo.getBabyCareStatus() == 1 ? R.drawable.switch_on : R.drawable.switch_close);
        babyCareButton.setOnClickListener(this);
        musicListLayout.setVisibility(deviceInfo.getBabyCareStatus() == 1 ? View.VISIBLE : View.INVISIBLE);

        musicListAdapter = new AlarmMusicListAdapter(this, deviceInfo, mMusicFileList);

        footerView = getLayoutInflater().inflate(R.layout.music_list_no_more_footer, null);
        TextView tvHint = (TextView) footerView.findViewById(R.id.no_more_hint);
        tvHint.setVisibility(View.GONE);

        musicListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
                }
            }
        });
        // Both ends can be pulled. fromHeader becomes isRefresh, so a header pull reloads from
        // page 0 and a footer pull fetches the next page.
        musicListView.setMode(IPullToRefresh.Mode.BOTH);
        musicListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean fromHeader) {
                loadMusicFiles(true, fromHeader);
            }
        });
        // The footer is added before setAdapter and removed right after so it can be added again
        // later. Older ListView versions accept footers only before an adapter is set.
        musicListView.getRefreshableView().addFooterView(footerView);
        musicListView.setAdapter(musicListAdapter);

        musicListView.getRefreshableView().removeFooterView(footerView);
    }

    public final void setListner() {
        exceptionIcon.setOnClickListener(new DeviceBabyCareActivity$2(this));

        musicListAdapter.setOnSelectedMusicChangedListener(musicSelectedListener);
    }

    /**
     * The two loads are separate. Whichever finishes first, the chosen file ends up once in the
     * list: setSelectedMusic moves it to index 1, or removeSlectedMusicFile drops the page's copy.
     */
    public final void loadData() {
        // 加载当前已选择的闹铃音乐
        new GetAlarmMusicTask(this, musicResultListener, null).execute(deviceInfo);

        // 加载音乐列表
        loadMusicFiles(false, true);
    }

    /**
     * True when the list holds no loaded page entry, only the placeholder plus the chosen file if
     * a real one is set. Example: with file X chosen, [placeholder, X] has size 2, so the result
     * is true.
     */
    public final boolean isOnlyDefaultMusic() {
        if (selectedMusicFile != null && selectedMusicFile != defaultMusicFile) {
            return mMusicFileList.size() == 2;
        } else {
            return mMusicFileList.size() == 1;
        }
    }

    public final void resetMusicView() {
        updateRetryVisibility(false);
        loadMusicFiles(false, true);
    }

    /**
     * With showLoding false nothing is fetched here; the list is only put into its refreshing
     * state. The task starts only from the refresh listener in initViews, which passes true.
     */
    public final void loadMusicFiles(boolean showLoding, boolean isRefresh) {
        if (showLoding) {
            if (isRefresh) {
                musicPageIndex = 0;
            }
            new GetMusicFileTask(isRefresh).execute(musicPageIndex);
        } else {
            musicListView.setRefreshing();
        }
    }

    /**
     * Fetches one page off the main thread and merges it into mMusicFileList. errorCode stays
     * 100000 for a full page and becomes 99998 when the list has ended. Otherwise it holds the
     * network or server code, and onPostExecute branches on it.
     */
    public class GetMusicFileTask extends HikAsyncTask<Integer, Void, List<MusicFile>> {
        public boolean refresh;
        public int pageSize = 20;
        public String resultDescription;
        public int errorCode = 100000;

        public GetMusicFileTask(boolean isRefresh) {
            refresh = isRefresh;
        }

        @Override
        public List<MusicFile> doInBackground(Integer... params) {
            // Without a network no request is made, and the null result ends up in showError
            // through onError's default case.
            if (!NetworkUtil.isNetworkAvailable(DeviceBabyCareActivity.this)) {
                errorCode = 99991;
                return null;
            }

            try {
                List<MusicFile> resultList = netSdk.getMusicFileList(params[0], pageSize);
                // A short page is the last one. Example: 12 files is below 20, so errorCode
                // becomes 99998, and the 12 files are still returned and appended.
                if (resultList.size() < pageSize) {
                    errorCode = 99998;
                }
                return resultList;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                resultDescription = e.getResultDes();
                // 99998 from the server also means the list has ended. The empty list skips the
                // append and lets onError show the end state.
                if (errorCode == 99998) {
                    return new ArrayList<MusicFile>();
                }
                return null;
            }
        }

        @Override
        public void onPostExecute(List<MusicFile> result) {
            super.onPostExecute(result);
            musicListView.onRefreshComplete();
            if (refresh) {
                // A header refresh that succeeded or reached the end rebuilds the list as
                // placeholder plus chosen file before the new page is added. On other errors the
                // old entries remain.
                if (errorCode == 100000 || errorCode == 99998) {
                    CharSequence charSequence = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
                    // The cast relies on the header creator set in initViews.
                    Iterator iterator = musicListView.getLoadingLayoutProxy(true, false).getLayouts().iterator();
                    while (iterator.hasNext()) {
                        ((PullToRefreshHeader) iterator.next()).setLastRefreshTime(":" + charSequence);
                    }
                    musicListView.setFooterRefreshEnabled(true);
                    musicListView.getRefreshableView().removeFooterView(footerView);

                    mMusicFileList.clear();
                    mMusicFileList.add(defaultMusicFile);
                    if (selectedMusicFile != null && selectedMusicFile != defaultMusicFile) {
                        mMusicFileList.add(selectedMusicFile);
                    }
                }
            }

            // The chosen file already sits near the top, so its copy in the page is removed before
            // appending. The index advances only when files came back, so an empty page is
            // requested again next time.
            if (result != null && result.size() > 0) {
                musicPageIndex++;
                removeSlectedMusicFile(result);
                mMusicFileList.addAll(result);
                musicListAdapter.notifyDataSetChanged();
            }

            if (errorCode != 100000) {
                onError(errorCode, resultDescription);
            }
        }

        /**
         * Session and hardware codes go to the ActivityUtil handlers. 99998 shows the end footer
         * and blocks footer pulls only when loaded entries exist. Every other code goes to
         * showError.
         */
        public void onError(int errorCode, String des) {
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(DeviceBabyCareActivity.this);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(DeviceBabyCareActivity.this);
                    break;
                case 99998:// 列表已经全部加载完成
                    updateRetryVisibility(false);
                    if (isOnlyDefaultMusic()) {
                        musicListView.getRefreshableView().removeFooterView(footerView);
                    } else {
                        musicListView.setFooterRefreshEnabled(false);
                        musicListView.getRefreshableView().addFooterView(footerView);
                    }
                    break;
                default:
                    showError(des, errorCode, R.string.load_music_file_fail, true);
                    break;
            }
        }

        /**
         * A failed header refresh with nothing loaded swaps the list for the retry view. Otherwise
         * existing entries stay, and a toast reports the error.
         */
        public final void showError(String description, int error, int defaultDes, boolean returnable) {
            if (refresh && isOnlyDefaultMusic()) {
                updateRetryVisibility(true);
            } else {
                DeviceBabyCareActivity.this.showToast(description, error, defaultDes, returnable);
            }
        }
    }

    /**
     * A failed switch leaves the screen untouched. On success, the switch image, the list
     * visibility and playback follow the status read again from deviceInfo.
     */
    public SwitchDeviceStatusTask.OnSwitchDeviceStatusListener switchStatusListener = new SwitchDeviceStatusTask.OnSwitchDeviceStatusListener() {
        @Override
        public void onSwitchResult(int statusType, int nNewStatus, int errorCode) {
            if (errorCode != 0) {
                return;
            }

            // 23: 宝宝看护开关
            if (statusType == 23) {
                babyCareButton.setBackgroundResource(deviceInfo.getBabyCareStatus() == 1 ? R.drawable.switch_on : R.drawable.switch_close);
                musicListLayout.setVisibility(deviceInfo.getBabyCareStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
                // Turning the feature off stops playback in the adapter; turning it on redraws the
                // list.
                if (musicListAdapter != null && deviceInfo.getBabyCareStatus() != 1) {
                    musicListAdapter.stop();
                } else {
                    musicListAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Shows exactly one of the two: the retry view or the music list.
     */
    public final void updateRetryVisibility(boolean isExceptionView) {
        retryView.setVisibility(isExceptionView ? View.VISIBLE : View.GONE);
        musicListView.setVisibility(isExceptionView ? View.GONE : View.VISIBLE);
    }

    /**
     * A failed fetch only shows a toast; the list and the selection are left as they were.
     */
    public GetAlarmMusicTask.OnGetAlarmMusicResultListener musicResultListener = new GetAlarmMusicTask.OnGetAlarmMusicResultListener() {
        @Override
        public void onGetAlarmMusicResult(MusicFile result, Object data) {
            if (result == null) {
                showToast(R.string.get_selected_music_fail);
                return;
            }

            // 把已选择的音乐设置到musicListAdapter中, 并加入列表
            setSelectedMusic(result, true);
        }
    };

    /**
     * A null file, or one without an ID, maps to the placeholder. With isAdd and a real file, any
     * copy is removed and the file is inserted at index 1; for example, [placeholder, A, B, C]
     * with B chosen becomes [placeholder, B, A, C].
     */
    public final void setSelectedMusic(MusicFile musicFile, boolean isAdd) {
        if (musicFile == null || TextUtils.isEmpty(musicFile.getMusicId())) {
            selectedMusicFile = defaultMusicFile;
        } else {
            selectedMusicFile = musicFile;
        }

        if (isAdd && !TextUtils.isEmpty(selectedMusicFile.getMusicId())) {
            removeSlectedMusicFile(mMusicFileList);
            mMusicFileList.add(1, selectedMusicFile);
        }

        musicListAdapter.setSelectedMusicId(selectedMusicFile.getMusicId());
        musicListAdapter.notifyDataSetChanged();
    }

    public AlarmMusicListAdapter.OnSelectedMusicChangedListener musicSelectedListener = new AlarmMusicListAdapter.OnSelectedMusicChangedListener() {
        @Override
        public void onSelectedMusicChanged(MusicFile newSelectedMusic) {
            // 新选择的音乐，不需要添加到mMusicFileList中去
            setSelectedMusic(newSelectedMusic, false);
        }
    };

    /**
     * Hands the whole creation step to the device-info interceptor as a closure holding this, the
     * bundle and a join point. When run, that closure calls performOnCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DeviceBabyCareActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The order matters. Views are looked up first, and initData may finish the activity and leave
     * deviceInfo null, which stops setup before anything reads the device. initViews creates the
     * adapter that setListner and loadData then use.
     */
    public static final void performOnCreate(DeviceBabyCareActivity deviceBabyCareActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        deviceBabyCareActivity.superOnCreate(savedInstanceState);
        deviceBabyCareActivity.setContentView(R.layout.babycare_setting_page);

        deviceBabyCareActivity.findViews();
        deviceBabyCareActivity.initData();
        if (deviceBabyCareActivity.deviceInfo == null) {
            return;
        }
        deviceBabyCareActivity.initTitleBar();
        deviceBabyCareActivity.initViews();
        deviceBabyCareActivity.setListner();
        deviceBabyCareActivity.loadData();
    }

    /**
     * Lets the static performOnCreate reach RootActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null when setup stopped early for a missing device.
        if (musicListAdapter != null) {
            musicListAdapter.release();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceBabyCareActivity$AjcClosure3(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only the switch button is handled. The requested status is the opposite of the current one
     * (1 becomes 0, anything else becomes 1), and 23 matches the check in switchStatusListener.
     */
    public static final void handleBabyCareClick(DeviceBabyCareActivity deviceBabyCareActivity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.babycare_button) {
            HikStat.onEvent(deviceBabyCareActivity, HikAction.ACTION_baby_sitting_click);
            new SwitchDeviceStatusTask(deviceBabyCareActivity, deviceBabyCareActivity.deviceInfo, deviceBabyCareActivity.switchStatusListener)
                    .execute(deviceBabyCareActivity.deviceInfo.getBabyCareStatus() == 1 ? 0 : 1, 23);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceBabyCareActivity.java", DeviceBabyCareActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicemedia.babycare.DeviceBabyCareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 100);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.babycare.DeviceBabyCareActivity", "android.view.View", "v", "", "void"), 236);
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(...), although the method
        // never returns. The unchecked cast lets the original Throwable go out unchanged.
        throw (T) thrown;
    }
}
