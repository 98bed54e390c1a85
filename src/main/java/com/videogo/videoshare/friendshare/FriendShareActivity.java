/*
 * Shows which friends and groups one device channel is shared with, and lets the owner add or
 * remove members, change share period and permission, and manage the paid share service. onCreate
 * and clicks pass through interceptors whose closures reach onCreateAround and onClickAround.
 * initData then reads intent extras and local repositories, and initViews builds the grid and asks
 * the presenter for the share list, announcement and service info. Answers come through the View
 * callbacks, child screens report back through onActivityResult by request code 1 to 6, and
 * EventBus events patch the lists in place. The screen leaves through onBackPressed or
 * finishWithResult.
 */
package com.videogo.videoshare.friendshare;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.constant.UrlManager;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.ShareInfoRepository;
import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.friendevent.FriendInfoUpdateEvent;
import com.videogo.eventbus.jsbridge.ShareServiceUpdateEvent;
import com.videogo.eventbus.reactnative.ShareAnnouncementUpdateEvent;
import com.videogo.eventbus.reactnative.UpdateShareInfoEvent;
import com.videogo.friend.FriendUtils;
import com.videogo.friend.SelectFriendActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.reactnative.navigator.RNFriendShareNavigator;
import com.videogo.restful.bean.DeviceBatchInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.JsonUtils;
import com.videogo.util.ShareTimeUtils;
import com.videogo.util.WebUtil;
import com.videogo.videoshare.FriendShareInfoUpdateEvent;
import com.videogo.videoshare.R;
import com.videogo.videoshare.http.bean.AnnouncementInfo;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.videoshare.sharepermission.SharePermissionActivity;
import com.videogo.videoshare.shareset.SetSharedUserPermissionActivity;
import com.videogo.videoshare.sharetime.ShareTimeActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.oblatix.list.EZListItem;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * 共享好友实现（添加、删除好友等）
 */
@Route(path = "/share/FriendShareActivity", extras = 5)
public class FriendShareActivity extends BaseActivity<FriendShareContract.Presenter> implements FriendShareContract.View, View.OnClickListener {

    /**
     * Static join point parts for onCreate and onClick; ajc$preClinit fills them during class
     * initialisation, before either method can run.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    @BindView(2131427461)
    public EZListItem mAllMemberView;
    @BindView(2131427559)
    public Button mDeleteShareButton;
    @BindView(2131428696)
    public TitleBar mTitleBar;
    @BindView(2131427825)
    public UnscrollableGridView mGridView;
    @BindView(2131428463)
    public TextView mShareClausesTextView;
    @BindView(2131428496)
    public EZListItem mShareTimeView;
    @BindView(2131428487)
    public EZListItem mSharePermissionView;
    @BindView(2131427706)
    public TextView mDeviceNameTv;

    /**
     * Share state of this channel as delivered by the presenter. It stays null until
     * displayShareCameraInfo runs and is read by the service, notice, period and permission
     * handlers.
     */
    public ShareCameraInfo shareCameraInfo;

    public String deviceId; // 设备序列号
    public DeviceInfo deviceInfo;//设备信息
    public CameraInfo cameraInfo;
    public int channelNo; // 通道号
    /**
     * Local resource matching this channel, chosen in initData. Its name is the fallback device
     * label, and its local index is sent with list loads.
     */
    public ResourceInfo resourceInfo;
    /**
     * Friend entries currently shared. Together with groupShareInfos it decides when the share is
     * empty and the screen finishes.
     */
    public List<FriendShareInfo> mFriendShareInfos;
    public List<GroupShareInfo> groupShareInfos;

    /**
     * Local index of the chosen resource. It stays null when the device has no local resource
     * entries and is still passed to the presenter then.
     */
    public String localIndex;

    /**
     * Glide request with the default avatar as placeholder, reused for every avatar load in the
     * grid and in the member dialog.
     */
    public RequestBuilder<Drawable> mAvatarRequestBuilder;
    /**
     * True only when the device was found locally and its category is Watch. Watches hide the
     * share time and permission rows, and adding is refused when five entries are shown.
     */
    public boolean isWatch;

    public FriendAdapter friendAdapter;
    /**
     * Backing list of the grid adapter: groups first, then friends, as filled by
     * displayFriendShareList.
     */
    public List<Object> dataList;

    /**
     * Journal button on the title bar; once it is non-null, addJournalButton adds no second one.
     */
    public Button rightButton;
    @BindView(2131428473)
    public ImageView mShareInfoNotice;
    @BindView(2131428474)
    public TextView mShareInfoTv;
    @BindView(2131428495)
    public TextView mShareStatusTv;
    @BindView(2131428493)
    public ViewGroup mShareServiceLayout;
    @BindView(2131428492)
    public Button mShareServiceBtn;
    @BindView(2131428478)
    public EZListItem mShareNoticeView;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the two static parts once, describing the methods the interceptors receive as join
     * points.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendShareActivity.java", FriendShareActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.friendshare.FriendShareActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 346);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.FriendShareActivity",
                "android.view.View", "view", "", "void"), 452);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The real work is in onCreateAround; here the call is packed into a closure so the
            // device-info interceptor can run around it.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new FriendShareActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor throws, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order matters. super.onCreate and the layout must come before ButterKnife binds the views.
     * The presenter must exist before initViews asks it to load, and initData must fill deviceId,
     * channelNo and localIndex before those loads.
     */
    public static final void onCreateAround(FriendShareActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_friend_share);
        ButterKnife.bind(activity);

        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }

        activity.setPresenter(new FriendSharePresenter(activity));

        activity.initData();

        activity.initViews();
    }

    /**
     * Reads device serial and channel from the intent, with channel -1 if the extra is absent. It
     * then looks up the camera, the resources and the device from local storage only.
     */
    public void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);
        cameraInfo = CameraRepository.getCamera(deviceId, channelNo).local();
        List<ResourceInfo> resourceInfoList = DeviceRepository.getResourceListBySerial(deviceId).local();
        // Resource choice: with a known camera and more than one resource, the one on the camera's
        // channel wins; otherwise, or when none matches, the first one is used. Example: resources
        // on channels 1, 2 and 3 with camera channel 2 give the second one. A single resource is
        // taken even if its channel differs.
        if (resourceInfoList != null && resourceInfoList.size() > 0) {
            if (cameraInfo != null && resourceInfoList.size() > 1) {
                for (ResourceInfo resourceInfo : resourceInfoList) {
                    if (resourceInfo.getChannelNo() == cameraInfo.getChannelNo()) {
                        this.resourceInfo = resourceInfo;
                        this.localIndex = resourceInfo.getLocalIndex();
                        break;
                    }
                }
            }
            // Here resourceInfo is the field again, not the loop variable, so this covers both the
            // no-match case and the single-resource case.
            if (resourceInfo == null) {
                this.resourceInfo = resourceInfoList.get(0);
                this.localIndex = resourceInfo.getLocalIndex();
            }
        }

        mAvatarRequestBuilder = Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));

        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        // A device missing from local storage counts as not a watch.
        isWatch = deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch;
    }

    /**
     * Must run after initData, since the watch flag, deviceId, channelNo and localIndex are all
     * used here.
     */
    public final void initViews() {
        if (isWatch){
            mShareTimeView.setVisibility(View.GONE);
            mSharePermissionView.setVisibility(View.GONE);
        }

        mTitleBar.setTitleBlod();
        // The back button goes through FriendShareActivity$1, which calls onBackPressed so the
        // share info is returned.
        mTitleBar.addBackButton(new FriendShareActivity$1(this));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

        // The lists are created here, before the loads below, because the presenter's results
        // clear and refill them and the adapter holds dataList directly.
        dataList = new ArrayList<Object>();
        mFriendShareInfos = new ArrayList<FriendShareInfo>();
        groupShareInfos = new ArrayList<>();

        friendAdapter = new FriendAdapter(this, dataList);
        mGridView.setAdapter(friendAdapter);

        SpannableString spannableString = new SpannableString(getText(R.string.oblatix_share_clauses));
        // Only the last nine characters of the clauses string become a link, in color c1 and
        // underlined. The string must be at least nine characters long, or the span start would be
        // negative.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showShareClauses();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.c1));
                ds.setUnderlineText(true);
            }
        }, spannableString.length() - 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mShareClausesTextView.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpan react to taps.
        mShareClausesTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Three separate requests; their results come back through this class's View callbacks.
        getPresenter().loadFriendShare(deviceId, localIndex);

        getPresenter().getAnnouncementInfo(deviceId, channelNo);
        getPresenter().getServiceInfo(deviceId, channelNo);
    }

    /**
     * Opens friend selection with request code 3, handing over the current friend and group lists.
     * For devices with five-friend sharing, and for watches, the share flag is always passed as
     * false; otherwise the caller's flag is passed through.
     */
    @Override
    public void gotoAddFriend(boolean share) {
        HikStat.onEvent(this, HikAction.ACTION_Share_chat_set_add_friends);
        if (deviceInfo != null && (FriendUtils.isFiveFriendShare(deviceInfo) || isWatch)) {
            startActivityForResult(SelectFriendActivity.createIntent(this, deviceId, channelNo, mFriendShareInfos, groupShareInfos, false, true), 3);
        } else {
            startActivityForResult(SelectFriendActivity.createIntent(this, deviceId, channelNo, mFriendShareInfos, groupShareInfos, share, true), 3);
        }
    }

    /**
     * Request code 4; onActivityResult reads the remaining friend and group lists back from the
     * result.
     */
    @Override
    public void gotoDeleteFriend() {
        HikStat.onEvent(this, HikAction.ACTION_Share_chat_set_delete_friends);
        startActivityForResult(DeleteShareMemberActivity.createIntent(this, deviceId, channelNo, localIndex, mFriendShareInfos, groupShareInfos), 4);
    }

    /**
     * Request code 5, handled together with code 4 in onActivityResult.
     */
    @Override
    public void showAllShareFriend() {
        HikStat.onEvent(this, HikAction.ACTION_Share_chat_set_members);
        startActivityForResult(ShareMemberActivity.createIntent(this, deviceId, channelNo, mFriendShareInfos, groupShareInfos), 5);
    }

    /**
     * Clears and refills the existing lists instead of replacing them, so the adapter, which holds
     * dataList, keeps the same reference. Groups are added before friends, so the first grid
     * positions are groups.
     */
    @Override
    public void displayFriendShareList(List<FriendShareInfo> infos, List<GroupShareInfo> groupInfos) {
        mFriendShareInfos.clear();
        groupShareInfos.clear();
        dataList.clear();
        mFriendShareInfos.addAll(infos);
        groupShareInfos.addAll(groupInfos);
        dataList.addAll(groupInfos);
        dataList.addAll(infos);
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showShareClauses() {
        WebUtil.openUrlByCommonWebActivity(this, UrlManager.URL_OBLATIX_CLOUD_POLICY);
    }

    /**
     * Opens the period editor with request code 1, passing the channel's current week plans.
     * shareCameraInfo must be set by then, since it is dereferenced here.
     */
    @Override
    public void showSharePeriod(boolean share) {
        HikStat.onEvent(this, HikAction.ACTION_Share_chat_set_time);
        Intent intent = new Intent(this, ShareTimeActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        intent.putExtra("com.videogo.EXTRA_SHARE_TIME",
                Parcels.wrap(shareCameraInfo.getWeekPlans()));
        intent.putExtra("com.videogo.EXTRA_SHARE_NEXT", share);
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 2. Passes the current permission and the whole shareCameraInfo, which must be
     * non-null by then.
     */
    @Override
    public void showSharePermission(boolean share) {
        HikStat.onEvent(this, HikAction.ACTION_Share_chat_set_authority);
        Intent intent = new Intent(this, SharePermissionActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
        intent.putExtra("com.videogo.EXTRA_SHARE_PERMISSION", shareCameraInfo.getPermission());
        intent.putExtra("com.videogo.EXTRA_SHARE_NEXT", share);
        intent.putExtra("com.videogo.EXTRA_SHARE_SHARECAMERAINFO",shareCameraInfo);
        startActivityForResult(intent, 2);
    }

    /**
     * Static entry the adapter's click body uses to open the dialog for a grid position.
     */
    public static void openMemberDialog(FriendShareActivity activity, int position) {
        activity.showMemberDialog(position);
    }

    /**
     * Position indexes dataList and must be below the shown count; the add and remove cells never
     * reach here. A friend gets a dialog with name, avatar, lock mark and a button that edits that
     * friend's share when unlocked. A group gets name, member and resource counts and a button
     * that opens its detail page.
     */
    public final void showMemberDialog(final int position) {
        HikStat.onEvent(this, HikAction.ACTION_Share_chat_set_information);
        Object object = dataList.get(position);
        if (object instanceof FriendShareInfo) {
            HikStat.onEvent(21176);
            final FriendShareInfo friendShareInfo = (FriendShareInfo) object;
            View contentView = getLayoutInflater().inflate(R.layout.dialog_share_friend_info, null);

            TextView nameView =  contentView.findViewById(R.id.friend_name);
            nameView.setText(friendShareInfo.getShowName());

            View lockView = contentView.findViewById(R.id.share_quota_exceed);
            // INVISIBLE rather than GONE keeps the mark's space, so the dialog layout has the same
            // size whether or not the friend is locked.
            lockView.setVisibility(friendShareInfo.isLock()?View.VISIBLE:View.INVISIBLE);

            ImageView avatarView =  contentView.findViewById(R.id.friend_avatar);
            mAvatarRequestBuilder.load(friendShareInfo.getAvatar()).into(avatarView);

            final EZDialog dialog = new EZDialog.Builder(this, 2)
                    .setView(contentView)
                    .setNeutralButton(friendShareInfo.isLock()?R.string.group_share_group_count_tip:R.string.set_share_permission_for_him, 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // For a locked friend the neutral button shows the limit text
                                    // and does nothing when pressed.
                                    if(!friendShareInfo.isLock()){
                                        HikStat.onEvent(21073);
                                        String deviceShowName;
                                        // Device label: A1 and A1C models use the device name. Any
                                        // other model, or an unknown device, uses the camera name,
                                        // which is null if the camera was not found locally.
                                        if (deviceInfo == null
                                                || deviceInfo.getEnumModel() != DeviceModel.A1 && deviceInfo.getEnumModel() != DeviceModel.A1C) {
                                            deviceShowName = cameraInfo == null ? null : cameraInfo.getCameraName();
                                        } else {
                                            deviceShowName = deviceInfo.getName();
                                        }
                                        Intent intent = SetSharedUserPermissionActivity.createIntent(FriendShareActivity.this,"", deviceId,
                                                channelNo, friendShareInfo.getFriendId(), friendShareInfo.getWeekPlans(), friendShareInfo.getPermission(),
                                                deviceShowName, friendShareInfo.getShowName(),false,shareCameraInfo.getMaterialNo());
                                        // Request code 6; the result updates or removes this
                                        // friend in onActivityResult.
                                        if (intent != null){
                                            startActivityForResult(intent, 6);
                                        }
                                    }
                                }
                            }).setNegativeButton(R.string.off, null).show();

            // Tapping the name or avatar opens the friend's profile and closes the dialog.
            View.OnClickListener viewDetailListener = new FriendShareActivity$6(this, friendShareInfo, dialog);

            nameView.setOnClickListener(viewDetailListener);
            avatarView.setOnClickListener(viewDetailListener);
        } else if (object instanceof GroupShareInfo){
            final GroupShareInfo groupShareInfo = (GroupShareInfo) object;
            View contentView = getLayoutInflater().inflate(R.layout.dialog_share_group_info, null);

            TextView nameView =  contentView.findViewById(R.id.friend_name);
            TextView groupCount =  contentView.findViewById(R.id.group_count);
            TextView groupHint =  contentView.findViewById(R.id.hint);
            groupCount.setText(groupShareInfo.getMemeberCount() + "人");
            groupHint.setText(getString(R.string.group_share_group_count, groupShareInfo.getResourceCount()));
            nameView.setText(groupShareInfo.getGroupName());

            View lockView = contentView.findViewById(R.id.share_quota_exceed);
            lockView.setVisibility(groupShareInfo.isLock()?View.VISIBLE:View.INVISIBLE);
            // Same id as lockView above, so this is the same view, now also given the text locked
            // over total members; for example, 2 locked of 5 gives 2/5.
            TextView infoView = contentView.findViewById(R.id.share_quota_exceed);
            infoView.setText(getString(R.string.group_share_limit_hint, groupShareInfo.getLockedCount() + "/" + groupShareInfo.getMemeberCount()));

            ImageView avatarView =  contentView.findViewById(R.id.friend_avatar);

            final EZDialog dialog = new EZDialog.Builder(this, 2)
                    .setView(contentView)
                    .setNeutralButton(groupShareInfo.isLock()?R.string.group_share_group_count_tip:R.string.view_share_detail, 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // When the group is unlocked, the button opens the group
                                    // detail page in React Native with these parameters; any
                                    // failure is only printed.
                                    if(!groupShareInfo.isLock()){
                                        try{
                                            JSONObject param = new JSONObject();
                                            param.put("biz", "YXDeviceShare");
                                            param.put("entry", "GroupDetail");
                                            param.put("groupId",groupShareInfo.getGroupId());
                                            param.put("groupName",groupShareInfo.getGroupName());
                                            param.put("isManager",true);
                                            RNActivityUtils.startReactNaive(FriendShareActivity.this,param);
                                        }catch (Throwable throwable){
                                            throwable.printStackTrace();
                                        }
                                    }
                                }
                            }).setNegativeButton(R.string.off, null).show();

            // Group name and avatar only close the dialog.
            View.OnClickListener viewDetailListener = new FriendShareActivity$8(this, dialog);

            nameView.setOnClickListener(viewDetailListener);
            avatarView.setOnClickListener(viewDetailListener);
        }
    }

    /**
     * Dispatches on the request codes used by the launch methods: 1 period, 2 permission, 3 add
     * friends, 4 delete members, 5 member list, 6 settings of one friend.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://分享周期
                if (resultCode == RESULT_OK) {
                    List<ShareWeekPlan> sharePeriodList = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
                    // The new plans are also written into shareCameraInfo, so onBackPressed
                    // returns them.
                    shareCameraInfo.setWeekPlans(sharePeriodList);
                    displaySharePeriod(sharePeriodList);
                }
                break;
            case 2://分享权限
                if (resultCode == RESULT_OK) {
                    int sharePermission = data.getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", 0);
                    // The reload is asynchronous; the local copy and the row are updated at once,
                    // without waiting for it.
                    getPresenter().loadFriendShare(deviceId, localIndex);
                    shareCameraInfo.setPermission(sharePermission);
                    displaySharePermission(sharePermission);
                }
                break;
            case 3: // from SelectFriendActivity
                if (resultCode == RESULT_OK) {
                    // The remote share info refresh runs only when the camera exists locally, and
                    // its result is not observed here.
                    if (cameraInfo != null) {
                        ShareInfoRepository.getShareInfo(deviceId, channelNo).asyncRemote(null);
                    }

                    getPresenter().loadFriendShare(deviceId, localIndex);
                } else {
                    // Leaving the selector without adding, while nothing is shared yet, closes
                    // this screen with result 121. This happens when share info never loaded, or
                    // when there are zero friends and zero groups.
                    if (shareCameraInfo == null || mFriendShareInfos.size() + groupShareInfos.size() == 0) {
                        finishWithResult();
                        return;
                    }
                }
                break;
            case 4: // from DeleteShareMemberActivity
            case 5: // from ShareMemberActivity
                if (resultCode == RESULT_OK) {
                    List<FriendShareInfo> shareList =  Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_FRIEND_LIST"));
                    List<GroupShareInfo> groupShareList =  Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_GROUP_LIST"));

                    // Finishes only when both lists came back and both are empty; a missing list
                    // leads to a reload instead.
                    if (shareList != null && groupShareList != null && shareList.size() + groupShareList.size() == 0) {
                        finishWithResult();
                    } else {
                        getPresenter().loadFriendShare(deviceId, localIndex);
                    }
                }
                break;
            case 6:
                if(resultCode == RESULT_OK){
                    String friendId = data.getStringExtra("com.videogo.EXTRA_SHARED_USER_ID");
                    // At most one entry is handled; the loop breaks right after any removal, so
                    // changing the list inside the for-each does not throw.
                    for(FriendShareInfo friendShareInfo:mFriendShareInfos){
                        if(friendShareInfo.getFriendId().equals(friendId)) {
                            // A result that carries the share time is an update of plan and
                            // permission; a result without it means this friend's share was
                            // removed.
                            if (data.hasExtra("com.videogo.EXTRA_SHARE_TIME")) {
                                List<ShareWeekPlan> weekPlans = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
                                int permission = data.getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION",0);
                                friendShareInfo.setWeekPlans(weekPlans);
                                friendShareInfo.setPermission(permission);
                            } else {
                                // Only mFriendShareInfos changes here; dataList keeps the entry
                                // until the reload below replaces the lists.
                                mFriendShareInfos.remove(friendShareInfo);
                            }
                            break;
                        }
                    }
                    friendAdapter.notifyDataSetChanged();
                    if(mFriendShareInfos.size() + groupShareInfos.size() == 0){// 没有好友
                        finishWithResult();
                    }
                    // The reload is still requested after finishWithResult above. No break
                    // follows, so control also falls into default, which only breaks.
                    getPresenter().loadFriendShare(deviceId, localIndex);
                }
            default:
                break;
        }
    }

    /**
     * Normal exit: returns RESULT_OK with the current share info, which is null if it never
     * loaded, and the device serial. The title bar back button also ends up here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_FRIEND_SHARE_INFO", Parcels.wrap(shareCameraInfo));
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * ButterKnife wires these view ids to this method. The body lives in onClickAround and runs
     * through the user-action interceptor.
     */
    @OnClick({2131427461, 2131427559, 2131428496, 2131428487, 2131428492, 2131428473, 2131428478})
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new FriendShareActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Dispatches by clicked view id. The service button and the notice row do nothing while share
     * info is null, and the info icon shows its dialog only when share info is non-null.
     */
    public static final void onClickAround(FriendShareActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.all_member) {
            activity.showAllShareFriend();
        } else if (v.getId() == R.id.cancel_share) {
            activity.showCancelShareDialog();
        } else if (v.getId() == R.id.share_time) {
            activity.showSharePeriod(false);
        } else if (v.getId() == R.id.share_permission) {
            activity.showSharePermission(false);
        } else if (v.getId() == R.id.share_service_btn){
            if(activity.shareCameraInfo == null){return;}
            // Zero or negative days left opens the purchase page. Otherwise the renewal page gets
            // a one-element JSON list holding this channel's sub serial and channel number.
            if(activity.shareCameraInfo.getDaysRemaining() <= 0){
                HikStat.onEvent(21098);
                activity.openShareService();
            } else {
                HikStat.onEvent(21099);
                List<DeviceBatchInfo> deviceBatchInfoList = new ArrayList<>();
                DeviceBatchInfo deviceBatchInfo = new DeviceBatchInfo(activity.shareCameraInfo.getSubSerial(),activity.shareCameraInfo.getChannelNo());
                deviceBatchInfoList.add(deviceBatchInfo);
                RNBusinessNavigator.startRnServiceShareExpansionRenew(activity, JsonUtils.toJson(deviceBatchInfoList));
            }
        } else if (v.getId() == R.id.share_info_notice){
            // 显示接口提供文案
            if (activity.shareCameraInfo != null){
                new EZDialog.Builder(activity)
                        .setMessage(activity.shareCameraInfo.getNotice())
                        .setPositiveButton(R.string.certain, null)
                        .show();
            }
        } else if (v.getId() == R.id.share_notice) {
            if(activity.shareCameraInfo == null){return;}
            // The expand page opens only when the service has lapsed and was never bought; in
            // every other case the announcement page opens.
            if (activity.shareCameraInfo.getDaysRemaining() <= 0 && !activity.shareCameraInfo.isBought()) {
                RNFriendShareNavigator.openServiceShareExpand(activity, activity.shareCameraInfo.getSubSerial(), activity.shareCameraInfo.getChannelNo());
            } else {
                RNFriendShareNavigator.openServiceShareAnnouncement(activity, activity.shareCameraInfo.getSubSerial(), activity.shareCameraInfo.getChannelNo());
            }
        }
    }

    /**
     * Opens the share service web page for this device and channel after recording a statistics
     * event; the service button uses it when no service days remain.
     */
    public final void openShareService() {
        HikStat.onEvent(21177);
        WebUtil.openShareService(this,deviceId,channelNo);
    }


    /**
     * Reloads the share list for this device whenever another part of the app posts a share info
     * update; runs on the main thread as declared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateShareInfoEvent shareInfoEvent) {
        getPresenter().loadFriendShare(deviceId, localIndex);
    }

    /**
     * Events with an empty sub serial apply to every open share screen; otherwise only the screen
     * for the same serial and channel reacts. oper 2 copies permission and plans onto the matching
     * friend. oper 3 removes that friend and may unlock another one. Any other oper is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FriendShareInfoUpdateEvent timeUpdateEvent) {
        if (!TextUtils.isEmpty(timeUpdateEvent.subSerial)) {
            if (!(timeUpdateEvent.subSerial.equals(deviceId) && timeUpdateEvent.channelNo == channelNo)) {// only handle self
                return;
            }
        }

        switch (timeUpdateEvent.oper) {
            case 2:
                // The lists are null only before initViews has run.
                if (mFriendShareInfos == null) {
                    return;
                }

                for (FriendShareInfo item : mFriendShareInfos) {
                    if (item.getFriendId().equals(timeUpdateEvent.friendShareInfo.getFriendId())) {
                        item.setPermission(timeUpdateEvent.friendShareInfo.getPermission());
                        item.setWeekPlans(timeUpdateEvent.friendShareInfo.getWeekPlans());
                        break;
                    }
                }

                friendAdapter.notifyDataSetChanged();

                // An update leaves the sizes unchanged, so this finishes only if the share was
                // already empty.
                if (mFriendShareInfos.size() + groupShareInfos.size()== 0) {
                    finishWithResult();
                }
                break;
            case 3:
                if (mFriendShareInfos == null) {
                    return;
                }

                // 如果有加锁的好友，则解锁
                FriendShareInfo shareInfo = null;
                // idx counts the friends before the match. If none matches, idx ends at the old
                // size and shareInfo holds the last friend, so the unlock loop below starts past
                // the end and does nothing. With an empty list shareInfo stays null.
                int idx = 0;
                Iterator<FriendShareInfo> iter = mFriendShareInfos.iterator();
                while(iter.hasNext()) {
                    shareInfo = iter.next();
                    if(shareInfo.getFriendId().equals(timeUpdateEvent.friendShareInfo.getFriendId())) {
                        iter.remove();
                        dataList.remove(shareInfo);
                        break;
                    }
                    idx++;
                }
                // Only removing an unlocked friend frees a slot; the first locked friend at or
                // after the removed index is then unlocked. Example: [A, B locked, C locked] minus
                // A leaves [B, C], and the loop from index 0 unlocks B only.
                if (shareInfo != null && !shareInfo.isLock()) {
                    int size = mFriendShareInfos.size();
                    for (int i = idx; i < size; i++) {
                        shareInfo = mFriendShareInfos.get(i);
                        if (shareInfo.isLock()) {
                            shareInfo.setLock(false);
                            break;
                        }
                    }
                }

                friendAdapter.notifyDataSetChanged();

                if (mFriendShareInfos.size() + groupShareInfos.size() == 0) {
                    finishWithResult();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reacts to friend profile changes without any device filter. oper 2 copies the friend's
     * remark onto the matching share entry. oper 3 removes that friend from mFriendShareInfos and
     * unlocks the next locked one, as in the share-info handler. Any other oper is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FriendInfoUpdateEvent friendInfoUpdateEvent) {
        switch (friendInfoUpdateEvent.oper) {
            case 2:
                if (mFriendShareInfos == null) {
                    return;
                }

                for (FriendShareInfo item : mFriendShareInfos) {
                    if (item.getFriendId().equals(friendInfoUpdateEvent.friend.getFriendId())) {
                        item.setFriendRemark(friendInfoUpdateEvent.friend.getFriendRemark());
                        break;
                    }
                }

                friendAdapter.notifyDataSetChanged();

                if (mFriendShareInfos.size() + groupShareInfos.size() == 0) {
                    finishWithResult();
                }
                break;
            case 3:
                if (mFriendShareInfos == null) {
                    return;
                }

                // 如果有加锁的好友，则解锁
                FriendShareInfo shareInfo = null;
                int idx = 0;
                Iterator<FriendShareInfo> iter = mFriendShareInfos.iterator();
                while(iter.hasNext()) {
                    shareInfo = iter.next();
                    if(shareInfo.getFriendId().equals(friendInfoUpdateEvent.friend.getFriendId())) {
                        // Unlike the share-info handler, this does not touch dataList, so the grid
                        // keeps the entry until the next full reload.
                        iter.remove();
                        break;
                    }
                    idx++;
                }
                if (shareInfo != null && !shareInfo.isLock()) {
                    int size = mFriendShareInfos.size();
                    for (int i = idx; i < size; i++) {
                        shareInfo = mFriendShareInfos.get(i);
                        if (shareInfo.isLock()) {
                            shareInfo.setLock(false);
                            break;
                        }
                    }
                }

                friendAdapter.notifyDataSetChanged();

                if (mFriendShareInfos.size() + groupShareInfos.size() == 0) {
                    finishWithResult();
                }
                break;
        }
    }

    /**
     * Matches the registration in onCreateAround, so the bus no longer holds this destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void loadingFriendShare() {
        showLoadingView();
    }

    /**
     * Shows a retry view whose button reloads the list and the service info through
     * FriendShareActivity$4.
     */
    @Override
    public void loadFriendShareFailed() {
        showRetryView(new FriendShareActivity$4(this));
    }

    /**
     * Stores the presenter's share info and refreshes the quota area and the period and permission
     * rows. The journal button is added only when the service has been bought, and at most once.
     */
    @Override
    public void displayShareCameraInfo(ShareCameraInfo input) {
        dismissLoadingRetryView();

        shareCameraInfo = input;

        updateShareInfoViews();

        displaySharePeriod(shareCameraInfo.getWeekPlans());
        displaySharePermission(shareCameraInfo.getPermission());

        onShareInfoLoaded();

        if(shareCameraInfo != null && shareCameraInfo.isBought()){
            addJournalButton();
        }
    }

    /**
     * With share info present, one of three quota layouts is chosen. A known device without
     * payment support gets plain quota text, with status and button hidden. A service with days
     * left shows the expiry and sets the button text to renew. Otherwise the button text is set to
     * expand, with an overdue or not-expanded status. Without share info the service area and the
     * status are hidden.
     */
    public final void updateShareInfoViews() {
        if (shareCameraInfo != null) {
            mShareInfoNotice.setVisibility(TextUtils.isEmpty(shareCameraInfo.getNotice()) ? View.GONE : View.VISIBLE);
            // The label prefers the channel name, then the local resource name, else null.
            mDeviceNameTv.setText(shareCameraInfo.getChannelName() != null ? shareCameraInfo.getChannelName()
                    : resourceInfo != null ? resourceInfo.getName() : null);
            // This branch needs deviceInfo to be known; an unknown device falls through to the
            // day-based branches.
            if (deviceInfo != null && !shareCameraInfo.isSupportPay()) {
                mShareInfoTv.setText(getString(R.string.mao_share_status_text, shareCameraInfo.getLimit(),
                        getString(R.string.share_quota_batch, shareCameraInfo.getCount())));
                // 高亮显示已分享数量
                int countLength = String.valueOf(shareCameraInfo.getCount()).length();
                // The highlight covers the count's digits, which must sit just before the final
                // character. Example: with count 12 and a 20-character text, countLength is 2 and
                // the span runs from 17 to 19, so characters 17 and 18 turn red.
                SpannableString infoText = new SpannableString(mShareInfoTv.getText().toString());
                infoText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_shre)),
                        mShareInfoTv.getText().length() - countLength - 1, mShareInfoTv.getText().length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mShareInfoTv.setText(infoText);
                mShareInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
                mShareStatusTv.setVisibility(View.GONE);
                mShareServiceBtn.setVisibility(View.GONE);
            } else if (shareCameraInfo.getDaysRemaining() > 0) {
                mShareInfoTv.setText(getString(R.string.share_status_text_barch, shareCameraInfo.getLimit(),
                        getString(R.string.share_quota_batch, shareCameraInfo.getCount())));
                int countLength = String.valueOf(shareCameraInfo.getCount()).length();
                SpannableString infoText = new SpannableString(mShareInfoTv.getText().toString());
                infoText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_shre)),
                        mShareInfoTv.getText().length() - countLength - 1, mShareInfoTv.getText().length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mShareInfoTv.setText(infoText);
                mShareInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
                // The expiry date from share info, followed by the to-expire suffix.
                mShareStatusTv.setText(shareCameraInfo.getExpDate() + getString(R.string.to_expire));
                mShareStatusTv.setVisibility(View.VISIBLE);
                mShareServiceBtn.setText(R.string.share_friend_renew);
            } else {
                mShareInfoTv.setText(getString(R.string.share_status_text, shareCameraInfo.getLimit(),
                        getString(R.string.share_quota_batch, shareCameraInfo.getCount())));
                int countLength = String.valueOf(shareCameraInfo.getCount()).length();
                SpannableString infoText = new SpannableString(mShareInfoTv.getText().toString());
                infoText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_shre)),
                        mShareInfoTv.getText().length() - countLength - 1, mShareInfoTv.getText().length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mShareInfoTv.setText(infoText);
                mShareInfoTv.setMovementMethod(LinkMovementMethod.getInstance());
                if (shareCameraInfo.isBought()) {
                    mShareStatusTv.setText(R.string.expand_service_overdue);
                } else {
                    // Not-bought status: a fixed three-character label colored red over its whole
                    // length.
                    SpannableString statusText = new SpannableString("未扩容");
                    statusText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_shre)), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mShareStatusTv.setText(statusText);
                }
                mShareStatusTv.setVisibility(View.VISIBLE);
                mShareServiceBtn.setText(R.string.share_expand_capacity);
            }
            mShareServiceLayout.setVisibility(View.VISIBLE);
        } else {
            mShareServiceLayout.setVisibility(View.GONE);
            mShareStatusTv.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook, called after each share info display.
     */
    public final void onShareInfoLoaded() {
    }

    /**
     * Hidden for five-friend-share devices and for watches. A null plan list is shown as the
     * all-period text; any other list is formatted by ShareTimeUtils.
     */
    @Override
    public void displaySharePeriod(List<ShareWeekPlan> sharePeilodList) {
        if (deviceInfo != null && (FriendUtils.isFiveFriendShare(deviceInfo) || isWatch)) {
            mShareTimeView.setVisibility(View.GONE);
        }else if (sharePeilodList != null) {
            mShareTimeView.setVisibility(View.VISIBLE);
            mShareTimeView.setValueText(ShareTimeUtils.getShareTimeString(this, sharePeilodList));
        } else {
            mShareTimeView.setVisibility(View.VISIBLE);
            mShareTimeView.setValueText(R.string.all_period);
        }
    }

    /**
     * Hidden under the same device condition as the period row; otherwise the permission value is
     * formatted as text.
     */
    @Override
    public void displaySharePermission(int sharePermisssion) {
        if (deviceInfo != null && (FriendUtils.isFiveFriendShare(deviceInfo) || isWatch)) {
            mSharePermissionView.setVisibility(View.GONE);
        } else {
            mSharePermissionView.setVisibility(View.VISIBLE);
            mSharePermissionView.setValueText(ShareTimeUtils.getPermissionString(this, sharePermisssion));
        }
    }

    /**
     * Asks for confirmation, then shows a waiting dialog and cancels the share. Door locks are
     * cancelled by local index, every other device by channel number. cancelShareSuccess dismisses
     * the waiting dialog; the negative listener is empty.
     */
    public final void showCancelShareDialog() {
        new EZDialog.Builder(this)
                .setMessage(R.string.ensure_cancel_friend_share)
                .setPositiveButton(R.string.confirm, 21041, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWaitingDialog("");
                        if (deviceInfo != null && deviceInfo.getYsDeviceCategory() ==  YSDeviceCategory.DoorLock) {
                            getPresenter().cancelShare(getDeviceId(FriendShareActivity.this), localIndex);
                        } else {
                            getPresenter().cancelShare(getDeviceId(FriendShareActivity.this), getChannelNo(FriendShareActivity.this));
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, 21042, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Closes the waiting dialog and leaves with result 121, the same exit used when the share list
     * becomes empty.
     */
    @Override
    public void cancelShareSuccess() {
        dismissWaitingDialog();

        showToast(R.string.cancel_share_success);
        finishWithResult();
    }

    /**
     * Caches the child views of one grid cell. It is stored as the cell's tag, so recycled cells
     * skip the lookups.
     */
    public class ViewHolder {
        public ImageView avatarView;
        public ImageView lockView;
        public TextView nameView;
        public TextView groupCountView;
        public View groupInfoView;

        private ViewHolder() {
        }
    }

    /**
     * Grid adapter over dataList that shows at most 18 entries, followed by two extra cells, add
     * and remove. Real entries have view type 0; the two extra cells, for which getItem returns
     * null, have view type 1. Cell clicks go through the user-action interceptor to onClickAround,
     * which reads the position stored on each cell.
     */
    public class FriendAdapter extends ArrayAdapter<Object> implements
            View.OnClickListener {

        public static JoinPoint.StaticPart ajc$tjp_0 = null;
        public static JoinPoint.StaticPart ajc$tjp_1 = null;

        static {
            ajc$preClinit();
        }

        public FriendAdapter(Context context, List<Object> list) {
            super(context, 0, list);
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("FriendShareActivity.java", FriendAdapter.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                    "com.videogo.videoshare.friendshare.FriendShareActivity$FriendAdapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                    "android.view.View"), 1092);
            ajc$tjp_1 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.videoshare.friendshare.FriendShareActivity$FriendAdapter", "android.view.View", "v",
                    "", "void"), 1148);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position) == null ? 1 : 0;
        }

        /**
         * Caps the visible entries at 18 and, as a side effect on every call, shows or hides the
         * all-members row. Example: 25 entries return 18 and the row names 25 members, friends
         * plus groups; 10 entries return 10 and hide the row.
         */
        public final int getShownCount() {
            int count = super.getCount();
            if (count > 18) {
                mAllMemberView.setVisibility(View.VISIBLE);
                mAllMemberView.setNameText(getString(R.string.all_member, FriendShareActivity.this.getFriendShareInfos(FriendShareActivity.this).size()
                        + FriendShareActivity.this.getGroupShareInfos(FriendShareActivity.this).size()));
                return 18;
            }

            mAllMemberView.setVisibility(View.GONE);
            return count;
        }

        @Override
        public int getCount() {
            // Example: 18 shown entries give 20 cells, with the add cell at position 18 and the
            // remove cell at 19.
            return getShownCount() + 2;   // 加1，2中最后的+和-
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past the shown count belong to the two extra cells and give null.
            if (position < getShownCount())
                return super.getItem(position);

            return null;
        }


        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // The body is in getViewAround; position is boxed so it fits into the closure's Object
            // array.
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(position), convertView, parent, point};
                return (View) interceptor.hookOnListViewItem(new FriendShareActivity$FriendAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * When no cell is recycled, inflates and tags a new one, then binds it. A friend shows
         * name, avatar and lock. A group shows name, default icon, lock and, when unlocked, its
         * member count. The null extra cells become the add or remove button.
         */
        public static final View getViewAround(FriendAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint point) {
            ViewHolder holder;
            if (convertView == null) {
                holder = adapter.getOuter().new ViewHolder();
                convertView = adapter.getOuter().getLayoutInflater().inflate(R.layout.friend_share_friend_item, parent, false);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.friend_avatar);
                holder.lockView =  convertView.findViewById(R.id.lock);
                holder.nameView =  convertView.findViewById(R.id.friend_name);
                holder.groupCountView = convertView.findViewById(R.id.group_count);
                holder.groupInfoView = convertView.findViewById(R.id.group_info);

                // Padding is cleared only when a cell is first inflated for an extra position; a
                // recycled cell keeps the padding it was created with.
                if (adapter.getItemViewType(position) == 1) {
                    holder.avatarView.setPadding(0, 0, 0, 0);
                }

                convertView.setOnClickListener(adapter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The position is stored on every bind, not just on inflate, because recycled cells
            // move; onClickAround reads this tag.
            convertView.setTag(R.id.tag_key_position, position);

            Object object = adapter.getItem(position);
            FriendShareInfo info = null;
            GroupShareInfo groupShareInfo = null;
            if (object instanceof FriendShareInfo){
                info = (FriendShareInfo) object;
            } else if (object instanceof GroupShareInfo){
                groupShareInfo = (GroupShareInfo) object;
            }

            if (info != null) {
                holder.nameView.setText(info.getShowName());
                FriendShareActivity.getAvatarRequestBuilder(adapter.getOuter()).load(info.getAvatar()).into(holder.avatarView);
                holder.lockView.setVisibility(info.isLock()?View.VISIBLE:View.GONE);
                holder.groupInfoView.setVisibility(View.GONE);
            } else if (groupShareInfo != null) {
                holder.nameView.setText(groupShareInfo.getGroupName());
                holder.lockView.setVisibility(groupShareInfo.isLock()?View.VISIBLE:View.GONE);
                if(groupShareInfo.isLock()){
                    holder.groupInfoView.setVisibility(View.GONE);
                } else {
                    holder.groupInfoView.setVisibility(View.VISIBLE);
                    holder.groupCountView.setText(groupShareInfo.getMemeberCount() + "人");
                }
                holder.avatarView.setImageResource(R.drawable.default_group_icon);
            } else {
                if (position == adapter.getShownCount()) {//加号
                    holder.nameView.setText(R.string.friend_add);
                    holder.avatarView.setImageResource(R.drawable.friend_add_icon_selector);
                    holder.groupInfoView.setVisibility(View.GONE);
                } else if (position == adapter.getShownCount()+1) {//减号
                    holder.nameView.setText(R.string.remove_friend);
                    holder.avatarView.setImageResource(R.drawable.friend_del_icon_selector);
                    holder.groupInfoView.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * The body is in onClickAround and runs through the user-action interceptor, like the
         * activity's own clicks.
         */
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, point};
                interceptor.hookOnClick(new FriendShareActivity$FriendAdapter$AjcClosure3(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The add cell shows a limit dialog for a watch with exactly five shown entries, and
         * otherwise opens friend selection. The remove cell opens deletion. A real entry opens its
         * member dialog, except on five-friend-share devices and watches, where nothing happens.
         */
        public static final void onClickAround(FriendAdapter adapter, View v, JoinPoint point) {
            //添加好友｜显示成员信息
            FriendShareActivity activity = adapter.getOuter();
            // Set in getViewAround on every bind, so it holds the cell's current position.
            int position = (Integer) v.getTag(R.id.tag_key_position);
            if (position == adapter.getShownCount()) {//加号
                HikStat.onEvent(21068);
                if(activity.deviceInfo != null && activity.deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch
                        && adapter.getShownCount() == 5){
                    new EZDialog.Builder(adapter.getContext())
                            .setMessage("分享已达上限,最多同时分享给5人")
                            .setPositiveButton(R.string.confirm, new FriendShareActivity$FriendAdapter$1(adapter))
                            .setCancelable(false).create().show();
                } else {
                    activity.gotoAddFriend(false);
                }
            } else if (position == adapter.getShownCount()+1) {//减号
                HikStat.onEvent(21069);

                activity.gotoDeleteFriend();
            } else {
                if (activity.deviceInfo != null && (FriendUtils.isFiveFriendShare(activity.deviceInfo) || activity.isWatch)) {
                    return;
                }
                FriendShareActivity.openMemberDialog(activity, position);
            }
        }

        // Rethrows a checked throwable without declaring it
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * The static around methods have no outer this, so they reach the activity through this
         * method.
         */
        private FriendShareActivity getOuter() {
            return FriendShareActivity.this;
        }
    }

    /**
     * 完成共享后，需向父界面返回设备ID
     */
    public final void finishWithResult() {
        // Result code 121, carrying serial and channel, marks the exit after the share emptied or
        // was cancelled, as opposed to the RESULT_OK exit of onBackPressed.
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);

        setResult(121, intent);
        finish();
    }

    /**
     * These static accessors let the listener classes and the adapter read the activity's fields.
     */
    public static String getDeviceId(FriendShareActivity friendShareActivity) {
        return friendShareActivity.deviceId;
    }

    public static int getChannelNo(FriendShareActivity friendShareActivity) {
        return friendShareActivity.channelNo;
    }

    public static DeviceInfo getDeviceInfo(FriendShareActivity friendShareActivity) {
        return friendShareActivity.deviceInfo;
    }

    public static CameraInfo getCameraInfo(FriendShareActivity friendShareActivity) {
        return friendShareActivity.cameraInfo;
    }

    public static ShareCameraInfo getShareCameraInfo(FriendShareActivity friendShareActivity) {
        return friendShareActivity.shareCameraInfo;
    }

    public static List<FriendShareInfo> getFriendShareInfos(FriendShareActivity friendShareActivity) {
        return friendShareActivity.mFriendShareInfos;
    }

    public static List<GroupShareInfo> getGroupShareInfos(FriendShareActivity friendShareActivity) {
        return friendShareActivity.groupShareInfos;
    }

    public static RequestBuilder<Drawable> getAvatarRequestBuilder(FriendShareActivity friendShareActivity) {
        return friendShareActivity.mAvatarRequestBuilder;
    }

    public static boolean isWatchDevice(FriendShareActivity friendShareActivity) {
        return friendShareActivity.isWatch;
    }

    /**
     * rightButton prevents a second journal button when share info is displayed again.
     */
    public final void addJournalButton() {
        if(rightButton == null){
            rightButton = mTitleBar.addRightButton(R.drawable.journal_ico2x, new FriendShareActivity$3(this));
        }
    }

    /**
     * Reloads the share list for this device on a share service update event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareServiceUpdateEvent shareServiceUpdateEvent) {
        getPresenter().loadFriendShare(deviceId, localIndex);
    }

    /**
     * Shows the new announcement, or the unpublished placeholder when the event or its text is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareAnnouncementUpdateEvent announcementUpdateEvent) {
        if(announcementUpdateEvent != null && !TextUtils.isEmpty(announcementUpdateEvent.announcement)){
            mShareNoticeView.setValueText(announcementUpdateEvent.announcement);
        } else {
            mShareNoticeView.setValueText(getString(R.string.unpublished_notice));
        }
    }

    /**
     * Same rule as the announcement event: a missing or empty message shows the placeholder.
     */
    @Override
    public void getAnnouncementInfoSuccess(AnnouncementInfo info) {
        if(info != null && !TextUtils.isEmpty(info.getMessage())){
            mShareNoticeView.setValueText(info.getMessage());
        } else {
            mShareNoticeView.setValueText(getString(R.string.unpublished_notice));
        }
    }

    /**
     * On failure the notice row keeps its current text.
     */
    @Override
    public void getAnnouncementInfoFail() {

    }

    /**
     * Announcement flag 1 shows the notice row and any other value hides it; without package info
     * the row keeps its current visibility.
     */
    @Override
    public void getServiceInfoSuccess(ServiceInfo info) {
        if(info.packageInfos == null){
            return;
        } else {
            if (info.packageInfos.getAnnouncementFlag() == 1){
                mShareNoticeView.setVisibility(View.VISIBLE);
            } else {
                mShareNoticeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On failure the notice row keeps its current visibility.
     */
    @Override
    public void getServiceInfoFail() {

    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAround reach the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
