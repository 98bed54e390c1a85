/*
 * Shows a filter page of alarm tags, device/camera pairs and days, keeps the user's current picks,
 * and reports them to the host activity when it implements Callback. onCreateView binds views,
 * restores preset picks from the arguments, shows a loading view and asks the presenter for the
 * options; the presenter answers with displayFilterList, which builds the adapter, or
 * getFilterListFailed, which shows a retry. Checkbox changes go through indexOfSelection,
 * addSelection and removeSelection, and each change is reported with onFilterChanged. Clicks and
 * row binding first pass through YsUserActionInterceptor, which runs the real body in a static
 * handler. The device selection page and a DeviceMessageFiterEvent can also replace the selected
 * devices.
 */
package com.videogo.message.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.videogo.message.R;
import com.videogo.message.event.DeviceMessageFiterEvent;
import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.widget.ezviz.EZLoadingView;
import com.videogo.widget.ezviz.list.EZListItem;
import com.videogo.widget.ezviz.list.EZMultipleSelectItem;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFilterFragment extends BaseFragment<MessageFilterContract.Presenter> implements MessageFilterContract.View, View.OnClickListener {
    /**
     * Static part for the onClick execution join point, built once in the static initializer and
     * reused for each click.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    @BindView(R2.id.message_filter_list_view)
    public RecyclerView mFilterListView;
    @BindView(R2.id.root_layout)
    public ViewGroup mRootLayout;

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    public Unbinder unbinder;

    /**
     * Null until displayFilterList runs initViews; onEventMainThread checks for that before using
     * it.
     */
    public FilterAdapter filterAdapter;

    /**
     * Current picks, which are what gets reported. addSelection allows many devices but at most
     * one tag and one day.
     */
    public List<AlarmTagInfo> mSelectedAlarmTagInfos;
    public List<DeviceCameraPair> mSelectedDeviceCameras;
    /**
     * Days are kept as Calendars and turned into yyyy-MM-dd strings only when they are reported.
     */
    public List<Calendar> mSelectedDays;

    /**
     * Local midnight of the day initData ran; used to label today's row and to drop old preset
     * days.
     */
    public Calendar today;

    /**
     * Created on first need by showLoadingView or showRetryView and shared by both; onDestroyView
     * dismisses it and clears it.
     */
    public EZLoadingView loadingView;


    /**
     * Full option lists from the presenter, stored by displayFilterList; the adapter is built from
     * them, while the mSelected lists only mark which rows are checked.
     */
    public List<AlarmTagInfo> mAlarmTagInfos;
    public List<DeviceCameraPair> mDeviceCameras;
    public List<Calendar> mDays;

    static {
        initStaticParts();
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MessageFilterFragment() {
    }

    /**
     * Puts the preset picks into the arguments so they survive recreation; initData reads them
     * back under the same keys. Tags and devices are wrapped with Parceler, and days go as strings
     * that initData parses as yyyy-MM-dd.
     */
    public MessageFilterFragment(List<AlarmTagInfo> alarmTagInfos, List<DeviceCameraPair> deviceCameraPairList,
                                 ArrayList<String> dayStringList) {
        this();
        Bundle args = new Bundle();
        args.putParcelable("com.videogo.EXTRA_ALARM_TAG_LIST", org.parceler.Parcels.wrap(alarmTagInfos));
        args.putParcelable("com.videogo.EXTRA_DEVICE_LIST", org.parceler.Parcels.wrap(deviceCameraPairList));
        args.putStringArrayList("com.videogo.EXTRA_DAYS_LIST", dayStringList);
        setArguments(args);
    }

    public static void initStaticParts() {
        // Fills clickStaticPart with the onClick signature that each click's join point refers to.
        Factory factory = new Factory("MessageFilterFragment.java", MessageFilterFragment.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.MessageFilterFragment",
                        "android.view.View", "v", "", "void"), 232);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_filter_page, container, false);
        // Views must be bound first, because the loading view attaches to mRootLayout.
        this.unbinder = ButterKnife.bind(this, view);
        setPresenter(new MessageFilterPresenter(this));
        // initData runs before the list is loaded so that the selected lists are not null by the
        // time rows are bound.
        initData();
        loadFilterList();
        // Registered for DeviceMessageFiterEvent while the view exists; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Shows the loading view, then asks the presenter; the answer comes back through
     * displayFilterList or getFilterListFailed.
     */
    public final void loadFilterList() {
        showLoadingView();
        getPresenter().getFilterList();
    }

    /**
     * Static entry used by the retry listener, which only holds the fragment.
     */
    public static void reloadFilterList(MessageFilterFragment fragment) {
        fragment.loadFilterList();
    }


    /**
     * Restores the preset picks from the arguments. With no arguments, or a missing entry, each
     * list falls back to empty, so later code can add and clear without null checks.
     */
    public final void initData() {
        if (this.getArguments() != null) {
            mSelectedAlarmTagInfos = org.parceler.Parcels.unwrap(this.getArguments().getParcelable("com.videogo.EXTRA_ALARM_TAG_LIST"));
        }
        if (mSelectedAlarmTagInfos == null) {
            mSelectedAlarmTagInfos = new ArrayList<>();
        }
        if (this.getArguments() != null) {
            mSelectedDeviceCameras = org.parceler.Parcels.unwrap(this.getArguments().getParcelable("com.videogo.EXTRA_DEVICE_LIST"));
        }
        if (mSelectedDeviceCameras == null) {
            mSelectedDeviceCameras = new ArrayList<DeviceCameraPair>();
        }

        // Cut to midnight so that date comparisons and the today label work on whole days.
        today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        List<String> arrayList = null;
        if (this.getArguments() != null) {
            arrayList = this.getArguments().getStringArrayList("com.videogo.EXTRA_DAYS_LIST");
        }
        // The day list is always rebuilt from the strings rather than unwrapped.
        mSelectedDays = new ArrayList<Calendar>();
        if (arrayList != null) {
            for (String value : arrayList) {
                Calendar newDay = Calendar.getInstance();
                newDay.setTimeInMillis(EZDateFormat.parse("yyyy-MM-dd", value));
                // Keeps a preset day only when today's midnight minus that day is under
                // 604,800,000 ms (7 days). A day parsed 6 days back gives 518,400,000 and is kept;
                // exactly 7 days back equals the limit and is dropped. The product fits in an int.
                if (today.getTimeInMillis() - newDay.getTimeInMillis() < (7 * 24 * 3600 * 1000)) {
                    mSelectedDays.add(newDay);
                }
            }
        }

    }


    /**
     * Runs each time displayFilterList delivers options and sets a new adapter built from the full
     * option lists.
     */
    public final void initViews() {
        mFilterListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mFilterListView.addItemDecoration(new DividerItemDecoration());
        mFilterListView.setItemAnimator(new DefaultItemAnimator());
        filterAdapter = new FilterAdapter(mAlarmTagInfos, mDeviceCameras, mDays);
        mFilterListView.setAdapter(filterAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 1 is the device selection page
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mSelectedDeviceCameras = org.parceler.Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DEVICE_LIST"));
            filterAdapter.notifyDataSetChanged();
            notifySelectionChanged();
        }
    }

    @OnClick({R2.id.confirm_button, R2.id.reset_button})
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new MessageFilterFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables, checked or not, leave unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Reset clears all three picks, rebinds the rows so every box shows unchecked, and reports the
     * now empty selection; confirm reports the final selection. Any other view id does nothing.
     */
    public static final void handleClick(MessageFilterFragment fragment, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.reset_button) {
            fragment.mSelectedAlarmTagInfos.clear();
            fragment.mSelectedDeviceCameras.clear();
            fragment.mSelectedDays.clear();
            fragment.filterAdapter.notifyDataSetChanged();
            fragment.notifySelectionChanged();
        } else if (id == R.id.confirm_button) {
            fragment.confirmSelection();
        }
    }


    /**
     * Reports the final picks through onComplete only when the host activity implements Callback;
     * otherwise nothing happens, not even the stat event. Days are formatted as yyyy-MM-dd, the
     * same pattern initData parses, so a host can pass them straight back as arguments.
     */
    public final void confirmSelection() {
        if (getActivity() instanceof Callback) {
            HikStat.onEvent(17041);
            ArrayList<String> selectedDays = new ArrayList<>();
            for (Calendar day : mSelectedDays) {
                selectedDays.add(EZDateFormat.format("yyyy-MM-dd", day));
            }
            ((Callback) getActivity()).onComplete(this, mSelectedAlarmTagInfos, mSelectedDeviceCameras, selectedDays);
        }
    }


    /**
     * Same conversion as confirmSelection but calls onFilterChanged; every add, remove, reset and
     * device replacement ends here.
     */
    public final void notifySelectionChanged() {
        if (getActivity() instanceof Callback) {
            ArrayList<String> selectedDays = new ArrayList<>();
            for (Calendar day : mSelectedDays) {
                selectedDays.add(EZDateFormat.format("yyyy-MM-dd", day));
            }
            ((Callback) getActivity()).onFilterChanged(this, mSelectedAlarmTagInfos, mSelectedDeviceCameras, selectedDays);
        }
    }

    /**
     * Returns the position of the item's match in the selected list for its type, or -1. Devices
     * match on serial plus either equal channel numbers or both cameras null, so a pair with a
     * camera never matches one without. Days match by DateTimeUtil.isSameDate and tags by tag
     * code. Any other object, such as a section title or null, gives -1.
     */
    public final int indexOfSelection(Object item) {
        if (item instanceof DeviceCameraPair) {
            DeviceCameraPair deviceCameraPair = (DeviceCameraPair) item;
            for (int i = 0; i < mSelectedDeviceCameras.size(); i++) {
                DeviceCameraPair dc = mSelectedDeviceCameras.get(i);
                if (deviceCameraPair.getDevice().getDeviceSerial().equals(dc.getDevice().getDeviceSerial())) {
                    if (deviceCameraPair.getCamera() != null && dc.getCamera() != null &&
                            deviceCameraPair.getCamera().getChannelNo() == dc.getCamera().getChannelNo())
                        return i;
                    if (deviceCameraPair.getCamera() == null && dc.getCamera() == null)
                        return i;
                }
            }
        } else if (item instanceof Calendar) {
            Calendar c = (Calendar) item;
            for (int i = 0; i < mSelectedDays.size(); i++) {
                if (DateTimeUtil.isSameDate(c, mSelectedDays.get(i)))
                    return i;
            }

        } else if (item instanceof AlarmTagInfo) {
            AlarmTagInfo alarmTagInfo = (AlarmTagInfo) item;
            for (int i = 0; i < mSelectedAlarmTagInfos.size(); i++) {
                AlarmTagInfo tagInfo = mSelectedAlarmTagInfos.get(i);
                if (tagInfo.getTagCode().equals(alarmTagInfo.getTagCode()))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Devices accumulate, while a day or a tag replaces the previous pick, so at most one of each
     * is kept. Callers check indexOfSelection first, which keeps duplicates out.
     */
    public final void addSelection(Object item) {
        if (item instanceof DeviceCameraPair) {
            mSelectedDeviceCameras.add((DeviceCameraPair) item);
        } else if (item instanceof Calendar) {
            mSelectedDays.clear();
            mSelectedDays.add((Calendar) item);
        } else if (item instanceof AlarmTagInfo) {
            mSelectedAlarmTagInfos.clear();
            HikStat.onEvent(17039);
            mSelectedAlarmTagInfos.add((AlarmTagInfo) item);
        }
        notifySelectionChanged();
    }

    /**
     * index must come from indexOfSelection for the same object, because List.remove(int) removes
     * by position. The adapter is not refreshed here; the row's box already shows unchecked.
     */
    public final void removeSelection(Object object, int index) {
        if (object instanceof DeviceCameraPair) {
            mSelectedDeviceCameras.remove(index);
        } else if (object instanceof Calendar) {
            mSelectedDays.remove(index);
        } else if (object instanceof AlarmTagInfo) {
            mSelectedAlarmTagInfos.remove(index);
        }
        notifySelectionChanged();
    }


    /**
     * Lets outside code trigger confirm without a click.
     */
    public void performConfirmClick() {
        confirmSelection();
    }

    @Override
    public void dismissLoadingRetryView() {
        // Does nothing when no loading view has been created yet.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void showLoadingView() {
        // Built on first use and attached to mRootLayout, so the views must already be bound.
        if (loadingView == null) {
            loadingView = new EZLoadingView.Builder(getActivity()).setParent(mRootLayout).create();
        }
        loadingView.loading();
    }

    @Override
    public void getFilterListFailed() {
        // The retry listener reloads through reloadFilterList when clicked.
        showRetryView(new MessageFilterFragment$1(this));
    }

    @Override
    public void displayFilterList(List<AlarmTagInfo> mAlarmTagInfos, List<DeviceCameraPair> mDeviceCameras,
                                  List<Calendar> mDays) {
        // Returns without change when the list view is not bound, so a late answer after the views
        // are gone changes nothing.
        if (mFilterListView == null) {
            return;
        }
        // The parameters shadow the fields, so the stores need this.
        this.mAlarmTagInfos = mAlarmTagInfos;
        this.mDeviceCameras = mDeviceCameras;
        this.mDays = mDays;
        dismissLoadingRetryView();
        initViews();
    }

    @Override
    public void showRetryView(View.OnClickListener onClickListener) {
        // Reuses the shared loading view or creates it, then switches it to retry mode with the
        // given listener.
        if (loadingView == null) {
            loadingView = new EZLoadingView.Builder(getActivity()).setParent(mRootLayout).create();
        }
        loadingView.retry(onClickListener);
    }


    @Override
    public void onDestroyView() {
        // Tear-down mirrors onCreateView: the loading view is dismissed and dropped so a fresh one
        // is built next time, the bindings are cleared, and the EventBus registration is removed.
        super.onDestroyView();
        dismissLoadingRetryView();
        loadingView = null;
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    // Rethrows the given throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Row for one alarm tag, device or day with a checkbox. The listener is set once, when the
     * holder is created.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        @BindView(R2.id.filter_item)
        public EZMultipleSelectItem filterItem;

        private FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            filterItem.setOnCheckedChangeListener(this);
        }


        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            // Looks up the row's item by its layout position. Checking adds the item only when it
            // is not already selected, then rebinds every row, because a new day or tag replaces
            // the old one and that row's box must clear. Unchecking removes the item only when it
            // is selected. If binding fires this listener with a box that already matches the
            // selection, both guards make the call do nothing.
            int index = getLayoutPosition();
            Object object = getFilterAdapter(MessageFilterFragment.this).getItem(index);
            int selectionIndex = indexOfSelection(object);
            if (isChecked) {
                // add
                if (selectionIndex == -1) {
                    addSelection(object);
                    getFilterAdapter(MessageFilterFragment.this).notifyDataSetChanged();
                }
            } else {
                // remove
                if (selectionIndex > -1) {
                    removeSelection(object, selectionIndex);
                }
            }
        }
    }

    /**
     * Header row for a section: a title and an optional subtitle.
     */
    public class FilterSectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.title_iew)
        public TextView titleView;
        @BindView(R2.id.sub_title_view)
        public TextView subTitleView;

        private FilterSectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single row that stands in for the device list when there are more than five devices;
     * clicking it opens the device selection page.
     */
    public class FilterAllDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Static part for this row's onClick join point, built in the static initializer.
         */
        public static JoinPoint.StaticPart clickStaticPart = null;

        @BindView(R2.id.filter_item)
        public EZListItem filterItem;

        static {
            initStaticParts();
        }

        public static void initStaticParts() {
            Factory factory = new Factory("MessageFilterFragment.java", FilterAllDeviceViewHolder.class);
            clickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.videogo.message.filter.MessageFilterFragment$FilterAllDeviceViewHolder",
                            "android.view.View", "v", "", "void"), 604);
        }

        private FilterAllDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.filter_item)
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, point};
                interceptor.hookOnClick(new MessageFilterFragment$FilterAllDeviceViewHolder$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Starts SelectDeviceActivity with the current device picks under request code 1; the
         * result returns in the fragment's onActivityResult.
         */
        public static final void openDeviceSelection(FilterAllDeviceViewHolder holder, View v, JoinPoint point) {
            MessageFilterFragment fragment = holder.getOuterFragment();
            // request code 1 is the device selection page
            fragment.startActivityForResult(SelectDeviceActivity.createIntent(fragment.getActivity(),
                    holder.getOuterFragment().mSelectedDeviceCameras), 1);
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static openDeviceSelection reach the enclosing fragment through a holder.
         */
        private MessageFilterFragment getOuterFragment() {
            return MessageFilterFragment.this;
        }
    }


    /**
     * Adapter over one flat list that mixes FiterTitle headers, tags, devices, days and a null
     * placeholder. getItemViewType maps headers to 1, null to 2 and anything else to 0, and
     * onCreateViewHolder turns those into FilterSectionViewHolder, FilterAllDeviceViewHolder and
     * FilterViewHolder.
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Static part for the onBindViewHolder execution join point, built in the static
         * initializer.
         */
        public static JoinPoint.StaticPart bindStaticPart = null;

        /**
         * Rebuilt as a whole by setList; positions index straight into it.
         */
        public List<Object> mObjects;

        static {
            initStaticParts();
        }

        public FilterAdapter(List<AlarmTagInfo> alarmTagInfos, List<DeviceCameraPair> deviceCameras,
                             List<Calendar> days) {
            setList(alarmTagInfos, deviceCameras, days);
        }

        public static void initStaticParts() {
            Factory factory = new Factory("MessageFilterFragment.java", FilterAdapter.class);
            bindStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onBindViewHolder",
                            "com.videogo.message.filter.MessageFilterFragment$FilterAdapter",
                            "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"),
                    491);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 0 or 1 gets the all-devices row, which matches type 2 from
            // getItemViewType.
            switch (viewType) {
                case 0:
                    return new FilterViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.message_filter_item, parent, false));
                case 1:
                    return new FilterSectionViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.message_filter_section, parent, false));
                default:
                    return new FilterAllDeviceViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.message_filter_all_device_item, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            Object object = getItem(position);
            // A null item is the collapsed device placeholder added by setList.
            if (object instanceof FiterTitle) {
                return 1;
            } else if (object == null)
                return 2;
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding goes through hookOnRecyclerViewItem; the position is boxed with
            // Conversions.intObject for the join point and the closure's state, and the closure
            // unboxes it.
            try {
                JoinPoint point = Factory.makeJP(bindStaticPart, this, this, holder, Conversions.intObject(position));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, holder, Conversions.intObject(position), point};
                interceptor.hookOnRecyclerViewItem(new MessageFilterFragment$FilterAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Binds one row by type. For type 0 the box is checked when the item is selected; devices
         * and tags use the multiple-select drawable, and days switch to the single-select one. For
         * type 1 an empty subtitle is set to "" so a reused holder drops its old text. For type 2
         * the selected device names are shown, or the all-devices text when none is picked.
         */
        public static final void bindItem(FilterAdapter adapter, RecyclerView.ViewHolder holder, int position,
                                          JoinPoint point) {
            MessageFilterFragment fragment = adapter.getOuterFragment();
            switch (adapter.getItemViewType(position)) {
                case 0:
                    FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
                    Object object = adapter.getItem(position);
                    boolean isSelected = fragment.indexOfSelection(object) > -1;
                    filterViewHolder.filterItem.setChecked(isSelected);
                    filterViewHolder.filterItem.setCheckBoxSelector(R.drawable.oblatix_multiple_select_checkbox);
                    if (object instanceof DeviceCameraPair) {
                        DeviceCameraPair deviceCameraPair = (DeviceCameraPair) object;
                        filterViewHolder.filterItem.setNameText(deviceCameraPair.getName());
                    } else if (object instanceof Calendar) {
                        Calendar calendar = (Calendar) object;
                        StringBuilder filterTextBuilder = new StringBuilder();
                        String dateStr;
                        if (DateTimeUtil.isSameDate(fragment.today, calendar)) {
                            dateStr = fragment.getStringEx(R.string.today);
                        } else {
                            dateStr = EZDateFormat.format(fragment.getStringEx(R.string.chinese_Md), calendar);
                        }
                        filterTextBuilder.append(dateStr);
                        filterTextBuilder.append(" ");
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives
                        // a 0-6 index into weekdays_xq; Wednesday (4) reads index 3.
                        String[] arrayWeekdays = fragment.getResourcesEx().getStringArray(R.array.weekdays_xq);
                        filterTextBuilder.append(arrayWeekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                        filterViewHolder.filterItem.setNameText(filterTextBuilder.toString());
                        filterViewHolder.filterItem.setCheckBoxSelector(R.drawable.oblatix_single_select_checkbox);
                    } else if (object instanceof AlarmTagInfo) {
                        AlarmTagInfo alarmTagInfo = (AlarmTagInfo) object;
                        filterViewHolder.filterItem.setNameText(alarmTagInfo.getShowInfo());
                    }
                    break;
                case 1:
                    FilterSectionViewHolder filterSectionViewHolder = (FilterSectionViewHolder) holder;
                    FiterTitle filterTile = (FiterTitle) adapter.getItem(position);
                    filterSectionViewHolder.titleView.setText(filterTile.getTitle());
                    if (!TextUtils.isEmpty(filterTile.getSubTitle())) {
                        filterSectionViewHolder.subTitleView.setText(filterTile.getSubTitle());
                    } else {
                        filterSectionViewHolder.subTitleView.setText("");
                    }
                    break;
                case 2:
                    FilterAllDeviceViewHolder filterAllDeviceViewHolder = (FilterAllDeviceViewHolder) holder;
                    if (fragment.mSelectedDeviceCameras.size() > 0) {
                        StringBuilder nameBuilder = new StringBuilder();
                        // Each name is followed by '、'; the substring below drops the last
                        // separator, so names A and B give "A、B、" and then "A、B".
                        for (DeviceCameraPair device : fragment.mSelectedDeviceCameras) {
                            nameBuilder.append(device.getName()).append('、');
                        }
                        // The name colour changes to c1 when devices are picked and back to the
                        // default colour state list when none are.
                        filterAllDeviceViewHolder.filterItem.setNameTextColor(fragment.getResourcesEx().getColor(R.color.c1));
                        filterAllDeviceViewHolder.filterItem.setNameText(nameBuilder.substring(0, nameBuilder.length() - 1));
                    } else {
                        filterAllDeviceViewHolder.filterItem
                                .setNameTextColor(fragment.getResourcesEx().getColorStateList(R.color.oblatix_item_name_text));
                        filterAllDeviceViewHolder.filterItem.setNameText(R.string.all_device);
                    }
            }
        }

        public Object getItem(int position) {
            return mObjects.get(position);
        }

        public int getItemCount() {
            return mObjects.size();
        }

        /**
         * Each section is added only when its list is non-empty and starts with a FiterTitle. More
         * than five devices collapse into one null entry. For example, 3 tags, 7 devices and 2
         * days give title, 3 tags, title, null, title, 2 days: 9 items. Only the day header has a
         * subtitle.
         */
        public void setList(List<AlarmTagInfo> alarmTagInfos, List<DeviceCameraPair> deviceCameras, List<Calendar> days) {
            List<Object> list = new ArrayList<>();

            if (alarmTagInfos != null && alarmTagInfos.size() > 0) {
                //message type
                list.add(new FiterTitle(getStringEx(R.string.message_select), null));
                list.addAll(alarmTagInfos);
            }

            if (deviceCameras != null && deviceCameras.size() > 0) {
                //devices; more than five collapse into a single "all devices" entry
                list.add(new FiterTitle(getStringEx(R.string.device_select), null));
                if (deviceCameras.size() > 5) {
                    list.add(null);
                } else {
                    list.addAll(deviceCameras);
                }
            }

            if (days != null && days.size() > 0) {
                //days
                list.add(new FiterTitle(getStringEx(R.string.time_select), getStringEx(R.string.message_search_day_tip)));
                list.addAll(days);
            }
            mObjects = list;

            // The whole list is replaced, so the adapter is told that all rows changed.
            notifyDataSetChanged();
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static bindItem reach the enclosing fragment through an adapter.
         */
        private MessageFilterFragment getOuterFragment() {
            return MessageFilterFragment.this;
        }

    }

    /**
     * Static accessor that the inner holders and the decoration use to reach the adapter.
     */
    public static FilterAdapter getFilterAdapter(MessageFilterFragment fragment) {
        return fragment.filterAdapter;
    }

    /**
     * Delivered on the main thread. Replaces the selected devices with the event's list, rebinds
     * the rows if the adapter exists yet, and reports the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceMessageFiterEvent event) {
        mSelectedDeviceCameras = event.mSelectedDeviceCameras;
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        notifySelectionChanged();
    }

    /**
     * Recycler Item DividerLine
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Half a dp in pixels; it is both the divider thickness and the bottom offset reserved
         * under a row.
         */
        public int dividerHeight;
        /**
         * The divider starts 15 dp in from the left and runs to the row's right edge.
         */
        public int dividerStartMargin;
        public Paint dividerPaint;

        public DividerItemDecoration() {
            dividerHeight = CommonUtils.dip2px(getActivity(), 0.5f);
            dividerStartMargin = CommonUtils.dip2px(getActivity(), 15);
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(getResourcesEx().getColor(R.color.c9));
            dividerPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Draws a divider just below each child that getItemOffsets flagged through the
            // tag_key_flag tag. RecyclerView collects offsets during layout, before it draws, so
            // the tag is set by the time it is read here.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                boolean flag = (Boolean) child.getTag(R.id.tag_key_flag);
                if (flag) {
                    c.drawRect(dividerStartMargin,
                            child.getBottom(),
                            child.getRight(),
                            child.getBottom() + dividerHeight, dividerPaint);
                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A row gets a divider only when it is not a header, not the last item, and the next
            // item is not a header. For title, t1, t2, title, d1, row t1 gets one and t2 does not.
            // The decision is stored on the view for onDraw, and the same height is reserved
            // below.
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            boolean bottom = false;

            if (holder.getItemViewType() == 1) {
                bottom = false;
            } else {
                int position = holder.getAdapterPosition();
                if (position < getFilterAdapter(MessageFilterFragment.this).getItemCount() - 1
                        && getFilterAdapter(MessageFilterFragment.this).getItemViewType(position + 1) != 1) {
                    bottom = true;
                }
            }
            view.setTag(R.id.tag_key_flag, bottom);
            outRect.set(0, 0, 0, bottom ? dividerHeight : 0);
        }
    }

    /**
     * Implemented by the host activity to receive the picks: onComplete on confirm,
     * onFilterChanged after each change, as yyyy-MM-dd day strings.
     */
    public interface Callback {
        void onComplete(Fragment fragment, List<AlarmTagInfo> alarmTagInfos, List<DeviceCameraPair> deviceCameras,
                        ArrayList<String> selectedDays);

        void onFilterCancel(Fragment fragment);

        void onFilterChanged(Fragment fragment, List<AlarmTagInfo> alarmTagInfos, List<DeviceCameraPair> deviceCameras,
                             ArrayList<String> selectedDays);
    }

}
