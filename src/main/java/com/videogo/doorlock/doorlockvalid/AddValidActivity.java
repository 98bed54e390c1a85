/*
 * Lets the user add a time period on chosen weekdays to a door-lock user's validity request and
 * save it through the presenter. Creation runs inside the device-info interceptor, which calls
 * performOnCreate to build the screen and read the device id, user and request from the intent.
 * PeriodAdapter shows the periods in mTimePlans, and tapping a start or end field opens a time
 * picker whose choice is checked and written back. Saving checks weekdays and overlaps, appends a
 * quantum to the request and calls the presenter, whose callbacks either return the request to the
 * caller or undo the append.
 */
package com.videogo.doorlock.doorlockvalid;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.videogo.devicemgt.HomeNotRemindHelper;
import com.videogo.doorlock.R;
import com.videogo.doorlock.doorlockusermgt.DoorLockExpiryDateActivity;
import com.videogo.doorlock.homenotremind.WeekdayAdapter;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.TimeQuantum;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pickerview.TimePopupWindow;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class AddValidActivity extends BaseActivity<AddValidContract.Presenter> implements AddValidContract.View {

	public static JoinPoint.StaticPart onCreateJoinPoint = null;

	/**
	 * Read from the launching intent in initData; saveValidTime dereferences doorLockUser and
	 * expiryDateRequest, so both must be present there.
	 */
	public String deviceId;
	public DoorLockUser doorLockUser;
	public ExpiryDateRequest expiryDateRequest;


	public TitleBar titleBar;
	public ScrollView scrollView;
	public GridView weekdayGrid;
	public ListView periodList;
	public WeekdayAdapter weekdayAdapter;

	public TimePopupWindow startTimePopup;
	public TimePopupWindow endTimePopup;


	/**
	 * Periods shown by PeriodAdapter and edited in place by its picker callback; initData seeds it
	 * with a single 00:00 to 23:59 period while it is still null.
	 */
	public List<TimeQuantum> mTimePlans;
	public List<DoorLockUser> mDoorLockUsers = new ArrayList<>();

	public AddValidPresenter presenter;

	/**
	 * The exact quantum saveValidTime last appended, kept so setExpiryDateFail can find that same
	 * object again.
	 */
	private TimeQuantum pendingQuantum;

	static {
		initStaticParts();
	}

	public static void initStaticParts() {
		Factory factory = new Factory("AddValidActivity.java", AddValidActivity.class);
		onCreateJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.doorlockvalid.AddValidActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 93);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The actual creation runs inside the device info interceptor
		try {
			JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] args = {this, savedInstanceState, point};
			interceptor.hookOnActivityCreate(new AddValidActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Order matters: the layout must exist before findViews looks up views, the presenter must be
	 * attached before initData reads it back, and findViews must run before initViews and
	 * setupTitleBar use those fields.
	 */
	public static final void performOnCreate(AddValidActivity activity, Bundle savedInstanceState, JoinPoint point) {
		activity.superOnCreate(savedInstanceState);
		activity.setContentView(R.layout.activity_add_validtime);
		activity.setPresenter(new AddValidPresenter(activity));
		activity.findViews();
		activity.initData();
		activity.initViews();
		activity.setupTitleBar();
	}

	/**
	 * Needed because the static performOnCreate cannot call super.onCreate itself.
	 */
	private void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final void initData() {
		deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
		doorLockUser = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOORLOCK_USER"));
		expiryDateRequest = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOORLOCK_VLAID_REQ"));
		presenter = (AddValidPresenter) getPresenter();
		if (mTimePlans == null) {
			mTimePlans = new ArrayList<>();
			TimeQuantum timeQuantum = new TimeQuantum();
			timeQuantum.setBeginTime("00:00");
			timeQuantum.setEndTime("23:59");
			mTimePlans.add(timeQuantum);
		}
	}




	public final void initViews() {
		titleBar.setTitle(R.string.new_valid_time);
		setScrollViewForAdapterView(scrollView);
		weekdayAdapter = new WeekdayAdapter(this);
		weekdayGrid.setAdapter(weekdayAdapter);
		// A single adapter is created here; its constructor makes the two time pickers and
		// registers itself as their listener.
		periodList.setAdapter(new PeriodAdapter());
	}

	@Override
	public void onBackPressed() {
		// Does not call super.onBackPressed, so the caller always receives RESULT_CANCELED; the
		// title bar's back button also ends up here.
		setResult(RESULT_CANCELED);
		finish();
	}

	public final void setupTitleBar() {
		titleBar.addBackButton(new AddValidActivity$BackClickListener(this));
		titleBar.addRightTextButton(getString(R.string.save_remind), new AddValidActivity$SaveClickListener(this));

	}

	public final void saveValidTime() {
		String weekDaysStr = weekdayAdapter.getPeriodString();
		// An empty weekday string means no day was picked, so nothing is sent.
		if (TextUtils.isEmpty(weekDaysStr)) {
			showToast(getString(R.string.choose_weekday));
			return;
		}
		// Overlapping periods stop the save with a dialog whose confirm button only closes it.
		if (isTimePlanRepeat(mTimePlans)) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.timeplan)
					.setMessage(R.string.timeplan_repeat)
					.setPositiveButton(R.string.confirm, null)
					.show();
			return;
		}

		TimeQuantum timeQuantum = new TimeQuantum();
		for (TimeQuantum time : mTimePlans) {
			timeQuantum.setBeginTime(time.getBeginTime());
			timeQuantum.setEndTime(time.getEndTime());
			timeQuantum.setWeekDays(weekDaysStr);
		}
		// Appends to the existing list so earlier periods in the request are kept. The request
		// changes in place before the network call; the new quantum is taken out again if the save
		// fails.
		if (expiryDateRequest.getTimeQuantums() != null) {
			expiryDateRequest.getTimeQuantums().add(timeQuantum);
		} else {
			List<TimeQuantum> times = new ArrayList<TimeQuantum>();
			times.add(timeQuantum);
			expiryDateRequest.setTimeQuantums(times);
		}
		// The reference itself is kept, because setExpiryDateFail compares by identity.
		pendingQuantum = timeQuantum;

		// The outcome arrives later from the presenter's async callback, in setExpiryDateSuccess
		// or setExpiryDateFail.
		presenter.setExpiryDate(deviceId, doorLockUser.getIndex(), expiryDateRequest);
	}

	@Override
	public void setExpiryDateSuccess(ExpiryDateRequest request) {
		showToast(R.string.save_success);
		Intent intent = new Intent(this, DoorLockExpiryDateActivity.class);
		intent.putExtra("com.videogo.EXTRA_ADD_VALID_BACK", Parcels.wrap(request));
		// setResult does not start DoorLockExpiryDateActivity: the intent only carries the saved
		// request back under EXTRA_ADD_VALID_BACK with result code 125.
		setResult(125, intent);
		finish();
	}

	@Override
	public void setExpiryDateFail(VideoGoNetSDKException e) {
		// Removes the appended quantum only while it is still the last element by identity; a list
		// that saveValidTime created is left empty rather than reset to null.
		List<TimeQuantum> quantums = expiryDateRequest.getTimeQuantums();
		if (pendingQuantum != null && quantums != null && !quantums.isEmpty()
				&& quantums.get(quantums.size() - 1) == pendingQuantum) {
			quantums.remove(quantums.size() - 1);
		}
		pendingQuantum = null;
		showToast(R.string.save_fail);
	}

	/**
	 * Turns each period into the minutes of the day it covers, both ends included, then checks the
	 * periods in order against a pool of minutes 0 to 1439, removing each period's minutes as it
	 * goes. For example, 08:00-10:00 takes 480..600, and 10:00-12:00 then asks for 600..720, but
	 * 600 is gone, so periods that merely touch count as overlapping. A single 00:00-23:59 period
	 * takes all 1440 minutes and returns false.
	 */
	private boolean isTimePlanRepeat(List<TimeQuantum> timeQuantums) {

		List<List<Integer>> planMinutes = new ArrayList<List<Integer>>();
		List<Integer> oneDay = new ArrayList<Integer>();
		for (int i = 0; i < 1440; i++) {
			oneDay.add(i);
		}
		for (TimeQuantum tq : timeQuantums) {

			String beginTime = tq.getBeginTime();
			// Times must be H:M strings with two numeric parts; anything else throws from the
			// array index or from parseInt.
			String[] beginTimeValue = beginTime.split(":");
			int beginHour = Integer.parseInt(beginTimeValue[0]);
			int beginMinutes = Integer.parseInt(beginTimeValue[1]);
			int beginTotalMinutes = beginHour * 60 + beginMinutes;

			String endTime = tq.getEndTime();
			String[] endTimeValue = endTime.split(":");
			int endHour = Integer.parseInt(endTimeValue[0]);
			int endMinutes = Integer.parseInt(endTimeValue[1]);
			int endTotalMinutes = endHour * 60 + endMinutes;

			List<Integer> selectOneDay = new ArrayList<Integer>();
			// An end before the begin gives an empty list, which containsAll accepts, so it never
			// counts as overlap; a minute past 1439, such as from 24:00, is never in the pool and
			// is reported as overlap.
			for (int i = beginTotalMinutes; i <= endTotalMinutes; i++) {
				selectOneDay.add(i);
			}
			planMinutes.add(selectOneDay);
		}

		// A plan overlaps when its minutes were already taken by an earlier one
		for (List<Integer> selectOneDay : planMinutes) {
			if (oneDay.containsAll(selectOneDay)) {
				oneDay.removeAll(selectOneDay);
			} else {
				return true;
			}
		}

		return false;
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Row adapter for mTimePlans. getView and onClick go through the user-action interceptor,
	 * which calls bindItemView and handleTimeClick. handleTimeClick records the edited period and
	 * which end is being changed, and onTimeSelect reads both, so it relies on a time click having
	 * come first.
	 */
	public class PeriodAdapter extends BaseAdapter implements View.OnClickListener, TimePopupWindow.OnTimeSelectListener {

		public static JoinPoint.StaticPart getViewJoinPoint = null;
		public static JoinPoint.StaticPart onClickJoinPoint = null;

		public TimeQuantum selectedPeriod;
		public boolean selectingBeginTime;

		static {
			initStaticParts();
		}

		public PeriodAdapter() {
			// The pickers live on the activity and are created only once, but each new adapter
			// re-registers itself, so the latest adapter receives the selections.
			if (endTimePopup == null) {
				endTimePopup = new TimePopupWindow(AddValidActivity.this, TimePopupWindow.Type.HOURS_MINS);
				endTimePopup.setCyclic(true);
			}
			if (startTimePopup == null) {
				startTimePopup = new TimePopupWindow(AddValidActivity.this, TimePopupWindow.Type.HOURS_MINS);
				startTimePopup.setCyclic(true);
			}
			startTimePopup.setOnTimeSelectListener(this);
			endTimePopup.setOnTimeSelectListener(this);
		}

		public static void initStaticParts() {
			Factory factory = new Factory("AddValidActivity.java", PeriodAdapter.class);
			getViewJoinPoint = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getView",
							"com.videogo.doorlock.doorlockvalid.AddValidActivity$PeriodAdapter",
							"int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
							"android.view.View"), 397);
			onClickJoinPoint = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onClick",
							"com.videogo.doorlock.doorlockvalid.AddValidActivity$PeriodAdapter", "android.view.View", "v", "",
							"void"), 428);
		}

		@Override
		public int getCount() {
			return mTimePlans.size();
		}

		@Override
		public Object getItem(int location) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			try {
				JoinPoint point = Factory.makeJP(getViewJoinPoint, this, this,
						new Object[]{Conversions.intObject(position), convertView, parent});
				YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
				Object[] args = {this, Conversions.intObject(position), convertView, parent, point};
				return (View) interceptor.hookOnListViewItem(new AddValidActivity$PeriodAdapter$BindItemViewClosure(args)
						.linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}

		public static final View bindItemView(PeriodAdapter adapter, int position, View convertView, ViewGroup parent,
											  JoinPoint point) {
			ViewHolder holder;
			// A row is inflated only when nothing is recycled; the holder is kept as the view's
			// tag, so the getTag below works for both new and recycled rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(adapter.outerActivity()).inflate(R.layout.valid_share_time_item, null);
				holder = adapter.new ViewHolder(convertView);

				convertView.setTag(holder);

			}


			holder = (ViewHolder) convertView.getTag();

			holder.blankView.setVisibility(View.GONE);
			// The row position is stored on both time fields so that handleTimeClick can find the
			// period; rebinding a recycled row updates it.
			holder.beginTimeLayout.setTag(position);
			holder.endTimeLayout.setTag(position);

			TimeQuantum period = adapter.outerActivity().mTimePlans.get(position);
			HomeNotRemindHelper helper = new HomeNotRemindHelper(adapter.outerActivity());
			helper.parseAlarmTime(period.getBeginTime(), period.getEndTime());

			holder.beginTimeText.setText(helper.getAlarmStartTime());
			holder.endTimeText.setText(helper.getAlarmEndTimeDisplay());
			return convertView;
		}

		@Override
		public void onClick(View v) {
			try {
				JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
				YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
				Object[] args = {this, v, point};
				interceptor.hookOnClick(new AddValidActivity$PeriodAdapter$HandleTimeClickClosure(args)
						.linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}

		public static final void handleTimeClick(PeriodAdapter adapter, View v, JoinPoint point) {
			// Reads the Integer position set in bindItemView; only the two time layouts carry this
			// tag and this listener.
			int position = (Integer) v.getTag();
			adapter.selectedPeriod = adapter.outerActivity().mTimePlans.get(position);
			HomeNotRemindHelper helper = new HomeNotRemindHelper(adapter.outerActivity());
			helper.parseAlarmTime(adapter.selectedPeriod.getBeginTime(), adapter.selectedPeriod.getEndTime());
			int id = v.getId();
			// Each branch sets selectingBeginTime for onTimeSelect and opens the picker at the
			// period's current time, parsed as HH:mm.
			if (id == R.id.begin_time_layout) {
				adapter.selectingBeginTime = true;
				Date date = DateTimeUtil.parseStringToDate(helper.getAlarmStartTime(), "HH:mm");
				adapter.outerActivity().startTimePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
			} else if (id == R.id.end_time_layout) {
				adapter.selectingBeginTime = false;
				Date date = DateTimeUtil.parseStringToDate(helper.getAlarmEndTime(), "HH:mm");
				adapter.outerActivity().startTimePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
			}
		}

		@Override
		public void onTimeSelect(Date date) {
			// The picked time becomes minutes since midnight and must lie strictly on the correct
			// side of the other end. For example, with a period of 08:00-10:00, picking a begin of
			// 11:00 gives 660 against an end of 600, so a toast is shown instead. Picking an end
			// of 09:00 gives 540, which is more than 480, and is accepted. Equal times are
			// rejected either way.
			int hour = date.getHours();
			int minutes = date.getMinutes();
			String timeText = getString(R.string.time_format_mm_dd, hour, minutes);
			HomeNotRemindHelper helper = new HomeNotRemindHelper(AddValidActivity.this);
			helper.parseAlarmTime(selectedPeriod.getBeginTime(), selectedPeriod.getEndTime());
			int begin = hour * 60 + minutes;
			if (selectingBeginTime) {
				int endTotal = helper.getEndHour() * 60 + helper.getEndMinutes();
				if (endTotal <= begin) {
					showToast(R.string.starttime_less_than_endtime);
				} else {
					helper.parseAlarmStartTime(timeText);
					helper.parseAlarmEndTime(helper.getAlarmEndTimeDisplay());
				}
			} else {
				int startTotal = helper.getBeginHour() * 60 + helper.getBeginMinutes();

				if (begin <= startTotal) {
					showToast(R.string.endtime_more_than_starttime);
				} else {
					helper.parseAlarmEndTime(timeText);
				}
			}

			// Runs for accepted and rejected picks alike, writing back whatever start and end the
			// helper holds, then redraws the list.
			selectedPeriod.setBeginTime(helper.getAlarmStartTime());
			selectedPeriod.setEndTime(helper.getAlarmEndTime());
			notifyDataSetChanged();
		}

		private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		private AddValidActivity outerActivity() {
			return AddValidActivity.this;
		}


		/**
		 * Caches a row's views and makes the enclosing adapter the click listener for both time
		 * fields, so every time tap reaches PeriodAdapter.onClick.
		 */
		public class ViewHolder {
			public final TextView beginTimeText, endTimeText;
			public final View beginTimeLayout, endTimeLayout, blankView;

			public ViewHolder(View view) {
				beginTimeText = (TextView) view.findViewById(R.id.begin_time_value);
				endTimeText = (TextView) view.findViewById(R.id.end_time_value);
				beginTimeLayout = view.findViewById(R.id.begin_time_layout);
				endTimeLayout = view.findViewById(R.id.end_time_layout);
				blankView = view.findViewById(R.id.blank_view);
				beginTimeLayout.setOnClickListener(this.outer());
				endTimeLayout.setOnClickListener(this.outer());
			}

			private PeriodAdapter outer() {
				return PeriodAdapter.this;
			}
		}


	}

	/**
	 * Only valid after setContentView; until then these fields are null.
	 */
	public final void findViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		weekdayGrid = (GridView) findViewById(R.id.weekday_list);
		periodList = (ListView) findViewById(R.id.period_list);
	}
}
