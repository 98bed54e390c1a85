/*
 * Screen that lets the user pick a two-level industry for a device and saves it to the server. The
 * incoming extra holds a path such as A>B. initViews preselects A in the top list and B in the
 * sub-list loaded from the matching resource array. onCreate and onClick pass through AspectJ
 * interceptors into static handle methods. Pressing complete joins both selections with a space
 * and saves them in a background task behind a wait dialog. On success the activity returns the
 * path, with > separators, as its result.
 */
package com.videogo.devicesetting.router;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.videogo.common.HikAsyncTask;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IndustrySelectActivity extends RootActivity implements View.OnClickListener {

    /**
     * Intent extra key for the path, both incoming and returned. It is also the prefix of the
     * sub-list array resource names, such as industry1.
     */
    public static final String INDUSTRY = "industry";
    public static JoinPoint.StaticPart onCreatePoint = null;
    public static JoinPoint.StaticPart onClickPoint = null;
    public ListView titleList;
    public ListView industryList;
    public Button completeBtn;
    public IndustryAdapter titleAdapter;
    public IndustryAdapter industryAdapter;
    public String deviceId;
    /**
     * Stays null when the extra is empty, and initViews then falls back to defaults.
     */
    public String[] industryPath;

    static {
        ajc$preClinit();
    }

    public static String getDeviceId(IndustrySelectActivity activity) {
        return activity.deviceId;
    }

    /**
     * Runs from the static initializer so both join point descriptions exist before any onCreate
     * or onClick call.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("IndustrySelectActivity.java", IndustrySelectActivity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.router.IndustrySelectActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 55);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.IndustrySelectActivity", "android.view.View", "view", "", "void"), 125);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint makeJP = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, savedInstanceState, makeJP};
            interceptor.hookOnActivityCreate(new IndustrySelectActivity$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Order matters. The layout must be set before any view lookup. initData and findViews must
     * both run before initViews, which reads industryPath and attaches adapters and a listener to
     * the found views.
     */
    public static final void handleCreate(IndustrySelectActivity activity, Bundle bundle, JoinPoint joinPoint) {
        // Goes through a private helper because a static method cannot call super.onCreate.
        activity.callSuperOnCreate(bundle);
        activity.setContentView(R.layout.industry_select_page);
        activity.initData();
        activity.findViews();
        activity.setupTitleBar();
        activity.initViews();
    }

    public final void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new IndustrySelectActivity$1(this));
        titleBar.setTitle(R.string.industry);
    }

    public final void findViews() {
        this.titleList = (ListView) findViewById(R.id.industry_title_lv);
        this.industryList = (ListView) findViewById(R.id.industry_lv);
        this.completeBtn = (Button) findViewById(R.id.complete_btn);
    }

    public final void initData() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra(INDUSTRY);
        if (!TextUtils.isEmpty(stringExtra)) {
            // Example: A>B splits to [A, B]. A path with one part leaves the sub-list without a
            // preselection.
            this.industryPath = stringExtra.split(">");
        }
        this.deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
    }

    public final void initViews() {
        String[] stringArray = getResources().getStringArray(R.array.industry);
        this.titleAdapter = new IndustryAdapter(this, stringArray);
        // indexOfItem returns a one-based index or 0. Here 0 falls back to 1, so a top-level row
        // is always selected and, by default, the array industry1 is loaded.
        int indexOfItem = indexOfItem(stringArray, (this.industryPath == null || this.industryPath.length <= 0) ? null : this.industryPath[0]);
        this.titleAdapter.setSelectIndex(indexOfItem == 0 ? 1 : indexOfItem);
        // Example: if A is the third top-level entry, index 3 loads the array named industry3 from
        // this package.
        int identifier = getResources().getIdentifier(INDUSTRY + (indexOfItem == 0 ? 1 : indexOfItem), "array", getPackageName());
        String[] stringArray2 = getResources().getStringArray(identifier);
        this.industryAdapter = new IndustryAdapter(this, stringArray2);
        // The second part is searched only in the chosen sub-array. A missing or unmatched second
        // part gives 0, which means no selection.
        int indexOfItem2 = indexOfItem(stringArray2, (this.industryPath == null || this.industryPath.length <= 1) ? null : this.industryPath[1]);
        this.industryAdapter.setSelectIndex(indexOfItem2);
        // Links the lists so top-level clicks reload industryAdapter and sub-item clicks enable
        // completeBtn.
        this.titleAdapter.setRelationAdapter(this.industryAdapter);
        this.industryAdapter.setRelationBtn(this.completeBtn);
        this.titleList.setAdapter(this.titleAdapter);
        this.industryList.setAdapter(this.industryAdapter);
        // Scrolls the sub-list to the preselected row, converting back to a zero-based position.
        if (indexOfItem2 > 0) {
            this.industryList.setSelection(indexOfItem2 - 1);
        }
        this.completeBtn.setOnClickListener(this);
        // setSelectIndex ran before the button was linked, so the button state is set here. It is
        // enabled only when both path parts matched an entry.
        this.completeBtn.setEnabled((indexOfItem > 0 && indexOfItem2 > 0) && true);
    }

    /**
     * Linear search that returns the one-based position of the first equal entry. It returns 0 for
     * a null item, an empty array or no match; for example, C in [A, B, C] gives 3.
     */
    public final int indexOfItem(String[] items, String item) {
        if (item == null || items.length == 0) {
            return 0;
        }
        for (int i = 0; i < items.length; i++) {
            if (TextUtils.equals(items[i], item)) {
                return 1 + i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPoint, (Object) this, (Object) this, (Object) v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, v, makeJP};
            interceptor.hookOnClick(new IndustrySelectActivity$AjcClosure3(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Saves the chosen "industry sub-industry" pair when the complete button is clicked.
    public static final void handleComplete(IndustrySelectActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.complete_btn) {
            // The two names are joined with a single space, and onPostExecute turns spaces back
            // into > for the result.
            String industry = activity.titleAdapter.getSelectedItem() + " " + activity.industryAdapter.getSelectedItem();
            // A new task instance is created for each click, and each instance runs the save once.
            activity.new saveOrUpdateBusinessTask().execute(new String[]{industry});
        }
    }

    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class saveOrUpdateBusinessTask extends HikAsyncTask<String, Void, Boolean> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute. It cannot be cancelled, so the
         * user waits for the request to end.
         */
        public Dialog waitDialog;
        /**
         * Set in doInBackground and read in onPostExecute to build the result extra.
         */
        public String industry = null;
        /**
         * Keeps 0 unless the SDK throws. onPostExecute branches on it when the save did not
         * succeed.
         */
        public int errorCode = 0;
        public String resultDes = null;

        private saveOrUpdateBusinessTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(IndustrySelectActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            industry = params[0];
            try {
                // The SDK's boolean answer is returned as is. A VideoGoNetSDKException becomes
                // false, with its code and description kept for onPostExecute.
                return VideoGoNetSDK.getInstance().saveOrUpdateBusinessType(IndustrySelectActivity.getDeviceId(IndustrySelectActivity.this), industry);
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                resultDes = e.getResultDes();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            // Only a non-null true counts as success, so a null result falls into the error
            // branch.
            if (result != null && result) {
                Intent intent = new Intent();
                // Example: "A B" becomes "A>B", the same form initData splits.
                intent.putExtra(INDUSTRY, industry.replace(" ", ">"));
                IndustrySelectActivity.this.setResult(RESULT_OK, intent);
                IndustrySelectActivity.this.finish();
            } else {
                int errorCode = this.errorCode;
                // Code 99991 shows the save_fail_networkexception toast, 99997 goes to the session
                // handler and 106002 to the hardware-error handler. Every other code, including 0,
                // shows the save_fail toast with the stored description.
                if (errorCode != 99991) {
                    if (errorCode != 99997) {
                        if (errorCode != 106002) {
                            IndustrySelectActivity.this.showToast(resultDes, errorCode, R.string.save_fail);
                        } else {
                            ActivityUtil.handleHardwareError(IndustrySelectActivity.this);
                        }
                    } else {
                        ActivityUtil.handleSessionException(IndustrySelectActivity.this);
                    }
                } else {
                    IndustrySelectActivity.this.showToast(resultDes, errorCode, R.string.save_fail_networkexception);
                }
            }
        }
    }
}
