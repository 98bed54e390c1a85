/*
 * Feedback screen that shows a screenshot received in the launching Intent and lets the user pick
 * experience or bug and type a description. Neither onCreate nor onClick does the work directly:
 * each builds an AspectJ join point and hands a closure to a logging interceptor, and running that
 * closure calls performOnCreate or performOnClick. Send uploads the screenshot through
 * FileRepository; when that result arrives, the feedback is submitted with the returned file URL
 * through FeedbackRepository, while the activity finishes at once.
 * LocalInfo.isShakeActivityDestory stays false from setup until onDestroy.
 */
package com.videogo.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.R;
import com.videogo.data.feedback.FeedbackRepository;
import com.videogo.data.file.FileRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.file.FileInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/main/ShakeActivity",extras = 5)
public class ShakeActivity extends Activity implements View.OnClickListener {

    /**
     * Static join-point descriptors, built once in the static block and reused for every onCreate
     * and onClick.
     */
    private static JoinPoint.StaticPart onCreatePart;
    private static JoinPoint.StaticPart onClickPart;

    static {
        initStaticParts();
    }

    private ImageView screenView;
    private EditText descriptionEdit;
    private RadioButton experienceRadio, bugRadio;

    private TextView experienceText, bugText;
    /**
     * 1：bug  2：体验
     */
    private int problemType = 0;

    /**
     * Raw screenshot from the Intent extra; it is null when the extra is absent, and then no image
     * is shown.
     */
    private byte[] screenshotBytes;
    private Bitmap screenBitmap;

    private TextView titleText;
    private TextView rightButton;
    private TextView leftButton;

    private static void initStaticParts() {
        // Describes the onCreate and onClick signatures for Factory.makeJP; they must exist before
        // either method runs, hence the static initializer.
        Factory factory = new Factory("ShakeActivity.java", ShakeActivity.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.main.ShakeActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 57);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.main.ShakeActivity", "android.view.View", "v", "",
                        "void"), 132);
    }

    // 经 AspectJ 织入，实际逻辑在 performOnCreate 中执行
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The real setup only happens when the interceptor runs the closure built here.
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new ShakeActivity$CreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow lets any Throwable, checked or not, escape unchanged from a method that
            // declares none.
            throw rethrow(t);
        }
    }

    public static final void performOnCreate(ShakeActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The order matters: super.onCreate comes first, the views are looked up before
        // populateViews uses them, and the Intent bytes are loaded before populateViews decodes
        // them.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_shake);

        activity.findViews();

        activity.loadIntentData();

        activity.populateViews();

        activity.setListeners();
    }

    private void loadIntentData() {
        // Marks the shake screen as live; onDestroy sets the flag back to true.
        LocalInfo.isShakeActivityDestory = false;
        Intent intent = getIntent();
        screenshotBytes = intent.getByteArrayExtra("com.videogo.EXTRA_SHAKE_SCREEN_BITMAPBYTE");
    }

    private void findViews() {
        screenView = findViewById(R.id.iv_screen);
        titleText=findViewById(R.id.title_text);
        rightButton= findViewById(R.id.title_right_shake);
        leftButton=findViewById(R.id.title_left_shake);
        experienceRadio = findViewById(R.id.rb_experience);
        experienceText = findViewById(R.id.tv_experience);
        bugRadio = findViewById(R.id.rb_bug);
        bugText = findViewById(R.id.tv_bug);
        descriptionEdit = findViewById(R.id.edittext);
    }
    private void populateViews() {
        titleText.setText(getString(R.string.feedback_problem));
        leftButton.setText(getString(R.string.cancle));
        rightButton.setText(getString(R.string.send));
        if (screenshotBytes != null) {
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // empty.
            screenBitmap = BitmapFactory.decodeByteArray(screenshotBytes, 0, screenshotBytes.length);
            screenView.setImageBitmap(screenBitmap);
        }
        // Experience is preselected, so unless the user changes it, Send submits type 2.
        experienceRadio.setChecked(true);
    }

    private void setListeners() {
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        experienceText.setOnClickListener(this);
        bugText.setOnClickListener(this);
        descriptionEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only warns, on every change once the text reaches 200 characters; it does not
                // cut the text.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() >= 200) {
                        CommonUtils.showToast(ShakeActivity.this, getString(R.string.max_textnum_200));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void hideInputMethod() {
        // Uses whichever view holds focus; with none, or with one that has no window token,
        // nothing happens.
        View view = ShakeActivity.this.getCurrentFocus();
        if (view != null) {
            if (view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService((Context.INPUT_METHOD_SERVICE));
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    // 经 AspectJ 织入，实际逻辑在 performOnClick 中执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            // Click handling runs only through the closure, as with onCreate.
            interceptor.hookOnClick(new ShakeActivity$ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static final void performOnClick(final ShakeActivity activity, View v, JoinPoint point) {

        // Tapping a label checks the matching radio button; the left title button finishes without
        // sending.
        if (v.getId() == R.id.tv_experience) {
            activity.experienceRadio.setChecked(true);
        } else if (v.getId() == R.id.tv_bug) {
            activity.bugRadio.setChecked(true);
        } else if (v.getId() == R.id.title_left_shake) {
            activity.finish();
        } else if (v.getId() == R.id.title_right_shake) {
            // Both radios are checked in turn, so if both were checked the bug type (1) wins;
            // problemType is never reset, so a value set on an earlier Send carries over.
            if (activity.experienceRadio.isChecked()) {
                activity.problemType=2;
            }
            if (activity.bugRadio.isChecked()) {
                activity.problemType=1;
            }
            // Still 0 only when no radio was checked on this or any earlier Send.
            if (activity.problemType == 0) {
                CommonUtils.showToast(activity, activity.getString(R.string.write_problem_types));
                return;
            }
            if (TextUtils.isEmpty(activity.descriptionEdit.getText().toString())) {
                CommonUtils.showToast(activity, activity.getString(R.string.write_problem_desc));
                return;
            }
            CommonUtils.showToast(activity, activity.getString(R.string.thank_your_feedback));
            LogUtil.infoLog("ShakeActivity", activity.problemType + ":" + activity.descriptionEdit.getText().toString());
            // The upload runs asynchronously, and the callback reads the description again after
            // finish() below has already been called; the submit call passes a null listener, so
            // its outcome is not handled.
            FileRepository.uploadFile(activity.screenshotBytes).asyncRemote(new AsyncListener<FileInfo, VideoGoNetSDKException>(){
                @Override
                public void onResult(FileInfo result, From from) {
                    FeedbackRepository.submitFeedback(LocalInfo.getInstance().getUserName(), activity.problemType, activity.descriptionEdit.getText().toString(), result.getFileUrl(), 0).asyncRemote(null);
                    LogUtil.infoLog("ShakeActivity", "图片提交成功");
                }
            });
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.infoLog("RootActivity", "ShakeActivity destroy");
        LocalInfo.isShakeActivityDestory = true;
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before super.onPause(), while the focused view still has its
        // window token.
        hideInputMethod();
        super.onPause();
        LogUtil.infoLog("RootActivity", "ShakeActivity pause");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // Reaches Activity.onCreate from the static performOnCreate, which cannot call super
        // itself.
        super.onCreate(savedInstanceState);
    }

}
