/*
 * About screen of the personal-management section: it shows the app version and an update hint,
 * and opens guide, update, share, promotion, terms, mail and several debug screens. onCreate and
 * onClick do no work themselves. Each builds a join point from a static description made at class
 * load, wraps the activity and argument in a closure, and hands it to an interceptor that calls
 * onCreateBody or onClickBody. The share listener writes shareChannel back onto this activity and
 * reads urlManager through getUrlManager.
 */
package com.videogo.personalmanage.personalabout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.personalmanage.R;
import com.videogo.personalmanage.personalabout.play.PlaySettingDeviceActivity;
import com.videogo.reactnative.activity.RnBundleActivity;
import com.videogo.reactnative.activity.RnBundleVersionActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.update.ICheckVersionTaskCallBack;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.UpdateNavigator;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Lets ARouter open this activity by the path string given here, which callers must match exactly.
 */
@Route(extras = 5, path = "/personalManage/PersonalAboutActivity ")
public class PersonalAboutActivity extends RootActivity implements View.OnClickListener, ICheckVersionTaskCallBack {
    /**
     * Both static parts stay null until ajc$preClinit runs from the static initializer; onCreate
     * and onClick read them.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public TitleBar titleBar;
    public ViewGroup welcomeLayout;
    public ViewGroup versionCheckLayout;
    public ViewGroup shareToFriendLayout;
    public ViewGroup promotionLayout;
    public ViewGroup rnBundleVersionLayout;
    public ViewGroup rnBundleLayout;
    public ViewGroup playSettingLayout;
    public TextView versionText;
    public TextView serviceItemText;
    public TextView customServiceText;
    public ViewGroup rnMpDevDebugLayout;
    public Button rnMpDevDebugButton;
    /**
     * Set in initViews. PersonalAboutActivity$2 reads it through getUrlManager, so it is null
     * until creation has run.
     */
    public UrlManager urlManager;
    /**
     * Created in initViews with a translucent no-title theme and made non-cancelable.
     */
    public WaitDialog waitDialog = null;
    /**
     * Written by the share listener for the chosen item and passed to the send call right after
     * it.
     */
    public String shareChannel = null;

    /**
     * Static accessor that PersonalAboutActivity$2 uses to reach urlManager.
     */
    public static UrlManager getUrlManager(PersonalAboutActivity activity) {
        return activity.urlManager;
    }

    static {
        // Fills both static parts before any instance can reach onCreate or onClick.
        ajc$preClinit();
    }

    /** Runs the creation body through the device-info interceptor. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor devinfo = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPointMakeJP};
            // Creation, including super.onCreate, happens only when the device-info interceptor
            // runs this closure.
            devinfo.hookOnActivityCreate(new PersonalAboutActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Lets the static onCreateBody reach RootActivity.onCreate, which a static method cannot call
     * through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static final void onCreateBody(PersonalAboutActivity ajc$this, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The order matters. super.onCreate comes first. The layout follows because findViewById
        // in initViews needs the content view. initBackButton comes last because it uses the
        // titleBar that initViews assigns.
        ajc$this.callSuperOnCreate(savedInstanceState);
        ajc$this.setContentView(R.layout.personal_about_page);
        ajc$this.initViews();
        ajc$this.showLatestVersion();
        ajc$this.initBackButton();
    }

    public final void initViews() {
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar.setTitle(R.string.personal_manage_about);
        this.versionText = (TextView) findViewById(R.id.version_text);
        // Falls back to the text New when LocalInfo has no instance. Otherwise a version name of
        // 5.2, for example, shows as V5.2.
        if (LocalInfo.getInstance() != null) {
            String versionNumber = "V" + LocalInfo.getInstance().getVersionName();
            this.versionText.setText(versionNumber);
        } else {
            this.versionText.setText("New");
        }
        this.urlManager = UrlManager.getInstance();
        this.waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.waitDialog.setCancelable(false);
        this.welcomeLayout = (ViewGroup) findViewById(R.id.welcome_layout);
        this.welcomeLayout.setOnClickListener(this);
        this.versionCheckLayout = (ViewGroup) findViewById(R.id.version_check_layout);
        this.versionCheckLayout.setOnClickListener(this);
        this.shareToFriendLayout = (ViewGroup) findViewById(R.id.share_to_friend_layout);
        this.shareToFriendLayout.setOnClickListener(this);
        this.promotionLayout = (ViewGroup) findViewById(R.id.promotion_layout);
        this.promotionLayout.setOnClickListener(this);
        this.promotionLayout.setVisibility(LocalInfo.getInstance().getIsLogin() ? View.VISIBLE : View.GONE);
        this.promotionLayout.setVisibility(View.GONE);
        this.rnBundleVersionLayout = (ViewGroup) findViewById(R.id.rn_bundle_version_layout);
        this.rnBundleVersionLayout.setOnClickListener(this);
        // This row is shown only when the RN bundle version gray-config flag is true.
        this.rnBundleVersionLayout.setVisibility(GrayConfigType.RN_BUNDLE_VERSION.getBooleanConfig() ? View.VISIBLE : View.GONE);
        this.rnBundleLayout = (ViewGroup) findViewById(R.id.rn_bundle_layout);
        this.rnBundleLayout.setOnClickListener(this);
        // The RN bundle, play setting and MP dev debug rows appear only when Config.LOGGING is
        // true.
        this.rnBundleLayout.setVisibility(Config.LOGGING ? View.VISIBLE : View.GONE);

        this.playSettingLayout = (ViewGroup) findViewById(R.id.play_setting_layout);
        this.playSettingLayout.setOnClickListener(this);
        this.playSettingLayout.setVisibility(Config.LOGGING ? View.VISIBLE : View.GONE);


        this.serviceItemText = (TextView) findViewById(R.id.service_item_text);
        this.serviceItemText.setOnClickListener(this);
        this.customServiceText = (TextView) findViewById(R.id.custom_service);
        this.customServiceText.setOnClickListener(this);
        this.rnMpDevDebugLayout = (ViewGroup) findViewById(R.id.rn_mp_dev_debug_layout);
        this.rnMpDevDebugButton = (Button) findViewById(R.id.rn_mp_dev_debug_button);
        this.rnMpDevDebugButton.setOnClickListener(this);
        // The background mirrors the stored MP dev mode: switch_on when true, switch_close when
        // false. onClickBody keeps it in step after each toggle.
        this.rnMpDevDebugButton.setBackgroundResource(LocalInfo.getInstance().getMPDevMode() ? R.drawable.switch_on : R.drawable.switch_close);
        this.rnMpDevDebugLayout.setVisibility(Config.LOGGING ? View.VISIBLE : View.GONE);
        ImageView iv = (ImageView) findViewById(R.id.imageView);
    }

    public final void showLatestVersion() {
        // Uses the local value of the client version check. If it is null, or its update type is
        // anything but 2, the update hint stays hidden.
        ClientVersionInfo versionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        if (versionInfo != null && versionInfo.getUpdateType() == 2) {
            String latestVersion = versionInfo.getLatestVersion();
            // With no latest-version string, the label keeps its layout text, but the update icon
            // below is still shown.
            if (latestVersion != null) {
                String tips = getResources().getString(R.string.version_update_to) + latestVersion;
                TextView view = (TextView) findViewById(R.id.version_update_to);
                view.setText(tips);
            }
            findViewById(R.id.update_iv).setVisibility(View.VISIBLE);
        }
    }

    public final void initBackButton() {
        // Needs titleBar, so this must run after initViews.
        this.titleBar.addBackButton(new PersonalAboutActivity$1(this));
    }

    public final void refreshIntlState() {
        if (Config.IS_INTL) {
        }
    }

    /** Runs the click body through the user-action interceptor. */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPointMakeJP};
            // Click handling takes place only when the user-action interceptor runs this closure.
            interceptor.hookOnClick(new PersonalAboutActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Compares the clicked view's id with each row in turn. The first match performs its action
     * and returns; an id with no match does nothing.
     */
    public static final void onClickBody(PersonalAboutActivity ajc$this, View view, JoinPoint joinPoint) {
        int viewId = view.getId();
        if (viewId == R.id.welcome_layout) {
            HikStat.onEvent(ajc$this, HikAction.ABOUT_servIntroduce);
            Intent intent = new Intent(ajc$this, (Class<?>) GuideActivity.class);
            // GuideActivity receives the boolean extra about set to true.
            intent.putExtra("about", true);
            ajc$this.startActivity(intent);
            return;
        }
        if (viewId == R.id.version_check_layout) {
            HikStat.onEvent(ajc$this, HikAction.ABOUT_checkVersion);
            XRouter.getRouter().create(UpdateNavigator.class).toUpdateActivity();
            return;
        }
        if (viewId == R.id.share_to_friend_layout) {
            // Offers exactly three share targets; PersonalAboutActivity$2 handles the one the user
            // picks.
            ShareDialog shareDialog = new ShareDialog(ajc$this, new ShareDialog.ShareItem[]{ShareDialog.ShareItem.WECHAT_FRIEND, ShareDialog.ShareItem.WECHAT_TIMELINE, ShareDialog.ShareItem.QQ});
            shareDialog.setOnShareListener(new PersonalAboutActivity$2(ajc$this));
            shareDialog.show();
            return;
        }
        if (viewId == R.id.promotion_layout) {
            XRouter.getRouter().create(WebNavigator.class).toPromotionActivity();
            return;
        }
        if (viewId == R.id.rn_bundle_version_layout) {
            ajc$this.startActivity(new Intent(ajc$this, (Class<?>) RnBundleVersionActivity.class));
            return;
        }
        if (viewId == R.id.rn_bundle_layout) {
            ajc$this.startActivity(new Intent(ajc$this, (Class<?>) RnBundleActivity.class));
            return;
        }
        if (viewId == R.id.service_item_text) {
            HikStat.onEvent(ajc$this, HikAction.ABOUT_termOfService);
            // Opens the service-provision URL in the system web view after logging the terms
            // event.
            ActivityUtil.gotoSystemWebView(ajc$this, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION));
            return;
        }
        if (viewId == R.id.official_website) {
            HikStat.onEvent(ajc$this, HikAction.ABOUT_gotoshipin7);
            // Logs the event and opens the service URL in the system web view.
            ActivityUtil.gotoSystemWebView(ajc$this, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE));
            return;
        }
        if (viewId == R.id.custom_service) {
            HikStat.onEvent(ajc$this, HikAction.ABOUT_telephone);
            // The mail string resource is appended after mailto:, and SENDTO asks a mail app to
            // compose to it. startActivity throws ActivityNotFoundException if no app handles the
            // intent.
            Uri uri = Uri.parse("mailto:" + ajc$this.getString(R.string.about_page_mail_text));
            Intent intent2 = new Intent("android.intent.action.SENDTO", uri);
            ajc$this.startActivity(intent2);
            return;
        }
        if (view.getId() == R.id.play_setting_layout) {
            ajc$this.startActivity(new Intent(ajc$this, (Class<?>) PlaySettingDeviceActivity.class));
            return;
        }
        if (viewId == R.id.rn_mp_dev_debug_button) {
            // Reads the old mode, saves its negation, then sets the button to match the new value.
            // For example, an old value of true becomes false and shows switch_close.
            boolean isChecked = LocalInfo.getInstance().getMPDevMode();
            LocalInfo.getInstance().setMPDevMode(!isChecked);
            ajc$this.rnMpDevDebugButton.setBackgroundResource(isChecked ? R.drawable.switch_close : R.drawable.switch_on);
        }
    }

    @Override // com.videogo.update.ICheckVersionTaskCallBack
    public void callback(int result, IClientVersionInfo versionInfo, boolean isChecked) {
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalAboutActivity.java", PersonalAboutActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.personalmanage.personalabout.PersonalAboutActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 99);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalabout.PersonalAboutActivity", "android.view.View", "v", "", "void"), 210);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original throwable, checked or not,
        // leaves onCreate and onClick unchanged.
        throw (T) thrown;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIntlState();
    }

}
