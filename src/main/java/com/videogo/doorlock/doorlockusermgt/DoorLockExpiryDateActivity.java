/*
 * Lets the user edit a door lock user's validity: either permanent, sent with enable flag 0, or a
 * begin and end date range with enable flag 1 plus a list of time quantums. Intent extras fill
 * doorLockUser and two lists holding its quantums; one list backs validTimeAdapter for display,
 * the other is the working copy put into requests. Clicks switch the mode, open the begin and end
 * date pickers, or start the add and update screens, and their results replace both lists and mark
 * the screen as changed. Saving and deleting build an ExpiryDateRequest from the visible views and
 * call the presenter; the success callbacks refresh both lists, and a successful save returns the
 * updated user and finishes.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.doorlock.R;
import com.videogo.doorlock.doorlockvalid.AddValidActivity;
import com.videogo.doorlock.doorlockvalid.UpdateValidActivity;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.TimeQuantum;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pickerview.TimePopupWindow;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 门锁用户有效期
 */
public class DoorLockExpiryDateActivity extends BaseActivity<DoorLockExpiryDateContract.Presenter> implements DoorLockExpiryDateContract.View, View.OnClickListener {
    /**
     * Both descriptors are built once by ajc$preClinit in the static initializer and reused by
     * every intercepted onCreate and onClick.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * These fields are filled by ButterKnife.bind in onCreateBody, after setContentView, so they
     * are null before that call; the numbers are resource ids.
     */
    @BindView(2131427611)
    public ConstraintLayout dateStartLayout;
    @BindView(2131427613)
    public ConstraintLayout dateEndLayout;
    @BindView(2131428610)
    public TitleBar mTitleBar;
    @BindView(2131427439)
    public ConstraintLayout addValidLayout;
    @BindView(2131427891)
    public ListView mValidTimeList;
    @BindView(2131428037)
    public TextView listTitleText;
    @BindView(2131427731)
    public ConstraintLayout doorlockBgLayout;
    @BindView(2131428571)
    public TextView beginTextView;
    @BindView(2131428573)
    public TextView endTextView;
    /**
     * permanentTextView and customTextView are the two mode choices; initView hides both when the
     * user already has a range, and textView8's text follows permanentTextView's visibility.
     */
    @BindView(2131428567)
    public TextView permanentTextView;
    @BindView(2131428574)
    public TextView customTextView;
    /**
     * textView5's visibility serves as the mode flag for every request builder: GONE means the
     * permanent mode and enable 0, VISIBLE means the range mode with enable 1, dates and the
     * working list.
     */
    @BindView(2131428577)
    public TextView textView5;
    /**
     * Its text is chosen once at the end of initView: for_your_safety when the mode choices are
     * hidden, valid_range otherwise.
     */
    @BindView(2131428580)
    public TextView textView8;
    /**
     * imageView2 and imageView3 always show opposite states, toggled together by showExpiryViews
     * and hideExpiryViews.
     */
    @BindView(2131427912)
    public ImageView imageView2;
    @BindView(2131427913)
    public ImageView imageView3;
    @BindView(2131428572)
    public TextView textView14;
    @BindView(2131428570)
    public TextView textView12;

    /**
     * Unwrapped from the intent in initData; initView, the pickers and every request read from it,
     * so the screen relies on this extra being present.
     */
    public DoorLockUser doorLockUser;
    public String deviceId;
    public ValidTimeAdapter validTimeAdapter;
    /**
     * Passed to validTimeAdapter's constructor and only ever cleared and refilled in place, with
     * notifyDataSetChanged after each refill; on a successful save the user is given this list
     * itself.
     */
    public List<TimeQuantum> mDoorExpiryHomePageTimeQuantums = new ArrayList<>();
    /**
     * Working copy of the same quantums: it goes into every request, is checked against the limit
     * of three before adding, and loses a deleted item before the delete request is sent.
     */
    public List<TimeQuantum> mProcessTimeQuantums = new ArrayList<>();

    /**
     * Set by date picks, the custom choice, add or update results and a successful delete; read by
     * the back button through isChanged to decide whether to ask about saving.
     */
    public boolean changed = false;
    /**
     * Both popups are created in initView only while still null, as cyclic year-month-day pickers
     * shown from onClickBody at the bottom of doorlockBgLayout.
     */
    public TimePopupWindow beginTimePopup;
    public TimePopupWindow endTimePopup;

    static {
        ajc$preClinit();
    }

    /**
     * These static accessors give the listener classes and anonymous listeners access to the
     * activity's state; setChanged returns the value it stored.
     */
    public static boolean isChanged(DoorLockExpiryDateActivity activity) {
        return activity.changed;
    }

    public static boolean setChanged(DoorLockExpiryDateActivity activity, boolean changed) {
        activity.changed = changed;
        return changed;
    }

    public static void requestSaveExpiryDate(DoorLockExpiryDateActivity activity) {
        activity.saveExpiryDate();
    }

    public static DoorLockUser getDoorLockUser(DoorLockExpiryDateActivity activity) {
        return activity.doorLockUser;
    }

    public static List<TimeQuantum> getProcessTimeQuantums(DoorLockExpiryDateActivity activity) {
        return activity.mProcessTimeQuantums;
    }

    public static String getDeviceId(DoorLockExpiryDateActivity activity) {
        return activity.deviceId;
    }

    // Join point descriptors for the intercepted onCreate and onClick
    public static void ajc$preClinit() {
        // Runs from the static initializer, so both descriptors exist before the first onCreate or
        // onClick builds a join point.
        Factory factory = new Factory("DoorLockExpiryDateActivity.java", DoorLockExpiryDateActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.videogo.doorlock.doorlockusermgt.DoorLockExpiryDateActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 114);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockusermgt.DoorLockExpiryDateActivity",
                        "android.view.View", "v", "", "void"), 555);
    }

    /**
     * Resets changed, then reads the device id and the user from the intent. Both lists are
     * emptied and refilled by separate addAll calls from the user's quantums, so they start with
     * the same items but are distinct list objects; removing an item from the working list later
     * leaves the shown list's membership unchanged.
     */
    public final void initData() {
        changed = false;
        getIntent().getStringExtra("com.videogo.EXTRA_DOORLOCK_USER_NAME");
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        getIntent().getStringExtra("com.videogo.EXTRA_DOORLOCK_USER_ID");
        doorLockUser = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOORLOCK_USER"));
        // Without the user extra both lists stay as they were, which is empty on first creation.
        if (doorLockUser != null) {
            if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() != 0) {
                mDoorExpiryHomePageTimeQuantums.clear();
            }
            if (doorLockUser != null && doorLockUser.getTimeQuantums() != null && doorLockUser.getTimeQuantums().size() > 0) {
                mDoorExpiryHomePageTimeQuantums.addAll(doorLockUser.getTimeQuantums());
            }
            if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() != 0) {
                mProcessTimeQuantums.clear();
            }
            if (doorLockUser != null && doorLockUser.getTimeQuantums() != null && doorLockUser.getTimeQuantums().size() > 0) {
                mProcessTimeQuantums.addAll(doorLockUser.getTimeQuantums());
            }
        }
    }

    /**
     * Must run after initData, because it reads doorLockUser and hands the shown list to the
     * adapter.
     */
    public final void initView() {
        permanentTextView.setOnClickListener(this);
        customTextView.setOnClickListener(this);
        dateStartLayout.setOnClickListener(this);
        dateEndLayout.setOnClickListener(this);
        addValidLayout.setOnClickListener(this);
        // Enable 0 starts in the permanent layout. Otherwise the range views show, both mode
        // choices and their images are hidden, so no control is left to switch mode, and the saved
        // begin and end strings are shown as stored.
        if (doorLockUser.getExpiredEnable() == 0) {
            hideExpiryViews();
        } else {
            showExpiryViews();
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            permanentTextView.setVisibility(View.GONE);
            customTextView.setVisibility(View.GONE);
            beginTextView.setText(doorLockUser.getExpiredBegin());
            endTextView.setText(doorLockUser.getExpiredEnd());
        }

        // The adapter gets the shown list and the user; bindAdapterListeners later attaches its
        // item and delete callbacks.
        validTimeAdapter = new ValidTimeAdapter(this, doorLockUser, mDoorExpiryHomePageTimeQuantums);
        mValidTimeList.setAdapter(validTimeAdapter);

        mTitleBar.setTitle(R.string.validity);
        // The back button gets the guarded-leave listener and the save button the
        // confirm-then-save listener.
        mTitleBar.addBackButton(new DoorLockExpiryDateActivity$1(this));
        mTitleBar.addRightTextButton(getText(R.string.save_valid_title), new DoorLockExpiryDateActivity$2(this));

        // Each popup is built only when still null; its time-select listener is set below on every
        // call.
        if (endTimePopup == null) {
            endTimePopup = new TimePopupWindow(DoorLockExpiryDateActivity.this, TimePopupWindow.Type.YEAR_MONTH_DAY);
            endTimePopup.setCyclic(true);
        }
        if (beginTimePopup == null) {
            beginTimePopup = new TimePopupWindow(DoorLockExpiryDateActivity.this, TimePopupWindow.Type.YEAR_MONTH_DAY);
            beginTimePopup.setCyclic(true);
        }

        // Begin-date pick. In the permanent-start case (user enable 0) any date is accepted;
        // otherwise it must lie between the user's saved begin and end, with the ends allowed, or
        // a toast shows and nothing changes. If the pick falls after the shown end, the end moves
        // to one day after it; e.g. with the end on the 10th and the 15th picked, the end becomes
        // the 16th.
        beginTimePopup.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String beginTime = beginTextView.getText().toString();
                String endTime = endTextView.getText().toString();
                String timeStart = getDoorLockUser(DoorLockExpiryDateActivity.this).getExpiredBegin();
                String timeEnd = getDoorLockUser(DoorLockExpiryDateActivity.this).getExpiredEnd();

                Date selectTime1 = DateTimeUtil.parseStringToDate(timeStart, "yyyy年MM月dd日");
                Date selectTime3 = DateTimeUtil.parseStringToDate(timeEnd, "yyyy年MM月dd日");

                DateTimeUtil.parseStringToDate(beginTime, "yyyy年MM月dd日");
                Date endDate = DateTimeUtil.parseStringToDate(endTime, "yyyy年MM月dd日");

                // The range check uses the user's saved begin and end, not the text currently on
                // screen.
                if (getDoorLockUser(DoorLockExpiryDateActivity.this).getExpiredEnable() == 0) {
                    if (date.after(endDate)) {
                        endDate = getDateAfter(date, 1);
                    }
                } else {
                    if (date.before(selectTime1) || date.after(selectTime3)) {
                        showToast(R.string.time_between);
                        return;
                    }
                    if (date.after(endDate)) {
                        endDate = getDateAfter(date, 1);
                    }
                }
                beginTextView.setText(DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日"));
                endTextView.setText(DateTimeUtil.formatDateToString(endDate, "yyyy年MM月dd日"));
                // changed is set after any accepted pick in either case.
                changed = true;
            }
        });

        // End-date pick. A date before the shown begin is refused with a toast. In the range case
        // it must also lie between the user's saved begin and end; any failed check keeps the old
        // end. In the permanent-start case an accepted pick updates the text but leaves changed as
        // it was.
        endTimePopup.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String beginTime = beginTextView.getText().toString();
                String timeStart = getDoorLockUser(DoorLockExpiryDateActivity.this).getExpiredBegin();
                String endTime = endTextView.getText().toString();
                String timeEnd = getDoorLockUser(DoorLockExpiryDateActivity.this).getExpiredEnd();

                Date selectTime1 = DateTimeUtil.parseStringToDate(timeStart, "yyyy年MM月dd日");
                Date selectTime3 = DateTimeUtil.parseStringToDate(timeEnd, "yyyy年MM月dd日");

                Date beginDate = DateTimeUtil.parseStringToDate(beginTime, "yyyy年MM月dd日");
                DateTimeUtil.parseStringToDate(endTime, "yyyy年MM月dd日");

                if (getDoorLockUser(DoorLockExpiryDateActivity.this).getExpiredEnable() == 0) {
                    if (date.before(beginDate)) {
                        showToast(R.string.endtime_after_starttime);
                    } else {
                        endTextView.setText(DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日"));
                    }
                } else {
                    if (date.after(selectTime3) || date.before(selectTime1)) {
                        showToast(R.string.time_between);
                    } else {
                        if (date.before(beginDate)) {
                            showToast(R.string.time_between);
                        } else {
                            endTextView.setText(DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日"));
                            changed = true;
                        }
                    }
                }
            }
        });
        // Reads the visibility just set above, so this must stay after the mode branch.
        if (permanentTextView.getVisibility() == View.GONE) {
            textView8.setText(R.string.for_your_safety);
        } else {
            textView8.setText(R.string.valid_range);
        }
    }

    // Runs the creation through the device info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The closure unpacks this array by index (activity, bundle, join point), so the order
            // must match DoorLockExpiryDateActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DoorLockExpiryDateActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the interceptor or the body is rethrown unwrapped through
            // rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * Real creation steps, reached through the closure. Order matters: the layout before
     * ButterKnife.bind fills the view fields, the presenter before any request, initData before
     * initView because initView reads doorLockUser, and initView before bindAdapterListeners
     * because that needs validTimeAdapter.
     */
    public static final void onCreateBody(DoorLockExpiryDateActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_doorlockexpirydate);
        ButterKnife.bind(activity);
        activity.setPresenter(new DoorLockExpiryDatePresenter(activity));
        activity.initData();
        activity.initView();
        activity.bindAdapterListeners();
    }

    /**
     * Range mode: shows the date rows, the hint, the list, its title and the add row, and makes
     * textView5 visible so later requests use enable 1; the mode choice views are left as they
     * are.
     */
    public final void showExpiryViews() {
        imageView2.setVisibility(View.GONE);
        imageView3.setVisibility(View.VISIBLE);
        textView5.setVisibility(View.VISIBLE);
        dateStartLayout.setVisibility(View.VISIBLE);
        dateEndLayout.setVisibility(View.VISIBLE);
        textView8.setVisibility(View.VISIBLE);
        mValidTimeList.setVisibility(View.VISIBLE);
        listTitleText.setVisibility(View.VISIBLE);
        addValidLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Permanent mode, the exact inverse of showExpiryViews: hiding textView5 makes every later
     * request use enable 0 without dates or quantums.
     */
    public final void hideExpiryViews() {
        imageView2.setVisibility(View.VISIBLE);
        imageView3.setVisibility(View.GONE);
        textView5.setVisibility(View.GONE);
        dateStartLayout.setVisibility(View.GONE);
        dateEndLayout.setVisibility(View.GONE);
        textView8.setVisibility(View.GONE);
        mValidTimeList.setVisibility(View.GONE);
        listTitleText.setVisibility(View.GONE);
        addValidLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null before its extra is unwrapped.
        if (requestCode == 119 && resultCode == 125 && data != null) {
            ExpiryDateRequest expiryDateRequest = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_ADD_VALID_BACK"));
            if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                mValidTimeList.setVisibility(View.VISIBLE);
                listTitleText.setVisibility(View.VISIBLE);
                // Both lists are cleared and refilled from the same returned list, keeping their
                // contents equal while they stay separate objects.
                if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                    mDoorExpiryHomePageTimeQuantums.clear();
                }
                if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                    mDoorExpiryHomePageTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
                }

                if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0 ){
                    mProcessTimeQuantums.clear();
                }
                if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                    mProcessTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
                }
                // The adapter redraws only after the shown list has changed in place.
                validTimeAdapter.notifyDataSetChanged();
            } else if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() == 0) {
                mValidTimeList.setVisibility(View.GONE);
                listTitleText.setVisibility(View.GONE);
                if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                    mDoorExpiryHomePageTimeQuantums.clear();
                }
                if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0) {
                    mProcessTimeQuantums.clear();
                }
                validTimeAdapter.notifyDataSetChanged();
            }
            changed = true;
        }
        // Uses its own request code, so it never runs for the add result above.
        if (requestCode == 106) {
            if (resultCode == 123) {
                if (data != null) {
                    ExpiryDateRequest expiryDateRequest = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_UPDATE_VALID_BACK"));
                    if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                        mValidTimeList.setVisibility(View.VISIBLE);
                        listTitleText.setVisibility(View.VISIBLE);
                        if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                            mDoorExpiryHomePageTimeQuantums.clear();
                        }
                        if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                            mDoorExpiryHomePageTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
                        }

                        if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0 ){
                            mProcessTimeQuantums.clear();
                        }
                        if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                            mProcessTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
                        }
                        validTimeAdapter.notifyDataSetChanged();
                    } else if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() == 0) {
                        mValidTimeList.setVisibility(View.GONE);
                        listTitleText.setVisibility(View.GONE);
                        if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                            mDoorExpiryHomePageTimeQuantums.clear();
                        }
                        if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0) {
                            mProcessTimeQuantums.clear();
                        }
                        validTimeAdapter.notifyDataSetChanged();
                    }
                    changed = true;
                }
            } else if (resultCode == 121) {
                if (data != null) {
                    ExpiryDateRequest expiryDateRequest = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DELETE_VALID_BACK"));
                    if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                        mValidTimeList.setVisibility(View.VISIBLE);
                        listTitleText.setVisibility(View.VISIBLE);
                        if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                            mDoorExpiryHomePageTimeQuantums.clear();
                        }
                        if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                            mDoorExpiryHomePageTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
                        }

                        if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0 ){
                            mProcessTimeQuantums.clear();
                        }
                        if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                            mProcessTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
                        }
                        validTimeAdapter.notifyDataSetChanged();
                    } else if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() == 0) {
                        mValidTimeList.setVisibility(View.GONE);
                        listTitleText.setVisibility(View.GONE);
                        if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                            mDoorExpiryHomePageTimeQuantums.clear();
                        }
                        if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0) {
                            mProcessTimeQuantums.clear();
                        }
                        validTimeAdapter.notifyDataSetChanged();
                    }
                    changed = true;
                }
            }
        }
    }

    // Runs the click handling through the user action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Same index order as the other closures: activity, view, join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new DoorLockExpiryDateActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Routes a click by view id: textView switches to the permanent layout without setting
     * changed; textView2 switches to the range layout, sets changed and fills in dates when none
     * is shown; the two layouts open the begin and end pickers; the add row starts
     * AddValidActivity. Other ids do nothing.
     */
    public static final void onClickBody(DoorLockExpiryDateActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.textView) {
            activity.hideExpiryViews();
        } else if (v.getId() == R.id.textView2) {
            HikStat.onEvent(19241);
            activity.changed = true;
            activity.showExpiryViews();
            // Dates are filled in only when no begin is shown yet, so choosing the option again
            // keeps earlier picks. The begin is today, with the zero-based month plus one and
            // zero-padded below 10 (month index 2 gives 03); the end is today plus 90 days via
            // getDateAfter in the display pattern.
            if (TextUtils.isEmpty(activity.beginTextView.getText().toString())) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (month < 10) {
                    activity.beginTextView.setText(year + "年" + "0" + month + "月" + day + "日");
                } else {
                    activity.beginTextView.setText(year + "年" + month + "月" + day + "日");
                }

                Date toDate = DateTimeUtil.getNow();
                String dateAfter = DateTimeUtil.formatDateToString(activity.getDateAfter(toDate, 90), "yyyy年MM月dd日");
                activity.endTextView.setText(dateAfter);
            }
        } else if (v.getId() == R.id.constraintLayout3) {
            HikStat.onEvent(19242);

            // The picker opens on the date parsed from the text currently shown.
            Date beginTime = DateTimeUtil.parseStringToDate(activity.beginTextView.getText().toString(), "yyyy年MM月dd日");
            activity.beginTimePopup.showAtLocation(activity.doorlockBgLayout, Gravity.BOTTOM, 0, 0, beginTime);

        } else if (v.getId() == R.id.constraintLayout5) {
            HikStat.onEvent(19243);

            Date endTime = DateTimeUtil.parseStringToDate(activity.endTextView.getText().toString(), "yyyy年MM月dd日");
            activity.endTimePopup.showAtLocation(activity.doorlockBgLayout, Gravity.BOTTOM, 0, 0, endTime);

        } else if (v.getId() == R.id.add_valid_layout) {
            HikStat.onEvent(19244);
            // The working list caps adding: with three or more quantums a tip toast shows and no
            // screen is started.
            if (activity.mProcessTimeQuantums != null && activity.mProcessTimeQuantums.size() >= 3) {
                activity.showToast(activity.getResources().getString(R.string.add_valid_time_tip));
                return;
            }
            ExpiryDateRequest expiryDateRequest = new ExpiryDateRequest();
            // The request follows the current mode: enable 0 alone for the permanent mode,
            // otherwise enable 1, both shown dates converted from the display pattern to the
            // dashed year-month-day pattern, and the working list.
            if (activity.textView5.getVisibility() == View.GONE) {
                expiryDateRequest.setEnable(0);
            } else {
                expiryDateRequest.setEnable(1);
                String startTime = activity.beginTextView.getText().toString();
                Date startDate = DateTimeUtil.parseStringToDate(startTime, "yyyy年MM月dd日");
                String startDateRequest = DateTimeUtil.formatDateToString(startDate, "yyyy-MM-dd");
                expiryDateRequest.setStartDate(startDateRequest);

                String endTime = activity.endTextView.getText().toString();
                Date endDate = DateTimeUtil.parseStringToDate(endTime, "yyyy年MM月dd日");
                String endDateRequest = DateTimeUtil.formatDateToString(endDate, "yyyy-MM-dd");
                expiryDateRequest.setEndDate(endDateRequest);
                expiryDateRequest.setTimeQuantums(activity.mProcessTimeQuantums);
            }
            Intent intent = new Intent(activity, AddValidActivity.class);
            intent.putExtra("com.videogo.EXTRA_DOORLOCK_VLAID_REQ", Parcels.wrap(expiryDateRequest));
            intent.putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(activity.doorLockUser));
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceId);
            // Request code 119 is what onActivityResult matches, together with result 125.
            activity.startActivityForResult(intent, 119);
            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        }
    }

    /**
     * Builds the same mode-based request as the add row and sends it through the presenter with
     * the device id and the user's index.
     */
    public final void saveExpiryDate() {
        ExpiryDateRequest expiryDateRequest = new ExpiryDateRequest();
        if (textView5.getVisibility() == View.GONE) {
            expiryDateRequest.setEnable(0);
        } else {
            expiryDateRequest.setEnable(1);
            String startTime = beginTextView.getText().toString();
            Date startDate = DateTimeUtil.parseStringToDate(startTime, "yyyy年MM月dd日");
            String startDateRequest = DateTimeUtil.formatDateToString(startDate, "yyyy-MM-dd");
            expiryDateRequest.setStartDate(startDateRequest);

            String endTime = endTextView.getText().toString();
            Date endDate = DateTimeUtil.parseStringToDate(endTime, "yyyy年MM月dd日");
            String endDateRequest = DateTimeUtil.formatDateToString(endDate, "yyyy-MM-dd");
            expiryDateRequest.setEndDate(endDateRequest);
            expiryDateRequest.setTimeQuantums(mProcessTimeQuantums);
        }
        // doorLockUser must be non-null here, since its index is read for the call.
        getPresenter().setExpiryDate(deviceId, doorLockUser.getIndex(), expiryDateRequest);
    }

    @Override
    public void setExpiryDateSuccess(ExpiryDateRequest expiryDateRequest) {
        dismissWaitDialog();
        showToast(R.string.save_success);
        if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
            mValidTimeList.setVisibility(View.VISIBLE);
            listTitleText.setVisibility(View.VISIBLE);
            if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                mDoorExpiryHomePageTimeQuantums.clear();
            }
            if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                mDoorExpiryHomePageTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
            }

            if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0 ){
                mProcessTimeQuantums.clear();
            }
            if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() > 0) {
                mProcessTimeQuantums.addAll(expiryDateRequest.getTimeQuantums());
            }
            validTimeAdapter.notifyDataSetChanged();
        } else if (expiryDateRequest != null && expiryDateRequest.getTimeQuantums() != null && expiryDateRequest.getTimeQuantums().size() == 0) {
            mValidTimeList.setVisibility(View.GONE);
            listTitleText.setVisibility(View.GONE);
            if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0 ){
                mDoorExpiryHomePageTimeQuantums.clear();
            }
            if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0) {
                mProcessTimeQuantums.clear();
            }
            validTimeAdapter.notifyDataSetChanged();
        }
        // In range mode the shown begin and end text also goes into the result; in permanent mode
        // only the user is returned.
        Intent data = new Intent();
        if (textView5.getVisibility() == View.GONE) {
            doorLockUser.setExpiredEnable(0);
        } else {
            String startTime = beginTextView.getText().toString();
            data.putExtra("com.videogo.EXTRA_ALARM_START_TIME", startTime);
            String endTime = endTextView.getText().toString();
            data.putExtra("com.videogo.EXTRA_ALARM_END_TIME", endTime);

            doorLockUser.setExpiredEnable(1);
            // The stored begin and end keep the display pattern, the same one initView shows and
            // the pickers parse when this user is edited again.
            doorLockUser.setExpiredBegin(beginTextView.getText().toString());
            doorLockUser.setExpiredEnd(endTextView.getText().toString());
            // The user is given the shown list itself rather than a new copy.
            doorLockUser.setTimeQuantums(mDoorExpiryHomePageTimeQuantums);
        }
        data.putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(doorLockUser));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void setExpiryDateFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        showToast(R.string.account_head_upload_fail);
    }

    @Override
    public void setExpiryDateDeleteSuccess(ExpiryDateRequest request1, boolean quickdeleteReq) {
        dismissWaitDialog();
        if (quickdeleteReq) {
            showToast(R.string.delete_quickly_locate_success);
        } else {
            showToast(R.string.save_success);
        }

        if (request1 != null && request1.getTimeQuantums() != null && request1.getTimeQuantums().size() > 0) {
            mValidTimeList.setVisibility(View.VISIBLE);
            listTitleText.setVisibility(View.VISIBLE);
            if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0) {
                mDoorExpiryHomePageTimeQuantums.clear();
            }
            if (request1 != null && request1.getTimeQuantums() != null && request1.getTimeQuantums().size() > 0) {
                mDoorExpiryHomePageTimeQuantums.addAll(request1.getTimeQuantums());
            }

            if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0) {
                mProcessTimeQuantums.clear();
            }
            if (request1 != null && request1.getTimeQuantums() != null && request1.getTimeQuantums().size() > 0) {
                mProcessTimeQuantums.addAll(request1.getTimeQuantums());
            }
            validTimeAdapter.notifyDataSetChanged();
        } else if (request1 != null && request1.getTimeQuantums() != null && request1.getTimeQuantums().size() == 0) {
            mValidTimeList.setVisibility(View.GONE);
            listTitleText.setVisibility(View.GONE);
            if (mDoorExpiryHomePageTimeQuantums != null && mDoorExpiryHomePageTimeQuantums.size() > 0) {
                mDoorExpiryHomePageTimeQuantums.clear();
            }
            if (mProcessTimeQuantums != null && mProcessTimeQuantums.size() > 0) {
                mProcessTimeQuantums.clear();
            }
            validTimeAdapter.notifyDataSetChanged();
        }
        changed = true;
    }

    @Override
    public void setExpiryDateDeleteFail(VideoGoNetSDKException e, boolean quickDeleteReq) {
        dismissWaitingDialog();
        showToast(R.string.delete_quickly_locate_fail);
    }

    /**
     * Needs validTimeAdapter, so it must run after initView. Both callbacks build the same
     * mode-based request as saveExpiryDate.
     */
    public final void bindAdapterListeners() {
        validTimeAdapter.setOnClickListener(new ValidTimeAdapter.OnClickListener() {
            @Override
            public void onItemClick(TimeQuantum timeQuantum) {
                // Opens UpdateValidActivity with the tapped quantum, the user, the device id and
                // the current request under request code 106; its results 123 and 121 come back to
                // onActivityResult.
                ExpiryDateRequest expiryDateRequest = new ExpiryDateRequest();
                if (textView5.getVisibility() == View.GONE) {
                    expiryDateRequest.setEnable(0);
                } else {
                    expiryDateRequest.setEnable(1);
                    String startTime = beginTextView.getText().toString();
                    Date startDate = DateTimeUtil.parseStringToDate(startTime, "yyyy年MM月dd日");
                    String startDateRequest = DateTimeUtil.formatDateToString(startDate, "yyyy-MM-dd");
                    expiryDateRequest.setStartDate(startDateRequest);

                    String endTime = endTextView.getText().toString();
                    Date endDate = DateTimeUtil.parseStringToDate(endTime, "yyyy年MM月dd日");
                    String endDateRequest = DateTimeUtil.formatDateToString(endDate, "yyyy-MM-dd");
                    expiryDateRequest.setEndDate(endDateRequest);
                    expiryDateRequest.setTimeQuantums(mProcessTimeQuantums);
                }
                startActivityForResult(new Intent(DoorLockExpiryDateActivity.this, UpdateValidActivity.class)
                                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId)
                                .putExtra("com.videogo.EXTRA_UPDATE_VALID", Parcels.wrap(timeQuantum))
                                .putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(doorLockUser))
                                .putExtra("com.videogo.EXTRA_DOORLOCK_VALID_UPDATE_REQ", Parcels.wrap(expiryDateRequest)),
                        106);
            }

            @Override
            public void onDeleteClick(TimeQuantum timeQuantum) {
                // In range mode the tapped quantum is first removed from the working list with
                // List.remove, which drops only the first equal element, and the request carries
                // the shortened list; in permanent mode nothing is removed and the request holds
                // only enable 0.
                ExpiryDateRequest expiryDateRequest = new ExpiryDateRequest();
                if (textView5.getVisibility() == View.GONE) {
                    expiryDateRequest.setEnable(0);
                } else {
                    expiryDateRequest.setEnable(1);
                    String startTime = beginTextView.getText().toString();
                    Date startDate = DateTimeUtil.parseStringToDate(startTime, "yyyy年MM月dd日");
                    String startDateRequest = DateTimeUtil.formatDateToString(startDate, "yyyy-MM-dd");
                    expiryDateRequest.setStartDate(startDateRequest);

                    String endTime = endTextView.getText().toString();
                    Date endDate = DateTimeUtil.parseStringToDate(endTime, "yyyy年MM月dd日");
                    String endDateRequest = DateTimeUtil.formatDateToString(endDate, "yyyy-MM-dd");
                    expiryDateRequest.setEndDate(endDateRequest);
                    if (getProcessTimeQuantums(DoorLockExpiryDateActivity.this) != null && getProcessTimeQuantums(DoorLockExpiryDateActivity.this).size() > 0) {
                        getProcessTimeQuantums(DoorLockExpiryDateActivity.this).remove(timeQuantum);
                    }
                    expiryDateRequest.setTimeQuantums(getProcessTimeQuantums(DoorLockExpiryDateActivity.this));
                }
                // The presenter call always passes true as the last argument, which
                // setExpiryDateDeleteSuccess uses to choose its toast.
                getPresenter().setExpiryDateDelete(getDeviceId(DoorLockExpiryDateActivity.this), getDoorLockUser(DoorLockExpiryDateActivity.this).getIndex(), expiryDateRequest, true);
            }
        });
    }

    /**
     * Adds addDay days by setting DATE beyond the month's length and letting the default lenient
     * Calendar roll over; e.g. the 30th of a 30-day month plus 1 gives the 1st of the next month,
     * and the time of day is kept.
     */
    public Date getDateAfter(Date beginDate, int addDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + addDay);
        return calendar.getTime();
    }

    /**
     * Rethrows any Throwable unwrapped, as in the listener classes.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridge so the static onCreateBody can reach the base class onCreate, which only an
     * instance method can call through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
