/*
 * Screen shown while adding a device: it lets the user pick a camera group and then moves the
 * device's cameras into that group. onCreate goes through the device-info aspect. It looks up the
 * device from the intent's device id, loads the common group list and preselects the current group
 * in GroupAdapter; if the device lookup returns null, it leaves for the main tab. A row tap sets
 * the adapter's selected group and enables the next button, and the title bar can open
 * AddNewGroupActivity, whose result is put at the top of the list. The next button builds a
 * serial:channel string, and AddDeviceTask moves those cameras into the selected group and then
 * opens a follow-up page chosen by device category.
 */
package com.videogo.add.configgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.videogo.add.R;
import com.videogo.add.addDevice.ShareDeviceActivity;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfo;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.middleware.YSRNDeviceAccessConfig;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNDeviceChimeNavigator;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;
import com.videogo.reactnative.navigator.RNDeviceWatchNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ConfigDeviceGroupActivity extends BaseActivity<ConfigDeviceGroupContract.Presenter> implements ConfigDeviceGroupContract.View {

    /**
     * Static join point part for onCreate, created by ajc$preClinit when the class loads so that
     * each onCreate call can build its join point from it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.group_list)
    public ListView mListView;
    @BindView(R.id.add_config_group)
    public Button mNext;
    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    public GroupAdapter adapter;
    /**
     * The adapter holds this same list object, so changes to it, such as the insert in
     * onActivityResult, appear after notifyDataSetChanged; initView allows for it being null.
     */
    public List<CameraGroupWrapper> mListGroup;
    public String deviceId;
    public DeviceInfo deviceInfo;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory fac = new Factory("ConfigDeviceGroupActivity.java", ConfigDeviceGroupActivity.class);
        onCreateStaticPart = fac.makeSJP("method-execution", fac.makeMethodSig("4", "onCreate", "com.videogo.add.configgroup.ConfigDeviceGroupActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 71);
    }

    public static GroupAdapter getAdapter(ConfigDeviceGroupActivity activity) {
        return activity.adapter;
    }

    public static DeviceInfo getDeviceInfo(ConfigDeviceGroupActivity activity) {
        return activity.deviceInfo;
    }

    public static String getDeviceId(ConfigDeviceGroupActivity activity) {
        return activity.deviceId;
    }

    public static void exitToMainTab(ConfigDeviceGroupActivity activity) {
        activity.goToMainTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The actual onCreate work is in onCreate_aroundBody0, which runs when the device-info
            // aspect proceeds the closure built here.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ConfigDeviceGroupActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initData() {
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // The device comes from the repository's local() result; if it is null,
        // onCreate_aroundBody0 leaves for the main tab once the view is set up.
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        mListGroup = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
    }

    public final void initView() {
        adapter = new GroupAdapter(this);
        mListView.setAdapter(adapter);

        //设置默认选中组名
        int currentId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        if (currentId == -4 || currentId == -3) {
            GroupAdapter.setCameraGroup(adapter, CameraGroupHelper.INSTANCE.getCameraGroupById(-1).getCameraGroup());
        } else if (mListGroup != null) {
            for (CameraGroupWrapper cameraGroupWrapper : mListGroup) {
                if (cameraGroupWrapper.getId() == CameraGroupHelper.INSTANCE.getCurrentGroupId()) {
                    GroupAdapter.setCameraGroup(adapter, cameraGroupWrapper.getCameraGroup());
                    break;
                }
            }
        }

        // setData stores the reference, not a copy, so the adapter and the activity share one
        // list.
        adapter.setData(mListGroup);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(CameraGroupWrapper cameraGroupWrapper) {
                // The row tap has already stored the new selection in the adapter; redrawing moves
                // the check mark, and enabling mNext lets the move start.
                adapter.notifyDataSetChanged();
                mNext.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100, from the add-group page opened by the
        // title bar's right button, is handled; any other result leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The new group is taken to be the one whose id CameraGroupHelper reports as
                    // current; it is inserted at index 0 and also made the selection, so its row
                    // shows checked.
                    CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(CameraGroupHelper.INSTANCE.getCurrentGroupId()).local();
                    mListGroup.add(0, new CameraGroupWrapper(cameraGroup));
                    GroupAdapter.setCameraGroup(adapter, cameraGroup);
                    mNext.setEnabled(true);

                    adapter.setData(mListGroup);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Callback from GroupAdapter to the activity after a row has been selected; it receives the
     * wrapper of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClickListener(CameraGroupWrapper cameraGroupWrapper);
    }

    /**
     * 分组列表适配器
     */
    public static class GroupAdapter extends BaseAdapter {

        /**
         * Static join point part for getView, created once when GroupAdapter loads.
         */
        public static JoinPoint.StaticPart getViewStaticPart = null;

        private Context context;
        /**
         * Holds the row bound most recently; bindView_aroundBody0 overwrites it on every call, so
         * it is only meaningful during a single bind.
         */
        private ViewHolder holder;
        private List<CameraGroupWrapper> data = null;
        private OnItemClickListener clickListener = null;
        /**
         * The selected group: bindView_aroundBody0 compares rows against it by reference, and
         * AddDeviceTask reads its id as the move target. It is null until preselection, a row tap
         * or a new group sets it.
         */
        private CameraGroup cameraGroup;
        /**
         * One listener instance serves all rows; it finds the tapped row through the position tag.
         */
        private View.OnClickListener viewClickListener = new ConfigDeviceGroupActivity$GroupAdapter$1(this);

        static {
            initJoinPoints();
        }

        public GroupAdapter(Context context) {
            this.context = context;
        }

        public static void initJoinPoints() {
            Factory fac = new Factory("ConfigDeviceGroupActivity.java", GroupAdapter.class);
            getViewStaticPart = fac.makeSJP("method-execution", fac.makeMethodSig("1", "getView", "com.videogo.add.configgroup.ConfigDeviceGroupActivity$GroupAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 230);
        }

        /**
         * Static accessors used by the row click listener class, which lives outside this adapter.
         */
        public static List<CameraGroupWrapper> getData(GroupAdapter groupAdapter) {
            return groupAdapter.data;
        }

        public static OnItemClickListener getClickListener(GroupAdapter groupAdapter) {
            return groupAdapter.clickListener;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            // With no data set, this returns the position boxed as an Integer rather than an item.
            return data == null ? position : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // getView's body is bindView_aroundBody0, reached when the list-item aspect
                // proceeds the closure. The position is boxed with Conversions.intObject for both
                // the state array and the join point arguments, and the advice's return value is
                // cast back to the row View.
                return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new ConfigDeviceGroupActivity$GroupAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public void setData(List<CameraGroupWrapper> data) {
            this.data = data;
        }

        public static CameraGroup getCameraGroup(GroupAdapter groupAdapter) {
            return groupAdapter.cameraGroup;
        }

        /**
         * Returns the group it stores, so a caller can use the assigned value directly.
         */
        public static CameraGroup setCameraGroup(GroupAdapter groupAdapter, CameraGroup cameraGroup) {
            groupAdapter.cameraGroup = cameraGroup;
            return cameraGroup;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            clickListener = listener;
        }

        public OnItemClickListener getOnItemClickListener() {
            return clickListener;
        }

        /**
         * 列表视图控件
         */
        public class ViewHolder {
            /**
             * The name and check views are looked up once per inflated row, so recycled rows skip
             * findViewById.
             */
            public ViewHolder(View convertView) {
                nameView = (TextView) convertView.findViewById(R.id.ring_name);
                checkView = (ImageView) convertView.findViewById(R.id.ring_select_img);
            }

            public TextView nameView;        // 名称
            public ImageView checkView;    // 选中状态
        }

        public static final View bindView_aroundBody0(GroupAdapter groupAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            // A null convertView means a new row: it is inflated and given a ViewHolder as its
            // plain tag; recycled rows reuse the holder stored there.
            if (convertView == null) {
                convertView = LayoutInflater.from(groupAdapter.context).inflate(R.layout.select_config_group_item, null);
                groupAdapter.holder = groupAdapter.new ViewHolder(convertView);
                convertView.setTag(groupAdapter.holder);
            } else {
                groupAdapter.holder = (ViewHolder) convertView.getTag();
            }

            // The position goes under its own tag key so it does not replace the holder; the
            // shared row listener reads it to know which wrapper was tapped.
            convertView.setTag(R.id.tag_key_position, position);

            // This compares references, so the check mark shows only when the selected CameraGroup
            // is the very object the row's wrapper returns; an equal but distinct object leaves
            // the row unchecked.
            if(groupAdapter.cameraGroup == groupAdapter.data.get(position).getCameraGroup()) {
                groupAdapter.holder.checkView.setVisibility(View.VISIBLE);
            } else {
                groupAdapter.holder.checkView.setVisibility(View.GONE);
            }

            groupAdapter.holder.nameView.setText(groupAdapter.data.get(position).getName());
            convertView.setOnClickListener(groupAdapter.viewClickListener);
            return convertView;
        }

        // 以非受检方式重新抛出切面回调的异常
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final void onCreate_aroundBody0(ConfigDeviceGroupActivity configDeviceGroupActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // superOnCreate is a private instance helper so that this static body can run
        // BaseActivity.onCreate, which a static method cannot reach through super.
        configDeviceGroupActivity.superOnCreate(savedInstanceState);
        configDeviceGroupActivity.setContentView(R.layout.config_device_group_page);

        // Views must be bound before initTitleBar and initView use mTitleBar and mListView, and
        // initData must run before initView because preselection and setData read mListGroup.
        ButterKnife.bind(configDeviceGroupActivity);
        configDeviceGroupActivity.initTitleBar();
        configDeviceGroupActivity.initData();
        configDeviceGroupActivity.initView();

        // When the device lookup returned null, the screen goes to the main tab and finishes; the
        // view has already been built by then.
        if (configDeviceGroupActivity.deviceInfo == null) {
            configDeviceGroupActivity.goToMainTab();
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void goToMainTab() {
        ActivityUtil.goToMainTab(ConfigDeviceGroupActivity.this, true);
        finish();
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.add_page_device_group);
        // Both title bar buttons use listener classes whose clicks pass through the user-action
        // aspect; the right button opens the add-group page with request code 100.
        mTitleBar.addBackButton(new ConfigDeviceGroupActivity$1(this));
        mTitleBar.addRightTextButton(getString(R.string.group_add), new ConfigDeviceGroupActivity$2(this));
    }

    @OnClick(R.id.add_config_group)
    public void onViewClicked() {
        String camerasStr = "";
        // deviceInfo is used without a null check; a null device has already sent the screen to
        // the main tab in onCreate.
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        List<CameraInfoEx> cameras = deviceInfoEx.getCameraList();
        // Builds a list of serial:channel pairs separated by commas. For serial S: cameras on
        // channels 1 and 2 give "S:1,S:2", exactly one camera gives "S:1" whatever its channel,
        // and a null or empty camera list gives "S:0".
        if (cameras != null && !cameras.isEmpty()) {
            if (cameras.size() > 1) {
                for (CameraInfoEx cameraInfo : cameras) {
                    camerasStr += deviceInfo.getDeviceSerial() + ":" + cameraInfo.getChannelNo() + ",";
                }
            } else {
                camerasStr += deviceInfo.getDeviceSerial() + ":1,";
            }
        } else {
            camerasStr += deviceInfo.getDeviceSerial() + ":" + "0" + ",";
        }

        // Every branch appends a trailing comma, so the last character is dropped; the length
        // check only guards the empty case.
        if (camerasStr.length() > 0) {
            camerasStr = camerasStr.substring(0, camerasStr.length() - 1);
        }

        // The move runs in HikAsyncTask's background step; the wait dialog is shown before it and
        // dismissed in onPostExecute.
        AddDeviceTask addDeviceTask = new AddDeviceTask(camerasStr);
        addDeviceTask.execute();
    }

    // 以非受检方式重新抛出切面回调的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 将设备移动到所选分组的任务
     */
    public class AddDeviceTask extends HikAsyncTask<Void, Void, Boolean> {

        /**
         * Serial:channel pairs separated by commas, as built by onViewClicked.
         */
        public String cameraIds;

        public AddDeviceTask(String cameraIds) {
            this.cameraIds = cameraIds;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        public Boolean doInBackground(final Void... param) {
            try {
                List<com.videogo.model.v3.device.CameraInfo> cameraInfoList = new ArrayList<>();
                List<DeviceInfo> deviceInfoList = new ArrayList<>();

                // Each entry is split on ':' and skipped unless it has exactly two parts; a
                // channel that is not a number makes Integer.valueOf throw, and the catch below
                // turns that into a false result.
                String[] cameraids = cameraIds.split(",");
                for (String cameraSN : cameraids) {
                    String[] data = cameraSN.split(":");
                    if (data.length != 2) {
                        continue;
                    }

                    // If the camera lookup for that serial and channel returns a camera, the
                    // camera is moved; otherwise the device with that serial is moved, and if
                    // neither lookup finds anything the entry is dropped.
                    com.videogo.model.v3.device.CameraInfo cameraInfo = CameraRepository.getCamera(data[0], Integer.valueOf(data[1])).local();
                    if (cameraInfo != null) {
                        cameraInfoList.add(cameraInfo);
                    } else {
                        DeviceInfo deviceInfo = DeviceRepository.getDevice(data[0]).local();
                        if (deviceInfo != null) {
                            deviceInfoList.add(deviceInfo);
                        }
                    }
                }

                // get() blocks this background step until the move finishes. If no group is
                // selected, getCameraGroup returns null, and the exception from getId is caught
                // below, so the task reports false.
                CameraGroupRepository.moveCameraGroup(
                        GroupAdapter.getCameraGroup(adapter).getId(),
                        cameraInfoList,
                        deviceInfoList
                ).get();
            } catch (Exception e) {
                // Any failure, from parsing or from the repository call, returns false so that
                // onPostExecute shows the failure toast.
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(final Boolean result) {
            dismissWaitDialog();
            if (result) {
                // On success the groups are refreshed and the selected group becomes the current
                // group before any navigation.
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                CameraGroupHelper.INSTANCE.setCurrentGroupId(GroupAdapter.getCameraGroup(adapter).getId());
                // The checks run in this order and the first match wins: an add-guide page if one
                // is configured for the device, then Watch, PetFeeder, DoorBell, Chime and
                // ChildRobot pages, then the share page for single-channel devices that are not
                // CatEye, then ICurtain, and otherwise the main tab.
                YSRNModulePakageInfo addModulePakageInfo = YSRNDeviceAccessConfig.addGuidePageViewController(deviceInfo);
                if(addModulePakageInfo != null){
                    RNDeviceAddNavigator.openAddGuidePage(ConfigDeviceGroupActivity.this,addModulePakageInfo,deviceInfo);
                } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
                    RNDeviceWatchNavigator.startRnDeviceWatchPerfectBabyInfoPage(ConfigDeviceGroupActivity.this, deviceInfo);
                } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.PetFeeder) {
                    RNDeviceAddNavigator.startRnDevicePet(ConfigDeviceGroupActivity.this, deviceId);
                } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorBell) {
                    RNDeviceChimeNavigator.startRnRelevanceChime(ConfigDeviceGroupActivity.this, deviceId);
                    // For doorbells and chimes, after the pairing page starts, the activity stack
                    // is asked to clear above and finish the serial search screen and the scan
                    // screen.
                    ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
                    ActivityStack.getInstance().finishActivity(SeriesNumSearchActivity.class);
                    ActivityStack.getInstance().finishActivity(CaptureActivity.class);
                } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Chime) {
                    RNDeviceChimeNavigator.startRnRelevanceDoorBellPage(ConfigDeviceGroupActivity.this, deviceId);
                    ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
                    ActivityStack.getInstance().finishActivity(SeriesNumSearchActivity.class);
                    ActivityStack.getInstance().finishActivity(CaptureActivity.class);
                } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ChildRobot) {
                    RNDeviceStoryNavigator.startRnStoryInitSetting(ConfigDeviceGroupActivity.this, deviceInfo.getDeviceSerial(), 1);
                } else if (deviceInfo.getCameraInfos() !=null && deviceInfo.getCameraInfos().size() == 1 && DeviceInfoEx.getInstance(deviceInfo).getSupportChannelNum() == 1 && deviceInfo.getYsDeviceCategory() != YSDeviceCategory.CatEye) {
                    //单通道设备
                    Intent shareIntent = new Intent(ConfigDeviceGroupActivity.this, ShareDeviceActivity.class);
                    // The extras of this screen's own intent, including the device id, are passed
                    // on unchanged to ShareDeviceActivity.
                    Bundle bundle = getIntent().getExtras();
                    shareIntent.putExtras(bundle);
                    startActivity(shareIntent);
                } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ICurtain) {
                    XRouter.getRouter().create(DeviceSettingNavigator.class).toCurtainSelectTypeActivity(deviceId, false);
                } else {
                    // exitToMainTab starts the main tab and finishes this screen.
                    exitToMainTab(ConfigDeviceGroupActivity.this);
                }
            } else {
                showToast(R.string.auto_wifi_add_device_failed2);
            }
        }
    }

}
