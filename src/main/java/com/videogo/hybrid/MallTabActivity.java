/*
 * Hosts a five-tab mall screen in which each tab is a child activity started through the local
 * activity manager and shown inside one frame. Creation passes through an aspect that calls
 * onCreateBody. That method binds views and registers for events. It then reads the stored footer
 * configuration and builds one intent and two Glide icon requests per tab. Finally it sets the
 * labels and picks the starting tab. switchToTab and setClickByTag are always called as a pair:
 * the first swaps the visible child and records currentTab, the second redraws the icons and
 * disables the selected tab. defaultTab, the tab whose URL path is a home path, is the target of
 * the home-page event and of onResume.
 */
package com.videogo.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.common.ActivityStack;
import com.videogo.eventbus.hybridevent.GoToMallHomePageEvent;
import com.videogo.main.RootActivityGroup;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.reactnative.eventbus.RNChangeMallTab;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

@Route(extras = 5, path = "/web/MallTabActivity")
public class MallTabActivity extends RootActivityGroup {

    /**
     * Built once by the static initializer, then handed to Factory.makeJP on every onCreate.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.fifth_tab_layout)
    public RelativeLayout mFifthTabLayout;

    @BindView(R.id.four_tab_layout)
    public RelativeLayout mFourTabLayout;

    @BindView(R.id.three_tab_layout)
    public RelativeLayout mThreeTabLayout;

    @BindView(R.id.second_tab_layout)
    public RelativeLayout mSecondTabLayout;

    @BindView(R.id.first_tab_layout)
    public RelativeLayout mFirstTabLayout;

    @BindView(R.id.mall_content)
    public FrameLayout mMallContent;

    @BindView(R.id.guide_layout)
    public LinearLayout mGuideLayout;

    @BindView(R.id.known_btn)
    public Button mKnownBtn;

    /**
     * The raw footer list from the stored config; initCurrentTab scans it by position.
     */
    public List<MallNativeConfigInfo.FooterTab> mFooterTabList;
    /**
     * Keyed by tab index 0 to 4 and filled in initTabConfig; switchToTab looks up the child intent
     * here.
     */
    public Map<Integer, Intent> mIntentMap = new HashMap<>();
    public MallNativeConfigInfo.FooterTab[] footerTabs;
    /**
     * Written only by switchToTab, even when starting the child fails.
     */
    public int currentTab;
    public MallNativeConfigInfo config;

    @BindView(R.id.first_tab_tv)
    public TextView mFirstTabTv;

    @BindView(R.id.second_tab_tv)
    public TextView mSecondTabTv;

    @BindView(R.id.three_tab_tv)
    public TextView mThreeTabTv;

    @BindView(R.id.four_tab_tv)
    public TextView mFourTabTv;

    @BindView(R.id.fifth_tab_tv)
    public TextView mFifthTabTv;

    @BindView(R.id.first_tab_iv)
    public ImageView mFirstTabIv;

    @BindView(R.id.second_tab_iv)
    public ImageView mSecondTabIv;

    @BindView(R.id.three_tab_iv)
    public ImageView mThreeTabIv;

    @BindView(R.id.four_tab_iv)
    public ImageView mFourTabIv;

    @BindView(R.id.fifth_tab_iv)
    public ImageView mFifthTabIv;

    /**
     * Indexed like footerTabs; each builder is built once and then reused by setClickByTag, which
     * starts a load into a view on every switch.
     */
    public RequestBuilder[] tabIcons;

    public RequestBuilder[] selectedIcons;

    /**
     * Stays 0 when no tab has a home path.
     */
    public int defaultTab;
    /**
     * 是否找到了首页
     */
    public boolean homeTabFound = false;

    static {
        // Must run before any onCreate so that onCreateStaticPart is not null when the join point
        // is made.
        initJoinPoints();
    }

    /**
     * The real creation steps. The order matters: the content view is set before ButterKnife
     * binds, and initTabConfig runs before the two calls after it because they read footerTabs,
     * the icons and mFooterTabList.
     */
    public static final void onCreateBody(MallTabActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_mall_tab);
        ButterKnife.bind(activity);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
        HermesEventBus.getDefault().post(new MallTabEvent());
        activity.initTabConfig();
        activity.updateTabLabels();
        activity.initCurrentTab();
    }

    /**
     * Describes onCreate's signature (public, one Bundle parameter, void) for the join point that
     * the aspect receives.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("MallTabActivity.java", MallTabActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.videogo.hybrid.MallTabActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 127);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // the real onCreate body runs through the interceptor's closure
            interceptor.hookOnActivityCreate(new MallTabActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping it.
            throw rethrow$(thrown);
        }
    }

    /**
     * One request per tab, each with a bundled placeholder shown in place of the remote image.
     * Nothing loads until setClickByTag calls into(). Reads footerTabs[0..4], which initTabConfig
     * guarantees before calling.
     */
    public final void loadTabIcons() {
        tabIcons = new RequestBuilder[]{
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_home)).load(footerTabs[0].getImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_classify)).load(footerTabs[1].getImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_selection)).load(footerTabs[2].getImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_car)).load(footerTabs[3].getImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_my)).load(footerTabs[4].getImageUrl())};
    }

    /**
     * Same as loadTabIcons but for the selected state, using each tab's selected image URL.
     */
    public final void loadSelectedIcons() {
        selectedIcons = new RequestBuilder[]{
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_home_sel_2x))
                        .load(footerTabs[0].getSelectedImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_classify_sel))
                        .load(footerTabs[1].getSelectedImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_selection_sel))
                        .load(footerTabs[2].getSelectedImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_car_sel))
                        .load(footerTabs[3].getSelectedImageUrl()),
                Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.bar_my_sel))
                        .load(footerTabs[4].getSelectedImageUrl())};
    }

    /**
     * Scans the activity stack from the top down to index 1, overwriting pos on each match, so pos
     * ends at the lowest match above the bottom. Index 0 is never checked, so a match only at the
     * bottom leaves pos at 0 and nothing is finished. Example: size 5 with matches at 1 and 3
     * gives pos 1, so indices 4, 3 and 2 are finished unless they are MallRNHomeActivity or
     * MallActivity.
     */
    public void clearMallHomeTop(final Class<? extends Activity> activityClass) {
        int pos = 0;
        int i = ActivityStack.getInstance().getSize() - 1;
        for (; i > 0; i--) {
            if (ActivityStack.getInstance().getActivity(i).getClass().equals(activityClass)) {
                pos = i;
            }
        }
        if (pos > 0) {
            for (i = ActivityStack.getInstance().getSize() - 1; i > pos; i--) {
                Activity temp = ActivityStack.getInstance().getActivity(i);
                if (!MallRNHomeActivity.class.equals(temp.getClass()) && !MallActivity.class.equals(temp.getClass())) {
                    temp.finish();
                }
            }
        }
    }

    public final void updateTabLabels() {
        // The guide overlay is decided before the tab check, so it follows the stored flag even
        // when the tabs failed to load.
        if (LocalInfo.getInstance().isShowMallGuidePage()) {
            mGuideLayout.setVisibility(View.VISIBLE);
        } else {
            mGuideLayout.setVisibility(View.GONE);
        }
        // footerTabs stays null when initTabConfig finished the activity early.
        if (footerTabs == null || footerTabs.length < 5) {
            return;
        }
        mFirstTabTv.setText(footerTabs[0].getTagName());
        mSecondTabTv.setText(footerTabs[1].getTagName());
        mThreeTabTv.setText(footerTabs[2].getTagName());
        mFourTabTv.setText(footerTabs[3].getTagName());
        mFifthTabTv.setText(footerTabs[4].getTagName());
    }

    /**
     * Picks the first of the first five tabs whose URL path is a home path and selects it.
     * Example: a tag URL ending in /default/index.html?x=1 parses to the path /default/index.html
     * and matches. The break keeps the earliest match.
     */
    public void initCurrentTab() {
        if (mFooterTabList == null) {
            return;
        }
        int size = Math.min(mFooterTabList.size(), 5);
        for (int i = 0; i < size; i++) {
            MallNativeConfigInfo.FooterTab tab = mFooterTabList.get(i);
            if (tab != null) {
                String url = Uri.parse(tab.getTagUrl()).getPath();
                if ("".equals(url) || "/".equals(url) || "/default/index".equals(url) || "/default/index.html".equals(url)) {
                    // Only the first five entries are scanned, so the index is already within the
                    // five tab slots.
                    defaultTab = i % 5;
                    switchToTab(defaultTab);
                    setClickByTag(defaultTab);
                    homeTabFound = true;
                    break;
                }

            }
        }
        // No home tab was found, so the first tab is shown and defaultTab stays 0.
        if (!homeTabFound) {
            switchToTab(0);
            setClickByTag(0);
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving while the current tab's path is /cart/index asks for confirmation first. Any
        // other tab goes back at once with no transition animation.
        if ("/cart/index".equals(Uri.parse(footerTabs[currentTab].getTagUrl()).getPath())) {
            // The dialog cannot be cancelled, so only its two buttons close it. The positive
            // button stays on the page, and the negative one finishes the activity without
            // animation.
            AlertDialog dlg = new AlertDialog.Builder(MallTabActivity.this)
                    .setMessage(R.string.close_mall_cart_page_dialog_message)
                    .setPositiveButton(R.string.visit_again, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(81108007);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(81108006);
                            MallTabActivity.this.overridePendingTransition(0, 0);
                            MallTabActivity.this.finish();
                        }
                    })
                    .setCancelable(false)
                    .create();
            Window window = dlg.getWindow();
            if (null != window) {
                window.setGravity(Gravity.CENTER);
            }
            dlg.show();
        } else {
            overridePendingTransition(0, 0);
            super.onBackPressed();
        }
    }

    /**
     * A click on the tab already shown does nothing. Otherwise it logs the tab's stats id, which
     * must be a decimal integer string because Integer.valueOf throws on anything else, and then
     * switches tabs. The known button hides the guide and stores that it was seen.
     */
    @OnClick({R.id.guide_layout, R.id.known_btn, R.id.first_tab_layout, R.id.second_tab_layout,
            R.id.three_tab_layout, R.id.four_tab_layout, R.id.fifth_tab_layout})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.known_btn) {
            mGuideLayout.setVisibility(View.GONE);
            LocalInfo.getInstance().setShowMallGuidePage(false);
        } else if (id == R.id.first_tab_layout) {
            if (currentTab != 0) {
                HikStat.onEvent(Integer.valueOf(footerTabs[0].getStatsId()).intValue());
                switchToTab(0);
                setClickByTag(0);
            }
        } else if (id == R.id.second_tab_layout) {
            if (1 != currentTab) {
                HikStat.onEvent(Integer.valueOf(footerTabs[1].getStatsId()).intValue());
                switchToTab(1);
                setClickByTag(1);
            }
        } else if (id == R.id.three_tab_layout) {
            if (2 != currentTab) {
                HikStat.onEvent(Integer.valueOf(footerTabs[2].getStatsId()).intValue());
                switchToTab(2);
                setClickByTag(2);
            }
        } else if (id == R.id.four_tab_layout) {
            if (3 != currentTab) {
                HikStat.onEvent(Integer.valueOf(footerTabs[3].getStatsId()).intValue());
                switchToTab(3);
                setClickByTag(3);
            }
        } else if (id == R.id.fifth_tab_layout) {
            if (4 != currentTab) {
                HikStat.onEvent(Integer.valueOf(footerTabs[4].getStatsId()).intValue());
                switchToTab(4);
                setClickByTag(4);
            }
        }
        // Once the user is off the default tab, the stored home-page flag is cleared so that
        // onResume does not pull them back.
        if (currentTab != defaultTab) {
            LocalInfo.getInstance().setShowMallHomePage(false);
        }
    }

    /**
     * Returns to the home tab on request, and does nothing if it is already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoToMallHomePageEvent event) {
        //跳转到商城首页
        //需要判断不在首页的情况
        if (currentTab != defaultTab) {
            setClickByTag(defaultTab);
            switchToTab(defaultTab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //跳转到商城首页
        //需要判断不在首页的情况
        if (LocalInfo.getInstance().isShowMallHomePage() && currentTab != defaultTab) {
            setClickByTag(defaultTab);
            switchToTab(defaultTab);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared so that a later mall screen does not start with a leftover request to jump home.
        LocalInfo.getInstance().setShowMallHomePage(false);
    }

    /**
     * Shows the selected icon on tab `tag` and the normal icon on the other four. It disables the
     * selected tab's layout so that it ignores clicks and enables the rest. It returns early when
     * the icons were never built, and a tag outside 0 to 4 changes nothing.
     */
    public void setClickByTag(int tag) {
        if (selectedIcons == null || tabIcons == null
                || selectedIcons.length < 5 || tabIcons.length < 5) {
            return;
        }
        if (tag == 0) {
            selectedIcons[0].into(mFirstTabIv);
            tabIcons[1].into(mSecondTabIv);
            tabIcons[2].into(mThreeTabIv);
            tabIcons[3].into(mFourTabIv);
            tabIcons[4].into(mFifthTabIv);
            mFirstTabLayout.setEnabled(false);
            mSecondTabLayout.setEnabled(true);
            mThreeTabLayout.setEnabled(true);
            mFourTabLayout.setEnabled(true);
            mFifthTabLayout.setEnabled(true);
        } else if (tag == 1) {
            selectedIcons[1].into(mSecondTabIv);
            tabIcons[0].into(mFirstTabIv);
            tabIcons[2].into(mThreeTabIv);
            tabIcons[3].into(mFourTabIv);
            tabIcons[4].into(mFifthTabIv);
            mFirstTabLayout.setEnabled(true);
            mSecondTabLayout.setEnabled(false);
            mThreeTabLayout.setEnabled(true);
            mFourTabLayout.setEnabled(true);
            mFifthTabLayout.setEnabled(true);
        } else if (tag == 2) {
            selectedIcons[2].into(mThreeTabIv);
            tabIcons[0].into(mFirstTabIv);
            tabIcons[1].into(mSecondTabIv);
            tabIcons[3].into(mFourTabIv);
            tabIcons[4].into(mFifthTabIv);
            mFirstTabLayout.setEnabled(true);
            mSecondTabLayout.setEnabled(true);
            mThreeTabLayout.setEnabled(false);
            mFourTabLayout.setEnabled(true);
            mFifthTabLayout.setEnabled(true);
        } else if (tag == 3) {
            selectedIcons[3].into(mFourTabIv);
            tabIcons[0].into(mFirstTabIv);
            tabIcons[1].into(mSecondTabIv);
            tabIcons[2].into(mThreeTabIv);
            tabIcons[4].into(mFifthTabIv);
            mFirstTabLayout.setEnabled(true);
            mSecondTabLayout.setEnabled(true);
            mThreeTabLayout.setEnabled(true);
            mFourTabLayout.setEnabled(false);
            mFifthTabLayout.setEnabled(true);
        } else if (tag == 4) {
            selectedIcons[4].into(mFifthTabIv);
            tabIcons[0].into(mFirstTabIv);
            tabIcons[1].into(mSecondTabIv);
            tabIcons[2].into(mThreeTabIv);
            tabIcons[3].into(mFourTabIv);
            mFirstTabLayout.setEnabled(true);
            mSecondTabLayout.setEnabled(true);
            mThreeTabLayout.setEnabled(true);
            mFourTabLayout.setEnabled(true);
            mFifthTabLayout.setEnabled(false);
        }
    }

    /**
     * Switches to the tab index sent in the event. If the index cannot be parsed, the error is
     * logged and tab 0 is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RNChangeMallTab event) {
        int index = 0;
        try {
            index = Integer.valueOf(event.index);
        } catch (Exception e) {
            LogUtil.errorLog("MallTabActivity", e.getMessage());
        }
        switchToTab(index);
        setClickByTag(index);
    }

    /**
     * Requires at least five footer entries, with the first five non-null; otherwise it finishes
     * the activity and returns. The calls after it in onCreateBody still run, and their own guards
     * stop them.
     */
    public final void initTabConfig() {
        config = LocalInfo.getInstance().getMallNativeConfiginfo();
        mFooterTabList = config.getFooter();
        if (mFooterTabList == null || mFooterTabList.size() < 5
                || mFooterTabList.get(0) == null
                || mFooterTabList.get(1) == null
                || mFooterTabList.get(2) == null
                || mFooterTabList.get(3) == null
                || mFooterTabList.get(4) == null) {
            finish();
            return;
        }
        footerTabs = new MallNativeConfigInfo.FooterTab[]{mFooterTabList.get(0), mFooterTabList.get(1),
                mFooterTabList.get(2), mFooterTabList.get(3), mFooterTabList.get(4)};
        for (int i = 0; i < 5; i++) {
            MallNativeConfigInfo.FooterTab footerTab = footerTabs[i];
            // rn_url holds JSON with biz and entry strings. Malformed JSON is printed and leaves
            // both null.
            String rn_url = footerTab.getRn_url();
            String biz = null;
            String entry = null;
            if (!TextUtils.isEmpty(rn_url)) {
                try {
                    JSONObject reaObj = new JSONObject(rn_url);
                    biz = reaObj.optString("biz");
                    entry = reaObj.optString("entry");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Example: react_native equal to 1 with rn_url {"biz":"a","entry":"b"} gives a
            // MallRNHomeActivity intent. A missing field or any other react_native value gives a
            // MallActivity intent.
            if (footerTab.getReact_native() == 1 &&
                    !TextUtils.isEmpty(biz) && !TextUtils.isEmpty(entry)) {
                mIntentMap.put(i, MallRNHomeActivity.createIntent(this, i));
            } else {
                mIntentMap.put(i, MallActivity.createIntent(this, i));
            }
        }
        // The icons are built only after footerTabs is filled, because both loaders index into it.
        loadTabIcons();
        loadSelectedIcons();
    }

    /**
     * Hides the previous child's window rather than destroying it, then starts or revisits the
     * child stored under the tab index as its id. The decor view is added to the frame only when
     * it has no parent, since adding a view that already has a parent throws. Failures are logged
     * and swallowed.
     */
    public final void switchToTab(int tagIndex) {
        Activity activity = getLocalActivityManager().getCurrentActivity();
        if (activity != null) {
            activity.getWindow().getDecorView().setVisibility(View.GONE);
        }
        try {
            View newActivityView = getLocalActivityManager().
                    startActivity(String.valueOf(tagIndex), mIntentMap.get(tagIndex)).getDecorView();
            newActivityView.setVisibility(View.VISIBLE);
            if (newActivityView.getParent() == null) {
                mMallContent.addView(newActivityView);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            LogUtil.e("MallTabActivity", e.getMessage());
        }
        currentTab = tagIndex;
    }

    /**
     * The unchecked cast to the type variable lets a checked Throwable pass out of onCreate
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach this activity's superclass onCreate, which it cannot call
     * directly on another object.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
