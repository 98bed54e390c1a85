/*
 * Screen for editing a share group's name, with a title bar holding back and confirm buttons and a
 * single-line field prefilled from the launching intent. onCreate builds a join point and lets
 * YsDeviceInfoInterceptor run performOnCreate through a closure. That method calls the superclass
 * onCreate, sets the layout, then finds the views, sets up the title bar and fills the field. The
 * order matters because each later step uses views the earlier one looked up.
 */
package com.videogo.videoshare.othershare;

import android.os.Bundle;

import com.videogo.main.RootActivity;
import com.videogo.videoshare.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareNameActivity extends RootActivity {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public TitleBar titleBar;
    public SingleEditText editText;

    static {
        ajc$preClinit();
    }

    /**
     * Static accessor that the confirm listener uses to read the field.
     */
    public static SingleEditText getEditText(ShareNameActivity activity) {
        return activity.editText;
    }

    // Static join point description used by the device info interceptor
    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareNameActivity.java", ShareNameActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.othershare.ShareNameActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 25);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new ShareNameActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the interceptor, including checked ones, propagate unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        editText = (SingleEditText) findViewById(R.id.edit_text);
    }

    public final void initViews() {
        editText.setText(getIntent().getStringExtra("com.videogo.EXTRA_NAME"));
        // Places the cursor after the prefilled text so typing appends to it.
        editText.setSelection(editText.getText().length());
    }

    public static void showToastRes(ShareNameActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static final void performOnCreate(ShareNameActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The platform onCreate must run before setContentView; it goes through superOnCreate
        // because a static method cannot call super directly.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.share_name_page);
        activity.findViews();
        activity.setupTitleBar();
        activity.initViews();
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.friend_share_group_name);
        titleBar.addBackButton(new ShareNameActivity$1(this));
        // The confirm listener reads editText, so findViews must already have run before any click
        // arrives.
        titleBar.addRightTextButton(getText(R.string.complete_txt), new ShareNameActivity$2(this));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
