/*
 * Screen that names and creates a camera group from the devices and channels passed in the intent.
 * Creation runs through an interceptor that calls handleOnCreate, which sets the layout, binds the
 * views, reads the intent data, and then wires the title bar and the name watcher. While the user
 * types, disallowed characters are stripped, and the complete button is enabled only when the name
 * has at least two characters. Tapping the button rejects a name already used by another group.
 * Otherwise AddDivideGroupTask resolves each serial:channel entry to a local camera or device,
 * adds the group in the background, refreshes the shared group helper and finishes with RESULT_OK.
 */
package com.videogo.devicesetting.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 新建分组
 *
 */
public class NewCameraGroupActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.edit_group_name)
    public EditText mEditGroupName;
    @BindView(R2.id.complete_btn)
    public Button mCompleteBtn;

    /**
     * 带通道号的序列号，多个之间用，隔开
     */
    public String serialChannelNos;

    /**
     * Read from the intent with -2 as the default; isGroupNameDuplicate lets a name match the
     * group with this id without counting it as a duplicate.
     */
    public int groupId;

    /**
     * Only its null check in initData is used here: when it is null, the screen closes.
     */
    public CameraGroup cameraGroup;

    @OnClick(R2.id.complete_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.complete_btn) {
            String name = mEditGroupName.getText().toString();
            // A duplicate name shows an error toast and returns, so no task is started.
            if (isGroupNameDuplicate(name)) {
                //名字重复
                showToast(R.string.group_name_setting_error1);
                return;
            }
            // Each click starts a new task; the debouncing listener in the view binding filters
            // out rapid repeat taps.
            AddDivideGroupTask addDivideGroupTask = new AddDivideGroupTask();
            addDivideGroupTask.execute();
        }
    }

    /**
     * Compares names exactly with TextUtils.equals against the helper's common group list,
     * ignoring a match on the group whose id equals groupId. Example: with groupId 5, group 5
     * named "Home" does not block "Home", but group 7 named "Home" does. A null or empty list
     * gives false.
     */
    public final boolean isGroupNameDuplicate(String name) {
        List<CameraGroupWrapper> cameraGroupList = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        if (cameraGroupList != null && cameraGroupList.size() > 0) {
            for (CameraGroupWrapper bean : cameraGroupList) {
                if (TextUtils.equals(name, bean.getName())) {
                    //如果名字名字重复，但还是原组名，修改其他属性，则不算重复
                    if (groupId != bean.getId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs group creation off the main thread; errorCode and resultDesc carry a service failure
     * from doInBackground to onPostExecute.
     */
    public class AddDivideGroupTask extends HikAsyncTask<Void, Void, CameraGroup> {
        public int errorCode = 0;
        public String resultDesc;

        @Override
        public void onPreExecute() {
            // The dialog shown here is dismissed in onPostExecute on both success and failure.
            showWaitDialog();
        }

        @Override
        public CameraGroup doInBackground(Void... aVoid) {
            try {
                // serialChannelNos holds comma-separated serial:channel entries, for example
                // "ABC:0,ABC:2"; any exception in this block ends in the catch and a null result.
                String[] split = serialChannelNos.split(",");
                List<DeviceInfo> deviceInfos = new ArrayList<>();
                List<CameraInfo> cameraInfos = new ArrayList<>();
                for (String temp : split) {
                    String[] serialNoAndChannelNo = temp.split(":");
                    // Entries that do not split into exactly two parts on ':' are skipped.
                    if (serialNoAndChannelNo.length != 2) {
                        continue;
                    }
                    // A non-zero channel adds one camera from the local cache; channel 0 adds the
                    // whole device instead. A non-numeric channel throws NumberFormatException and
                    // aborts the whole task.
                    if (Integer.valueOf(serialNoAndChannelNo[1]) != 0) {
                        CameraInfo camera = CameraRepository.getCamera(serialNoAndChannelNo[0],
                                Integer.valueOf(serialNoAndChannelNo[1])).local();
                        if (camera != null) {
                            cameraInfos.add(camera);
                        }
                    } else {
                        deviceInfos.add(DeviceRepository.getDevice(serialNoAndChannelNo[0]).local());
                    }
                }
                // get() blocks this background thread until the repository returns the new group,
                // which is saved under the trimmed name.
                return CameraGroupRepository.addCameraGroup(mEditGroupName.getText().toString().trim(), cameraInfos, deviceInfos, false).get();
            } catch (Exception e) {
                e.printStackTrace();
                // Only VideoGoNetSDKException supplies a code and description; other failures
                // leave errorCode at 0 and resultDesc null.
                if (e instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
                    errorCode = exception.getErrorCode();
                    resultDesc = exception.getResultDes();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(CameraGroup result) {
            dismissWaitDialog();
            if (result != null) {
                showToast(R.string.save_success);
                // After the refresh, the new group becomes the current one and the helper's list
                // is reloaded from the local repository before RESULT_OK is returned to the
                // caller.
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                CameraGroupHelper.INSTANCE.setCurrentGroupId(result.getId());
                CameraGroupHelper.INSTANCE.setCameraGroups(CameraGroupRepository.getCameraGroup().local());
                setResult(RESULT_OK);
                finish();
            } else {
                // Passes the service description and code, with save_fail as the fallback message.
                showToast(resultDesc, errorCode, R.string.save_fail, true);
            }
        }
    }

    /**
     * Join-point descriptor for onCreate, built once in the static initializer and reused on every
     * creation.
     */
    public static JoinPoint.StaticPart createJoinPointStaticPart = null;

    static {
        initCreateJoinPoint();
    }

    public static void initCreateJoinPoint() {
        Factory factory = new Factory("NewCameraGroupActivity.java", NewCameraGroupActivity.class);
        createJoinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.group.NewCameraGroupActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 55);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creation runs through the device-info interceptor, which proceeds into handleOnCreate
        try {
            // Packs the activity, the saved state and the join point into the closure state, in
            // the order NewCameraGroupActivity$AjcClosure1.run casts them back.
            JoinPoint joinPoint = Factory.makeJP(createJoinPointStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            interceptor.hookOnActivityCreate(new NewCameraGroupActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, leaves onCreate as is, without
            // wrapping.
            throw rethrowUnchecked(throwable);
        }
    }


    /**
     * Views are bound before initTitleBar and bindNameTextWatcher use them. If initData calls
     * finish(), the rest of this setup still runs.
     */
    public static final void handleOnCreate(NewCameraGroupActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_new_camera_group);
        ButterKnife.bind(activity);
        activity.initData();
        activity.initTitleBar();
        activity.bindNameTextWatcher();
    }

    /**
     * Lets the static handleOnCreate reach BaseActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rethrows any throwable without declaring its checked type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics erase the cast at run time, so the original throwable is thrown unchanged; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Removes every character outside ASCII letters, digits, the U+4E00–U+9FA5 ideograph range,
     * underscore, plus and dollar. Example: "My Cam-1!" becomes "MyCam1". If the pattern fails to
     * compile, an empty string is returned.
     */
    public final String stripInvalidChars(String strMobile){
        try {
            Pattern pattern = Pattern.compile("[^A-Za-z0-9\\u4E00-\\u9FA5_" +
                    "+$]");
            Matcher matcher = pattern.matcher(strMobile);
            return matcher.replaceAll("");
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void bindNameTextWatcher() {
        mEditGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String source = s.toString();
                String result = stripInvalidChars(source);
                if (!source.equals(result)) {
                    // setText re-enters onTextChanged, but that second pass finds nothing to
                    // strip, so it stops there.
                    mEditGroupName.setText(result);
                }
                // The cursor is moved to the end on every change, even when nothing was stripped.
                mEditGroupName.setSelection(result.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after stripping, so only the cleaned name's length counts.
                if (s.toString().length() >= 2) {
                    mCompleteBtn.setEnabled(true);
                } else {
                    mCompleteBtn.setEnabled(false);
                }
            }
        });
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(getString(R.string.new_camera_group));
        //设置返回键监听事件
        mTitleBar.addBackButton(new NewCameraGroupActivity$2(this));
    }

    public final void initData() {
        serialChannelNos = getIntent().getStringExtra("com.videogo.EXTRA_SERIAL_CHANNELNOS");
        // -2 is used when the extra is absent.
        groupId = getIntent().getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
        cameraGroup = CameraGroupRepository.getCameraGroup(groupId).local();
        if (cameraGroup == null) {
            // finish() does not stop the rest of handleOnCreate, which still binds the title bar
            // and the watcher.
            finish();
        }
    }
}
