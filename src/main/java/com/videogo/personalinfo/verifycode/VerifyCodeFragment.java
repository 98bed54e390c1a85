/*
 * Shows a verification code screen. The phone number and optional texts come from the fragment
 * arguments, and the user types a code. A 120-second countdown keeps the resend link unclickable
 * until it ends. onViewCreated replaces the CompositeDisposable, binds the views, installs the
 * listeners and starts the countdown, in that order. Clicks on the clear, next and resend views go
 * to the $1, $3 and $4 listener classes. Those classes reach the fragment's views and listener
 * through the static accessors at the bottom, and they forward submit and resend to the
 * OnVerifyCodeListener given to setListener.
 */
package com.videogo.personalinfo.verifycode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.main.RootFragment;
import com.videogo.personalinfo.R;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerifyCodeFragment extends RootFragment {

  public static final String TAG = VerifyCodeFragment.class.getSimpleName();
  /**
   * Number of one-second ticks in a countdown, which is also the first value shown.
   */
  private static final int COUNT_DOWN_SECOND = 120;
  public TextView accountTv;
  public TextView descTv;
  public EditText verifyCodeEt;
  public ImageView clearVerifyCodeIv;
  public Button nextBtn;
  public TextView resendVerifyCodeTv;

  /**
   * Receives onNextStep and onResendCode from the click listeners, so it must be set before the
   * next or resend view is clicked.
   */
  public OnVerifyCodeListener listener;
  /**
   * Holds countdown subscriptions. It is replaced in each onViewCreated and cleared in onDestroy.
   */
  public CompositeDisposable disposables;

  public VerifyCodeFragment() {}

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.verify_code_layout_new,
            container, false);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    // Clearing stops any running countdown, so no more ticks reach the views after destruction.
    disposables.clear();
  }


  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Disposing the previous container stops a countdown left from an earlier view before the new
    // one starts.
    if (disposables != null) {
      disposables.dispose();
    }
    disposables = new CompositeDisposable();
    findViews(view);

    initView();

    // Must come after findViews, because onSubscribe and every tick write to resendVerifyCodeTv.
    countDown();
  }

  private void findViews(@NonNull View view) {
    descTv = view.findViewById(R.id.verifycode_desc);
    accountTv = view.findViewById(R.id.account);
    verifyCodeEt = view.findViewById(R.id.verifycode_et);
    clearVerifyCodeIv = view.findViewById(R.id.clear_verifycode);
    nextBtn = view.findViewById(R.id.next_btn);
    resendVerifyCodeTv = view.findViewById(R.id.resend_verifycode);
  }

  public void countDown() {
    // Emits 1 through 120, the first at once and then one per second, on the long-task pool, and
    // moves delivery to the main thread so views can be updated. Tick 1 shows 119 and tick 120
    // shows 0, then onComplete runs.
    Observable.intervalRange(1,COUNT_DOWN_SECOND,0,1, TimeUnit.SECONDS, Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
        // onSubscribe runs during subscribe, so the link is unclickable before the first tick
        // arrives.
        resendVerifyCodeTv.setClickable(false);
      }

      @Override
      public void onNext(Long aLong) {
        long countDown = COUNT_DOWN_SECOND - aLong;
        resendVerifyCodeTv.setText(getString(R.string.resend_verify_code_time,countDown));
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
        resendVerifyCodeTv.setText(getString(R.string.resend_verify_code));
        // The link accepts clicks only once a countdown has finished.
        resendVerifyCodeTv.setClickable(true);
      }
    });
  }

  public void retryTime() {
    // Each call adds another subscription to disposables, alongside any countdown that is still
    // running.
    countDown();
  }

  public final void initView() {
    // Reads three strings from the arguments. An absent or empty description or button text leaves
    // the layout's own text in place.
    Bundle bundle = getArguments();
    String phoneNo = bundle.getString("com.videogo.EXTRA_PHONE_NO");
    String desc = bundle.getString("com.videogo.EXTRA_VERIFY_CODE_DESC");
    String btnText = bundle.getString("com.videogo.EXTRA_BUTTON_TEXT");

    accountTv.setText(phoneNo);
    if (!TextUtils.isEmpty(desc)) {
      descTv.setText(desc);
    }

    if (!TextUtils.isEmpty(btnText)) {
      nextBtn.setText(btnText);
    }

    // Shows the full count until the countdown's first tick replaces it.
    resendVerifyCodeTv.setText(getString(R.string.resend_verify_code_time, 120));

    clearVerifyCodeIv.setOnClickListener(new VerifyCodeFragment$1(this));

    verifyCodeEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides the clear icon and disables next. Otherwise next needs at least
        // four characters, so "123" disables it and "1234" enables it.
        if (TextUtils.isEmpty(verifyCodeEt.getText())) {
          clearVerifyCodeIv.setVisibility(View.GONE);
          nextBtn.setEnabled(false);
        } else {
          clearVerifyCodeIv.setVisibility(View.VISIBLE);
          nextBtn.setEnabled(verifyCodeEt.getText().length() >= 4);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    nextBtn.setOnClickListener(new VerifyCodeFragment$3(this));

    resendVerifyCodeTv.setOnClickListener(new VerifyCodeFragment$4(this));
  }

  public String getVerifyCode() {
    // Returns an empty string instead of null when the field has no text.
    if (TextUtils.isEmpty(verifyCodeEt.getText())) {
      return "";
    }
    return verifyCodeEt.getText().toString();
  }

  public void setListener(OnVerifyCodeListener listener) {
    this.listener = listener;
  }

  // Static accessors used by the click listener classes of this fragment.
  public static EditText getVerifyCodeEt(VerifyCodeFragment fragment) {
    return fragment.verifyCodeEt;
  }

  public static ImageView getClearVerifyCodeIv(VerifyCodeFragment fragment) {
    return fragment.clearVerifyCodeIv;
  }

  public static Button getNextBtn(VerifyCodeFragment fragment) {
    return fragment.nextBtn;
  }

  public static OnVerifyCodeListener getListener(VerifyCodeFragment fragment) {
    return fragment.listener;
  }

  public static CompositeDisposable getDisposables(VerifyCodeFragment fragment) {
    return fragment.disposables;
  }

  public static TextView getResendVerifyCodeTv(VerifyCodeFragment fragment) {
    return fragment.resendVerifyCodeTv;
  }

  /**
   * Lets the clear listener open the keyboard through the fragment's showInputMethod.
   */
  public static void showInputMethodFor(VerifyCodeFragment fragment, View view) {
    fragment.showInputMethod(view);
  }

}
