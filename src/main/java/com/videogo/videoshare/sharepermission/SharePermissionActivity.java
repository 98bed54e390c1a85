/*
 * Lets the user choose which permissions a device or channel is shared with, then saves that
 * choice or returns it to the caller. performOnCreate, reached through an interceptor closure,
 * reads the intent extras and the device and camera info, then starts presenter loads.
 * PermissionAdapter builds the permission rows from device support flags and authFlag, and clicks
 * flip bits in the activity's sharePermission mask. The complete button
 * (SharePermissionActivity$1) sends the mask to the presenter, and the success callbacks return it
 * with RESULT_OK. Event bus updates set shareInfoUpdated, which onResume acts on by forcing the
 * last tapped advanced bit on.
 */
package com.videogo.videoshare.sharepermission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.videogo.camera.CameraPermission;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.jsbridge.ShareServiceUpdateEvent;
import com.videogo.eventbus.reactnative.UpdateShareInfoEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.videoshare.FriendShareInfoUpdateEvent;
import com.videogo.videoshare.R;
import com.videogo.videoshare.http.bean.PackageInfos;
import com.videogo.videoshare.http.bean.ServiceInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharePermissionActivity extends BaseActivity<SharePermissionContract.Presenter> implements SharePermissionContract.View{

    public TitleBar titleBar;
    /**
     * 权限列表滚动view
     */
    public ScrollView scrollView;
    /**
     * 权限列表
     */
    public ListView permissionList;

    /**
     * 分享权限值
     */
    public int sharePermission;

    /**
     * 设备信息
     */
    public DeviceInfo deviceInfo;

    /**
     * 通道信息
     */
    public CameraInfo cameraInfo;

    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 通道id
     */
    public int channelNo;

    /**
     * 被分享用户信息
     */
    public String sharedUserId;

    /**
     * 是否从选择设备页面进入
     */
    public boolean isFromSelectCamera;

    /**
     * Read from EXTRA_SHARE_NEXT; it only selects which statistics event the complete button
     * reports.
     */
    public boolean shareNext;

    /**
     * 保存按钮
     */
    public Button completeButton;

    /**
     * 服务权限类型
     */
    public int authFlag;

    /**
     * 选中的权限类型
     */
    public CameraPermission selectedPermission;

    /**
     * 权限信息是否修改过
     */
    public boolean permissionChanged = false;

    /**
     * 分享信息是否已更新
     */
    public boolean shareInfoUpdated = false;


    /**
     * Replaced whenever initViews or getServiceInfoSuccess runs, because the row list is fixed in
     * the constructor from the authFlag value at that moment.
     */
    public PermissionAdapter adapter;

    /**
     * Static join point for onCreate, built once when the class loads and reused for each
     * JoinPoint that onCreate makes.
     */
    public static final JoinPoint.StaticPart onCreateStaticPart;
    static {
        Factory factory = new Factory("SharePermissionActivity.java", SharePermissionActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.sharepermission.SharePermissionActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 95);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // onCreate does no setup itself: the activity, bundle and join point are packed into a
            // closure for YsDeviceInfoInterceptor.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The args order (activity, bundle, join point) must match the indices that
            // SharePermissionActivity$AjcClosure1.run reads.
            Object[] args = {this, savedInstanceState, joinPoint};
            // 由切面拦截后回调 performOnCreate
            interceptor.hookOnActivityCreate(new SharePermissionActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor or closure threw, checked exceptions included,
            // without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static final void performOnCreate(SharePermissionActivity activity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        // Goes through superOnCreate because a static method cannot call super.onCreate directly.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.share_permission_page);
        // Registers only once, because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
        // The presenter must be set before initData, which calls getPresenter() for its loads.
        activity.setPresenter(new SharePermissionPresenter(activity, activity));
        // Runs before initData, so permissionList is already set if getServiceInfoSuccess is
        // called back.
        activity.findViews();
        activity.initData();
        // initData calls finish() when no device info is found; stopping here keeps initViews from
        // building an adapter that would dereference the null deviceInfo on the channel path.
        if (activity.isFinishing()) {
            return;
        }
        activity.initTitleBar();
        activity.initViews();
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
    * 通过Intent转跳到当前Activity
    * * @param parentActivity 需要转跳的Activity
    * * @param sharePermission 权限
    * * @param deviceId  设备id
    * * @param channelNo 通道id
    * * @param sharedUserId 被分享用户id
    * * @param isFromSelectCamera 是否从选择设备页面进入
    * * @return  转跳Intent
    */
    public static Intent createIntent(Activity parentActivity,
                                      int sharePermission,
                                      String deviceId,
                                      int channelNo,
                                      String sharedUserId,
                                      boolean isFromSelectCamera,
                                      String materialNo,
                                      boolean isFromMyFriend
    ) {
        // Returns null instead of an Intent when deviceId or sharedUserId is null or empty, so
        // callers must check the result before starting it.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(sharedUserId)) {
            return null;
        }
        // The extra keys must match those that initData reads. initData also reads
        // EXTRA_SHARE_SHARECAMERAINFO and EXTRA_SHARE_NEXT, which this builder never sets, so they
        // come back as null and false.
        return new Intent(parentActivity, SharePermissionActivity.class)
                .putExtra("com.videogo.EXTRA_SHARE_PERMISSION", sharePermission)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_SHARED_USER_ID", sharedUserId)
                .putExtra("com.videogo.EXTRA_IS_FROM_SELECT_CAMERA", isFromSelectCamera)
                .putExtra("com.videogo.EXTRA_MATERIALNO", materialNo)
                .putExtra("com.videogo.EXTRA_ISFROMMYFRIEND", isFromMyFriend);
    }

    /**
     * Adds nothing to TextView; obtainItemView creates it for type-1 message rows and casts
     * recycled type-1 views back to it.
     */
    @SuppressLint("AppCompatCustomView")
    public class MyTextView extends TextView {

        public MyTextView(Context context) {
            super(context);
        }
    }

    /**
     * Inner adapter that reads the activity's cameraInfo, deviceInfo and authFlag when it is
     * constructed, and reads and writes sharePermission and selectedPermission on clicks. It is
     * also the click listener for every row it builds.
     */
    public class PermissionAdapter extends BaseAdapter implements View.OnClickListener{

        /**
         * Row order is fixed at construction; the positions stored in view tags index into this
         * list.
         */
        public List<CameraPermission> mPermissions = new ArrayList<CameraPermission>();

        /**
         * Caches the child views of the local-setting row (view type 2) and is stored as that
         * row's untagged tag.
         */
        public class ViewHold {
            public TextView tv_title;
            public TextView tv_msg;
            public ImageView iv_check;
            public LinearLayout ll_root;
        }

        public PermissionAdapter() {
            // With no channel, only the MESSAGE row is offered; initData also defaults
            // sharePermission to MESSAGE in this case.
            if (cameraInfo == null) {
                mPermissions.add(CameraPermission.MESSAGE);
            } else {
                // With a channel, BASEPERMISSION, PREVIEW and PLAYBACK are always listed, and each
                // feature row that follows is added only when the matching device support flag is
                // non-zero.
                mPermissions.add(CameraPermission.BASEPERMISSION);
                mPermissions.add(CameraPermission.PREVIEW);
                mPermissions.add(CameraPermission.PLAYBACK);
                if (deviceInfo.getSupports().getSupportTalk() != 0) {
                    mPermissions.add(CameraPermission.TALK);
                }
                if (deviceInfo.getSupports().getSupportDefence() != 0) {
                    mPermissions.add(CameraPermission.MESSAGE);
                }
                // PTZ appears if either pan or tilt is supported; the if has no braces, so only
                // the add is conditional.
                if (deviceInfo.getSupports().getSupportPtzLeftRight() != 0 || deviceInfo.getSupports().getSupportPtzTopBottom() != 0)
                mPermissions.add(CameraPermission.PTZ);

                // authFlag is assigned only in getServiceInfoSuccess, so an adapter built before
                // that, as in initViews, never lists these advanced rows.
                if (authFlag == 1) {
                    mPermissions.add(CameraPermission.HIGHPERMISSION);
                    mPermissions.add(CameraPermission.TAKEPHOTO);
                    // Detection reminder requires defence support and a protection-mode value of
                    // zero or less.
                    if (deviceInfo.getSupports().getSupportDefence() != 0 && deviceInfo.getSupports().getSupportProtectionMode() <= 0) {
                        mPermissions.add(CameraPermission.DETECTION_REMIND);
                    }
                    if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.IPC) {
                        mPermissions.add(CameraPermission.LOCAL_SETTING);
                    }
                    // Added last, so the hint text row appears below all advanced rows.
                    mPermissions.add(CameraPermission.HIGHPERMISSIONHINT);
                }
            }
        }

        @Override
        public int getCount() {
            return mPermissions.size();
        }

        @Override
        public Object getItem(int position) {
            return mPermissions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return ((CameraPermission) getItem(position)).getBinary();
        }

        @Override
        public int getViewTypeCount() {
            // Three layouts: 0 for plain permission rows, 1 for message rows and 2 for the
            // local-setting row. This must stay in step with getItemViewType so that recycled
            // views match their rows.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // A non-empty message is checked first, so a permission with both a message and the
            // LOCAL_SETTING bit would render as type 1.
            if (!TextUtils.isEmpty(((CameraPermission)getItem(position)).getPermissionMsg())) {
                return 1;
            } else if (((CameraPermission)getItem(position)).getBinary() == CameraPermission.LOCAL_SETTING.getBinary()) {
                return 2;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Position is boxed and passed with convertView and parent in signature order, so
                // the join point's arguments mirror the real call.
                JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                // The args order (adapter, boxed position, convertView, parent, join point) must
                // match what SharePermissionActivity$PermissionAdapter$AjcClosure1.run unpacks,
                // and the closure's return value becomes this method's View.
                Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                // 由切面拦截后回调 obtainItemView
                return (View) interceptor.hookOnListViewItem(new SharePermissionActivity$PermissionAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Rethrows anything from the interceptor unchanged, checked exceptions included.
                throw sneakyThrow(throwable);
            }
        }

        public static final JoinPoint.StaticPart getViewStaticPart;

        static {
            Factory factory = new Factory("SharePermissionActivity.java", PermissionAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.videoshare.sharepermission.SharePermissionActivity$PermissionAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 327);
        }

        /**
         * Builds or reuses the view for one row and then binds it. Each branch leaves view,
         * textView and hold set to what that view type needs, so the bind step below can use them
         * without further checks.
         */
        public static final View obtainItemView(PermissionAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint thisJoinPoint) {
            View view;
            ViewHold hold;
            TextView textView;
            int permissionType = adapter.getItemViewType(position);
            // New views are made per type: types 0 and 1 are TextViews built in code, and type 2
            // inflates item_local_setting.
            if (convertView == null) {
                if (permissionType == 0) {
                    textView = new TextView(adapter.getActivity());
                    textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, adapter.getActivity().getResources().getDimensionPixelSize(R.dimen.group_item_1_height)));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // The disabled state and the default state both map to colour c2, so a
                    // disabled row keeps the same text colour.
                    textView.setTextColor(new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]}, new int[]{adapter.getActivity().getResources().getColor(R.color.c2), adapter.getActivity().getResources().getColor(R.color.c2)}));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.getActivity().getResources().getDimension(R.dimen.f6));
                    int paddingTB = adapter.getActivity().getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                    textView.setPadding(paddingTB, 0, paddingTB, 0);
                    textView.setBackgroundResource(R.drawable.grouplayout_item_bg_selector);
                    textView.setOnClickListener(adapter);
                    view = textView;
                    // The position tag is set here and again on every bind. handleItemClick later
                    // reads it to find the permission.
                    view.setTag(R.id.tag_key_position, position);
                    hold = null;
                } else if (permissionType != 1) {
                    if (permissionType != 2) {
                        textView = null;
                        hold = null;
                        view = convertView;
                    } else {
                        hold = adapter.new ViewHold();
                        // Inflated with a null parent, so the inflater does not apply the item
                        // root's layout params.
                        view = LayoutInflater.from(adapter.getActivity()).inflate(R.layout.item_local_setting, null);
                        hold.tv_title = view.findViewById(R.id.tv_title);
                        hold.tv_msg = view.findViewById(R.id.tv_msg);
                        hold.iv_check = view.findViewById(R.id.iv_check);
                        hold.ll_root = view.findViewById(R.id.ll_root);
                        hold.ll_root.setOnClickListener(adapter);
                        view.setTag(R.id.tag_key_position, position);
                        // The ViewHold goes in the untagged slot so that the reuse branch can
                        // fetch it with getTag().
                        view.setTag(hold);
                        textView = null;
                    }
                } else {
                    SharePermissionActivity activity = adapter.getActivity();
                    // MyTextView is an inner class of the activity, so creating one needs an
                    // activity instance.
                    textView = activity.new MyTextView(activity);
                    textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, adapter.getActivity().getResources().getDimensionPixelSize(R.dimen.group_item_1_height)));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]}, new int[]{adapter.getActivity().getResources().getColor(R.color.c2), adapter.getActivity().getResources().getColor(R.color.c2)}));
                    // Type-1 rows start at the larger f36 size on common_bg; the bind step below
                    // may restyle them.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.getActivity().getResources().getDimension(R.dimen.f36));
                    int paddingTB = adapter.getActivity().getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                    textView.setPadding(paddingTB, 0, paddingTB, 0);
                    textView.setBackgroundResource(R.color.common_bg);
                    textView.setOnClickListener(adapter);
                    view = textView;
                    view.setTag(R.id.tag_key_position, position);
                    hold = null;
                }
            } else if (permissionType == 0) {
                textView = (TextView) convertView;
                view = convertView;
                hold = null;
            } else if (permissionType != 1) {
                if (permissionType == 2) {
                    hold = (ViewHold) convertView.getTag();
                    view = convertView;
                    textView = null;
                } else {
                    textView = null;
                    hold = null;
                    view = convertView;
                }
            } else {
                textView = (MyTextView) convertView;
                hold = null;
                view = convertView;
            }
            CameraPermission permission = (CameraPermission) adapter.getItem(position);
            // Reset on every bind because a recycled view may have been built for another
            // position; a stale tag would make a click toggle the old row's permission.
            view.setTag(R.id.tag_key_position, position);
            if (permissionType == 0) {
                // A type-0 row at adapter position 1 is shown disabled; with a channel that row is
                // PREVIEW, the default bit that initData falls back to.
                textView.setEnabled(position != 1);
                textView.setText(permission.getLongTextResId());
                // The right-hand check icon is drawn only when checkPermission finds this
                // permission in the current mask; 0 clears any icon left over from a previous row.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,permission.checkPermission(SharePermissionActivity.getSharePermission(adapter.getActivity())) ? R.drawable.check_icon_selector : 0, 0);
            } else if (permissionType == 1) {
                // Only a null check is needed, because getItemViewType returns 1 only for a
                // non-empty message.
                if (permission.getPermissionMsg() != null) {
                    textView.setText(permission.getPermissionMsg());
                    // Rows are matched to the hint by message text. Both branches set weight,
                    // colour and size because a recycled type-1 view may still carry the other
                    // style.
                    if (CameraPermission.HIGHPERMISSIONHINT.getPermissionMsg().equals(permission.getPermissionMsg())) {
                        textView.getPaint().setFakeBoldText(false);
                        textView.setTextColor(adapter.getActivity().getResources().getColor(R.color.c5));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.getActivity().getResources().getDimension(R.dimen.f4));
                    } else {
                        textView.getPaint().setFakeBoldText(true);
                        textView.setTextColor(adapter.getActivity().getResources().getColor(R.color.c2));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adapter.getActivity().getResources().getDimension(R.dimen.f36));
                    }
                }
            } else if (permissionType == 2) {
                // The local-setting row shows its iv_check image instead of a compound drawable;
                // GONE rather than INVISIBLE collapses the image's space.
                if (permission.checkPermission(SharePermissionActivity.getSharePermission(adapter.getActivity()))) {
                    hold.iv_check.setVisibility(View.VISIBLE);
                } else {
                    hold.iv_check.setVisibility(View.GONE);
                }
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            try {
                // Uses the same interceptor pattern as getView;
                // SharePermissionActivity$PermissionAdapter$AjcClosure3 unpacks the adapter, view
                // and join point in this order.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = {this, v, joinPoint};
                // 由切面拦截后回调 handleItemClick
                interceptor.hookOnClick(new SharePermissionActivity$PermissionAdapter$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final JoinPoint.StaticPart onClickStaticPart;

        static {
            Factory factory = new Factory("SharePermissionActivity.java", PermissionAdapter.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharepermission.SharePermissionActivity$PermissionAdapter", "android.view.View", "v", "", "void"), 429);
        }

        public static final void handleItemClick(PermissionAdapter adapter, View v, JoinPoint thisJoinPoint) {
            // Any row click marks the page changed, so onBackPressed will ask before discarding,
            // even if the same row is then tapped again to undo the change.
            SharePermissionActivity.setPermissionChanged(adapter.getActivity(), true);
            // Reads the position stored on the view when it was last bound.
            int position = (int) v.getTag(R.id.tag_key_position);
            // The tapped permission is stored on the activity, where togglePermission and onResume
            // read it.
            adapter.getActivity().selectedPermission = (CameraPermission) adapter.getItem(position);
            CameraPermission selectedPermission = adapter.getActivity().selectedPermission;
            if (selectedPermission != null) {
                // 高级权限与普通权限均直接切换
                if (selectedPermission.getBinary() == CameraPermission.TAKEPHOTO.getBinary() ||
                        adapter.getActivity().selectedPermission.getBinary() == CameraPermission.LOCAL_SETTING.getBinary() ||
                        adapter.getActivity().selectedPermission.getBinary() == CameraPermission.DETECTION_REMIND.getBinary()) {
                    adapter.togglePermission();
                } else {
                    adapter.togglePermission();
                }
            }
            // Rebinds all rows so that every check mark reflects the new mask.
            adapter.notifyDataSetChanged();
        }

        /**
         * 选择权限
         */
        public final void togglePermission() {
            // Flips one bit of the activity's mask. For example, if sharePermission is 5 and the
            // selected bit value is 4, checkPermission finds the bit set and it is cleared, giving
            // 1; tapping again ORs it back to 5. selectedPermission must be set first, as
            // handleItemClick does.
            if (selectedPermission.checkPermission(sharePermission)) {
                sharePermission &= ~selectedPermission.getBinary();
            } else {
                sharePermission |= selectedPermission.getBinary();
            }
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        /**
         * Returns the enclosing activity so that static helpers such as obtainItemView can reach
         * it through an adapter instance.
         */
        private SharePermissionActivity getActivity() {
            return SharePermissionActivity.this;
        }
    }

    /**
     * 初始化views
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        permissionList = (ListView) findViewById(R.id.permission_list);
    }

    /**
     * 初始化传递的参数
     */
    public final void initData() {
        ShareCameraInfo shareCameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_SHARE_SHARECAMERAINFO");
        String mMatericalNo = getIntent().getStringExtra("com.videogo.EXTRA_MATERIALNO");
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // -1 marks no channel: cameraInfo then stays null, and the page treats the share as
        // device-level and offers only MESSAGE.
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);
        sharedUserId = getIntent().getStringExtra("com.videogo.EXTRA_SHARED_USER_ID");
        isFromSelectCamera = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_FROM_SELECT_CAMERA", false);
        boolean isFromMyFriend = getIntent().getBooleanExtra("com.videogo.EXTRA_ISFROMMYFRIEND", false);
        shareNext = getIntent().getBooleanExtra("com.videogo.EXTRA_SHARE_NEXT", false);

        // Device info is looked up with an empty filter array; a null result closes the page
        // below.
        deviceInfo = DeviceRepository.getDevice(deviceId, new DeviceDataSource.DeviceFilter[0]).local();
        if (channelNo != -1) {
            cameraInfo = CameraRepository.getCamera(deviceId, channelNo).local();
        }
        if (deviceInfo == null) {
            // finish() only schedules the close. performOnCreate checks isFinishing() and stops
            // after this returns.
            finish();
            return;
        }
        if (cameraInfo == null) {
            // The permission passed in the intent is used when present; otherwise the default is
            // MESSAGE for a device-level share and PREVIEW for a channel share.
            sharePermission = getIntent().getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", CameraPermission.MESSAGE.getBinary());
        } else {
            sharePermission = getIntent().getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", CameraPermission.PREVIEW.getBinary());
        }
        // Only the select-camera flow asks the presenter for the friend's current permissions on
        // entry.
        if (isFromSelectCamera) {
            getPresenter().loadFriendSharePermission(deviceId, channelNo);
        }
        // The service info decides authFlag, and its success callback rebuilds the adapter so that
        // advanced rows can appear.
        getPresenter().loadServiceInfo(deviceId,channelNo);
    }

    @Override
    public void getServiceInfoFail() {
        // Only a toast is shown; authFlag stays 0, so the advanced rows stay hidden.
        showToast(R.string.share_permission_get_error);
    }

    @Override
    public void getServiceInfoSuccess(ServiceInfo serviceInfo) {
        PackageInfos packageInfos = serviceInfo.packageInfos;
        // Without package info, authFlag keeps its current value and the adapter built in
        // initViews stays in place.
        if (packageInfos == null) {
            return;
        }
        // For example, authFlag 1 makes the new adapter add HIGHPERMISSION and TAKEPHOTO,
        // DETECTION_REMIND and LOCAL_SETTING when the device qualifies, and then the hint row.
        authFlag = packageInfos.getAuthFlag();
        adapter = new PermissionAdapter();
        permissionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadFriendShareFailedPermission() {

    }

    @Override
    public void displayShareCameraInfoPermission(ShareCameraInfo shareCameraInfo) {

    }

    /**
     * 初始化titlebar布局信息
     */
    public final void initTitleBar() {
        titleBar.setTitle(R.string.share_permission);
        titleBar.setTitleBlod();
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The complete button listener SharePermissionActivity$1 saves the mask; it reads the
        // activity's fields through the static accessors below.
        completeButton = titleBar.addRightTextButton(getText(R.string.complete_txt), new SharePermissionActivity$1(this), getResources().getColor(R.color.black), true);
        // In the select-camera flow the button is hidden, and the mask goes back to the caller
        // through onBackPressed instead.
        if (isFromSelectCamera) {
            completeButton.setVisibility(View.GONE);
        }else {
            completeButton.setVisibility(View.VISIBLE);
        }
        // The back button goes through SharePermissionActivity$2, which calls onBackPressed, so
        // the same unsaved-change check applies.
        titleBar.addBackButton(new SharePermissionActivity$2(this));
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        setScrollViewForAdapterView(scrollView);
        // Header and footer views are added before setAdapter, as older Android versions require;
        // view tags hold adapter positions, so these extra views do not shift the permission
        // lookup.
        permissionList.addHeaderView(new View(this));
        permissionList.addFooterView(new View(this));
        adapter = new PermissionAdapter();
        permissionList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // In the select-camera flow nothing is saved to the server; the current mask goes back to
        // the caller as an OK result.
        if (isFromSelectCamera) {
            Intent intent = new Intent();
            intent.putExtra("com.videogo.EXTRA_SHARE_PERMISSION", sharePermission);
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        } else {
            // Otherwise, unsaved edits bring up a non-cancelable confirmation: confirm finishes
            // without saving, and cancel keeps the page open.
            if (permissionChanged) {
                new EZDialog.Builder(this)
                        .setMessage(R.string.ensure_cancel_eidit_friend_share)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void setSharePermissionSuccess() {
        // On success the saved mask is returned to the caller with RESULT_OK before the page
        // closes.
        dismissWaitingDialog();
        showToast(R.string.save_success);
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_SHARE_PERMISSION", sharePermission);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setSharePermissionFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        // The page stays open after a failure, so the user can retry with the same mask.
        showToast(R.string.save_fail);
    }

    @Override
    public void setSharedUserPermissionSuccess() {
        dismissWaitingDialog();
        showToast(R.string.save_success);
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_SHARE_PERMISSION", sharePermission);
        setResult(Activity.RESULT_OK, intent);
        FriendShareInfo updateShare = new FriendShareInfo();
        updateShare.setFriendId(sharedUserId);
        updateShare.setPermission(sharePermission);
        // Other screens learn the new mask through the event, which carries the friend id, the
        // mask, the value 2, the device id and the channel.
        EventBus.getDefault().post(new FriendShareInfoUpdateEvent(updateShare, 2, deviceId, channelNo));
        finish();
    }

    @Override
    public void setSharedUserPermissionFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        // As with the device-level save, the page stays open after a failure so the save can be
        // retried.
        showToast(R.string.save_fail);
    }

    /**
     * These static accessors give the listener classes and the adapter's static helpers access to
     * the activity's fields; each setter returns the value it stored.
     */
    public static boolean setPermissionChanged(SharePermissionActivity activity, boolean permissionChanged) {
        activity.permissionChanged = permissionChanged;
        return permissionChanged;
    }

    public static int setSharePermission(SharePermissionActivity activity, int sharePermission) {
        activity.sharePermission = sharePermission;
        return sharePermission;
    }

    public static int getSharePermission(SharePermissionActivity activity) {
        return activity.sharePermission;
    }

    public static String getSharedUserId(SharePermissionActivity activity) {
        return activity.sharedUserId;
    }

    public static String getDeviceId(SharePermissionActivity activity) {
        return activity.deviceId;
    }

    public static int getChannelNo(SharePermissionActivity activity) {
        return activity.channelNo;
    }

    public static boolean isShareNext(SharePermissionActivity activity) {
        return activity.shareNext;
    }

    public static CameraInfo getCameraInfo(SharePermissionActivity activity) {
        return activity.cameraInfo;
    }

    public static DeviceInfo getDeviceInfo(SharePermissionActivity activity){
        return activity.deviceInfo;
    }

    public static int getAuthFlag(SharePermissionActivity activity) {
        return activity.authFlag;
    }

    /**
     * 分享信息更新后返回本界面时，刷新选中的高级权限信息
     */
    @Override
    public void onResume() {
        // Runs only after a share-info or share-service update event has arrived since the last
        // time it was handled here.
        super.onResume();
        if (shareInfoUpdated) {
            // Cleared first, so that each event leads to a single refresh.
            shareInfoUpdated = false;
            // Only advanced rows are handled: if the last tapped row was TAKEPHOTO, LOCAL_SETTING
            // or DETECTION_REMIND, the friend's permissions are reloaded and that bit is forced
            // on. For example, mask 1 with a selected bit value of 4 becomes 5.
            if (selectedPermission != null && (selectedPermission.getBinary() == CameraPermission.TAKEPHOTO.getBinary()
                    || selectedPermission.getBinary() == CameraPermission.LOCAL_SETTING.getBinary()
                    || selectedPermission.getBinary() == CameraPermission.DETECTION_REMIND.getBinary())) {

                getPresenter().loadFriendSharePermission(deviceId, channelNo);
                if (!selectedPermission.checkPermission(sharePermission)) {
                    sharePermission |= selectedPermission.getBinary();
                }
                // Rebinds the rows so the forced bit shows as checked.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Delivered on the main thread, so shareInfoUpdated is written and read only on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateShareInfoEvent event) {
        shareInfoUpdated = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareServiceUpdateEvent event) {
        shareInfoUpdated = true;
    }

    /**
     * The erased generic cast lets a checked Throwable be thrown without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...), and it never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
