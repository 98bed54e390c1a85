/*
 * Screen where the user picks how a device joins the network: AP, Wi-Fi, wired or 4G SIM card.
 * onCreate hands its setup to YsDeviceInfoInterceptor as a closure. The setup registers the
 * activity in ActivityStack, sets page key 30004, binds the layout and fills the two hint texts.
 * Each option click logs a scene, writes AddStaticPrama.configMode and starts the next screen,
 * mostly with the launch extras plus option flags. The AP and Wi-Fi choices keep their extras in
 * configExtras, which onActivityResult reuses to relaunch AutoWifiNetConfigActivity.
 */
package com.videogo.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.common.ActivityStack;
import com.videogo.main.RootActivity;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.util.AddStaticPrama;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseDeviceConfigModeActivity extends RootActivity {
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.config_mode_ap_tv)
    public TextView mConfigModeApTv;
    @BindView(R.id.config_mode_wifi_tv)
    public TextView mConfigModeWifiTv;

    /**
     * Set only by the AP and Wi-Fi clicks, and null until one of them runs.
     */
    public Bundle configExtras;

    static {
        ajc$preClinit();
    }

    public static final void onCreateBody(ChooseDeviceConfigModeActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        ActivityStack.getInstance().addSingleActivity(ChooseDeviceConfigModeActivity.class.getName(), activity);
        activity.super$setPageKey(30004);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.auto_wifi_choose_config_mode_activity);
        // Binding follows setContentView because initTitleBar and initViews use the bound title
        // bar and text views.
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.findViews();
        activity.initData();
        activity.initViews();

    }

    // Builds the join point description of onCreate used by the interceptor.
    public static void ajc$preClinit() {
        Factory factory = new Factory("ChooseDeviceConfigModeActivity.java", ChooseDeviceConfigModeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.ChooseDeviceConfigModeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 60);
    }

    // Runs onCreateBody through the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new ChooseDeviceConfigModeActivity$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public final void initViews() {
        String apTip2 = getString(R.string.connect_mode_ap_tip2);
        // The highlighted part is wrapped in a font tag with color #f37f4c and inserted as the
        // format argument of connect_mode_ap_tip. Html.fromHtml then renders the tag as colored
        // text.
        String apStr = getString(R.string.connect_mode_ap_tip,"<font color= \""+"#f37f4c"+"\"" + ">"+ apTip2+"</font>");
        mConfigModeApTv.setText(Html.fromHtml(apStr));

        String wifiTip = getString(R.string.connect_mode_wifi_tip2);

        // Same pattern for the Wi-Fi hint, using connect_mode_wifi_tip2 as the highlighted part.
        String wifiStr = getString(R.string.connect_mode_wifi_tip,"<font color= \""+"#f37f4c"+"\"" + ">"+ wifiTip+"</font>");
        mConfigModeWifiTv.setText(Html.fromHtml(wifiStr));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1000 and 1001 are handled alike: on RESULT_OK, either one relaunches
        // AutoWifiNetConfigActivity with configExtras. Other codes and results do nothing beyond
        // the superclass call.
        if(requestCode == 1000){
            if(resultCode == RESULT_OK){
                AutoWifiNetConfigActivity.lunch(this,configExtras,null);
            }
        }else if(requestCode  == 1001){
            if(resultCode == RESULT_OK){
                AutoWifiNetConfigActivity.lunch(this,configExtras,null);
            }
        }
    }

    public final void findViews() {

    }

    public final void initData() {

    }

    @OnClick({R.id.config_mode_ap, R.id.config_mode_wifi, R.id.config_mode_line,R.id.config_mode_4g_sim_card})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id. The four bound ids each match one branch, and any
        // other id does nothing.
        if(view.getId() == R.id.config_mode_ap){
            AddOblatixSceneLog.sceneLog("selcet_mode-ap");
            //AP配网
            Intent intent = new Intent();
            intent.putExtra("com.videogo.EXTRA_SUPPORT_AP",true);
            intent.putExtra("com.videogoEXTRA_CONFIG_TYPE", 3);
            // Copies the launch extras after the flags, so a launch extra with the same key
            // replaces EXTRA_SUPPORT_AP or the config type.
            intent.putExtras(getIntent());
            configExtras = intent.getExtras();
            // Each option writes its own value into the static configMode before starting the next
            // screen: 6 for AP, 1 for Wi-Fi, 4 for wired and 9 for SIM card.
            AddStaticPrama.configMode = 6;
            AutoWifiNetConfigActivity.lunch(this,configExtras,null);


        }else if(view.getId() == R.id.config_mode_wifi){
            AddOblatixSceneLog.sceneLog("selcet_mode-wifi");
            //无线配网
            Intent intent = new Intent();
            intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI",true);
            intent.putExtras(getIntent());
            // Saved so onActivityResult can relaunch with these same extras.
            configExtras = intent.getExtras();
            AddStaticPrama.configMode = 1;
            AutoWifiNetConfigActivity.lunch(this,configExtras,null);

        }else if(view.getId() == R.id.config_mode_line){
            AddOblatixSceneLog.sceneLog("selcet_mode-wireless");
            //有线配网
            Intent intent = new Intent();
            // Wired mode sets Wi-Fi support off and network support on, then goes straight to
            // AutoWifiConnectingActivity. configExtras is left unchanged.
            intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI",false);
            intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK",true);
            intent.putExtras(getIntent());
            AddStaticPrama.configMode = 4;
            AutoWifiConnectingActivity.lunch(this,intent.getExtras());

        }else if(view.getId() == R.id.config_mode_4g_sim_card){
            AddOblatixSceneLog.sceneLog("selcet_mode-sim_card");
            //4G SIM卡配网
            AddStaticPrama.configMode = 9;
            // This path passes only the device id from the launch intent, not the other extras.
            RNDeviceAddNavigator.opemSimCard4GPreGuid(this,getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"),null);

        }
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.choose_deivce_config_mode_title);
        // The back button's click reaches onBackPressed through ChooseDeviceConfigModeActivity$1.
        mTitleBar.addBackButton(new ChooseDeviceConfigModeActivity$1(this));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These bridges let the static onCreateBody make superclass calls, which it cannot do with
     * super itself.
     */
    private void super$setPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
