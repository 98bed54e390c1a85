/*
 * Lets the user pick friends, and optionally their own share groups, to share one device or
 * channel with, then submits the change and hands the server's answer back to the caller. initData
 * reads the launch extras and the local device record, then builds the candidate lists from
 * FriendInfoCache, leaving out anyone already sharing. GetFriendListTask reloads every friend page
 * from the network, and refreshFriendList rebuilds FriendAdapter from the refreshed cache.
 * Selection state lives in three lists: mSelectedFriendInfos, selectedGroupInfos and
 * selectedItems. Check boxes and select-all change them, and updateSelectionUi trims them to the
 * device's member cap. submitShare turns the selection into add and remove requests and picks one
 * of three ShareRepository calls; onShareSuccess sets the activity result, then finishes or moves
 * on to the share-time screen.
 */
package com.videogo.friend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.google.android.material.appbar.AppBarLayout;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.share.ShareRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.mixedevent.ShareEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.friend.widget.AdapterStick;
import com.videogo.friend.widget.EZGroupHintDialog;
import com.videogo.friend.widget.PinnedHeaderItemDecoration;
import com.videogo.http.bean.GroupInfo;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.http.data.MyFriendRepository;
import com.videogo.log.control.AppActionEvent;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.ezviz.EZEmptyView;
import com.videogo.widget.ezviz.dialog.EZDialog;
import com.videogo.widget.ezviz.list.EZListSearchInputHeader;
import com.videogo.widget.indexbar.IndexBar;
import com.videogo.xrouter.navigator.ShareNavigator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 选择好友界面（好友分享）
 */
@Route(path = "/friend/SelectFriendActivity", extras = 5)
public class SelectFriendActivity extends RootActivity implements View.OnClickListener {
    /**
     * Wraps the already-shared friend and group lists with Parceler so initData can unwrap them.
     * Extras that initData also reads, such as EXTRA_GROUP_CREATE, EXTRA_ADD_GROUP_MEMBER and
     * EXTRA_FRIEND_MOBILES, are not set here, so an activity launched through this method sees
     * them as false or null.
     */
    public static Intent createIntent(Context context, String deviceSerial, int channelNo, List<FriendShareInfo> mFriendShareInfos, List<GroupShareInfo> mGroupShareInfos, boolean isDoubleShare, boolean isGroupFlag) {
        return new Intent(context, SelectFriendActivity.class)
                .putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(mFriendShareInfos))
                .putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(mGroupShareInfos))
                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_SHARE_NEXT", isDoubleShare)
                .putExtra("com.videogo.EXTRA_GROUP_FLAG", isGroupFlag);
    }
    /**
     * Candidate friends handed to FriendAdapter once, at construction; refreshFriendList later
     * gives the adapter new lists without touching this field.
     */
    public List<FriendInfo> mFriendInfos;
    /**
     * Friends currently checked. indexOfSelectedFriend matches entries by share-friend id rather
     * than by object.
     */
    public List<FriendInfo> mSelectedFriendInfos;
    /**
     * Friends sent as removals on the next submit. It starts empty, and after each successful
     * share it receives every friend that was selected.
     */
    public List<FriendInfo> mDelFriendInfos;
    public List<FriendShareInfo> mFriendShareInfos;
    public List<GroupShareInfo> mGroupShareInfos;
    /**
     * Friends and groups in the order they were checked. updateSelectionUi removes from the end of
     * this list to undo the most recent picks when a cap is exceeded.
     */
    public List<Object> selectedItems;
    public List<GroupInfo> groupInfos;
    public List<GroupInfo> selectedGroupInfos;
    /**
     * Comes from the intent, and initData forces it to false for five-friend-share and watch
     * devices. While it is false, no groups are listed and submitShare never offers to create a
     * group.
     */
    public Boolean groupFlag;
    public Boolean addGroupMember;
    public String groupId;
    /**
     * Mobile numbers whose friends are hidden from the candidate list; their count also goes into
     * the 51-member check in updateSelectionUi.
     */
    public List<String> friendMobiles;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R2.id.app_bar)
    public AppBarLayout mAppBarLayout;

    @BindView(R2.id.search_header)
    public View mSearchHeader;

    @BindView(R2.id.search_input_header)
    public EZListSearchInputHeader mSearchInputHeader;

    @BindView(R2.id.friend_indexBar)
    public IndexBar mFriendIndexBar;

    @BindView(R2.id.friend_list)
    public RecyclerView mFriendListView;

    @BindView(R2.id.list_loading)
    public View mLoadingView;

    @BindView(R2.id.retry_view)
    public ExceptionView mRetryView;

    @BindView(R2.id.footer)
    public View mListFooter;

    @BindView(R2.id.select_all)
    public TextView mSelectAll;

    @BindView(R2.id.add_new_friend)
    public View mAddNewFriend;

    public FriendAdapter friendAdapter;
    public boolean searchMode;

    public PinnedHeaderItemDecoration pinnedHeaderDecoration;

    public String deviceSerial;
    public int channelNo;
    /**
     * Local index of the chosen device resource. Door-lock shares, group shares and group creation
     * use it instead of channelNo, and it stays null when the device has no resources.
     */
    public String localIndex;

    public boolean shareNext;
    public boolean groupCreate;
    /**
     * True only when the local device record's category is Watch. In that mode one friend is
     * picked by tapping a row, there is no check box and no complete button, and the submit comes
     * from a ShareEvent.
     */
    public boolean watchDevice;

    /**
     * Last successful share response. While it is non-null, onBackPressed and onActivityResult
     * return it as the result, even if the user later leaves without sharing again.
     */
    public DeviceShareInfoResp shareResult = null;

    /**
     * Member cap for five-friend-share devices only. It starts at 5 and is replaced by the
     * camera's own share limit when that limit is positive.
     */
    public int shareFriendLimit = 5;
    public String shareTitle;
    public boolean fromShareEvent;
    /**
     * Set only by the Rx path in addShareFriendModify so onDestroy can cancel that request; the
     * asyncRemote calls do not store anything here.
     */
    public Disposable disposable;

    /**
     * Stays null for watch devices, because setupTitleBar adds it only when watchDevice is false.
     */
    public Button completeButton;

    public DeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must run before setupTitleBar, which reads watchDevice and shareNext. It must
        // also run before initViews, which builds the adapter from mFriendInfos and groupInfos.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_friend_page);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Emptied before any list is built, so the new-friend section that refreshFriendList reads
        // from the shared cache starts with no entries from an earlier use of that cache.
        FriendInfoCache.INSTANCE.getNewFriendList().clear();

        initData();
        setupTitleBar();
        initViews();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters so that no AddFriendSuccessEvent or ShareEvent reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        dismissWaitDialog();

        // Cancels a pending Rx share request, so onShareSuccess or onShareError cannot run after
        // teardown.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddFriendSuccessEvent event) {
        // Rebuilds the list only when the cache is already loaded; otherwise the running
        // GetFriendListTask calls refreshFriendList when it finishes.
        if (FriendInfoCache.INSTANCE.isInit()) {
            refreshFriendList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent event) {
        // The title only matters for watch devices, where submitShare puts it into each add
        // request. fromShareEvent makes onShareSuccess also finish the activity on top of the
        // stack.
        shareTitle = event.getTitle();
        fromShareEvent = true;
        submitShare();
    }

    public final void setupTitleBar() {
        mTitleBar.setTitle(R.string.select_friend);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Watch devices get no complete button, since their submit arrives through
        // onEventMainThread(ShareEvent). With shareNext set, the button reads as a next step,
        // because a successful share then opens the share-time screen.
        if(!watchDevice){
            completeButton = mTitleBar.addRightTextButton(shareNext ? getText(R.string.next_step) : getText(R.string.complete_txt), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitShare();
                }
            });
        }

    }

    /**
     * Reads the local device record again on each call instead of using the deviceInfo field. It
     * is true for watch devices whatever isFiveFriendShare returns, but only when the record
     * exists. Callers use the result to pass -1, rather than null, as the last argument to the
     * share calls.
     */
    public final boolean isFiveFriendShareDevice() {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        return deviceInfo != null && (FriendUtils.isFiveFriendShare(deviceInfo) || watchDevice);
    }

    @Override
    public void onBackPressed() {
        // With anything selected the user must confirm first. Both branches return a previous
        // shareResult, if one exists, so the caller still learns about a share that already
        // succeeded.
        if (mSelectedFriendInfos.size() + selectedGroupInfos.size() > 0) {
            new EZDialog.Builder(this)
                    .setMessage(R.string.abandon_select_prompt)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (shareResult != null) {
                                Intent i = new Intent();
                                i.putExtra("com.videogo.EXTRA_SHARE_FRIEND_INFO", Parcels.wrap(shareResult.camera));
                                i.putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(shareResult.sharedUsers));
                                i.putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(shareResult.groupInfos));
                                i.putExtra("com.videogo.EXTRA_SHARE_NEXT", shareNext);
                                setResult(Activity.RESULT_OK, i);
                            }
                            finish();
                        }
                    })
                    .show();
        } else {
            if (shareResult != null) {
                Intent i = new Intent();
                i.putExtra("com.videogo.EXTRA_SHARE_FRIEND_INFO", Parcels.wrap(shareResult.camera));
                i.putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(shareResult.sharedUsers));
                i.putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(shareResult.groupInfos));
                i.putExtra("com.videogo.EXTRA_SHARE_NEXT", shareNext);
                setResult(Activity.RESULT_OK, i);
            }
            finish();
        }
    }

    /**
     * Builds one add request per selected friend and one remove request per friend in
     * mDelFriendInfos, then sends them through one of three routes. Selected groups go to
     * shareToGroup. More than one friend with groupFlag set may open the create-group prompt.
     * Everything else goes to shareToGroup with no groups. Example: three friends, groupFlag true,
     * the hint never turned off, so the prompt appears.
     */
    public final void submitShare() {
        List<ShareFriendReq> addShareFriend = new ArrayList<>();
        List<ShareFriendReq> delShareFriend = new ArrayList<>();
        for (FriendInfo friend : mSelectedFriendInfos) {
            if(watchDevice){
                addShareFriend.add(new ShareFriendReq(null, friend.getFriendMobile(), friend.getFriendId(),shareTitle));
            }else {
                addShareFriend.add(new ShareFriendReq(null, friend.getFriendMobile(), friend.getFriendId()));
            }
            // A friend that is reselected is taken off the delete list, so the same request never
            // both adds and removes that friend.
            if (isInDeleteList(friend)) {
                mDelFriendInfos.remove(friend);
            }
        }
        for (FriendInfo friend : mDelFriendInfos) {
            delShareFriend.add(new ShareFriendReq(null, friend.getFriendMobile(), friend.getFriendId()));
        }

        // selectedGroupInfos is never null after initData, so in practice this tests only for an
        // empty list.
        if(selectedGroupInfos!=null && selectedGroupInfos.size()!=0){
            addFriendGroupModify(addShareFriend,delShareFriend,selectedGroupInfos,null,null);
        }else {
            if(mSelectedFriendInfos.size() > 1 && groupFlag){
                // Map keyed by user ID; a true value means this user asked not to be prompted
                // again. A missing entry counts as false, so the prompt is shown.
                HashMap<String, Boolean> hintMap = GlobalVariable.GROUP_SHARE_HINT.get();
                Boolean enableHint = hintMap.get(LocalInfo.getInstance().getUserID());
                if(enableHint == null){
                    enableHint = false;
                }
                // With more than 50 friends the prompt is skipped as if turned off, so 51 selected
                // friends go straight to addShareFriendModify.
                if(mSelectedFriendInfos.size() > 50){
                    enableHint = true;
                }
                if(!enableHint){
                    // The positive button creates a new group named from the dialog's text field
                    // and shares with it. The negative button stores true for this user when the
                    // dialog's box is ticked, then does a plain friend share.
                    new EZGroupHintDialog.Builder(this)
                            .setTitle("是否创建分享群？")
                            .setPositiveButton("创建分享群", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    HikStat.onEvent(21181);
                                    addFriendGroupModify(addShareFriend,delShareFriend,null,null,((EZGroupHintDialog)dialog).getEdittext().getText().toString());
                                }
                            })
                            .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    boolean isChecked = ((EZGroupHintDialog)dialog).isChecked();
                                    HikStat.onEvent(21179);
                                    if(isChecked){
                                        HikStat.onEvent(21178);
                                        hintMap.put(LocalInfo.getInstance().getUserID(),true);
                                        GlobalVariable.GROUP_SHARE_HINT.set(hintMap);
                                    }
                                    addShareFriendModify(addShareFriend, delShareFriend);
                                }
                            })
                            .show();
                }else {
                    addShareFriendModify(addShareFriend, delShareFriend);
                }
            }else {
                // Reached with at most one selected friend, or when groupFlag is false. The
                // group-share call is still used, with an empty group id list.
                addFriendGroupModify(addShareFriend,delShareFriend,selectedGroupInfos,null,null);
            }
        }
    }

    /**
     * Plain friend share, used when the create-group prompt is declined or suppressed. Door locks
     * are addressed by localIndex and other devices by channelNo. The request runs on the
     * long-task pool and results come back on the main thread. Success and error each dismiss the
     * wait dialog themselves.
     */
    private void addShareFriendModify(List<ShareFriendReq> addShareFriend, List<ShareFriendReq> delShareFriend) {
        // A wait dialog may already be up from an earlier step, and this check keeps a second one
        // from opening on top of it.
        if(!isDialogShowing()){
            showWaitDialog(R.string.realplay_share_creating);
        }
        if(deviceInfo != null && deviceInfo.getYsDeviceCategory()== YSDeviceCategory.DoorLock){
            // door locks are shared by the resource's local index
            ShareRepository.addShareFriendModify(deviceSerial, localIndex, addShareFriend, delShareFriend, isFiveFriendShareDevice() ? -1 : null)
                    .rxGet()
                    .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DeviceShareInfoResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(DeviceShareInfoResp resp) {
                            onShareSuccess(resp);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onShareError(e);
                        }

                        @Override
                        public void onComplete() {
                            dismissWaitDialog();
                        }
                    });
        }else {
            ShareRepository.addShareFriendModify(deviceSerial, channelNo, addShareFriend, delShareFriend, isFiveFriendShareDevice() ? -1 : null)
                    .rxGet()
                    .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DeviceShareInfoResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(DeviceShareInfoResp resp) {
                            onShareSuccess(resp);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onShareError(e);
                        }

                        @Override
                        public void onComplete() {
                            dismissWaitDialog();
                        }
                    });
        }
    }
    /**
     * Only the ids of the selected groups become add ids. Every call in this class passes null for
     * mGroupShareInfos, so delGroupIds is always empty here. A non-empty groupName switches to
     * creating that group and sharing with it in one request.
     */
    private void addFriendGroupModify(List<ShareFriendReq> addShareFriend, List<ShareFriendReq> delShareFriend,List<GroupInfo> selectedGroupInfos,List<GroupInfo> mGroupShareInfos,String groupName) {
        if(!isDialogShowing()){
            showWaitDialog(R.string.realplay_share_creating);
        }
        List<String> groupIds = new ArrayList<>();
        List<String> delGroupIds = new ArrayList<>();
        if(selectedGroupInfos!=null){
            for (GroupInfo groupInfo:selectedGroupInfos){
                groupIds.add(groupInfo.getGroupId());
            }
        }
        if(mGroupShareInfos!=null){
            for (GroupInfo groupInfo:mGroupShareInfos){
                delGroupIds.add(groupInfo.getGroupId());
            }
        }
        // With no group name, the friend add and remove requests and the group ids go to
        // shareToGroup, always addressed by localIndex.
        if(TextUtils.isEmpty(groupName)){// shareToMember

            ShareRepository.shareToGroup(deviceSerial, localIndex, addShareFriend, delShareFriend, groupIds, delGroupIds, isFiveFriendShareDevice() ? -1 : null)
                    .asyncRemote(new AsyncListener<DeviceShareInfoResp, VideoGoNetSDKException>() {

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            onShareError(e);
                        }

                        @Override
                        public void onResult(DeviceShareInfoResp resp, From from) {
                            onShareSuccess(resp);
                        }
                    });
        }else {// shareToMember&CreateGroup
            // Group creation sends only the selected friends' share-friend ids, as strings,
            // together with the group name; the remove requests are not sent on this path.
            List<String> friendIds = new ArrayList<>();
            for (FriendInfo info:mSelectedFriendInfos){
                friendIds.add(""+info.getShareFriendId());
            }
            // Null leaves the auto-accept argument unset; -1 is sent only for five-friend-share
            // devices, the same as the other share calls.
            Integer isAutoAcceptInvite = null;
            if(isFiveFriendShareDevice()){
                isAutoAcceptInvite = -1;
            }
            ShareRepository.createAndShareToGroup(deviceSerial, localIndex, groupName,friendIds, isAutoAcceptInvite)
                    .asyncRemote(new AsyncListener<DeviceShareInfoResp, VideoGoNetSDKException>() {

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            onShareError(e);
                        }

                        @Override
                        public void onResult(DeviceShareInfoResp resp, From from) {
                            onShareSuccess(resp);
                        }
                    });
        }

    }

    /**
     * Stores the response, then finishes with the result for five-friend-share devices, or for
     * other devices when shareNext is false. Otherwise it opens the share-time screen and waits;
     * onActivityResult handles request code 1 from that screen.
     */
    public final void onShareSuccess(DeviceShareInfoResp resp) {
        dismissWaitDialog();

        ToastUtils.show(SelectFriendActivity.this, R.string.share_success, Toast.LENGTH_SHORT);

        if (isFiveFriendShareDevice()) {
            // After a ShareEvent, the activity on top of the stack is finished before this one, so
            // the caller is reached with both screens closed.
            if (fromShareEvent) {
                ActivityStack.getInstance().getCurrentActivity().finish();
            }

            shareResult = resp;
            // Marks everything just shared for removal on a later submit. Example: A and B are
            // shared and stay checked; the user then unchecks A and checks C. The next submit adds
            // B and C and removes A, because submitShare drops reselected B from this list.
            mDelFriendInfos.addAll(mSelectedFriendInfos);

            Intent i = new Intent();
            i.putExtra("com.videogo.EXTRA_SHARE_FRIEND_INFO", Parcels.wrap(resp.camera));
            i.putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(resp.sharedUsers));
            i.putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(resp.groupInfos));
            i.putExtra("com.videogo.EXTRA_SHARE_NEXT", shareNext);
            setResult(Activity.RESULT_OK, i);
            finish();
        } else {
            shareResult = resp;
            mDelFriendInfos.addAll(mSelectedFriendInfos);

            if (shareNext) {
                XRouter.getRouter().create(ShareNavigator.class).getShareService().toShareTimeActivity(
                        SelectFriendActivity.this,
                        deviceSerial,
                        channelNo,
                        resp.camera.getWeekPlans(),
                        shareNext,
                        1,
                        shareResult.camera);
            } else {
                Intent i = new Intent();
                i.putExtra("com.videogo.EXTRA_SHARE_FRIEND_INFO", Parcels.wrap(resp.camera));
                i.putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(resp.sharedUsers));
                i.putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(resp.groupInfos));
                i.putExtra("com.videogo.EXTRA_SHARE_NEXT", shareNext);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }

    public final void onShareError(Throwable e) {
        dismissWaitDialog();

        // Only this exception type shows a toast with its description; any other error just closes
        // the wait dialog.
        if (e instanceof VideoGoNetSDKException) {
            VideoGoNetSDKException exception = (VideoGoNetSDKException) e;
            ToastUtils.show(SelectFriendActivity.this, exception.getResultDes(), Toast.LENGTH_SHORT);
        }
    }




    /**
     * Matches by friend id with null-safe TextUtils.equals, so a different FriendInfo object for
     * the same friend still counts.
     */
    public final boolean isInDeleteList(FriendInfo friendInfo) {
        for (FriendInfo fi : mDelFriendInfos) {
            if (TextUtils.equals(fi.getFriendId(), friendInfo.getFriendId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the launch extras, finds the device's local index and share limit, and builds the
     * first candidate lists from the cache when it is ready. It always starts a network reload at
     * the end.
     */
    public final void initData() {

        Intent intent = getIntent();
        deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
        shareNext = intent.getBooleanExtra("com.videogo.EXTRA_SHARE_NEXT", false);
        groupCreate = intent.getBooleanExtra("com.videogo.EXTRA_GROUP_CREATE", false);
        groupFlag = intent.getBooleanExtra("com.videogo.EXTRA_GROUP_FLAG",false);
        // A non-List value for EXTRA_FRIEND_MOBILES throws ClassCastException in the cast below.
        // The exception is caught, and any field not yet assigned keeps its default.
        try {
            groupId = intent.getStringExtra("com.videogo.EXTRA_GROUP_ID");
            addGroupMember = intent.getBooleanExtra("com.videogo.EXTRA_ADD_GROUP_MEMBER",false);
            friendMobiles = (List<String>) intent.getSerializableExtra("com.videogo.EXTRA_FRIEND_MOBILES");
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Group creation and adding group members start from empty share lists and skip the device
        // lookup, so deviceInfo stays null and watchDevice stays false.
        if(groupCreate || addGroupMember){
            mFriendShareInfos = new ArrayList<>();
            mGroupShareInfos = new ArrayList<>();
        }else {
            deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            watchDevice = deviceInfo != null && deviceInfo.getYsDeviceCategory()== YSDeviceCategory.Watch;
            // Five-friend-share and watch devices never offer groups.
            if(deviceInfo!=null&&(FriendUtils.isFiveFriendShare(deviceInfo)||watchDevice)){
                groupFlag = false;
            }
            List<ResourceInfo> mResourceInfoList = DeviceRepository.getResourceListBySerial(deviceSerial).local();
            CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(deviceSerial,channelNo);
            // With more than one resource and a known camera, the resource on the camera's channel
            // is used; otherwise the first resource is. Example: resources on channels 1 and 2
            // with a camera on channel 2 give the second one's index. A single resource is always
            // used.
            if (mResourceInfoList != null && mResourceInfoList.size() > 0) {
                ResourceInfo resourceInfo = null;
                if (cameraInfo != null && mResourceInfoList.size() > 1) {
                    for (ResourceInfo item : mResourceInfoList) {
                        if (item.getChannelNo() == cameraInfo.getChannelNo()) {
                            localIndex = item.getLocalIndex();
                            resourceInfo = item;
                            break;
                        }
                    }
                }

                if (resourceInfo == null) {
                    localIndex = mResourceInfoList.get(0).getLocalIndex();
                }
            }
            // Zero or a negative limit keeps the default of 5.
            if (cameraInfo != null && cameraInfo.getShareInfo() != null && cameraInfo.getShareInfo().getShareFriendLimit() > 0) {
                shareFriendLimit = cameraInfo.getShareInfo().getShareFriendLimit();
            }
            mFriendShareInfos = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_FRIEND_LIST"));

            mGroupShareInfos = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_GROUP_LIST"));
            // Missing extras become empty lists, so later size() calls and loops never meet null.
            if (mGroupShareInfos == null) {
                mGroupShareInfos = new ArrayList<>();
            }
            if (mFriendShareInfos == null) {
                mFriendShareInfos = new ArrayList<>();
            }
        }
        mSelectedFriendInfos = new ArrayList<>();
        mDelFriendInfos = new ArrayList<>();
        mFriendInfos = new ArrayList<>();
        groupInfos = new ArrayList<>();
        selectedGroupInfos = new ArrayList<>();
        selectedItems = new ArrayList<>();
        // When the cache is ready, candidates are filtered now so the list can show before the
        // network reload ends. Only accepted or invited friends are kept, minus those already
        // sharing (matched by friend id) and those in friendMobiles. Only the user's own groups
        // that are not already shared are kept.
        if (FriendInfoCache.INSTANCE.isInit()) {
            List<FriendInfo> friendAllListCache = FriendInfoCache.INSTANCE.getFriendAllListCache();
            List<GroupInfo> groupInfoListCache = FriendInfoCache.INSTANCE.getGroupInfoListCache();
            for (FriendInfo friendInfo : friendAllListCache) {
                if (friendInfo.getFriendType() != FriendType.FRIEND_ACCEPT

                        && friendInfo.getFriendType() != FriendType.FRIEND_INVITE) {
                    continue;
                }
                boolean isExist = false;
                for (FriendShareInfo shareMember : mFriendShareInfos) {
                    if (TextUtils.equals(shareMember.getFriendId(), friendInfo.getFriendId())) {
                        isExist = true;
                        break;
                    }
                }
                if(friendMobiles!=null){
                    for (String friendMobile:friendMobiles){
                        if(TextUtils.equals(friendMobile,friendInfo.getFriendMobile())){
                            isExist = true;
                            break;
                        }
                    }
                }

                if (!isExist) {
                    mFriendInfos.add(friendInfo);
                }
            }
            if (groupFlag) {
                for (GroupInfo groupInfo : groupInfoListCache) {
                    boolean isExist = false;
                    for (GroupShareInfo shareMember : mGroupShareInfos) {
                        if (TextUtils.equals(shareMember.getGroupId(), groupInfo.getGroupId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (groupInfo.isMineGroup() && !isExist) {
                        groupInfos.add(groupInfo);
                    }
                }
            }
        }
        // Always reloads; onPostExecute then rebuilds the adapter through refreshFriendList.
        new GetFriendListTask().execute();
    }

    public final void initViews() {
        mFriendIndexBar.setSections(IndexBar.INDEX_SORT);
        mFriendListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mFriendListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each row is given 0.5 dp of bottom space, and onDraw paints the whole canvas c8
            // under the rows, so the gaps show as divider lines.
            int dividerHeight = CommonUtils.dip2px(getApplicationContext(), 0.5f);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, dividerHeight);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                c.drawColor(getResources().getColor(R.color.c8));
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        friendAdapter = new FriendAdapter(mFriendInfos, groupInfos);
        // Sticky section headers are added only below Android P; setFilter removes them while
        // searching and restores them afterwards under the same check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            pinnedHeaderDecoration =
                    new PinnedHeaderItemDecoration.Builder()
                            .adapterProvider(friendAdapter)
                            .build();
            mFriendListView.addItemDecoration(pinnedHeaderDecoration);
        }
        mFriendListView.setItemAnimator(new DefaultItemAnimator());
        mFriendListView.setAdapter(friendAdapter);
        mFriendListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll-state change while searching hides the keyboard.
                if (searchMode) {
                    hideInputMethod();
                }
            }
        });
        mFriendIndexBar.setIndexBarFilter(new IndexBar.IIndexBarFilter() {
            @Override
            public void filterList(float downPrecent, int lastSelectIndex, String section) {
                if(TextUtils.isEmpty(section)){
                    return;
                }
                for (int i = 0; i < friendAdapter.getCount(); i++) {
                    Object item = friendAdapter.getItem(i);
                    if (item instanceof String) {
                        if (section.equals(item)) {
                            mFriendListView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                }
            }
        });
        // Sets the title count, complete button and footer for the empty starting selection;
        // updateSearchHeader depends on the adapter built above.
        updateSelectionUi();
        updateSearchHeader();
    }

    /**
     * Matches by share-friend id, so a FriendInfo from a refreshed list still finds its earlier
     * selected copy. Returns -1 when it is not selected.
     */
    public final int indexOfSelectedFriend(FriendInfo info) {
        for (int i = 0; i < mSelectedFriendInfos.size(); i++) {
            FriendInfo selectedInfo = mSelectedFriendInfos.get(i);
            if (selectedInfo.getShareFriendId() == info.getShareFriendId()) {
                return i;
            }
        }

        return -1;
    }
    /**
     * Matches by group id with null-safe TextUtils.equals; returns -1 when the group is not
     * selected.
     */
    public final int indexOfSelectedGroup(GroupInfo info) {
        for (int i = 0; i < selectedGroupInfos.size(); i++) {
            GroupInfo selectedInfo = selectedGroupInfos.get(i);
            if (TextUtils.equals(selectedInfo.getGroupId(),info.getGroupId())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Checks friend rows only, so unselected groups do not make this false. An adapter with no
     * friend rows returns true.
     */
    public final boolean isAllSelected() {
        for (int i = 0; i < friendAdapter.getCount(); i++) {
            Object item = friendAdapter.getItem(i);
            if (item instanceof FriendInfo) {
                FriendInfo friendInfo = (FriendInfo) item;
                int index = indexOfSelectedFriend(friendInfo);

                if (index == -1) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK copies the returned week plans and permission (0 when
        // missing) into the stored camera and returns it. It finishes even when shareResult is
        // null; other codes or a cancel keep the screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (shareResult != null) {
                List weekPlans = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
                shareResult.camera.setWeekPlans(weekPlans);
                int permission = data.getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", 0);
                shareResult.camera.setPermission(permission);
                Intent i = new Intent();
                i.putExtra("com.videogo.EXTRA_SHARE_FRIEND_INFO", Parcels.wrap(shareResult.camera));
                i.putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(shareResult.sharedUsers));
                i.putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(shareResult.groupInfos));
                i.putExtra("com.videogo.EXTRA_SHARE_NEXT", shareNext);
                setResult(Activity.RESULT_OK, i);
            }
            finish();
        }
    }

    /**
     * The count used is selected friends plus selected groups plus already-shared friends and
     * groups. The cap is shareFriendLimit for five-friend-share devices; otherwise it is 50 when
     * creating a group, 51 counting friendMobiles when that list is non-empty, and 100 in all
     * other cases. Example: limit 5 with 3 already shared and 2 selected; checking a third makes
     * 6, so that pick is undone.
     */
    public final void updateSelectionUi() {
        DeviceInfo launchInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (launchInfo != null && FriendUtils.isFiveFriendShare(launchInfo)) {
            if ((mSelectedFriendInfos.size() + selectedGroupInfos.size() + mFriendShareInfos.size() + mGroupShareInfos.size()) > shareFriendLimit) {
                showToast(getString(R.string.cateye_share_member_exceed_prompt, shareFriendLimit));

                // Removes the newest picks one at a time; remove(Object) is called on both lists,
                // so whichever list holds the item loses it. The loop also stops when no picks
                // remain, even if shared members alone still exceed the cap.
                while ((mSelectedFriendInfos.size() + mFriendShareInfos.size() + selectedGroupInfos.size() + mGroupShareInfos.size()) > shareFriendLimit && selectedItems.size() > 0) {
                    Object o = selectedItems.remove(selectedItems.size() - 1);
                    mSelectedFriendInfos.remove(o);
                    selectedGroupInfos.remove(o);
                }
                // Rebinds the check boxes to the trimmed lists. This method is reached from a
                // check-box listener that can fire during binding, when RecyclerView rejects
                // notify calls with an exception, so the call is guarded.
                try {
                    friendAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (groupCreate && (mSelectedFriendInfos.size() + mFriendShareInfos.size() + selectedGroupInfos.size() + mGroupShareInfos.size()) > 50) {
                showToast(getString(R.string.share_member_exceed_prompt, 50));
                while ((mSelectedFriendInfos.size() + mFriendShareInfos.size() + selectedGroupInfos.size() + mGroupShareInfos.size()) > 50 && selectedItems.size() > 0) {
                    Object o = selectedItems.remove(selectedItems.size() - 1);
                    mSelectedFriendInfos.remove(o);
                    selectedGroupInfos.remove(o);
                }
                try {
                    friendAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (friendMobiles!=null && friendMobiles.size()>0 &&
                    (friendMobiles.size() + mSelectedFriendInfos.size() + mFriendShareInfos.size() + selectedGroupInfos.size() + mGroupShareInfos.size()) > 50 + 1) {
                showToast(getString(R.string.share_member_exceed_prompt, 50));
                // 逆序取消选中，直至总数不超过51 或者没有可取消的
                while (friendMobiles!=null && friendMobiles.size()>0 &&
                        (friendMobiles.size() + mSelectedFriendInfos.size() + mFriendShareInfos.size() + selectedGroupInfos.size() + mGroupShareInfos.size()) > 50 + 1 && selectedItems.size() > 0) {
                    Object o = selectedItems.remove(selectedItems.size() - 1);
                    mSelectedFriendInfos.remove(o);
                    selectedGroupInfos.remove(o);
                }
                try {
                    friendAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if ((mSelectedFriendInfos.size() + mFriendShareInfos.size() + selectedGroupInfos.size() + mGroupShareInfos.size()) > 100) {
                showToast(getString(R.string.share_member_exceed_prompt, 100));
                while ((mSelectedFriendInfos.size() + mFriendShareInfos.size() + selectedGroupInfos.size() + mGroupShareInfos.size())>100  && selectedItems.size() > 0) {
                    Object o = selectedItems.remove(selectedItems.size()-1);
                    mSelectedFriendInfos.remove(o);
                    selectedGroupInfos.remove(o);
                }
                try {
                    friendAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //如果是手表只能选择一个好友，选择好友后，进入设置界面，不在该界面显示标题和完成文字
        if(!watchDevice){
            //标题和完成按钮做常规处理
            if (mSelectedFriendInfos.size()+selectedGroupInfos.size() > 0) {
                // Shows the combined count, for example 3 for two friends and one group.
                mTitleBar.setTitle("选择好友"+"("+(mSelectedFriendInfos.size()+selectedGroupInfos.size())+")");
            } else {
                mTitleBar.setTitle(R.string.select_friend);
            }

            // With nothing selected the button is disabled, so a tap on it never submits an empty
            // selection.
            if (mSelectedFriendInfos.size()+selectedGroupInfos.size() > 0) {
                completeButton.setEnabled(true);
            } else {
                completeButton.setEnabled(false);
            }

            updateFooter();
        }else {
            mListFooter.setVisibility(View.GONE);
        }
    }

    public final void updateSearchHeader() {
        // Only friends decide whether the search entry is shown, so a list holding groups alone
        // has no search. The app bar is collapsed without animation.
        mSearchHeader.setVisibility(friendAdapter.getFriendCount() > 0 ? View.VISIBLE : View.GONE);
        mAppBarLayout.setExpanded(false, false);
    }

    public final void updateFooter() {
        if(!watchDevice){
            // The select-all footer appears only with more than 10 friends and outside search
            // mode. Its tag records whether everything is selected, and onClick reads it to decide
            // between clearing and selecting.
            boolean showFooter = friendAdapter.getFriendCount() > 10 && !searchMode;
            if (showFooter) {
                boolean isAllSelected = isAllSelected();
                mSelectAll.setText(isAllSelected ? R.string.cancel_all : R.string.select_all);
                mSelectAll.setTag(R.id.tag_key_value, isAllSelected);
            }
            mListFooter.setVisibility(showFooter ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.select_all, R.id.search_header})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.select_all) {
            // updateFooter sets the tag whenever the footer is shown, so it exists when the button
            // can be tapped. Clearing empties groups too, although isAllSelected looks only at
            // friends.
            if ((boolean) v.getTag(R.id.tag_key_value)) {
                OblatixLog.log(new AppActionEvent(21087));
                mSelectedFriendInfos.clear();
                selectedGroupInfos.clear();
                selectedItems.clear();
            } else {
                OblatixLog.log(new AppActionEvent(21086));
                // Adds every unselected friend and group row; updateSelectionUi then undoes the
                // newest picks if a cap is exceeded.
                for (int i = 0; i < friendAdapter.getCount(); i++) {
                    Object item = friendAdapter.getItem(i);
                    if (item instanceof FriendInfo) {
                        FriendInfo friendInfo = (FriendInfo) item;
                        int index = indexOfSelectedFriend(friendInfo);
                        if (index == -1) {
                            mSelectedFriendInfos.add(friendInfo);
                            selectedItems.add(item);
                        }
                    }else if(item instanceof GroupInfo){
                        GroupInfo groupInfo = (GroupInfo)item;
                        int index = indexOfSelectedGroup(groupInfo);
                        if (index == -1) {
                            selectedGroupInfos.add(groupInfo);
                            selectedItems.add(item);
                        }
                    }
                }
            }
            friendAdapter.notifyDataSetChanged();
            updateSelectionUi();
        } else if (viewId == R.id.search_header) {
            setSearchMode(true);
        }
    }

    public final void setSearchMode(boolean search) {
        // Does nothing when the mode is unchanged. Entering search swaps the title bar for the
        // input and hides the add-friend entry and the index bar.
        if (searchMode != search) {
            searchMode = search;
            mSearchInputHeader.setVisibility(searchMode ? View.VISIBLE : View.GONE);
            mTitleBar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
            mAddNewFriend.setVisibility(searchMode ? View.GONE : View.VISIBLE);
            mFriendIndexBar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
            updateFooter();
            friendAdapter.notifyDataSetChanged();

            if (searchMode) {
                showInputMethod(mSearchInputHeader.getInput());
                // The tap-to-search header leaves the app bar while the input is visible and is
                // added back on exit if it is detached.
                mAppBarLayout.removeView(mSearchHeader);
                mSearchInputHeader.getInput().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each change of the text re-filters the adapter; setFilter ignores text
                        // that is equal after trimming and lowercasing.
                        friendAdapter.setFilter(s.toString());
                    }
                });
            } else {
                hideInputMethod();
                if (mSearchHeader.getParent() == null) {
                    mAppBarLayout.addView(mSearchHeader);
                }
                // Clearing the text also resets the filter through the watcher, so the explicit
                // call below then finds the filter unchanged.
                mSearchInputHeader.getInput().setText(null);
                friendAdapter.setFilter("");
            }
        }
    }

    public final void setupListeners() {
        mAddNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectFriendActivity.this, FriendAddActivity.class));
            }
        });
        mSearchInputHeader.setOnExitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchMode(false);
            }
        });
    }

    /**
     * Does nothing until initViews has built the adapter. It filters the cache the same way
     * initData does, then moves friends found in the cache's new-friend list into their own
     * section. The local groupInfos hides the field, so only the adapter gets the rebuilt group
     * list.
     */
    public final void refreshFriendList() {
        if (friendAdapter == null) {
            return;
        }
        List<FriendInfo> friendAllListCache = FriendInfoCache.INSTANCE.getFriendAllListCache();
        List<FriendInfo> newFriendList = FriendInfoCache.INSTANCE.getNewFriendList();
        List<GroupInfo> groupInfos = new ArrayList<>();
        if(groupFlag){
            List<GroupInfo> groupInfoListCache = FriendInfoCache.INSTANCE.getGroupInfoListCache();
            for (GroupInfo groupInfo : groupInfoListCache) {
                boolean isExist = false;
                for (GroupShareInfo shareMember : mGroupShareInfos) {
                    if (TextUtils.equals(shareMember.getGroupId(), groupInfo.getGroupId())) {
                        isExist = true;
                        break;
                    }
                }
                if (groupInfo.isMineGroup() && !isExist) {
                    groupInfos.add(groupInfo);
                }
            }
        }
        List<FriendInfo> friendInfos = new ArrayList<>();
        for (FriendInfo friendInfo : friendAllListCache) {
            if (friendInfo.getFriendType() != FriendType.FRIEND_ACCEPT
                    && friendInfo.getFriendType() != FriendType.FRIEND_INVITE) {
                continue;
            }
            boolean isExist = false;
            for (FriendShareInfo shareMember : mFriendShareInfos) {
                if (TextUtils.equals(shareMember.getFriendId(), friendInfo.getFriendId())) {
                    isExist = true;
                    break;
                }
            }
            if(friendMobiles!=null){
                for (String friendMobile:friendMobiles){
                    if(TextUtils.equals(friendMobile,friendInfo.getFriendMobile())){
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                friendInfos.add(friendInfo);
            }
        }
        if (newFriendList != null) {
            // removeAll compares with equals, so only entries equal to a new-friend entry are
            // moved into that section.
            friendInfos.removeAll(newFriendList);
        }
        friendAdapter.setList(friendInfos, newFriendList, groupInfos);
        updateSearchHeader();
        updateFooter();
    }

    public final void showAddFriendIfEmpty() {
        // Opens the add-friend screen, flagged, only when there are no candidate friends and
        // nobody already has the share; groups do not count.
        if (friendAdapter.getFriendCount() == 0 && mFriendShareInfos.size() == 0) {
            Intent intent = new Intent(this, FriendAddActivity.class);
            intent.putExtra("com.videogo.EXTRA_FLAG", true);
            startActivity(intent);
        }
    }

    /**
     * Shows one flat list, mObjects, mixing section-title Strings, GroupInfo rows and FriendInfo
     * rows, plus one extra row at the end. View types are 0 for a friend, 1 for a section title
     * (pinned), 2 for the add-friend footer, 3 for the empty state, 4 for no search result and 5
     * for a group.
     */
    public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterStick<RecyclerView.ViewHolder> {
        public List<FriendInfo> mFriends;
        public List<FriendInfo> mNewFriends;
        public List<Object> mObjects;
        public List<GroupInfo> groupInfoList;
        public String filterText;
        /**
         * One Glide request builder, shared by all rows, with the default avatar as placeholder.
         */
        public RequestBuilder<Drawable> mRequestBuilder = Glide.with(SelectFriendActivity.this)
                .asDrawable()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_user_avatar));
        public Comparator<FriendInfo> mFriendComparator = new Comparator<FriendInfo>() {
            @Override
            public int compare(FriendInfo o1, FriendInfo o2) {
                // Sorts by first letter only; Collections.sort is stable, so friends with the same
                // letter keep their earlier order.
                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
            }
        };

        public FriendAdapter() {
        }

        public FriendAdapter(List<FriendInfo> list,List<GroupInfo> groupInfos) {
            this();
            setList(list,null,groupInfos);
        }

        public int getCount() {
            return mObjects.size();
        }

        /**
         * Counts regular and new friends whatever the filter is, and leaves groups out.
         */
        public int getFriendCount() {
            int count = 0;
            if (mFriends != null) {
                count += mFriends.size();
            }
            if (mNewFriends != null) {
                count += mNewFriends.size();
            }
            return count;
        }

        public Object getItem(int position) {
            return mObjects.get(position);
        }

        @Override
        public int getItemCount() {
            // The extra row is the add-friend footer, or the empty-state row when mObjects is
            // empty. Example: no objects gives a count of 1, and position 0 gets type 3, or 4
            // while searching.
            return getCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (getCount() == 0) {
                return searchMode ? 4 /*search empty*/ : 3 /*friend empty*/;
            } else if (position == getCount()) {
                return 2;
            } else if (mObjects.get(position) instanceof String) {
                return 1;
            }else if (mObjects.get(position) instanceof FriendInfo) {
                return 0;
            }else if (mObjects.get(position) instanceof GroupInfo) {
                return 5;
            }
            return 2;
        }

        @Override
        public int getHeaderCount() {
            return 0;
        }

        @Override
        public boolean isPinnedViewType(int viewType) {
            // Only section-title rows stick at the top through PinnedHeaderItemDecoration.
            return viewType == 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 3 has no case of its own and falls to default, which builds the empty view; its
            // text depends on whether friends already have the share.
            switch (viewType) {
                case 0: {
                    return new FriendViewHolder(getLayoutInflater().inflate(R.layout.select_myfriend_item, parent, false),false);
                }
                case 5: {
                    return new FriendViewHolder(getLayoutInflater().inflate(R.layout.select_group_item, parent, false),true);
                }
                case 1: {
                    TextView textView = new TextView(SelectFriendActivity.this);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(SelectFriendActivity.this, 29));
                    textView.setLayoutParams(lp);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(getResources().getColor(R.color.c2));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f5));
                    int padding = getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                    textView.setPadding(padding, 0, padding, 0);
                    textView.setBackgroundResource(R.color.c9);
                    return new RecyclerView.ViewHolder(textView) {};
                }
                case 2: {
                    View friendAddFooter = getLayoutInflater().inflate(R.layout.add_friend_footer, parent, false);
                    friendAddFooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(SelectFriendActivity.this, FriendAddActivity.class));
                        }
                    });
                    return new RecyclerView.ViewHolder(friendAddFooter) {};
                }
                default: {
                    EZEmptyView emptyView = new EZEmptyView(SelectFriendActivity.this);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    emptyView.setIcon(R.drawable.image_friend);
                    emptyView.setText(mFriendShareInfos.size() > 0 ? R.string.all_friend_have_been_shared : R.string.no_friend_hint);
                    emptyView.setLayoutParams(lp);
                    emptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(SelectFriendActivity.this, FriendAddActivity.class));
                        }
                    });
                    return new RecyclerView.ViewHolder(emptyView) {};
                }
                case 4:
                    TextView emptyView = new TextView(SelectFriendActivity.this);
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    emptyView.setGravity(Gravity.CENTER);
                    emptyView.setTextColor(getResources().getColor(R.color.c5));
                    emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f5));
                    int padding = getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                    emptyView.setPadding(padding, 0, padding, 0);

                    return new RecyclerView.ViewHolder(emptyView) {};
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Calling setChecked here fires FriendViewHolder's listener. Because the checked state
            // comes from the selection lists, that call finds nothing to add or remove and only
            // refreshes the title and footer.
            switch (getItemViewType(position)) {
                case 0:// friend
                {
                    FriendViewHolder viewHolder = (FriendViewHolder) holder;
                    FriendInfo friendInfo = (FriendInfo) getItem(position);
                    // Watch rows show an arrow instead of a check box, since tapping the row
                    // itself chooses the friend.
                    if(watchDevice){
                        viewHolder.check.setVisibility(View.INVISIBLE);
                        viewHolder.arrow.setVisibility(View.VISIBLE);
                    }else {
                        int index = indexOfSelectedFriend(friendInfo);
                        viewHolder.check.setChecked(index != -1);
                        viewHolder.arrow.setVisibility(View.INVISIBLE);
                    }

                    // 设置用户名
                    String name = friendInfo.getShowName();
                    viewHolder.name.setText(name);

                    // 设置标识（状态 邀请、待验证等）
                    viewHolder.status.setVisibility(View.VISIBLE);

                    // Unregistered friends get the register label and invited ones the verify
                    // label. Any other friend hides the label but keeps its space.
                    if (!friendInfo.isRegisted()) {
                        viewHolder.status.setText(getOuterActivity().getResources().getString(R.string.friend_register));
                    } else if (friendInfo.getFriendType() == FriendType.FRIEND_INVITE) {
                        viewHolder.status.setText(getOuterActivity().getResources().getString(R.string.friend_verify));
                    } else {
                        viewHolder.status.setVisibility(View.INVISIBLE);
                    }

                    mRequestBuilder.load(friendInfo.getFriendAvatar()).into(viewHolder.avatar);
                    break;
                }
                case 1: {
                    TextView textView = (TextView) holder.itemView;
                    textView.setText((String) getItem(position));
                    break;
                }
                case 4: {
                    TextView tv = (TextView) holder.itemView;
                    SpannableString text = new SpannableString(getOuterActivity().getString(R.string.search_no_result_prompt, filterText));
                    // The color span runs from offset 4 to five characters before the end; with a
                    // 20-character text it covers offsets 4 to 14.
                    text.setSpan(new ForegroundColorSpan(getOuterActivity().getResources().getColor(R.color.c1)), 4, text.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(text);
                    break;
                }
                case 5:
                {

                    FriendViewHolder viewHolder = (FriendViewHolder) holder;
                    GroupInfo groupInfo = (GroupInfo) getItem(position);
                    viewHolder.groupCountView.setText(groupInfo.getMemeberCount()+"人");
                    viewHolder.descView.setText(getOuterActivity().getString(R.string.group_hint_1,groupInfo.getResourceCount()));
                    viewHolder.nameView.setText(groupInfo.getGroupName());

                    int index = indexOfSelectedGroup(groupInfo);
                    viewHolder.check.setChecked(index != -1);
                    break;
                }
            }
        }

        public void setFilter(@NonNull String filter) {
            // Trims and lowercases the text, then does nothing if it equals the current filter. An
            // empty filter restores the sectioned list through setList.
            filter = filter.trim().toLowerCase();
            if (!filter.equals(filterText)) {
                filterText = filter;
                if (TextUtils.isEmpty(filterText)) {
                    if (pinnedHeaderDecoration == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        pinnedHeaderDecoration =
                                new PinnedHeaderItemDecoration.Builder()
                                        .adapterProvider(friendAdapter)
                                        .build();
                        mFriendListView.addItemDecoration(pinnedHeaderDecoration);
                    }
                    setList(mFriends, mNewFriends,groupInfoList);
                } else {
                    // A search result has no section titles: matching groups by name, then new
                    // friends, then friends by display name, each as a lowercase substring match.
                    // Example: "an" matches "Dan". Groups with no name are skipped. For watch
                    // devices groupInfoList is never set, so no groups are found.
                    List<Object> newList = new ArrayList<>();
                    if (groupInfoList != null) {
                        for (GroupInfo info : groupInfoList) {
                            if(info.getGroupName() == null){
                                continue;
                            }
                            if (info.getGroupName().toLowerCase().contains(filterText)) {
                                newList.add(info);
                            }
                        }
                    }
                    if (mNewFriends != null) {
                        for (FriendInfo info : mNewFriends) {
                            if (info.getShowName().toLowerCase().contains(filterText)) {
                                newList.add(info);
                            }
                        }
                    }
                    if (mFriends != null) {
                        for (FriendInfo info : mFriends) {
                            if (info.getShowName().toLowerCase().contains(filterText)) {
                                newList.add(info);
                            }
                        }
                    }
                    mObjects = newList;
                    // With no title rows the sticky headers have nothing to pin, so the decoration
                    // is removed until the filter is cleared.
                    if (pinnedHeaderDecoration != null) {
                        mFriendListView.removeItemDecoration(pinnedHeaderDecoration);
                        pinnedHeaderDecoration = null;
                    }
                    notifyDataSetChanged();
                }
            }
        }

        public void setList(List<FriendInfo> list,List<FriendInfo> list2,List<GroupInfo> groupInfos) {
            // A null main list leaves the adapter unchanged.
            if (list == null) {
                return;
            }
            mFriends = list;
            mNewFriends = list2;
            if(!watchDevice){
                groupInfoList = groupInfos;
            }
            // Sorts the caller's list in place, so mFriendInfos or the list from refreshFriendList
            // is reordered too.
            Collections.sort(mFriends, mFriendComparator);

            // Built in order: a groups title with the groups, a new-friends title with new
            // friends, then a letter title before the first friend of each letter. Example: Amy,
            // Alan, Bob gives "A", Amy, Alan, "B", Bob.
            List<Object> result = new ArrayList<>();

            if(!watchDevice){
                if (groupInfos != null && groupInfos.size() > 0) {
                    result.add(getResources().getString(R.string.group_text));
                    result.addAll(groupInfos);
                }
            }
            if (list2 != null && list2.size() > 0) {
                result.add(getResources().getString(R.string.new_friend_item));
                result.addAll(list2);
            }
            String compare = null;
            for (FriendInfo item : list) {
                String letter = item.getFirstLetter();

                if (compare == null || !compare.equals(letter)) {
                    compare = letter;
                    result.add(letter);
                }
                result.add(item);
            }
            mObjects = result;
            notifyDataSetChanged();
        }

        private SelectFriendActivity getOuterActivity() {
            return SelectFriendActivity.this;
        }
    }

    /**
     * One holder type serves both friend and group rows. Group rows find their views by id instead
     * of using ButterKnife, so avatar, name, status and arrow stay null for them.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        @BindView(R2.id.avatar)
        public ImageView avatar;

        @BindView(R2.id.name)
        public TextView name;//userName

        @BindView(R2.id.status)
        public TextView status;//userState

        @BindView(R2.id.check)
        public CheckBox check;

        @BindView(R2.id.arrow)
        public ImageView arrow;

        public TextView groupCountView;
        public TextView descView;
        public TextView nameView;

        private FriendViewHolder(View itemView,boolean isGroup) {
            super(itemView);
            if(isGroup){
                nameView = itemView.findViewById(R.id.name);
                groupCountView = itemView.findViewById(R.id.group_count);
                descView = itemView.findViewById(R.id.desc);
                check = itemView.findViewById(R.id.check);
            }else {
                ButterKnife.bind(this, itemView);
            }
            itemView.setOnClickListener(this);
            // Watch rows get no check listener, since a tap on the row chooses the friend.
            if (!watchDevice) check.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {

            // Acts only when the tapped view has the item_layout id. On watch devices the tapped
            // friend replaces any earlier choice before the share page opens; otherwise the tap
            // toggles the check box, which runs onCheckedChanged.
            if (v.getId() == R.id.item_layout) {
                if(watchDevice){
                    mSelectedFriendInfos.clear();
                    selectedItems.clear();
                    int position = getAdapterPosition();
                    FriendInfo friendInfo = (FriendInfo)friendAdapter.getItem(position);
                    mSelectedFriendInfos.add(friendInfo);
                    selectedItems.add(friendInfo);

                    RNBusinessNavigator.openFriendSharePage(SelectFriendActivity.this, deviceSerial);
                }else {
                    check.toggle();
                }
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Any row that is not a friend is treated as a group. Adding or removing happens only
            // when the lists disagree with the new state, so repeated calls change nothing.
            // updateSelectionUi may undo the check straight away if it breaks a cap.
            int position = getAdapterPosition();
            Object item = friendAdapter.getItem(position);
            if (item instanceof FriendInfo) {
                FriendInfo friendInfo = (FriendInfo) item;
                int index = indexOfSelectedFriend(friendInfo);
                if (isChecked) {
                    if (index == -1) {
                        mSelectedFriendInfos.add(friendInfo);
                        selectedItems.add(friendInfo);
                    }
                } else {
                    if (index > -1) {
                        mSelectedFriendInfos.remove(index);
                        selectedItems.remove(friendInfo);
                    }
                }
            }else {
                GroupInfo groupInfo = (GroupInfo)item;
                int index = indexOfSelectedGroup(groupInfo);
                if (isChecked) {
                    if (index == -1) {
                        selectedGroupInfos.add(groupInfo);
                        selectedItems.add(groupInfo);
                    }
                } else {
                    if (index > -1) {
                        selectedGroupInfos.remove(index);
                        selectedItems.remove(groupInfo);
                    }
                }
            }


            updateSelectionUi();
        }
    }
    /**
     * Loads every friend page and the group list on a background thread and stores both in
     * FriendInfoCache. errorCode stays 100000 unless an error occurs, and onPostExecute reports an
     * error only when the value differs.
     */
    public class GetFriendListTask extends HikAsyncTask<Void, Void, List<FriendInfo>> {
        public int pageIndex = 0;
        public int errorCode = 100000;
        /**
         * 异常描述
         */
        public String errorDesc = null;

        GetFriendListTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mRetryView.setVisibility(View.GONE);
            // The loading view appears only when the cache is empty; otherwise the cached list is
            // already on screen.
            if (!FriendInfoCache.INSTANCE.isInit()) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public List<FriendInfo> doInBackground(Void... voids) {
            List<FriendInfo> allFriendInfoList = new ArrayList<>();
            try {
                List<FriendInfo> loadedList;
                // Keeps requesting while a page comes back full. Example: 45 friends load as 20,
                // 20 and 5, stopping with pageIndex at 3; exactly 40 needs a fourth request that
                // returns nothing. A null page also stops the loop.
                do {
                    loadedList = VideoGoNetSDK.getInstance().getFriendList(1, pageIndex, 20, "");
                    if (loadedList == null) break;
                    allFriendInfoList.addAll(loadedList);
                    ++pageIndex;
                } while (loadedList.size() == 20);// 如果返回20条继续重新请求分页
                List<GroupInfo> info = MyFriendRepository.getGroupInfos().remote();
                FriendInfoCache.INSTANCE.setFriendAllListCache(allFriendInfoList,info);
                FriendInfoCache.INSTANCE.sortList();
                return allFriendInfoList;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();

                // For code 99998 the friends gathered so far are returned and the cache is not
                // updated, so onPostExecute rebuilds the list from the existing cache and also
                // reports the error. Any other error returns null, and the list is not rebuilt.
                if (errorCode == 99998) {
                    return allFriendInfoList;
                }
                return null;
            }
        }

        @Override
        public void onPostExecute(List<FriendInfo> result) {
            super.onPostExecute(result);
            mLoadingView.setVisibility(View.GONE);
            if (result != null) {
                refreshFriendList();// 刷新好友列表
                showAddFriendIfEmpty();// 无好友跳转添加好友界面
            }
            // The list is rebuilt before the error is handled, so showLoadError sees the refreshed
            // friend count.
            if (errorCode != 100000) {
                onError(errorCode, errorDesc);
            }
        }

        public void onError(int errorCode, String error) {
            // Two codes go to ActivityUtil handlers; the rest show a load error. Only the default
            // case asks for the error code to be shown.
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(SelectFriendActivity.this);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(SelectFriendActivity.this);
                    break;
                case 99991:
                    showLoadError(error, errorCode, R.string.network_error_retry_prompt, false);
                    break;
                case 99999:
                    showLoadError(error, errorCode, R.string.list_load_error_retry_prompt, false);
                    break;
                default:
                    showLoadError(error, errorCode, R.string.list_load_error_retry_prompt, true);
                    break;
            }
        }

        public final void showLoadError(String error, int errorCode, int stringId, boolean shownErrorCode) {
            // With no friends at all, a full-screen retry view appears, and its button starts a
            // new task paging from 0. Otherwise a toast is shown and the current list stays.
            if (friendAdapter.getFriendCount() == 0) {
                mRetryView.setExceptionText(stringId);
                mRetryView.setExceptionImage(R.drawable.face_image3);
                mRetryView.setButtonText(getText(stringId), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new GetFriendListTask().execute();
                    }
                });
                mRetryView.setVisibility(View.VISIBLE);
            } else {
                showToast(error, errorCode, stringId, shownErrorCode);
            }
        }
    }
}
