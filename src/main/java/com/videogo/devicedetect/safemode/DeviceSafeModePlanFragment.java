/*
 * Shows and edits a device's safe mode plans, a list of timed mode switches, plus a switch that
 * turns the whole plan on or off. onCreateView binds views, looks up the device and starts
 * GetSafeModePlanTask, whose steps set pageState. updateViewVisibility maps that state and the
 * device's plan status onto the loading, retry, empty, list and add views. mPlans comes from
 * DeviceInfoEx and backs the adapter; a query, an edit returned by DeviceSafeModePlanSetActivity
 * or a delete changes it in place, and a re-sort by time follows. Clicks and row building pass
 * through YsUserActionInterceptor closures before reaching handleClick and createOrBindView.
 */
package com.videogo.devicedetect.safemode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceSafeModePlan;
import com.videogo.devicedetect.R;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootFragment;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the click listener for the plan switch, the add button and every plan row; handleClick
 * tells them apart by view id.
 */
public class DeviceSafeModePlanFragment extends RootFragment implements View.OnClickListener {
    /**
     * Item id of the only context-menu entry; onContextItemSelected matches it to start a delete.
     */
    public static final int MENU_DEL_ID = 2;
    /**
     * Static description of onClick(View), filled by ajc$preClinit when the class loads and reused
     * to build each click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public DeviceInfo deviceInfo;
    public DeviceInfoCtrl deviceInfoCtrl;
    /**
     * Adapter position of the row whose context menu opened last; the delete confirmation reads it
     * later.
     */
    public int selectedPosition;
    public PullToRefreshListView planListView;
    public ViewGroup addView;
    public View noPlanView;
    public ExceptionView retryView;
    public LoadingTextView loadingView;
    public Button defencePlanButton;
    /**
     * Same list object the adapter displays, so after initViews it is changed in place rather than
     * replaced.
     */
    public ArrayList<DeviceSafeModePlan> mPlans;
    public PlansListAdapter plansAdapter;
    // 1: loading, 2: load failed, 3: loaded
    public int pageState = 1;

    static {
        ajc$preClinit();
    }

    /**
     * 刷新可见性
     */
    public final void updateViewVisibility() {
        // Nothing can be shown until initData has found the device.
        if (deviceInfo == null) return;

        // Plan status 1 means the switch is on; only then does pageState decide which views
        // appear.
        if (deviceInfo.getDefencePlanStatus()==1) {
            defencePlanButton.setBackgroundResource(R.drawable.autologin_on);
            switch (pageState) {
                case 1:
                    addView.setVisibility(View.GONE);
                    retryView.setVisibility(View.GONE);
                    planListView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    noPlanView.setVisibility(View.GONE);
                    break;
                case 2:
                    addView.setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                    planListView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    noPlanView.setVisibility(View.GONE);
                    break;
                case 3:
                    addView.setVisibility(View.VISIBLE);
                    retryView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);

                    // Loaded but empty shows the no-plan hint instead of an empty list.
                    if (mPlans.size()==0){
                        planListView.setVisibility(View.GONE);
                        noPlanView.setVisibility(View.VISIBLE);
                    }else {
                        planListView.setVisibility(View.VISIBLE);
                        noPlanView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        else {
            // With the plan switched off, every content view is hidden whatever pageState holds.
            defencePlanButton.setBackgroundResource(R.drawable.autologin_off);
            addView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            planListView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            noPlanView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the layout's views and attaches listeners; it must run before initViews and before any
     * updateViewVisibility call, because both dereference these fields.
     */
    public final void findViews(View view) {
        planListView = view.findViewById(R.id.plans_list);
        addView = view.findViewById(R.id.add);
        noPlanView = view.findViewById(R.id.no_plan_view);
        defencePlanButton = view.findViewById(R.id.defence_plan_button);
        defencePlanButton.setOnClickListener(this);

        retryView = view.findViewById(R.id.retry_view);
        // The retry button gets its own listener, which re-runs the plan query instead of going
        // through handleClick.
        retryView.setOnButtonClickListener(new DeviceSafeModePlanFragment$1(this));
        retryView.setExceptionText(R.string.loading_fail_hint);
        loadingView = view.findViewById(R.id.loading);
        loadingView.setText(R.string.status_loading);
    }

    private List<DeviceSafeModePlan> getDefaultPlans() {
        List<DeviceSafeModePlan> def = new ArrayList<DeviceSafeModePlan>();
        def.add(new DeviceSafeModePlan("08:00","1,2,3,4,5","OUT_DOOR",0));
        def.add(new DeviceSafeModePlan("18:00","1,2,3,4,5","AT_HOME",1));
        def.add(new DeviceSafeModePlan("09:00","6,7","AT_HOME",2));
        def.add(new DeviceSafeModePlan("23:00","1,2,3,4,5,6,7","AT_SLEEP",3));
        return def;
    }

    /**
     * Reads the device id from the fragment arguments and looks the device up in DeviceRepository;
     * a missing device closes the host activity.
     */
    public final void initData() {
        deviceInfoCtrl = DeviceInfoCtrl.getInstance();
        this.deviceInfo = DeviceRepository.getDevice(getArguments().getString("com.videogo.EXTRA_DEVICE_ID"),DeviceDataSource.ALL_FILTER).local();

        if (deviceInfo == null) {
            // finish does not stop this method, so deviceInfo stays null; that is why initViews
            // and updateViewVisibility check it.
            getActivity().finish();
        }
    }

    /**
     * Sets up the list from the device's cached plans and starts the first server query.
     */
    public final void initViews() {

        if (deviceInfo != null) {
            mPlans = DeviceInfoEx.getInstance(deviceInfo).getSafeModePlans();
            // No cached plans yet, so an empty list is created and stored back on DeviceInfoEx.
            if (mPlans==null){
                mPlans = new ArrayList<DeviceSafeModePlan>();
                DeviceInfoEx.getInstance(deviceInfo).setSafeModePlans(mPlans);
            }

            planListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
                @Override
                public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                    // Only the header gets a loading layout; no footer is created.
                    if (headerOrFooter) {
                        return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                    }
                    return null;
                }
            });
            // Pull gestures are disabled; the list reloads only through GetSafeModePlanTask runs
            // started here or from the retry button.
            planListView.setMode(IPullToRefresh.Mode.DISABLED);
            plansAdapter = new PlansListAdapter(getActivity(), mPlans);
            // Orders the cached plans by time before the first layout.
            plansAdapter.sort();
            planListView.setAdapter(plansAdapter);
            addView.setOnClickListener(this);
            // Puts the page into the loading state; when the task finishes it refills mPlans with
            // the server's plans.
            new GetSafeModePlanTask().execute();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==Activity.RESULT_OK){
            DeviceSafeModePlan setting = data.getParcelableExtra("com.videogo.EXTRA_DEVICE_SAFEMODE_PLAN");
            if (data.hasExtra("com.videogo.EXTRA_INDEX")){
                int pos = data.getIntExtra("com.videogo.EXTRA_INDEX",0);
                // Replacing at a position keeps the list size, so visibility needs no refresh.
                mPlans.set(pos, setting);
            }else {
                mPlans.add(setting);
                // Adding can turn an empty list into a non-empty one, so the no-plan hint must
                // give way to the list.
                updateViewVisibility();
            }
            // Re-sorts by time; ArrayAdapter.sort also tells the list to redraw.
            plansAdapter.sort();
        }
    }

    /**
     * Turns a comma-separated weekday string into display text. The three common sets get a single
     * word, and anything else lists day names; for example, "1,3" gives the Monday name, the
     * separator, then the Wednesday name.
     */
    public String getDisplayDate(String date){
        if (date == null) {
            return null;
        }
        // These checks need the exact order with no spaces, so "5,4,3,2,1" is not matched here and
        // falls through to the per-day list.
        if (date.equalsIgnoreCase("1,2,3,4,5,6,7")){
            return getStringEx(R.string.everyday);
        }
        if (date.equalsIgnoreCase("1,2,3,4,5")){
            return getStringEx(R.string.workday);
        }
        if (date.equalsIgnoreCase("6,7")){
            return getStringEx(R.string.weekend);
        }
        StringBuffer sb = new StringBuffer();
        String[] weekdays = date.split(",");
        if (weekdays.length > 0) {
            String separator = getStringEx(R.string.day_separator);
            for (int i = 0; i < weekdays.length; i++) {
                // A part that is not a number leaves w at 0 and is skipped below, so "1,x" yields
                // only the Monday name.
                int w  = 0;
                try{
                    w = Integer.parseInt(weekdays[i]);
                }
                catch (NumberFormatException nfe){
                    nfe.printStackTrace();
                }
                // Invalid week
                if (w < 1) {
                    continue;
                }
                // The separator goes only between names, never before the first.
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(getWeekdayName(w));
            }
        }
        return sb.toString();
    }

    /**
     * Handles the plan switch, the add button and every plan row; the row case is the fallback, so
     * any other view sent here must carry a position tag.
     */
    public static final void handleClick(DeviceSafeModePlanFragment fragment, View v, JoinPoint jp) {
        FragmentActivity context = fragment.getActivity();
        int id = v.getId();
        if (id == R.id.defence_plan_button) {
            HikStat.onEvent(fragment.getActivity(), HikAction.ACTION_A1_defence_open);
            // Requests the opposite of the current status (1 becomes 0, anything else becomes 1)
            // with operation type 6, which switchListener checks before refreshing.
            new SwitchDeviceStatusTask(context, fragment.deviceInfo,
                    fragment.switchListener).execute(fragment.deviceInfo.getDefencePlanStatus()==1 ? 0 : 1, 6);
        } else if (id == R.id.add) {
            // A new plan starts at the current time, every day, in AT_HOME mode, with an index one
            // above the highest in use: indexes 0 to 3 give 4, and an empty list gives 0.
            CharSequence now = DateFormat.format("kk:mm", Calendar.getInstance());
            int index = fragment.getMaxPlanIndex();
            DeviceSafeModePlan setting = new DeviceSafeModePlan(now.toString(), "1,2,3,4,5,6,7", "AT_HOME",
                    index + 1);
            Intent intent = new Intent(context, DeviceSafeModePlanSetActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_SAFEMODE_PLAN", setting);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", fragment.deviceInfo.getDeviceSerial());
            // No EXTRA_INDEX is sent, so onActivityResult appends the returned plan.
            fragment.startActivityForResult(intent, 0);
        } else {
            // Reads the position tag set in createOrBindView; passing it as EXTRA_INDEX makes
            // onActivityResult replace that row.
            int index = (Integer) v.getTag(R.id.tag_key_position);
            Intent intent = new Intent(context, DeviceSafeModePlanSetActivity.class);
            intent.putExtra("com.videogo.EXTRA_INDEX", index);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", fragment.deviceInfo.getDeviceSerial());
            fragment.startActivityForResult(intent, 0);
        }
    }

    // Click handling is routed through YsUserActionInterceptor, which runs handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint jpE = Factory.makeJP(onClickStaticPart, this, this, v);

            YsUserActionInterceptor aspectOfE = YsUserActionInterceptor.aspectOf();
            // Array order must match the casts in DeviceSafeModePlanFragment$AjcClosure1.run:
            // fragment, view, join point.
            Object[] objectsE = new Object[]{this, v, jpE};
            aspectOfE.hookOnClick(new DeviceSafeModePlanFragment$AjcClosure1(objectsE).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the highest plan index in mPlans, or -1 when the list is null or empty, so adding
     * one always gives the next free index.
     */
    public final int getMaxPlanIndex() {
        if (mPlans == null) {
            return -1;
        }
        int max = -1;
        for (DeviceSafeModePlan plan : mPlans) {
            max = Math.max(max, plan.getIndex());
        }
        return max;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Offers only a delete entry and stores the row's position tag so onContextItemSelected
        // knows which plan to remove.
        menu.add(0, MENU_DEL_ID, 0, getStringEx(R.string.delete));
        selectedPosition = (Integer) v.getTag(R.id.tag_key_position);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // A position outside the list, for example after the list shrank, is ignored and the item
        // is reported as handled.
        if (selectedPosition < 0 || selectedPosition >= mPlans.size()) {
            return true;
        }

        switch (item.getItemId()) {
            case MENU_DEL_ID: {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.delete_confirm)
                        .setPositiveButton(R.string.cancel, null)
                        .setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete is sent as a copy of the list without the chosen
                                // plan; mPlans itself changes only if the task reports success.
                                List<DeviceSafeModePlan> list = new ArrayList<DeviceSafeModePlan>(mPlans);
                                list.remove(selectedPosition);
                                new SetSafeModePlanTask(getActivity(), deviceInfo.getDeviceSerial(), 3){
                                    @Override
                                    public void onPostExecute(Boolean result) {
                                        super.onPostExecute(result);
                                        if (result){
                                            // Removes by the position stored when the menu opened,
                                            // refreshes visibility because the list may now be
                                            // empty, then re-sorts.
                                            mPlans.remove(selectedPosition);
                                            updateViewVisibility();
                                            plansAdapter.sort();
                                        }
                                    }
                                }.execute(list);
                            }
                        })

                        .show();
            }
            break;
        }
        return super.onContextItemSelected(item);
    }
    /**
     * Refreshes the page after a successful plan on/off switch; a non-zero errorCode or any other
     * operation type is ignored.
     */
    public SwitchDeviceStatusTask.OnSwitchDeviceStatusListener switchListener = new SwitchDeviceStatusTask.OnSwitchDeviceStatusListener() {
        @Override
        public void onSwitchResult(int operationType, int status, int errorCode) {
            if (errorCode != 0) {
                return;
            }
            // 6: defence plan switch
            if (operationType == 6) {
                updateViewVisibility();
            }
        }
    };
    /**
     * Builds a row's mode text as the mode name followed by the "on" string; any mode other than
     * the three known ones gives null.
     */
    public final String getModeLabel(String mode) {
        if ("AT_HOME".equals(mode)) {
            return getStringEx(R.string.defend_mode_inhome) + getStringEx(R.string.on);
        }
        if ("OUT_DOOR".equals(mode)) {
            return getStringEx(R.string.defend_mode_outhome) + getStringEx(R.string.on);
        }
        if ("AT_SLEEP".equals(mode)) {
            return getStringEx(R.string.defend_mode_sleep) + getStringEx(R.string.on);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views first, then the device, then list setup and the first query, which
        // need both.
        View root = inflater.inflate(R.layout.device_safemode_plan_page, container, false);
        findViews(root);
        initData();
        initViews();
        return root;
    }

    // 1 = Monday ... 7 = Sunday
    public final String getWeekdayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return getStringEx(R.string.monday);
            case 2:
                return getStringEx(R.string.tuesday);
            case 3:
                return getStringEx(R.string.wednesday);
            case 4:
                return getStringEx(R.string.thursday);
            case 5:
                return getStringEx(R.string.friday);
            case 6:
                return getStringEx(R.string.saturday);
            case 7:
                return getStringEx(R.string.sunday);
        }
        // Any value outside 1 to 7 yields an empty name.
        return "";
    }

    /**
     * Rethrows any Throwable unchanged; the generic cast avoids declaring checked exceptions on
     * onClick.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //异步查询布防计划
    public class GetSafeModePlanTask extends HikAsyncTask<Void, Void, List<DeviceSafeModePlan>> {

        /**
         * Server description from the last failure, used only in the default error toast.
         */
        public String errorDescription;
        /**
         * Set during the background step and read in onPostExecute to pick the message; 0 means no
         * error.
         */
        public int errorCode = 0;

        GetSafeModePlanTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loading state is set before the background work starts, so the loading view
            // appears at once, on retry as well.
            pageState = 1;
            updateViewVisibility();
        }

        @Override
        public List<DeviceSafeModePlan> doInBackground(Void... params) {
            // With no network, error 99991 is recorded and null is returned, which onPostExecute
            // shows as a load failure.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                errorCode = 99991;
                return null;
            }
            try {
                return deviceInfoCtrl.querySafeModePlan(deviceInfo.getDeviceSerial());
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
                // Error 99998 is treated as a successful query with no plans, so the page shows
                // the empty state instead of the retry view.
                if (errorCode == 99998){
                    return new ArrayList<DeviceSafeModePlan>();
                }
                return null;
            }
        }

        @Override
        public void onPostExecute(List<DeviceSafeModePlan> items) {
            super.onPostExecute(items);
            // Null means failure: the retry view appears and the cached plans stay untouched.
            if (items == null) {
                pageState = 2;
                updateViewVisibility();
            } else {
                pageState = 3;
                // Refills the list in place because the adapter holds this same object; replacing
                // it would leave the adapter on the old list.
                mPlans.clear();
                mPlans.addAll(items);
                updateViewVisibility();
                plansAdapter.sort();
            }
            // Codes 0 and 99998 need no message; every other code gets a handler or a toast below.
            if (errorCode == 0 || errorCode == 99998) {
                return;
            }

            switch (errorCode) {
                case 106002:
                    ActivityUtil.handleHardwareError(getActivity());
                    break;
                case 99997:
                    ActivityUtil.handleSessionException(getActivity());
                    break;
                case 99991:
                    CommonUtils.showToast(getActivity(), R.string.load_fail_networkexception);
                    break;
                default:
                    CommonUtils.showToast(getActivity(), errorDescription, errorCode, R.string.load_fail);
            }
        }
    }

    /**
     * Inner adapter over mPlans whose rows call back into the outer fragment for clicks, context
     * menus, mode labels and day text.
     */
    public class PlansListAdapter extends ArrayAdapter<DeviceSafeModePlan> {
        /**
         * Static description of getView, built once when the class loads and reused for each row's
         * join point.
         */
        public static JoinPoint.StaticPart getViewStaticPart = null;

        static {
            initStaticParts();
        }

        public PlansListAdapter(Context context, List<DeviceSafeModePlan> plans) {
            super(context, 0, plans);
        }

        public static void initStaticParts() {
            Factory factory = new Factory("DeviceSafeModePlanFragment.java", PlansListAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicedetect.safemode.DeviceSafeModePlanFragment$PlansListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 417);
        }

        @Override
        public int getCount() {
            int count = super.getCount();
            // Each count query also sets the add button: 63 plans keep it enabled, while 64 or
            // more disable it.
            addView.setEnabled(count < 64);
            return count;
        }

        @Override
        public long getItemId(int position) {
            // Returns the plan's own index rather than its position, so ids stay with plans across
            // re-sorts.
            DeviceSafeModePlan plan = getItem(position);
            return plan.getIndex();
        }

        /**
         * Caches a row's three text views so recycled rows skip the lookups.
         */
        public class ViewHolder {
            public TextView timeView;
            public TextView modeView;
            public TextView weekdayView;

            private ViewHolder() {}
        }

        // Item views are built in createOrBindView via YsUserActionInterceptor
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint jpE = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});

                YsUserActionInterceptor aspectOfE = YsUserActionInterceptor.aspectOf();
                Object[] objectsE = new Object[]{this, Conversions.intObject(position), convertView, parent, jpE};
                // Array order must match the closure's run: adapter, boxed position, convert view,
                // parent, join point.
                return (View) aspectOfE.hookOnListViewItem(new DeviceSafeModePlanFragment$PlansListAdapter$AjcClosure1(objectsE).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Sorts by the time string; with zero-padded "HH:mm" text, string order is clock order, so
         * "08:00" comes before "18:00".
         */
        public Comparator<DeviceSafeModePlan> mComparator = new Comparator<DeviceSafeModePlan>() {

            @Override
            public int compare(DeviceSafeModePlan a, DeviceSafeModePlan b) {
                return a.getTime().compareTo(b.getTime());
            }

        };

        /**
         * Re-sorts mPlans in place through ArrayAdapter.sort, which also notifies the list to
         * redraw.
         */
        public void sort() {
            super.sort(mComparator);
        }

        /**
         * Builds a row on first use or reuses a recycled one, then fills it for the given
         * position.
         */
        public static final View createOrBindView(PlansListAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint jp) {
            ViewHolder holder;
            if (convertView == null) {
                holder = adapter.new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(adapter.getContext());
                convertView = inflater.inflate(R.layout.device_safemode_plan_item, parent, false);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.modeView = (TextView) convertView.findViewById(R.id.safemode);
                holder.weekdayView = (TextView) convertView.findViewById(R.id.weekday);
                // Both listeners point at the outer fragment: a long press opens its delete menu,
                // and a tap reaches handleClick's row branch.
                convertView.setOnCreateContextMenuListener(adapter.outerFragment());
                convertView.setOnClickListener(adapter.outerFragment());
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind, not only on creation, because a recycled row can show a different
            // position.
            convertView.setTag(R.id.tag_key_position, position);
            // Reads mPlans directly, which is the same list the adapter holds.
            DeviceSafeModePlan plan = (DeviceSafeModePlan) getPlans(adapter.outerFragment()).get(position);
            holder.timeView.setText(plan.getTime());
            holder.modeView.setText(getModeLabelOf(adapter.outerFragment(), plan.getMode()));
            holder.weekdayView.setText(adapter.outerFragment().getDisplayDate(plan.getWeekdays()));
            return convertView;
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static createOrBindView access to the enclosing fragment through the adapter.
         */
        private DeviceSafeModePlanFragment outerFragment() {
            return DeviceSafeModePlanFragment.this;
        }

    }

    /**
     * Builds onClickStaticPart once when the fragment class loads, before any click can reach
     * onClick.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceSafeModePlanFragment.java", DeviceSafeModePlanFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.safemode.DeviceSafeModePlanFragment", "android.view.View", "v", "", "void"), 167);
    }

    /**
     * Static accessors that read or change the fragment's fields from outside an instance; they
     * add no logic of their own.
     */
    public static DeviceInfoCtrl getDeviceInfoCtrl(DeviceSafeModePlanFragment deviceSafeModePlanFragment) {
        return deviceSafeModePlanFragment.deviceInfoCtrl;
    }

    /**
     * createOrBindView uses this to label a row's mode.
     */
    public static String getModeLabelOf(DeviceSafeModePlanFragment deviceSafeModePlanFragment, String mode) {
        return deviceSafeModePlanFragment.getModeLabel(mode);
    }

    /**
     * createOrBindView uses this to read the plan for a row.
     */
    public static ArrayList getPlans(DeviceSafeModePlanFragment deviceSafeModePlanFragment) {
        return deviceSafeModePlanFragment.mPlans;
    }

    public static int getSelectedPosition(DeviceSafeModePlanFragment deviceSafeModePlanFragment) {
        return deviceSafeModePlanFragment.selectedPosition;
    }

    public static DeviceInfo getDeviceInfo(DeviceSafeModePlanFragment deviceSafeModePlanFragment) {
        return deviceSafeModePlanFragment.deviceInfo;
    }

    /**
     * Static entry point for updateViewVisibility.
     */
    public static void refreshViewVisibility(DeviceSafeModePlanFragment deviceSafeModePlanFragment) {
        deviceSafeModePlanFragment.updateViewVisibility();
    }

    public static PlansListAdapter getPlansAdapter(DeviceSafeModePlanFragment deviceSafeModePlanFragment) {
        return deviceSafeModePlanFragment.plansAdapter;
    }

    public static ViewGroup getAddView(DeviceSafeModePlanFragment deviceSafeModePlanFragment) {
        return deviceSafeModePlanFragment.addView;
    }

    /**
     * Stores the page state without refreshing the views, so callers must call
     * updateViewVisibility themselves; returns the stored value.
     */
    public static int setPageState(DeviceSafeModePlanFragment deviceSafeModePlanFragment, int state) {
        deviceSafeModePlanFragment.pageState = state;
        return state;
    }
}
