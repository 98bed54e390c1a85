/*
 * Shows a device's storage slots as a list, and under some device conditions a tappable help text
 * that opens a web page through WebUtil. The list is first built from the cached device's
 * disk-state string, one character per slot. initData then asks StorageCtrl for live status off
 * the main thread and hands the result to the adapter. refreshDevice reloads the cached device and
 * rebuilds the list on each resume, and again whenever FormattingFragment posts a
 * DeviceStorageFormatEvent for the same serial. The adapter, and so refreshDevice, need
 * onCreateView to have run first.
 */
package com.videogo.devicesetting.storage;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicemgt.storage.StorageCtrl;
import com.videogo.devicesetting.R;
import com.videogo.eventbus.deviceInfo.DeviceStorageFormatEvent;
import com.videogo.exception.BaseException;
import com.videogo.main.RootFragment;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 硬盘列表
 */
public class DiskStateListFragment extends RootFragment {
    private final static String ARG_DEVICE_SERIAL = "deviceSerial";
    /**
     * Receives item callbacks; newInstance sets it, then onAttach replaces it with the host
     * context, which must implement the interface.
     */
    public OnListFragmentInteractionListener  listener;
    public String                             deviceSerial;
    public String                             storageName;
    /**
     * buildStorageList replaces this with a new list each time; it stays null if the device or its
     * status info was never available.
     */
    public List<Storage>                      mStorages = null;
    public DeviceInfo                         deviceInfo;
    public DiskItemRecyclerViewAdapter        adapter = null;
    public TextView                           buySdCardView;//购买sd卡

    /**
     * Implemented by the host, as onAttach requires, and handed to the adapter in onCreateView.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Storage item, boolean showMsg);
    }

    public DiskStateListFragment() {
        deviceInfo = null;
    }

    /**
     * The serial goes into the arguments so onCreate can read it back after recreation; the
     * listener is only a field, so after recreation only onAttach sets it.
     */
    public static DiskStateListFragment newInstance(String deviceSerial, OnListFragmentInteractionListener l) {
        DiskStateListFragment fragment = new DiskStateListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_SERIAL, deviceSerial);
        fragment.setArguments(args);
        fragment.setListener(l);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context takes the place of any listener given to newInstance; a host without
        // the interface makes attach fail with a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            listener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceSerial = getArguments().getString(ARG_DEVICE_SERIAL);
            // Reads the device from the local cache only; deviceInfo stays null for an unknown
            // serial, and buildStorageList and initView both check for that.
            deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            // Prefix for slot names, so slots are named prefix1, prefix2 and so on.
            storageName = getResources().getString(R.string.storage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disk_state_list, container, false);
        // Registration follows the view's lifetime and is removed in onDestroyView; the
        // isRegistered check avoids the exception EventBus raises on a second register when the
        // view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the adapter is built, so the adapter starts with the cached slot list.
        buildStorageList();

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_disk_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiskItemRecyclerViewAdapter(getActivity(), mStorages, deviceInfo);
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
        // Later replaces the adapter's cached list with the live one when the background call
        // returns.
        initData();

        buySdCardView = (TextView) view.findViewById(R.id.fragment_buy_sd_card);
        // initView relies on buySdCardView being assigned just above.
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cache on every resume, so a format finished on another screen shows up
        // here.
        refreshDevice();
    }

    public void setListener(OnListFragmentInteractionListener l) {
        this.listener = l;
    }

    /**
     * Delivered on the main thread, so the adapter can be touched directly; events for other
     * devices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDistState(DeviceStorageFormatEvent event) {
        if (deviceSerial.equals(event.deviceSerial)) {
            refreshDevice();
        }
    }

    /**
     * If the device is no longer in the cache, nothing changes and the current list stays on
     * screen.
     */
    public final void refreshDevice() {
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        buildStorageList();
        adapter.setmValues(mStorages);
        adapter.notifyDataSetChanged();
    }

    /**
     * 生成硬盘列表
     */
    public final void buildStorageList() {
        // Without status info, the previous mStorages is kept as is.
        if (deviceInfo == null || deviceInfo.getStatusInfo() == null) {
            return;
        }

        String disStatus = deviceInfo.getStatusInfo().getDiskState();
        int diskCount = 0;
        if (!TextUtils.isEmpty(disStatus)) {
            diskCount = disStatus.length();
        }
        int tmp = 0;
        mStorages = new ArrayList<Storage>();
        try {
            // Each character is one slot. A '-' means no disk and is skipped; any other character
            // must be a digit, which becomes the status. Names count only present slots, while the
            // index keeps the 1-based slot position. So "0-3" gives prefix1 with index 1 and
            // status 0, and prefix2 with index 3 and status 3.
            for (int i = 0; i < diskCount; i++) {
                if (disStatus.charAt(i) == '-') {
                    continue;
                }

                Storage storage = new Storage();
                storage.setName(storageName + (tmp + 1));
                storage.setIndex(i + 1);
                storage.setStatus(Integer.parseInt(
                        String.valueOf(deviceInfo.getStatusInfo().getDiskState().charAt(i))));
                mStorages.add(storage);
                tmp++;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs StorageCtrl's blocking status request on an io thread and delivers the result on the
     * main thread. On a BaseException or a null result nothing is emitted, so the cached list
     * stays. The stream never completes and never signals an error.
     */
    public final void initData(){
        Observable
                .create(new ObservableOnSubscribe<List<Storage>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Storage>> emitter) throws Exception {

                        List<Storage> storages = null;
                        int errorCode = 0;
                        try {
                            storages = StorageCtrl.getInstance()
                                    .getStoragesStatus(deviceSerial, storageName);
                        } catch (BaseException e) {
                            e.printStackTrace();
                            errorCode = e.getErrorCode();
                        }

                        if (storages != null && errorCode == 0) {
                            emitter.onNext(storages);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Storage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Storage> storages) {

                        adapter.setmValues(storages);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void initView(){
        if(deviceInfo != null) {
            int ctrl = 0;
            // The help text is shown only when some slot has status '0', the device is neither
            // ChildRobot nor CatEye, and full-day record support is not 1; otherwise it is GONE.
            if (deviceInfo.getStatusInfo() != null
                    && deviceInfo.getStatusInfo().getDiskState() != null
                    && deviceInfo.getStatusInfo().getDiskState().indexOf("0") >=0
                    && deviceInfo.getYsDeviceCategory() != YSDeviceCategory.ChildRobot
                    && deviceInfo.getYsDeviceCategory() != YSDeviceCategory.CatEye
                    && deviceInfo.getSupports().getSupportFullDayRecord() != 1){
                ctrl = 1;
            }
            buySdCardView.setVisibility(ctrl==0?View.GONE:View.VISIBLE);
            SpannableString spannableString =new SpannableString(getString(R.string.device_setting_more_help));
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Records a statistics event for the tap before opening the page.
                    HikStat.onEvent(LocalInfo.getInstance().getContext(), HikAction.ACTION_store_more_set);
                    WebUtil.openSdCardMoreIntro(LocalInfo.getInstance().getContext());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.c1));
                    ds.setUnderlineText(true);
                }
            },spannableString.length()-8,spannableString.length()-4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, the ClickableSpan would not respond to taps.
            buySdCardView.setMovementMethod(LinkMovementMethod.getInstance());
            buySdCardView.setText(spannableString);
        }
    }
}
