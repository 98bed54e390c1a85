/*
 * First step of the password-change flow: an activity with one password field and a title bar
 * holding a back button and a next-step text. onCreate does not build the screen itself. It wraps
 * the creation in an AspectJ closure passed to YsDeviceInfoInterceptor.hookOnActivityCreate, and
 * the closure runs onCreateBody. onCreateBody calls the superclass onCreate, inflates the layout,
 * finds the views, then wires the two title-bar listeners. The next-step listener reads the field
 * through getPswEdit and starts PswSecurityTwoActivity.
 */
package com.videogo.personalinfo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.main.RootActivity;
import com.videogo.personalinfo.R;
import com.videogo.util.CommonUtils;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registers the screen with ARouter under this path so other modules can open it by path.
 */
@Route(path = "/personalInfo/PswSecurityOneActivity", extras = 5)
public class PswSecurityOneActivity extends RootActivity {

    /**
     * Set once by the static initializer and used for the JoinPoint built in each onCreate.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    public TitleBar mTitleBar;

    public EditText mPswEdit;

    static {
        initStaticPart();
    }

    /**
     * Static accessor through which the next-step listener, PswSecurityOneActivity$2, reads the
     * field; it is null until initViews has run.
     */
    public static EditText getPswEdit(PswSecurityOneActivity activity) {
        return activity.mPswEdit;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PswSecurityOneActivity.java", PswSecurityOneActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.personalinfo.mine.PswSecurityOneActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 37);
    }

    /**
     * Any new intent delivered to an existing instance closes the page instead of refreshing it.
     */
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            // The screen is built only when the closure's run invokes onCreateBody; this method
            // itself sets no content.
            interceptor.hookOnActivityCreate(new PswSecurityOneActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The steps are order-dependent. The superclass onCreate must come first, initViews needs the
     * inflated layout, and setupTitleBar uses the mTitleBar that initViews assigns.
     */
    public static final void onCreateBody(PswSecurityOneActivity activity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        // onCreateBody is static and cannot call super directly, so the private helper
        // callSuperOnCreate forwards to RootActivity.onCreate.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.psw_security_one);
        activity.initViews();
        activity.setupTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both views must exist in psw_security_one, otherwise later calls on mTitleBar or the
     * getPswEdit result would throw.
     */
    public final void initViews(){
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.psw_title);
        mPswEdit = findViewById(R.id.psw_edit);
    }

    /**
     * Adds the back button and a "next step" TextView to the right of the title bar, each with its
     * own listener class.
     */
    public final void setupTitleBar(){
        mTitleBar.addBackButton(new PswSecurityOneActivity$1(this));
        //创建右键text
        TextView mNextText = new TextView(this);
        LinearLayout.LayoutParams lpTexts = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mNextText.setLayoutParams(lpTexts);
        mNextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The text is a 16dp, opaque dark-grey label.
        mNextText.setTextColor(0xff2c2c2c);
        mNextText.setText(R.string.next_step);
        // Only right padding is set: 15dp converted to pixels for this screen's density, keeping
        // the text off the bar's edge.
        mNextText.setPadding(0, 0, CommonUtils.dip2px(this, 15), 0);
        mTitleBar.addRightView(mNextText);
        mNextText.setOnClickListener(new PswSecurityOneActivity$2(this));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridge letting the static onCreateBody run the superclass onCreate that Android
     * requires every activity to call.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
