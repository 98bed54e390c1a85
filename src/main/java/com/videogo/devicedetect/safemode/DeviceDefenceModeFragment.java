/*
 * Screen for switching a device's defence mode across three tabs (in home, out of home, sleep).
 * onCreateView binds the views, loads the device from the local repository and starts
 * GetAssociatedDeviceTask, which fetches related sub-devices and detectors remotely depending on
 * the device model and its support flags. When the task finishes, the detector whose sub-serial
 * equals the device serial is split out as the associated detector, and a ModePagerAdapter is
 * built with one DeviceDefenceModeListFragment per mode. The retry button runs the same task
 * again. Failures show the exception view, and two specific codes are passed to ActivityUtil
 * handlers.
 */
package com.videogo.devicedetect.safemode;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootFragment;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PagerSlidingTabStrip;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.loading.LoadingTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:设备布撤防模式切换界面<br/>
 */
public class DeviceDefenceModeFragment extends RootFragment {

    /**
     * Argument key whose string value is looked up in DeviceRepository, so the fragment must be
     * created with arguments that contain it.
     */
    private static final String DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";

    public DeviceInfo deviceInfo;

    public TitleBar titleBar;

    public PagerSlidingTabStrip tabStrip;

    public ViewPager viewPager;

    public ModePagerAdapter modePagerAdapter;

    public LoadingTextView loadingView;

    public ExceptionView exceptionView;

    public final void initData() {
        // Reads the device through local() only, so no network is needed at this step. The device
        // serial used by every later fetch comes from this object.
        deviceInfo = DeviceRepository.getDevice(getArguments().getString(DEVICE_ID), DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            // Without a device the screen cannot load, so the activity is closed and no task is
            // started.
            getActivity().finish();
            return;
        }

        // findViews must run before this line, because the task's onPreExecute changes the
        // visibility of views that findViews sets.
        new GetAssociatedDeviceTask().execute(deviceInfo.getDeviceSerial());
    }

    private void initViews(DetectorInfo associatedDetectorInfo, ArrayList<DetectorInfo> detectorInfos) {
        // Guards against a missing device before the adapter copies deviceInfo into each mode
        // fragment.
        if (deviceInfo != null) {
            modePagerAdapter = new ModePagerAdapter(getChildFragmentManager(), associatedDetectorInfo, detectorInfos);
            viewPager.setAdapter(modePagerAdapter);
            // Converts 4dp to pixels and truncates: at a density of 2.0 the page gap is 8px.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResourcesEx().getDisplayMetrics());
            viewPager.setPageMargin(pageMargin);
            tabStrip.setViewPager(viewPager);
        }
    }

    public final void findViews(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        loadingView = (LoadingTextView) view.findViewById(R.id.loadingLy);
        exceptionView = (ExceptionView) view.findViewById(R.id.retry_view);
    }

    public final void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public final void setListener() {
        // Registered after initData has started the first load, so the button only reruns the
        // task.
        exceptionView.setOnButtonClickListener(new DeviceDefenceModeFragment$1(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: views are found first, then data loading starts and uses them,
        // then the title bar is hidden and the retry listener attached.
        View view = inflater.inflate(R.layout.group_defence_mode_setting, container, false);
        findViews(view);
        initData();
        hideTitleBar();
        setListener();
        return view;
    }

    public class ModePagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length of three sets getCount, so titles and fragments must stay the same size.
         */
        public String[] titles = new String[3];

        public Fragment[] fragments;

        public ModePagerAdapter(FragmentManager fm, DetectorInfo associatedDetectorInfo, ArrayList<DetectorInfo> detectorInfos) {
            super(fm);
            titles[0] = getStringEx(R.string.defend_mode_inhome);
            titles[1] = getStringEx(R.string.defend_mode_outhome);
            titles[2] = getStringEx(R.string.defend_mode_sleep);

            fragments = new Fragment[3];
            // The mode number passed is the tab index plus one, so in home is 1, out of home is 2
            // and sleep is 3. All three fragments are created here, and getItem returns these same
            // instances.
            fragments[0] = DeviceDefenceModeListFragment.newInstance(1, deviceInfo, associatedDetectorInfo, detectorInfos);
            fragments[1] = DeviceDefenceModeListFragment.newInstance(2, deviceInfo, associatedDetectorInfo, detectorInfos);
            fragments[2] = DeviceDefenceModeListFragment.newInstance(3, deviceInfo, associatedDetectorInfo, detectorInfos);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public String getPageTitle(int position) {
            return titles[position];
        }
    }

    public class ResultData {
        /**
         * Fields that are not fetched stay null. onPostExecute builds the tabs only when detectors
         * is non-null.
         */
        public List<CameraInfo> cameras;
        public List<DeviceInfo> devices;
        public List<DetectorInfo> detectors;
    }

    public class GetAssociatedDeviceTask extends HikAsyncTask<String, Void, ResultData> {

        // 100000 表示没有错误
        public int errorCode = 100000;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            exceptionView.setVisibility(View.GONE);
        }

        @Override
        public ResultData doInBackground(String... strings) {

            // With no network, the task records 99991 and returns null, so onPostExecute shows the
            // exception view without building tabs.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                errorCode = 99991;
                return null;
            }
            ResultData data = new ResultData();

            boolean hasRelatedDev = false;
            boolean hasSubDev = false;
            DeviceInfo deviceInfo = DeviceDefenceModeFragment.this.deviceInfo;
            // Chooses what to fetch. R1 fetches both lists, and other models not listed use their
            // support flags. For example, supportRelatedStorage 1 with supportAddDelDetector 0
            // fetches sub-devices only.
            switch (deviceInfo.getEnumModel()){
                case R1:
                    hasRelatedDev = true;
                    hasSubDev = true;
                    break;
                // A1、A1C、R2 只获取探测器列表
                case A1:
                case A1C:
                case R2:
                    hasSubDev = true;
                    break;
                default:
                    if (deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
                        hasRelatedDev = true;
                    }
                    if (deviceInfo.getSupports().getSupportAddDelDetector() == 1) {
                        hasSubDev = true;
                    }
                    break;
            }

            if (hasRelatedDev) {
                try {
                    data.devices = DeviceRepository.getSubDevice(strings[0], DeviceDataSource.ALL_FILTER).remote();
                } catch (VideoGoNetSDKException e) {
                    // 99998 is tolerated: devices stays null and loading continues. Any other code
                    // stops the task and returns null.
                    if (e.getErrorCode() != 99998) {
                        errorCode = e.getErrorCode();
                        return null;
                    }
                }
            }
            if (hasSubDev) {
                try {
                    data.detectors = DetectorRepository.getDetector(strings[0]).remote();
                } catch (VideoGoNetSDKException e) {
                    // Same rule for detectors: on 99998 the field stays null and data is still
                    // returned.
                    if (e.getErrorCode() != 99998) {
                        errorCode = e.getErrorCode();
                        return null;
                    }
                }
            }
            // If neither fetch runs, detectors is null and onPostExecute leaves both tabs and the
            // exception view hidden.
            return data;
        }

        @Override
        public void onPostExecute(ResultData result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);
            // Content stays hidden unless the detector list arrived. This also covers results that
            // returned early with null.
            tabStrip.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            if (result != null) {
                DetectorInfo associated = null;
                if (result.detectors != null) {
                    for (DetectorInfo temp : result.detectors) {
                        // The first detector whose sub-serial matches the device serial becomes
                        // the associated detector. The loop breaks right after remove, so the
                        // iterator is never advanced on the changed list.
                        if (deviceInfo.getDeviceSerial().equals(temp.getDetectorSubSerial())) {
                            result.detectors.remove(temp);
                            associated = temp;
                            break;
                        }

                    }
                    // The cast requires the repository to have returned an ArrayList. The
                    // associated detector is no longer in that list.
                    initViews(associated, (ArrayList<DetectorInfo>) result.detectors);
                    tabStrip.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                }
            }
            // Any code other than 100000, including the no-network case, shows the retry view
            // whether or not the tabs were built.
            if (errorCode != 100000) {
                exceptionView.setVisibility(View.VISIBLE);
                onError(errorCode);
            }
        }

        public void onError(int msg) {
            // Only 99997 and 106002 get extra handling. Every other code just leaves the exception
            // view visible.
            switch (msg) {
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());
                    break;
            }
        }
    }

}
