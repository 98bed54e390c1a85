/*
 * Screen for naming and creating a new camera group. Creation goes through the device info
 * interceptor into onCreateBody, which sets the layout, binds views, then sets up the title bar,
 * the device lookup and the name field. A text watcher turns the complete button on when the
 * trimmed name has two or more characters and off otherwise. On a complete tap, a name already in
 * the common group list is refused with a toast; otherwise DivideGroupTask creates the group, then
 * refreshes groups, selects the new one and finishes with RESULT_OK.
 */
package com.videogo.add.configgroup;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.inputfilter.IllegalWordFilter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddNewGroupActivity extends BaseActivity<ConfigDeviceGroupContract.Presenter> implements ConfigDeviceGroupContract.View {

    /**
     * Static description of onCreate from which each join point is built; set once by the static
     * initializer.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.name_text)
    public EditText mNameText;
    @BindView(R2.id.complete)
    public Button mComplete;

    private static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AddNewGroupActivity.java", AddNewGroupActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.configgroup.AddNewGroupActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 42);
    }

    // The actual creation work runs in onCreateBody, wrapped by the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new AddNewGroupActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCreateBody(AddNewGroupActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Super's onCreate runs first, and ButterKnife.bind must follow setContentView so the
        // bound views exist before initTitleBar and initView use them.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.add_new_group_page);
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        activity.initView();
    }

    public final void initData() {
        String deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // deviceId is null when the intent carries no such extra.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
    }

    public final void initView() {
        // Names are capped at 10 characters, and IllegalWordFilter gets a character class of
        // backslash, slash, colon, asterisk, question mark, double quote, angle brackets, pipe,
        // apostrophe and percent, with a message text.
        mNameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10),
                new IllegalWordFilter(this, "[\\\\/:\\*\\?\"<>\\|'%]", getText(R.string.camera_name_contain_illegel_word))});
        mNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This length is of the trimmed text, the same name that is checked and sent.
                if (s.toString().trim().length() >= 2) {
                    // For example, " ab " trims to "ab", length 2, which enables the button; " a "
                    // trims to "a" and goes to the else branch.
                    mComplete.setEnabled(true);
                } else {
                    mComplete.setEnabled(false);
                }
            }
        });
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.new_camera_group);
        mTitleBar.addBackButton(new AddNewGroupActivity$1(this));
    }

    /**
     * Exact, case-sensitive match against each wrapper's name in the common group list; a null or
     * empty list means no duplicate, and a null wrapper name simply fails equals.
     */
    public final boolean isDuplicateName(String name) {
        List<CameraGroupWrapper> cameraGroupWrapperList = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        if (cameraGroupWrapperList != null && cameraGroupWrapperList.size() > 0) {
            for (CameraGroupWrapper wrapper : cameraGroupWrapperList) {
                if (name.equals(wrapper.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick({R2.id.name_del, R2.id.complete})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.name_del) {
            // Clearing the text also fires the watcher, which then disables complete.
            mNameText.setText("");
        } else if (i == R.id.complete) {
            if (isDuplicateName(mNameText.getText().toString().trim())) {
                showToast(R.string.group_name_setting_error1);
                return;
            }
            new DivideGroupTask().execute();
        }
    }

    /**
     * Same unchecked rethrow as the back listener, so onCreate needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * errorCode and errorDescription are written in doInBackground and read in onPostExecute to
     * build the failure toast.
     */
    public class DivideGroupTask extends HikAsyncTask<Void, Void, CameraGroup> {
        public int errorCode = 0;
        public String errorDescription;

        @Override
        public void onPreExecute() {
            showWaitDialog();
        }

        @Override
        public CameraGroup doInBackground(Void... params) {
            try {
                // A null return, whether from an exception or from get() itself, is what
                // onPostExecute treats as failure.
                return CameraGroupRepository.addCameraGroup(mNameText.getText().toString().trim(), null, null, false).get();
            } catch (Exception e) {
                e.printStackTrace();
                // Other exceptions leave errorCode at 0 and errorDescription null.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException tempException = (VideoGoNetSDKException) e;
                    errorCode = tempException.getErrorCode();
                    errorDescription = tempException.getResultDes();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(CameraGroup result) {
            dismissWaitDialog();
            if (result == null) {
                // The toast gets whatever was caught (description and code, or null and 0) along
                // with the group_name_setting_failed string.
                showToast(errorDescription, errorCode, R.string.group_name_setting_failed, true);
            } else {
                // On success the group helper is refreshed and set to the new group's id before
                // the caller gets RESULT_OK and this screen finishes.
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                CameraGroupHelper.INSTANCE.setCurrentGroupId(result.getId());
                AddNewGroupActivity.this.setResult(RESULT_OK);
                AddNewGroupActivity.this.finish();
            }
        }
    }

    /**
     * Lets the static onCreateBody reach BaseActivity's onCreate, which a static method cannot
     * call through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
