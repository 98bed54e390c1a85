/*
 * Shows the detection clips of one filter type, such as faces, people, cars or pets, as a
 * three-column grid covering up to the last seven days, and plays a tapped clip above the list.
 * onCreateView wires the views, reads the arguments and asks the presenter for video days.
 * hasVideoDaysSuccess queues the matching days in calendarList, and each cloudLoadSuccess, or each
 * cloudLoadFailed with a nonzero code after files were kept, requests the next queued day, so days
 * load one at a time. useCloudFileList gathers files across days, while totalDays, loadedDays and
 * failedCount decide when the empty or failure view appears.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.back.R;
import com.videogo.baseplay.BasePlayerActivity;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.model.v3.cloud.CloudAdvertisingInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum;
import com.videogo.playbackcomponent.data.filter.CommonFilterData;
import com.videogo.playbackcomponent.data.filter.LocalFilterEnum;
import com.videogo.playbackcomponent.http.model.CloudRuleInfo;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract;
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter;
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback;
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsDetectWindowHolder;
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlayCtrlViewHolderBase;
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewDrap;
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewDropListener;
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewHolder;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CommonUtils;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

/**
 * Acts as the presenter's view, the grid's item listener, the drag listener for the play area and
 * the playback callback, so most methods here are callbacks from those objects; many of them are
 * left empty.
 */
public class DetectRecordFragment extends BaseFragment<YsPlaybackBusContract.presenter>
        implements YsPlaybackBusContract.view, DetectRecordAdapter.OnItemClickListener, YsPlaybackViewDropListener, YsPlaybackCallback {
    /**
     * Host activity, cast in onCreateView; the host must be a BasePlayerActivity or that cast
     * throws.
     */
    public BasePlayerActivity activity;
    public LinearLayout loadingView;
    public ProgressBar progressBar;
    public ImageView retryIcon;
    public TextView loadingText;
    public PullToRefreshRecyclerView refreshView;
    public LinearLayout emptyView;
    public FrameLayout playAreaParent;
    public FrameLayout playArea;
    public ImageView backIcon;
    public TextView detectNameText;
    public ImageViewCircle detectIcon;
    public LinearLayout belowPlayLayout;
    public TextView belowPlayNameText;
    public ImageViewCircle belowPlayIcon;
    public RelativeLayout upperLayout;
    public GridLayoutManager layoutManager;
    /**
     * Detection type read from the arguments and compared against CloudFilterEnum and
     * LocalFilterEnum video types; -1 when the argument is missing.
     */
    public int filterType = -1;
    /**
     * In the checks below, 2 is paired with CloudFilterEnum types and 1 with LocalFilterEnum; 2 is
     * also the default when the argument is missing.
     */
    public int sourceType = 2;
    public RecyclerView recyclerView;
    public DetectFace detectFace;
    public DetectRecordAdapter adapter;
    public YsPlaybackBusPresenter presenter;
    public String nickname;
    public String memberId;
    public TextView noVideoText;
    public TextView failText;
    public TextView failTryText;
    public LinearLayout failTextArea;
    public CloudFile cloudFile;
    public IPlayDataInfo playDataInfo;

    public YsPlaybackRecordData recordData;
    /**
     * Queue of days still to request, newest first; the head is requested and then removed at each
     * step, so an empty list means no day is pending.
     */
    public List<Calendar> calendarList = new ArrayList<>();

    /**
     * Files kept from every day loaded so far; it only grows, and the adapter is always given the
     * whole list.
     */
    public List<CloudFile> useCloudFileList = new ArrayList<>();

    public ViewGroup container;

    /**
     * Counts nonzero-code failures that happen after at least one file was kept; it is compared
     * with totalDays and reset to 0 once they match.
     */
    public int failedCount = 0;

    public YsPlaybackViewHolder viewHolder;
    public RequestBuilder<Drawable> mImageRequestBuilder;
    public YsPlaybackViewDrap viewDrap;
    /**
     * Set to 0 by a header refresh and by the retry listener.
     */
    public int pageIndex;
    /**
     * Number of days queued by the last hasVideoDaysSuccess; loadedDays counts successful day
     * loads toward it and is reset to 0 when the empty view is shown.
     */
    public int totalDays = 0;
    public int loadedDays = 0;

    /**
     * Static accessors used by the separate listener classes: DetectRecordFragment$2 uses
     * activityOf, and the $6, $7 and $8 listeners use presenterOf.
     */
    public static BasePlayerActivity activityOf(DetectRecordFragment fragment) {
        return fragment.activity;
    }

    public static DetectRecordAdapter adapterOf(DetectRecordFragment fragment) {
        return fragment.adapter;
    }

    public static GridLayoutManager layoutManagerOf(DetectRecordFragment fragment) {
        return fragment.layoutManager;
    }

    public static YsPlaybackBusPresenter presenterOf(DetectRecordFragment fragment) {
        return fragment.presenter;
    }

    public static YsPlaybackViewHolder viewHolderOf(DetectRecordFragment fragment) {
        return fragment.viewHolder;
    }

    public static FrameLayout playAreaParentOf(DetectRecordFragment fragment) {
        return fragment.playAreaParent;
    }

    public static LinearLayout belowPlayLayoutOf(DetectRecordFragment fragment) {
        return fragment.belowPlayLayout;
    }

    public static ImageView backIconOf(DetectRecordFragment fragment) {
        return fragment.backIcon;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The saved container is needed later, because each YsPlaybackViewHolder created in
        // onItemClick is given it.
        activity = (BasePlayerActivity) getActivity();
        this.container = container;
        View view = inflater.inflate(R.layout.playback_fragment_detect_record, container, false);
        // Order matters: initViews finds detectIcon and belowPlayIcon, which initData loads images
        // into, and initData sets playDataInfo, filterType and sourceType, which initView and the
        // presenter read.
        initViews(view);
        initData();
        initView();
        // Sensor rotation is switched off while the drag helper builds its portrait layout, then
        // switched back on.
        activity.setEnableSensorOrientation(false);
        viewDrap = new YsPlaybackViewDrap(activity, playDataInfo, playArea, null);
        viewDrap.setListener(this);
        viewDrap.updateViewOnPortrait();
        activity.setEnableSensorOrientation(true);

        // The presenter is built after initData because it takes playDataInfo and recordData;
        // hasVideoDays starts the day query whose result is handled in hasVideoDaysSuccess.
        setPresenter(new YsPlaybackBusPresenter(activity, this, playDataInfo, null, recordData));
        presenter = (YsPlaybackBusPresenter) getPresenter();
        presenter.hasVideoDays();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // viewHolder exists only after a clip has been tapped, so the lifecycle calls skip it
        // until then.
        if (viewHolder != null) {
            viewHolder.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewHolder != null) {
            viewHolder.stop();
        }
    }

    /**
     * Destroys the current player holder, if there is one, without clearing the field.
     */
    public void stopPlaySoundArea() {
        if (viewHolder != null) {
            viewHolder.onDestroy();
        }
    }

    public final void initData() {
        // The shared cover request shows default_cover_02 while loading; both listener methods
        // return false, so Glide still hands the image or the error to the target itself.
        mImageRequestBuilder = Glide.with(activity)
                .asDrawable()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_cover_02))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
        // Without arguments, the filter and source keep their defaults of -1 and 2 and no icon is
        // loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {

            // The filter type is stored under the key PlayDataInfo.
            filterType = bundle.getInt("PlayDataInfo", -1);
            memberId = bundle.getString("MemberId");
            nickname = bundle.getString("Nickname");
            sourceType = bundle.getInt("SourceType", 2);
            detectFace = (DetectFace) Parcels.unwrap(bundle.getParcelable("DetectFace"));
            cloudFile = (CloudFile) Parcels.unwrap(bundle.getParcelable("CloudFile"));
            // The face crop is loaded only for the cloud face filter with a DetectFace argument;
            // the same image goes to the header icon and to the icon under the player.
            if (detectFace != null && sourceType == 2 && filterType == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
                loadFaceImage(detectFace.deviceId, detectFace.crypt, detectFace.picUrl, detectFace.faceRect, detectFace.checkSum, detectIcon);
                loadFaceImage(detectFace.deviceId, detectFace.crypt, detectFace.picUrl, detectFace.faceRect, detectFace.checkSum, belowPlayIcon);
            }

            // Every other filter uses the clip's cover picture instead, when a CloudFile was
            // passed.
            if (filterType != CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType() && cloudFile != null) {
                loadCover(cloudFile, detectIcon);
                loadCover(cloudFile, belowPlayIcon);
            }
        }

        // Set even without arguments, because initView and the presenter need them; playDataInfo
        // comes from the DetectData singleton, not from the bundle.
        recordData = new YsPlaybackRecordData();
        playDataInfo = DetectData.INSTANCE.getPlayDataInfo();
    }

    public final void initView() {
        initRefresh();
        showLoadingView();
        // initRefresh has just created recyclerView and layoutManager, so it must run before this
        // line.
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is tied to the device serial taken from playDataInfo.
        adapter = new DetectRecordAdapter(activity, playDataInfo.getDeviceInfo().getDeviceSerial());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        // The player area stays hidden until a clip is tapped, and the empty view stays hidden
        // until loading ends.
        playAreaParent.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Title choice: the face filter uses the nickname, or fixed text when the nickname is
        // empty; person filters match for both cloud and local sources; car and pet apply only to
        // cloud. Any other pair keeps the title from the layout.
        if (sourceType == 2 && filterType == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
            if (!TextUtils.isEmpty(nickname)) {
                detectNameText.setText(activity.getString(R.string.person_appear, nickname));
                belowPlayNameText.setText(nickname);
            } else {
                belowPlayNameText.setText("陌生人");
                detectNameText.setText("陌生人出现");
            }
        } else if ((sourceType == 2 && filterType == CloudFilterEnum.CLOUD_PERSON_VIDEOS.getVideoType()) ||
                (sourceType == 1 && filterType == LocalFilterEnum.LOCAL_PERSON_VIDEOS.getVideoType())) {
            detectNameText.setText("有人出现");
        } else if (sourceType == 2 && filterType == CloudFilterEnum.CLOUD_CAR_VIDEOS.getVideoType()) {
            detectNameText.setText("有车出现");
        } else if (sourceType == 2 && filterType == CloudFilterEnum.CLOUD_PETS_VIDEOS.getVideoType()) {
            detectNameText.setText("有宠物出现");
        }

    }

    public final void initRefresh() {
        // The creator builds the header without a time line and the footer as
        // MyPullToRefreshFooter, which shows the end-of-list text when refresh is disabled.
        refreshView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                }
                return new MyPullToRefreshFooter(context);

            }
        });
        // Only pulling up from the end is enabled.
        refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        IPullToRefresh.OnRefreshListener<RecyclerView> pervL = new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean headerOrFooter) {
                // Only a header pull resets pageIndex; a footer pull sends no request here,
                // because later days are requested by the load chain itself.
                if (headerOrFooter) {
                    //下拉刷新
                    pageIndex = 0;
                }
            }
        };
        refreshView.setOnRefreshListener(pervL);
        // recyclerView comes from the pull-to-refresh view, so initViews must have set refreshView
        // first.
        recyclerView = refreshView.getRefreshableView();
        layoutManager = new GridLayoutManager(activity, 3);
        // The cast assumes the list sits in a FrameLayout; the side margins are 9.5dp and the top
        // margin is 1.5dp.
        FrameLayout.LayoutParams recyclerParam = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        recyclerParam.setMargins(CommonUtils.dip2px(activity, 9.5f), CommonUtils.dip2px(activity, 1.5f),
                CommonUtils.dip2px(activity, 9.5f), 0);
        recyclerView.setLayoutParams(recyclerParam);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows fill all three columns and other items take one. With a title at
                // position 0 and five clips after it, the rows are the title, then three clips,
                // then two.
                return adapter.isItemTitle(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * 初始化界面
     */
    public final void initViews(View view) {
        loadingView = view.findViewById(R.id.common_loading);
        // The progress, retry and text views are looked up inside the shared loading layout, not
        // in the fragment root.
        progressBar = loadingView.findViewById(com.oblatix.library.view.R.id.progress);
        retryIcon = loadingView.findViewById(com.oblatix.library.view.R.id.retry);
        loadingText = loadingView.findViewById(com.oblatix.library.view.R.id.text);
        refreshView = view.findViewById(R.id.pull_to_refresh_view);
        emptyView = view.findViewById(R.id.empty);

        playAreaParent = view.findViewById(R.id.play_area_parent);
        playArea = view.findViewById(R.id.play_area);
        belowPlayLayout = view.findViewById(R.id.below_play);
        belowPlayLayout.setVisibility(View.GONE);
        upperLayout = view.findViewById(R.id.upper_layout);

        detectNameText = view.findViewById(R.id.detect_name);
        belowPlayNameText = view.findViewById(R.id.below_play_name);
        backIcon = view.findViewById(R.id.back_iv);
        // The back icon's listener goes through DetectRecordFragment$2 to the activity's back
        // press.
        backIcon.setOnClickListener(new DetectRecordFragment$2(this));
        failTextArea = view.findViewById(R.id.fail_textarea);
        noVideoText = view.findViewById(R.id.text_no);
        failText = view.findViewById(R.id.text_fail);
        failTryText = view.findViewById(R.id.text_fail_try);
        detectIcon = view.findViewById(R.id.detect_icon);
        belowPlayIcon = view.findViewById(R.id.below_play_icon);
    }

    /**
     * Face image rules: crypt 0 loads picUrl plainly; crypt 2 decrypts with password info built
     * from checkSum; any other value decrypts with the device serial and checkSum. Encrypted loads
     * also apply DynamicImagTransform with faceRect.
     */
    public final void loadFaceImage(String serialNo, int crypt, String picUrl, FaceRect faceRect, String checkSum, ImageView imageView) {

        // 默认图
        imageView.setImageResource(R.drawable.default_cover_02);

        // If picUrl is empty and faceRect is null, nothing is requested, so the default picture
        // set above stays.
        if (!TextUtils.isEmpty(picUrl)) {

            // 不加密
            if (crypt == 0) {

                Glide.with(this)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_cover_02))
                        .load(picUrl)
                        .into(imageView);

            } else {
                Object info;

                // 密码加密
                if (crypt == 2) {
                    info = new DecryptPasswordInfo(checkSum);
                } else {
                    // 文件加密
                    info = new DecryptFileInfo(serialNo, checkSum);
                }

                Glide.with(this)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_cover_02)
                                .set(EzvizFileLoader.EXTRA, info)
                                .transform(new DynamicImagTransform(activity, faceRect, picUrl)))
                        .load(picUrl)
                        .into(imageView);
            }

        } else if (faceRect != null) {
            // With no picUrl but a face rectangle, the same decrypt and transform setup is used as
            // for encrypted images.
            Object info;

            // 密码加密
            if (crypt == 2) {
                info = new DecryptPasswordInfo(checkSum);
            } else {
                // 文件加密
                info = new DecryptFileInfo(serialNo, checkSum);
            }

            Glide.with(this)
                    .asBitmap()
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_cover_02)
                            .set(EzvizFileLoader.EXTRA, info)
                            .transform(new DynamicImagTransform(activity, faceRect, picUrl)))
                    .load(picUrl)
                    .into(imageView);
        }
    }

    /**
     * 加载封面
     */
    public final void loadCover(CloudFile cloudFile, ImageView imageView) {
        // Clearing first cancels any earlier request on this view, so an older result cannot
        // replace the new cover.
        if (imageView != null) {
            Glide.with(activity).clear(imageView);
        }
        String url = getCoverUrl(cloudFile);
        // When no URL can be built, the view is left cleared with no picture.
        if (!TextUtils.isEmpty(url)) {
            CloudVideoCoverUrl coverUrl = new CloudVideoCoverUrl(url);
            mImageRequestBuilder.load(coverUrl).into(imageView);
        }
    }

    /**
     * Returns an empty string when the file is null, has no cover picture, or has a checksum for
     * which no image key can be derived; callers treat an empty result as nothing to load.
     */
    public final String getCoverUrl(CloudFile cloudFile) {
        if (cloudFile == null) {
            return "";
        }
        // The key comes from the device serial and the checksum and is needed to build the picture
        // URL.
        String imageKey = RemoteListUtil.getEncryptRemoteListPicPasswd(cloudFile.getDeviceSerial(), cloudFile.getChecksum());
        if (TextUtils.isEmpty(cloudFile.getCoverPic()) ||
                (!TextUtils.isEmpty(cloudFile.getChecksum()) && TextUtils.isEmpty(imageKey))) {
            return "";
        }
        return RemoteListUtil.getCloudListItemPicUrl(cloudFile.getCoverPic(), cloudFile.getChecksum(), imageKey);
    }

    /**
     * 显示加载页面
     */
    @Override
    public void showLoadingView() {
        // Skipped while the activity is finishing, so the views of a closing screen are left
        // alone.
        if (!activity.isFinishing()) {
            loadingView.setVisibility(View.VISIBLE);
            // Clearing the click listener removes any retry listener set by showRetryView.
            loadingView.setOnClickListener(null);
            progressBar.setVisibility(View.VISIBLE);
            retryIcon.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(com.oblatix.library.view.R.string.common_loading_tip);
        }
    }

    /**
     * 隐藏加载页面
     */
    public void hideLoadingView() {
        if (!activity.isFinishing()) {
            loadingView.setVisibility(View.GONE);
            loadingView.setOnClickListener(null);
            progressBar.setVisibility(View.GONE);
            retryIcon.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingText.setText(com.oblatix.library.view.R.string.common_loading_tip);
        }
    }

    /**
     * Static setter used by the retry listener; it returns the value it stored.
     */
    public static int setPageIndex(DetectRecordFragment fragment, int index) {
        fragment.pageIndex = index;
        return index;
    }

    @Override
    public void hasVideoDaysSuccess(@NotNull List<ItemVideoDay> itemVideoDays) {
        emptyView.setVisibility(View.GONE);
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient, so going back past day 1 moves into the previous year: on day 2
            // of the year, i = 3 sets day -1, which resolves to the second-to-last day of the
            // previous year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - i);
            for (ItemVideoDay day : itemVideoDays) {
                int status = day.getCloudStorage();
                if (status != 1) {
                    continue;
                }
                String itemDataString = day.getDay();
                // Days arrive as yyyy-MM-dd text; a day that fails to parse is logged and skipped.
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date itemDate = s.parse(itemDataString);
                    Calendar itemCalendar = Calendar.getInstance();
                    itemCalendar.setTime(itemDate);
                    // The days are compared by year, month and day, so the time of day does not
                    // matter. A day listed twice is queued twice.
                    if (calendar.get(Calendar.YEAR) != itemCalendar.get(Calendar.YEAR)
                            || calendar.get(Calendar.MONTH) != itemCalendar.get(Calendar.MONTH)
                            || calendar.get(Calendar.DAY_OF_MONTH) != itemCalendar.get(Calendar.DAY_OF_MONTH)) {
                        continue;
                    }
                    // The calendar object itself is stored; each pass of the outer loop makes a
                    // new one, so entries do not share state.
                    calendarList.add(calendar);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // With no matching day, nothing is requested, so the loading view shown earlier stays up.
        if (calendarList != null && calendarList.size() > 0) {
            // totalDays counts the whole queue before the head is removed: three matching days
            // give totalDays 3, the first request goes out, and two days stay queued.
            totalDays = calendarList.size();
            presenter.loadCloudVideoByFilter(calendarList.get(0), filterType, sourceType);
            calendarList.remove(0);
        }
    }

    @Override
    public void loadRecyclerBinSuccess(@NotNull CloudAdvertisingInfo cloudAdvertisingInfo) {

    }

    @Override
    public void cloudLoadSuccess(@NotNull List<? extends CloudFile> result) {
        emptyView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setFooterRefreshEnabled(true);
        refreshView.onRefreshComplete();
        if (result != null) {
            if (result.size() > 0) {
                emptyView.setVisibility(View.GONE);

                // For the face filter, a file is kept only when one of its labels has this
                // filter's type and a face whose memberId equals the memberId argument; break
                // stops at the first match, so a file is added once. With no memberId, no face
                // file is kept.
                if (sourceType == 2 && filterType == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
                    for (CloudFile cloudFile : result) {
                        if (cloudFile.getLabelList() != null && cloudFile.getLabelList().size() > 0) {
                            for (CloudLabel label : cloudFile.getLabelList()) {
                                if (label.getVideoType() == filterType) {
                                    if (!TextUtils.isEmpty(memberId) && label.getFaceInfo() != null
                                            && memberId.equals(label.getFaceInfo().memberId)) {
                                        useCloudFileList.add(cloudFile);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Other filters keep every returned file.
                    useCloudFileList.addAll(result);
                }
                adapter.setList(useCloudFileList);
                // With no day left the list is complete, so pulling up for more is turned off.
                if (calendarList.size() <= 0) {
                    refreshView.setFooterRefreshEnabled(false);
                } else {
                    refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
                }
            } else {
                // An empty day disables the footer too; the code below may set pull mode again.
                refreshView.setFooterRefreshEnabled(false);
            }
        }
        // Counted for every success, including null or empty results.
        loadedDays += 1;
        // The no-video view appears only after the last queued day: with totalDays 3 and every day
        // empty, loadedDays reaches 3 on the third call while both lists are empty.
        if (calendarList != null && calendarList.size() == 0 && loadedDays == totalDays && useCloudFileList.size() == 0) {
            loadedDays = 0;
            emptyView.setVisibility(View.VISIBLE);
            noVideoText.setVisibility(View.VISIBLE);
            failText.setVisibility(View.GONE);
            failTryText.setVisibility(View.GONE);
            refreshView.setVisibility(View.GONE);
            refreshView.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        }
        hideLoadingView();
        adapter.notifyDataSetChanged();

        // Because the request is sent after the UI update, each day's files are shown before the
        // next day is asked for.
        if (calendarList != null && calendarList.size() > 0) {
            presenter.loadCloudVideoByFilter(calendarList.get(0), filterType, sourceType);
            calendarList.remove(0);
        }
    }

    @Override
    public void localLoadSuccess(@NotNull List<? extends CloudFile> result) {

    }

    @Override
    public void localFilterLoadSuccess(@NotNull List<? extends CloudFile> result) {

    }

    @Override
    public void localLoadEmpty() {

    }

    @Override
    public void localLoadFailed(int errCode, @NotNull String errMsg, boolean isLocal) {

    }

    @Override
    public void cloudLoadFailed(int errCode, @NotNull String errMsg) {
        emptyView.setVisibility(View.GONE);
        if (errCode == 0) {
            hideLoadingView();
            refreshView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            noVideoText.setVisibility(View.GONE);
            failText.setVisibility(View.VISIBLE);
            failTryText.setVisibility(View.VISIBLE);
            // DetectRecordFragment$6 reloads the days without clearing calendarList.
            failTextArea.setOnClickListener(new DetectRecordFragment$6(this));

        } else {
            hideLoadingView();
            refreshView.onRefreshComplete();
            // Unlike hideLoadingView, this hides the overlay even while the activity is finishing.
            dismissLoadingRetryView();
            if (useCloudFileList.size() == 0) {
                // With nothing kept yet, the overlay becomes a retry button through
                // DetectRecordFragment$7, and pulling is disabled until the retry.
                showRetryView(new DetectRecordFragment$7(this));
                refreshView.setMode(IPullToRefresh.Mode.DISABLED);
            } else {
                refreshView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
                // Counts the failed day and moves on to the next queued day, so one bad day does
                // not stop the rest.
                failedCount += 1;
                if (calendarList != null && calendarList.size() > 0) {
                    presenter.loadCloudVideoByFilter(calendarList.get(0), filterType, sourceType);
                    calendarList.remove(0);
                }
                // The failure view replaces the list only when no day is left and the failure
                // count equals totalDays; failedCount is reset so a later run starts from 0.
                if (calendarList != null && calendarList.size() == 0 && failedCount == totalDays) {
                    failedCount = 0;
                    hideLoadingView();
                    upperLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    noVideoText.setVisibility(View.GONE);
                    failText.setVisibility(View.VISIBLE);
                    failTryText.setVisibility(View.VISIBLE);
                    failTextArea.setOnClickListener(new DetectRecordFragment$8(this));
                }
            }
        }
    }

    /**
     * 显示重试界面
     */
    @Override
    public void showRetryView(View.OnClickListener listener) {
        // Turns the loading overlay into a tappable retry prompt, with the spinner hidden, the
        // retry icon and text shown and the given listener on the whole overlay; skipped while the
        // activity is finishing.
        if (!activity.isFinishing()) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setOnClickListener(listener);
            progressBar.setVisibility(View.GONE);
            retryIcon.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(com.oblatix.library.view.R.string.common_retry_tip);
        }
    }

    /**
     * 隐藏重试刷新
     */
    @Override
    public void dismissLoadingRetryView() {
        loadingView.setVisibility(View.GONE);
    }

    public void hasFullScreen(boolean flag) {
        // Writes to the static playback info held by DetectRecordActivity, the same object the
        // player holders in onItemClick receive.
        DetectRecordActivity.playbackStaticInfo.setHasFullScreen(flag);
    }

    @Override
    public void onLoadRecord() {
    }

    public void videoViewOutScreen(boolean outOfScreen) {
    }

    public void setVideoPadding(int paddingRect, int type) {
        if (viewHolder != null) {
            viewHolder.setVideoPadding(paddingRect, type);
        }
    }

    @Override
    public void onTimelineGuide(@NotNull PlaybackType playbackType) {
    }

    @Override
    public void updateCloudFilterRule() {
    }

    @Override
    public void showPlaybackPlugin() {

    }

    @Override
    public void showCloudSpacePopup() {

    }

    @Override
    public boolean isPlaybackOn() {
        // Always reports playback as on.
        return true;
    }

    @Override
    public void onShowCloudSpaceTry(boolean cloudSpaceTry) {

    }

    @Override
    public void showLivePlayPlugin() {

    }

    public void updateVideoLayout(int screenWidth, int videoHeight, @NotNull int[] rect) {
        if (viewHolder != null) {
            viewHolder.updateVideoLayout(screenWidth, videoHeight, rect);
        }
    }

    @Override
    public void displayCloudVideoDetail(@NotNull List<? extends CloudFile> playbackVideoRecordList) {

    }

    @Override
    public void displayCloudVideoDetailFailed(@NotNull List<? extends CloudFile> playbackVideoRecordList) {

    }

    @Override
    public void onHasCloudVideo() {

    }

    public int playViewMaxHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the full display height in pixels; getActivity must not be null, so call this only
        // while the fragment is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    public void onCloudFilterRule(CommonFilterData commonFilterData, List<CloudRuleInfo.RuleErrorInfo> list) {

    }

    @Override
    public void onDeviceFilterRule(@NotNull CommonFilterData commonFilterData, Exception ty) {

    }

    @Override
    public boolean onScrollEvent(int offset) {
        return false;
    }

    @Override
    public void onScrollUp(boolean isShow) {
        // viewDrap is created in onCreateView, so these drag callbacks rely on the view having
        // been created.
        viewDrap.onScrollUp(isShow);
    }

    @Override
    public void onScrollDown(boolean isShow) {
        viewDrap.onScrollDown(isShow);
    }

    @Override
    public void onUpdateRadio() {
        viewDrap.updateRadio();
    }

    public void onPlayWindowVerticalDragStatusChange(int status, int offset) {

    }

    @Override
    public boolean onCanDrag() {
        // Dragging is allowed only while the play area has moved up by a positive distance.
        return viewDrap.getViewUpDistance() > 0;
    }

    @Override
    public void onDrapUp() {
        if (viewHolder != null) {
            viewHolder.onDrapUp();
        }
    }

    @Override
    public void onDrapDown() {
        if (viewHolder != null) {
            viewHolder.onDrapDown();
        }
    }

    @Override
    public void onItemClick(CloudFile cloudFile) {
        // Plays the tapped clip: logs stat events by type, builds record data holding only this
        // file, replaces any previous player, attaches portrait and landscape control holders,
        // starts cloud playback from the file's start to its stop time, then shows the player and
        // marks the file as selected in the grid.
        HikStat.onEvent(13176);
        if (sourceType == 2 && cloudFile.getVideoType() == CloudFilterEnum.CLOUD_CAR_VIDEOS.getVideoType()) {
            HikStat.onEvent(13388);
        } else if (sourceType == 2 && cloudFile.getVideoType() == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
            HikStat.onEvent(13387);
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        ArrayList<CloudFile> list = new ArrayList<>();
        list.add(cloudFile);
        YsPlaybackRecordData cloudRecordData = new YsPlaybackRecordData();
        cloudRecordData.addCloudFiles(list);
        // Destroying the old holder first means only one player runs at a time.
        if (viewHolder != null) {
            viewHolder.onDestroy();
        }
        // container is the one saved in onCreateView.
        viewHolder = new YsPlaybackViewHolder(activity, DetectRecordActivity.playbackStaticInfo, null, cloudRecordData, false, inflater, container);
        viewHolder.setPlaybackListener(this);
        viewHolder.updateLivePlayBtnNeeded(false);
        viewHolder.updateSupportFilter(false);
        viewHolder.initView();
        viewHolder.setSoundOpen(DetectRecordActivity.playbackStaticInfo.getSoundOpen());
        YsDetectWindowHolder holder = new YsDetectWindowHolder(activity, null, 0);
        holder.setVerticalAllScreen();
        holder.setPlaybackViewListener(new YsPlayCtrlViewHolderBase.PlaybackViewInterface() {
            @Override
            public void onClose() {
                // A portrait close destroys the player, hides the play area and the info under it,
                // brings back the back icon, clears the grid selection and turns sensor rotation
                // off.
                viewHolder.onDestroy();
                playAreaParent.setVisibility(View.GONE);
                belowPlayLayout.setVisibility(View.GONE);
                backIcon.setVisibility(View.VISIBLE);
                activity.disableSensorOrientation();
                if (adapter != null) {
                    adapter.setSelectCloudFile(null);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClick(@Nullable View v) {
                viewHolder.onClick(v);
            }

            @Override
            public void onSeekEnd(long seekTime) {
                // cloudFile here is the tapped file passed to this method, not the field; playback
                // resumes at seekTime and runs to that file's stop time.
                viewHolder.onStartPlayback(seekTime, cloudFile.getStopTime(), PlaybackType.CLOUD_PLAYBACK, true);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat s = new SimpleDateFormat("HH:mm:ss");
                calendar.setTimeInMillis(seekTime);
            }

            @Override
            public void onReplay() {
                viewHolder.onStartPlayback(cloudFile.getStartTime(), cloudFile.getStopTime(), PlaybackType.CLOUD_PLAYBACK, true);
            }

            @Override
            public void onSeekProgress(long seekTime) {

            }
        });
        holder.setCloudTime(cloudFile.getStartTime(), cloudFile.getStopTime());
        holder.setVerticalVisible();
        YsDetectWindowHolder landScapeHolder = new YsDetectWindowHolder(activity, null, 0);
        landScapeHolder.setLandAllScreen();
        landScapeHolder.setPlaybackViewListener(new YsPlayCtrlViewHolderBase.PlaybackViewInterface() {
            @Override
            public void onClose() {
                // A landscape close destroys the player and clears the selection but does not
                // change any view's visibility.
                viewHolder.onDestroy();
                if (adapter != null) {
                    adapter.setSelectCloudFile(null);
                    adapter.notifyDataSetChanged();
                }
                activity.disableSensorOrientation();
            }

            @Override
            public void onClick(@Nullable View v) {
                viewHolder.onClick(v);
            }

            @Override
            public void onSeekEnd(long seekTime) {
                viewHolder.onStartPlayback(seekTime, cloudFile.getStopTime(), PlaybackType.CLOUD_PLAYBACK, true);

            }

            @Override
            public void onReplay() {
                viewHolder.onStartPlayback(cloudFile.getStartTime(), cloudFile.getStopTime(), PlaybackType.CLOUD_PLAYBACK, true);
            }

            @Override
            public void onSeekProgress(long seekTime) {
            }
        });
        landScapeHolder.setCloudTime(cloudFile.getStartTime(), cloudFile.getStopTime());
        landScapeHolder.setLandVisible();
        // The player receives both control holders before playback starts.
        viewHolder.updatePortraitView(holder);
        viewHolder.updateLandScapeView(landScapeHolder);
        viewHolder.onStartPlayback(cloudFile.getStartTime(), cloudFile.getStopTime(), PlaybackType.CLOUD_PLAYBACK, true);
        playAreaParent.setVisibility(View.VISIBLE);
        // The name and icon under the player appear only for the cloud face filter.
        if (sourceType == 2 && filterType == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
            belowPlayLayout.setVisibility(View.VISIBLE);
        }
        // The play area is emptied before the new player's root view is added, so it holds a
        // single player view.
        playArea.removeAllViews();
        playArea.removeAllViewsInLayout();
        playArea.addView(viewHolder.mRootView);

        adapter.setSelectCloudFile(cloudFile);
        adapter.notifyDataSetChanged();
        // Sensor rotation is on only while a clip is open; both close handlers turn it off again.
        activity.enableSensorOrientation();
    }

    public void setVerticalVisible(Configuration configuration) {
        // Portrait layout shows the player area and the list; unlike onItemClick, the info under
        // the player depends on filterType alone, not on sourceType.
        playAreaParent.setVisibility(View.VISIBLE);
        if (filterType == CloudFilterEnum.CLOUD_FACE_VIDEOS.getVideoType()) {
            belowPlayLayout.setVisibility(View.VISIBLE);
        }
        refreshView.setVisibility(View.VISIBLE);
        if (viewHolder != null) {
            viewHolder.onConfigurationChanged(configuration);
        }
        viewDrap.updateViewOnPortrait();
    }

    public void setLandVisible(Configuration configuration) {
        // Landscape layout hides the list and the info under the player so only the player area
        // stays, then passes the configuration to the player and lays out the drag helper for
        // landscape.
        playAreaParent.setVisibility(View.VISIBLE);
        belowPlayLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        if (viewHolder != null) {
            viewHolder.onConfigurationChanged(configuration);
        }
        viewDrap.updateViewOnLandScape();
    }

    /**
     * Footer whose disabled state shows the end-of-list text in a dark color; as an inner class it
     * reads the fragment's activity to get resources.
     */
    public class MyPullToRefreshFooter extends PullToRefreshFooter {

        public MyPullToRefreshFooter(Context context) {
            super(context);
        }

        @Override
        public void disableRefresh() {
            super.disableRefresh();
            mHintView.setText(R.string.detect_list_end);
            mHintView.setTextColor(activity.getResources().getColor(R.color.c_333333));
        }

    }
}
