/*
 * Shows a cached React Native mall page inside a native activity with a title bar. onCreate reads
 * a tab index from the intent and picks that footer tab from the locally stored mall config. It
 * parses the tab's rn_url JSON into biz and entry, builds the title bar, and mounts the
 * ReactRootView cached for that biz/entry pair. Pause and resume are forwarded to the shared React
 * instance manager, and a "mallViewShow" event carrying the root view tag is emitted, while
 * onDestroy hands the same pair back to the cache. Right-hand title buttons open either another
 * React Native page or a web page.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.view.RNCardViewCache;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城RN主页面，用于展示商城RN首页，自带title基础功能
 */

public class MallRNHomeActivity extends RootActivity  implements ReactRootView.ReactRootViewEventListener {
    private static final String TAG = MallRNHomeActivity.class.getSimpleName();
    private TitleBar titleBar;
    private FrameLayout rnContainer;
    private RNCardViewCache cardViewCache;
    private ReactRootView reactRootView;
    private List<MallNativeConfigInfo.FooterTab> mFooterTabs;
    private MallNativeConfigInfo.FooterTab currentTab;
    private String biz, entry;
    /**
     * Holds the last parsed rn_url JSON; it is set in initData and replaced each time a right
     * button with a non-empty rn_url is tapped.
     */
    private JSONObject rnConfig;
    /**
     * Static, so one id is shared by every instance; it is created the first time a
     * customer-service button is tapped and then reused.
     */
    private static String sessionUuid;
    private int tabIndex;
    /**
     * True between onResume and onPause; onAttachedToReactInstance uses it to decide whether to
     * emit the show event.
     */
    private boolean resumed;


    /**
     * 跳转方法
     */
    public static Intent createIntent(Context context, int tabIndex) {
        // The index is stored under the key initData reads; an index at or beyond the footer list
        // size makes the started activity finish itself in onCreate.
        Intent intent = new Intent(context, MallRNHomeActivity.class);
        intent.putExtra("MALLEXTRA_MALL_TAB_INDEX", tabIndex);
        return intent;
    }

    /**
     * Returns null until a customer-service button has been tapped in some instance.
     */
    public static String getSessionUuid(){
        return sessionUuid;
    }

    private void initTitleBar() {
        setupTitleBar();
    }

    /**
     * 添加关闭按钮及点击事件，在设置右按钮之前调用
     */
    private void addCloseButton() {
        // The button only finishes this activity; it is a 22dp square centred vertically in the
        // title bar.
        ImageButton closeBtn = new ImageButton(this);
        closeBtn.setBackground(getResources().getDrawable(R.drawable.mall_close_select));
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
                CommonUtils.dip2px(this, 22), CommonUtils.dip2px(this, 22));
        imgLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        closeBtn.setLayoutParams(imgLp);
        titleBar.addLeftView(closeBtn, CommonUtils.dip2px(this, 12));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallRNHomeActivity.this.finish();
            }
        });
    }

    /**
     * 根据tab信息加载title
     *
     */
    private void updateTitle() {
        // Uses the tag name of the first middle entry, falling back to an empty string when the
        // tab, the list or its first element is missing, so setTitle never receives null.
        String title = currentTab != null && !CollectionUtil.isEmpty(currentTab.getMiddle())
                && currentTab.getMiddle().get(0) != null
                ? currentTab.getMiddle().get(0).getTagName() : "";

        titleBar.setTitle(title);
    }

    private void sendViewShowEvent() {
        WritableMap writableMap = new WritableNativeMap();
        // The root view is fetched again from the cache so the tag belongs to the view currently
        // cached for biz/entry; if none is returned the event still goes out with an empty map.
        reactRootView = cardViewCache.getReactRootView(this, biz,entry);
        if (reactRootView != null) {
            writableMap.putInt("rootTag", reactRootView.getRootViewTag());
        }
        // Any exception from sending is printed and swallowed so the lifecycle callback that
        // called this keeps going.
        try {
            EZReactContextManager.sendEvent("mallViewShow", writableMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Defaults to the first tab when the extra is absent.
        tabIndex = getIntent().getIntExtra("MALLEXTRA_MALL_TAB_INDEX", 0);
        MallNativeConfigInfo config = LocalInfo.getInstance().getMallNativeConfiginfo();
        // A null config leaves mFooterTabs null, so currentTab stays null and the activity
        // finishes below.
        if (config != null) mFooterTabs = config.getFooter();
        if (!CollectionUtil.isEmpty(mFooterTabs) && mFooterTabs.size() > tabIndex) {
            currentTab = mFooterTabs.get(tabIndex);
        }
        // Returning here leaves cardViewCache null, which onCreate and onDestroy check to skip the
        // view setup and cache release.
        if (currentTab == null) {
            finish();
            return;
        }
        String json = currentTab.getRn_url();

        // For example {"biz":"mall","entry":"home"} gives biz "mall" and entry "home"; a missing
        // key gives an empty string, while an empty rn_url or invalid JSON leaves both null.
        if(!TextUtils.isEmpty(json)){
            try {
                rnConfig = new JSONObject(json);
                biz = rnConfig.optString("biz");
                entry = rnConfig.optString("entry");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // 创建缓存
        cardViewCache = RNCardViewCache.getInstance();

    }

    private void initView(){
        // 取缓存
        reactRootView  = cardViewCache.getReactRootView(this,biz, entry);
        try {
            // Registering the listener lets onAttachedToReactInstance fire once the view joins the
            // React instance.
            reactRootView.setEventListener(this);
            ViewParent parent = reactRootView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeAllViews();
            }
            rnContainer.removeAllViews();
            rnContainer.addView(reactRootView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onAttachedToReactInstance(ReactRootView rootView) {
        // A view that attaches while this activity is not resumed sends nothing; onResume sends
        // the event itself.
        if (rootView != null && resumed) {
            sendViewShowEvent();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_hybrid_activity_mall_rn_home);
        titleBar = findViewById(R.id.title);
        rnContainer = findViewById(R.id.ez_rn_cv);

        initData();
        // A null cache means initData has already called finish, so no title bar or React view is
        // built.
        if (cardViewCache == null) {
            return;
        }
        initTitleBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        // initData 提前结束时缓存未创建
        if (cardViewCache != null) {
            // Passes the same biz/entry pair used to fetch the view.
            cardViewCache.onDestroy(this, biz,entry);
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        try {
            ReactInstanceManager instanceManager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
            // The host is paused only when the React context's current activity is this one, so an
            // instance that has lost the React host does not pause it for another activity.
            if (instanceManager.getCurrentReactContext() != null &&
                    instanceManager.getCurrentReactContext().getCurrentActivity() == this) {
                instanceManager.onHostPause(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // onHostResume is called only when ActivityUtil.isHostResumed accepts this activity, but
        // the show event below is sent either way.
        if (ActivityUtil.isHostResumed(this)) {
            try{
                EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        sendViewShowEvent();
    }

    private void setupTitleBar() {
        // currentTab is non-null here because onCreate only reaches this after initData has found
        // a tab.
        addCloseButton();
        updateTitle();
        addRightButtons(currentTab);
    }

    private void addRightButtons(MallNativeConfigInfo.FooterTab f) {
        // Skips adding buttons when the activity is already finishing, for example after initData
        // called finish.
        if (isFinishing()) {
            return;
        }
        // A null list adds no buttons; each button gets a 22dp icon loaded by Glide with a 12dp
        // right margin.
        List<MallNativeConfigInfo.FooterTab.RightButton> rButtons = f.getRight();
        if (rButtons != null) {
            for (int i = 0; i <= rButtons.size()-1; i++) {
                final MallNativeConfigInfo.FooterTab.RightButton button = rButtons.get(i);
                ImageView rightView = new ImageView(this);
                Glide.with(this).asDrawable().load(button.getSmallImageUrl()).into(rightView);
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
                        CommonUtils.dip2px(this, 22), CommonUtils.dip2px(this, 22));
                imgLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                imgLp.setMargins(0, 0, CommonUtils.dip2px(this, 12), 0);

                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HikStat.onEvent(button.getStatsId());
                        String rn_url = button.getRn_url();
                        String rightBiz = null;
                        String rightEntry = null;
                        // An empty rn_url leaves rightBiz and rightEntry null, which sends the tap
                        // to the web branch.
                        if (!TextUtils.isEmpty(rn_url)) {
                            try {
                                rnConfig = new JSONObject(rn_url);
                                rightBiz = rnConfig.optString("biz");
                                rightEntry = rnConfig.optString("entry");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // React Native navigation needs react_native == 1 and both names
                        // non-empty; for example flag 1 with a missing entry opens tagUrl in a web
                        // page instead.
                        if (button.getReact_native() == 1 &&
                                !TextUtils.isEmpty(rightBiz) && !TextUtils.isEmpty(rightEntry)) {

                            MallRNViewParamete mallRNViewParamete = new MallRNViewParamete();
                            mallRNViewParamete.setBiz(rightBiz);
                            mallRNViewParamete.setEntry(rightEntry);
                            JSONObject data = null;
                            try {
                                // Besides biz and entry, the object carries session and client
                                // fields set when it was constructed; if the JSON conversion
                                // throws, null data is passed on.
                                data = new JSONObject(JsonUtils.toJson(mallRNViewParamete));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            RNActivityUtils.startReactNaive(MallRNHomeActivity.this, data);

                        } else {
                            String rightBtnTagUrl = button.getTagUrl();
                            // A tag URL containing the chat path is swapped for the help-desk
                            // page, with the user's identity appended when known.
                            if (!TextUtils.isEmpty(rightBtnTagUrl) && rightBtnTagUrl.contains("//messaging.example/chat/mobileChatWin.aspx")) { // 客服页面
                                if(sessionUuid == null){
                                    sessionUuid = UUID.randomUUID().toString();
                                }
                                String userName = LocalInfo.getInstance().getRealUserName();
                                boolean isOseaAccount = LocalInfo.getInstance().isOsShopAccount();
                                int utype = isOseaAccount ? 1 : 0;
                                String host = "helpdesk.example";
                                // The sign is MD5(userName + MD5(host)) and utype is 1 for an
                                // overseas shop account, otherwise 0; the user name is
                                // URI-encoded, and an empty name gives the bare page with no
                                // parameters.
                                String sign = MD5Util.getMD5String(userName + MD5Util.getMD5String(host));
                                if(!TextUtils.isEmpty(userName)){
                                    rightBtnTagUrl = "https://helpdesk.example/webchat/customer-service/customer-service.html" + "?user_name=" + Uri.encode(userName) + "&utype=" + utype + "&sign=" + sign;
                                }else{
                                    rightBtnTagUrl = "https://helpdesk.example/webchat/customer-service/customer-service.html";
                                }
                                LogUtil.d(TAG,"rightBtnTagUrl :"+rightBtnTagUrl);
                            }
                            // Whatever URL remains, rewritten or the original tagUrl, is opened in
                            // the common web activity.
                            WebUtil.openUrlByCommonWebActivity(MallRNHomeActivity.this, rightBtnTagUrl, null, true);

                        }

                    }
                });
                titleBar.addRightView(rightView, imgLp);
            }
        }

    }
}
