/*
 * Shows the friends a device is shared with as a grid. The grid has fixed cells for the story
 * machine and the current user, and adds add-friend and delete-friend cells when no local camera
 * is found or it is not a shared camera. onCreate hands startup to YsDeviceInfoInterceptor, whose
 * closure runs onCreateInternal: layout, view binding and presenter, then initData reads intent
 * extras and repository data, and initView sets up the grid and starts the presenter load. The
 * presenter reports back through loadingFriendShare, loadFriendShareFailed and the display
 * methods. displayFriendShareList rebuilds the list with placeholder entries told apart by friend
 * id, FriendAdapter renders each id as its own view type, and add and delete clicks open other
 * screens whose results return through onActivityResult.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareUserInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.videoshare.R;
import com.videogo.videoshare.R2;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableGridView;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 留言详情页
 */
public class LeaveMessageDetailActivity extends BaseActivity<LeaveMessageDetailContract.Presenter>
        implements LeaveMessageDetailContract.View {
    /**
     * Static part for onCreate join points; null until ajc$preClinit runs in the static
     * initializer, which finishes before any instance exists.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.list_title_desc)
    public TextView mListTitleDesc;

    @BindView(R2.id.friend_grid)
    public UnscrollableGridView mFriendGrid;

    /**
     * Created in initView. The avatar callback in initData checks it for null, but
     * displayFriendShareList calls it directly, so it must exist before any list is displayed.
     */
    public FriendAdapter friendAdapter;

    /**
     * Both fields are read from intent extras in initData and reused for every presenter load and
     * navigation call; channelNo is -1 when the extra is missing.
     */
    public String deviceId;
    public int channelNo;

    /**
     * Same instance the adapter holds: displayFriendShareList clears and refills it in place and
     * never replaces it, so the adapter sees every change after notifyDataSetChanged.
     */
    public ArrayList<FriendShareInfo> mFriendShareInfos;
    /**
     * Latest share info from the presenter or from the add-friend result. Its limit gates the add
     * cell, and countRealFriends writes the real friend count into it.
     */
    public ShareCameraInfo shareCameraInfo;
    /**
     * When set, the current-user cell ("-4") shows this nickname and avatar in preference to
     * userInfo.
     */
    public ShareUserInfo shareUserInfo;
    /**
     * Current user as returned by UserRepository in initData; the "-4" cell falls back to it only
     * when shareUserInfo is null.
     */
    public UserInfo userInfo;
    public CameraInfo cameraInfo;
    /**
     * Story-machine info read in initData; supplies the cover path loaded there and the name shown
     * in the "-1" cell.
     */
    public BabyMachineInfo babyMachineInfo;
    /**
     * Shared Glide builder with the default avatar as its placeholder, reused for every friend and
     * current-user avatar load.
     */
    public RequestBuilder<Drawable> mAvatarRequestBuilder;
    /**
     * Local index of the device's first resource, passed to the delete-friend screen; stays null
     * when the device has no resources.
     */
    public String resourceLocalIndex;
    /**
     * Story-machine cover; null until the Glide load in initData completes, and the "-1" cell
     * shows the default avatar meanwhile.
     */
    public Bitmap avatarBitmap;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static part for the onCreate join point from the source file name and the method
     * signature.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("LeaveMessageDetailActivity.java", LeaveMessageDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.videogo.videoshare.leavemessagedeatil.LeaveMessageDetailActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 93);
    }

    /**
     * Static accessors let the listener classes and FriendAdapter's static methods read this
     * activity's fields through an instance argument.
     */
    public static Bitmap getAvatarBitmap(LeaveMessageDetailActivity activity) {
        return activity.avatarBitmap;
    }

    /**
     * Assigns the bitmap and returns it, so a call can be used as an expression.
     */
    public static Bitmap setAvatarBitmap(LeaveMessageDetailActivity activity, Bitmap bitmap) {
        activity.avatarBitmap = bitmap;
        return bitmap;
    }

    public static ShareCameraInfo getShareCameraInfo(LeaveMessageDetailActivity activity) {
        return activity.shareCameraInfo;
    }

    public static BabyMachineInfo getBabyMachineInfo(LeaveMessageDetailActivity activity) {
        return activity.babyMachineInfo;
    }

    public static RequestBuilder<Drawable> getAvatarRequestBuilder(LeaveMessageDetailActivity activity) {
        return activity.mAvatarRequestBuilder;
    }

    public static ShareUserInfo getShareUserInfo(LeaveMessageDetailActivity activity) {
        return activity.shareUserInfo;
    }

    public static UserInfo getUserInfo(LeaveMessageDetailActivity activity) {
        return activity.userInfo;
    }

    public static String getDeviceId(LeaveMessageDetailActivity activity) {
        return activity.deviceId;
    }

    public static int getChannelNo(LeaveMessageDetailActivity activity) {
        return activity.channelNo;
    }

    /**
     * Instead of running setup directly, onCreate packs {this, bundle, join point} into
     * LeaveMessageDetailActivity$AjcClosure1 and passes it to
     * YsDeviceInfoInterceptor.hookOnActivityCreate; the real setup is onCreateInternal, reached
     * through the closure's run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new LeaveMessageDetailActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCreateInternal(LeaveMessageDetailActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // super.onCreate must come first; it goes through superOnCreate because a static method
        // cannot use super.
        activity.superOnCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it.
        activity.setContentView(R.layout.leave_message_activity_detail);
        ButterKnife.bind(activity);
        // The presenter must exist before initView, which calls getPresenter().loadFriendShare.
        activity.setPresenter(new LeaveMessageDetailPresenter(activity));
        // initData runs before initView so that deviceId, channelNo and the fields the adapter
        // reads are ready.
        activity.initData();
        activity.initView();
    }

    /**
     * Private bridge that lets the static onCreateInternal reach BaseActivity's onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 不声明受检异常地原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so checked exceptions from the
        // interceptor escape without a throws clause; the return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Set in initData; when true, displayFriendShareList adds the add and delete cells and sets
     * the count title.
     */
    public boolean showMachineStory;

    /**
     * Reads the device id and channel from the intent, then loads camera, resource, story-machine
     * and user data through each repository's local() call; only the story-machine cover is
     * fetched asynchronously.
     */
    public void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);
        cameraInfo = CameraRepository.getCamera(deviceId, channelNo).local();
        mAvatarRequestBuilder = Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
        List<ResourceInfo> resourceInfoList = DeviceRepository.getResourceListBySerial(deviceId).local();
        // Only the first resource's local index is kept; with a null or empty list,
        // resourceLocalIndex stays null.
        if (resourceInfoList != null && resourceInfoList.size() > 0) {
            resourceLocalIndex = resourceInfoList.get(0).getLocalIndex();
        }

        babyMachineInfo = DeviceRepository.getBabyMachineInfo(deviceId).local();
        // Without story-machine info, or with an empty avatar path, no load starts and
        // avatarBitmap stays null.
        if (babyMachineInfo != null) {
            String avatarPath = babyMachineInfo.getAvatarPath();
            if (!TextUtils.isEmpty(avatarPath)) {
                // This loads asynchronously, so the grid is refreshed once the cover arrives
                // and the story-machine cell shows it.
                Glide.with(this).asBitmap().load(avatarPath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        avatarBitmap = resource;
                        if (friendAdapter != null) {
                            friendAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        // Example: with no local camera, cameraInfo is null and showMachineStory is true; for a
        // camera whose isSharedCamera() returns true, it is false.
        showMachineStory = cameraInfo == null || !cameraInfo.isSharedCamera();
        userInfo = UserRepository.getUserInfo().local();
    }

    public final void initView() {
        // The back button goes through LeaveMessageDetailActivity$2, which calls onBackPressed.
        mTitleBar.addBackButton(new LeaveMessageDetailActivity$2(this));
        mFriendShareInfos = new ArrayList<>();
        friendAdapter = new FriendAdapter(this, mFriendShareInfos);
        mFriendGrid.setAdapter(friendAdapter);
        // Must come after the list and adapter exist, because the presenter's display callbacks
        // fill mFriendShareInfos and notify friendAdapter.
        getPresenter().loadFriendShare(deviceId, channelNo);
    }

    @Override
    public void loadingFriendShare() {
        // Presenter callback at the start of a load; in this class the loading view is dismissed
        // only in displayShareCameraInfo.
        showLoadingView();
    }

    @Override
    public void loadFriendShareFailed(VideoGoNetSDKException e) {
        // The exception is not inspected; the retry view's listener, LeaveMessageDetailActivity$3,
        // runs loadFriendShare again with the same device and channel.
        showRetryView(new LeaveMessageDetailActivity$3(this));
    }

    @Override
    public void displayShareCameraInfo(ShareCameraInfo shareCameraInfo) {
        // This is the only display callback that dismisses the loading or retry view, so a load
        // shows as finished once the share camera info arrives.
        dismissLoadingRetryView();
        this.shareCameraInfo = shareCameraInfo;
    }

    @Override
    public void displayShareUserInfo(ShareUserInfo shareUserInfo) {
        this.shareUserInfo = shareUserInfo;
    }

    @Override
    public void displayFriendShareList(List<FriendShareInfo> friendShareInfoList) {
        // Rebuilds the list in place. Example with three friends and showMachineStory true: addAll
        // gives [f1, f2, f3], the two inserts at index 0 give ["-1", "-4", f1, f2, f3], and the
        // appends give ["-1", "-4", f1, f2, f3, "-2", "-3"], with a title count of 3. A null or
        // empty input leaves ["-1", "-4", "-2"]; with showMachineStory false only ["-1", "-4",
        // friends...] remains.
        mFriendShareInfos.clear();
        if (friendShareInfoList != null) {
            mFriendShareInfos.addAll(friendShareInfoList);
        }
        // 当前用户自己
        FriendShareInfo ownerShareInfo = new FriendShareInfo();
        ownerShareInfo.setFriendId("-4");
        mFriendShareInfos.add(0, ownerShareInfo);
        // 故事机
        FriendShareInfo machineStoryShareInfo = new FriendShareInfo();
        machineStoryShareInfo.setFriendId("-1");
        // Inserting the story machine at index 0 after the current user puts the story machine
        // first and the current user second.
        mFriendShareInfos.add(0, machineStoryShareInfo);

        if (showMachineStory) {
            // The count shown is the size of the incoming list, without placeholders, and 0 for
            // null; the title is not touched when showMachineStory is false.
            mListTitleDesc.setText(getString(R.string.machine_story_share_number_reminder, friendShareInfoList != null ? friendShareInfoList.size() : 0));
            FriendShareInfo addShareInfo = new FriendShareInfo();
            addShareInfo.setFriendId("-2");
            mFriendShareInfos.add(addShareInfo);
            // The delete cell appears only when at least one real friend exists to remove.
            if (friendShareInfoList != null && friendShareInfoList.size() > 0) {
                FriendShareInfo deleteShareInfo = new FriendShareInfo();
                deleteShareInfo.setFriendId("-3");
                mFriendShareInfos.add(deleteShareInfo);
            }
        }
        // friendAdapter must already exist; initView creates it before it starts the first load.
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the last argument that gotoAddFriend passes to
        // toSelectFriendActivity, and 4 the one gotoDeleteFriend passes to
        // toDeleteShareMemberActivity; other codes and results other than RESULT_OK leave the grid
        // unchanged.
        switch (requestCode) {
            // 添加好友返回
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // The add result carries both the updated share info and the friend list;
                    // displayShareCameraInfo also dismisses any loading or retry view.
                    ShareCameraInfo shareCameraInfo = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SHARE_FRIEND_INFO"));
                    List<FriendShareInfo> friendShareInfoList = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_FRIEND_LIST"));
                    displayShareCameraInfo(shareCameraInfo);
                    displayFriendShareList(friendShareInfoList);
                }
                break;

            // 删除好友返回
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    // The delete result carries only the new friend list, so shareCameraInfo keeps
                    // its earlier value.
                    List<FriendShareInfo> friendShareInfoList = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_FRIEND_LIST"));
                    displayFriendShareList(friendShareInfoList);
                }
                break;
        }
    }

    @Override
    public void gotoAddFriend(boolean showTip) {
        // Passes only real friends, without placeholder cells, to the friend-selection screen.
        ArrayList<FriendShareInfo> realFriendShareInfos = getRealFriendShareInfos();
        XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService()
                .toSelectFriendActivity(this, deviceId, channelNo,
                        realFriendShareInfos, null, false, false,
                        3);
    }

    @Override
    public void gotoDeleteFriend() {
        HikStat.onEvent(this, HikAction.ACTION_Share_chat_set_delete_friends);
        ArrayList<FriendShareInfo> realFriendShareInfos = getRealFriendShareInfos();
        // resourceLocalIndex is null when the device had no resources in initData.
        XRouter.getRouter().create(ShareNavigator.class).getShareService()
                .toDeleteShareMemberActivity(this, deviceId, channelNo, resourceLocalIndex, realFriendShareInfos, null,
                        4);
    }

    /**
     * 去掉占位项，只保留真实好友
     */
    @NonNull
    private ArrayList<FriendShareInfo> getRealFriendShareInfos() {
        // Works on a copy, so mFriendShareInfos keeps its placeholders and the loop never modifies
        // the list it iterates. Example: ["-1", "-4", f1, f2, "-2", "-3"] yields [f1, f2].
        ArrayList<FriendShareInfo> realFriendShareInfos = new ArrayList<>();
        realFriendShareInfos.addAll(mFriendShareInfos);
        for (FriendShareInfo friendShareInfo : mFriendShareInfos) {
            switch (friendShareInfo.getFriendId()) {
                case "-1":
                case "-2":
                case "-3":
                case "-4":
                    realFriendShareInfos.remove(friendShareInfo);
                    break;
                default:
                    break;
            }
        }
        return realFriendShareInfos;
    }

    /**
     * Per-row view cache stored as the row's default tag. As an inner class it is created through
     * an activity instance (activity.new ViewHolder()).
     */
    public class ViewHolder {
        public ImageView avatarView;
        public ImageView lockView;
        public TextView nameView;

        private ViewHolder() {}
    }

    /**
     * Grid adapter over the activity's mFriendShareInfos. Each entry's friend id selects one of
     * five view types. getView and onClick go through YsUserActionInterceptor closures to
     * getViewInternal and onClickInternal, which render each cell and act on the add and delete
     * cells.
     */
    public class FriendAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Static parts for the getView and onClick join points, built once by initStaticParts from
         * the static initializer.
         */
        public static JoinPoint.StaticPart getViewStaticPart = null;
        public static JoinPoint.StaticPart onClickStaticPart = null;

        public Context context;
        /**
         * Same list instance as the activity's mFriendShareInfos, so changes made there show here
         * after notifyDataSetChanged.
         */
        public ArrayList<FriendShareInfo> friendShareInfos;

        static {
            initStaticParts();
        }

        public FriendAdapter(Context context, ArrayList<FriendShareInfo> friendShareInfos) {
            this.context = context;
            this.friendShareInfos = friendShareInfos;
        }

        public static void initStaticParts() {
            Factory factory = new Factory("LeaveMessageDetailActivity.java", FriendAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                            "com.videogo.videoshare.leavemessagedeatil.LeaveMessageDetailActivity$FriendAdapter",
                            "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                            "android.view.View"), 223);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.videogo.videoshare.leavemessagedeatil.LeaveMessageDetailActivity$FriendAdapter",
                            "android.view.View", "v", "", "void"), 280);
        }

        @Override
        public void onClick(View v) {
            // Packs {adapter, view, join point} into
            // LeaveMessageDetailActivity$FriendAdapter$AjcClosure3 for hookOnClick; the click is
            // handled in onClickInternal.
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, joinPoint};
                interceptor.hookOnClick(new LeaveMessageDetailActivity$FriendAdapter$AjcClosure3(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final void onClickInternal(FriendAdapter adapter, View v, JoinPoint joinPoint) {
            // The position comes from the tag that getViewInternal sets on every bind, so a
            // recycled cell reports the row it shows now; every clicked row must carry that
            // Integer tag.
            int rawType = adapter.getItemViewType((Integer) v.getTag(R.id.tag_key_position));
            // Add cell ("-2"): with shareCameraInfo set, countRealFriends (which also stores the
            // count) is compared to the limit. Example: limit 5 with five real friends gives 5 >=
            // 5, so the limit dialog is shown instead of the selector. With shareCameraInfo null,
            // no limit check is made.
            if (rawType == 2) {
                HikStat.onEvent(15512);
                if (LeaveMessageDetailActivity.getShareCameraInfo(adapter.outerActivity()) != null
                        && adapter.countRealFriends() >= LeaveMessageDetailActivity.getShareCameraInfo(adapter.outerActivity()).getLimit()) {
                    // The dialog is built non-cancelable, with a confirm button whose listener
                    // only dismisses it.
                    EZDialog.Builder builder = new EZDialog.Builder(adapter.context);
                    LeaveMessageDetailActivity activity = adapter.outerActivity();
                    builder.setMessage(activity.getString(R.string.share_limit_reminder,
                                    LeaveMessageDetailActivity.getShareCameraInfo(activity).getLimit()))
                            .setPositiveButton(R.string.confirm, new LeaveMessageDetailActivity$FriendAdapter$1(adapter))
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    adapter.outerActivity().gotoAddFriend(false);
                }
            } else if (rawType == 3) {
                HikStat.onEvent(15513);
                adapter.outerActivity().gotoDeleteFriend();
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of values getItemViewType can return (0 to 4); a new
            // placeholder id needs a new type here as well.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            // The friend id selects the type: "-1" story machine, "-2" add, "-3" delete, "-4"
            // current user, and anything else 0 for a real friend. A null id throws, because a
            // switch on a null String raises NullPointerException.
            switch (getItem(position).getFriendId()) {
                case "-1":
                    return 1;
                case "-2":
                    return 2;
                case "-3":
                    return 3;
                case "-4":
                    return 4;
                default:
                    return 0;
            }
        }

        @Override
        public int getCount() {
            return friendShareInfos.size();
        }

        @Override
        public FriendShareInfo getItem(int position) {
            return friendShareInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Boxes the position with Conversions.intObject for both the join point and the closure
         * state, passes LeaveMessageDetailActivity$FriendAdapter$AjcClosure1 to
         * hookOnListViewItem, and returns its result as the row view.
         */
        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            try {
                JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) interceptor.hookOnListViewItem(new LeaveMessageDetailActivity$FriendAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final View getViewInternal(FriendAdapter adapter, int position, View convertView,
                ViewGroup parent, JoinPoint joinPoint) {
            LeaveMessageDetailActivity activity = adapter.outerActivity();
            ViewHolder holder;
            // New rows are inflated and their holder stored as the default tag; recycled rows
            // reuse that holder. With several view types, Android only hands back a view of the
            // row's own type.
            if (convertView == null) {
                holder = activity.new ViewHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.leave_message_share_friend_item, parent, false);

                holder.avatarView = (ImageView) convertView.findViewById(R.id.friend_avatar);
                holder.lockView = (ImageView) convertView.findViewById(R.id.lock);
                holder.nameView = (TextView) convertView.findViewById(R.id.friend_name);

                // Zero padding is applied only at inflation; this holds because story-machine rows
                // only get story-machine views back.
                if (adapter.getItemViewType(position) == 1) {
                    holder.avatarView.setPadding(0, 0, 0, 0);
                }
                // The adapter is the click listener for every row; onClickInternal decides what to
                // do by view type.
                convertView.setOnClickListener(adapter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The position is tagged again on each bind, under its own key apart from the holder,
            // so clicks on recycled rows see the current position.
            convertView.setTag(R.id.tag_key_position, position);
            FriendShareInfo friendShareInfo = adapter.getItem(position);
            int rawType = adapter.getItemViewType(position);
            switch (rawType) {
                case 1:
                    //  如果机器人故事的封面不为空则显示封面
                    if (LeaveMessageDetailActivity.getAvatarBitmap(activity) != null) {
                        holder.avatarView.setImageBitmap(LeaveMessageDetailActivity.getAvatarBitmap(activity));
                    } else {
                        holder.avatarView.setImageResource(R.drawable.default_user_avatar);
                    }
                    //  如果机器人故事名称不为空则显示名称
                    if (LeaveMessageDetailActivity.getBabyMachineInfo(activity) != null
                            && !TextUtils.isEmpty(LeaveMessageDetailActivity.getBabyMachineInfo(activity).getBabyName())) {
                        holder.nameView.setText(LeaveMessageDetailActivity.getBabyMachineInfo(activity).getBabyName());
                    } else {
                        holder.nameView.setText(R.string.machine_story_default_name);
                    }
                    break;
                // Real friend: shows the name, loads the avatar through the shared placeholder
                // builder, and shows the lock icon only when isLock() is true.
                case 0:
                    holder.nameView.setText(friendShareInfo.getShowName());
                    LeaveMessageDetailActivity.getAvatarRequestBuilder(activity).load(friendShareInfo.getAvatar()).into(holder.avatarView);
                    holder.lockView.setVisibility(friendShareInfo.isLock() ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    holder.nameView.setText(R.string.friend_add);
                    holder.avatarView.setImageResource(R.drawable.friend_add_icon_selector);
                    break;
                case 3:
                    holder.nameView.setText(R.string.remove_friend);
                    holder.avatarView.setImageResource(R.drawable.friend_del_icon_selector);
                    break;
                case 4:
                    // The current-user cell prefers shareUserInfo from the presenter and then
                    // userInfo; when both are null, no text or image is set here.
                    if (LeaveMessageDetailActivity.getShareUserInfo(activity) != null) {
                        holder.nameView.setText(LeaveMessageDetailActivity.getShareUserInfo(activity).getNickname());
                        LeaveMessageDetailActivity.getAvatarRequestBuilder(activity)
                                .load(LeaveMessageDetailActivity.getShareUserInfo(activity).getAvatar()).into(holder.avatarView);
                    } else if (LeaveMessageDetailActivity.getUserInfo(activity) != null) {
                        holder.nameView.setText(LeaveMessageDetailActivity.getUserInfo(activity).getShowName());
                        LeaveMessageDetailActivity.getAvatarRequestBuilder(activity)
                                .load(LeaveMessageDetailActivity.getUserInfo(activity).getAvatarPath()).into(holder.avatarView);
                    }
                    break;
                default:
                    break;
            }

            return convertView;
        }

        /**
         * 获取实际好友个数（不含占位项），并同步到分享信息
         */
        public final int countRealFriends() {
            // Starts from the list size and subtracts one per placeholder id. Example: ["-1",
            // "-4", f1, f2, "-2", "-3"] has size 6 and four placeholders, so the result is 2.
            int count = friendShareInfos.size();
            for (FriendShareInfo realFriendShareInfo : friendShareInfos) {
                switch (realFriendShareInfo.getFriendId()) {
                    case "-1":
                    case "-2":
                    case "-3":
                    case "-4":
                        count--;
                        break;
                    default:
                        break;
                }
            }
            // Side effect: when shareCameraInfo is set, the count is written into it, so each
            // limit check also updates the stored count.
            if (LeaveMessageDetailActivity.getShareCameraInfo(LeaveMessageDetailActivity.this) != null)
                LeaveMessageDetailActivity.getShareCameraInfo(LeaveMessageDetailActivity.this).setCount(count);
            return count;
        }

        // 不声明受检异常地原样抛出
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static getViewInternal and onClickInternal access to the enclosing activity
         * through an adapter instance.
         */
        private LeaveMessageDetailActivity outerActivity() {
            return LeaveMessageDetailActivity.this;
        }
    }
}
