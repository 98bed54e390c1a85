/*
 * Shows a screen saying a device is offline, with a tappable link to reset instructions and an
 * underlined help link. launch uses the locally cached device record to choose between this screen
 * and a cat-eye add page. onCreate hands its body to YsDeviceInfoInterceptor as a closure, and
 * onCreateAdvice then registers the activity, inflates the layout, binds the views and fills in
 * the title bar and texts. Tapping the end of the tip text opens ResetIntroduceActivity with the
 * device id and type, then closes this screen.
 */
package com.videogo.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/adddevice/DeviceOfflineTipsActivity", extras = 5)
public class DeviceOfflineTipsActivity extends RootActivity {

    /**
     * Read from the intent in initView and forwarded by startResetIntroduceActivity. It is null if
     * the extra is absent.
     */
    public String deviceId;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.help)
    public TextView mHelp;

    @BindView(R.id.tip2)
    public TextView tip2;

    /**
     * Local record looked up with ALL_FILTER in initView. It may be null, in which case the device
     * type extra is left out.
     */
    public DeviceInfo deviceInfo;

    public static void launch(final Context context, final String eZDeviceId) {
        Intent intent;
        // Only the cached local copy is checked. A device with nothing cached falls through to the
        // generic tips screen.
        final DeviceInfo deviceInfo = DeviceRepository.getDevice(eZDeviceId).local();
        // A cat-eye device whose AP mode support value is anything but 2 goes to the add page. For
        // example, a cat-eye with value 2, or any other device category, gets this screen instead.
        if ((deviceInfo != null)
                && (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.CatEye)
                && (deviceInfo.getSupports().getSupportApMode() != 2)
        ) {
            intent = new Intent(context, CatEyeDeviceAddPageActivity.class);
            // On this branch only the from-offline flag is passed; the device id is not put in the
            // intent.
            intent.putExtra("com.videogo.EXTRA_FROM_OFFLINE", true);
        } else {
            intent = new Intent(context, DeviceOfflineTipsActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", eZDeviceId);
        }
        context.startActivity(intent);
    }

    @OnClick({R.id.help})
    public void onClick(View v) {
        // ButterKnife binds only R.id.help to this method, and the id check keeps calls made with
        // other views from opening the help page.
        if (v.getId() == R.id.help) {
            HikStat.onEvent(this, HikAction.ACTION_device_more_help);
            WebUtil.openDeviceNotOnlineIntro(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The real setup runs only when the interceptor proceeds through the closure. The
            // array order must match the indices that DeviceOfflineTipsActivity$AjcClosure1.run
            // reads.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DeviceOfflineTipsActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This is static so the closure can call it. Order matters here: super.onCreate comes first,
     * the layout must exist before ButterKnife binds, and binding must come before initView,
     * because initView writes to tip2 and mHelp, which are null until bound.
     */
    public static final void onCreateAdvice(DeviceOfflineTipsActivity deviceOfflineTipsActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(DeviceOfflineTipsActivity.class.getName(), deviceOfflineTipsActivity);
        deviceOfflineTipsActivity.superOnCreate(savedInstanceState);
        deviceOfflineTipsActivity.setContentView(R.layout.device_offline_tips_activity);
        ButterKnife.bind(deviceOfflineTipsActivity);
        deviceOfflineTipsActivity.setupTitleBar();
        deviceOfflineTipsActivity.initView();
    }

    /**
     * The static onCreateAdvice cannot call super, so this instance helper reaches
     * RootActivity.onCreate for it.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setupTitleBar() {
        // This looks the title bar up again instead of using mTitleBar. It works because
        // setContentView has already run.
        final TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.realplay_fail_device_not_exist);
        // The back button goes through DeviceOfflineTipsActivity$2, which passes the click to the
        // user-action interceptor before going back.
        titleBar.addBackButton(new DeviceOfflineTipsActivity$2(this));
    }

    public final void initView() {
        SpannableString sp = new SpannableString(getResources().getString(R.string.wifi_ofline_tip2));
        // deviceId has to be set here because the span's click handler forwards it through
        // startResetIntroduceActivity.
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // The clickable span covers the last ten characters of the string. For a 40-character
        // string it runs from 30 to 40; a string shorter than ten characters gives a negative
        // start, and setSpan then fails.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openResetIntroduce(DeviceOfflineTipsActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link styling from super but overrides the text colour.
                ds.setColor(getResources().getColor(R.color.c_v5_blue));
            }
        }, sp.length() - 10, sp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, touches on the text never reach the span's onClick.
        tip2.setMovementMethod(LinkMovementMethod.getInstance());
        tip2.setText(sp);
        // The resource text is wrapped in u tags so Html.fromHtml renders it underlined.
        mHelp.setText(Html.fromHtml("<u>"
                + getResources().getString(R.string.auto_wifi_more_help)
                + "</u>"));
    }

    /**
     * Static entry point called from the span's anonymous class.
     */
    public static void openResetIntroduce(DeviceOfflineTipsActivity activity) {
        activity.startResetIntroduceActivity();
    }

    public final void startResetIntroduceActivity() {
        Intent intent = new Intent(this, ResetIntroduceActivity.class);
        intent.putExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", true);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        // The device type is added only when a local record was found.
        if (deviceInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceInfo.getDeviceType());
        }
        startActivity(intent);
        // Finishing after the start means backing out of the reset screen does not return here.
        finish();
    }

    /**
     * It stays null until the static initializer runs ajc$preClinit, and onCreate reads it on
     * every call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point part that describes onCreate(Bundle). The static initializer
     * calls it before any onCreate can run.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceOfflineTipsActivity.java", DeviceOfflineTipsActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.DeviceOfflineTipsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 81);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
