/*
 * Screen showing one door-lock user's name, ID, avatar, validity period and password, card and
 * fingerprint counts. From it the user can be deleted, its cards cleared, its avatar replaced, its
 * name changed or its validity period edited. onCreate and onClick run through interceptor around
 * advice; the closures call back into onCreateAdvice, which sets up the screen, and onClickAdvice,
 * which dispatches on the view id. Presenter callbacks report delete and upload outcomes: deletes
 * finish the screen with DELETE_USER or DELETE_CARD plus the wrapped user, while an avatar upload
 * or a rename sets userInfoChanged so that going back returns UPDATE_DOORLOCKUSER_AVATAR. Camera,
 * gallery, crop and child screens report back through onActivityResult by request code.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.widget.ExImageView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.xrouter.navigator.CateEyeNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;
import org.parceler.Parcels;

public class DoorLockUserDetailActivity extends BaseActivity<DoorLockUserDetailContract.Presenter> implements DoorLockUserDetailContract.View, View.OnClickListener {


    /**
     * initView shows this row only when the device's NFC lock support flag is 1.
     */
    @BindView(R2.id.nfifon_support)
    public View nfCsupport; //NFC Card support



    /**
     * Result codes for DoorLockUserMgtActivity; DELETE_USER and DELETE_CARD carry the affected
     * user in EXTRA_DOORLOCK_USER, while UPDATE_DOORLOCKUSER_AVATAR carries no extra.
     */
    public static final int DELETE_USER = 2;
    public static final int UPDATE_DOORLOCKUSER_AVATAR = 3;

    public static final int DELETE_CARD = 4;

    @Override
    public void upLoadAvatraFail() {
        showToast(R.string.r1_upload_failed);
    }

    @Override
    public void upLoadAvatraSuccess(String response, String imgUrl) {
        showToast(R.string.r1_upload_success);
        mAvatar.setImageBitmap(BitmapFactory.decodeFile(imgUrl));
        userInfoChanged = true;
    }


    @Override
    public void deleteDoorLockCardFail(VideoGoNetSDKException e, DoorLockUser doorLockUser) {
        showToast(R.string.deleteing_card_fail);
    }

    @Override
    public void deleteDoorLockCardSuccess(DoorLockUser doorLockUser) {
        showToast(R.string.deleteing_card_succ);
        Intent intent = new Intent(DoorLockUserDetailActivity.this, DoorLockUserMgtActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(doorLockUser));
        setResult(DELETE_CARD, intent);
        finish();
    }

    @Override
    public void deleteDoorLockUserFail(VideoGoNetSDKException e, DoorLockUser user) {
        LogUtil.infoLog("DoorLockUserDetailActivity", "删除失败的错误码:" + e.getErrorCode());
        // Error code 110017 is handled like success, returning DELETE_USER and finishing; any
        // other code shows the server's result description and keeps the screen open.
        if (e.getErrorCode() == 110017) {
            Intent intent = new Intent(DoorLockUserDetailActivity.this, DoorLockUserMgtActivity.class);
            intent.putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(user));
            setResult(DELETE_USER, intent);
            finish();
        } else {
            showToast(e.getResultDes());
        }

    }

    @Override
    public void deleteDoorLockUserSuccess(DoorLockUser user) {
        showToast(R.string.delete_success);
        Intent intent = new Intent(DoorLockUserDetailActivity.this, DoorLockUserMgtActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(user));
        setResult(DELETE_USER, intent);
        finish();
    }

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.avatar)
    public ExImageView mAvatar;
    @BindView(R2.id.username)
    public TextView mUserName;
    @BindView(R2.id.user_id)
    public TextView mUserId;  //用户id
    //密码
    @BindView(R2.id.pwd)
    public TextView mPwd;
    //密码icon
    @BindView(R2.id.iv_pwd)
    public ImageView mIvPwd;
    //门卡
    @BindView(R2.id.card)
    public TextView mCard;
    //门卡icon
    @BindView(R2.id.iv_card)
    public ImageView mIvCard;




    //指纹
    @BindView(R2.id.fingerprint)
    public TextView mFingerprint;
    @BindView(R2.id.fingerprint_icon)
    public ImageView mIvFingerprint;
    @BindView(R2.id.expiry_time)
    public TextView mExpiryTime;
    @BindView(R2.id.expiry_date)
    public ConstraintLayout mExpiryDate;
    @BindView(R2.id.image_view)
    public ImageView mImageView;
    @BindView(R2.id.delete)
    public Button mDelete;
    @BindView(R2.id.delete_card)
    public Button mDeleteCard;
    @BindView(R2.id.edit_user_btn)
    public Button mEditUserBtn;
    @BindView(R2.id.main_user)
    public TextView mMainUser;

    @BindView(R2.id.btnDetail)
    public TextView mBtnDetail;

    /**
     * Set by initData from the launch intent and replaced when the expiry editor returns under
     * request 104.
     */
    public DoorLockUser doorLockUser;
    public String deviceId;
    /**
     * Read from the local device cache; initView and several click paths read its support flags.
     */
    public DeviceInfo deviceInfo;
    /**
     * Set by a successful avatar upload or a changed name; only onBackPressed reads it.
     */
    public boolean userInfoChanged = false;
    public DoorLockUserDetailPresenter doorLockPresenter;

    /**
     * Camera output and crop source for this user, derived from the user index.
     */
    public String avatarFileName;
    /**
     * Created on the first open and reused afterwards, so the menu entries are fixed at that
     * point.
     */
    public SelectMenuDialog selectMenuDialog;

    public static JoinPoint.StaticPart onCreateJoinPoint;

    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new DoorLockUserDetailActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before calling super, so it is already in place when the back press
        // closes the screen.
        if (userInfoChanged) {
            //此用户更新了头像或者用户名，需要通知使用端更新列表
            Intent intent = new Intent(DoorLockUserDetailActivity.this, DoorLockUserMgtActivity.class);
            setResult(UPDATE_DOORLOCKUSER_AVATAR, intent);
        }
        super.onBackPressed();
    }


    /**
     * Must run after onCreateAdvice has set the presenter, because it casts getPresenter(); it
     * expects EXTRA_DOORLOCK_USER and EXTRA_DEVICE_ID in the launch intent.
     */
    public final void initData() {
        Intent intent = getIntent();
        doorLockUser = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_USER"));
        deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository
                .getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        doorLockPresenter = (DoorLockUserDetailPresenter) getPresenter();
        // Example: user index "5" gives "5doorlockavater.jpg".
        avatarFileName = doorLockUser.getIndex() + "doorlockavater.jpg";
    }

    /**
     * Fills the views from doorLockUser and the device's support flags; when the user is null,
     * only the NFC row is updated.
     */
    public final void initView() {
        nfCsupport.setVisibility(deviceInfo.getSupports().getSupportNfcLock() == 1 ? View.VISIBLE : View.GONE);
        if (doorLockUser != null) {
            mTitleBar.setTitle(doorLockUser.getName());
            // Type 0 marks the main user, which shows the main-user tag and has no expiry row and
            // no delete button.
            if (doorLockUser.getType() == 0){
                mMainUser.setVisibility(View.VISIBLE);
                mExpiryDate.setVisibility(View.GONE);
                mDelete.setVisibility(View.GONE);

            }else {
                mMainUser.setVisibility(View.GONE);
                mExpiryDate.setVisibility(View.VISIBLE);
                mDelete.setVisibility(View.VISIBLE);
            }

            mUserName.setOnClickListener(this);

            // Name editing works only when the device reports support flag 1; the username
            // listener stays attached but does not fire while the view is not clickable.
            boolean canModifyUserName = deviceInfo != null && deviceInfo.getSupports().getSupportModifyUserName() == 1;
            if (canModifyUserName) {
                mEditUserBtn.setVisibility(View.VISIBLE);
                mUserName.setClickable(true);
            } else {
                mEditUserBtn.setVisibility(View.GONE);
                mUserName.setClickable(false);
            }

            // expiredEnable 0 means permanent; otherwise a begin of A and an end of B show as
            // "A—B".
            if (doorLockUser.getExpiredEnable() == 0) {
                mExpiryTime.setText(R.string.permanent);
            } else {
                mExpiryTime.setText(doorLockUser.getExpiredBegin() + "—" + doorLockUser.getExpiredEnd());
            }

            // Whether the expiry row can open the editor depends on the device's expiry flag, not
            // on the user type.
            if (deviceInfo.getSupports().getDoorUserExpiry() == 1) {
                mExpiryDate.setEnabled(true);
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mExpiryDate.setEnabled(false);
                mImageView.setVisibility(View.GONE);
            }
            // The default avatar serves as both placeholder and error image, so a failed or empty
            // avatar load still shows a picture.
            Glide.with(this).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar).error(R.drawable.default_user_avatar)).load(doorLockUser.getAvatarPath()).into(mAvatar);
            mUserName.setText(doorLockUser.getName());
            // The ID row is hidden when the index is null or empty.
            if (!TextUtils.isEmpty(doorLockUser.getIndex())) {
                mUserId.setText("用户ID : " + doorLockUser.getIndex());
                mUserId.setVisibility(View.VISIBLE);
            } else {
                mUserId.setVisibility(View.GONE);
            }
            updateCredentialCounts();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                //当选择拍照时调用
                if (resultCode == RESULT_OK) {
                    // Without usable external storage the captured photo is dropped and no crop
                    // starts.
                    if (!SDCardUtil.isSDCardUseable()) {
                        return;
                    }
                    String path = avatarFileName;
                    // Crops avatarFileName to a 1:1, 180x180 image, with the result coming back
                    // under 1003.
                    ActivityUtil.startphotoZoom(this, 1003, path, 1, 1, 180, 180);
                }
                break;
            case 1003:
                // uploadAvatarFromIntent ignores null data, so a crop that returns no intent
                // uploads nothing.
                uploadAvatarFromIntent(data);
                break;

            case 120:
                if (data != null) {
                    Bitmap bmp = data.getParcelableExtra("avert_bitmap");
                    if (bmp == null) {
                        showToast(R.string.account_head_upload_fail);
                    }
                    uploadAvatar(bmp);
                }
                break;
            case 1002:
                //当从相册获取图片时调用
                if (resultCode == RESULT_OK && data != null) {
                    LogUtil.infoLog("DoorLockUserDetailActivity", "uri:" + data.getData());
                    // Gallery picks go through the same 1:1, 180x180 crop as camera shots.
                    ActivityUtil.startphotoZoom(this, 1003, data.getData(), 1, 1, 180, 180);
                }
                break;

        }
        if (requestCode == 104) {//返回过期日期
            if (resultCode == RESULT_OK && data != null) {
                String begin = data.getStringExtra("com.videogo.EXTRA_ALARM_START_TIME");
                String end = data.getStringExtra("com.videogo.EXTRA_ALARM_END_TIME");
                DoorLockUser modifyDoorLockUser = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_USER"));
                // The returned user replaces the current one, so later expiry edits and deletes
                // work on the updated copy.
                this.doorLockUser = modifyDoorLockUser;
                if (modifyDoorLockUser.getExpiredEnable() == 0) {
                    mExpiryTime.setText(getString(R.string.permanent));
                } else {
                    mExpiryTime.setText(begin + "—" + end);
                }
            }
        }

        //用户修改后返回
        if (resultCode == RESULT_OK && requestCode == 106 && data != null) {
            String userName = data.getStringExtra("com.videogo.EXTRA_DOORLOCK_USER_NAME");
            // Only a name that differs from the displayed one marks the user as changed;
            // TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(userName, mUserName.getText())) {
                userInfoChanged = true;
                mUserName.setText(userName);
            }
        }
    }

    /**
     * Loads the cropped image from the result URI; a null intent or a null bitmap skips the upload
     * without a message.
     */
    public final void uploadAvatarFromIntent(Intent data) {
        if (data != null) {
            Bitmap bmp = ImageUtil.getBitmapFromUri(this.getContentResolver(), data.getData());
            //上传图片
            if (bmp != null) {
                uploadAvatar(bmp);
            }

        }
    }

    /**
     * Saves the bitmap to a new picture path and passes that file, with the device ID and user
     * index, to the presenter. If saving fails, the failure toast shows and nothing is sent;
     * otherwise upLoadAvatraSuccess or upLoadAvatraFail reports the outcome.
     */
    public final void uploadAvatar(Bitmap bmp) {
        //上传图片
        LogUtil.debugLog("DoorLockUserDetailActivity", "doUpLoad");
        File tempFile = new File(ImageUtil.newPicturePath("headPath"));
        boolean saveState = BitmapUtil.saveBitmapToFile(tempFile, bmp);
        if (saveState) {
            doorLockPresenter.upLoadAvatra(tempFile, deviceId, doorLockUser.getIndex(), ImageUtil.newPicturePath("headPath"));
        } else {
            showToast(R.string.account_head_upload_fail);
        }
    }

    /**
     * Video locks get their own menu array. Entries are matched by position: 0 takes a photo into
     * avatarFileName under 1001, 1 opens the gallery under 1002, and 2 routes to face selection
     * for this device.
     */
    public final void showAvatarMenu() {
        if (selectMenuDialog == null) {
            String[] menus = null;
            if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock) {
                menus = getResources().getStringArray(R.array.videolock_avatar_update);
            }else{
                menus = getResources().getStringArray(R.array.doorlockavatar_update);
            }
            selectMenuDialog = new SelectMenuDialog(this, menus,
                    new SelectMenuDialog.OnSelectListener() {
                        @Override
                        public void onSelect(SelectMenuDialog dlg, int which) {
                            switch (which) {
                                case 0://拍照设置
                                    ActivityUtil.gotoPhotograph(DoorLockUserDetailActivity.this, 1001, avatarFileName);
                                    break;
                                case 1://相册选择
                                    ActivityUtil.gotoPhoneFile(DoorLockUserDetailActivity.this, 1002);
                                    break;
                                case 2:
                                    //人脸选择
                                    XRouter.getRouter().create(CateEyeNavigator.class).toChooseFaceDetectionActivity(deviceId);
                                    break;
                            }
                        }
                    });
            selectMenuDialog.setTitle(R.string.set_avatar);
        }
        selectMenuDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new DoorLockUserDetailActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Example: with the NFC lock flag at 1, the label is the card string followed by the
     * nfc_append string; with any other value it is the card string alone.
     */
    public final String getCardLabel() {

        int supportNfcLock = deviceInfo.getSupports().getSupportNfcLock();
        StringBuilder label = new StringBuilder().append(getString(R.string.card));
        if (supportNfcLock == 1) {
            label.append(getString(R.string.nfc_append));
        }

        return label.toString();

    }

    /**
     * The back button uses DoorLockUserDetailActivity$1, which calls onBackPressed. All other
     * views share this activity's onClick and are told apart by id in onClickAdvice; the username
     * listener is attached in initView.
     */
    public final void bindClickListeners() {
        mTitleBar.addBackButton(new DoorLockUserDetailActivity$1(this));


        mDelete.setOnClickListener(this);
        mDeleteCard.setOnClickListener(this);

        mAvatar.setOnClickListener(this);

        mEditUserBtn.setOnClickListener(this);
        mExpiryDate.setOnClickListener(this);

        mIvCard.setOnClickListener(this);
        mCard.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
    }


    /**
     * Each credential row becomes active (color c2, enabled icon, count prefix) when its count is
     * above zero, and greyed out (color c8, disabled icon, bare label) otherwise. Example: 3
     * fingerprints show "3个" followed by the fingerprint string.
     */
    public final void updateCredentialCounts() {

        //密码
        if(doorLockUser.getPwdCount() > 0){
            mPwd.setTextColor(getResources().getColor(R.color.c2));
            mIvPwd.setImageResource(R.drawable.icn_number_code_2x);
            String text = doorLockUser.getPwdCount() > 0 ? (doorLockUser.getPwdCount()+ "组" + getString(R.string.number_pwd)) : getString(R.string.number_pwd);
            mPwd.setText(text);
        }else{
            mIvPwd.setImageResource(R.drawable.icn_number_code_dis_2x);
            mPwd.setTextColor(getResources().getColor(R.color.c8));
            mPwd.setText(R.string.number_pwd);
        }


        //卡片
        if (doorLockUser.getCardCount() > 0) {
            mIvCard.setImageResource(R.drawable.icn_key_card_2x);
            mCard.setTextColor(getResources().getColor(R.color.c2));
            String text = doorLockUser.getCardCount() > 0 ? (doorLockUser.getCardCount() + "张" + getCardLabel()) : getCardLabel();
            mCard.setText(text);
            //删除卡片按钮
            boolean enableDeleteCard = deviceInfo.getSupports().getSupportDeleteCard() == 1;
            if (enableDeleteCard) {
                mDeleteCard.setVisibility(View.VISIBLE);
                mDeleteCard.setVisibility(View.GONE);
            } else {
                mDeleteCard.setVisibility(View.GONE);
            }
        } else {

            mIvCard.setImageResource(R.drawable.icn_key_card_dis_2x);
            mCard.setTextColor(getResources().getColor(R.color.c8));
            mCard.setText(getCardLabel());
            mDeleteCard.setVisibility(View.GONE);
        }
        //指纹
        if (doorLockUser.getFingerCount() > 0) {
            mIvFingerprint.setImageResource(R.drawable.icn_fingerprint_2x);
            mFingerprint.setTextColor(getResources().getColor(R.color.c2));
            String text = doorLockUser.getFingerCount() > 0 ? (doorLockUser.getFingerCount() + "个" + getString(R.string.fingerprint)) : getString(R.string.fingerprint);
            mFingerprint.setText(text);
        } else {
            mIvFingerprint.setImageResource(R.drawable.icn_fingerprint_dis_2x);
            mFingerprint.setTextColor(getResources().getColor(R.color.c8));
            mFingerprint.setText(R.string.fingerprint);
        }

    }

    /**
     * Static accessors that the dialog listeners inside onClickAdvice use to reach this activity's
     * fields.
     */
    public static String getDeviceId(DoorLockUserDetailActivity activity) {
        return activity.deviceId;
    }

    public static DoorLockUser getDoorLockUser(DoorLockUserDetailActivity activity) {
        return activity.doorLockUser;
    }

    public static DoorLockUserDetailPresenter getDoorLockPresenter(DoorLockUserDetailActivity activity) {
        return activity.doorLockPresenter;
    }

    public static String getAvatarFileName(DoorLockUserDetailActivity activity) {
        return activity.avatarFileName;
    }

    /**
     * Runs from the static initializer and creates the onCreate and onClick static parts that
     * Factory.makeJP needs on every call.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("DoorLockUserDetailActivity.java", DoorLockUserDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.doorlockusermgt.DoorLockUserDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 132);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockusermgt.DoorLockUserDetailActivity", "android.view.View", "v", "", "void"), 280);
    }

    /**
     * Gives the static onCreateAdvice a way to reach BaseActivity.onCreate, which has to run
     * before setContentView.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Rethrows any throwable from the advice chain without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Order matters: ButterKnife must bind the views before initView and bindClickListeners touch
     * them, and setPresenter must come before initData casts the presenter.
     */
    public static final void onCreateAdvice(DoorLockUserDetailActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_doorlockuserdetail);
        ButterKnife.bind(activity);
        activity.setPresenter(new DoorLockUserDetailPresenter(activity, activity));
        activity.initData();
        activity.initView();
        activity.bindClickListeners();
    }

    /**
     * Dispatches on view id. Delete asks for confirmation before deleting the user; the card views
     * may offer clearing cards; the avatar opens the menu; the edit button and username open the
     * rename screen under 106; the expiry row opens the editor under 104; btnDetail opens a React
     * Native page.
     */
    public static final void onClickAdvice(DoorLockUserDetailActivity activity, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.delete) {
            (new android.app.AlertDialog.Builder(activity)).setMessage(R.string.delete_doorlock_user).setNegativeButton(R.string.cancel, (new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            })).setPositiveButton(R.string.certain, (new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The outcome comes back through deleteDoorLockUserSuccess or
                    // deleteDoorLockUserFail.
                    getDoorLockPresenter(activity).deleteDoorLockUser(getDeviceId(activity), getDoorLockUser(activity));
                }

            })).setCancelable(false).show();
            HikStat.onEvent(15600);
        } else if (id != R.id.delete_card && id != R.id.iv_card &&  id != R.id.card) {
            if (id == R.id.avatar) {
                activity.showAvatarMenu();
            } else if (id != R.id.edit_user_btn && id != R.id.username) {
                if (id == R.id.expiry_date) {
                    HikStat.onEvent(19240);
                    Intent expiryIntent = new Intent(activity, DoorLockExpiryDateActivity.class);
                    expiryIntent.putExtra("com.videogo.EXTRA_DOORLOCK_USER", Parcels.wrap(activity.doorLockUser));
                    expiryIntent.putExtra("com.videogo.EXTRA_DOORLOCK_USER_NAME", activity.mUserName.getText().toString());
                    expiryIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceId);
                    expiryIntent.putExtra("com.videogo.EXTRA_DOORLOCK_USER_ID", activity.doorLockUser.getIndex());
                    activity.startActivityForResult(expiryIntent, 104);
                    activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                } else if (id == R.id.btnDetail) {
                    // The NFC safety agreement opens until the locally stored tag-clicked flag is
                    // set; after that the usage instructions open instead.
                    boolean showTip = !LocalInfo.getInstance().isDoorLockNfcTagClicked();
                    try {
                        JSONObject params = new JSONObject();
                        String biz = "DeviceEnterHouse";
                        String entry = showTip ? "NFCSafeAgreement" : "NFCUseInstruction";
                        params.put("biz", biz);
                        params.put("entry", entry);

                        params.put("deviceInfo", "{}");
                        RNActivityUtils.startReactNaive(activity, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                HikStat.onEvent(19089);
                Intent modifyNameIntent = new Intent(activity, ModifyDoorLockUserNameActivity.class);
                modifyNameIntent.putExtra("com.videogo.EXTRA_DOORLOCK_USER_NAME", activity.mUserName.getText().toString());
                modifyNameIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceId);
                modifyNameIntent.putExtra("com.videogo.EXTRA_DOORLOCK_USER_ID", activity.doorLockUser.getIndex());
                activity.startActivityForResult(modifyNameIntent, 106);
                activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
            }
        } else {
            HikStat.onEvent(19237);
            HikStat.onEvent(15599);
            // The clear-card dialog appears only when the user has at least one card and the
            // device reports card-deletion support flag 1; otherwise the click only records the
            // two events.
            if (activity.doorLockUser != null &&  activity.doorLockUser.getCardCount() > 0 &&  activity.deviceInfo.getSupports().getSupportDeleteCard() == 1) {
                (new android.app.AlertDialog.Builder(activity)).setMessage(R.string.delete_card_tip).setNegativeButton(R.string.cancel, (new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(19238);
                        dialog.dismiss();
                    }

                })).setPositiveButton(R.string.clear_card, (new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(19239);
                        // The outcome comes back through deleteDoorLockCardSuccess or
                        // deleteDoorLockCardFail.
                        getDoorLockPresenter(activity).deleteDoorLockCard(getDeviceId(activity), getDoorLockUser(activity));
                    }

                })).setCancelable(false).show();
            }

        }

    }
}
