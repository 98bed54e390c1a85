/*
 * Shows one contact's profile and, depending on the contact's relationship type, lets the user
 * add, accept, rename or delete the contact, or manage the cameras shared with them. onCreate
 * hands the real setup, doOnCreate, to YsDeviceInfoInterceptor through a closure, and clicks reach
 * their handlers through YsUserActionInterceptor in the same way. Network changes to the contact
 * run as Runnable tasks on threadPool and report back through handler as message codes.
 * handleMessage turns those messages into cache updates, EventBus posts and error prompts. The
 * shared-camera list is loaded through the presenter, paged with shareOffset and pageSize, and
 * patched or reloaded from the results of the permission and share screens.
 */
package com.videogo.friend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.friendevent.FriendInfoUpdateEvent;
import com.videogo.eventbus.jsbridge.ShareServiceUpdateEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.ThreadManager;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Serves as its own click listener for the friend and message buttons, as the Handler.Callback for
 * task results, and as the positive-button listener of the remark dialog.
 */
@Route(path = "/friend/FriendInfoActivity", extras = 5)
public class FriendInfoActivity extends BaseActivity<FriendInfoContract.Presenter> implements FriendInfoContract.View, View.OnClickListener, Handler.Callback, DialogInterface.OnClickListener{
    public static final String TAG = "FriendInfoActivity";
    /**
     * Join point descriptions are built once in the static initializer and reused on every
     * onCreate and onClick call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * 好友信息
     */
    public FriendInfo friendInfo;
    /**
     * 消息处理
     */
    public HikHandler handler;
    /**
     * 后台线程池
     */
    public ThreadManager.ThreadPoolProxy threadPool;
    /**
     * titlebar标题
     */
    public TitleBar titleBar;
    /**
     * 昵称
     */
    public TextView friendNickView;
    /**
     * 名称
     */
    public TextView friendNameView;
    /**
     * 手机号
     */
    public TextView friendMobileView;
    /**
     * 头像
     */
    public ImageView friendAvatarView;
    /**
     * 操作的按钮
     */
    public Button friendButton;
    /**
     * 发送信息按钮
     */
    public Button messageButton;

    /**
     * 状态标记
     */
    public TextView statusView;

    /**
     * 好友共享设备部分
     */
    public FrameLayout friendShareLayout;
    public TextView shareToFriendCameraView;
    public TextView emptyView;
    public PullToRefreshRecyclerView cameraRecycler;
    public RecyclerView recyclerView;
    public FriendInfoAdapter adapter;

    /**
     * Backing list shared with adapter. It stays null until initView runs, which happens only on
     * the accepted-friend path of initData, and the ShareServiceUpdateEvent handler returns early
     * while it is null.
     */
    public List<FriendShareCameraInfo> mFriendShareCameras;
    /**
     * Offset for the next share-list request; at 0 the next successful result replaces the list
     * instead of being appended to it.
     */
    public int shareOffset = 0;
    /**
     * With this page size, one request asks for every shared camera. After the first non-empty
     * result, shareOffset becomes Integer.MAX_VALUE, and a pull from the start resets it to 0.
     */
    public int pageSize = Integer.MAX_VALUE;

    /**
     * 修改备注
     */
    public AlertDialog remarkDialog;
    /**
     * Built together with remarkDialog the first time it is shown and reused afterwards;
     * remarkEdit also supplies the text that is read when a remark change succeeds.
     */
    public View remarkEditLayout;
    public EditText remarkEdit;
    /**
     * Remark from the caller's intent, read only on the add path of initData and forwarded to
     * FriendAddVerifyActivity when the friend button is clicked.
     */
    public String friendRemark;
    public TextWatcher remarkWatcher;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("FriendInfoActivity.java", FriendInfoActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.friend.FriendInfoActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 148);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendInfoActivity", "android.view.View", "v",
                "", "void"), 545);
    }

    /**
     * These static accessors let the separate listener classes, FriendInfoActivity$10 and
     * FriendInfoActivity$5, reach this activity's state.
     */
    public static FriendInfo getFriendInfo(FriendInfoActivity activity) {
        return activity.friendInfo;
    }

    public static int getShareOffset(FriendInfoActivity activity) {
        return activity.shareOffset;
    }

    public static int getPageSize(FriendInfoActivity activity) {
        return activity.pageSize;
    }

    public static void showOperateMenu(FriendInfoActivity activity) {
        activity.showOperateMenu();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // When the handler reports that it is finishing, false is returned without touching any
        // view or cache.
        if (handler.isFinishing()) {
            return false;
        }

        switch (msg.what) {
            // Failure codes come from the tasks: -1 from the remark change, -2 from delete and -3
            // from accept. In each case arg1 holds the SDK error code and obj holds its
            // description.
            case -1:
                showError(msg.arg1, -1, (String) msg.obj);
                break;
            // Only delete shows a wait dialog (in showDeleteConfirm), so only its failure has to
            // dismiss it.
            case -2:
                dismissWaitDialog();
                showError(msg.arg1, -2, (String) msg.obj);
                break;
            case -3:
                showError(msg.arg1, -3, (String) msg.obj);
                break;
            // Remark change succeeded. The new remark is taken from remarkEdit's current text and
            // applied to friendInfo and to the cached entry keyed by mobile number, and then the
            // list and info listeners are notified.
            case 17: {
                // 更新记录
                friendInfo.setFriendRemark(remarkEdit.getText().toString());
                friendNameView.setText(friendInfo.getShowName());
                // 更新硬盘备注
                if (FriendInfoCache.INSTANCE.getFriendAcceptListCache() != null) {
                    FriendInfo info = FriendInfoCache.INSTANCE.getFriendInfoArrayMap().get(friendInfo.getFriendMobile());
                    if (info != null) {
                        info.setFriendRemark(remarkEdit.getText().toString());
                    }
                }

                // 通知好友列表页面
                EventBus.getDefault().post(new FriendListUpdateEvent());

                // 发送基本通知
                EventBus.getDefault().post(new FriendInfoUpdateEvent(friendInfo, 2));
                break;
            }
            // Delete succeeded. This message is sent by DeleteFriendTask, and the wait dialog
            // shown by showDeleteConfirm is dismissed first.
            case 18: {
                dismissWaitDialog();
                // 更新硬盘
                if (FriendInfoCache.INSTANCE.getFriendAcceptListCache() != null) {
                    FriendInfo info = FriendInfoCache.INSTANCE.getFriendInfoArrayMap().get(friendInfo.getFriendMobile());
                    if (info != null) {
                        // The cached entry is removed when found. The screen closes and the
                        // events below are posted either way.
                        FriendInfoCache.INSTANCE.removeFriend(info);
                    }
                }
                // finish() only schedules the close, so the events below are still posted,
                // carrying friendInfo as it stands.
                finish();
                // 通知好友列表页面
                EventBus.getDefault().post(new FriendListUpdateEvent());

                // 发送基本通知
                EventBus.getDefault().post(new FriendInfoUpdateEvent(friendInfo, 3));
                break;
            }
            // Accept succeeded. The server's FriendInfo replaces the local one when present;
            // otherwise the existing friendInfo is marked accepted.
            case 19: {
                FriendInfo info = (FriendInfo) msg.obj;
                if (info != null) {
                    friendInfo = info;
                }
                // 先更新本地硬盘
                friendInfo.setFriendType(FriendType.FRIEND_ACCEPT);
                // Adding and then sorting keeps the cache list ordered. initData then reruns with
                // the accepted type, so the page switches to the shared-camera view and starts
                // loading it.
                FriendInfoCache.INSTANCE.addNewFriend(friendInfo);
                FriendInfoCache.INSTANCE.sortList();
                // 更新页面
                initData();
                // A caller that started this screen for a result receives the accepted friend
                // under the same extra key that onCreate reads.
                Intent intent = new Intent();
                intent.putExtra("com.videogo.EXTRA_FRIEND_INFO", friendInfo);
                setResult(RESULT_OK, intent);
                EventBus.getDefault().post(new FriendListUpdateEvent());
                // The pending invitation for this mobile number is dropped now that the contact
                // has been accepted.
                ShareInfoManager.getInstance().removeInvitation(friendInfo.getFriendMobile());
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Picks the page layout from friendInfo and can be rerun whenever friendInfo changes. A null
     * friendInfo closes the screen. showOnly hides every action; it is set by the intent flag, by
     * viewing the user's own account, or by an invited contact. Otherwise, accepted friends get
     * the share list and menu, contacts who invited the user get an accept button, and anyone else
     * gets an add or invite-and-add button.
     */
    public final void initData() {
        if (null == friendInfo) {
            finish();
            return;
        }
        // 不进行添加操作，仅仅查看
        boolean showOnly = getIntent().getBooleanExtra("com.videogo.EXTRA_SHOW_ONLY", false);
        UserInfo info = UserRepository.getUserInfo().local();
        // 我自己
        if (info != null && !TextUtils.isEmpty(this.friendInfo.getFriendName()) && this.friendInfo.getFriendName().equals(info.getUserName())) {
            this.friendInfo.setIsRegisted(1);// 已注册
            // 我自己
            showOnly = true;
        }
        // The cached copy is checked too, so a contact invited earlier shows the pending badge
        // even when the passed-in info has another type.
        FriendInfo tempFriendInfo = FriendInfoCache.INSTANCE.getFriendInfoArrayMap().get(friendInfo.getFriendMobile());
        // 邀请注册的好友
        if ((friendInfo.getFriendType() == FriendType.FRIEND_INVITE) || (tempFriendInfo != null && tempFriendInfo.getFriendType() == FriendType.FRIEND_INVITE)) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.friend_verify);
            showOnly = true;
        }

        // Unregistered contacts show a placeholder name and a register badge instead of their show
        // name.
        if (1 == friendInfo.getIsRegisted()) {
            // 注册的
            friendNameView.setText(friendInfo.getShowName());
        } else {
            friendNameView.setText(R.string.friend_unregist);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.friend_register);
        }

        StringBuilder mobileText = new StringBuilder(getResources().getString(R.string.friend_mobile));
        String mobile = friendInfo.getFriendMobile();
        // Numbers of 11 or more characters are masked after the label, so 12345678901 becomes
        // 123****8901. Shorter or empty numbers show the label alone.
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
            mobileText.append(mobile.substring(0, 3)).append("****").append(mobile.substring(7));
        }
        friendMobileView.setText(mobileText.toString());
        // Without an avatar URL, the view keeps whatever the layout gives it; the placeholder
        // applies only while an image loads.
        if (!TextUtils.isEmpty(friendInfo.getFriendAvatar())) {
            Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar)).load(friendInfo.getFriendAvatar()).into(friendAvatarView);
        }

        messageButton.setVisibility(View.GONE);
        if (showOnly) {
            friendShareLayout.setVisibility(View.GONE);
            shareToFriendCameraView.setVisibility(View.GONE);
            friendButton.setVisibility(View.GONE);

        } else if (friendInfo.getFriendType() == FriendType.FRIEND_ACCEPT) {
            initView();
            // The more button opens the rename and delete menu through FriendInfoActivity$5.
            titleBar.addRightButton(R.drawable.common_title_more_selector, new FriendInfoActivity$5(this));

            friendButton.setText(R.string.friend_device);
            friendButton.setEnabled(false);
            messageButton.setVisibility(View.GONE);
            friendNickView.setVisibility(View.VISIBLE);
            // A missing nickname shows as an empty value after the label.
            String nickName = friendInfo.getFriendNickname() != null ? friendInfo.getFriendNickname() : "";
            friendNickView.setText(getResources().getString(R.string.account_nickname) + ":" + nickName);

            shareOffset = 0;
            showLoadingView(CommonUtils.dip2px(this, 200.0F), CommonUtils.dip2px(this, 89.0F));
            getPresenter().obtainFriendShareInfos(friendInfo.getFriendId(), shareOffset, pageSize);
        } else if (friendInfo.getFriendType() == FriendType.FRIEND_BE_INVITED) {
            friendButton.setText(R.string.friend_request_pass);
        } else {
            titleBar.setTitle(R.string.add_new_friend);
            friendShareLayout.setVisibility(View.GONE);
            shareToFriendCameraView.setVisibility(View.GONE);
            friendRemark = getIntent().getStringExtra("com.videogo.EXTRA_FRIEND_REMARK");
            if (friendInfo.isRegisted()) {
                // "添加联系人"
                friendButton.setText(R.string.contact_add);
            } else {
                // "邀请并添加"
                friendButton.setText(R.string.invite_and_add);
            }
        }
    }

    /**
     * Wires pull-to-refresh, the adapter and item clicks for the share list. It must run before
     * any share-list result arrives, because the result callbacks use adapter and
     * mFriendShareCameras.
     */
    public final void initView() {
        cameraRecycler.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // Only pulling from the start is enabled, so onRefresh sees isFromHead true and reloads
        // from offset 0.
        cameraRecycler.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        cameraRecycler.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase, boolean isFromHead) {
                // The friend button is disabled during a reload and is enabled again only by
                // obtainFriendShareInfosSuccess.
                emptyView.setVisibility(View.GONE);
                friendButton.setEnabled(false);
                if (isFromHead) {
                    shareOffset = 0;
                }
                getPresenter().obtainFriendShareInfos(friendInfo.getFriendId(), shareOffset, pageSize);
            }
        });
        recyclerView = cameraRecycler.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mFriendShareCameras = new ArrayList<>();
        adapter = new FriendInfoAdapter(this, mFriendShareCameras);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FriendInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FriendShareCameraInfo cameraInfo) {
                // Permission editing opens only for devices found in the local repository. Request
                // code 35 brings the edit back to onActivityResult.
                HikStat.onEvent(12094);
                DeviceInfo deviceInfo = DeviceRepository.getDevice(cameraInfo.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
                if (deviceInfo == null) {
                    // 本地设备为空
                    return;
                }
                XRouter.getRouter().create(ShareNavigator.class)
                        .getShareService()
                        .toSetSharedUserPermissionActivity(FriendInfoActivity.this
                                , cameraInfo.getRel()
                                , cameraInfo.getSubSerial()
                                , cameraInfo.getChannelNo()
                                , cameraInfo.getShareUserId()
                                , cameraInfo.getWeekPlans()
                                , cameraInfo.getPermission()
                                , cameraInfo.getChannelName()
                                , friendInfo.getShowName()
                                , cameraInfo.isLock()
                                , 35
                                , cameraInfo.getMaterialNo()
                        );
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void obtainFriendShareInfosFail(VideoGoNetSDKException e) {
        friendButton.setEnabled(false);
        cameraRecycler.onRefreshComplete();
        if (mFriendShareCameras.size() == 0) {
            dismissLoadingRetryView();
            showRetryView(CommonUtils.dip2px(this, 200.0F), CommonUtils.dip2px(this, 89.0F), new FriendInfoActivity$10(this));
            cameraRecycler.setMode(IPullToRefresh.Mode.DISABLED);
        } else {
            showToast(R.string.load_fail);
            cameraRecycler.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void obtainFriendShareInfosSuccess(List<FriendShareCameraInfo> cameraInfos) {
        friendButton.setEnabled(true);
        cameraRecycler.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        cameraRecycler.onRefreshComplete();
        if (mFriendShareCameras.size() == 0) {
            dismissLoadingRetryView();
        }
        if (shareOffset == 0) {
            mFriendShareCameras.clear();
        }
        // A non-empty page is appended and advances shareOffset; for example, 3 cameras from
        // offset 0 move it to Integer.MAX_VALUE. An empty page shows emptyView only at offset 0
        // and otherwise leaves the list as it is.
        if (cameraInfos != null && cameraInfos.size() > 0) {
            cameraRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            mFriendShareCameras.addAll(cameraInfos);
            shareOffset += pageSize;
        } else {
            if (shareOffset == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Menu position 0 opens the remark editor and position 1 opens the delete confirmation; any
     * other position does nothing.
     */
    public final void showOperateMenu() {
        SelectMenuDialog dialog = new SelectMenuDialog(this,
                getResources().getStringArray(R.array.friend_operate_select),
                new SelectMenuDialog.OnSelectListener() {
                    @Override
                    public void onSelect(SelectMenuDialog dialog, int position) {
                        switch (position) {
                            case 0:
                                showRemarkDialog();
                                break;
                            case 1:
                                showDeleteConfirm();
                                break;
                            default:
                                break;
                        }
                    }
                });
        dialog.show();
    }

    public final void showRemarkDialog() {
        // The dialog, edit field and watcher are created once and reused on later calls.
        if (remarkDialog == null) {
            remarkEditLayout = LayoutInflater.from(FriendInfoActivity.this).inflate(R.layout.friend_name_edit_layout, null);
            remarkEdit = remarkEditLayout.findViewById(R.id.friend_remark);
            remarkDialog = new AlertDialog.Builder(this)
                    .setView(remarkEditLayout)
                    .setPositiveButton(R.string.storage_sure, this)
                    .setNegativeButton(R.string.storage_cancel, null)
                    .create();
            remarkWatcher = new TextWatcher() {

                // Filters each edit in place. setText fires the watcher again, but filtered text
                // filters to itself, so the equality check stops the repeat. The cursor is then
                // moved to the end.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String sourceStr = remarkEdit.getText().toString();
                    String filterStr = filterRemark(sourceStr);
                    if (!sourceStr.equals(filterStr)) {
                        remarkEdit.setText(filterStr);
                    }
                    remarkEdit.setSelection(remarkEdit.length());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // OK is enabled only while the field holds text.
                    if (TextUtils.isEmpty(s.toString())) {
                        remarkDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    } else {
                        remarkDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    }
                }
            };
            remarkEdit.addTextChangedListener(remarkWatcher);
        }
        Window window = remarkDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // show() comes before getButton because an AlertDialog has no buttons until it is created.
        // Clearing the text after showing drops any earlier input and leaves OK disabled.
        remarkDialog.show();
        remarkEdit.setText("");
        remarkDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends the field's current text with the friend's share id on the pool; the outcome comes
        // back as message 17 or -1.
        threadPool.execute(new ModifyFriendRemarkTask(friendInfo.getShareFriendId(), remarkEdit.getText().toString()));
    }

    /**
     * 删除好友弹出框
     */
    public final void showDeleteConfirm() {
        new EZDialog.Builder(this)
                .setMessage(R.string.friend_delete_hint)
                .setPositiveButton(R.string.storage_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Delete runs on the pool. Success arrives as message 18 and failure as
                        // -2, and both handlers dismiss the wait dialog shown here.
                        showWaitDialog();
                        threadPool.execute(new DeleteFriendTask(friendInfo.getShareFriendId()));
                    }
                })
                .setNegativeButton(R.string.storage_cancel, null)
                .show();
    }

    /**
     * Removes every character that is not an ASCII letter or digit, a CJK ideograph in U+4E00 to
     * U+9FA5, '_', '+' or '$'. For example, "Tom 王!" becomes "Tom王".
     */
    public final String filterRemark(String filterStr) {
        String filter = "[^A-Za-z0-9\\u4E00-\\u9FA5_+$]";
        String str = "";
        try {
            Pattern pattern = Pattern.compile(filter);
            Matcher m = pattern.matcher(filterStr);
            str = m.replaceAll("");
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Branches first on the SDK error code and then on which task failed (what). Codes not listed
     * get a toast chosen by the failing task.
     */
    public final void showError(int errorCode, int what, String description) {
        switch(errorCode){
            case 99991:
                showToast(description, errorCode, R.string.network_error_retry_prompt);
                break;
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            case 120001:
                showToast(description, errorCode, R.string.friend_already_exist_error);
                break;
            case 120002:
                // On an accept failure, this code opens the expired-request dialog instead of a
                // toast, or shows nothing if friendInfo is null.
                if (what == -3) {
                    if (null != friendInfo) {
                        showRequestExpiredDialog(friendInfo);
                    }
                    break;
                }
                showToast(description, errorCode, R.string.friend_not_exist_error);
                break;
            default:
                if (what == -2) {
                    showToast(description, errorCode, R.string.delete_friend_fail);
                } else if (what == -1) {
                    showToast(description, errorCode, R.string.modify_friend_remark_error);
                } else if (what == -3) {
                    showToast(description, errorCode, R.string.accept_friend_fail);
                }
                break;
        }
    }

    /**
     * 好友请求过期提示
     */
    public final void showRequestExpiredDialog(final FriendInfo friendInfo) {
        // The add button opens FriendAddVerifyActivity for this mobile number under request code
        // 33, and onActivityResult rebuilds the page from its result.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.friend_request_expire_hint)
                .setPositiveButton(R.string.friend_add_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent addIntent = new Intent(FriendInfoActivity.this, FriendAddVerifyActivity.class);
                        addIntent.putExtra("com.videogo.EXTRA_MOBILE", friendInfo.getFriendMobile());
                        startActivityForResult(addIntent, 33);
                    }
                })
                .setNegativeButton(R.string.storage_cancel, null)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 33:
                if (RESULT_OK == resultCode) {
                    if (data != null) {
                        FriendInfo info = data.getParcelableExtra("com.videogo.EXTRA_FRIEND_INFO");
                        if (info != null) {
                            this.friendInfo = info;
                            initData();
                        }
                    }
                }
                break;
            case 34:
                if (RESULT_OK == resultCode) {
                    mFriendShareCameras.clear();
                    shareOffset = 0;
                    showLoadingView(CommonUtils.dip2px(this, 200.0F), CommonUtils.dip2px(this, 89.0F));
                    getPresenter().obtainFriendShareInfos(friendInfo.getFriendId(), shareOffset, pageSize);
                }
                break;
            case 35:
                if (RESULT_OK == resultCode) {
                    if (data != null) {
                        String deviceId = data.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
                        // A missing channel extra reads as 0.
                        int channelNo = data.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
                        // 更新当前值
                        for (int i = 0; i < mFriendShareCameras.size(); i++) {
                            FriendShareCameraInfo cameraInfo = mFriendShareCameras.get(i);
                            // Only the first camera matching both serial and channel is changed,
                            // and the break right after a removal keeps the index loop from going
                            // on over the shifted list.
                            if (TextUtils.equals(cameraInfo.getSubSerial(), deviceId) && channelNo == cameraInfo.getChannelNo()) {
                                // The entry is kept and updated only when a share-time extra came
                                // back; without that extra, the entry is dropped.
                                if (data.hasExtra("com.videogo.EXTRA_SHARE_TIME")) {
                                    List weekPlans = (List) Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
                                    int permission = data.getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", 0);
                                    cameraInfo.setWeekPlans(weekPlans);
                                    cameraInfo.setPermission(permission);
                                } else {
                                    mFriendShareCameras.remove(i);
                                }
                                break;
                            }
                        }
                    }
                    // The empty view appears once the last shared camera has been removed.
                    adapter.notifyDataSetChanged();
                    if (mFriendShareCameras.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
        threadPool.shutdown();
        // The isRegistered check means unregister is called only for an instance that registered
        // in doOnCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddFriendSuccessEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareServiceUpdateEvent event) {
        if (mFriendShareCameras == null) {
            return;
        }
        mFriendShareCameras.clear();
        shareOffset = 0;
        showLoadingView(CommonUtils.dip2px(this, 200.0F), CommonUtils.dip2px(this, 89.0F));
        getPresenter().obtainFriendShareInfos(friendInfo.getFriendId(), shareOffset, pageSize);
    }

    /**
     * 接受好友任务
     */
    public class AcceptFriendTask implements Runnable {
        public int friendId;

        public AcceptFriendTask(int id) {
            this.friendId = id;
        }

        @Override
        public void run() {
            try {
                final FriendInfo info = VideoGoNetSDK.getInstance().acceptFriend(friendId);
                info.setFriendType(FriendType.FRIEND_ACCEPT);
                Message msg = handler.obtainMessage();
                msg.what = 19;
                msg.obj = info;
                msg.sendToTarget();

            } catch (VideoGoNetSDKException e) {
                Message msg = handler.obtainMessage();
                msg.what = -3;
                msg.arg1 = e.getErrorCode();
                msg.obj = e.getResultDes();
                msg.sendToTarget();
            }
        }
    }


    /**
     * 删除朋友任务
     */
    public class DeleteFriendTask implements Runnable {
        public int friendId;

        public DeleteFriendTask(int id) {
            this.friendId = id;
        }

        @Override
        public void run() {
            try {
                VideoGoNetSDK.getInstance().deleteFriend(friendId);
                Message msg = handler.obtainMessage();
                msg.what = 18;
                msg.sendToTarget();

            } catch (VideoGoNetSDKException e) {
                Message msg = handler.obtainMessage();
                msg.what = -2;
                msg.arg1 = e.getErrorCode();
                msg.obj = e.getResultDes();
                msg.sendToTarget();
            }
        }
    }


    /**
     * 修改朋友备注任务
     */
    public class ModifyFriendRemarkTask implements Runnable {
        public int friendId;
        public String remark;

        public ModifyFriendRemarkTask(int id, String name) {
            this.friendId = id;
            this.remark = name;
        }

        @Override
        public void run() {
            try {
                VideoGoNetSDK.getInstance().modifyFriendRemark(friendId, remark);
                Message msg = handler.obtainMessage();
                msg.what = 17;
                msg.sendToTarget();

            } catch (VideoGoNetSDKException e) {
                Message msg = handler.obtainMessage();
                msg.what = -1;
                msg.arg1 = e.getErrorCode();
                msg.obj = e.getResultDes();
                msg.sendToTarget();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            FriendInfoActivity$OnCreateClosure aroundClosure = new FriendInfoActivity$OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint});
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(aroundClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * The order matters. The layout must be set before findViews, and the views and presenter must
     * exist before initData, which writes views and may start the share-list load. superOnCreate
     * reaches BaseActivity's onCreate, because this class's own onCreate is the intercepted one.
     */
    public static final void doOnCreate(FriendInfoActivity that, Bundle savedInstanceState, JoinPoint joinPoint) {
        that.superOnCreate(savedInstanceState);
        that.setContentView(R.layout.friend_info_page);
        that.handler = new HikHandler(that);
        that.threadPool = ThreadManager.getLongPool();
        // A missing extra leaves friendInfo null, and initData then finishes the screen.
        that.friendInfo = that.getIntent().getParcelableExtra("com.videogo.EXTRA_FRIEND_INFO");
        // The activity is passed in as the presenter's view, and it implements the
        // obtainFriendShareInfosSuccess and obtainFriendShareInfosFail callbacks.
        that.setPresenter(new FriendInfoPresenter(that, that));
        that.findViews();
        that.initData();
        if (!EventBus.getDefault().isRegistered(that)) {
            EventBus.getDefault().register(that);
        }
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.detail_info);
        // The back button's FriendInfoActivity$4 finishes the screen; both buttons send their
        // clicks to this activity's onClick(View).
        titleBar.addBackButton(new FriendInfoActivity$4(this));
        friendNameView = findViewById(R.id.friend_name);
        friendMobileView = findViewById(R.id.friend_mobile);
        friendNickView = findViewById(R.id.friend_nick);
        friendAvatarView = findViewById(R.id.friend_avatar);
        friendButton = findViewById(R.id.friend_btn);
        friendButton.setOnClickListener(this);
        messageButton = findViewById(R.id.message_btn);
        messageButton.setOnClickListener(this);
        statusView = findViewById(R.id.status);
        friendShareLayout = findViewById(R.id.friend_share);
        shareToFriendCameraView = findViewById(R.id.share_to_friend_camera_tv);
        emptyView = findViewById(R.id.empty_view);
        cameraRecycler = findViewById(R.id.share_camera_recycler);
    }


    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            FriendInfoActivity$OnClickClosure aroundClosure = new FriendInfoActivity$OnClickClosure(new Object[]{this, v, joinPoint});
            YsUserActionInterceptor.aspectOf().hookOnClick(aroundClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only friend_btn is acted on, so other ids such as message_btn fall through. Accepted friends
     * open device sharing with request 34 and the current list, and contacts who invited the user
     * are accepted through AcceptFriendTask. Anyone else opens FriendAddVerifyActivity with
     * request 33, after logging a separate stat event for registered and for unregistered
     * contacts.
     */
    public static final void handleFriendButtonClick(FriendInfoActivity fragmentThis, View object, JoinPoint joinPoint) {
        if (object.getId() == R.id.friend_btn) {
            if (fragmentThis.friendInfo.getFriendType() == FriendType.FRIEND_ACCEPT) {
                // 该好友已经是接受状态
                HikStat.onEvent(12095);
                XRouter.getRouter().create(ShareNavigator.class)
                        .getShareService()
                        .shareDeviceToFriend(fragmentThis,
                                34,
                                fragmentThis.friendInfo,
                                fragmentThis.mFriendShareCameras);
            } else if (fragmentThis.friendInfo.getFriendType() == FriendType.FRIEND_BE_INVITED) {
                // 邀请你为好友
                // 同意并添加好友
                fragmentThis.threadPool.execute(fragmentThis.new AcceptFriendTask(fragmentThis.friendInfo.getShareFriendId()));
            } else {
                if (fragmentThis.friendInfo.isRegisted()) {
                    HikStat.onEvent(fragmentThis, HikAction.ACTION_homepage_friends_good_information_add);
                } else {
                    HikStat.onEvent(fragmentThis, HikAction.ACTION_Share_family_add_friends_invite);
                }
                Intent addIntent = new Intent(fragmentThis, FriendAddVerifyActivity.class);
                addIntent.putExtra("com.videogo.EXTRA_MOBILE", fragmentThis.friendInfo.getFriendMobile());
                addIntent.putExtra("com.videogo.EXTRA_FRIEND_REMARK", fragmentThis.friendRemark);
                fragmentThis.startActivityForResult(addIntent, 33);
            }
        }
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static doOnCreate reach BaseActivity's onCreate, which a static method cannot call
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
