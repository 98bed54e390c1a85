/*
 * Shows a full-screen, bottom-anchored PopupWindow with a calendar for choosing a cloud playback
 * day. The constructor inflates the layout, binds the title bar and the calendar with ButterKnife,
 * and shows the popup. It then either dismisses the popup at once, when the given date is before
 * CalendarUtils's minimum, or adds the advertising rows, sets the calendar's range and date,
 * builds the cancel and confirm buttons and registers the dismiss callback. A day tap replaces
 * selectedDate, confirm hands that date to the OnCalendarSelectDayClickListener, cancel dismisses,
 * and every later dismissal calls the listener's OnDismissListener. The static accessors give the
 * separate click-listener classes access to these fields.
 */
package com.videogo.playbackcomponent.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.ContentList;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playback.util.CalendarUtils;
import com.videogo.playbackcomponent.util.RNUtils;
import com.videogo.playback.widget.loop.LoopView;
import com.videogo.playback.widget.loop.OnItemSelectedListener;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudListCalendarPopupWindow implements ExCalendarView.OnDateClickListener, OnItemSelectedListener {

  @BindView(R2.id.title)
  public TitleBar mTitleBar;
  @BindView(R2.id.calendar_view)
  public ExCalendarView calendarView;

  public Activity activity;
  /**
   * The day reported on confirm; the constructor sets it and onDayClick replaces it.
   */
  public Date selectedDate;
  public PopupWindow popupWindow;
  /**
   * Null until setOnCalendarSelectDayClickListener is called; both the confirm handler and the
   * dismiss callback check for null.
   */
  public OnCalendarSelectDayClickListener dayClickListener;
  public CloudSpaceAdvertising cloudSpaceAdvertising;
@SuppressWarnings("unused")
  public WaitDialog waitDialog;
  public IPlayDataInfo playDataInfo;

  /**
   * The inflated root; advertising rows are appended to it directly.
   */
  public ViewGroup contentView;

  /**
   * Caller callbacks: the first receives the confirmed day with the popup, so the caller can
   * dismiss it; the second receives the popup's dismissal.
   */
  public interface OnCalendarSelectDayClickListener {
    void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date date);

    void OnDismissListener();
  }

  public CloudListCalendarPopupWindow(Activity activity, View parent, final Date selectedDate,
      IPlayDataInfo playDataInfo, CloudSpaceAdvertising cloudSpaceAdvertising) {
    this.activity = activity;
    this.playDataInfo = playDataInfo;
    this.cloudSpaceAdvertising = cloudSpaceAdvertising;
    waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
    waitDialog.setCancelable(false);
    this.selectedDate = selectedDate;
    contentView = (ViewGroup) ((LayoutInflater) activity.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.playback_cloud_list_calendar_popup_layout, null, true);
    // Must follow inflation and come before any use of mTitleBar or calendarView; ButterKnife
    // finds them inside contentView through CloudListCalendarPopupWindow_ViewBinding.
    ButterKnife.bind(this, contentView);
    /** 这里的第2、3个参数表示窗口的大小 **/
    popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT, true);
    /** 必须象下面一样设置一个背景，否则返回键不能正常使用 **/
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
    /** 设置该属性后，可以响应焦点 **/
    popupWindow.setFocusable(true);
    /** 设置点击PopWindow外部,PopWindow消失 **/
    popupWindow.setOutsideTouchable(true);
    /** 设置软键盘弹出时调整窗口大小 **/
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // The popup is shown before the date check, so an out-of-range date makes it appear and be
    // dismissed straight away.
    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    Date minDate = CalendarUtils.getMinCalendar();
    // On this early exit the advertising rows, the calendar range, the title buttons and the
    // dismiss callback are all skipped, so this dismissal never reaches OnDismissListener.
    if (selectedDate.getTime() < minDate.getTime()) {
      popupWindow.dismiss();
      return;
    }
    //初始化云存储运营位
    setCloudSpaceAdvertising(this.cloudSpaceAdvertising);

    // The minimum used for the check above also becomes the calendar's lower bound.
    calendarView.setMinDate(minDate.getTime());
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(selectedDate);
    calendarView.setDate(selectedDate.getTime());
    initTitleBar();
    // Day taps go to onDayClick, which updates selectedDate.
    calendarView.setOnDateClickListener(this);
    // Registered last, so only dismissals after a full setup reach the listener, whether they come
    // from cancel, an outside touch, back or the caller.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        if (CloudListCalendarPopupWindow.this.dayClickListener != null) {
          CloudListCalendarPopupWindow.this.dayClickListener.OnDismissListener();
        }
      }
    });
  }

  /**
   * Static accessors through which the $2, $3 and CloudStatusInfoClick handlers read this window's
   * fields.
   */
  public static OnCalendarSelectDayClickListener listenerOf(CloudListCalendarPopupWindow window) {
    return window.dayClickListener;
  }

  public static Activity activityOf(CloudListCalendarPopupWindow window) {
    return window.activity;
  }

  public static IPlayDataInfo playDataInfoOf(CloudListCalendarPopupWindow window) {
    return window.playDataInfo;
  }

  public static PopupWindow popupWindowOf(CloudListCalendarPopupWindow window) {
    return window.popupWindow;
  }

  public static Date selectedDateOf(CloudListCalendarPopupWindow window) {
    return window.selectedDate;
  }

  /**
   * Used by CloudStatusInfoClick.handleClick to validate the cf and fromKey strings.
   */
  public static boolean checkNumeric(CloudListCalendarPopupWindow window, String str) {
    return window.isNumeric(str);
  }

  public boolean isShowing() {
    return popupWindow.isShowing();
  }

  /**
   * Sets the title, then adds a cancel text on the left, wired to CloudListCalendarPopupWindow$2,
   * and a confirm text on the right, wired to $3. Both texts use 17dip type, 8 by 3 dip padding
   * and a 10dip outer margin. Each call adds another pair of texts.
   */
  public final void initTitleBar() {
    mTitleBar.setTitle(R.string.select_calendar_date);
    TextView cancel = new TextView(activity);
    LinearLayout.LayoutParams cancelParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    cancelParams.gravity = Gravity.CENTER;
    cancelParams.setMargins(CommonUtils.dip2px(activity, 10), 0, 0, 0);
    cancel.setLayoutParams(cancelParams);
    cancel.setText(R.string.cancel);
    cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    cancel.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3),
        CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
    cancel.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
    mTitleBar.addLeftView(cancel);
    cancel.setOnClickListener(new CloudListCalendarPopupWindow$2(this));

    TextView confirm = new TextView(activity);
    LinearLayout.LayoutParams confirmParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    confirmParams.gravity = Gravity.CENTER;
    confirmParams.setMargins(0, 0, CommonUtils.dip2px(activity, 10), 0);
    confirm.setLayoutParams(confirmParams);
    confirm.setText(R.string.confirm);
    confirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    confirm.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
    confirm.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3),
        CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
    mTitleBar.addRightView(confirm);
    confirm.setOnClickListener(new CloudListCalendarPopupWindow$3(this));
  }

  @Override
  public boolean onDayClick(ExCalendarView exCalendarView, int year, int month, int dayOfMonth) {
    // The month goes straight to GregorianCalendar, which counts from 0, as setItemVideoDays does
    // for showDot. The time of day is midnight in the default time zone.
    selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();
    return true;
  }

  @Override
  public void onItemSelected(LoopView loopView, int index) {
  }

  /**
   * Listener for one advertising row. It keeps the first advertising detail's picClickUrl and,
   * through the same interceptor closure pattern, opens the cloud service with values parsed from
   * it. As an inner class it reaches its window through outerWindow.
   */
  public class CloudStatusInfoClick implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Parsed as a JSON object in handleClick; it must hold cf and fromKey.
     */
    public String picClickUrl;

    static {
      initJoinPoints();
    }

    public CloudStatusInfoClick(String val) {
      picClickUrl = val;
    }

    public static void initJoinPoints() {
      Factory factory =
          new Factory("CloudListCalendarPopupWindow.java", CloudStatusInfoClick.class);
      onClickStaticPart = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "onClick",
              "com.videogo.playbackcomponent.widget.CloudListCalendarPopupWindow$CloudStatusInfoClick",
              "android.view.View", "v", "",
              "void"), 182);
    }

    @Override
    public void onClick(View view) {
      try {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        // The order must match the casts in CloudStatusInfoClick$AjcClosure1.run.
        Object[] closureArgs = {this, view, joinPoint};
        interceptor.hookOnClick(
            new CloudListCalendarPopupWindow$CloudStatusInfoClick$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    /**
     * A missing key or text that is not JSON throws JSONException, which is printed and skips both
     * the service start and the stat event.
     */
    public static final void handleClick(CloudStatusInfoClick click, View view, JoinPoint joinPoint) {
      LogUtil.debugLog("picClickUrl", click.picClickUrl);
      try {
        JSONObject jsonObject = new JSONObject(click.picClickUrl);
        String cf = jsonObject.getString("cf");
        String fromKey = jsonObject.getString("fromKey");
        // Each value becomes its int when it is all digits and 0 otherwise: "12" gives 12, while
        // "a1" or "" gives 0. A digit string beyond int range makes Integer.valueOf throw
        // NumberFormatException, which this catch does not handle.
        int cfInt = checkNumeric(click.outerWindow(), cf) ? Integer.valueOf(cf) : 0;
        int fromKeyInt = checkNumeric(click.outerWindow(), fromKey) ? Integer.valueOf(fromKey) : 0;
        RNUtils.INSTANCE.startCloudService(activityOf(click.outerWindow()), cfInt, fromKeyInt,
            playDataInfoOf(click.outerWindow()));
        HikStat.onEvent(13153);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // Rethrows a checked Throwable without declaring it
    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Gives the static handleClick access to the enclosing window.
     */
    private CloudListCalendarPopupWindow outerWindow() {
      return CloudListCalendarPopupWindow.this;
    }
  }

  /**
   * 日历有录像的日期
   */
  public void setItemVideoDays(List<ItemVideoDay> itemVideoDays) {
    // A null or empty list leaves the calendar unchanged, and this method never clears dots
    // already shown.
    if (itemVideoDays == null || itemVideoDays.isEmpty()) {
      return;
    }
    for (ItemVideoDay day : itemVideoDays) {
      // Each day string is parsed as yyyy-MM-dd and split back into year, zero-based month and day
      // in the default time zone, the form showDot takes.
      long timeInMillis = EZDateFormat.parse("yyyy-MM-dd", day.getDay());
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(timeInMillis);
      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH);
      int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
      LogUtil.debugLog("Calendar-------", "year:" + year + ", month:" + month + ", day:" + dayOfMonth);
      // A cloudStorage of exactly 1 gets a normal dot; any other value gets a gray dot.
      if (day.getCloudStorage() == 1) {
        calendarView.showDot(year, month, dayOfMonth, true);
      } else {
        calendarView.showGrayDot(year, month, dayOfMonth, true);
      }
    }
  }

  public void setOnCalendarSelectDayClickListener(
      OnCalendarSelectDayClickListener onCalendarSelectDayClickListener) {
    this.dayClickListener = onCalendarSelectDayClickListener;
  }

  /**
   * Null or empty gives false. Otherwise the whole string must be ASCII digits, so "007" is true
   * and "-1", "1.5" or " 1" are false.
   */
  public final boolean isNumeric(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    } else {
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher matcher = pattern.matcher(str);
      return matcher.matches();
    }
  }

  /**
   * Stores the advertising and, when it has at least one detail, appends one text row per content
   * item of the first detail; every row opens that detail's picClickUrl. advertisingDetailList and
   * the first detail's contentList must be non-null when the object is. Rows are appended each
   * call, not replaced.
   */
  public void setCloudSpaceAdvertising(CloudSpaceAdvertising val) {
    cloudSpaceAdvertising = val;
    if (cloudSpaceAdvertising != null
        && cloudSpaceAdvertising.advertisingDetailList.size() > 0) {
      List<ContentList> contentList =
          cloudSpaceAdvertising.advertisingDetailList.get(0).contentList;
      LinearLayout.LayoutParams msg_layoutParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      msg_layoutParams.gravity = Gravity.CENTER;
      // 5dip vertical and 10dip horizontal margins, in one LayoutParams object shared by every
      // row.
      int margin = CommonUtils.dip2px(activity, 5);
      int margin2 = CommonUtils.dip2px(activity, 10);
      msg_layoutParams.setMargins(margin2, margin, margin2, margin);
      LogUtil.d("CloudListCalendarPopupWindow", "contentList:" + contentList.size());
      int size = contentList.size();
      for (int i = 0; i < size; i++) {
        ContentList bean = contentList.get(i);
        TextView textView = new TextView(activity);
        textView.setText(bean.getContent());
        textView.setTextColor(activity.getResources().getColor(R.color.c1));
        // The dip2px result is given in pixel units, so the text stays 14dip on any screen
        // density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dip2px(activity, 14));
        textView.setOnClickListener(
            new CloudStatusInfoClick(cloudSpaceAdvertising.advertisingDetailList.get(0)
                .picClickUrl));
        contentView.addView(textView, msg_layoutParams);
      }
    }
  }
}
