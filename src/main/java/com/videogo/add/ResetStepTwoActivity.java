/*
 * Second screen of a device reset guide. It shows the tip text, picture and confirmation controls
 * described by a DeviceConfigInfo taken from the intent, plays a voice guide while visible, and
 * picks the next add-device screen when the next button is pressed. onCreate and onClick pass
 * their work to interceptors through AspectJ closures, so the real bodies are doOnCreate and
 * doOnClick, and the static initializer must fill their join-point parts first. When the config
 * requires confirmation, the next button stays disabled until the checkbox is ticked.
 */
package com.videogo.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.confwifi.GatherWifiInfoActivity;
import com.videogo.add.http.AddRepository;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.util.ConfigUtil;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.common.ActivityStack;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.AnimationUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class ResetStepTwoActivity extends RootActivity implements View.OnClickListener {

    /**
     * Set once by ajc$preClinit in the static initializer and read by makeJP on every onCreate or
     * onClick call.
     */
    public static JoinPoint.StaticPart onCreatePoint = null;
    public static JoinPoint.StaticPart onClickPoint = null;

    @BindView(R2.id.ckb_light_blue_sure)
    public CheckBox mCkbLightBlueSure;
    @BindView(R2.id.tv_light_blue_sure)
    public TextView mTvLightBlueSure;
    @BindView(R2.id.lly_light_blue_sure)
    public LinearLayout llyLightBlueSure;
    @BindView(R2.id.help)
    public TextView mHelp;

    public TextView topTipView;
    public ImageView backgroundImage;

    public Button nextButton;
    /**
     * Read from the intent in initUI. deviceType goes to the more-help screen, and deviceId goes
     * to the config search and the between-device guide.
     */
    public String deviceType;
    public String deviceId;
    /**
     * Created anew in each onStart when a config exists and stopped in onStop. It stays null when
     * there is no config, so onStop skips it.
     */
    public WificonfigMediaManager mediaManager = null;
    /**
     * Unwrapped from the intent in initUI and may be null, which is why most uses check it first.
     */
    public DeviceConfigInfo deviceConfigInfo;

    public static Button getNextButton(ResetStepTwoActivity activity) {
        return activity.nextButton;
    }

    /**
     * getDeviceId and getDeviceConfigInfo are how ResetStepTwoActivity$3 reads these fields.
     */
    public static String getDeviceId(ResetStepTwoActivity activity) {
        return activity.deviceId;
    }

    public static DeviceConfigInfo getDeviceConfigInfo(ResetStepTwoActivity activity) {
        return activity.deviceConfigInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The interceptor receives a closure over this, the bundle and a join point. The
            // lifecycle work happens only when it runs the closure, which calls doOnCreate.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ResetStepTwoActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreatePoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the hook are rethrown unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }


    /**
     * These extras are passed unchanged to AutoWifiNetConfigActivity.lunch.
     */
    public final Bundle getExtras2() {
        return this.getIntent().getExtras();
    }

    public final void initTitleBar() {
        TitleBar top = this.findViewById(R.id.title_bar);
        top.setTitle(R.string.device_reset_title);
        // Listener $1 ends in onBackPressed after passing through the click interceptor.
        top.addBackButton(new ResetStepTwoActivity$1(this));
    }

    public final void initViews() {
        // The tip text and picture come from the config under the key chosen by getApMaker from
        // each pair. The reset_step2_tip string and img_default_reset drawable are passed
        // alongside.
        DeviceConfigInfo.dealTextView(deviceConfigInfo, topTipView, DeviceConfigInfo.getApMaker(deviceConfigInfo, "T21", "T13"), getString(R.string.reset_step2_tip));
        DeviceConfigInfo.dealPicView(deviceConfigInfo, backgroundImage, DeviceConfigInfo.getApMaker(deviceConfigInfo, "P7", "P5"), R.drawable.img_default_reset, this);

        // A supportApMode of 2 shows the confirmation row and disables next until the box is
        // ticked. Any other mode, or no config, pre-ticks the box, enables next and puts the
        // confirmation text on the button instead.
        if (deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 2) {
            llyLightBlueSure.setVisibility(View.VISIBLE);

            String okStr = getString(R.string.reset_device_ok);
            DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvLightBlueSure, "T18", okStr);

            nextButton.setEnabled(false);
            mCkbLightBlueSure.setChecked(false);
        } else {
            mCkbLightBlueSure.setChecked(true);
            nextButton.setEnabled(true);
            DeviceConfigInfo.dealTextView(deviceConfigInfo, nextButton, DeviceConfigInfo.getApMaker(deviceConfigInfo, "T18", "T2"), getString(R.string.reset_device_ok));
            llyLightBlueSure.setVisibility(View.GONE);
        }
    }

    public final void initUI() {
        topTipView      = findViewById(R.id.topTip);
        backgroundImage = findViewById(R.id.imageBg);
        nextButton 		= findViewById(R.id.btnNext);
        // Next-button clicks go to this activity's onClick, so they also pass through the
        // interceptor.
        nextButton.setOnClickListener(this);

        deviceConfigInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));
        deviceType = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        // Keeps next enabled exactly while the box is ticked. Tapping the label in onViewClicked
        // also goes through this listener.
        mCkbLightBlueSure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nextButton.setEnabled(isChecked);
            }
        });
        // Help text is set only when the config has a non-empty T43 description.
        if (deviceConfigInfo != null && !TextUtils.isEmpty(deviceConfigInfo.getDesc("T43"))) {
            DeviceConfigInfo.dealTextView(deviceConfigInfo, mHelp, "T43", "", true);
        }
        // initViews runs last because it needs nextButton and deviceConfigInfo assigned above.
        initViews();
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) { 
		super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 1000 and 1001 behave the same way: an OK result launches
        // AutoWifiNetConfigActivity with this screen's extras, and any other result does nothing.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                AutoWifiNetConfigActivity.lunch(this, this.getExtras2(), null);
            }
        } else if(requestCode==1001){
            if (resultCode == Activity.RESULT_OK) {
                AutoWifiNetConfigActivity.lunch(this, this.getExtras2(), null);
            }
        }
	}
	
	@Override
	public void onClick(View v) {
		try {
			// Routed like onCreate. The closure runs doOnClick with this activity and the clicked
			// view.
			YsUserActionInterceptor.aspectOf().hookOnClick(new ResetStepTwoActivity$AjcClosure3(new Object[]{this, v, Factory.makeJP(onClickPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
    
	@Override
	public void onStart() {
		super.onStart();
		// The voice guide restarts on every start with a new manager. Its URL is the config's
		// getPicUrl for the S21 or S13 key chosen by getApMaker.
		if(deviceConfigInfo!=null){
			mediaManager = new WificonfigMediaManager();
			mediaManager.playVoiceGuide(deviceConfigInfo.getPicUrl(DeviceConfigInfo.getApMaker(deviceConfigInfo, "S21", "S13")));
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stops the manager created by the latest onStart, if any.
		if(mediaManager!=null){
			mediaManager.stopPlayVoice();
		}
	}

	@OnClick({R2.id.tv_light_blue_sure,R2.id.help})
	public void onViewClicked(View view) {
		int i = view.getId();
		// Toggling the box through its label also toggles the next button via the change listener
		// set in initUI.
		if (i == R.id.tv_light_blue_sure) {
			mCkbLightBlueSure.setChecked(!mCkbLightBlueSure.isChecked());
		} else if (i == R.id.help) {
			// Opens more help with the config's device category and the intent's device type.
			RNDeviceAddNavigator.openResetMoreHelp(this, deviceConfigInfo.getDeviceCategory(), deviceType);
		}
	}

    /* Body of onCreate, run through the interceptor. */
    public static final void doOnCreate(ResetStepTwoActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Registers this instance in ActivityStack under its class name before the screen is
        // built.
        ActivityStack.getInstance().addSingleActivity(ResetStepTwoActivity.class.getName(), activity);
        // A static method cannot call super.onCreate, so callSuperOnCreate does it for this
        // method.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.auto_wifi_reset_step_two_activity);
        // Binding must come before initUI, which uses the ButterKnife fields mCkbLightBlueSure,
        // llyLightBlueSure, mTvLightBlueSure and mHelp.
        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initUI();
        activity.setVolumeControlStream(3);

    }

    /* Body of onClick, run through the interceptor. */
    public static final void doOnClick(ResetStepTwoActivity activity, View view, JoinPoint point) {
        // Only the next button is handled; clicks on any other view do nothing here.
        if(view.getId() == R.id.btnNext){
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.RESET2_NEXT).build());

            // From the tool-config entry, it opens GatherWifiInfoActivity and closes both this
            // screen and ResetIntroduceActivity. When AddStaticPrama.entry is 5 or 6, it opens
            // AutoWifiNetConfigActivity. Otherwise it stores the extras in AddStaticPrama.bundle,
            // then chooses mesh selection, the between-device config search or jumpPrepareNext, in
            // that order.
            if(activity.getIntent().getIntExtra(ResetIntroduceActivity.PAGE_FROM, 0) == ResetIntroduceActivity.PAGE_FROM_TOOL_CONFIG){
                HikStat.onEvent(activity, HikAction.ACTION_MORE_WIFI_config);
                AnimationUtil.setLayout(R.anim.fade_up, R.anim.alpha_fake_fade);
                Intent intent = new Intent(activity, GatherWifiInfoActivity.class);
                activity.startActivity(intent);
                ActivityStack.getInstance().finishActivity(ResetIntroduceActivity.class);
                activity.finish();
            } else if (AddStaticPrama.entry == 5 || AddStaticPrama.entry == 6) {
                AutoWifiNetConfigActivity.lunch(activity, activity.getExtras2(), null);
            } else {
                /*数据统一放在一个静态的Bundle里*/
                AddStaticPrama.bundle = activity.getIntent().getExtras();

                activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
                // If both flags are 1, mesh selection takes priority over the between-device
                // search.
                if (activity.deviceConfigInfo != null && activity.deviceConfigInfo.getSupportJoinMesh() == 1) {
                    RNDeviceAddNavigator.startRNSelectMeshNet(activity, AddStaticPrama.deviceSN);
                } else if (activity.deviceConfigInfo != null && activity.deviceConfigInfo.getSupportDistributionNetworkBetweenDevice() == 1) {
                    // The wait dialog stays up until ResetStepTwoActivity$3 dismisses it in
                    // onResult or onError.
                    activity.showWaitDialog();
                    AddRepository.devConfigSearch(activity.deviceId, 0).asyncRemote(new ResetStepTwoActivity$3(activity));
                } else {
                    ConfigUtil.jumpPrepareNext(activity,activity.deviceConfigInfo,activity.getIntent().getExtras());
                }
            }

        }

    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Builds the static join-point parts for onCreate and onClick, which makeJP needs on each
        // call.
        Factory factory = new Factory("ResetStepTwoActivity.java", ResetStepTwoActivity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.ResetStepTwoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 103);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.ResetStepTwoActivity", "android.view.View", "v", "", "void"), 187);
    }

    /* Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives doOnCreate, a static method, access to RootActivity.onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
