/*
 * Screen for editing a device's merchant name. onCreate goes through the device-info interceptor
 * with a closure whose run() calls doOnCreate, and that method builds the page. Saving starts from
 * either the keyboard Done action or the save button of the leave prompt. Both start
 * saveOrUpdateBusinessTask, which uploads the name in the background and, on success, returns it
 * to the caller as a RESULT_OK extra under MERCHANT. merchantName holds the last saved name and
 * decides whether leaving by the title-bar button needs a prompt.
 */
package com.videogo.devicesetting.router;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.inputfilter.IllegalWordFilter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 商铺设置页面
 */
public class MerchantNameActivity extends RootActivity {
    /**
     * Intent extra key, used both to read the current name and to return the saved one.
     */
    public static final String MERCHANT = "merchant";
    public String deviceId = null;
    public EditText nameEditText;

    /**
     * Compared against the field text when the title-bar back button is used, and replaced after a
     * successful save.
     */
    public String merchantName;

    //----------------------onCreate封装规则-------------------
    static {
        // Runs at class load, so joinPointStaticPart is ready before any onCreate builds a join
        // point.
        initJoinPoints();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The closure's array order (activity, bundle, join point) must match the casts in its
            // run(); the real setup happens in doOnCreate.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new MerchantNameActivity$OnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(joinPointStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Gives the static doOnCreate a way to reach super.onCreate, which it cannot call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public static JoinPoint.StaticPart joinPointStaticPart;
    public static void initJoinPoints() {
        Factory factory = new Factory("MerchantNameActivity.java", MerchantNameActivity.class);
        joinPointStaticPart =  factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.router.MerchantNameActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 56);
    }

    final public static void doOnCreate( MerchantNameActivity activity, Bundle savedInstanceState,
                                         JoinPoint joinPoint) {
        // The superclass onCreate runs before the layout is set and any view is looked up.
        activity.superOnCreate(savedInstanceState);
        // Shows the keyboard on entry and resizes the layout around it; resetInputMode later
        // overrides this.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activity.setContentView(R.layout.merchant_name_page);
        // deviceId stays null when the extra is missing, and the save task passes it on unchanged.
        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // findViews must run first because it sets nameEditText, which initViews uses.
        activity.findViews();
        activity.setupTitleBar();
        activity.initViews();
    }

    public final void findViews() {
        nameEditText = (EditText) findViewById(R.id.name_et);
    }

    public final void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new MerchantNameActivity$BackClickListener(this));
        titleBar.setTitle(R.string.merchant_name);
    }

    public final void initViews() {
        // Null when the extra is absent.
        merchantName = getIntent().getStringExtra(MERCHANT);
        nameEditText.setText(merchantName);
        try{
            // The filters are set only after this point, so a 25-character name from the intent
            // stays whole and the cursor lands at position 20.
            nameEditText.setSelection(Math.min(nameEditText.length(),20));
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // Caps typed input at 20 characters; the character-class pattern and its message go to
        // IllegalWordFilter.
        nameEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                new IllegalWordFilter(this, "[\\\\/:\\*\\?\"<>\\|'% ]", getText(R.string.merchant_name_contain_illegel_word))});
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only Done saves. Returning false for other actions leaves their default handling
                // in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    resetInputMode();
                    new saveOrUpdateBusinessTask().execute(nameEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        showInputMethod(nameEditText);

    }

    @Override
    public void onBackPressed() {
        // The system back key always prompts, even when nothing changed. Save uploads the current
        // field text; back discards it and closes the page.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.merchant_name_save_tip)
                .setPositiveButton(R.string.save_txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new saveOrUpdateBusinessTask().execute(nameEditText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).create();
        dialog.show();
    }

    public final void resetInputMode() {
        // Forces the keyboard hidden for the window, replacing the visible state set in
        // doOnCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideInputMethod(nameEditText);
    }

    /**
     * Takes the name to save as its parameter and returns whether the server call reported
     * success.
     */
    public class saveOrUpdateBusinessTask extends HikAsyncTask<String, Void, Boolean> {

        public Dialog progressDialog;
        public String newName = null;
        /**
         * Stays 0 when the call returns false without throwing; that case falls to the generic
         * save-failure toast.
         */
        public int errorCode = 0;
        public String errorDescription = null;

        private saveOrUpdateBusinessTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new WaitDialog(MerchantNameActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            // Not cancelable, so the user cannot dismiss it while the request runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... strings) {
            // Only the first string is read; both callers in this file pass exactly one, the field
            // text.
            newName = strings[0];
            boolean ret = false;
            try {
                // Runs off the main thread. If this throws VideoGoNetSDKException, ret stays false
                // and the code and description are kept for onPostExecute.
                ret = VideoGoNetSDK.getInstance().saveOrUpdateBusinessName(deviceId, newName);
                // Only a successful save updates the last saved value.
                if (ret) {
                    merchantName = newName;
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
            }
            return ret;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialog.dismiss();
            // A null result is treated as failure.
            if (aBoolean != null && aBoolean.booleanValue()) {
                Intent intent = new Intent();
                // Returns the saved name to the launching screen under the same key it was read
                // from.
                intent.putExtra(MERCHANT, newName);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Code 99997 goes to session handling and 106002 to hardware-error handling. Code
                // 99991 passes the network-exception save message to showToast, and any other
                // code, including 0, passes the generic save-failure message.
                switch (errorCode) {
                    case 99997:
                        ActivityUtil.handleSessionException(MerchantNameActivity.this);
                        break;
                    case 106002:
                        ActivityUtil.handleHardwareError(MerchantNameActivity.this);
                        break;
                    case 99991:
                        showToast(errorDescription, errorCode, R.string.save_fail_networkexception);
                        break;
                    default:
                        showToast(errorDescription, errorCode, R.string.save_fail);
                        break;
                }
            }
        }
    }
}
