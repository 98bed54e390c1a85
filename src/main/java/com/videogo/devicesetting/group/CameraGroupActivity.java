/*
 * Screen that moves a device, or one of its channels, into a camera group. onCreate passes a
 * closure to the device-info interceptor, and when it runs, performCreate calls initData, initView
 * and initTitleBar in that order. initData reads the device, channel and group extras, builds the
 * serial:channel list, and resolves the group list and the starting group; it finishes early if
 * the device or group is missing. Tapping an unchecked row, or returning from the new-group
 * screen, starts moveCameraGroupTask. That task sends the list to the repository and, on success,
 * moves the checkmark and the adapter's selection. Back press returns the selected group's id as
 * the result.
 */
package com.videogo.devicesetting.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraUtil;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CollectionUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设备绑定分组
 */
@Route(path = "/devicesetting/CameraGroupActivity", extras = 5)
public class CameraGroupActivity extends BaseActivity {
    /**
     * The activity itself, set in initData. It is used as the context for the adapter, the layout
     * manager and the add-group intent.
     */
    public Activity activity;

    public String deviceId;

    /**
     * Channel from the intent, or -2 when the extra is absent. Any negative value means the whole
     * device in getSerialChannelNos.
     */
    public int channelNo;

    public DeviceGroupAdapter groupAdapter;

    public DeviceInfo deviceInfo;

    /**
     * Comma-separated list of deviceId:channel entries, built by getSerialChannelNos. The move
     * task and the add-group listener read it.
     */
    public String serialChannelNos;

    /**
     * Index of the selected group in mCameraGroups. It is -1 when indexOf finds no match, and 0
     * after a new group is inserted.
     */
    public int groupPosition;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.device_group_recycler_view)
    public RecyclerView mDeviceGroupRecyclerView;

    /**
     * Groups shown in the list. This same list object is passed to the adapter, and a newly
     * created group is inserted at its head.
     */
    public List<CameraGroupWrapper> mCameraGroups;

    /**
     * Group the device starts in. The adapter copies it as its initial selection.
     */
    public CameraGroup cameraGroup;

    @NonNull
    private String getSerialChannelNos() {
        // Reset first so a repeated call does not append to the previous value.
        serialChannelNos = "";
        if (channelNo >= 0) {
            serialChannelNos += deviceId + ":" + channelNo + ",";
        } else if (deviceInfo != null) {
            DeviceInfoEx tmpDevice = DeviceInfoEx.getInstance(deviceInfo);
            List<CameraInfoEx> cameraList = tmpDevice.getCameraList();
            if (cameraList != null && !cameraList.isEmpty()) {
                if (CameraUtil.isMultiDevice(tmpDevice)) {
                    for (CameraInfoEx cameraInfoEx : cameraList) {
                        serialChannelNos += cameraInfoEx.getDeviceID() + ":" + cameraInfoEx.getChannelNo() + ",";
                    }
                } else {
                    serialChannelNos += tmpDevice.getDeviceID() + ":1,";
                }
            } else {
                serialChannelNos += tmpDevice.getDeviceID() + ":0,";
            }
        }
        // Every branch above ends its entry with a comma, so the last character is dropped. An
        // empty string is left as it is.
        if (serialChannelNos.length() > 0) {
            serialChannelNos = serialChannelNos.substring(0, serialChannelNos.length() - 1);
        }
        return serialChannelNos;
    }

    public final void initData() {
        activity = this;
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // -2 is the value used when the extra is missing. It fails the channelNo >= 0 test in
        // getSerialChannelNos.
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -2);
        int groupId = getIntent().getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        com.videogo.model.v3.device.CameraInfo cameraInfo = CameraRepository.getCamera(deviceId, channelNo).local();
        if (deviceInfo == null) {
            finish();
            return;
        }
        // Called only for its effect on the serialChannelNos field, which later reads depend on.
        getSerialChannelNos();
        // The group is resolved in this order: the explicit extra, then the camera's own group,
        // then the helper's current group.
        if (groupId == -2) {
            if (cameraInfo != null) {
                groupId = cameraInfo.getGroupId();
            } else {
                //取当前分组
                groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
            }
        }
        mCameraGroups = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        cameraGroup = CameraGroupRepository.getCameraGroup(groupId).local();
        // Either a missing starting group or an empty group list closes the screen.
        if (cameraGroup == null || CollectionUtil.isEmpty(mCameraGroups)) {
            finish();
            return;
        }
        CameraGroupWrapper cameraGroupWrapper = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        groupPosition = mCameraGroups.indexOf(cameraGroupWrapper);
    }

    public final void initView() {
        // The adapter needs initData's values: its constructor takes cameraGroup as the selection,
        // and setData checks the matching group. Scrolling then brings that row into view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mDeviceGroupRecyclerView.setLayoutManager(linearLayoutManager);
        groupAdapter = new DeviceGroupAdapter(activity);
        groupAdapter.setData(mCameraGroups);
        mDeviceGroupRecyclerView.setAdapter(groupAdapter);
        scrollToSelectedGroup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(CameraGroupHelper.INSTANCE.getCurrentGroupId()).local();
                CameraGroupWrapper cameraGroupWrapper = new CameraGroupWrapper(cameraGroup);
                mCameraGroups.add(0, cameraGroupWrapper);
                DeviceGroupAdapter.setSelectedGroup(groupAdapter, cameraGroup);
                groupAdapter.setData(mCameraGroups);
                groupAdapter.notifyDataSetChanged();
                groupPosition = 0;
                new moveCameraGroupTask().execute(cameraGroup);
                scrollToSelectedGroup();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //返回结果
        if (DeviceGroupAdapter.getSelectedGroup(groupAdapter) != null) {
            setResult(RESULT_OK, new Intent().putExtra("com.videogo.EXTRA_GROUP_ID", DeviceGroupAdapter.getSelectedGroup(groupAdapter).getId()));
            finish();
        }
    }

    /**
     * Moves the listed cameras and devices into a group off the main thread, showing a waiting
     * dialog while it runs. The result decides which toast appears and whether the selection
     * changes.
     */
    public class moveCameraGroupTask extends HikAsyncTask<CameraGroup, Void, Boolean> {

        /**
         * Set only when the repository throws VideoGoNetSDKException. It is the only case that
         * shows a failure toast.
         */
        public VideoGoNetSDKException error;

        /**
         * Target group, kept so that onPostExecute can select it.
         */
        public CameraGroup group;

        @Override
        public void onPreExecute() {
            showWaitingDialog("");
        }

        @Override
        public Boolean doInBackground(CameraGroup... params) {
            group = params[0];
            try {
                List<com.videogo.model.v3.device.CameraInfo> cameraInfoList = new ArrayList<>();
                List<DeviceInfo> deviceInfoList = new ArrayList<>();
                // 遍历设备集合
                String[] serialChannelNos = CameraGroupActivity.this.serialChannelNos.split(",");
                for (String serialChannelNo : serialChannelNos) {
                    String[] serialChannelNoArray = new String[2];
                    // Splits at the last colon, so everything before it is the device id and
                    // everything after it is the channel.
                    serialChannelNoArray[0] = serialChannelNo.substring(0, serialChannelNo.lastIndexOf(":"));
                    serialChannelNoArray[1] = serialChannelNo.substring(serialChannelNo.lastIndexOf(":") + 1);
                    if (!TextUtils.isEmpty(serialChannelNoArray[0]) && !TextUtils.isEmpty(serialChannelNoArray[1])) {
                        // A matching camera is moved as a camera. Otherwise the entry falls back
                        // to a device lookup with no filters, and entries that match neither are
                        // skipped.
                        com.videogo.model.v3.device.CameraInfo cameraInfo = CameraRepository.getCamera(serialChannelNoArray[0], Integer.valueOf(serialChannelNoArray[1])).local();
                        if (cameraInfo != null) {
                            cameraInfoList.add(cameraInfo);
                        } else {
                            DeviceInfo deviceInfo = DeviceRepository.getDevice(serialChannelNoArray[0], new DeviceDataSource.DeviceFilter[0]).local();
                            if (deviceInfo != null) {
                                deviceInfoList.add(deviceInfo);
                            }
                        }
                    }
                }
                // A null group returns false with error unset, so onPostExecute shows nothing.
                if (group == null) {
                    return false;
                }
                // get() blocks this background thread until the move ends, so the result reflects
                // the finished request.
                CameraGroupRepository.moveCameraGroup(group.getId(), cameraInfoList, deviceInfoList).get();

            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                error = e;
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            dismissWaitingDialog();
            if (result) {
                showToast(R.string.save_success);
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                CameraGroupHelper.INSTANCE.setCurrentGroupId(group.getId());
                RNDeviceEventEmitter.sendRNEventUpdateGroupId(group.getId());
                setResult(RESULT_OK);
                //修改GroupList选中状态
                List<CameraGroupWrapper> groupList = DeviceGroupAdapter.getGroupList(groupAdapter);
                for (CameraGroupWrapper wrapper : groupList) {
                    wrapper.getCameraGroup().setChecked(false);
                }
                group.setChecked(true);
                DeviceGroupAdapter.setSelectedGroup(groupAdapter, group);
                groupAdapter.notifyDataSetChanged();
            } else if (error != null) {
                showToast(error.getResultDes(), error.getErrorCode(), R.string.save_fail);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scrolls only when groupPosition lies outside the visible rows. For example, with rows 0 to 5
     * visible and position 8, it scrolls. With position -1, neither test holds, so it does not
     * scroll.
     */
    public final void scrollToSelectedGroup() {
        RecyclerView.LayoutManager layoutManager = mDeviceGroupRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            if (groupPosition > lastItem || groupPosition < firstItem) {
                mDeviceGroupRecyclerView.scrollToPosition(groupPosition);
            }
        }
    }

    /**
     * Adapter for the group rows. Each row shows the name, a checkmark when the group's checked
     * flag is set, and a divider on all but the last row. selectedGroup is tracked separately from
     * the flags, and setData derives the flags from it.
     */
    public class DeviceGroupAdapter extends RecyclerView.Adapter<DeviceGroupAdapter.ViewHolder> {
        public static JoinPoint.StaticPart bindStaticPart = null;
        public LayoutInflater inflater;
        public List<CameraGroupWrapper> list;
        /**
         * Current selection. It starts as the activity's cameraGroup and changes after a
         * successful move or a new group. onBackPressed and the add-group button read it.
         */
        public CameraGroup selectedGroup;

        static {
            ajc$preClinit();
        }

        public DeviceGroupAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            selectedGroup = getCameraGroup(CameraGroupActivity.this);
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("CameraGroupActivity.java", DeviceGroupAdapter.class);
            // Join-point description for onBindViewHolder. It is filled in the static initializer
            // and reused by every bind.
            bindStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.devicesetting.group.CameraGroupActivity$DeviceGroupAdapter", "com.videogo.devicesetting.group.CameraGroupActivity$DeviceGroupAdapter$ViewHolder:int", "holder:position", "", "void"), 210);
        }

        @Override
        public DeviceGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.adapter_device_group, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Static setter used by the activity and the move task. It returns the value it stored.
         */
        public static CameraGroup setSelectedGroup(DeviceGroupAdapter adapter, CameraGroup selectedGroup) {
            adapter.selectedGroup = selectedGroup;
            return selectedGroup;
        }

        public static CameraGroup getSelectedGroup(DeviceGroupAdapter adapter) {
            return adapter.selectedGroup;
        }

        @Override
        public void onBindViewHolder(DeviceGroupAdapter.ViewHolder holder, int position) {
            try {
                JoinPoint makeJP = Factory.makeJP(bindStaticPart, this, this, holder, Conversions.intObject(position));
                YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
                Object[] objArr = new Object[]{this, holder, Conversions.intObject(position), makeJP};

                aspectOf.hookOnRecyclerViewItem(new CameraGroupActivity$DeviceGroupAdapter$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Fills a row from list[position]. A null group leaves the row unchanged. The divider is
         * hidden only on the last row, so with 4 groups, position 3 hides it. A new listener that
         * captures this row's group is set on every bind.
         */
        public static final void bindGroupItem(DeviceGroupAdapter adapter, DeviceGroupAdapter.ViewHolder holder, int position, JoinPoint joinPoint) {
            CameraGroup cameraGroup = adapter.list.get(position).getCameraGroup();
            if (cameraGroup != null) {
                holder.mDeviceGroupName.setText(cameraGroup.getName());
                if (cameraGroup.isChecked()) {
                    holder.mCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.mCheck.setVisibility(View.INVISIBLE);
                }
                if (position == adapter.list.size() - 1) {
                    holder.mLine.setVisibility(View.GONE);
                } else {
                    holder.mLine.setVisibility(View.VISIBLE);
                }
                holder.mDeviceGroupLayout.setOnClickListener(new CameraGroupActivity$DeviceGroupAdapter$1(adapter, cameraGroup));
            }
        }

        public static List getGroupList(DeviceGroupAdapter adapter) {
            return adapter.list;
        }

        @Override
        public int getItemCount() {
            // A null list, as before setData is called, shows no rows.
            return list == null ? 0 : list.size();
        }

        /**
         * The list is kept as given, not copied, so it is the same object as the activity's
         * mCameraGroups. Checked flags are set by comparing ids with selectedGroup. For example,
         * with selected id 7 and groups 3 and 7, only 7 is checked; a null selection clears all.
         */
        public void setData(List<CameraGroupWrapper> list) {
            if (!CollectionUtil.isEmpty(list)) {
                for (CameraGroupWrapper wrapper : list) {
                    if (wrapper == null || selectedGroup == null || wrapper.getId() != selectedGroup.getId()) {
                        wrapper.getCameraGroup().setChecked(false);
                    } else {
                        wrapper.getCameraGroup().setChecked(true);
                    }
                }
            }
            this.list = list;
        }

        public static void requestMoveToGroup(DeviceGroupAdapter adapter, CameraGroup group) {
            adapter.moveToGroup(group);
        }

        /**
         * Tapping the group that is already checked does nothing. Otherwise the move task runs,
         * and the checkmark moves only after it succeeds.
         */
        public final void moveToGroup(CameraGroup group) {
            if (!group.isChecked()) {
                new moveCameraGroupTask().execute(group);
            }
        }

        // Rethrows a checked throwable without declaring it.
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.device_group_layout)
            public ConstraintLayout mDeviceGroupLayout;
            @BindView(R.id.device_group_name)
            public TextView mDeviceGroupName;
            @BindView(R.id.check)
            public ImageView mCheck;
            @BindView(R.id.line)
            public View mLine;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields from the row's view.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Join-point description for onCreate, set by the static initializer before any instance
     * exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CameraGroupActivity.java", CameraGroupActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.group.CameraGroupActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 73);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint makeJP = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor aspectOf = YsDeviceInfoInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, savedInstanceState, makeJP};

            aspectOf.hookOnActivityCreate(new CameraGroupActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters: the superclass onCreate runs first; the layout is set before binding so the
     * views exist; initData runs before initView because the adapter reads cameraGroup and
     * mCameraGroups.
     */
    public static final void performCreate(CameraGroupActivity cameraGroupActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        cameraGroupActivity.superOnCreate(savedInstanceState);
        cameraGroupActivity.setContentView(R.layout.activity_device_group);
        ButterKnife.bind(cameraGroupActivity);
        cameraGroupActivity.initData();
        cameraGroupActivity.initView();
        cameraGroupActivity.initTitleBar();
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.add_page_device_group);
        mTitleBar.addBackButton(new CameraGroupActivity$1(this));
        // The back button returns the selection through onBackPressed. The add button opens the
        // new-group screen.
        mTitleBar.addRightTextButton(getText(R.string.group_add), new CameraGroupActivity$2(this));
    }

    /**
     * Static accessor used by the add-group listener.
     */
    public static String getSerialChannelNosValue(CameraGroupActivity cameraGroupActivity) {
        return cameraGroupActivity.serialChannelNos;
    }

    public static Activity getActivity(CameraGroupActivity cameraGroupActivity) {
        return cameraGroupActivity.activity;
    }

    public static DeviceGroupAdapter getGroupAdapter(CameraGroupActivity cameraGroupActivity) {
        return cameraGroupActivity.groupAdapter;
    }

    public static CameraGroup getCameraGroup(CameraGroupActivity cameraGroupActivity) {
        return cameraGroupActivity.cameraGroup;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Gives the static create body access to the superclass onCreate.
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
