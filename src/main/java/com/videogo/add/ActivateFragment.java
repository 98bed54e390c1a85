/*
 * Fragment that takes a device password and activates the device with the given serial on a
 * background ActivateTask thread. On success it runs a countdown and only then tells its host
 * through ActivateFragmentListener. The click listener from ActivateFragment$1 starts the task.
 * The task retries ActivateManager.activate and then posts its result to the UI thread, where
 * success calls startCountDown and failure re-arms the button. onStop parks the listener, cancels
 * the timer and makes a running task quit; onStart restores the listener, restarts a cut-off task
 * with the same serial and password, and restarts the countdown if one was running.
 */
package com.videogo.add;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.videogo.main.RootFragment;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

public class ActivateFragment extends RootFragment {

    public EditText passwordEditText;
    public Button activateButton;
    public CountDownTimer countDownTimer;
    /**
     * Set from the host activity in onActivityCreated when the activity implements the interface;
     * onStop moves it into stoppedListener and onStart moves it back.
     */
    public ActivateFragmentListener  activateFragmentListener;

    public interface ActivateFragmentListener{
        void onActivateSucc();
    }

    public void setActivateFragmentListener(ActivateFragmentListener  activateFragmentListener){
      this.activateFragmentListener=activateFragmentListener;
    }

    /**
     * Upper bound on activate attempts per task, read through getMaxRetryCount on every loop pass,
     * so a change also affects a task that is already running.
     */
    public static int maxRetryCount = 3;
    public interface EXTRA_KEY{
        String SERIALNO = "serialNo";
    }

    /**
     * The serial travels in the arguments bundle and is read back in onActivityCreated, so it is
     * also there when the system recreates the fragment.
     */
    public static ActivateFragment newInstasnce(String serialNo){
        ActivateFragment fragment= new ActivateFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY.SERIALNO,serialNo);
        fragment.setArguments(args);
        return fragment;
    }
    public String serialNo;
    public ActivateTask activateTask;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       if (getActivity() instanceof ActivateFragmentListener){
           setActivateFragmentListener((ActivateFragmentListener)getActivity());
       }
        if (getArguments() != null) {
            serialNo =  getArguments().getString(EXTRA_KEY.SERIALNO);
        }

        // timeoutMillis and intervalMillis are field initializers and already set here: 10000 ms
        // in 1000 ms ticks, with millisUntilFinished / 1000 shown in whole seconds, e.g. 9999 ms
        // shows as 9.
        countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
            @Override
            public void onTick(final long millisUntilFinished) {
                if (!isActivityFinishing()) {
                    if (activateButton != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activateButton.setText(getString(R.string.registering_oblatix_platform, millisUntilFinished / 1000L));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {
                // Cleared before anything else so onStart will not restart a countdown that
                // already finished.
                countingDown = false;
                if (!isActivityFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activateButton.setText(getString(R.string.registering_oblatix_platform,0));
                        }
                    });
                }
                // The host hears of success only when the countdown completes, not when activation
                // returns.
                if(activateFragmentListener!=null){
                    activateFragmentListener.onActivateSucc();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_activate_password,null);
        activateButton=(Button)view.findViewById(R.id.activateBtn);
        passwordEditText=(EditText) view.findViewById(R.id.passwordETV);
        // The same clickListener instance is attached again by ActivateTask after a failure.
        activateButton.setOnClickListener(clickListener);
        return view;
    }


    public boolean activityStopped = false;
    @Override
    public void onStop() {
        // ActivateTask's thread reads this before every attempt and before posting its result, and
        // stops with cutOff set when it sees true.
        activityStopped = true;
        stoppedListener = activateFragmentListener;
        setActivateFragmentListener(null);
        // Cancelling leaves countingDown true, which is what lets onStart begin the countdown
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    private ActivateFragmentListener stoppedListener;

    @Override
    public void onStart() {
        super.onStart();
        activityStopped = false;
        // The parked listener comes back only if none was set in the meantime; clearing
        // stoppedListener afterwards keeps a later stop from bringing back a stale one.
        if (activateFragmentListener == null && stoppedListener != null) {
            setActivateFragmentListener(stoppedListener);
        }
        stoppedListener = null;
        // what onStop cut short starts again
        if (activateTask != null && activateTask.cutOff) {
            // A Thread cannot be started twice, so a new task is built from the old task's serial
            // and password.
            activateTask = new ActivateTask(activateTask.serialNo, activateTask.password);
            activateTask.start();
        }
        if (countingDown) {
            // start runs the full timeoutMillis again, not the time left when onStop cancelled it.
            countDownTimer.start();
        }
    }

    /**
     * 在子线程中激活设备，失败时最多重试 maxRetryCount 次
     */
    public class ActivateTask extends Thread{
        public String serialNo;
        public String password;
        /**
         * Also reset at the start of run, so a run that makes no attempt (maxRetryCount 0) posts a
         * failure.
         */
        public int result = ActivateManager.ACTIVATE_FAIL;
        public int errorCode;
        public String errorName;
        /** Set when onStop ended the task before its result. */
        public volatile boolean cutOff;
        public ActivateTask(String serialNo,String password){
            this.serialNo=serialNo;
            this.password=password;
        }

        @Override
        public void run(){
                result = ActivateManager.ACTIVATE_FAIL;
                // Each pass stores the SADP result and the last error name and code; with
                // maxRetryCount 3, three failures end the loop with ACTIVATE_FAIL and the third
                // attempt's error code.
                for (int i = 0; i < getMaxRetryCount(); ++ i) {
                    // Checked before every attempt, so a stop between attempts ends the task
                    // without any UI update and leaves onStart to restart it.
                    if (activityStopped) {
                        cutOff = true;
                        return;
                    }
                    LogUtil.errorLog("ActivateManager","doInBackground aaa i="+i);
                    result = ActivateManager.getInstance().activate(serialNo, password);
                    errorName = ActivateManager.getInstance().getLastErrorName();
                    errorCode = ActivateManager.getInstance().getLastErrorCode();
                    LogUtil.errorLog("ActivateManager","doInBackground aaa i="+i);
                    if (result == ActivateManager.ACTIVATE_SUCC) {
                        break;
                    } else if (errorCode == ActivateManager.SADP_HAS_ACTIVATED) {
                        // 已经被激活的设备也算作激活成功
                        result = ActivateManager.ACTIVATE_SUCC;
                        break;
                    }
                }
            // Second check covers a stop during the last attempt: the result is dropped and
            // onStart runs the activation again.
            if (activityStopped) {
                cutOff = true;
                return;
            }
                // Results change views, so they are handled on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.errorLog("ActivateManager","onPostExecute 激活结果 1111 "+result);
                        if (result == ActivateManager.ACTIVATE_SUCC) {
                            // Clears ActivateManager's device listener before the countdown
                            // starts.
                            ActivateManager.getInstance().setOnDeviceFoundListener(null);
                            ActivateFragment.this.startCountDown();
                        } else {
                            // 激活失败
                            if(errorCode==ActivateManager.SADP_RISK_PASSWORD){
                                // SADP_RISK_PASSWORD gets a weak-password toast; any other error
                                // is only logged, by the annotation text or field name that
                                // getLastErrorName returns.
                                CommonUtils.showToast(getActivity(), R.string.sadp_password_too_weak);
                            } else if (!TextUtils.isEmpty(errorName)) {
                                LogUtil.errorLog("ActivateFragment", "激活失败原因" + errorName);
                            }
                            // Undoes what handleClick locked so the user can try again with a new
                            // password.
                            activateButton.setText(R.string.sadp_activate_fail_retry);
                            activateButton.setOnClickListener(clickListener);
                            activateButton.setBackgroundResource(R.drawable.login_btn_selector);
                            passwordEditText.setEnabled(true);
                        }
                        LogUtil.errorLog("ActivateManager","线程结束"+result);
                    }
                });
        }

    }
    /**
     * Read once when onActivityCreated builds countDownTimer; changing them later does not affect
     * that timer.
     */
    public int timeoutMillis = 10 * 1000; // 10 secs
    public int intervalMillis = 1 * 1000; // 1 sec
    /**
     * Built during construction with this fragment, so handleClick can reach the fragment's views,
     * serialNo and activateTask.
     */
    public View.OnClickListener clickListener = new ActivateFragment$1(this);


    public static int getMaxRetryCount() {
        return maxRetryCount;
    }
    /**
     * True from startCountDown until onFinish, and kept through onStop so onStart can start the
     * countdown again.
     */
    public boolean countingDown;

    /**
     * Called from ActivateTask's UI-thread result after a successful activation; countDownTimer
     * exists by then because onActivityCreated built it.
     */
    public final void startCountDown() {
        countingDown = true;
        countDownTimer.start();
    }
}
