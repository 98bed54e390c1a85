/*
 * Activity where the user picks the weekdays to repeat on. onCreate reads comma-separated day
 * indices, 0 for Monday through 6 for Sunday, from the EXTRA_ALARM_DATE intent extra and ticks the
 * matching checkboxes. Each click on a checkbox or its row keeps weekStateArr in step with the
 * boxes. Both the title-bar back button and the back key call submitAlarmDate, which returns the
 * chosen indices with RESULT_OK or, if none is chosen, shows an alert and stays open. onCreate and
 * onClick pass closures to interceptor hooks, and those closures run the static aroundBody
 * methods.
 */
package com.videogo.devicedetect.safemode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.videogo.devicedetect.R;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设备安全模式日期设置界面
 */
public class DeviceSafeModeDateSetting extends RootActivity implements View.OnClickListener {

    /**
     * Indices are joined by ASCII commas, e.g. Tuesday and Thursday as "1,3". The value is null if
     * the intent had no extra, and a submit that finds nothing selected sets it to "".
     */
    public String mAlarmDate = null; /* 设置日期，用“，”隔开 */
    public TitleBar mTitleBar;

    /**
     * Parallel seven-entry arrays: index 0 is Monday and 6 is Sunday, as wired in findViews.
     * submitAlarmDate reads weekStateArr, not the boxes, so any code that changes a box must also
     * update its entry.
     */
    public CheckBox weekDayArr[] = null;
    public boolean weekStateArr[] = null;

    public final void initTitleBar()
    {
    	mTitleBar.setTitle(R.string.repeat);
    	// The back arrow goes through the same onBackPressed override as the hardware key, so both
    	// submit the selection.
    	mTitleBar.addBackButton(new DeviceSafeModeDateSetting$1(this));

    }

    public final void bindClickListeners() {
        // Needs findViews to have run first. The boxes and their rows share the one onClick
        // handler, which tells them apart by view id.
        for (int i = 0; i < weekDayArr.length; i++) {
            weekDayArr[i].setOnClickListener(this);
        }

        ((LinearLayout)findViewById(R.id.sunday_lr)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.monday_lr)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.tuesday_lr)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.wednesday_lr)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.thursday_lr)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.friday_lr)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.saturday_lr)).setOnClickListener(this);
    }

    public final void findViews() {
        mTitleBar = (TitleBar)findViewById(R.id.title_bar);
        weekDayArr = new CheckBox[7];
        weekDayArr[0] = (CheckBox)findViewById(R.id.monday_onoff);
        weekDayArr[1] = (CheckBox)findViewById(R.id.tuesday_onoff);
        weekDayArr[2] = (CheckBox)findViewById(R.id.wednesday_onoff);
        weekDayArr[3] = (CheckBox)findViewById(R.id.thursday_onoff);
        weekDayArr[4] = (CheckBox)findViewById(R.id.friday_onoff);
        weekDayArr[5] = (CheckBox)findViewById(R.id.saturday_onoff);
        weekDayArr[6] = (CheckBox)findViewById(R.id.sunday_onoff);

        weekStateArr = new boolean[7];
        for (int i = 0; i < weekStateArr.length; i++) {
            weekStateArr[i] = false;
        }
    }

    public final void initUI() {
        String date = null;
        if(mAlarmDate != null){
            date = mAlarmDate;
        }

        String[] dateArr = null;
        if(date != null ){
            // Entries are parsed exactly as they are, so " 4" with a leading space fails to parse.
            // An empty extra splits into one empty entry, which also fails and selects nothing.
            dateArr = date.split(",");
        }

        if(dateArr != null && dateArr.length > 0)
        {
            int index = -1;
            for (int i = 0; i < dateArr.length; i++) {
                try{
                    index = Integer.parseInt(dateArr[i]); /* 把每天的数字转换成对应的日即对应checkbox */
                }catch(NumberFormatException e){
            		e.printStackTrace();
            		index = -1;
                }

                // Unparsable entries are skipped through index -1. Each value must be at most 6
                // because it indexes the seven-entry arrays.
                if(index >= 0){
                    // The state array is set here as well as the box, because setChecked does not
                    // go through onClick.
                    weekStateArr[index] = true;
                    weekDayArr[index].setChecked(true);
                }
            }
        }
    }

    /**
     * Builds the result in ascending day order from weekStateArr, whatever the click order. For
     * example, Sunday then Monday ticked gives "0,6".
     */
    public final void submitAlarmDate() {
        StringBuffer selectDate = new StringBuffer();
        for (int i = 0; i < weekDayArr.length; i++) {
            if(weekStateArr[i]){
                if (selectDate.length()>0) {
                    selectDate.append(",");
                }
                selectDate.append(i);
            }
        }
        // With at least one day selected, the string goes back to the caller under the same extra
        // key it was read from, and the activity finishes.
        if (selectDate.length() > 0) {
            mAlarmDate = selectDate.toString();
            Intent result = new Intent();
            result.putExtra("com.videogo.EXTRA_ALARM_DATE", mAlarmDate);
            setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            // With nothing selected, the alert's button only dismisses it and the activity stays
            // open, so back cannot leave this screen until a day is picked.
            new AlertDialog.Builder(DeviceSafeModeDateSetting.this)
                        .setTitle(R.string.repeat)
                        .setMessage(R.string.alarm_time_data_alert)
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            mAlarmDate = "";
        }
    }

    @Override
    public void onBackPressed() {
        // Overrides the default finish, so the screen closes only through the success path of
        // submitAlarmDate.
        submitAlarmDate();
    }

    @Override
    public void onClick(View v) {
        try {
            // Packs this, the view and a join point into a closure for hookOnClick. When the
            // closure runs, it calls onClick_aroundBody2 with those values.
            JoinPoint joinPoint = Factory.makeJP(onClick_AjcpointcutJp, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceSafeModeDateSetting$AjcClosure3(
                    new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static JoinPoint.StaticPart onCreate_AjcpointcutJp = null;
    public static JoinPoint.StaticPart onClick_AjcpointcutJp = null;

    static {
        // Builds both static join-point parts at class load, before onCreate or onClick can pass
        // them to Factory.makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceSafeModeDateSetting.java", DeviceSafeModeDateSetting.class);
        onCreate_AjcpointcutJp = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory
                .makeMethodSig("4", "onCreate", "com.videogo.devicedetect.safemode.DeviceSafeModeDateSetting", "android.os.Bundle", "savedInstanceState", "", "void"), 43);
        onClick_AjcpointcutJp = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory
                .makeMethodSig("1", "onClick", "com.videogo.devicedetect.safemode.DeviceSafeModeDateSetting", "android.view.View", "view", "", "void"), 136);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreate_AjcpointcutJp, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DeviceSafeModeDateSetting$AjcClosure1(
                    new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // onCreate 的原始逻辑，由 YsDeviceInfoInterceptor 切面通过闭包回调执行
    public static final void onCreate_aroundBody1(DeviceSafeModeDateSetting activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so the private superOnCreate forwards to it.
        // It runs first, because Activity requires super.onCreate to be called.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.device_safemode_date_setting);

        Intent extras = activity.getIntent();
        activity.mAlarmDate = extras.getStringExtra("com.videogo.EXTRA_ALARM_DATE");

        // Order matters here. setContentView must come before findViews, and mAlarmDate must be
        // read before initUI. findViews fills mTitleBar and the arrays that initTitleBar, initUI
        // and bindClickListeners use.
        activity.findViews();
        activity.initTitleBar();
        activity.initUI();
        activity.bindClickListeners();
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static final void onClick_aroundBody2(DeviceSafeModeDateSetting activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        // An _onoff id is a checkbox, which has already toggled itself when the click arrives, so
        // only its new state is copied.
        if(id == R.id.monday_onoff)
        {
            activity.weekStateArr[0] = activity.weekDayArr[0].isChecked();
        }
        else if(id == R.id.monday_lr)
        {
        	if(activity.weekDayArr[0].isChecked()){
        		activity.weekDayArr[0].setChecked(false);
        	}else{
        		activity.weekDayArr[0].setChecked(true);
        	}
            activity.weekStateArr[0] = activity.weekDayArr[0].isChecked();
        }
        else if(id == R.id.tuesday_onoff)
        {
            activity.weekStateArr[1] = activity.weekDayArr[1].isChecked();
        }
        else if(id == R.id.tuesday_lr)
        {
        	if(activity.weekDayArr[1].isChecked()){
        		activity.weekDayArr[1].setChecked(false);
        	}else{
        		activity.weekDayArr[1].setChecked(true);
        	}
            activity.weekStateArr[1] = activity.weekDayArr[1].isChecked();
        }
        else if(id == R.id.wednesday_onoff)
        {
            activity.weekStateArr[2] = activity.weekDayArr[2].isChecked();
        }
        else if(id == R.id.wednesday_lr)
        {
        	if(activity.weekDayArr[2].isChecked()){
        		activity.weekDayArr[2].setChecked(false);
        	}else{
        		activity.weekDayArr[2].setChecked(true);
        	}
            activity.weekStateArr[2] = activity.weekDayArr[2].isChecked();
        }
        else if(id == R.id.thursday_onoff)
        {
            activity.weekStateArr[3] = activity.weekDayArr[3].isChecked();
        }
        else if(id == R.id.thursday_lr)
        {
        	if(activity.weekDayArr[3].isChecked()){
        		activity.weekDayArr[3].setChecked(false);
        	}else{
        		activity.weekDayArr[3].setChecked(true);
        	}
            activity.weekStateArr[3] = activity.weekDayArr[3].isChecked();
        }
        else if(id == R.id.friday_onoff)
        {
            activity.weekStateArr[4] = activity.weekDayArr[4].isChecked();
        }
        else if(id == R.id.friday_lr)
        {
        	if(activity.weekDayArr[4].isChecked()){
        		activity.weekDayArr[4].setChecked(false);
        	}else{
        		activity.weekDayArr[4].setChecked(true);
        	}
            activity.weekStateArr[4] = activity.weekDayArr[4].isChecked();
        }
        else if(id == R.id.saturday_onoff)
        {
            activity.weekStateArr[5] = activity.weekDayArr[5].isChecked();
        }
        else if(id == R.id.saturday_lr)
        {
        	if(activity.weekDayArr[5].isChecked()){
        		activity.weekDayArr[5].setChecked(false);
        	}else{
        		activity.weekDayArr[5].setChecked(true);
        	}
            activity.weekStateArr[5] = activity.weekDayArr[5].isChecked();
        }
        else if(id == R.id.sunday_onoff)
        {
            // Sunday is index 6, matching findViews. Any id not listed here leaves the state
            // unchanged.
            activity.weekStateArr[6] = activity.weekDayArr[6].isChecked();
        }else if(id == R.id.sunday_lr){
            if(activity.weekDayArr[6].isChecked()){
                activity.weekDayArr[6].setChecked(false);
            }else{
                activity.weekDayArr[6].setChecked(true);
            }
            activity.weekStateArr[6] = activity.weekDayArr[6].isChecked();
        }
    }

    // 不声明受检异常，原样重新抛出切面中的任何异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
