/*
 * Shows an expandable list of detectors for one arming mode (at home, outdoor or sleep) and lets
 * the user toggle each detector's arming state. newInstance packs the mode, the device serial and
 * Parceler-wrapped detectors into the arguments. onCreateView then finds the list, unpacks the
 * arguments in initData and builds the adapter in initViews, in that order, because the adapter
 * reads the fields initData fills. The adapter shows each detector either as a switch or as
 * read-only text, deciding from the device's per-type capability string. Tapping a switch starts
 * ConfigDetectorModeTask, which sends the inverted state to the device, updates the shared
 * DetectorInfo object on success and refreshes the adapter.
 */
package com.videogo.devicedetect.safemode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DetectorType;
import com.videogo.devicedetect.R;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootFragment;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * @className: DeviceDefenceModeListFragment
 * @description: 布防模式列表页面
 */
public class DeviceDefenceModeListFragment extends RootFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and initData, which reads them back.
     */
    private static final String EXTRA_FLAG = "com.videogo.EXTRA_FLAG";
    private static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";
    private static final String EXTRA_DETECTOR_INFO = "com.videogo.EXTRA_DETECTOR_INFO";
    private static final String EXTRA_DETECTOR_LIST = "com.videogo.EXTRA_DETECTOR_LIST";

    /**
     * Arming modes accepted in mode; onClick maps 1, 2 and 3 to the request types 0, 1 and 2 that
     * ConfigDetectorModeTask sends and later matches in onPostExecute.
     */
    private static final int ONOFF_HOME = 1;
    private static final int ONOFF_OUTDOOR = 2;
    private static final int ONOFF_SLEEP = 3;
    /**
     * Holds one of the ONOFF_ values; any other value shows every non-local detector as read-only
     * text and makes switch taps send nothing.
     */
    public int mode;

    /**
     * Loaded from the repository by serial rather than passed in; when it is null, initViews sets
     * no adapter and the list stays empty.
     */
    public DeviceInfo deviceInfo;

    public ExpandableListView listView;

    /**
     * Optional single detector; when non-null, the adapter shows it alone in a first group titled
     * camera, ahead of the group holding mDetectors.
     */
    public DetectorInfo detectorInfo;

    /**
     * Only the device serial is stored, so deviceInfo must not be null here; initData looks the
     * device up again instead of receiving it parcelled.
     */
    public static DeviceDefenceModeListFragment newInstance(int mode, DeviceInfo deviceInfo,
            DetectorInfo detectorInfo, ArrayList<DetectorInfo> detectors) {
        DeviceDefenceModeListFragment fragment = new DeviceDefenceModeListFragment();
        Bundle data = new Bundle();
        data.putInt(EXTRA_FLAG, mode);
        data.putString(EXTRA_DEVICE_ID, deviceInfo.getDeviceSerial());
        data.putParcelable(EXTRA_DETECTOR_INFO, Parcels.wrap(detectorInfo));
        data.putParcelable(EXTRA_DETECTOR_LIST, Parcels.wrap(detectors));
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.group_defence_mode_list_fragment, container, false);
        // findViews must run before initViews, which attaches the adapter to listView, and
        // initData must run before initViews because the adapter reads mode, deviceInfo,
        // detectorInfo and mDetectors.
        findViews(root);
        initData();
        initViews();
        return root;
    }

    public final void findViews(View root) {
        listView = (ExpandableListView) root.findViewById(R.id.listview);
        listView.setHorizontalScrollBarEnabled(false);
    }

    public final void initData() {
        mode = getArguments().getInt(EXTRA_FLAG);
        // Reads the repository's local copy; initViews treats a null result as nothing to show.
        deviceInfo = DeviceRepository.getDevice(getArguments().getString(EXTRA_DEVICE_ID), DeviceDataSource.ALL_FILTER).local();
        detectorInfo = Parcels.unwrap(getArguments().getParcelable(EXTRA_DETECTOR_INFO));
        mDetectors = Parcels.unwrap(getArguments().getParcelable(EXTRA_DETECTOR_LIST));
    }

    public DeviceDefenceModeExpandableListAdapter adapter;
    /**
     * Detectors shown in the last group; getChildrenCount and getChild index into this list
     * directly.
     */
    public List<DetectorInfo> mDetectors;

    public final void initViews() {
        if (deviceInfo == null) {
            return;
        }
        adapter = new DeviceDefenceModeExpandableListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Every group starts expanded, so all rows are visible without a tap.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // With a single group, the header hides its expand icon, and returning true consumes the
        // click so the group cannot be collapsed.
        if (adapter.getGroupCount() == 1) {
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
    }

    /**
     * Builds one or two groups: with detectorInfo set, group 0 holds that single detector and
     * group 1 holds mDetectors; without it, one group holds mDetectors. Child rows are filled by
     * bindChildView, and the adapter itself handles switch clicks.
     */
    public class DeviceDefenceModeExpandableListAdapter extends BaseExpandableListAdapter
            implements View.OnClickListener {
        public LayoutInflater inflater;

        public DeviceDefenceModeExpandableListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public int getGroupCount() {
            // A null detectorInfo gives 1 group and any non-null value gives 2; getChildrenCount,
            // getChild and getGroupView all branch on this count.
            if (detectorInfo == null) {
                return 1;
            }
            return 2;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (getGroupCount() == 1) {
                return mDetectors.size();
            }
            // In the two-group layout, group 0 has exactly one row, the detectorInfo detector.
            if (groupPosition == 0) {
                return 1;
            }
            return mDetectors.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public DetectorInfo getChild(int groupPosition, int childPosition) {
            if (getGroupCount() == 1) {
                return mDetectors.get(childPosition);
            } else {
                if (groupPosition == 0) {
                    return detectorInfo;
                } else {
                    return mDetectors.get(childPosition);
                }
            }
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, consistent with hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            View titleView;
            // Recycled header views are reused by keeping their subviews in a GroupViewHolder
            // stored as the view's tag.
            if (convertView == null) {
                holder = new GroupViewHolder();
                titleView = inflater.inflate(R.layout.defence_mode_title, parent, false);
                holder.titleTv = (TextView) titleView.findViewById(R.id.titleTv);
                holder.titleIv = (ImageView) titleView.findViewById(R.id.titleIv);
                titleView.setTag(holder);
            } else {
                titleView = convertView;
                holder = (GroupViewHolder) titleView.getTag();
            }
            // A lone group shows only the detector title; with two groups, the icon reflects the
            // expansion state and the title depends on the position.
            if (getGroupCount() == 1) {
                holder.titleIv.setVisibility(View.GONE);
                holder.titleTv.setText(R.string.detector);
            } else {
                holder.titleIv.setImageResource(isExpanded ? R.drawable.retract_ico : R.drawable.open_ico);
                holder.titleTv.setText(groupPosition == 0 ? R.string.camera : R.string.detector);
            }
            return titleView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            View itemView;
            if (convertView == null) {
                holder = new ChildViewHolder();
                itemView = inflater.inflate(R.layout.defence_mode_as_item, parent, false);
                holder.nameTv = (TextView) itemView.findViewById(R.id.nameTv);
                holder.onoffBtn = (Button) itemView.findViewById(R.id.onoffBtn);
                holder.modeTv = (TextView) itemView.findViewById(R.id.modeTv);
                // The adapter is the one click listener for every switch; the row's detector and
                // state travel in the button's tags, which bindChildView sets.
                holder.onoffBtn.setOnClickListener(this);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ChildViewHolder) itemView.getTag();
            }
            // Binding runs for both new and recycled rows, so a reused row never keeps a previous
            // detector's state.
            bindChildView(holder, getChild(groupPosition, childPosition));
            return itemView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Picks the label, whether the row gets a switch, and the switch image. A detector whose
         * sub-serial equals the device serial is the device's own zone: it always gets a switch
         * and a distinct on image. Other detectors are named by location, or by type name when the
         * location is empty, and get a switch only if the device's capability string grants the
         * current mode for their type.
         */
        public final void bindChildView(ChildViewHolder holder, DetectorInfo value) {
            if (value == null) {
                return;
            }
            boolean isLocalAlertor = false;
            boolean canOnoff = false;
            if (deviceInfo.getDeviceSerial().equals(value.getDetectorSubSerial())) {
                holder.nameTv.setText(R.string.setting_detail_defend_c1_c2_f1);// 本机防区
                canOnoff = true;
                isLocalAlertor = true;
            } else {
                if (TextUtils.isEmpty(value.getLocation())) {
                    holder.nameTv.setText(value.getDetectorTypeZh());
                } else {
                    holder.nameTv.setText(value.getLocation());
                }
                DetectorType type = value.getEnumType();
                if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getSupports().getSupportModifyDetectorguard())) {
                    String supportDefence = deviceInfo.getSupports()
                            .getSupportModifyDetectorguard();
                    // The capability string is comma-separated, with one entry per detector type
                    // at the index chosen below; for example, a PIR detector with the string
                    // "0,0,0,5" reads the entry "5".
                    String[] defenceArray = supportDefence.split(",");
                    int defaultMode = 0;
                    int index = -1;
                    // Types not listed keep index -1 and therefore defaultMode 0, which gives no
                    // switch.
                    switch (type) {
                        case FIRE:
                            index = 0;
                            break;
                        case CALLHELP:
                            index = 1;
                            break;
                        case MAGNETOMETER:
                            index = 2;
                            break;
                        case PIR:
                            index = 3;
                            break;
                        case CURTAIN:
                            index = 4;
                            break;
                        case TELECONTROL:
                            index = 5;
                            break;
                        case MOVE_MAGNETOMETER:
                            index = 6;
                            break;
                        case ALERTOR:
                            index = 7;
                            break;
                        case GAS:
                            index = 8;
                            break;
                        case WATERLOGGING:
                            index = 9;
                            break;
                    }
                    // Guards against short strings and non-numeric entries; either case leaves
                    // defaultMode at 0, so the row gets no switch.
                    if (index != -1 && index < defenceArray.length && !TextUtils.isEmpty(defenceArray[index])
                            && TextUtils.isDigitsOnly(defenceArray[index])) {
                        defaultMode = Integer.parseInt(defenceArray[index]);// 支持撤防、布防
                    }

                    // defaultMode is a bit set: bit 2 for home, bit 0 for outdoor, bit 1 for
                    // sleep. For example, 5 (binary 101) allows a switch in home and outdoor mode
                    // but not in sleep mode.
                    switch (mode) {
                        case ONOFF_HOME:
                            canOnoff = ((defaultMode >> 2) & 0x01) == 1;// 在家布防标志
                            break;
                        case ONOFF_OUTDOOR:
                            canOnoff = (defaultMode & 0x01) == 1;// 外出布防标志
                            break;
                        case ONOFF_SLEEP:
                            canOnoff = ((defaultMode >> 1) & 0x01) == 1;// 睡眠布防标志
                            break;
                    }
                }
            }
            // The current state comes from the detector itself, whether or not it can be switched;
            // read-only rows show it as text.
            boolean defenceEnable = false;
            switch (mode) {
                case ONOFF_HOME:
                    defenceEnable = value.isAtHomeEnable();
                    break;
                case ONOFF_OUTDOOR:
                    defenceEnable = value.isOutDoorEnable();
                    break;
                case ONOFF_SLEEP:
                    defenceEnable = value.isSleepEnable();
                    break;
            }
            // onClick reads these tags; the stored object is the same instance the adapter holds,
            // so the task's change to it appears on refresh.
            holder.onoffBtn.setTag(R.id.tag_key_device, value);
            holder.onoffBtn.setTag(R.id.tag_key_value, defenceEnable);
            if (canOnoff) {
                if (defenceEnable) {
                    holder.onoffBtn.setBackgroundResource(isLocalAlertor ? R.drawable.switch_open : R.drawable.switch_on);
                } else {
                    holder.onoffBtn.setBackgroundResource(R.drawable.switch_close);
                }
                holder.onoffBtn.setVisibility(View.VISIBLE);
                holder.modeTv.setVisibility(View.GONE);
            } else {
                holder.onoffBtn.setVisibility(View.GONE);
                holder.modeTv.setText(defenceEnable ? R.string.open_defence : R.string.close_defence);
                holder.modeTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Sends the opposite of the state shown: an enabled detector in home mode sends type 0
            // with value 0, and a disabled one sends value 1.
            DetectorInfo device = (DetectorInfo) v.getTag(R.id.tag_key_device);
            boolean defenceFlag = (boolean) v.getTag(R.id.tag_key_value);
            switch (mode) {
                case ONOFF_HOME:
                    new ConfigDetectorModeTask(device).execute(0, defenceFlag ? 0 : 1);
                    break;
                case ONOFF_OUTDOOR:
                    new ConfigDetectorModeTask(device).execute(1, defenceFlag ? 0 : 1);
                    break;
                case ONOFF_SLEEP:
                    new ConfigDetectorModeTask(device).execute(2, defenceFlag ? 0 : 1);
                    break;
            }
        }

        public class GroupViewHolder {
            public TextView titleTv;
            public ImageView titleIv;

            private GroupViewHolder() {}
        }

        public class ChildViewHolder {
            public TextView nameTv;
            public Button onoffBtn;
            public TextView modeTv;

            private ChildViewHolder() {}
        }
    }

    /**
     * Runs one mode change off the UI thread; doInBackground expects params as the type, then the
     * value. Its own detectorInfo field is the tapped detector and hides the fragment's field of
     * the same name.
     */
    public class ConfigDetectorModeTask extends HikAsyncTask<Integer, Void, Boolean> {
        public int errorCode = 0;
        public String errorDescription;
        public Dialog waitDialog;
        public DetectorInfo detectorInfo;
        public int type;
        public int enable;

        public ConfigDetectorModeTask(DetectorInfo detectorInfo) {
            this.detectorInfo = detectorInfo;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The wait dialog cannot be cancelled, so the user cannot tap again until
            // onPostExecute dismisses it.
            waitDialog = new WaitDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            try {
                // Kept in fields because onPostExecute receives only the boolean result and needs
                // both values to pick messages and the flag to update.
                type = params[0];
                enable = params[1];
                DeviceInfoCtrl.getInstance().configDetectorMode(deviceInfo.getDeviceSerial(), detectorInfo
                        .getDetectorSubSerial(), params[0], params[1]);
                return true;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any outcome handling, so it closes on both success
            // and failure.
            waitDialog.dismiss();
            if (result) {
                // enable holds the value that was sent, so 1 means the detector was just armed.
                if (enable == 1) {
                    CommonUtils.showToast(getActivity(), R.string.alarm_setted_success);
                } else {
                    CommonUtils.showToast(getActivity(), R.string.alarm_setted_close_success);
                }
                // Updates the flag matching the request type on the shared DetectorInfo, stores it
                // under the device serial, then redraws so the row shows the new state.
                switch (type) {
                    case 0:
                        detectorInfo.setAtHomeEnable(enable == 1);
                        DeviceInfoCtrl.saveDetectorInfo(deviceInfo.getDeviceSerial(), detectorInfo);
                        break;
                    case 1:
                        detectorInfo.setOutDoorEnable(enable == 1);
                        DeviceInfoCtrl.saveDetectorInfo(deviceInfo.getDeviceSerial(), detectorInfo);
                        break;
                    case 2:
                        detectorInfo.setSleepEnable(enable == 1);
                        DeviceInfoCtrl.saveDetectorInfo(deviceInfo.getDeviceSerial(), detectorInfo);
                        break;
                }
                adapter.notifyDataSetChanged();
            } else {
                // Three codes get their own handling: two call ActivityUtil handlers, and one
                // shows a toast with a separate pair of messages. Any other code shows a generic
                // toast chosen by whether enabling or disabling failed.
                switch (errorCode) {
                    case 99997:
                        ActivityUtil.handleSessionException(getActivity());
                        break;
                    case 99991:
                        if (enable == 1) {
                            CommonUtils.showToast(getActivity(), errorDescription, errorCode, R.string.enable_fause_network);
                        } else {
                            CommonUtils.showToast(getActivity(), errorDescription, errorCode, R.string.disable_fause_network);
                        }
                        break;
                    case 106002:
                        ActivityUtil.handleHardwareError(getActivity());
                        break;
                    default:
                        if (enable == 1) {
                            CommonUtils.showToast(getActivity(), errorDescription, errorCode, R.string.enable_fause_exception, true);
                        } else {
                            CommonUtils.showToast(getActivity(), errorDescription, errorCode, R.string.disable_fause_exception, true);
                        }
                        break;
                }

            }
        }
    }

}
