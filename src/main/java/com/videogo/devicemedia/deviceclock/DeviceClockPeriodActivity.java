/*
 * Screen for choosing which weekdays an alarm repeats on. A localized period string comes in
 * through the intent and is spread over seven day checkboxes. On leaving, the string is rebuilt
 * from the checked boxes and returned as the activity result. Creation is routed through
 * YsDeviceInfoInterceptor, whose closure calls runOnCreate to bind views, read the intent, attach
 * listeners and set the boxes. Each checkbox change shows or hides a matching icon. Both the
 * hardware back key and the title-bar back button end in onBackPressed, which builds the result.
 */
package com.videogo.devicemedia.deviceclock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.videogo.constant.IntentConsts;
import com.videogo.devicemedia.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @描述: 闹钟重复周期选择页面
 */

public class DeviceClockPeriodActivity extends RootActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Built in the static initializer, before any instance exists, because onCreate passes it to
	 * Factory.makeJP.
	 */
	public static JoinPoint.StaticPart onCreateStaticPart = null;
	public TitleBar titleBar;
	public CheckBox sundayBox;
	public CheckBox mondayBox;
	public CheckBox tuesdayBox;
	public CheckBox wednesdayBox;
	public CheckBox thursdayBox;
	public CheckBox fridayBox;
	public CheckBox saturdayBox;
	/**
	 * Each icon is shown while its day's checkbox is checked and hidden otherwise;
	 * onCheckedChanged keeps this pairing.
	 */
	public ImageView sundayIcon;
    public ImageView mondayIcon;
    public ImageView tuesdayIcon;
    public ImageView wednesdayIcon;
    public ImageView thursdayIcon;
    public ImageView fridayIcon;
    public ImageView saturdayIcon;

	/**
	 * Localized repeat period read from the intent. It is null when the extra is absent, and then
	 * no box is checked.
	 */
	public String period = null;

	static {
		initCreatePoint();
	}

	/**
	 * Body of onCreate, reached through the closure's run method. Views must be bound before the
	 * listener and UI steps use the fields. Listeners are attached before initUI so that its
	 * setChecked(true) calls fire onCheckedChanged and show the matching icons.
	 */
	public static final void runOnCreate(DeviceClockPeriodActivity activity, Bundle savedInstanceState, JoinPoint point) {
		// A static method cannot call super directly, so the framework's onCreate is reached
		// through callSuperOnCreate.
		activity.callSuperOnCreate(savedInstanceState);
		activity.setContentView(R.layout.activity_deviceclock_period);
		activity.bindViews();
		activity.initData();
		activity.setListeners();
		activity.initUI();
	}

	public static void initCreatePoint() {
		Factory factory = new Factory("DeviceClockPeriodActivity.java", DeviceClockPeriodActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.devicemedia.deviceclock.DeviceClockPeriodActivity",
				"android.os.Bundle", "savedInstanceState", "", "void"), 38);
	}

	public final void setListeners(){
		// The back button gets a listener that ends in onBackPressed, so the title-bar exit also
		// returns a result.
		titleBar.addBackButton(new DeviceClockPeriodActivity$1(this));
		// The activity itself handles every day checkbox and tells them apart by view id.
		sundayBox.setOnCheckedChangeListener(this);
		mondayBox.setOnCheckedChangeListener(this);
		tuesdayBox.setOnCheckedChangeListener(this);
		wednesdayBox.setOnCheckedChangeListener(this);
		thursdayBox.setOnCheckedChangeListener(this);
		fridayBox.setOnCheckedChangeListener(this);
		saturdayBox.setOnCheckedChangeListener(this);
	}

	public final void bindViews(){
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		// The Sunday box and icon use the cb_week and iv_week ids; onCheckedChanged switches on
		// these same ids.
		sundayBox = (CheckBox) findViewById(R.id.cb_week);
        sundayIcon = (ImageView) findViewById(R.id.iv_week);
		mondayBox = (CheckBox) findViewById(R.id.cb_monday);
        mondayIcon = (ImageView) findViewById(R.id.iv_monday);
		tuesdayBox = (CheckBox) findViewById(R.id.cb_tuesday);
        tuesdayIcon = (ImageView) findViewById(R.id.iv_tuesday);
		wednesdayBox = (CheckBox) findViewById(R.id.cb_wednesday);
        wednesdayIcon = (ImageView) findViewById(R.id.iv_wednesday);
		thursdayBox = (CheckBox) findViewById(R.id.cb_thursday);
        thursdayIcon = (ImageView) findViewById(R.id.iv_thursday);
		fridayBox = (CheckBox) findViewById(R.id.cb_friday);
        fridayIcon = (ImageView) findViewById(R.id.iv_friday);
		saturdayBox = (CheckBox) findViewById(R.id.cb_staturday);
        saturdayIcon = (ImageView) findViewById(R.id.iv_staturday);
	}

	public final void initData(){
        period = getIntent().getStringExtra(IntentConsts.EXTRA_DEVICE_CLOCK_PERIOD);
	}

	public final void initUI(){
	    titleBar.setTitle(getString(R.string.period));
	    // The three combined labels are matched exactly first. For example, a period equal to the
	    // workday string checks Monday through Friday and leaves Sunday and Saturday unchecked.
	    if (getString(R.string.everyday).equals(period)){
	        sundayBox.setChecked(true);
            mondayBox.setChecked(true);
            tuesdayBox.setChecked(true);
            wednesdayBox.setChecked(true);
            thursdayBox.setChecked(true);
            fridayBox.setChecked(true);
            saturdayBox.setChecked(true);
	    }else if (getString(R.string.workday).equals(period)){
            mondayBox.setChecked(true);
            tuesdayBox.setChecked(true);
            wednesdayBox.setChecked(true);
            thursdayBox.setChecked(true);
            fridayBox.setChecked(true);
	    }else if (getString(R.string.weekend).equals(period)){
	        sundayBox.setChecked(true);
	        saturdayBox.setChecked(true);
	    }else {
            // Otherwise each day is checked if its localized name occurs anywhere in the period,
            // matching how onBackPressed concatenates the names. A null period checks nothing.
            if (period != null && period.contains(getString(R.string.sunday))){
                sundayBox.setChecked(true);
            }
            if (period != null && period.contains(getString(R.string.monday))){
                mondayBox.setChecked(true);
            }
            if (period != null && period.contains(getString(R.string.tuesday))){
                tuesdayBox.setChecked(true);
            }
            if (period != null && period.contains(getString(R.string.wednesday))){
                wednesdayBox.setChecked(true);
            }
            if (period != null && period.contains(getString(R.string.thursday))){
                thursdayBox.setChecked(true);
            }
            if (period != null && period.contains(getString(R.string.friday))){
                fridayBox.setChecked(true);
            }
            if (period != null && period.contains(getString(R.string.saturday))){
                saturdayBox.setChecked(true);
            }
	    }
	   
	}
	
	@Override
	public void onBackPressed() {
	    // Day names are appended in Sunday-to-Saturday order with no separator, giving the shape
	    // initUI parses. With nothing checked the string stays empty.
	    StringBuilder builder = new StringBuilder();
	    if (sundayBox.isChecked()){
            builder.append(getString(R.string.sunday));
	    }
	    if (mondayBox.isChecked()){
	        builder.append(getString(R.string.monday));
	    }
	    if (tuesdayBox.isChecked()){
	        builder.append(getString(R.string.tuesday));
	    }
	    if (wednesdayBox.isChecked()){
	        builder.append(getString(R.string.wednesday));
	    }
	    if (thursdayBox.isChecked()){
	        builder.append(getString(R.string.thursday));
	    }
	    if (fridayBox.isChecked()){
	        builder.append(getString(R.string.friday));
	    }
	    if (saturdayBox.isChecked()){
	        builder.append(getString(R.string.saturday));
	    }
	    String alarmPeriod = builder.toString();
	    // A concatenation that matches one of the fixed combined patterns, together with its
	    // stated length, is replaced by the single everyday, workday or weekend label. Any other
	    // selection is returned as the raw run of day names.
	    if (alarmPeriod.contains(getString(R.string.sunday_to_saturday))) {
		    alarmPeriod = getString(R.string.everyday);
	    }else if (alarmPeriod.length() == 10 && alarmPeriod.contains(getString(R.string.monday_to_friday))){
	        alarmPeriod = getString(R.string.workday);
	    }else if (alarmPeriod.length() == 4 && alarmPeriod.contains(getString(R.string.sunday_and_saturday))){
	        alarmPeriod = getString(R.string.weekend);
	    }
	    Intent intent = new Intent();
	    intent.putExtra("com.videogo.DEVICE_CLCOK_PERIOD",alarmPeriod);
        // The result must be set before super.onBackPressed, which finishes the activity and
        // delivers the result to the caller.
        setResult(RESULT_OK,intent);
	    super.onBackPressed();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    // Dispatch is on the view id; an id outside the seven day boxes is ignored.
	    int id = buttonView.getId();
	    if (id == R.id.cb_week) {
            if (isChecked) {
                sundayIcon.setVisibility(View.VISIBLE);
            } else {
                sundayIcon.setVisibility(View.GONE);
            }
        } else if (id == R.id.cb_monday) {
            if (isChecked) {
                mondayIcon.setVisibility(View.VISIBLE);
            } else {
                mondayIcon.setVisibility(View.GONE);
            }
        } else if (id == R.id.cb_tuesday) {
            if (isChecked) {
                tuesdayIcon.setVisibility(View.VISIBLE);
            } else {
                tuesdayIcon.setVisibility(View.GONE);
            }
        } else if (id == R.id.cb_wednesday) {
            if (isChecked) {
                wednesdayIcon.setVisibility(View.VISIBLE);
            } else {
                wednesdayIcon.setVisibility(View.GONE);
            }
        } else if (id == R.id.cb_thursday) {
            if (isChecked) {
                thursdayIcon.setVisibility(View.VISIBLE);
            } else {
                thursdayIcon.setVisibility(View.GONE);
            }
        } else if (id == R.id.cb_friday) {
            if (isChecked) {
                fridayIcon.setVisibility(View.VISIBLE);
            } else {
                fridayIcon.setVisibility(View.GONE);
            }
        } else if (id == R.id.cb_staturday) {
            if (isChecked) {
                saturdayIcon.setVisibility(View.VISIBLE);
            } else {
                saturdayIcon.setVisibility(View.GONE);
            }
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// The join point carries this activity and the saved bundle. The closure below gets
			// the same three values in its state array.
			JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] args = {this, savedInstanceState, point};
			// 由拦截器回调 runOnCreate 执行实际的创建逻辑
			interceptor.hookOnActivityCreate(new DeviceClockPeriodActivity$AjcClosure1(args)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow lets a checked Throwable from the interceptor propagate unchanged, even
			// though onCreate declares none.
			throw rethrow(throwable);
		}
	}

	/**
	 * T is inferred as RuntimeException at the call site, so the unchecked cast throws the
	 * original throwable as is. The RuntimeException return type only lets callers write throw
	 * rethrow(...); the method never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void callSuperOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
