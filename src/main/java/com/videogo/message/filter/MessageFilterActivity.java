/*
 * A filter page where the user picks alarm tags, devices and days, then hands those choices back
 * to the activity that started it. luncahActivityForResult passes the current choices as extras.
 * performOnCreate reads them in initData, asks the presenter for the available options, and
 * displayFilterList builds a FilterAdapter from those options. The three mSelected lists are the
 * shared state: row check boxes, the device picker result, DeviceMessageFiterEvent and the reset
 * button all change them, and bindItem reads them to draw check marks. onCreate and several click
 * and bind handlers run their real bodies through AspectJ closures given to interceptors.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.message.R;
import com.videogo.message.R2;
import com.videogo.message.event.DeviceMessageFiterEvent;
import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.list.EZListItem;
import com.videogo.widget.oblatix.list.EZMultipleSelectItem;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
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
import org.parceler.Parcels;

public class MessageFilterActivity extends BaseActivity<MessageFilterContract.Presenter> implements MessageFilterContract.View {

    /**
     * These keys are used both in the launch intent and in the result intent built by
     * confirmSelection, so the selections go out and come back under the same names.
     */
    private static final String EXTRA_ALARM_TAG_LIST  = "com.videogo.EXTRA_ALARM_TAG_LIST";
    private static final String EXTRA_DEVICE_LIST  = "com.videogo.EXTRA_DEVICE_LIST";
    private static final String EXTRA_DAYS_LIST  = "com.videogo.EXTRA_DAYS_LIST";

    /**
     * Describes onCreate for the join point. The static block below fills it once, before any
     * instance exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    /**
     * ButterKnife.bind in performOnCreate fills these fields; they are null until then.
     */
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.root_layout)
    public ViewGroup mRootLayout;

    @BindView(R2.id.filter_list_view)
    public RecyclerView mFilterListView;

    /**
     * 全部告警类型
     */
    public List<AlarmTagInfo> mAlarmTagInfos;
    /**
     * 全部设备
     */
    public List<DeviceCameraPair> mDeviceCameras;
    /**
     * 可选日期
     */
    public List<Calendar> mDays;

    /**
     * Null until displayFilterList reaches initViews.
     */
    public FilterAdapter filterAdapter;

    /**
     * Current choices. initData starts them from the launch extras, or from empty lists when the
     * extras are missing.
     */
    public List<AlarmTagInfo> mSelectedAlarmTagInfos;
    public List<DeviceCameraPair> mSelectedDeviceCameras;
    public List<Calendar> mSelectedDays;
    /**
     * Midnight of the day the page opened. initData uses it for the seven-day window, and bindItem
     * uses it for the 'today' label.
     */
    public Calendar today;

    public static void ajc$preClinit() {
        Factory factory = new Factory("MessageFilterActivity.java", MessageFilterActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.message.filter.MessageFilterActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 90);
    }

    /**
     * Starts the page for a result. Tag and device lists are wrapped with Parceler, while days
     * travel as 'yyyy-MM-dd' strings, which is the format initData parses and confirmSelection
     * writes back.
     */
    public static void luncahActivityForResult(Activity activity, List<AlarmTagInfo> selectedAlarmTagInfos, List<DeviceCameraPair> selectedDeviceCameras, ArrayList<String> selectedDays, int requestCode){
        Intent intent = new Intent(activity, MessageFilterActivity.class);
        intent.putExtra(EXTRA_ALARM_TAG_LIST, Parcels.wrap(selectedAlarmTagInfos));
        intent.putExtra(EXTRA_DEVICE_LIST, Parcels.wrap(selectedDeviceCameras));
        intent.putStringArrayListExtra(EXTRA_DAYS_LIST, selectedDays);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new MessageFilterActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performOnCreate(MessageFilterActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.message_filter_page);
        ButterKnife.bind(activity);
        activity.setPresenter(new MessageFilterPresenter(activity));
        activity.initTitleBar();
        activity.initData();
        activity.loadFilterList();
        // Registered last, so events only arrive once the selections exist. onDestroy unregisters
        // it.
        EventBus.getDefault().register(activity);
    }

    /**
     * Gives the static performOnCreate a way to run BaseActivity.onCreate, which it cannot reach
     * through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The right button leaves through backFromCancel and goBack without calling setResult, unlike
     * confirmSelection.
     */
    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.message);
        mTitleBar.addRightButton(R.drawable.common_title_cancel_selector, new MessageFilterActivity$1(this));
    }

    /**
     * Restores the caller's choices from the intent. Missing tag or device extras become empty
     * lists, so later add, clear and size calls work on them.
     */
    public final void initData() {
        mSelectedAlarmTagInfos = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ALARM_TAG_LIST));
        if(mSelectedAlarmTagInfos == null) {
            mSelectedAlarmTagInfos = new ArrayList<>();
        }
        mSelectedDeviceCameras = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DEVICE_LIST));
        if(mSelectedDeviceCameras == null) {
            mSelectedDeviceCameras = new ArrayList<>();
        }
        List<String> days = getIntent().getStringArrayListExtra(EXTRA_DAYS_LIST);
        // Truncated to midnight so that the difference below counts whole days from the start of
        // today.
        today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        mSelectedDays = new ArrayList<>();
        if(days != null) {
            for (String day : days) {
                Calendar selectedCal = Calendar.getInstance();
                selectedCal.setTimeInMillis(EZDateFormat.parse("yyyy-MM-dd", day));
                // Keeps days less than seven days before today. Example: a day six days back
                // differs by 518400000 ms and is kept, while one seven days back differs by
                // exactly 604800000 ms, which is not less, and is dropped. Later days give a
                // negative difference and are kept. The product fits in an int.
                if (today.getTimeInMillis() - selectedCal.getTimeInMillis() < 7 * 24 * 60 * 60 * 1000) {
                    mSelectedDays.add(selectedCal);
                }
            }
        }
    }

    /**
     * Used both at creation and by the retry button through retryLoad.
     */
    public final void loadFilterList() {
        showLoadingView();
        getPresenter().getFilterList();
    }

    /**
     * Static entry used by the retry listener MessageFilterActivity$2.
     */
    public static void retryLoad(MessageFilterActivity activity) {
        activity.loadFilterList();
    }

    @Override
    public void displayFilterList(List<AlarmTagInfo> alarmTagInfos, List<DeviceCameraPair> deviceCameras, List<Calendar> days) {
        if(mFilterListView == null) {
            return;
        }
        mAlarmTagInfos = alarmTagInfos;
        mDeviceCameras = deviceCameras;
        mDays = days;
        dismissLoadingRetryView();
        initViews();
    }

    /**
     * Sets up a vertical list with the divider decoration and a new FilterAdapter over the stored
     * options.
     */
    public final void initViews(){
        mFilterListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mFilterListView.addItemDecoration(new DividerItemDecoration());
        mFilterListView.setItemAnimator(new DefaultItemAnimator());
        filterAdapter = new FilterAdapter(mAlarmTagInfos, mDeviceCameras, mDays);
        mFilterListView.setAdapter(filterAdapter);
    }

    @Override
    public void getFilterListFailed() {
        showRetryView(new MessageFilterActivity$2(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK) {
                mSelectedDeviceCameras = Parcels.unwrap(data.getParcelableExtra(EXTRA_DEVICE_LIST));
                filterAdapter.notifyDataSetChanged();
                refreshSelection();
            }
        }
    }

    public final void goBack(){
        onBackPressed();
    }

    /**
     * Static entry used by the title-bar listener MessageFilterActivity$1.
     */
    public static void backFromCancel(MessageFilterActivity activity) {
        activity.goBack();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_top);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call at the end of performOnCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void refreshSelection() {

    }

    /**
     * Adds an item to the list for its type. Days are single choice: the list is cleared first, so
     * picking a new day replaces the old one. Tags and devices accumulate. Other types, including
     * null, change no list.
     */
    public final void addSelection(Object item){
        if(item instanceof DeviceCameraPair){
            mSelectedDeviceCameras.add((DeviceCameraPair) item);
        } else if(item instanceof Calendar) {
            mSelectedDays.clear();
            mSelectedDays.add((Calendar) item);
        } else if(item instanceof AlarmTagInfo) {
            HikStat.onEvent(17039);
            mSelectedAlarmTagInfos.add((AlarmTagInfo) item);
        }
        refreshSelection();
    }

    /**
     * Returns the index of the matching entry in the selection list for item's type. Returns -1 if
     * none matches or item is of another type, such as null or a FiterTitle.
     */
    public final int indexOfSelection(Object item){
        if(item instanceof DeviceCameraPair){
            DeviceCameraPair deviceCameraPair = (DeviceCameraPair) item;
            for(int i = 0; i < mSelectedDeviceCameras.size(); i++){
                DeviceCameraPair cur = mSelectedDeviceCameras.get(i);
                // Devices match on serial, and then on channel number when both have a camera, or
                // when neither has one. A pair where only one side has a camera does not match.
                if(deviceCameraPair.getDevice().getDeviceSerial().equals(cur.getDevice().getDeviceSerial())){
                    if(deviceCameraPair.getCamera() != null && cur.getCamera() != null && deviceCameraPair.getCamera().getChannelNo() == cur.getCamera().getChannelNo()) {
                        return i;
                    } else if(deviceCameraPair.getCamera() == null && cur.getCamera() == null) {
                        return i;
                    }
                }
            }
        } else if(item instanceof Calendar){
            Calendar cal = (Calendar) item;
            for(int i = 0; i < mSelectedDays.size(); i++){
                Calendar selectedCal = mSelectedDays.get(i);
                if(DateTimeUtil.isSameDate(cal, selectedCal)){
                    return i;
                }
            }
        } else if(item instanceof AlarmTagInfo) {
            AlarmTagInfo alarmTagInfo = (AlarmTagInfo) item;
            for(int i = 0; i < mSelectedAlarmTagInfos.size(); i++){
                AlarmTagInfo tag = mSelectedAlarmTagInfos.get(i);
                // Tags match only when both the tag code and the display text are equal. A
                // selected tag whose show info is null matches nothing.
                if(tag.getTagCode().equals(alarmTagInfo.getTagCode()) && tag.getShowInfo() != null && tag.getShowInfo().equals(alarmTagInfo.getShowInfo())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * idx must come from indexOfSelection for the same item. Any other value removes the wrong
     * entry or throws IndexOutOfBoundsException.
     */
    public final void removeSelection(Object item, int idx){
        if(item instanceof DeviceCameraPair){
            mSelectedDeviceCameras.remove(idx);
        } else if(item instanceof Calendar){
            mSelectedDays.remove(idx);
        } else if(item instanceof AlarmTagInfo) {
            mSelectedAlarmTagInfos.remove(idx);
        }
        refreshSelection();
    }

    /**
     * Turns the chosen days back into 'yyyy-MM-dd' strings, puts all three selections into the
     * result under the launch keys, and sets RESULT_OK before going back.
     */
    public final void confirmSelection(){
        HikStat.onEvent(17041);
        ArrayList<String> selectedDays = new ArrayList<>();
        for(Calendar cal : mSelectedDays){
            selectedDays.add(EZDateFormat.format("yyyy-MM-dd", cal));
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ALARM_TAG_LIST, Parcels.wrap(mSelectedAlarmTagInfos));
        intent.putExtra(EXTRA_DEVICE_LIST, Parcels.wrap(mSelectedDeviceCameras));
        intent.putStringArrayListExtra(EXTRA_DAYS_LIST, selectedDays);
        setResult(Activity.RESULT_OK, intent);
        goBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceMessageFiterEvent event){
        mSelectedDeviceCameras = event.mSelectedDeviceCameras;
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        refreshSelection();
    }
    @OnClick({R2.id.reset_button, R2.id.confirm_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.reset_button){
            mSelectedAlarmTagInfos.clear();
            mSelectedDeviceCameras.clear();
            mSelectedDays.clear();
            filterAdapter.notifyDataSetChanged();
            refreshSelection();
        } else if(id == R.id.confirm_button){
            confirmSelection();
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Header row for a group, filled by bindItem for view type 1.
     */
    public class FilterSectionViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.title_iew)
        public TextView titleView;
        @BindView(R2.id.sub_title_view)
        public TextView subTitleView;

        private FilterSectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Check-box row for one tag, device or day (view type 0). It toggles the activity's selection
     * when its box changes.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener{
        @BindView(R2.id.filter_item)
        public EZMultipleSelectItem filterItem;

        private FilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            filterItem.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The row's layout position maps the change to its entry in the adapter's mObjects.
            int position = this.getLayoutPosition();
            Object item = filterAdapter.getItem(position);
            int selectIdx = indexOfSelection(item);
            // Checking adds the item only if it is not yet selected, then redraws every row, so
            // the previous day row loses its check after a new day replaces it. Unchecking removes
            // the entry that was found.
            if(isChecked){
                if(selectIdx == -1){
                    addSelection(item);
                    filterAdapter.notifyDataSetChanged();
                }
            } else {
                if(selectIdx > -1){
                    removeSelection(item, selectIdx);
                }
            }
        }
    }

    /**
     * Row shown instead of individual devices when there are more than five (view type 2). Its
     * click goes through the interceptor to handleClick.
     */
    public class FilterAllDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static JoinPoint.StaticPart onClickStaticPart = null;

        @BindView(R2.id.filter_item)
        public EZListItem filterItem;

        static {
            ajc$preClinit();
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("MessageFilterActivity.java", FilterAllDeviceViewHolder.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.MessageFilterActivity$FilterAllDeviceViewHolder", "android.view.View", "v", "", "void"), 553);
        }

        private FilterAllDeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        @OnClick(R2.id.filter_item)
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, point};
                interceptor.hookOnClick(new MessageFilterActivity$FilterAllDeviceViewHolder$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Opens SelectDeviceActivity with the current device selection under request code 1, which
         * onActivityResult handles.
         */
        public static final void handleClick(FilterAllDeviceViewHolder holder, View v, JoinPoint point) {
            MessageFilterActivity activity = holder.outerActivity();
            activity.startActivityForResult(SelectDeviceActivity.createIntent(activity, activity.mSelectedDeviceCameras), 1);
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static handleClick access to the enclosing activity.
         */
        private MessageFilterActivity outerActivity() {
            return MessageFilterActivity.this;
        }
    }

    /**
     * Flat adapter mixing section titles, option items and a null placeholder for the all-devices
     * row. The kind of each item decides its row type.
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public static JoinPoint.StaticPart onBindStaticPart = null;

        /**
         * Built by setList. Its positions are the ones that the holders and the divider decoration
         * look up.
         */
        public List<Object> mObjects;

        static {
            ajc$preClinit();
        }

        public FilterAdapter(List<AlarmTagInfo> alarmTagInfoList, List<DeviceCameraPair> deviceCameraPairList, List<Calendar> days){
            setList(alarmTagInfoList, deviceCameraPairList, days);
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("MessageFilterActivity.java", FilterAdapter.class);
            onBindStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.message.filter.MessageFilterActivity$FilterAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 440);
        }

        public Object getItem(int position){
            return mObjects.get(position);
        }

        @Override
        public int getItemCount() {
            return mObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            if(item instanceof FiterTitle) {
                return 1;
            } else if(item == null) {
                return 2;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                JoinPoint point = Factory.makeJP(onBindStaticPart, this, this, holder, Conversions.intObject(position));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, holder, Conversions.intObject(position), point};
                interceptor.hookOnRecyclerViewItem(new MessageFilterActivity$FilterAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * The real binding, which branches on view type. Option rows are checked when
         * indexOfSelection finds their item, so checks stay right after any rebind.
         */
        public static final void bindItem(FilterAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint point) {
            MessageFilterActivity activity = adapter.outerActivity();
            int viewType = adapter.getItemViewType(position);
            if(viewType == 0) {
                FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

                Object item = adapter.getItem(position);
                filterViewHolder.filterItem.setChecked(activity.indexOfSelection(item) > -1);
                filterViewHolder.filterItem.setCheckBoxSelector(R.drawable.oblatix_multiple_select_checkbox);
                if(item instanceof DeviceCameraPair){
                    DeviceCameraPair pair = (DeviceCameraPair) item;
                    filterViewHolder.filterItem.setNameText(pair.getName());
                } else if(item instanceof Calendar){
                    Calendar cal = (Calendar) item;
                    StringBuilder sb = new StringBuilder();
                    // A day row reads the 'today' string when the day is today, otherwise a
                    // month-day date, followed by the weekday name.
                    sb.append(DateTimeUtil.isSameDate(activity.today, cal) ? activity.getString(R.string.today) : EZDateFormat.format(activity.getString(R.string.chinese_Md), cal));
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from
                    // 0 to 6 into weekdays_xq.
                    sb.append(" ").append(activity.getResources().getStringArray(R.array.weekdays_xq)[cal.get(Calendar.DAY_OF_WEEK) -1]);
                    filterViewHolder.filterItem.setNameText(sb.toString());
                    // Set after the multiple-select box above, so day rows show the single-choice
                    // box instead.
                    filterViewHolder.filterItem.setCheckBoxSelector(R.drawable.oblatix_single_select_checkbox);
                } else if(item instanceof AlarmTagInfo){
                    AlarmTagInfo alarmTagInfo = (AlarmTagInfo) item;
                    filterViewHolder.filterItem.setNameText(alarmTagInfo.getShowInfo());
                }
            } else if(viewType == 1) {
                FilterSectionViewHolder filterSectionViewHolder = (FilterSectionViewHolder) holder;
                FiterTitle title = (FiterTitle) adapter.getItem(position);
                filterSectionViewHolder.titleView.setText(title.getTitle());
                if(!TextUtils.isEmpty(title.getSubTitle())) {
                    filterSectionViewHolder.subTitleView.setText(title.getSubTitle());
                } else {
                    filterSectionViewHolder.subTitleView.setText("");
                }
            } else if(viewType == 2){
                FilterAllDeviceViewHolder filterAllDeviceViewHolder = (FilterAllDeviceViewHolder) holder;
                // Joins the chosen devices' names with '、' and drops the trailing separator: names
                // A and B build 'A、B、' and show 'A、B'. With no device chosen, the row shows the
                // all-devices text in its default color.
                if(activity.mSelectedDeviceCameras.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for(DeviceCameraPair d : activity.mSelectedDeviceCameras) {
                        sb.append(d.getName());
                        sb.append('、');
                    }
                    filterAllDeviceViewHolder.filterItem.setNameTextColor(activity.getResources().getColor(R.color.c1));
                    filterAllDeviceViewHolder.filterItem.setNameText(sb.substring(0, sb.length() - 1));
                } else {
                    filterAllDeviceViewHolder.filterItem.setNameTextColor(activity.getResources().getColorStateList(R.color.oblatix_item_name_text));
                    filterAllDeviceViewHolder.filterItem.setNameText(R.string.all_device);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 0){
                View view = LayoutInflater.from(MessageFilterActivity.this).inflate(R.layout.message_filter_item, parent, false);
                return new FilterViewHolder(view);
            } else if(viewType == 1) {
                View view = LayoutInflater.from(MessageFilterActivity.this).inflate(R.layout.message_filter_section, parent, false);
                return new FilterSectionViewHolder(view);
            } else {
                View view = LayoutInflater.from(MessageFilterActivity.this).inflate(R.layout.message_filter_all_device_item, parent, false);
                return new FilterAllDeviceViewHolder(view);
            }
        }

        /**
         * Builds the flat list: each non-empty group adds its FiterTitle header and then its
         * items, and only the day header has a subtitle. Example: 2 tags, 7 devices and 3 days
         * give header, 2 tags, header, null, header, 3 days, for 9 items in all.
         */
        public void setList(List<AlarmTagInfo> selectedAlarmTagInfos, List<DeviceCameraPair> selectedDeviceCameras, List<Calendar> selectedDays) {
            List<Object> objects = new ArrayList<>();
            if(selectedAlarmTagInfos != null && selectedAlarmTagInfos.size() > 0) {
                objects.add(new FiterTitle(getString(R.string.message_select), null));
                objects.addAll(selectedAlarmTagInfos);
            }
            if(selectedDeviceCameras != null && selectedDeviceCameras.size() > 0) {
                objects.add(new FiterTitle(getString(R.string.device_select), null));
                // 设备超过5个时用一项“全部设备”入口代替
                if(selectedDeviceCameras.size() > 5) {
                    objects.add(null);
                } else {
                    objects.addAll(selectedDeviceCameras);
                }
            }
            if(selectedDays != null && selectedDays.size() > 0) {
                objects.add(new FiterTitle(getString(R.string.time_select), getString(R.string.message_search_day_tip)));
                objects.addAll(selectedDays);
            }
            // The list is replaced as a whole, then every row is redrawn.
            this.mObjects = objects;
            notifyDataSetChanged();
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private MessageFilterActivity outerActivity() {
            return MessageFilterActivity.this;
        }
    }

    /**
     * Draws a thin line under rows. getItemOffsets decides for each row and stores the decision in
     * the view's tag_key_flag tag, which onDraw then reads.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        public int dividerHeight;
        public int dividerLeftMargin;
        public Paint dividerPaint;

        /**
         * The line is 0.5 dp high, starts 15 dp from the left, and uses color c9.
         */
        public DividerItemDecoration() {
            dividerHeight = CommonUtils.dip2px(MessageFilterActivity.this, 0.5f);
            dividerLeftMargin = CommonUtils.dip2px(MessageFilterActivity.this, 15f);
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(getResources().getColor(R.color.c9));
            dividerPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child =  parent.getChildAt(i);
                boolean hasDivider = (boolean) child.getTag(R.id.tag_key_flag);
                if(hasDivider) {
                    canvas.drawRect(dividerLeftMargin, child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, dividerPaint);
                }
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
            boolean hasDivider = true;
            int itemViewType = vh.getItemViewType();
            if(itemViewType == 1) {
                hasDivider = false;
            } else {
                int position = vh.getAdapterPosition();
                // Checking the type of the next position keeps a line off the bottom of each
                // group.
                if(position >= filterAdapter.getItemCount() - 1 || filterAdapter.getItemViewType(position + 1) == 1) {
                    hasDivider = false;
                }
            }
            view.setTag(R.id.tag_key_flag, hasDivider);
            outRect.set(0, 0, 0, hasDivider ? dividerHeight : 0);
        }
    }


}
