/*
 * Runs the verification-code step before a device is shared to a square. On creation it reads the
 * share request from the intent, finds the matching camera, fills in default share settings and
 * sends an SMS code request at once. If that request succeeds the countdown starts; if it fails,
 * the error code picks a toast. Pressing next copies the typed code into the same request and
 * validates it. That call either updates an existing square share or creates a new one, depending
 * on the square id.
 */
package com.videogo.terminalmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraInfoEx;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.SquareShareInfo;
import com.videogo.restful.model.social.SquareShareResp;
import com.videogo.xrouter.navigator.SquareNavigator;

import org.parceler.Parcels;

/**
 * 分享广场设备 <br/>
 *         <p>
 *         输入验证码界面
 *         </p>
 */
@Route(path = "/terminalMag/AccountCheckShareActivity", extras = 5)
public class ShareVerifyActivity extends BaseVerifyActivity {
	
	public static final int DEFAULT_SQUARE_ID = -1;
	
    /**
     * Found from the serial and channel in the share request; if it is still null after initData,
     * the screen closes.
     */
    public CameraInfo cameraInfo;
    /**
     * The request object that is sent to the server. It is filled first by initData and then by
     * onNextClick, and the background validation task reads it.
     */
    public SquareShareInfo shareInfo;

    /**
     * Any exception here is swallowed, including a null share info extra, which fails on
     * getDeviceSerial. In that case cameraInfo stays null and the null check below finishes the
     * activity with a toast.
     */
    public final void initData() {
        Intent intent = getIntent();
        try {
        	shareInfo = (SquareShareInfo) Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_SHARE_SQUARE_INFO"));
        	cameraInfo = CameraRepository.getCamera(shareInfo.getDeviceSerial(), shareInfo.getChannelNo()).local();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cameraInfo == null) {
            showToast(R.string.realplay_fail_device_not_exist);
            finish();
            return;
        }
        // Defaults for every share from this screen: the local camera id, the timer flag set to 1,
        // a placeholder description resource, and the stream type that CameraInfoEx gives for
        // argument 2.
        shareInfo.setCameraId(cameraInfo.getCameraId());
        shareInfo.setTimerEnabled(1);
        shareInfo.setDescription(getResources().getString(R.string.description_null));
        CameraInfoEx cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
        int streamType = cameraInfoEx.getStreamType(2);
        shareInfo.setStreamType(streamType);
    }

    public final void setupViews() {
        setTitleText(R.string.register_input_verify_code);
        setNext(R.string.next_button_txt);
    }

    

    @Override
    public void onTitlteBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The button labelled cancel does nothing. The one labelled confirm finishes with a
        // left-to-right slide. setCancelable(false) means only these buttons can close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ShareVerifyActivity.this).setMessage(R.string.back_to_previous_step)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }).setCancelable(false);
        AlertDialog alertDialog = builder.create();

        // getWindow can be null before the dialog is shown, so gravity is set only when a window
        // exists.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setupViews();

        // A code is requested as soon as the screen opens, so the user does not have to ask for
        // the first SMS.
        new AquireVerifyCodeTask().execute();
    }

    @Override
    public void onNextClick() {
        // The code has to be in shareInfo before execute, because doInBackground reads shareInfo
        // on another thread.
        shareInfo.setValidateCode(getVerifyCode());
        new ValidateVerifyCode().execute();
    }

    @Override
    public void regetVerifyCode() {
        new AquireVerifyCodeTask().execute();
    }

    /**
     * 校验验证码接口
     */
    public class ValidateVerifyCode extends HikAsyncTask<Void, Void, Boolean> {
    	/**
    	 * This hides the outer constant of the same value. A square id equal to -1 means no share
    	 * exists yet, so the task creates one rather than updating it.
    	 */
    	public static final int DEFAULT_SQUARE_ID = -1;
    	public static final int SQUARE_SHARE_RESULT = 73;
        /**
         * These fields stay at 0 and null unless the network call throws; onPostExecute uses them
         * only when shareResp is null.
         */
        public int errorCode;
        public String resultDes;
        public SquareShareResp shareResp;

        public ValidateVerifyCode() {
            super();
            errorCode = 0;
            resultDes = null;
            shareResp = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        public Boolean doInBackground(Void... params) {
        	try {
        		// For example, a square id of 5 calls updateSquareShare, while -1 calls
        		// getSquareShare.
        		if (shareInfo.getSquareId() != DEFAULT_SQUARE_ID) {
        			shareResp = VideoGoNetSDK.getInstance().updateSquareShare(shareInfo);
        		} else {
        			shareResp = VideoGoNetSDK.getInstance().getSquareShare(shareInfo);
        		}
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                resultDes = e.getResultDes();
            }
            // This always returns true. Success is judged in onPostExecute by whether shareResp is
            // non-null, not by this value.
            return true;
        }
      
        @Override
        public void onPostExecute(Boolean ret) {
            super.onPostExecute(ret);
            dismissWaitDialog();
            if (shareResp != null) {
            	// Only a status of 1 or 2 counts as success. The status is passed on to the
            	// completion screen, and RESULT_OK is set for the caller before finishing. Any
            	// other status in a non-null response shows share_failure.
            	if (shareResp.getStatus() == 1 || shareResp.getStatus() == 2) {
	            	setResult(Activity.RESULT_OK);
	                XRouter.getRouter().create(SquareNavigator.class).toSquareShareCompleteActivity(shareResp.getStatus());
	                finish();
	                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);    
            	} else {
            		showToast(R.string.share_failure);
            	}
            } else {
            	showShareError(errorCode, resultDes);
            }
        }
    }

    /**
     * Turns a server error code from validation into a toast. showToast gets the server
     * description, the code and a fallback string resource. Only the default case passes an extra
     * true flag. For example, 101011 gives sms_verify_code_error here, while showVerifyCodeError
     * maps the same code to verify_code_incorret.
     */
    public final void showShareError(int errorCode, String resultDes) {
        switch (errorCode) {
            case 112001:
                // 用户不存在
                showToast(resultDes, errorCode, R.string.share_user_not_exists);
                break;
            case 99994:
                // 参数异常
                showToast(resultDes, errorCode, R.string.parameter_error);
                break;
            case 99999:
                // 服务异常
                showToast(resultDes, errorCode, R.string.service_exception);
                break;
            case 99991:
                // 网络异常
                showToast(resultDes, errorCode, R.string.network_exception);
                break;
            case 110004:
                showToast(resultDes, errorCode, R.string.democamera_not_exist);
                break;
            case 101011:
                // 验证码错误
                showToast(resultDes, errorCode, R.string.sms_verify_code_error);
                break;
            case 101012:
                // 验证码过期
                showToast(resultDes, errorCode, R.string.sms_verify_code_invalid);
                break;
            case 101043:
            	// 验证码输入错误次数过多
            	showToast(resultDes, errorCode, R.string.verifytime_limited);
            	break;
            case 101021:
                // 参数错误
                showToast(resultDes, errorCode, R.string.register_para_exception);
                break;
            case 110001:
                showToast(resultDes, errorCode, R.string.camera_applay_duplicated);
                break;
            case 110003:
                showToast(resultDes, errorCode, R.string.camera_modify_wrong);
                break;
            default:
                showToast(resultDes, errorCode, R.string.share_failure, true);
                break;
        }
    }
    
    /**
     * 获取（发送）短信校验码异步任务
     *
     */
    public class AquireVerifyCodeTask extends HikAsyncTask<Void, Void, Boolean> {

        /**
         * This stays 0 when the SMS request succeeds; it is set only from a caught
         * VideoGoNetSDKException.
         */
        public int errorCode;
        public String resultDesc;

        public AquireVerifyCodeTask() {
            super();
            errorCode = 0;
            resultDesc = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showWaitDialog();
        }

        @Override
        public Boolean doInBackground(Void... args) {
            try {
                // Success is signalled only by this call returning without throwing; its return
                // value is not used.
                VideoGoNetSDK.getInstance().getSmsForDeviceOp();
                return true;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                resultDesc = e.getResultDes();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean ret) {
            super.onPostExecute(ret);

            dismissWaitDialog();

            // On true the resend countdown starts. On false the resend control is enabled again
            // before the error toast; showVerifyCodeError also does this.
            if (ret) {
                startTimer();
            } else {
                enableRegetVerifyCode();
                showVerifyCodeError(errorCode, resultDesc);
            }
        }
    }

    /**
     * 验证码异常处理
     */
    public final void showVerifyCodeError(int errorCode, String resultDesc) {
        // Enabling resend here means any caller reporting a code error leaves the user able to ask
        // for a new code.
        enableRegetVerifyCode();
        switch (errorCode) {
            case 101006:
                showToast(resultDesc, errorCode, R.string.register_phone_used);
                break;
            case 101008:
                showToast(resultDesc, errorCode, R.string.register_phone_illeagel);
                break;
            case 101021:
                showToast(resultDesc, errorCode, R.string.register_para_exception);
                break;
            case 101009:
                showToast(resultDesc, errorCode, R.string.phone_number_not_match_user_name);
                break;
            case 101010:
                showToast(resultDesc, errorCode, R.string.obtain_verify_code_fail);
                break;
            case 101011:
                showToast(resultDesc, errorCode, R.string.verify_code_incorret);
                break;
            case 101012:
            	// Here 101012 maps to verifytime_limited, while showShareError maps the same code
            	// to sms_verify_code_invalid.
            	showToast(resultDesc, errorCode, R.string.verifytime_limited);
            	break;
            case 101019:
                showToast(resultDesc, errorCode, R.string.register_user_name_exist);
                break;
            case 101020:
                showToast(resultDesc, errorCode, R.string.register_get_only_once);
                break;
            case 101043:
                showToast(resultDesc, errorCode, R.string.code_error_limit);
                break;
            // Codes not listed, including 0, fall back to register_get_verify_code_fail with the
            // extra true flag.
            default:
                showToast(resultDesc, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }
}
