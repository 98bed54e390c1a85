/*
 * Abstract verify-code screen: subclasses supply the title, texts, business type, account and the
 * back and next actions, and this class builds the shared UI around them. onCreate passes through
 * an aspect into onCreateBody, which inflates the layout, binds views, fills them and attaches the
 * input watcher. Resend requests go through the presenter. Its success and failure callbacks both
 * dismiss the waiting dialog, and success also starts a 120-second countdown on a single-thread
 * scheduler. The scheduler posts each tick to mHandler, which updates the resend label on the UI
 * thread and makes it clickable again at the end.
 */
package com.videogo.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.common.HikHandler;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.forgotpassword.VerifyAccountContract;
import com.videogo.user.forgotpassword.VerifyAccountPresenter;
import com.videogo.util.LogUtil;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseVerifyCodeActivity extends BaseActivity<VerifyAccountContract.Presenter> implements VerifyAccountContract.SendCheckcodeView {

  public static JoinPoint.StaticPart onCreateJoinPoint = null;

  static {
    // Runs during class initialization, so onCreateJoinPoint is ready before any instance's
    // onCreate uses it.
    ajc$preClinit();
  }

  @BindView(R.id.titleBar)
  public TitleBar mTitleBar;
  @BindView(R.id.verifycode_desc_tv)
  public TextView mVerifyCodeDescTv;
  @BindView(R.id.account_tv)
  public TextView mAccountTv;
  @BindView(R.id.verifycode_et)
  public EditText mVerifyCodeEt;
  @BindView(R.id.clear_verifycode)
  public ImageView mClearVerifyCode;
  @BindView(R.id.resend_verifycode)
  public TextView mResendVerifyCode;
  @BindView(R.id.next_btn)
  public Button mNextBtn;

  /**
   * Read from the intent extra in initView and sent with every resend request. For error 101013
   * its form picks the message.
   */
  public String account;

  /**
   * Where a hook may return null or empty text, initView falls back to a default string resource.
   */
  @Nullable
  public abstract String setTitle();

  @NonNull
  public abstract String setBizType();

  @Nullable
  public abstract String setVerifyCodeDesc();

  @Nullable
  public abstract String setNextBtnText();

  /**
   * Shown in mAccountTv and in the voice-call confirmation. It is separate from the account field,
   * which is what the requests send.
   */
  @NonNull
  public abstract String setAccount();

  public abstract void onTitleBackClick();

  public abstract void onNextClick();

  public static void ajc$preClinit() {
    Factory factory = new Factory("BaseVerifyCodeActivity.java", BaseVerifyCodeActivity.class);
    onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.BaseVerifyCodeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 128);
  }

  /**
   * Never returns null: empty or null text gives the empty string.
   */
  public String getVerifyCode() {
    if (TextUtils.isEmpty(mVerifyCodeEt.getText())) {
      return "";
    }
    return mVerifyCodeEt.getText().toString();
  }

  public final void initView() {
    // Null when the intent lacks this extra.
    account = getIntent().getStringExtra("com.videogo.EXTRA_ACCOUNT");
    // This activity is passed to the presenter; sendCheckcodeSuccess and sendCheckcodeFail below
    // implement the SendCheckcodeView it reports to.
    setPresenter(new VerifyAccountPresenter(this, null, null, this, null, null));
    mTitleBar.setTitle(TextUtils.isEmpty(setTitle()) ? getString(R.string.input_verify_code) : setTitle());
    // The back arrow goes through BaseVerifyCodeActivity$3 to the subclass's onTitleBackClick.
    mTitleBar.addBackButton(new BaseVerifyCodeActivity$3(this));
    // Same rule as the text watcher: the clear button shows whenever there is text, and next is
    // enabled only at four or more characters, so "123" keeps it disabled and "1234" enables it.
    // The watcher is attached only after initView, so the starting state is set here.
    if (TextUtils.isEmpty(mVerifyCodeEt.getText())) {
      mClearVerifyCode.setVisibility(View.GONE);
      mNextBtn.setEnabled(false);
    } else {
      mClearVerifyCode.setVisibility(View.VISIBLE);
      mNextBtn.setEnabled(mVerifyCodeEt.getText().length() >= 4);
    }
    mVerifyCodeDescTv.setText(TextUtils.isEmpty(setVerifyCodeDesc()) ? getString(R.string.send_mobile_number_verification_codec) : setVerifyCodeDesc());
    mAccountTv.setText(TextUtils.isEmpty(setAccount()) ? "" : setAccount());
    mNextBtn.setText(TextUtils.isEmpty(setNextBtnText()) ? getString(R.string.next_step) : setNextBtnText());
    // Shows the 120-second label before any countdown has run; startTimer counts down from the
    // same 120.
    mResendVerifyCode.setText(getString(R.string.resend_verify_code_time, 120));
  }

  @Override
  public void onBackPressed() {
    // The dialog cannot be cancelled, so only its buttons close it: cancel just dismisses, and
    // confirm dismisses and finishes the activity.
    new EZDialog.Builder(this)
        .setMessage(R.string.confirm_back)
        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
        .setPositiveButton(R.string.confirm, (dialog, which) -> {
          dialog.dismiss();
          finish();
        })
        .setCancelable(false)
        .show();
  }

  // onCreate runs through the device-info aspect, which invokes onCreateBody.
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The state array order (this, bundle, join point) must match what
    // BaseVerifyCodeActivity$AjcClosure1.run unpacks.
    try {
      JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
      YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
      Object[] state = {this, savedInstanceState, point};
      interceptor.hookOnActivityCreate(new BaseVerifyCodeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Order matters: super.onCreate runs first, then the layout, which ButterKnife.bind searches,
   * then initView, which needs the bound views and sets the presenter, and last the watcher.
   */
  public static final void onCreateBody(BaseVerifyCodeActivity activity, Bundle savedInstanceState, JoinPoint point) {
    activity.callSuperOnCreate(savedInstanceState);
    activity.setContentView(R.layout.activity_base_verify_code);
    ButterKnife.bind(activity);
    activity.initView();
    activity.addVerifyCodeTextWatcher();
  }

  /**
   * Needed because the static onCreateBody cannot use super itself.
   */
  private void callSuperOnCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  // Rethrows any throwable from the aspect without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The original throwable, checked or not, propagates unchanged; the return type only lets
    // callers write it as a throw.
    throw (T) thrown;
  }

  @Override
  public void onDestroy() {
    // Stops the countdown task and its thread so no more ticks are posted after destruction.
    scheduler.shutdownNow();
    super.onDestroy();
  }

  @OnClick({R.id.clear_verifycode, R.id.next_btn, R.id.resend_verifycode})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.clear_verifycode:
        // Clearing the text fires the watcher, which hides this button and disables next.
        mVerifyCodeEt.setText("");
        showInputMethod(mVerifyCodeEt);
        break;
      case R.id.next_btn:
        onNextClick();
        break;
      case R.id.resend_verifycode:
        onResendVerifyCodeClick();
        break;
    }
  }

  public final void addVerifyCodeTextWatcher() {
    mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(mVerifyCodeEt.getText())) {
          mClearVerifyCode.setVisibility(View.GONE);
          mNextBtn.setEnabled(false);
        } else {
          mClearVerifyCode.setVisibility(View.VISIBLE);
          mNextBtn.setEnabled(mVerifyCodeEt.getText().length() >= 4);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  public void sendCheckcodeSuccess() {
    // Both callbacks dismiss the waiting dialog shown before sendCheckcode; only success starts
    // the countdown.
    dismissWaitingDialog();
    startTimer();
  }

  @Override
  public void sendCheckcodeFail(VideoGoNetSDKException exception) {
    dismissWaitingDialog();
    // Each listed code picks its own message resource, and unlisted codes fall to the generic
    // failure message with the extra true argument.
    int errorCode = exception.getErrorCode();
    String exceptionDescription = exception.getResultDes();
    switch (errorCode) {
      case 101008:
        showToast(exceptionDescription, errorCode, R.string.register_phone_illeagel);
        break;

      case 101010:
        showToast(exceptionDescription, errorCode, R.string.obtain_verify_code_fail);
        break;

      case 101021:
        showToast(exceptionDescription, errorCode, R.string.register_para_exception);
        break;

      case 101011:
        showToast(exceptionDescription, errorCode, R.string.verify_code_incorret);
        break;

      case 101009:
        showToast(exceptionDescription, errorCode, R.string.phone_number_not_match_user_name);
        break;

      case 101012:
      // Both codes share one message.
      case 101043:
        showToast(exceptionDescription, errorCode, R.string.verifytime_limited);
        break;

      case 99991:
        showToast(exceptionDescription, errorCode, R.string.retrive_password_check_network);
        break;

      case 101019:
        showToast(exceptionDescription, errorCode, R.string.register_user_name_exist);
        break;

      case 101020:
        showToast(exceptionDescription, errorCode, R.string.register_get_only_once);
        break;

      case 101013:
        // The message depends on the account's form: an account containing "@" gets the
        // sub-account text, an all-digit one such as "12345" the phone text, and anything else the
        // user-name text.
        if (account.contains("@")) {
          showToast(exceptionDescription, errorCode, R.string.user_sub_not_exist);
        } else if(ValidateUtil.isAllDigit(account)){
          showToast(exceptionDescription, errorCode, R.string.user_phone_not_exist);
        }else {
          showToast(exceptionDescription, errorCode, R.string.user_name_not_exist);
        }
        break;

      case 101027:
        showToast(exceptionDescription, errorCode, R.string.user_name_is_subaccount);
        break;
      default:
        showToast(exceptionDescription, errorCode, R.string.register_get_verify_code_fail, true);
        break;
    }
  }

  public void onResendVerifyCodeClick() {
    // With IS_INTL set, the request goes out at once with type 1. Otherwise a menu chooses:
    // position 0 sends type 1, and position 1 asks for confirmation and then sends type 2.
    if (Config.IS_INTL) {
      showWaitingDialog("");
      getPresenter().sendCheckcode(account, 1, setBizType());
    } else {
      new SelectMenuDialog(this, getResources().getStringArray(R.array.send_check_code), new SelectMenuDialog.OnSelectListener() {

        @Override
        public void onSelect(SelectMenuDialog dialog, int position) {
          switch (position) {
            case 0:
              showWaitingDialog("");
              getPresenter().sendCheckcode(account, 1, setBizType());
              break;
            case 1:
              // The message shows setAccount(), while the request below sends the account field.
              new EZDialog.Builder(BaseVerifyCodeActivity.this).setMessage(getString(R.string.give_voice_calls_this_number, setAccount()))
                  .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                      showWaitingDialog("");
                      getPresenter().sendCheckcode(account, 2, setBizType());
                    }
                  })
                  .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  }).setCancelable(false)
                  .show().setPositiveButtonColor(com.videogo.common.R.color.c1);
              break;
            default:
              break;
          }
        }
      }).show();
    }
  }

  /**
   * Overridable label shown when the countdown ends; an empty result falls back to
   * resend_verify_code in the handler.
   */
  public String setResendVerifyCodeDesc() {
    return Config.IS_INTL ? getString(R.string.resend_verify_code) : getString(R.string.not_receive_verification_code);
  }

  public void startTimer() {
    // Resend stays unclickable for the whole countdown, and END_TIMER_MSG makes it clickable
    // again.
    mResendVerifyCode.setClickable(false);
    // Ticks run on the scheduler thread, so they reach the views only through mHandler messages.
    scheduler.scheduleWithFixedDelay(new Runnable() {
      // Each startTimer call creates a new task with its own count starting at 120.
      public int secondsLeft = 120;

      @Override
      public void run() {
        // The first tick comes after one second, then one every second: tick 1 posts 119, tick 120
        // posts 0, and tick 121 reaches -1 and posts END_TIMER_MSG. Later ticks only decrement and
        // log, and the task runs until onDestroy shuts the scheduler down.
        secondsLeft--;
        LogUtil.debugLog("timer", secondsLeft + "");
        if (secondsLeft > -1) {
          sendHandlerMessageWithArg(TIMER_MSG, secondsLeft);
        } else if (secondsLeft == -1) {
          sendHandlerMessage(END_TIMER_MSG);
        }
      }
    }, 1000, 1000, TimeUnit.MILLISECONDS);
  }

  public final void showResendCountdown(int second) {
    mResendVerifyCode.setText(getString(R.string.resend_verify_code_time, second));
  }

  /**
   * A single worker thread, so countdown ticks never run at the same time.
   */
  public ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1);

  public final void sendHandlerMessageWithArg(int what, int arg) {
    if (null != mHandler) {
      Message message = mHandler.obtainMessage();
      message.what = what;
      // arg1 carries the seconds left, which showResendCountdown displays.
      message.arg1 = arg;
      mHandler.sendMessage(message);
    }
  }

  public final void sendHandlerMessage(int what) {
    if (null != mHandler) {
      Message message = mHandler.obtainMessage();
      message.what = what;
      mHandler.sendMessage(message);
    }
  }

  private static final int TIMER_MSG = 1;
  private static final int END_TIMER_MSG = 2;
  @SuppressLint("HandlerLeak")
  public HikHandler mHandler = new HikHandler(this) {
    @Override
    public void handleMessage(Message msg) {
      // Messages that arrive while the activity is finishing are dropped, so no views are updated
      // then.
      if (isFinishing()) {
        return;
      }
      switch (msg.what) {
        case TIMER_MSG:
          showResendCountdown(msg.arg1);
          break;
        case END_TIMER_MSG:
          // Falls back to resend_verify_code when the overridable label is empty.
          mResendVerifyCode.setText(TextUtils.isEmpty(setResendVerifyCodeDesc()) ? getString(R.string.resend_verify_code) : setResendVerifyCodeDesc());
          mResendVerifyCode.setClickable(true);
          break;
      }
      super.handleMessage(msg);
    }
  };
}
