/*
 * Drives the personal-centre screen: it shows or hides entry groups by login state and draws the
 * configurable mall entry and two service grids from grey-config data. At creation the fragment
 * binds views, builds its presenter and dependencies, then fills the grids from locally cached
 * config before click listeners are attached. On each resume, and after login, it asks the
 * presenter for fresh config, which comes back through obtainPersonalConfigSuccess or
 * obtainPersonalConfigFail and runs through the same updatePersonalConfig path. Red dots depend on
 * a config time window and on a SharedPreferences file. A click stores the item's start time in
 * that file, and later checks read it back to hide the dot. EventBus events for login, logout,
 * invitations, user config and mall message count refresh parts of the screen on the main thread.
 */
package com.videogo.user.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.constant.Constant;
import com.videogo.constant.UrlManager;
import com.videogo.data.UserVariable;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.mixedevent.MallMsgCountEvent;
import com.videogo.eventbus.unusedevent.UserConfigEvent;
import com.videogo.eventbus.userevent.GetInvitationDoneEvent;
import com.videogo.eventbus.userevent.MineTabVasConfig;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertisement;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseStaticFragment;
import com.videogo.user.LoginServiceImpl;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.widget.PersonalView;
import com.videogo.user.wish.WishListActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.thread.DownPictureThread;
import com.videogo.util.WebUtil;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;
import com.videogo.xrouter.navigator.PersonalManageNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.xrouter.navigator.WebNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   个人中心
 */
public class PersonalMgtFragment extends BaseStaticFragment<PersomalMgtContract.Presenter> implements
        PersomalMgtContract.View {

    /**
     * Name of the SharedPreferences file that records which red dots were already seen, keyed by
     * each config item's start-time string.
     */
    private static final String SHA_KEY_RED_DOT = "PERSONAL_CONFIG_RED_DOT";
    public Activity activity;
    /**
     * Drawable request builder made once in initDependencies; the mall entry icon is loaded
     * through it in updatePersonalConfig, so it must exist before any config is applied.
     */
    public RequestBuilder<Drawable> mGlide;
    /**
     * Click target, start time and statistics key of the mall entry, taken from the first item of
     * grey type 37 and used when that entry is tapped.
     */
    public String myMallClickUrl;
    public String myMallStartTime;
    public int myMallKey;
    /**
     * Backing lists handed to vasAdapter and recommendAdapter; updateGroupData clears and refills
     * them in place, so the adapters keep the same list object and only need notifyDataSetChanged.
     */
    public List<PersonalConfigInfo> mVaslist;
    public List<PersonalConfigInfo> mRecommendList;
    /**
     * Config types requested both from the local cache and from the presenter; set in
     * initDependencies, so it is null until onCreateView has run.
     */
    public GrayConfigType[] grayConfigTypes;
    /**
     * Holds seen red-dot markers; a non-empty value under an item's start time suppresses that
     * item's dot in isShowRedDot and updateMineTabDot.
     */
    public SharedPreferences redDotPrefs;
    /**
     * Filled from getPresenter in initDependencies; the local variable in onCreateView shadows it,
     * so this field is only usable after initDependencies.
     */
    public PersonalMgtPresenter presenter;
    public PersonalMgtAdapter vasAdapter;
    public PersonalMgtAdapter recommendAdapter;
    public LoginServiceImpl loginService;
    public LocalInfo localInfo;
    @BindView(R2.id.add_services_grid)
    public UnscrollableGridView mAddServicesGridView;
    @BindView(R2.id.recommend_user_grid)
    public UnscrollableGridView mRecommendYouGridView;
    @BindView(R2.id.setting_view)
    public PersonalView mSettingView;
    @BindView(R2.id.about_view)
    public PersonalView mAboutView;
    @BindView(R2.id.my_wishes)
    public PersonalView mMyWishes;
    @BindView(R2.id.auto_view)
    public PersonalView mAutoView;
    @BindView(R2.id.tools)
    public PersonalView mTools;
    @BindView(R2.id.write_your_feel_ll)
    public LinearLayout mWriteWishLL;
    @BindView(R2.id.my_mall_icn)
    public ImageView mMyMallIcn;
    @BindView(R2.id.my_mall_name)
    public TextView mMyMallName;
    @BindView(R2.id.my_mall_red_dot)
    public View mMyMallRedDot;
    @BindView(R2.id.my_photo_notice_tip)
    public View mMyPhotoNotice;
    @BindView(R2.id.customer_service_layout)
    public RelativeLayout mCustomerServiceLayout;
    @BindView(R2.id.service_center_layout)
    public RelativeLayout mServiceCenterLayout;
    @BindView(R2.id.my_friend_first_layout)
    public RelativeLayout mMyFriendFirstLayout;
    @BindView(R2.id.my_friend_second_layout)
    public RelativeLayout mMyFriendSecondLayout;
    @BindView(R2.id.second_line_end_item)
    public LinearLayout mSecondLineEndItem;
    @BindView(R2.id.my_mall_layout)
    public RelativeLayout mMyMallLayout;
    @BindView(R2.id.my_photo_layout)
    public RelativeLayout mMyPhotoLayout;
    @BindView(R2.id.dcim_layout)
    public RelativeLayout mDcimLayout;
    @BindView(R2.id.share_dynamic_layout)
    public RelativeLayout mShareDynamicLayout;
    @BindView(R2.id.first_group_layout)
    public LinearLayout mFirstGroupLayout;
    @BindView(R2.id.second_group_layout)
    public LinearLayout mSecondGroupLayout;
    @BindView(R2.id.three_group_layout)
    public LinearLayout mThreeGroupLayout;
    @BindView(R2.id.offline_service_provider_layout)
    public RelativeLayout mOfflineServiceProviderLayout;
    @BindView(R2.id.add_service_ad_iv)
    public ImageView mAddServiceAdIv;
    @BindView(R2.id.my_message_tv)
    public TextView mMallMsgCount;

    /**
     * Registers for EventBus once. The isRegistered guard stops a second register call from
     * throwing if onCreate runs again on the same instance; onDestroy undoes it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views must exist and be bound before anything below, since the presenter setup and
        // initDependencies already touch bound views such as mAboutView.
        View root = inflater.inflate(R.layout.fragment_personal_mgt, container, false);
        activity = getActivity();
        ButterKnife.bind(this, root);
        // The presenter is set here, then read back into the field inside initDependencies;
        // initDependencies must also run before loadPersonalConfig, which needs grayConfigTypes,
        // redDotPrefs and mGlide. setAdapterClickListeners must come last, because the adapters it
        // wires are only created by loadPersonalConfig.
        PersonalMgtPresenter presenter = new PersonalMgtPresenter(activity, this);
        setPresenter(presenter);

        initDependencies();
        loadPersonalConfig();
        setAdapterClickListeners();

        return root;
    }

    /**
     * Re-checks login state, local red dots and config each time the screen returns, because
     * settings, login or cached flags may have changed while another activity was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Treated as logged in only when the login flag is set and the logout flag is not; the
        // auto view is only hidden here, and showing it is left to the config handling.
        boolean isLogin = localInfo.getIsLogin() && (!localInfo.isLogout());
        // 判断自动AI的展示
        if (!isLogin) {
            mAutoView.setVisibility(View.GONE);
        }
        refreshLoginViews();
        refreshRedDots();
        // Remote config is only requested for a logged-in user; the cached config applied in
        // onCreateView stays in place otherwise.
        if (localInfo.getIsLogin()) {
            presenter.obtainPersonalConfig(grayConfigTypes, 100000005);
            updateMyMallMsgCount();
        }
        LogUtil.infoLog("PersonalMgtFragment", "onResume");
    }

    /**
     * 更新我的集享屏新消息数量
     */
    public void updateMyMallMsgCount() {
        int mallMsgCount = LocalInfo.getInstance().getMallMsgCount();
        if (!localInfo.getIsLogin() || mallMsgCount <= 0) {
            this.mMallMsgCount.setVisibility(View.GONE);
            return;
        }
        GrayConfigInfo arrGrayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.PERSONAL_CONFIG_INFOS_MY_MALL).local();
        if (arrGrayConfigInfo == null || TextUtils.isEmpty(arrGrayConfigInfo.getSwitchStatus())) {
            return;
        }
        if (TextUtils.isEmpty(LocalInfo.getInstance().getUserReferral())) {
            this.mMallMsgCount.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display, for example 150 is shown as 99+ while 42 is
            // shown as 42.
            if (mallMsgCount > 99) {
                this.mMallMsgCount.setText(String.format("%s+", "99"));
            } else {
                this.mMallMsgCount.setText(String.valueOf(mallMsgCount));
            }
        }
    }

    /**
     * One handler for every static entry on the screen; each branch logs a statistics event where
     * one exists, then opens the matching screen through XRouter, WebUtil or an Intent.
     */
    @OnClick({R2.id.my_mall_layout, R2.id.my_photo_layout, R2.id.dcim_layout, R2.id.share_dynamic_layout, R2.id.my_friend_first_layout,
            R2.id.my_friend_second_layout, R2.id.customer_service_layout, R2.id.service_center_layout,
            R2.id.offline_service_provider_layout, R2.id.setting_view, R2.id.tools, R2.id.about_view, R2.id.my_wishes,
            R2.id.write_down_your_feel_tv, R2.id.ys_customer_service_tv, R2.id.auto_view, R2.id.add_service_ad_iv})
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.my_mall_layout) {
            // The mall entry writes its start time as both key and value into redDotPrefs.
            // isShowRedDot then finds a non-empty value for that start time and stops showing the
            // dot, and the dot is also hidden right away without waiting for a config refresh.
            HikStat.onEvent(this.myMallKey);
            // A null start time becomes an empty string first, so putString never gets a null key.
            if (TextUtils.isEmpty(this.myMallStartTime)) {
                this.myMallStartTime = "";
            }
            this.redDotPrefs.edit().putString(this.myMallStartTime, this.myMallStartTime).apply();
            this.mMyMallRedDot.setVisibility(View.GONE);
            WebUtil.openUrlByCommonWebActivity(activity, this.myMallClickUrl);

        } else if (id == R.id.my_photo_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_photos);
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();

        } else if (id == R.id.dcim_layout) {
            HikStat.onEvent(12102);
            XRouter
                    .getRouter()
                    .create(MessagePlayBackNavigator.class)
                    .getMessagePlayBackService()
                    .goToCloudSpaceActivity(getActivity());

        } else if (id == R.id.share_dynamic_layout) {
            HikStat.onEvent(12016);
            XRouter.getRouter().create(ShareNavigator.class).toMyShareActivity();

        } else if (id == R.id.my_friend_first_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_friend);
            XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();

        } else if (id == R.id.my_friend_second_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_friend);
            XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity();

        } else if (id == R.id.customer_service_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_yxs_customer_service);
            XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");

        } else if (id == R.id.service_center_layout) {
            HikStat.onEvent(activity, HikAction.ACTION_my_service_center);
            String msgUrl = UrlManager.getInstance().getUrl(UrlManager.URL_HELP_SERVICE);
            WebUtil.openUrlByCommonWebActivity(activity, msgUrl);

        } else if (id == R.id.offline_service_provider_layout) {
            HikStat.onEvent(12088);
            String serviceProviderUrl = UrlManager.getInstance().getUrl(UrlManager.URL_OFFLINE_SERIVCE_PROVIDER);
            WebUtil.openUrlByCommonWebActivity(activity, serviceProviderUrl);

        } else if (id == R.id.setting_view) {
            HikStat.onEvent(activity, HikAction.ACTION_my_common_set);
            XRouter.getRouter().create(PersonalManageNavigator.class).toPersonalSettingActivity();

        } else if (id == R.id.tools) {
            HikStat.onEvent(12101);
            XRouter.getRouter().create(AccountNavigator.class).toPersonalToolsActivity();

        } else if (id == R.id.about_view) {
            HikStat.onEvent(activity, HikAction.MORE_about);
            XRouter.getRouter().create(PersonalManageNavigator.class).toPersonalAboutActivity();

        } else if (id == R.id.my_wishes) {
            HikStat.onEvent(12100);
            // The same WishListActivity serves reading and writing; the boolean extra is false for
            // the wish list entry and true for the write-your-feel link.
            Intent intent = new Intent(activity, WishListActivity.class);
            intent.putExtra("com.videogo.EXTRA_EDIT_WISH", false);
            activity.startActivity(intent);

        } else if (id == R.id.write_down_your_feel_tv) {
            Intent intent = new Intent(activity, WishListActivity.class);
            intent.putExtra("com.videogo.EXTRA_EDIT_WISH", true);
            activity.startActivity(intent);

        } else if (id == R.id.ys_customer_service_tv) {
            XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");

        } else if (id == R.id.auto_view) {
            RNBusinessNavigator.startRnAutoAI(activity, -1);

        } else if (id == R.id.add_service_ad_iv) {
            this.openAdvertisementClick();

        }
    }

    /**
     * The switch status of a grey config holds a JSON array of PersonalConfigInfo; the TypeToken
     * keeps the array type for JsonUtils. What comes back for an empty or malformed status depends
     * on JsonUtils, so callers check for null and length zero.
     */
    public final PersonalConfigInfo[] parseConfigInfos(GrayConfigInfo grayConfigInfo) {
        Type type = new TypeToken<PersonalConfigInfo[]>() {
        }.getType();
        return JsonUtils.fromJson(grayConfigInfo.getSwitchStatus(), type);
    }

    /**
     * Layout with the mall entry hidden: the first friend cell is shown along with the end filler
     * of the second line.
     */
    public final void showMyFriendLayout() {
        mMyMallLayout.setVisibility(View.GONE);
        mMyFriendFirstLayout.setVisibility(View.VISIBLE);
        mMyFriendSecondLayout.setVisibility(View.GONE);
        mSecondLineEndItem.setVisibility(View.VISIBLE);
    }

    /**
     * Layout with the mall entry shown: the friend entry moves to the second cell and the end
     * filler is hidden, so the row still lines up.
     */
    public final void showFriendLayout() {
        mMyMallLayout.setVisibility(View.VISIBLE);
        mMyFriendFirstLayout.setVisibility(View.GONE);
        mMyFriendSecondLayout.setVisibility(View.VISIBLE);
        mSecondLineEndItem.setVisibility(View.GONE);
    }

    public final void hideSecondGroup() {
        mSecondGroupLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the first advertisement of the cached cloud-space advertising and acts on its
     * picClickUrl, which must be a JSON object. The dclogKey is always logged. A type of rn starts
     * a React Native page, with entry and biz added into the param object, and a type of h5 opens
     * url with postData in the common web activity. Any other type is only logged, and unparsable
     * JSON is caught and printed.
     */
    public final void openAdvertisementClick() {
        CloudSpaceAdvertising cloudSpaceAdvertising = UserVariable.USER_CLOUD_SPACE_ADVERTISING.get();
        if (cloudSpaceAdvertising != null &&
                cloudSpaceAdvertising.advertisingDetailList != null
                && cloudSpaceAdvertising.advertisingDetailList.size() > 0) {
            CloudSpaceAdvertisement adv = cloudSpaceAdvertising.advertisingDetailList.get(0);
            if (adv != null && !TextUtils.isEmpty(adv.picClickUrl)) {
                String data = adv.picClickUrl;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String type = jsonObject.optString("type");
                    int dcLogKey = jsonObject.optInt("dclogKey");
                    HikStat.onEvent(dcLogKey);
                    if (TextUtils.equals("rn", type)) {
                        String page = jsonObject.optString("page");
                        String biz = jsonObject.optString("biz");
                        JSONObject params = jsonObject.optJSONObject("param");
                        if (params == null) {
                            params = new JSONObject();
                        }
                        params.put("entry", page);
                        params.put("biz", biz);
                        RNActivityUtils.startReactNaive(activity, params);
                    } else if (TextUtils.equals("h5", type)) {
                        String url = jsonObject.optString("url");
                        String postData = jsonObject.optString("postData");
                        WebUtil.openUrlByCommonWebActivity(activity, url, postData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unregisters in onDestroy, matching the register in onCreate, so the bus stops delivering
     * events to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both grids use four columns; updateGroupData pads their lists to a multiple of four to match
     * this.
     */
    public final void initRecommendGrid() {
        mRecommendList = new ArrayList<>();
        recommendAdapter = new PersonalMgtAdapter(activity, mRecommendList);
        mRecommendYouGridView.setAdapter(recommendAdapter);
        mRecommendYouGridView.setNumColumns(4);
    }

    public final void initVasGrid() {
        mVaslist = new ArrayList<>();
        vasAdapter = new PersonalMgtAdapter(activity, mVaslist);
        mAddServicesGridView.setAdapter(vasAdapter);
        mAddServicesGridView.setNumColumns(4);
    }

    /**
     * Builds the empty grids, then applies the config from the local cache only, so the screen
     * fills without a network round trip; the presenter refresh later reuses updatePersonalConfig.
     */
    public final void loadPersonalConfig() {
        initVasGrid();
        initRecommendGrid();
        List<GrayConfigInfo> arrGrayConfigInfo = GrayConfigRepository.getGrayConfig(grayConfigTypes).local();
        LogUtil.infoLog("PersonalMgtFragment", "我的界面中的可配项的配置信息" + arrGrayConfigInfo);

        updatePersonalConfig(arrGrayConfigInfo);
        loadAdvertisementImage();
    }

    /**
     * Only the first advertisement's picture is loaded; openAdvertisementClick reads the same
     * first entry, so the image and its click action always match.
     */
    public final void loadAdvertisementImage() {
        CloudSpaceAdvertising cloudSpaceAdvertising = UserVariable.USER_CLOUD_SPACE_ADVERTISING.get();
        if (cloudSpaceAdvertising != null &&
                cloudSpaceAdvertising.advertisingDetailList != null
                && cloudSpaceAdvertising.advertisingDetailList.size() > 0) {
            CloudSpaceAdvertisement adv = cloudSpaceAdvertising.advertisingDetailList.get(0);
            if (adv != null && !TextUtils.isEmpty(adv.picUrl)) {
                Glide.with(activity).asBitmap().load(adv.picUrl).into(mAddServiceAdIv);
            }
        }
    }

    /**
     * Applies a list of grey configs to the screen. The tab red-dot flag is worked out first, even
     * when the activity is already destroyed, and view changes are skipped after isDestroyed,
     * which only exists from API 17. An empty or null list hides both grids and falls back to the
     * friend layout.
     */
    private void updatePersonalConfig(List<GrayConfigInfo> arrGrayConfigInfo) {
        updateMineTabDot(arrGrayConfigInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }
        PersonalConfigInfo[] tmpArrOperatInfo;
        if (arrGrayConfigInfo != null && arrGrayConfigInfo.size() > 0) {
            // One timestamp is taken for the whole pass, so every item's red-dot window is
            // compared against the same moment.
            long currentTime = System.currentTimeMillis();
            for (int i = 0; i < arrGrayConfigInfo.size(); i++) {
                GrayConfigInfo grayConfigInfo = arrGrayConfigInfo.get(i);
                if (grayConfigInfo == null) {
                    continue;
                }
                final int type = grayConfigInfo.getGrayType();


                // Grey type 63 only switches mAutoView on when its int status is 1, then returns
                // from the whole method, so configs after it in the list are not applied in this
                // pass.
                if (type == 63) {
                    // 自动AI
                    if (grayConfigInfo.getSwitchStatusInt() == 1) {
                        this.mAutoView.setVisibility(View.VISIBLE);
                    } else {
                        this.mAutoView.setVisibility(View.GONE);
                    }
                    return;
                }
                tmpArrOperatInfo = parseConfigInfos(grayConfigInfo);

                // Type 37 feeds the mall entry, type 38 the service grid in the second group and
                // type 39 the recommend grid in the third group; any other type is parsed and
                // ignored.
                switch (type) {
                    case 37:
                        // With no items the mall entry is removed; otherwise only the first item
                        // is used, and refreshMyMallEntry picks the layout from the user referral
                        // before the entry is filled.
                        if (tmpArrOperatInfo == null || tmpArrOperatInfo.length <= 0) {
                            showMyFriendLayout();
                        } else if (tmpArrOperatInfo[0] != null) {
                            refreshMyMallEntry();
                            PersonalConfigInfo config = tmpArrOperatInfo[0];

                            mGlide.load(config.getPicUrl()).into(mMyMallIcn);
                            mMyMallName.setText(config.getName());
                            myMallClickUrl = config.getClickUrl();
                            myMallStartTime = config.getStartTime();
                            myMallKey = config.getKey();
                            if (isShowRedDot(config, currentTime)) {
                                mMyMallRedDot.setVisibility(View.VISIBLE);
                            } else {
                                mMyMallRedDot.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 38:
                        if (tmpArrOperatInfo == null || tmpArrOperatInfo.length <= 0) {
                            hideSecondGroup();
                        } else {
                            // The second group is shown only when the filtered list is not empty
                            // and the user is logged in. The adapter is notified even when the
                            // group is hidden, so its rows follow the refilled list.
                            updateGroupData(currentTime, tmpArrOperatInfo, mVaslist);
                            if (mVaslist.size() > 0) {
                                if (localInfo.getIsLogin()) { // 登录了之后，才显示增值服务
                                    mSecondGroupLayout.setVisibility(View.VISIBLE);
                                } else {
                                    hideSecondGroup();
                                }
                            } else {
                                hideSecondGroup();
                            }
                            vasAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 39:
                        if (tmpArrOperatInfo == null || tmpArrOperatInfo.length <= 0) {
                            mThreeGroupLayout.setVisibility(View.GONE);
                        } else {
                            updateGroupData(currentTime, tmpArrOperatInfo, mRecommendList);
                            if (mRecommendList.size() > 0) {
                                if (localInfo.getIsLogin()) {
                                    mThreeGroupLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mThreeGroupLayout.setVisibility(View.GONE);
                                }
                            } else {
                                mThreeGroupLayout.setVisibility(View.GONE);
                            }
                            recommendAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        } else {
            mThreeGroupLayout.setVisibility(View.GONE);
            hideSecondGroup();
            showMyFriendLayout();
        }
    }

    // 更新个人中心Tab红点
    private void updateMineTabDot(List<GrayConfigInfo> arrGrayConfigInfo) {
        localInfo.setMineTabvasNotice(false);
        if (!localInfo.getIsLogin()) {
            EventBus.getDefault().post(new MineTabVasConfig());
            return;
        }
        long currentTime = System.currentTimeMillis();

        if (arrGrayConfigInfo != null && arrGrayConfigInfo.size() > 0) {
            long tmpStartTime = 0;
            long tmpEndTime = 0;
            for (int i = 0; i < arrGrayConfigInfo.size(); i++) {
                GrayConfigInfo grayConfigInfo = arrGrayConfigInfo.get(i);
                if (grayConfigInfo == null) {
                    continue;
                }
                int type = grayConfigInfo.getGrayType();
                // Type 63 ends the scan here, so configs listed after it are not checked for dots.
                if (type == 63) {
                    break;
                }

                PersonalConfigInfo[] tmpArrOperatInfo = parseConfigInfos(grayConfigInfo);
                if (tmpArrOperatInfo == null || tmpArrOperatInfo.length <= 0) {
                    continue;
                }

                for (PersonalConfigInfo info : tmpArrOperatInfo) {
                    if (info == null) {
                        continue;
                    }
                    // The start and end times are declared outside the item loop and reset to 0
                    // for each item, so an item whose time is empty or unparsable keeps 0.
                    tmpStartTime = 0;
                    tmpEndTime = 0;
                    if (!TextUtils.isEmpty(info.getStartTime()) && DateTimeUtil.convert19Calender(info.getStartTime()) != null) {
                        tmpStartTime = DateTimeUtil.convert19Calender(info.getStartTime()).getTime().getTime();
                    }
                    if (!TextUtils.isEmpty(info.getStopTime()) && DateTimeUtil.convert19Calender(info.getStopTime()) != null) {
                        tmpEndTime = DateTimeUtil.convert19Calender(info.getStopTime()).getTime().getTime();
                    }
                    // Same test as isShowRedDot; an item with needLogin 1 counts only when logged
                    // in, though the user is already known to be logged in at this point.
                    if (info.getRedConfig() == 1 && tmpStartTime < currentTime && currentTime < tmpEndTime &&
                            TextUtils.isEmpty(redDotPrefs.getString(info.getStartTime(), ""))) {
                        if (info.getNeedLogin() == 1) {
                            if (localInfo.getIsLogin()) {
                                localInfo.setMineTabvasNotice(true);
                                EventBus.getDefault().post(new MineTabVasConfig());
                                return;
                            } else {
                                continue;
                            }
                        }
                        localInfo.setMineTabvasNotice(true);
                        EventBus.getDefault().post(new MineTabVasConfig());
                        return;
                    }
                }
            }
        }
        EventBus.getDefault().post(new MineTabVasConfig());
    }

    /**
     * Rebuilds dataList from operatInfos. Each item's notice flag is set from isShowRedDot, and
     * items needing login are dropped for a logged-out user. Null entries in operatInfos are not
     * checked before setShowNotice is called on them.
     */
    private void updateGroupData(long currentTime, PersonalConfigInfo[] operatInfos, List<PersonalConfigInfo> dataList) {
        dataList.clear();
        boolean isShow;
        for (int i = 0; i < operatInfos.length; i++) {
            PersonalConfigInfo tmpInfo = operatInfos[i];
            isShow = isShowRedDot(tmpInfo, currentTime);
            if (isShow) {
                tmpInfo.setShowNotice(true);
            } else {
                tmpInfo.setShowNotice(false);
            }
            if (tmpInfo.getNeedLogin() == 1) {
                if (localInfo.getIsLogin()) {
                    dataList.add(tmpInfo);
                }
            } else {
                dataList.add(tmpInfo);
            }
        }
        // 添加补充item
        int dataSize = dataList.size();
        // Pads the list with blank PersonalConfigInfo items up to a multiple of four so the last
        // grid row is full. For example, 6 items gives 6 % 4 = 2, so 4 - 2 = 2 blanks are added
        // for 8 cells; 8 items gives 0 blanks.
        int supplyItemSize = dataSize % 4 == 0 ? 0 : 4 - dataSize % 4;
        for (int i = 0; i < supplyItemSize; i++) {
            dataList.add(new PersonalConfigInfo());
        }
    }

    /**
     * An item shows a dot only when redConfig is 1, currentTime lies strictly between its parsed
     * start and stop times, and redDotPrefs has no value under its start time. A missing or
     * unparsable time stays 0. So with no stop time, currentTime < 0 fails and no dot shows, and
     * with no start time any moment before the stop time counts.
     */
    public boolean isShowRedDot(PersonalConfigInfo tmpInfo, long currentTime) {
        if (tmpInfo == null) {
            return false;
        }
        long tmpStartTime = 0;
        long tmpEndTime = 0;
        if (!TextUtils.isEmpty(tmpInfo.getStartTime()) && DateTimeUtil.convert19Calender(tmpInfo.getStartTime()) != null) {
            tmpStartTime = DateTimeUtil.convert19Calender(tmpInfo.getStartTime()).getTime().getTime();
        }
        if (!TextUtils.isEmpty(tmpInfo.getStopTime()) && DateTimeUtil.convert19Calender(tmpInfo.getStopTime()) != null) {
            tmpEndTime = DateTimeUtil.convert19Calender(tmpInfo.getStopTime()).getTime().getTime();
        }
        if (tmpInfo.getRedConfig() == 1 && tmpStartTime < currentTime && currentTime < tmpEndTime &&
                TextUtils.isEmpty(redDotPrefs.getString(tmpInfo.getStartTime(), ""))) {
            return true;
        }
        return false;
    }

    /**
     * Sets up shared helpers in a fixed order: Glide and LocalInfo, the login service from the
     * router, the red-dot preferences, the presenter field from getPresenter, and the About
     * notice. The config types requested everywhere in this fragment are set last.
     */
    public final void initDependencies() {

        mGlide = Glide.with(activity).asDrawable();
        localInfo = LocalInfo.getInstance();
        // The cast assumes the router's login service is a LoginServiceImpl; getMyAds is called on
        // it after login and logout.
        loginService = (LoginServiceImpl) XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        redDotPrefs = activity.getSharedPreferences(SHA_KEY_RED_DOT, Context.MODE_PRIVATE);
        presenter = (PersonalMgtPresenter) getPresenter();
        displayVersionUpdate();
        grayConfigTypes = new GrayConfigType[]{
                GrayConfigType.PERSONAL_CONFIG_INFOS_MY_MALL,
                GrayConfigType.PERSONAL_CONFIG_INFOS_VAS,
                GrayConfigType.PERSONAL_CONFIG_INFOS_RECOMMEND,
                GrayConfigType.AUTO_CONFIG
        };
    }

    /**
     * Shows the About notice only when the locally cached client version info reports update type
     * 2; refreshRedDots repeats the same check on each resume.
     */
    public void displayVersionUpdate() {
        ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        if (clientVersionInfo != null && clientVersionInfo.getUpdateType() == 2) {
            mAboutView.setNoticeVisible(View.VISIBLE);
        } else {
            mAboutView.setNoticeVisible(View.GONE);
        }
    }

    /**
     * On a version broadcast: the About notice is checked again, and the activity's line shows the
     * new version while one is offered.
     */
    public void refreshUnreadFeedback(LinearLayout unreadPart, TextView unreadText) {
        displayVersionUpdate();
        ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        if (clientVersionInfo != null && clientVersionInfo.getUpdateType() == 2) {
            unreadText.setText(getString(R.string.update_version, clientVersionInfo.getLatestVersion()));
            unreadPart.setVisibility(View.VISIBLE);
        } else {
            unreadPart.setVisibility(View.GONE);
        }
    }

    /** Shows the avatar downloaded for the signed-in user, else the default one. */
    public void refreshUserAvatar(ImageView avatarView) {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        Bitmap bitmap = userInfo == null ? null
                : DownPictureThread.getBitmap(MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName(), "/avatar/");
        if (bitmap == null) {
            avatarView.setImageResource(R.drawable.user_avatar_new);
        } else {
            avatarView.setImageBitmap(bitmap);
        }
    }

    /**
     * Click handling for both grids. The service grid marks the item seen, logs its key and then
     * opens it by the first matching rule: React Native when biz and entry are both set, also for
     * the cloud type, and for the tel type with a click URL. Any remaining item with a click URL
     * opens in the web activity. Padding items with no URL only log their key.
     */
    public final void setAdapterClickListeners() {
        final Activity activity = this.activity;
        mAddServicesGridView.requestFocusFromTouch();
        vasAdapter.setOnItemClickListener(new PersonalMgtAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PersonalConfigInfo info = (PersonalConfigInfo) vasAdapter.getItem(position);
                // getItem may give null for a position; such taps are ignored.
                if (info == null) {
                    return;
                }
                info.setShowNotice(false);
                vasAdapter.notifyDataSetChanged();
                int key = info.getKey();
                String umKey = info.getUmKey();
                HikStat.onEvent(activity, key, umKey);
                HikStat.onEvent(key);
                // The seen marker is stored under the item's start time, or under an empty key
                // when that is empty, which is the key isShowRedDot reads back.
                redDotPrefs.edit().putString(TextUtils.isEmpty(info.getStartTime()) ? "" : info.getStartTime(),
                        info.getStartTime()).apply();
                /**打开Rn*/
                String entry = info.getEntry();
                String biz = info.getBiz();
                if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(entry)) {
                    RNActivityUtils.startReactNative(activity, info);
                    return;
                }
                if (TextUtils.equals(info.getType(), Constant.CLOUD)) {
                    RNActivityUtils.startReactNative(activity, info);
                    return;
                }
                if (TextUtils.equals(info.getType(), Constant.TEL)) {
                    if (!TextUtils.isEmpty(info.getClickUrl())) {
                        RNActivityUtils.startReactNative(activity, info);
                        return;
                    }
                }
                if (!TextUtils.isEmpty(info.getClickUrl())) {
                    WebUtil.openUrlByCommonWebActivity(activity, info.getClickUrl());
                }
            }

        });
        recommendAdapter.setOnItemClickListener(new PersonalMgtAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PersonalConfigInfo info = (PersonalConfigInfo) recommendAdapter.getItem(position);
                if (info == null) {
                    return;
                }
                info.setShowNotice(false);
                recommendAdapter.notifyDataSetChanged();
                int key = info.getKey();
                String umKey = info.getUmKey();
                HikStat.onEvent(activity, key, umKey);
                HikStat.onEvent(key);
                // In the recommend grid only items with a click URL store the seen marker and
                // open; padding items do nothing past the statistics events.
                if (!TextUtils.isEmpty(info.getClickUrl())) {
                    redDotPrefs.edit().putString(TextUtils.isEmpty(info.getStartTime()) ? "" : info.getStartTime(),
                            info.getStartTime()).apply();
                    String localClickUrl = info.getClickUrl();
                    // For click URLs starting with this fixed prefix, an MD5 of the user ID is
                    // appended as a userId query parameter, which assumes the URL already has a
                    // query string.
                    if (localClickUrl.startsWith("https://engine.lvehaisen.com/index/activity")) {
                        localClickUrl += "&userId=" + MD5Util.getMD5String(LocalInfo.getInstance().getUserID());
                    }
                    WebUtil.openUrlByCommonWebActivity(activity, localClickUrl);
                }
            }
        });
    }

    /**
     * Refreshes the flags that come from local state rather than grey config: photo notice, About
     * update notice and the settings notice.
     */
    public final void refreshRedDots() {
        if (localInfo.isCloudDownFinishTip()) {
            mMyPhotoNotice.setVisibility(View.VISIBLE);
        } else {
            mMyPhotoNotice.setVisibility(View.GONE);
        }

        ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        if (clientVersionInfo != null && clientVersionInfo.getUpdateType() == 2) {
            mAboutView.setNoticeVisible(View.VISIBLE);
        } else {
            mAboutView.setNoticeVisible(View.GONE);
        }

        if (localInfo.isNoticeVoiceNew()) {
            mSettingView.setNoticeVisible(View.VISIBLE);
        } else {
            mSettingView.setNoticeVisible(View.GONE);
        }
    }

    /**
     * Entries that need an account are hidden as a block for a logged-out user; the grid groups
     * are handled separately by the config code.
     */
    public final void refreshLoginViews() {
        if (localInfo.getIsLogin()) {
            mFirstGroupLayout.setVisibility(View.VISIBLE);
            mSettingView.setVisibility(View.VISIBLE);
            mWriteWishLL.setVisibility(View.VISIBLE);
            mMyWishes.setVisibility(View.VISIBLE);
        } else {
            mFirstGroupLayout.setVisibility(View.GONE);
            mSettingView.setVisibility(View.GONE);
            mWriteWishLL.setVisibility(View.GONE);
            mMyWishes.setVisibility(View.GONE);
        }
    }

    /**
     * An empty user referral shows the mall entry with the friend entry moved along; a set
     * referral hides the mall entry.
     */
    public final void refreshMyMallEntry() {
        if (TextUtils.isEmpty(LocalInfo.getInstance().getUserReferral())) {
            showFriendLayout();
        } else {
            showMyFriendLayout();
        }
    }

    /**
     * Only a login event with code 0 refreshes the screen and requests fresh config; other codes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        LogUtil.debugLog("PersonalMgtFragment", "EventBus LoginEvent");
        if (event.code == 0) {
            refreshLoginViews();
            loginService.getMyAds();
            refreshRedDots();
            presenter.obtainPersonalConfig(grayConfigTypes, 100000005);
            LogUtil.infoLog("PersonalMgtFragment", "LoginEvent");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        LogUtil.debugLog("PersonalMgtFragment", "EventBus LogoutEvent");
        refreshLoginViews();
        mFirstGroupLayout.setVisibility(View.GONE);
        hideSecondGroup();
        mThreeGroupLayout.setVisibility(View.GONE);
        loginService.getMyAds();
        refreshRedDots();
        LogUtil.infoLog("PersonalMgtFragment", "LogoutEvent");
    }


    /**
     * Only an event whose flag is true triggers a refresh of the local red dots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetInvitationDoneEvent event) {
        if (event.flag) {
            refreshRedDots();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserConfigEvent event) {
        LogUtil.debugLog("PersonalMgtFragment", "EventBus UserConfigEvent");
        refreshLoginViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MallMsgCountEvent event) {
        updateMyMallMsgCount();
    }

    /**
     * On a failed config request the last lists stay in use: each grid group is shown if its list
     * still has items and the user is logged in, and hidden otherwise.
     */
    @Override
    public void obtainPersonalConfigFail(VideoGoNetSDKException e) {
        if (localInfo.getIsLogin()) {
            if (mVaslist.size() > 0) {
                mSecondGroupLayout.setVisibility(View.VISIBLE);
            } else {
                hideSecondGroup();
            }
            if (mRecommendList.size() > 0) {
                mThreeGroupLayout.setVisibility(View.VISIBLE);
            } else {
                mThreeGroupLayout.setVisibility(View.GONE);
            }
        } else {
            hideSecondGroup();
            mThreeGroupLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void obtainPersonalConfigSuccess(List<GrayConfigInfo> infos) {
        updatePersonalConfig(infos);
        loadAdvertisementImage();
    }

    @Override
    public void logoutSuccess() {

    }

    /**
     * 隐藏自动AI
     */
    public void hideAutoView() {
        this.mAutoView.setVisibility(View.GONE);
    }
}
