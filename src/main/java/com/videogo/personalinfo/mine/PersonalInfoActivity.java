/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, email, gender, scene and
 * birthday. Fields are filled from the locally cached UserInfo in onResume, and the presenter
 * pushes later changes back through the update callbacks. onCreate hands its body to the
 * device-info interceptor as an AspectJ closure, and onCreateBody then binds views, builds the
 * title bar and avatar, and creates the presenter. A new avatar comes from the camera, the album
 * or a default image and is sent to the presenter. The result arrives in updateAvater and is
 * cached on disk by a key built from the avatar path and user name.
 */
package com.videogo.personalinfo.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.personalinfo.R;
import com.videogo.personalinfo.personinfo.DefaultHeadImageRelativeLayout;
import com.videogo.personalinfo.personinfo.RePhoneNumOneStepActivity;
import com.videogo.personalinfo.utils.PhoneNoUtil;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.thread.DownPictureThread;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.SDCardUtil;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.xrouter.service.OpenService;
import com.videogo.ysmp.widget.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

@Route(path = "/personalInfo/PersonInfoActivity", extras = 5)
public class PersonalInfoActivity extends BaseActivity<PersonInfoContract.Presenter> implements PersonInfoContract.View, DefaultHeadImageRelativeLayout.OnImageChooseListener {

    /**
     * Static join-point part for onCreate, set once by the static initializer before any instance
     * can call onCreate.
     */
    public static JoinPoint.StaticPart createStaticPart;

    public final static String logTag = PersonalInfoActivity.class.getSimpleName();

    static {
        initStaticParts();
    }

    /**
     * Holds the modify dialog currently shown, so a new request can dismiss the old one first.
     */
    public UserInfoModifyDialog modifyUserInfoDialog = null;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.avatar_ic)
    public ImageViewCircle avatarImage;
    @BindView(R.id.avatar_layout)
    public ViewGroup avatarLayout;
    @BindView(R.id.nick_text)
    public TextView nickText;
    @BindView(R.id.account_sex_tv)
    public TextView sexText;
    @BindView(R.id.account_scene_tv)
    public TextView sceneText;
    @BindView(R.id.account_birth_tv)
    public TextView birthText;
    @BindView(R.id.phone_text)
    public TextView phoneText;
    @BindView(R.id.fix_phone)
    public ViewGroup fixPhoneLayout;
    @BindView(R.id.fix_phone_text)
    public TextView fixPhoneText;
    @BindView(R.id.email_text)
    public TextView emailText;
    @BindView(R.id.addr_text)
    public TextView addrText;
    @BindView(R.id.addr_frame)
    public ViewGroup addrLayout;
    @BindView(R.id.email_frame)
    public ViewGroup emailLayout;
    @BindView(R.id.nick_frame)
    public ViewGroup nickLayout;
    @BindView(R.id.account_security_frame)
    public ViewGroup accountSecurity;
    @BindView(R.id.phone_number_layout)
    public ViewGroup phoneLayout;
    @BindView(R.id.modify_password_frame)
    public ViewGroup modifyPwdLayout;
    //默认头像选择
    public int[] headImageResIds = new int[]{};
    /**
     * Built in initView from headImageResIds. Its container view is shown inside avatarMenuDialog,
     * and a pick calls chooseImage with an index into that array.
     */
    public DefaultHeadImageRelativeLayout headImageLayout;


    /**
     * Created on the first avatar tap and reused afterwards, so the default-image view is attached
     * only once.
     */
    public SelectMenuDialog avatarMenuDialog;
    /**
     * Read by the WeChat authorization callback, which casts it to WXService to get the head image
     * URL and nickname.
     */
    public OpenService openService;

    public static void initStaticParts() {
        Factory factory = new Factory("PersonalInfoActivity.java", PersonalInfoActivity.class);
        createStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.personalinfo.mine.PersonalInfoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 136);
    }

    @Override
    public void updateBirthday(String date) {
        birthText.setText(textOrUnsettings(date));

    }

    @Override
    public void showModifyUserInfoDialog(JSONObject object) {
        // Any dialog still open is dismissed first; a failing dismiss is only logged, so the new
        // dialog still opens.
        if (modifyUserInfoDialog != null) {
            try {
                modifyUserInfoDialog.dismiss();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        modifyUserInfoDialog = new UserInfoModifyDialog(this);
        modifyUserInfoDialog.setParam(object);
        modifyUserInfoDialog.show();
    }

    @Override
    public void updateSex(int sex) {
        // Gender codes: 1 is male, 2 is female, and any other value, 0 for example, shows the
        // unset label. onResume applies the same mapping.
        if (sex == 1) {
            sexText.setText(getString(R.string.account_user_male));
        } else if (sex == 2) {
            sexText.setText(getString(R.string.account_user_female));
        } else {
            sexText.setText(getString(R.string.unsettings));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Rather than running its body here, onCreate builds a join point and a closure
            // holding this, the bundle and the join point. The interceptor runs the closure, which
            // calls onCreateBody, and anything thrown is rethrown unchanged.
            JoinPoint joinPoint = Factory.makeJP(createStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new PersonalInfoActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run by the interceptor through PersonalInfoActivity$AjcClosure1
    public static final void onCreateBody(PersonalInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // superOnCreate reaches the base onCreate from this static method, since super cannot be
        // used outside an instance method.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.personalinfo_moudle_activity_personal_info);
        // Views must be bound before initView, which uses titleBar and avatarImage.
        ButterKnife.bind(activity);
        activity.initView();
        // The presenter is created after binding so its view callbacks write into bound fields;
        // getSceneData then starts loading the scene.
        PersonInfoPresenter presenter = new PersonInfoPresenter(activity);
        activity.setPresenter(presenter);
        presenter.getSceneData();
    }

    @Override
    public void updateScene(String sceneName) {
        sceneText.setText(sceneName);
    }

    public final void initView() {
        // A back-button click goes through PersonalInfoActivity$1, whose interceptor-run body
        // calls onBackPressed.
        titleBar.addBackButton(new PersonalInfoActivity$1(this));
        titleBar.setTitle(R.string.personal_info_title);
        // headImageLayout must exist before showAvatarMenu asks it for its container view.
        headImageLayout = new DefaultHeadImageRelativeLayout(this,
                headImageResIds, this::chooseImage);
        loadAvatar();
    }

    @OnClick(R.id.fix_phone)
    public void onFixPhoneLayoutClick(View view) {
        openModifyActivity(12);
    }

    @OnClick(R.id.addr_frame)
    public void onAddrLayoutClick(View view) {
        openModifyActivity(13);
    }

    @OnClick(R.id.nick_frame)
    public void onNickLayoutClick(View view) {
        openModifyActivity(21);
    }

    @OnClick(R.id.email_frame)
    public void onEmailLayoutClick(View view) {
        openModifyActivity(17);
    }

    @OnClick(R.id.phone_number_layout)
    public void onPhoneLayoutClick(View view) {
        // Empty phone text or the unset label opens the set-phone flow. Any other text starts the replace flow.
        if (TextUtils.isEmpty(phoneText.getText()) || getString(R.string.unsettings).contentEquals(phoneText.getText())) {//设置手机号
            XRouter.getRouter().create(UserNavigator.class).toSetPhoneOneActivity();
            overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);//切换动画
            return;
        }
        UserInfo userInfo = UserRepository.getUserInfo().local();
        final Intent intent = new Intent(this, RePhoneNumOneStepActivity.class);
        // With no cached user or no email, SMS is the only route and a dialog asks for
        // confirmation; with an email, a menu offers SMS or email verification.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getEmail())) {
            // Both the shown phone text and its getRealNo form are passed. The extras are set
            // before the dialog, so the confirm button only has to start the activity.
            intent.putExtra("com.videogo.EXTRA_PHONE_NO", phoneText.getText());
            intent.putExtra("com.videogo.EXTRA_ACCOUNT", PhoneNoUtil.getRealNo(phoneText.getText().toString()));
            //无邮箱时
            new EZDialog.Builder(this)
                    .setMessage(R.string.is_replace_phone_num)
                    .setPositiveButton(R.string.confirm, 16040965, 0, (dialog, which) -> {
                        dialog.dismiss();
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .setCancelable(false)
                    .create().show();
        } else {
            // Position 0 verifies by SMS with the phone number and position 1 by email with the
            // shown email text. Both also carry the account from getRealNo, and other positions do
            // nothing.
            new com.videogo.widget.common.SelectMenuDialog(PersonalInfoActivity.this, getResources().getString(R.string.is_replace_phone_num), getResources().getStringArray(R.array.replace_phone_verify),
                    true, new com.videogo.widget.common.SelectMenuDialog.OnSelectListener() {
                @Override
                public void onSelect(com.videogo.widget.common.SelectMenuDialog dialog, int position) {
                    switch (position) {
                        case 0: //手机短信验证
                            intent.putExtra("com.videogo.EXTRA_PHONE_NO", phoneText.getText());
                            intent.putExtra("com.videogo.EXTRA_ACCOUNT", PhoneNoUtil.getRealNo(phoneText.getText().toString()));
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);//切换动画
                            break;
                        case 1://邮箱验证
                            intent.putExtra("com.videogo.EXTRA_EMAIL_ADDRESS", emailText.getText());
                            intent.putExtra("com.videogo.EXTRA_ACCOUNT", PhoneNoUtil.getRealNo(phoneText.getText().toString()));
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);//切换动画
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }

    @Override
    public void updateAvater(final Bitmap bitmap, String msg, int failCode) {
        // The wait dialog is closed on both outcomes. A null bitmap means failure and shows msg
        // with failCode and the save-fail fallback.
        dismissWaitDialog();
        if (null == bitmap) {
            showToast(msg, failCode, R.string.save_fail, true);
            return;
        }
        avatarImage.setImageBitmap(bitmap);
        showToast(getString(R.string.save_success));
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo != null) {
            // The cache key is the MD5 of the avatar path plus the user name in /avatar/, matching
            // loadAvatar, so the saved image is what the next load finds.
            DownPictureThread.saveBitmap(bitmap, MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName(), "/avatar/");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every text field from the cached UserInfo each time the screen resumes. With
        // no cached user the fields keep their current text.
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (null != userInfo) {
            nickText.setText(textOrUnsettings(userInfo.getHomeTitle()));
            phoneText.setText(textOrUnsettings(userInfo.getPhone()));
            emailText.setText(textOrUnsettings(userInfo.getEmail()));
            int sex = userInfo.getGender();
            if (sex == 1) {
                sexText.setText(getString(R.string.account_user_male));
            } else if (sex == 2) {
                sexText.setText(getString(R.string.account_user_female));
            } else {
                sexText.setText(getString(R.string.unsettings));
            }
            birthText.setText(textOrUnsettings(userInfo.getBirth()));
        }
    }

    @Override
    public void chooseImage(int resId) {
        //隐藏选取头像
        if (avatarMenuDialog != null) {
            // The menu is hidden rather than dismissed, so showAvatarMenu can show the same
            // instance again.
            avatarMenuDialog.hide();
        }
        // resId is an index into headImageResIds, not a resource id. The resource found there is
        // decoded and sent to the presenter.
        int resID = headImageResIds[resId];
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resID);
        getPresenter().updateHeadImage(bitmap);
    }

    //下面为头像更换
    public final void loadAvatar() {
        // avatarImage is null before the views are bound, and in that case the method does
        // nothing.
        if (avatarImage != null) {
            avatarImage.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            UserInfo userInfo = UserRepository.getUserInfo().local();
            if (null != userInfo) {
                // Looks up the cached avatar by the MD5 of the avatar path plus the user name in
                // /avatar/. A miss, or no cached user, shows the default drawable.
                Bitmap bit = DownPictureThread.getBitmap(MD5Util.md5Crypto(userInfo.getAvatarPath()) + userInfo.getUserName(), "/avatar/");
                if (bit == null) {
                    avatarImage.setImageResource(R.drawable.user_avatar_new);
                } else {
                    avatarImage.setImageBitmap(bit);
                }
            } else {
                avatarImage.setImageResource(R.drawable.user_avatar_new);
            }
        }
    }

    @OnClick(R.id.avatar_layout)
    public void onAvatarLayoutClick(View view) {
        showAvatarMenu();
    }

    /**
     * Request codes for the camera, the album and the crop step; onActivityResult routes on them.
     */
    final static int REQUEST_CAMERA = 1001;
    final static int REQUEST_PHONE_AlBUM = 1002;
    final private static int RESULT_RESOULT = 1003;//得到头像

    public final void showAvatarMenu() {
        if (null == avatarMenuDialog) {
            // Menu position 0 takes a photo after a permission check, and position 1 opens the
            // album.
            avatarMenuDialog = new SelectMenuDialog(this, true,
                    getResources().getStringArray(R.array.headshot_update),
                    (dialog, position) -> {
                        switch (position) {
                            case 0://拍照
                                checkCameraPermission();
                                break;
                            case 1://相册
                                openPhoneFile();
                                break;
                            default:
                                break;
                        }
                    });
            // The default-image picker becomes the menu's custom view once, when the menu is first
            // made.
            View view = headImageLayout.getDefaultHeaderImageContainerView();
            avatarMenuDialog.setCustomView(view);
        }
        avatarMenuDialog.show();
    }

    public final String textOrUnsettings(String text) {
        // Null or empty text becomes the unset label: "" shows the unset string while "abc" stays
        // as it is.
        return (text == null || text.equals("")) ? getString(R.string.unsettings) : text;
    }

    public final void checkCameraPermission() {
        // Without a usable SD card nothing happens and no prompt is shown. With one, a granted
        // camera permission starts the camera writing to avater.jpg, and every other permission
        // outcome is ignored.
        if (SDCardUtil.isSDCardUseable()) {
            PermissionWrapper.INSTANCE.requestCameraPermission(this,
                    getString(R.string.request_camera_storage_for_avatar),
                    new PermissionHelper.PermissionListener() {
                        @Override
                        public void permissionRationale(int requestCode) {}

                        @Override
                        public void permissionGranted(int requestCode) {
                            ActivityUtil.gotoPhotograph(PersonalInfoActivity.this, REQUEST_CAMERA, "avater.jpg");
                        }

                        @Override
                        public void permissionCancel(int requestCode) {}

                        @Override
                        public void permissionSetting(int requestCode) {}

                        @Override
                        public void permissionDenied(int requestCode) {}
                    });
        }
    }

    public final void openPhoneFile() {
        ActivityUtil.gotoPhoneFile(this, REQUEST_PHONE_AlBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHONE_AlBUM:
                if (resultCode == Activity.RESULT_OK) {
                    //启动相册
                    if (data != null) {
                        // 得到图片的全路径
                        LogUtil.infoLog(logTag, "uri:" + data.getData());
                        // On Android Q and later the picked URI is turned into a file and copied
                        // to the headPath picture, and the presenter is asked for the avatar with
                        // no crop step. Earlier versions open a crop screen through
                        // startphotoZoom, whose result returns under RESULT_RESOULT.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File file = ImageUtil.uriToFileApiQ(data.getData(), this);
                            if (file.exists()) {
                                if (ImageUtil.fileCopy(file.getPath(), ImageUtil.newPicturePath("headPath"))) {
                                    getPresenter().getAvater();
                                }
                            }
                        } else {
                            ActivityUtil.startphotoZoom(this, RESULT_RESOULT, data.getData(), 1, 1, 180, 180);
                        }
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    //启动相机
                    if (!SDCardUtil.isSDCardUseable()) {//检查有没有SD卡
                        return;
                    }
                    ActivityUtil.startphotoZoom(this, RESULT_RESOULT, "avater.jpg", 1, 1, 180, 180);
                }
                break;
            case RESULT_RESOULT:
                // The crop result counts only when data is non-null and the headPath file exists;
                // only then is the presenter asked for the avatar.
                File imgFile = new File(ImageUtil.newPicturePath("headPath"));
                if (data != null && imgFile.exists()) {
                    getPresenter().getAvater();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.account_security_frame)
    public void onAccountSecurityClick(View view) {
        HikStat.onEvent(12106);
        HikStat.onEvent(this, HikAction.ACTION_my_set_security);
        XRouter.getRouter().create(TerminalMagNavigator.class).toAccountSecurityActivity();
    }

    @OnClick(R.id.modify_password_frame)
    public void onModifyPwdLayoutClick(View view) {
        HikStat.onEvent(this, HikAction.AM_modPsd);
        Intent intent = new Intent(PersonalInfoActivity.this, PswSecurityOneActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);//切换动画
    }

    @OnClick(R.id.account_sex_frame)
    public void onAccountSexClick(View view) {
        HikStat.onEvent(12223);
        getPresenter().openGenderModify();
    }

    @OnClick(R.id.account_scene_frame)
    public void onAccountSceneClick(View view) {
        HikStat.onEvent(12225);
        getPresenter().openSceneModify();
    }

    @OnClick(R.id.account_birth_frame)
    public void onAccountBirthClick(View view) {
        HikStat.onEvent(12224);
        getPresenter().openBirthModify();
    }

    /**
     * type is passed as the int extra flag to PersonalModifyActivity. The fixed phone, address,
     * nickname and email rows pass 12, 13, 21 and 17.
     */
    public final void openModifyActivity(int type) {
        Intent intent = new Intent(PersonalInfoActivity.this, PersonalModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);//切换动画
    }

    /**
     * Throws any throwable unchanged, letting onCreate rethrow checked exceptions it does not
     * declare.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
