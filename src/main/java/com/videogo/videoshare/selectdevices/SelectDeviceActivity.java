/*
 * Lets the user pick cameras to share with the friends passed in the intent, and set a share time
 * plan and a permission for each. onCreate, run through the device-info interceptor, sets the
 * layout, binds views, creates the presenter and the title bar, and then starts a loading task
 * that runs initData and then initViews. initData builds mDeviceCameras. DeviceAdapter flattens it
 * into group headers and device rows. The view-holder callbacks edit mSelectedDeviceCameras, the
 * one selection list that the title, the footer, the complete button and the share request all
 * read. Search mode replaces the rows with a filtered flat list.
 */
package com.videogo.videoshare.selectdevices;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oblatix.ezvizlog.OblatixLog;
import com.google.android.material.appbar.AppBarLayout;
import com.videogo.camera.CameraPermission;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceCategory;
import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.control.AppActionEvent;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.ShareTimeUtils;
import com.videogo.videoshare.R;
import com.videogo.videoshare.ShareVideoUtils;
import com.videogo.videoshare.sharepermission.SharePermissionActivity;
import com.videogo.videoshare.sharetime.ShareTimeActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.ezviz.EZEmptyView;
import com.videogo.widget.ezviz.list.EZListItem;
import com.videogo.widget.ezviz.list.EZListSearchInputHeader;
import com.videogo.widget.ezviz.list.EZMultipleSelectItem;
import com.videogo.widget.recyclerview.PinnedHeaderItemDecoration;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class SelectDeviceActivity extends BaseActivity<SelectDeviceContract.Presenter>
        implements SelectDeviceContract.View, View.OnClickListener {

    /**
     * Static join-point parts for onCreate and onClick. ajc$preClinit fills both once, during
     * class initialisation.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    /**
     * Request codes for the share time screen and the share permission screen. onActivityResult
     * matches on them again.
     */
    private static final int REQUEST_SHARE_TIME = 0x1;
    private static final int REQUEST_SHARE_PERMISSION = 0x2;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.device_list_view)
    public RecyclerView mDeviceListView;
    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.search_header)
    public View mSearchHeader;
    @BindView(R.id.search_input)
    public EZListSearchInputHeader mSearchInputHeader;
    @BindView(R.id.select_all)
    public TextView mSelectAll;
    @BindView(R.id.footer_list)
    public View mListFooter;

    /**
     * 可共享的摄像机列表
     */
    public List<FriendShareCameraInfo> mDeviceCameras;

    /**
     * 当前分组信息
     */
    public List<CameraGroup> mCameraGroups;

    /**
     * 已选中的摄像机列表
     */
    public ArrayList<FriendShareCameraInfo> mSelectedDeviceCameras = new ArrayList<>();
    /**
     * Friends read from the intent extra. Only the first entry is used, both as the share target
     * and as the friend id sent to the time and permission screens.
     */
    public List<FriendInfo> mFriendInfos;
    /**
     * Created in setupTitleBar. It has to exist before any refreshSelectionUi call, because that
     * method enables it only while at least one camera is selected.
     */
    public Button completeButton;
    public DeviceAdapter adapter;
    /**
     * Keyed by group id. True means the group's expand box is checked, which in this code hides
     * that group's device rows. SparseBooleanArray returns false for groups never toggled.
     */
    public SparseBooleanArray expandedGroups = new SparseBooleanArray();
    /**
     * The permission and week plans last returned by the sub screens. bindItemAdvice copies them
     * into a camera that is selected but has no value of its own.
     */
    public int currentPermission = CameraPermission.PREVIEW.getBinary();
    public List<ShareWeekPlan> mLastWeekPlans = ShareWeekPlan.createAllTimePlan();
    /**
     * The camera whose period or permission screen is open. onActivityResult uses it to know which
     * camera receives the returned value.
     */
    public FriendShareCameraInfo currentCamera;
    /**
     * Created in onCreateAdvice on the thread that runs onCreate. It posts adapter range
     * notifications so they run after the group toggle callback has returned.
     */
    public Handler handler;
    /**
     * Null while a non-empty filter is applied. setFilter removes the decoration when a search
     * starts and adds a new one when the filter is cleared.
     */
    public PinnedHeaderItemDecoration pinnedHeaderDecoration;
    /**
     * True while the search input replaces the title bar. It hides the footer, selects the
     * no-result placeholder and makes scrolling hide the keyboard.
     */
    public boolean searching;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.selectdevices.SelectDeviceActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 151);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.selectdevices.SelectDeviceActivity",
                "android.view.View", "v", "", "void"), 334);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经设备信息切面拦截后执行 onCreateAdvice
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SelectDeviceActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Steps run in a fixed order. The content view must be set before ButterKnife.bind. The title
     * bar must be set up before the loading task, so completeButton exists when initViews calls
     * refreshSelectionUi. superOnCreate is needed because a static method cannot call
     * super.onCreate itself.
     */
    public static final void onCreateAdvice(SelectDeviceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.select_device_page);
        ButterKnife.bind(activity);
        activity.setPresenter(new SelectDevicePresenter(activity, activity));

        activity.setupTitleBar();

        // A Handler built with no arguments uses the current thread's looper, so runnables posted
        // to it run on this thread.
        activity.handler = new Handler();

        // The loading task calls initData and then initViews. All list setup therefore waits until
        // the camera list exists.
        new SelectDeviceActivity$1(activity).execute();
    }

    /**
     * 初始化数据：获取可共享的摄像机，并去除已经共享的设备
     */
    public final void initData() {
        // 获取已分享摄像机列表
        List<FriendShareCameraInfo> mSharedDeviceCameras = ShareVideoUtils.mSharedDeviceCameras;
        // The friend list is read from the launching intent and may be null if the extra is
        // absent. In that case the complete button sends nothing.
        mFriendInfos = getIntent().getParcelableArrayListExtra("com.videogo.EXTRA_FRIEND_LIST");
        mDeviceCameras = new ArrayList<>();
        // Groups are walked in the order the repository returns them, and each group's devices are
        // appended together. mDeviceCameras therefore holds runs of one group id, which setList
        // relies on to emit one header per run.
        mCameraGroups = CameraGroupRepository.getCameraGroup().local();
        for (CameraGroup cameraGroup : mCameraGroups) {
            List<DeviceInfo> deviceList = DeviceRepository.getDevice(cameraGroup.getId()).local();
            for (DeviceInfo deviceInfo : deviceList) {
                if (deviceInfo == null) {
                    continue;
                }
                // 获取未共享摄像机列表
                YSDeviceCategory ySDeviceModelCategory = deviceInfo.getYsDeviceCategory();
                // Devices matched here never reach mDeviceCameras, so they can be neither listed
                // nor shared from this page.
                if (deviceInfo.getEnumModel().equals(DeviceModel.DH1)
                        || ySDeviceModelCategory == YSDeviceCategory.CatEye
                        || ySDeviceModelCategory == YSDeviceCategory.Watch
                        || deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
                    continue;
                }
                List<CameraInfo> cameras = deviceInfo.getCameraInfos();
                if (cameras == null || cameras.size() == 0) {
                    continue;
                }
                for (CameraInfo cameraInfo : cameras) {
                    // Only channels numbered above zero that are not shared cameras themselves
                    // become rows. For example, a device with channels 1 and 2 gives two entries,
                    // and channel 0 gives none.
                    if (cameraInfo.getChannelNo() > 0 && !cameraInfo.isSharedCamera()) {
                        FriendShareCameraInfo info = new FriendShareCameraInfo(deviceInfo, cameraInfo);
                        mDeviceCameras.add(info);
                    }
                }
            }
        }
        // A null list of already-shared cameras is treated as empty, so every collected camera is
        // kept.
        if (mSharedDeviceCameras == null) {
            mSharedDeviceCameras = new ArrayList<>();
        }
        List<FriendShareCameraInfo> shareDeviceCameras = new ArrayList<>();
        // A camera counts as already shared when both its sub serial and its channel number match
        // an entry. For example, sub serial A with channel 1 in the shared list removes the local
        // A/1 entry but keeps A/2.
        for (FriendShareCameraInfo deviceCameraInfo : mDeviceCameras) {
            for (FriendShareCameraInfo sharedDeviceCameraInfo : mSharedDeviceCameras) {
                if (TextUtils.equals(deviceCameraInfo.getSubSerial(), sharedDeviceCameraInfo.getSubSerial())
                        && deviceCameraInfo.getChannelNo() == sharedDeviceCameraInfo.getChannelNo()) {
                    shareDeviceCameras.add(deviceCameraInfo);
                    break;
                }
            }
        }
        // The matched entries are the very instances taken from mDeviceCameras, so removeAll finds
        // each of them.
        mDeviceCameras.removeAll(shareDeviceCameras);
        /*
         *将已分享设备列表置为空
         */
        ShareVideoUtils.mSharedDeviceCameras = null;
    }

    public final void initViews() {
        mDeviceListView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mDeviceListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Ten dp, converted to pixels once when the decoration is created.
            public int dividerHeight = CommonUtils.dip2px(getApplicationContext(), 10);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                boolean drawDivider = false;
                // A bottom gap is added only below a device row (type 0) that is directly followed
                // by another device row. For rows [group, device, device, group, device], only
                // position 1 gets the gap.
                if (holder.getItemViewType() == 0) {
                    int position = holder.getAdapterPosition();
                    if (position < adapter.getItemCount() - 1) {
                        if (adapter.getItemViewType(position + 1) == 0) {
                            drawDivider = true;
                        }
                    }
                }
                outRect.set(0, 0, 0, drawDivider ? dividerHeight : 0);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                c.drawColor(Color.TRANSPARENT);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        // The decoration is kept in pinnedHeaderDecoration so that setFilter can remove it while
        // searching and add a new one afterwards.
        mDeviceListView.addItemDecoration(pinnedHeaderDecoration = new PinnedHeaderItemDecoration());
        mDeviceListView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built only after initData, because setList reads both mDeviceCameras and
        // mCameraGroups.
        mDeviceListView.setAdapter(adapter = new DeviceAdapter(mDeviceCameras));

        mDeviceListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While searching, any change in scroll state hides the keyboard. Outside search
                // mode, scrolling leaves it alone.
                if (searching) {
                    hideInputMethod();
                }
            }
        });

        // With no shareable camera, the search header is hidden and only the empty placeholder row
        // shows.
        mSearchHeader.setVisibility(mDeviceCameras.size() > 0 ? View.VISIBLE : View.GONE);
        // The app bar starts collapsed, with no animation.
        mAppBarLayout.setExpanded(false, false);

        mSearchInputHeader.setOnExitClickListener(new SelectDeviceActivity$6(this));

        // This second refresh is needed because mDeviceCameras was still null when setupTitleBar
        // first refreshed. That earlier call therefore always hid the footer.
        refreshSelectionUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need the currentCamera set by the row click that opened the screen. A
        // result that arrives without it, or with a result code other than RESULT_OK, is ignored.
        switch (requestCode) {
            case REQUEST_SHARE_TIME:
                if (resultCode == RESULT_OK && currentCamera != null) {
                    // The time plan comes back Parceler-wrapped. A non-null plan updates the
                    // camera and also becomes the default for cameras selected later.
                    List<ShareWeekPlan> weekPlans = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
                    if (weekPlans != null) {
                        mLastWeekPlans = weekPlans;
                        currentCamera.setWeekPlans(weekPlans);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_SHARE_PERMISSION:
                if (resultCode == RESULT_OK && currentCamera != null) {
                    // A missing extra reads as 0 and is still applied, both to the camera and as
                    // the new default permission.
                    int permission = data.getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", 0);
                    currentPermission = permission;
                    currentCamera.setPermission(permission);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With nothing selected, the page closes at once. Otherwise a dialog asks first: only its
        // confirm button finishes the activity, and cancel just dismisses the dialog.
        if (mSelectedDeviceCameras == null || mSelectedDeviceCameras.size() == 0) {
            super.onBackPressed();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.cancel_device_select_hint)
                    .setTitle(R.string.app_name)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        }
    }

    @Override
    @OnClick({R.id.select_all, R.id.search_header})
    public void onClick(View view) {
        // 经用户行为切面拦截后执行 onClickAdvice
        try {
            // The join point records the clicked view as the single argument of onClick.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new SelectDeviceActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAdvice(SelectDeviceActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.select_all) {
            // The tag holds what updateFooter stored, and the footer is visible only after that.
            // True means everything is selected and the label offers cancel all, so a click clears
            // the whole selection. False adds every camera not yet selected.
            boolean selectAll = (boolean) view.getTag(R.id.tag_key_value);
            if (selectAll) {
                activity.mSelectedDeviceCameras.clear();
            } else {
                // 共享页面 选择所有
                OblatixLog.log(new AppActionEvent(21090));
                // The isCameraSelected check keeps the selection free of duplicates when some
                // cameras were already chosen.
                for (FriendShareCameraInfo info : activity.mDeviceCameras) {
                    if (!activity.isCameraSelected(info)) {
                        activity.mSelectedDeviceCameras.add(info);
                    }
                }
            }
            // The rows are redrawn first, and then the title, the button and the footer are
            // refreshed from the new selection.
            activity.adapter.notifyDataSetChanged();
            activity.refreshSelectionUi();
        } else if (id == R.id.search_header) {
            // 共享页面 搜索
            OblatixLog.log(new AppActionEvent(21091));
            // Entering search mode swaps the title bar for the search input and brings up the
            // keyboard.
            activity.setSearchMode(true);
        }
    }

    /**
     * Adds the back and complete buttons, then refreshes, so the complete button starts disabled
     * while the selection is empty.
     */
    public final void setupTitleBar() {
        mTitleBar.addBackButton(new SelectDeviceActivity$2(this));
        completeButton = mTitleBar.addRightTextButton(getText(R.string.complete_txt), new SelectDeviceActivity$3(this));
        refreshSelectionUi();
    }

    /**
     * List.contains makes membership follow FriendShareCameraInfo.equals, and the lookup takes
     * time linear in the number of selected cameras.
     */
    public final boolean isCameraSelected(FriendShareCameraInfo info) {
        return mSelectedDeviceCameras.contains(info);
    }

    /**
     * 判断分组占位符 是否选中 或分享全部
     */
    public final boolean isGroupSelected(int group) {
        // Returns true when no camera of the group is unselected. That includes a group id that
        // has no cameras in mDeviceCameras.
        for (FriendShareCameraInfo deviceCameraInfo : mDeviceCameras) {
            if (deviceCameraInfo.getGroupId() == group) {
                if (!isCameraSelected(deviceCameraInfo)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true for an empty camera list. The footer that reads it only appears with more than
     * ten cameras.
     */
    public final boolean isAllSelected() {
        for (FriendShareCameraInfo deviceCameraInfo : mDeviceCameras) {
            if (!isCameraSelected(deviceCameraInfo)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must run after every change to mSelectedDeviceCameras, so that the button state, the title
     * count and the footer label stay in step with the list.
     */
    public final void refreshSelectionUi() {
        if (mSelectedDeviceCameras.size() > 0) {
            completeButton.setEnabled(true);
        } else {
            completeButton.setEnabled(false);
        }
        updateTitle();
        updateFooter();
    }

    public final void updateTitle() {
        if (mSelectedDeviceCameras.size() == 0) {
            mTitleBar.setTitle(R.string.select_device);
        } else {
            // The selected count fills the share_device format. For example, three selected
            // cameras pass 3.
            mTitleBar.setTitle(getResources().getString(
                    R.string.share_device, mSelectedDeviceCameras.size()));
        }
    }

    public final void updateFooter() {
        // The select-all footer appears only with more than ten shareable cameras and only outside
        // search. Eleven cameras show it; ten do not.
        boolean showFooter = mDeviceCameras != null && mDeviceCameras.size() > 10 && !searching;
        if (showFooter) {
            boolean selectAll = isAllSelected();
            mSelectAll.setText(selectAll ? R.string.cancel_all : R.string.select_all);
            // The tag records the state the label was drawn for, and onClickAdvice reads it back
            // to decide between clearing and selecting.
            mSelectAll.setTag(R.id.tag_key_value, selectAll);
        }
        mListFooter.setVisibility(showFooter ? View.VISIBLE : View.GONE);
    }

    public final void setSearchMode(boolean enable) {
        // Returns at once when the mode is unchanged, so repeated calls do not redo the view
        // changes.
        if (searching != enable) {
            searching = enable;
            mSearchInputHeader.setVisibility(searching ? View.VISIBLE : View.GONE);
            mTitleBar.setVisibility(searching ? View.GONE : View.VISIBLE);
            updateFooter();
            adapter.notifyDataSetChanged();
            if (searching) {
                // On entering search, the keyboard is shown and the search header is detached from
                // the app bar. Each text change is fed to the adapter's setFilter.
                showInputMethod(mSearchInputHeader.getInput());
                mAppBarLayout.removeView(mSearchHeader);
                mSearchInputHeader.getInput().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        adapter.setFilter(s.toString());
                    }
                });
            } else {
                hideInputMethod();
                // The header is re-added only when it has no parent, because ViewGroup.addView
                // throws for a child that already has one.
                if (mSearchHeader.getParent() == null) {
                    mAppBarLayout.addView(mSearchHeader);
                }
                mSearchInputHeader.getInput().setText(null);
                // Clearing the input can already reach setFilter through the text watcher. The
                // explicit empty filter makes the reset certain, and setFilter ignores an
                // unchanged filter, so the list is rebuilt only once.
                adapter.setFilter("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initData also clears this static list. Clearing it here covers a page that closes before
        // initData has run.
        ShareVideoUtils.mSharedDeviceCameras = null;
    }

    /**
     * On a successful share, the page returns RESULT_OK to its caller, shows a toast and closes.
     */
    @Override
    public void shareCamerasToFriendsSuccess() {
        setResult(RESULT_OK);
        showToast(R.string.share_success);
        finish();
    }

    @Override
    public void shareCamerasToFriendsFail(VideoGoNetSDKException e) {
        // On failure the page stays open with the selection intact, so the complete button can be
        // pressed again.
        showToast(R.string.ssdk_oks_share_failed);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAdvice access to BaseActivity's onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Row types returned by getItemViewType. The divider decoration in initViews compares against
     * 0, the device type, directly.
     */
    private static final int VIEW_TYPE_DEVICE = 0;
    private static final int VIEW_TYPE_GROUP = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_SEARCH_NO_RESULT = 3;

    /**
     * A device row. Checking its camera item adds the camera to the shared selection or removes
     * it. The period and permission rows, shown only while the camera is selected, open sub
     * screens for that camera.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        public static JoinPoint.StaticPart ajc$tjp_0 = null;

        @BindView(R.id.camera_item)
        public EZMultipleSelectItem cameraItem;
        @BindView(R.id.share_period)
        public EZListItem sharePeriod;
        @BindView(R.id.share_permission)
        public EZListItem sharePermission;
        @BindView(R.id.checked_layout)
        public ViewGroup checkedLayout;

        public ImageView coverImage;
        public TextView offlineLabel;

        static {
            ajc$preClinit();
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("SelectDeviceActivity.java", DeviceViewHolder.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.videoshare.selectdevices.SelectDeviceActivity$DeviceViewHolder", "android.view.View",
                    "v", "", "void"), 816);
        }

        private DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A 20 dp strip overlaid at the bottom of the cover image. bindItemAdvice shows it for
            // offline devices and hides it for online ones.
            offlineLabel = new TextView(SelectDeviceActivity.this);
            offlineLabel.setGravity(Gravity.CENTER);
            offlineLabel.setBackgroundColor(0x99000000);
            offlineLabel.setTextColor(0xffffffff);
            offlineLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            offlineLabel.setText(R.string.offline);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(SelectDeviceActivity.this, 20));
            params.gravity = Gravity.BOTTOM;
            cameraItem.addViewOnImage(offlineLabel, params);
            coverImage = cameraItem.getImageView();
            // A click anywhere on the row goes to onClick, and checking the camera item goes to
            // onCheckedChanged.
            itemView.setOnClickListener(this);
            cameraItem.setOnCheckedChangeListener(this);
        }

        @Override
        @OnClick({R.id.camera_item, R.id.share_period, R.id.share_permission})
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, joinPoint};
                interceptor.hookOnClick(new SelectDeviceActivity$DeviceViewHolder$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void onClickAdvice(DeviceViewHolder holder, View v, JoinPoint joinPoint) {
            SelectDeviceActivity activity = holder.outerActivity();
            // The adapter position is read at click time, so it matches the row's current index
            // even after groups were collapsed or expanded.
            int position = holder.getAdapterPosition();
            int id = v.getId();
            if (id == R.id.camera_item) {
                // A click on the camera item only redraws the list. The selection itself changes
                // in onCheckedChanged.
                activity.adapter.notifyDataSetChanged();
            } else if (id == R.id.share_period) {
                // currentCamera is set before the screen starts, so onActivityResult can apply the
                // returned plan to this camera.
                activity.currentCamera = (FriendShareCameraInfo) activity.adapter.getItem(position);
                HikStat.onEvent(activity, HikAction.ACTION_Share_add_device_time);
                // The time screen receives the camera's current plans, its sub serial and channel,
                // and the first friend's id.
                Intent intent = ShareTimeActivity.createIntent(activity,
                        activity.currentCamera.getWeekPlans(),
                        activity.currentCamera.getSubSerial(),
                        activity.currentCamera.getChannelNo(),
                        activity.mFriendInfos.get(0).getFriendId(),
                        true);
                activity.startActivityForResult(intent, REQUEST_SHARE_TIME);
            } else if (id == R.id.share_permission) {
                // Recorded for the same reason as in the period branch: the returned permission
                // must go to this camera.
                activity.currentCamera = (FriendShareCameraInfo) activity.adapter.getItem(position);
                HikStat.onEvent(activity, HikAction.ACTION_Share_add_device_authority);
                Intent intent1 = SharePermissionActivity.createIntent(activity,
                        activity.currentCamera.getPermission(),
                        activity.currentCamera.getSubSerial(),
                        activity.currentCamera.getChannelNo(),
                        activity.mFriendInfos.get(0).getFriendId(), true, activity.currentCamera.getMaterialNo(), true);
                activity.startActivityForResult(intent1, REQUEST_SHARE_PERMISSION);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The row's camera is added or removed only when the selection disagrees with the new
            // checked state. A check state that already matches leaves the list unchanged.
            int position = getAdapterPosition();
            FriendShareCameraInfo cameraInfo = (FriendShareCameraInfo) adapter.getItem(position);
            boolean selected = isCameraSelected(cameraInfo);
            if (isChecked) {
                if (!selected) {
                    mSelectedDeviceCameras.add(cameraInfo);
                }
            } else {
                if (selected) {
                    mSelectedDeviceCameras.remove(cameraInfo);
                }
            }

            // Refreshes the button, the title count and the footer after each change to the
            // selection.
            refreshSelectionUi();
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static advice methods reach the enclosing activity.
         */
        private SelectDeviceActivity outerActivity() {
            return SelectDeviceActivity.this;
        }
    }

    /**
     * A group header row. Its checkbox selects or clears every camera in the group, and its expand
     * box removes or reinserts the group's device rows below the header.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        public static JoinPoint.StaticPart ajc$tjp_0 = null;

        @BindView(R.id.checkbox)
        public CheckBox checkbox;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.expand)
        public CheckBox expand;

        static {
            ajc$preClinit();
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("SelectDeviceActivity.java", GroupViewHolder.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.videoshare.selectdevices.SelectDeviceActivity$GroupViewHolder", "android.view.View",
                    "v", "", "void"), 881);
        }

        private GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        @OnClick({R.id.checkbox, R.id.expand})
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, joinPoint};
                interceptor.hookOnClick(new SelectDeviceActivity$GroupViewHolder$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Only clicks on the checkbox change the selection. A click on the expand box passes
         * through here and does nothing, because the collapse and expand work happens in
         * onCheckedChanged.
         */
        public static final void onCheckboxClickAdvice(GroupViewHolder holder, View v, JoinPoint joinPoint) {
            if (v.getId() == R.id.checkbox) {
                SelectDeviceActivity activity = holder.outerActivity();
                int position = holder.getAdapterPosition();
                CameraGroup cameraGroup = (CameraGroup) activity.adapter.getItem(position);
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state. Checked adds every unselected camera of the group; unchecked removes
                // every selected camera with this group id.
                if (holder.checkbox.isChecked()) {
                    for (FriendShareCameraInfo info : activity.mDeviceCameras) {
                        if (info.getGroupId() == cameraGroup.getId() && !activity.isCameraSelected(info)) {
                            activity.mSelectedDeviceCameras.add(info);
                        }
                    }
                } else {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being walked.
                    Iterator<FriendShareCameraInfo> iterator = activity.mSelectedDeviceCameras.iterator();
                    while (iterator.hasNext()) {
                        FriendShareCameraInfo info = iterator.next();
                        if (info.getGroupId() == cameraGroup.getId()) {
                            iterator.remove();
                        }
                    }
                }
                // The button, the title and the footer are refreshed, then the rows are redrawn,
                // so the group box and the camera boxes show the new selection.
                activity.refreshSelectionUi();
                activity.adapter.notifyDataSetChanged();
            }
        }

        @Override
        @OnCheckedChanged(R.id.expand)
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The header's position and group are read first. The id check below ensures that only
            // the expand box acts.
            int position = getAdapterPosition();
            CameraGroup cameraGroup = (CameraGroup) adapter.getItem(position);
            if (buttonView.getId() == R.id.expand) {
                // The state is stored by group id, so bindItemAdvice can restore the expand box
                // when this header is bound again.
                expandedGroups.put(cameraGroup.getId(), isChecked);
                if (isChecked) {
                    // 收起所有设备
                    int removeCount = 0;
                    // Walks the rows after the header and removes each consecutive device row of
                    // this group. It stops at the first row of another group or at any non-device
                    // row. i is decremented because a removal shifts the next row into index i.
                    // With the header at 3 and two devices, rows 4 and 5 go and removeCount is 2.
                    for (int i = position + 1; i < adapter.getItemCount(); i++) {
                        Object item = adapter.getItem(i);
                        if (item instanceof FriendShareCameraInfo) {
                            if (((FriendShareCameraInfo) item).getGroupId() == cameraGroup.getId()) {
                                adapter.removeItem(i);
                                i--;
                                removeCount++;
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    int r = removeCount;
                    // The notification is posted, so it runs after this callback returns. The
                    // position and count it uses are captured as final copies.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemRangeRemoved(position + 1, r);
                        }
                    });
                } else {
                    // 展开所有设备
                    int insertCount = 0;
                    // Inserts, in mDeviceCameras order, each camera of this group that is not
                    // already listed, directly after the header. With the header at 3 and two
                    // hidden cameras, they land at 4 and 5. containsItem prevents duplicates.
                    for (FriendShareCameraInfo info : mDeviceCameras) {
                        if (info.getGroupId() == cameraGroup.getId() && !adapter.containsItem(info)) {
                            adapter.addItem(position + insertCount + 1, info);
                            insertCount++;
                        }
                    }
                    int i = insertCount;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemRangeInserted(position + 1, i);
                        }
                    });
                }
            }
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private SelectDeviceActivity outerActivity() {
            return SelectDeviceActivity.this;
        }
    }

    /**
     * The list adapter. It holds mObjects, a flat list of rows that mixes CameraGroup headers with
     * FriendShareCameraInfo device rows, or holds only matching cameras while a filter is set.
     * Binding goes through the user-action interceptor like the click handlers do.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PinnedHeaderItemDecoration.PinnedHeaderAdapter {

        public static JoinPoint.StaticPart ajc$tjp_0 = null;

        /**
         * Row data. CameraGroup entries are headers and FriendShareCameraInfo entries are device
         * rows. The group toggle edits this list in place, and setList or setFilter replace it.
         */
        public List<Object> mObjects;
        /**
         * The last filter applied, trimmed and lower-cased. It is null until the first setFilter
         * call.
         */
        public String filterText;

        static {
            ajc$preClinit();
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("SelectDeviceActivity.java", DeviceAdapter.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onBindViewHolder",
                    "com.videogo.videoshare.selectdevices.SelectDeviceActivity$DeviceAdapter",
                    "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 642);
        }

        public DeviceAdapter(List<FriendShareCameraInfo> objects) {
            setList(objects);
        }

        public void setList(List<FriendShareCameraInfo> objects) {
            List<Object> list = new ArrayList<>();
            // Headers are used when there is more than one group or more than five cameras. One
            // group with six cameras still gets a header; one group with five does not. The count
            // comes from mDeviceCameras, not from the argument.
            if ((mCameraGroups != null && mCameraGroups.size() > 1) || getCameraCount() > 5) {
                // -2 is both the starting group id and an id whose cameras are left out entirely
                // in grouped mode.
                int group = -2;
                for (FriendShareCameraInfo info : objects) {
                    if (info.getGroupId() == -2) {
                        continue;
                    }
                    // A header is added each time the group id changes from the previous camera,
                    // so cameras must arrive grouped together. A group id that is not found in
                    // mCameraGroups still gets its cameras listed, but with no header.
                    if (info.getGroupId() != group) {
                        group = info.getGroupId();
                        CameraGroup cameraGroup = null;
                        for (CameraGroup g : mCameraGroups) {
                            if (g.getId() == group) {
                                cameraGroup = g;
                                break;
                            }
                        }
                        if (cameraGroup != null) {
                            list.add(cameraGroup);
                        }
                    }
                    list.add(info);
                }
            } else {
                // 分组信息丢失或只有一个分组，并且设备不超过5个时不显示分组信息
                list.addAll(objects);
            }
            mObjects = list;
            // A new list replaces the old one, so a full refresh follows.
            notifyDataSetChanged();
        }

        public void setFilter(@NonNull String text) {
            // The text is normalised before the comparison. Typing the same query again, or only
            // adding spaces around it, does nothing.
            text = text.trim().toLowerCase();
            if (!text.equals(filterText)) {
                filterText = text;
                // A non-empty filter gives a flat list, without headers, of cameras whose display
                // name contains the text, ignoring case. For example, a query of door matches
                // Front Door.
                if (!TextUtils.isEmpty(filterText)) {
                    List<Object> list = new ArrayList<>();
                    for (FriendShareCameraInfo info : mDeviceCameras) {
                        if (info.getShowName().toLowerCase().contains(text)) {
                            list.add(info);
                        }
                    }
                    mObjects = list;
                    /*
                     搜索时移除分组吸顶装饰
                     */
                    if (pinnedHeaderDecoration != null) {
                        mDeviceListView.removeItemDecoration(pinnedHeaderDecoration);
                        pinnedHeaderDecoration = null;
                    }
                    notifyDataSetChanged();
                    return;
                } else {
                    // An empty filter adds a new pinned decoration if search had removed it, and
                    // then rebuilds the full grouped list from mDeviceCameras.
                    if (pinnedHeaderDecoration == null) {
                        mDeviceListView.addItemDecoration(pinnedHeaderDecoration = new PinnedHeaderItemDecoration());
                    }
                }
                setList(mDeviceCameras);
            }
        }

        public Object getItem(int position) {
            return mObjects.get(position);
        }

        public Object removeItem(int position) {
            return mObjects.remove(position);
        }

        public void addItem(int position, Object item) {
            mObjects.add(position, item);
        }

        public boolean containsItem(Object item) {
            return mObjects.contains(item);
        }

        public int getCount() {
            return mObjects.size();
        }

        public int getCameraCount() {
            return mDeviceCameras.size();
        }

        @Override
        public int getItemCount() {
            // Reports one row when there is no data, so that the empty or no-result placeholder is
            // shown.
            int count = getCount();
            if (count == 0) {
                count = 1;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // With no data, the single placeholder row depends on search mode: no-result while
            // searching, and the empty view otherwise.
            if (getCount() == 0) {
                if (searching) {
                    return VIEW_TYPE_SEARCH_NO_RESULT;
                } else {
                    return VIEW_TYPE_EMPTY;
                }
            }
            Object item = mObjects.get(position);
            if (item instanceof CameraGroup) {
                return VIEW_TYPE_GROUP;
            }
            return VIEW_TYPE_DEVICE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The placeholders are plain views in anonymous holders. Any unknown type falls back
            // to the empty view.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_DEVICE:
                    holder = new DeviceViewHolder(getLayoutInflater().inflate(R.layout.select_device_item, parent, false));
                    break;
                case VIEW_TYPE_GROUP:
                    holder = new GroupViewHolder(getLayoutInflater().inflate(R.layout.select_device_group_section, parent, false));
                    break;
                case VIEW_TYPE_SEARCH_NO_RESULT:
                    TextView textView = new TextView(SelectDeviceActivity.this);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.c5));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f5));
                    int padding = getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                    textView.setPadding(padding, 0, padding, 0);
                    holder = new RecyclerView.ViewHolder(textView) {
                    };
                    break;
                case VIEW_TYPE_EMPTY:
                default:
                    EZEmptyView emptyView = new EZEmptyView(SelectDeviceActivity.this);
                    emptyView.setIcon(R.drawable.image_no_device);
                    emptyView.setText(R.string.not_devices_to_share);
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    holder = new RecyclerView.ViewHolder(emptyView) {
                    };
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // The position is boxed for the join point and the state array. The closure
                // unboxes it again before binding.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, holder, Conversions.intObject(position));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, holder, Conversions.intObject(position), joinPoint};
                interceptor.hookOnRecyclerViewItem(new SelectDeviceActivity$DeviceAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void bindItemAdvice(DeviceAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
            SelectDeviceActivity activity = adapter.outerActivity();
            switch (adapter.getItemViewType(position)) {
                case VIEW_TYPE_GROUP:
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    CameraGroup cameraGroup = (CameraGroup) adapter.getItem(position);
                    // The group checkbox shows whether every camera of the group is selected. The
                    // expand box shows the stored state, which is false for a group never toggled.
                    if (activity.isGroupSelected(cameraGroup.getId())) {
                        groupViewHolder.checkbox.setChecked(true);
                    } else {
                        groupViewHolder.checkbox.setChecked(false);
                    }
                    groupViewHolder.expand.setChecked(activity.expandedGroups.get(cameraGroup.getId()));
                    groupViewHolder.name.setText(cameraGroup.getName());
                    break;
                case VIEW_TYPE_DEVICE:
                    DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
                    FriendShareCameraInfo cameraInfo = (FriendShareCameraInfo) adapter.getItem(position);
                    // The period and permission rows are clickable, and show an arrow, only for
                    // entries that have a camera. Entries for a device only get neither.
                    if (cameraInfo.hasCamera()) {
                        deviceViewHolder.sharePeriod.setClickable(true);
                        deviceViewHolder.sharePermission.setClickable(true);
                        deviceViewHolder.sharePeriod.setShowArrow(true);
                        deviceViewHolder.sharePermission.setShowArrow(true);
                    } else {
                        deviceViewHolder.sharePeriod.setClickable(false);
                        deviceViewHolder.sharePermission.setClickable(false);
                        deviceViewHolder.sharePeriod.setShowArrow(false);
                        deviceViewHolder.sharePermission.setShowArrow(false);
                    }
                    // For a selected camera, a null plan takes mLastWeekPlans and a permission of
                    // -1 takes currentPermission. Defaults are therefore filled when the row is
                    // bound, not when the camera is selected.
                    if (activity.isCameraSelected(cameraInfo)) {
                        deviceViewHolder.cameraItem.setChecked(true);
                        if (cameraInfo.getWeekPlans() == null) {
                            // 默认使用上次设置的时间计划
                            cameraInfo.setWeekPlans(activity.mLastWeekPlans);
                        }
                        String sharePeriodString = ShareTimeUtils.getShareTimeString(activity, cameraInfo.getWeekPlans());
                        deviceViewHolder.sharePeriod.setValueText(sharePeriodString);
                        if (cameraInfo.getPermission() == -1) {
                            // 默认使用上次设置的权限
                            cameraInfo.setPermission(activity.currentPermission);
                        }
                        String permissionString = ShareTimeUtils.getPermissionString(activity, cameraInfo.getPermission());
                        deviceViewHolder.sharePermission.setValueText(permissionString);
                        deviceViewHolder.checkedLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An unselected camera has its plan cleared and its permission reset to -1
                        // on every bind. Deselecting and then reselecting it picks up the latest
                        // defaults.
                        cameraInfo.setWeekPlans(null);
                        cameraInfo.setPermission(-1);
                        deviceViewHolder.cameraItem.setChecked(false);
                        deviceViewHolder.checkedLayout.setVisibility(View.GONE);
                    }
                    DeviceInfo deviceInfo = cameraInfo.getDevice();
                    // Any pending Glide load on the recycled image view is cleared before the new
                    // content is set, so an old request cannot paint over this row.
                    Glide.with(activity).clear(deviceViewHolder.coverImage);
                    if (deviceInfo != null) {
                        // An entry for a device only shows the device name and the device
                        // drawable, fitted to centre. A camera entry shows the camera name and a
                        // cover loaded by CaptureManagerV3 with a default placeholder, stretched
                        // to fill.
                        if (!cameraInfo.hasCamera()) {
                            deviceViewHolder.cameraItem.setNameText(deviceInfo.getName());
                            deviceViewHolder.offlineLabel.setVisibility(deviceInfo.isOnline() ? View.GONE : View.VISIBLE);
                            deviceViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            deviceViewHolder.coverImage.setImageDrawable(deviceInfo.getDrawable1());
                        } else {
                            CameraInfo cameraInfo1 = cameraInfo.getCamera();
                            if (cameraInfo1 != null) {
                                deviceViewHolder.cameraItem.setNameText(cameraInfo1.getCameraName());
                                deviceViewHolder.offlineLabel.setVisibility(deviceInfo.isOnline() ? View.GONE : View.VISIBLE);
                                deviceViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                CaptureManagerV3.getInstance().setCover(cameraInfo1, deviceViewHolder.coverImage, R.drawable.default_cover_02);
                            }
                        }
                    }
                    break;
                case VIEW_TYPE_SEARCH_NO_RESULT:
                    TextView textView = (TextView) holder.itemView;
                    // The filter text is inserted into the prompt and part of the prompt is
                    // coloured. The span offsets are fixed, so they depend on the prompt's
                    // wording.
                    SpannableString spannableString = new SpannableString(activity.getString(R.string.search_no_result_prompt, adapter.filterText));
                    spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c1)),
                            4, spannableString.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    break;
            }
        }

        @Override
        public boolean isPinnedViewType(int viewType) {
            return false;
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static bindItemAdvice reach the enclosing activity.
         */
        private SelectDeviceActivity outerActivity() {
            return SelectDeviceActivity.this;
        }
    }
}
