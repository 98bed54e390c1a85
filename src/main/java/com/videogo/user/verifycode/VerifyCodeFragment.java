/*
 * Shows a screen where the user types a verification code sent to the account passed in the
 * arguments. onViewCreated binds the views, fills them from the arguments and starts a 120-tick
 * countdown that keeps the resend control disabled until it ends. The next and resend clicks go
 * through the listener classes to the OnVerifyCodeListener set by the host, which receives the
 * typed code or a resend request. retryTime restarts the countdown. Countdown subscriptions are
 * kept in disposables and cleared when the view or fragment is destroyed.
 */
package com.videogo.user.verifycode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.main.RootFragment;
import com.videogo.user.R;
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



    public TextView resendView;
    public OnVerifyCodeListener listener;
    public TextView accountText;

    public EditText verifyCodeEditText;
    public Button nextButton;

    /**
     * Holds the countdown subscriptions. It is recreated in each onViewCreated, so a new view
     * starts with an empty set.
     */
    public CompositeDisposable disposables;
    public TextView resendTimeText;
    public TextView descText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.verify_code_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown updates this view, so it must not outlive it; onViewCreated starts a new one.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing again after onDestroyView does no harm, since clear on an already emptied
        // CompositeDisposable does nothing.
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must exist before countDown, whose onSubscribe adds to it. findViews must come
        // before initView, which uses the bound views.
        disposables = new CompositeDisposable();
        findViews(view);
        initView();
        countDown();
    }

    private void findViews(@NonNull View contentView) {
        descText = contentView.findViewById(R.id.verifycode_desc);
        accountText =  contentView.findViewById(R.id.account);
        verifyCodeEditText = contentView.findViewById(R.id.verifycode_et);
        nextButton = contentView.findViewById(R.id.next_btn);
        resendView = contentView.findViewById(R.id.resend_verifycode);
        resendTimeText = contentView.findViewById(R.id.resend_verifycode_time);
    }

    public final void initView() {
        // Arguments are required: the account under com.videogo.EXTRA_PHONE_NO and an optional
        // button label under com.videogo.EXTRA_BUTTON_TEXT.
        Bundle bundle = getArguments();
        String account = bundle.getString("com.videogo.EXTRA_PHONE_NO");
        String btnText = bundle.getString("com.videogo.EXTRA_BUTTON_TEXT");
        accountText.setText(account);
        String descString = "\u8bf7\u8f93\u5165\u53d1\u9001\u81f3\u4ee5\u4e0a\u53f7\u7801\u7684\u9a8c\u8bc1\u7801";
        if (!TextUtils.isEmpty(descString)){
            descText.setText(descString);
        }

        // The button keeps its layout text unless a non-empty label was passed.
        if (!TextUtils.isEmpty(btnText)) {
            nextButton.setText(btnText);
        }

        resendTimeText.setVisibility(View.VISIBLE);
        // Starts the label at the full count of 120 before the first countdown tick reaches the
        // main thread.
        resendTimeText.setText(getStringEx(R.string.resend_verify_code_time_sort, 120));
        resendView.setTextColor(getResources().getColor(R.color.text_gray_1));
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only for four or more characters. For example, "123" leaves it
                // disabled and "1234" enables it.
                if (TextUtils.isEmpty(verifyCodeEditText.getText())) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(verifyCodeEditText.getText().length() >= 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nextButton.setOnClickListener(new VerifyCodeFragment$2(this));

        resendView.setOnClickListener(new VerifyCodeFragment$3(this));
    }

    public void countDown() {
        // intervalRange(1, 120, 0, 1 s) emits 1 through 120 on a ThreadManager pool thread, the
        // first at once and then one per second. observeOn moves each value to the main thread for
        // the view updates.
        Observable.intervalRange(1, 120, 0, 1, TimeUnit.SECONDS, Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets disposables.clear stop the countdown
                        // when the view or fragment is destroyed.
                        disposables.add(d);
                        resendView.setClickable(false);
                        resendTimeText.setVisibility(View.VISIBLE);
                        resendView.setTextColor(getResources().getColor(R.color.text_gray_1));
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Shows the seconds left as 120 minus the tick: tick 1 shows 119, and tick
                        // 120 shows 0.
                        resendTimeText.setText(getString(R.string.resend_verify_code_time_sort, 120L - aLong));
                        resendView.setTextColor(getResources().getColor(R.color.text_gray_1));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the 120th tick the time hint is hidden and resend becomes
                        // clickable, drawn in text_orange_2.
                        resendTimeText.setVisibility(View.GONE);
                        resendView.setClickable(true);
                        resendView.setTextColor(getResources().getColor(R.color.text_orange_2));
                    }
                });
    }

    public void retryTime() {
        // Starts a fresh 120-tick countdown, which disables resend again. Its subscription joins
        // the same disposables set.
        countDown();
    }

    public void setListener(OnVerifyCodeListener listener) {
        this.listener = listener;
    }

    public static OnVerifyCodeListener getListener(VerifyCodeFragment fragment) {
        // A static accessor the click listener classes use to reach the host's listener.
        return fragment.listener;
    }

    public String getVerifyCode() {
        // Returns an empty string rather than null when nothing was typed.
        if (TextUtils.isEmpty(verifyCodeEditText.getText())) {
            return "";
        }
        return verifyCodeEditText.getText().toString();

    }
}
