/*
 * Shows one cloud-space file on a single screen. Pictures and short clips appear as a cover image,
 * and recordings play with a seek bar. The screen also has download, delete, info, lock and sound
 * controls. onCreate passes its body through an interceptor closure to initOnCreate, which reads
 * the file from the intent, looks up the device, builds the presenter and player control, and
 * calls initViews to pick the views and ask for a password where needed. Playback runs through a
 * RemotePlayBackManager wired to messageHandler, which moves playState, the loading text and the
 * progress bar, while a one-second OSD timer posts the current play time through the same handler.
 * Clicks go through a second interceptor closure to handleClick, and downloads use the shared
 * DownloadHelper, whose listener is registered in refreshDownloadIndicator and removed in onPause.
 */
package com.videogo.playback.ui.cloudspace;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikHandler;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.cloudspace.CloudSpaceFileDeleteEvent;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.local.download.DownloadHelper;
import com.videogo.message.AlertImageLoader;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.history.PlaybackQualityEnum;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.playback.widget.ZoomImageViewSingle;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.remoteplayback.RemotePlayBackHelper;
import com.videogo.remoteplayback.RemotePlayBackManager;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.MemoryUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class PersonalCloudDetailActivity extends BaseActivity<PersonnalCloudDetailContract.Presenter> implements PersonnalCloudDetailContract.View, View.OnClickListener {
    public static final String TAG;

    /**
     * Callback run once the password question for a file is settled. Every caller in this class
     * passes success as true and no implementation reads it. pwd is null when the file needs no
     * password, and the callback is not run at all when the user cancels the password dialog.
     */
    public interface CheckVeririvationListener {
        void onCheckResult(boolean success, String pwd, CloudSpaceFile cloudspacefile);
    }

    /**
     * Used for type 9 covers loaded through AlertImageLoader. On success it stores the first
     * bitmap the map's iterator yields under tag_key_bitmap on the view, then refreshes the
     * download button, which stays disabled until that tag holds a bitmap; both failure callbacks
     * leave the tag as it was.
     */
    public class MyAlertImageLoaderListener implements AlertImageLoader.AlertImageLoaderListener {
        @Override
        public void onLoadSuccess(AlertImageView alertimageview, String s, Map<String, Bitmap> map) {
            // A null or empty map leaves the tag and the button untouched.
            if(map != null && map.size() > 0) {
                Iterator<Map.Entry<String, Bitmap>> iterator = map.entrySet().iterator();
                Bitmap bitmap = iterator.hasNext() ? iterator.next().getValue() : null;
                alertimageview.setTag(com.videogo.playback.R.id.tag_key_bitmap, bitmap);
                updateDownloadButtonState();
            }
        }

        @Override
        public void onDecryptFail(AlertImageView alertimageview, String s, String s1) {
        }

        @Override
        public void onLoadFail(AlertImageView alertimageview, String s) {
        }
    }


    /**
     * Static join point descriptors built once in ajc$preClinit; onCreate and onClick each make a
     * fresh JoinPoint from them on every call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    /**
     * Password dialog currently built, if any; handleCloudShowSafeBox dismisses a showing one
     * before replacing it, so two are never stacked.
     */
    public EZDialog safeBoxDialog;
    @BindView(2131428013)
    public ImageView mImageCover;
    @BindView(2131428014)
    public ZoomImageViewSingle mImageCoverNew;
    @BindView(2131428205)
    public RelativeLayout mRootView;
    @BindView(2131428731)
    public SurfaceView mSufaceView;
    @BindView(2131428471)
    public ImageButton mPlaybackButton;
    /**
     * Last percentage written to the loading text, including the random step added 300 ms later by
     * updateLoadingProgress.
     */
    public int loadingProgress;
    @BindView(2131428475)
    public PlaybackProgressBar mPlaybackProgressBar;
    /**
     * Whether audio should be on. Starts true, is applied when messages 204 or 206 arrive, and is
     * flipped by the sound button only once a manager exists.
     */
    public boolean soundOpen;
    /**
     * Pending task that hides the progress bar 5 s after it was shown; removed before a new one is
     * posted and again in onDestroy.
     */
    public Runnable hideProgressBarRunnable;
    /**
     * Replaced by createPlaybackManager on every start or seek, so it always refers to the most
     * recent playback; null until the first playback.
     */
    public RemotePlayBackManager remotePlayBackManager;
    public DownloadHelper.CloundDownloadListener downloadListener;
    public DownloadHelper downloadHelper;
    public InputMethodManager inputMethodManager;
    public int screenWidth;
    public int surfaceHeight;
    public ScreenOrientationHelper orientationHelper;
    public CloudSpacePlayerControl playerControl;
    public static JoinPoint.StaticPart onClickStaticPart;
    @BindView(2131428056)
    public ImageButton mInfomationButton;
    @BindView(2131428298)
    public TextView mFileType;
    @BindView(2131428296)
    public TextView mFileOccorTime;
    @BindView(2131428260)
    public TextView mFileFrom;
    @BindView(2131428054)
    public ViewGroup mInfoBar;
    @BindView(2131427979)
    public RelativeLayout downLayout;
    @BindView(2131427767)
    public TextView downloadingNumber;
    @BindView(2131427766)
    public ImageView downloading;
    /**
     * Frame animation taken from the downloading icon's background. It is re-read after each
     * setBackgroundResource call, because that call replaces the drawable.
     */
    public AnimationDrawable downloadingAnim;
    /**
     * Start and end points of the fly-to-download animation. verifyCloudPassword captures them
     * from the left and top of the more menu and of the download indicator, before any download is
     * queued.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    @BindView(2131427520)
    public View mBottonLly;
    @BindView(2131427519)
    public TextView mBottonDownloadBtn;
    /**
     * Bitmap Glide request built once in initOnCreate, before initViews, and reused by
     * loadCoverImage for covers whose cryptType is not 2 and whose type is not 9.
     */
    public RequestBuilder<Bitmap> mRequestBuilder;
    @BindView(2131428453)
    public ImageButton mPictureLockBtn;
    @BindView(2131428458)
    public TextView playFailureTv;
    @BindView(2131428935)
    public LoadingTextView mVideoLoadingView;
    @BindView(2131428487)
    public ViewGroup mPortraitMoreLayout;
    @BindView(2131428032)
    public ViewGroup mTitleLayout;
    public Animation shakeAnimation;
    public CloudSpaceFile cloudSpaceFile;
    /**
     * Playback state. It becomes 0 when a new manager is made (a value of 6 is kept), 1 after a
     * stop or error, 3 when paused and 5 while playing; the play button picks seek, pause or start
     * from it.
     */
    public int playState;
    /**
     * Timer that polls the play time once a second. Its task posts to messageHandler, so all view
     * changes happen on the main thread.
     */
    public Timer osdTimer;
    public TimerTask osdTimerTask;
    /**
     * Device record loaded with ALL_FILTER in initOnCreate. When present, it supplies the real
     * aspect ratio and resolution, and the serial used to queue downloads.
     */
    public DeviceInfo deviceInfo;
    /**
     * Height divided by width of the video area. It defaults to 0.5625 (9/16), is replaced by the
     * device's ratio in initOnCreate, and is replaced again by each cover bitmap that loads
     * through mRequestBuilder.
     */
    public float aspectRatio;
    /**
     * Passed to the presenter with image and small-video downloads; defaults to "16-9" unless the
     * device record supplies another value.
     */
    public String supportResolution;
    public RemotePlayBackHelper remotePlayBackHelper;
    /**
     * Receives playback events from the manager and ticks from the OSD timer. It is set to null in
     * onDestroy, which is why both sendMessage overloads check it first.
     */
    public HikHandler messageHandler;
    public Handler animHandler;
    /**
     * Device record loaded with no filters in initViews; used only to decide where an entered
     * password is stored.
     */
    public DeviceInfo device;
    public int orientation;

    /**
     * ajc$preClinit must run before TAG and before any onCreate or onClick, because both read the
     * static parts it sets.
     */
    static 
    {
        ajc$preClinit();
        TAG = PersonalCloudDetailActivity.class.getName();
    }

    /**
     * Sets the starting state: sound on, playState 0, a 16:9 ratio and portrait orientation (1).
     * The listener and handlers built here capture this activity; they are wired up later by
     * refreshDownloadIndicator, createPlaybackManager and animateDownloadButton.
     */
    public PersonalCloudDetailActivity()
    {
        super();
        soundOpen = true;
        downloadListener = new DownloadHelper.CloundDownloadListener() {

            // Receives the queue size from DownloadHelper. The view changes are posted with
            // runOnUiThread, so they run on the main thread whichever thread calls; a count of
            // zero or less hides the indicator and stops its animation.
            @Override
            public void countChangged(int type, int channelNo, final int count)
            {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run()
                    {
                        if(isFinishing())
                            return;
                        if(count <= 0)
                        {
                            stopDownloadAnimation();
                            downloadingNumber.setText("");
                            downLayout.setVisibility(View.INVISIBLE);
                        } else
                        {
                            downloadingNumber.setText("" + count);
                            downLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // Shows the saved toast only when the finished download is the file on screen; other
            // files in the queue finish without a toast.
            @Override
            public void onCloudDownloadSuccess(final String fileId)
            {
                super.onCloudDownloadSuccess(fileId);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run()
                    {
                        if(!TextUtils.isEmpty(cloudSpaceFile.getFileId()) && cloudSpaceFile.getFileId().equals(fileId))
                            showToast(com.videogo.playback.R.string.photo_saved);
                    }
                });
            }
        };
        playState = 0;
        osdTimer = null;
        osdTimerTask = null;
        aspectRatio = 0.5625F;
        supportResolution = "16-9";
        // Dispatches playback messages by what. Every branch returns true, and any message that
        // arrives after the activity starts finishing is dropped.
        messageHandler = new HikHandler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message)
            {
                if(isFinishing())
                    return true;
                switch(message.what)
                {
                // A CloudSpaceFile in obj replaces the current file, shows the lock icon and opens
                // the password dialog again. On confirm, playback restarts in HD with the entered
                // password and the cover reloads; cancel leaves it stopped.
                case 207:
                    if(message.obj != null && (message.obj instanceof CloudSpaceFile))
                    {
                        cloudSpaceFile = (CloudSpaceFile)message.obj;
                        mPlaybackButton.setBackgroundResource(com.videogo.playback.R.drawable.playrefresh_lock_ico_2x);
                        handleCloudShowSafeBox(cloudSpaceFile, new CheckVeririvationListener() {

                            @Override
                            public void onCheckResult(boolean result, String password, CloudSpaceFile cloud)
                            {
                                remotePlayBackHelper.startCloudSpacePlayBackTask(remotePlayBackManager, password, cloud, PlaybackQualityEnum.QUALITY_HD.getType());
                                loadCoverImage(cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum(), cloudSpaceFile.getCoverPicUrl(), getCoverView(), cloudSpaceFile);
                            }
                        });
                    }
                    return true;

                // Messages 214, 215 and 216 show 25, 50 and 75 percent. Each may creep up by a
                // random amount 300 ms later, as done in updateLoadingProgress.
                case 216:
                    updateLoadingProgress(75);
                    return true;

                case 215:
                    updateLoadingProgress(50);
                    return true;

                case 214:
                    updateLoadingProgress(25);
                    return true;

                // Carries the OSD Calendar posted by the timer task; it moves the elapsed-time
                // label and the seek bar.
                case 5001:
                    updatePlaybackProgress((Calendar)message.obj);
                    return true;

                case 5000:
                    // timer tick, nothing to do
                    return true;

                case 201:
                    handlePlayOver();
                    return true;

                // arg1 is the error code and arg2 the module code, as handlePlayError expects.
                case 205:
                    handlePlayError(message.arg1, message.arg2);
                    return true;

                // Both 204 and 206 switch to playing state 5. They hide the loading text and the
                // cover, make the surface transparent, apply the saved sound choice and start the
                // one-second OSD poll.
                case 204:
                case 206:
                    playState = 5;
                    mPlaybackProgressBar.setPlayStatus(true);
                    mVideoLoadingView.setVisibility(View.GONE);
                    mImageCover.setVisibility(View.GONE);
                    mSufaceView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    if(soundOpen)
                        remotePlayBackManager.openSound();
                    else
                        remotePlayBackManager.closeSound();
                    startOsdTimer();
                    return true;

                default:
                    return true;
                }
            }
        });
        // Handles only message 222, which animateDownloadButton sends when the flying button
        // lands. It shakes the indicator, removes the temporary button from its parent, refreshes
        // the count and starts the downloading animation; any other what returns false.
        animHandler = new HikHandler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg)
            {
                if(isFinishing())
                    return true;
                if(msg.what != 222)
                    return false;
                ImageButton btn = (ImageButton)msg.obj;
                // If any of these is null, handling ends here and the temporary button is not
                // removed.
                if(shakeAnimation == null || downLayout == null || btn == null || downloadingNumber == null)
                    return true;
                downLayout.startAnimation(shakeAnimation);
                btn.setVisibility(View.GONE);
                ((ViewGroup)btn.getParent()).removeView(btn);
                if(downloadHelper != null)
                {
                    int count = downloadHelper.getDownloadCountInQueue();
                    if(count <= 0)
                    {
                        downloadingNumber.setText("");
                        downloadingNumber.setVisibility(View.INVISIBLE);
                    } else
                    {
                        downloadingNumber.setVisibility(View.VISIBLE);
                        downloadingNumber.setText("" + count);
                    }
                }
                startDownloadAnimation();
                return false;
            }
        });
        orientation = 1;
    }

    /**
     * Presenter callback; only a toast is shown, and the screen stays open.
     */
    @Override
    public void deleteFileFailed(int errorCode, String errorMsg) {
        showToast(com.videogo.playback.R.string.delete_quickly_locate_fail);
    }

    /**
     * Posts a CloudSpaceFileDeleteEvent with the file id on the default EventBus for any
     * subscriber. It then returns RESULT_CANCELED with the file size under file_size and closes,
     * so a successful delete reaches the caller as CANCELED rather than OK.
     */
    @Override
    public void deleteFileSuccess() {
        EventBus.getDefault().post(new CloudSpaceFileDeleteEvent(cloudSpaceFile.getFileId()));
        Intent intent = new Intent();
        intent.putExtra("file_size", cloudSpaceFile.getFileSize());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Builds and shows the password dialog for a file. Confirm hashes the entry twice with MD5 and
     * compares it with the file's checksum, ignoring case. A match stores the password and calls
     * listener with it; an empty entry, an empty checksum or a mismatch opens
     * showPasswordErrorDialog, whose retry comes back here. Cancel hides the keyboard and, for
     * type 1 files, stops playback without calling listener.
     */
    public void handleCloudShowSafeBox(final CloudSpaceFile cloudFile, final CheckVeririvationListener listener)
    {
        if(safeBoxDialog != null && safeBoxDialog.isShowing() && !isFinishing())
            safeBoxDialog.dismiss();
        final View layout = getLayoutInflater().inflate(com.videogo.playback.R.layout.password_error_layout, null);
        final SingleEditText editText = (SingleEditText)layout.findViewById(com.videogo.playback.R.id.new_password);
        // The entry is capped at 16 characters and shown masked as a password.
        editText.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(16)
        });
        editText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.findViewById(com.videogo.playback.R.id.message2).setVisibility(View.GONE);
        TextView tv = (TextView)layout.findViewById(com.videogo.playback.R.id.message1);
        tv.setText(com.videogo.playback.R.string.message_encrypt_inputpsw_tip_title);
        EZDialog.Builder builder = (new EZDialog.Builder(this)).setView(layout).setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // The keyboard is hidden 50 ms later through the cover view's message queue, using
                // the edit text's window token.
                mImageCover.postDelayed(new Runnable() {

                    @Override
                    public void run()
                    {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }, 50L);
                if(cloudSpaceFile.getFileType() == 1)
                    stopRemoteListPlayer();
            }
        }).setNegativeButton(com.videogo.playback.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                if(cloudSpaceFile.getFileType() == 1)
                    stopRemoteListPlayer();
            }
        }).setPositiveButton(com.videogo.playback.R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                String pwd = editText.getText().toString();
                // The MD5 digest string of the entry is hashed again, and that second digest must
                // equal getCheckSum ignoring case; any other result counts as a wrong password.
                String newpwd = MD5Util.getMD5String(MD5Util.getMD5String(pwd));
                String oldpwd = cloudFile.getCheckSum();
                if(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(oldpwd))
                {
                    showPasswordErrorDialog(cloudFile, listener);
                    return;
                }
                if(!newpwd.equalsIgnoreCase(oldpwd))
                {
                    showPasswordErrorDialog(cloudFile, listener);
                    return;
                }
                // If the device's stored encrypt password equals the same double hash, the entry
                // is also the device password and is saved with the device's change-password
                // support flag. With a device record but no match, it becomes only the cloud
                // safe-mode password. With no device record, it is saved under the file's device
                // id with flag 0.
                if(device != null && DeviceInfoEx.getInstance(device) != null && newpwd.equalsIgnoreCase(DeviceInfoEx.getInstance(device).getEncryptPwd()))
                {
                    DeviceInfoEx.getInstance(device).setPassword(pwd);
                    DevPwdUtil.savePwd(LocalInfo.getInstance().getApplication(), cloudFile.getDevId(), pwd, DeviceInfoEx.getInstance(device).getSupportChangeSafePasswd());
                } else
                if(device != null && DeviceInfoEx.getInstance(device) != null)
                    DeviceInfoEx.getInstance(device).setCloudSafeModePasswd(pwd);
                else
                    DevPwdUtil.savePwd(LocalInfo.getInstance().getApplication(), cloudFile.getDevId(), pwd, 0);
                listener.onCheckResult(true, pwd, cloudFile);
            }
        });
        builder.setTitle(com.videogo.playback.R.string.realplay_encrypt_password_error_title);
        safeBoxDialog = builder.create();
        safeBoxDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Once the activity is finishing, the dialog is built and kept in safeBoxDialog but never
        // shown.
        if(isFinishing())
        {
            return;
        } else
        {
            safeBoxDialog.show();
            return;
        }
    }

    /**
     * Runs once from initOnCreate after cloudSpaceFile and mRequestBuilder are set. Types 1, 3, 4,
     * 5 and 6 get the playback views; all others get the picture views, and the info button shows
     * only for types 2 and 9. Files whose cryptType is not 2 go through verifyCloudPassword before
     * the cover loads and, for type 1, before playback starts; cryptType 2 loads the cover
     * directly.
     */
    public final void initViews()
    {
        downloadHelper = DownloadHelper.getInstance();
        shakeAnimation = AnimationUtils.loadAnimation(this, com.videogo.playback.R.anim.button_shake);
        // setFillAfter(false) stops the indicator from staying at the last shake offset when the
        // animation ends.
        shakeAnimation.reset();
        shakeAnimation.setFillAfter(false);
        // Relies on ButterKnife having bound the views already; the icon's background must be an
        // AnimationDrawable, or the cast fails.
        downloadingAnim = (AnimationDrawable)downloading.getBackground();
        refreshDownloadIndicator();
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reads only the locally cached device record, with no filters; the result may be null,
        // and the password code checks for that.
        device = DeviceRepository.getDevice(cloudSpaceFile.getDevId(), new DeviceDataSource.DeviceFilter[0]).local();
        int fileType = cloudSpaceFile.getFileType();
        if(fileType != 1 && fileType != 3 && fileType != 4 && fileType != 5 && fileType != 6)
            initPlayerOthers();
        else
            initPlaybackViews();
        mFileType.setText(CloudUtil.getFileTypeOnly(this, cloudSpaceFile));
        mFileOccorTime.setText(cloudSpaceFile.getVideoStartTimeStr());
        mFileFrom.setText((new StringBuilder()).append(getString(com.videogo.playback.R.string.message_come_from_tip)).append(cloudSpaceFile.getSourceDevice()).toString());
        if(cloudSpaceFile.getFileType() != 2 && cloudSpaceFile.getFileType() != 9)
            mInfomationButton.setVisibility(View.GONE);
        else
            mInfomationButton.setVisibility(View.VISIBLE);
        adjustLayoutForOrientation(getResources().getConfiguration().orientation);
        mImageCover.setVisibility(View.VISIBLE);
        int width = LocalInfo.getInstance().getScreenWidth();
        // For example, a width of 1080 px times 0.5625 gives 607.5, truncated to 607. The params
        // edited here are the object that adjustLayoutForOrientation has just shared among the
        // surface and both covers.
        mImageCover.getLayoutParams().height = (int)((float)width * aspectRatio);
        if(cloudSpaceFile.getCryptType() != 2)
        {
            verifyCloudPassword(cloudSpaceFile, new CheckVeririvationListener() {

                @Override
                public void onCheckResult(boolean result, String password, CloudSpaceFile cloud)
                {
                    loadCoverImage(cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum(), getCoverUrl(cloudSpaceFile), getCoverView(), cloudSpaceFile);
                    if(cloudSpaceFile.getFileType() == 1)
                        startPlayback();
                    else
                        mPictureLockBtn.setVisibility(View.GONE);
                }
            });
        } else
        {
            mPictureLockBtn.setVisibility(View.GONE);
            loadCoverImage(cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum(), getCoverUrl(cloudSpaceFile), getCoverView(), cloudSpaceFile);
        }
        // Both covers are hidden, then the one getCoverView picks for this type is shown, so
        // exactly one of the two is visible.
        updateDownloadButtonState();
        mImageCoverNew.setVisibility(View.GONE);
        mImageCover.setVisibility(View.GONE);
        getCoverView().setVisibility(View.VISIBLE);
        if(cloudSpaceFile.getFileType() == 9)
            mImageCoverNew.setSmallVideo(true);
    }

    public final boolean isLandscape()
    {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * In landscape, back only rotates to portrait. In portrait, it returns RESULT_OK with the
     * password RemoteListUtil holds for this device and checksum under cloud_pwd, then closes.
     */
    @Override
    public void onBackPressed()
    {
        if(isLandscape())
        {
            orientationHelper.portrait();
            return;
        } else
        {
            Intent intent = new Intent();
            intent.putExtra("cloud_pwd", getEncryptedPassword());
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
            return;
        }
    }

    /**
     * Builds, once, the method signatures for onCreate and onClick that every JoinPoint made in
     * those methods refers to.
     */
    public static void ajc$preClinit()
    {
        Factory factory = new Factory("PersonalCloudDetailActivity.java", PersonalCloudDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.playback.ui.cloudspace.PersonalCloudDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 398);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.cloudspace.PersonalCloudDetailActivity", "android.view.View", "view", "", "void"), 793);
    }

    // The click body runs in handleClick through the user action interceptor.
    @Override
    @OnClick({2131427519, 2131428486, 2131428056, 2131427518, 2131427979, 2131428471, 2131428458, 2131428205,
            2131428013, 2131428014, 2131428731, 2131428456, 2131428669, 2131427929, 2131428472, 2131428453})
    public void onClick(View v)
    {
        try
        {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match what PersonalCloudDetailActivity$AjcClosure3.run reads:
            // activity, view, join point.
            Object[] state = new Object[] {
                this, v, point
            };
            interceptor.hookOnClick(new PersonalCloudDetailActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable)
        {
            // rethrow$ throws the original Throwable unchanged, so checked exceptions leave
            // without being wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * Handles rotation in place. Landscape hides the bottom bar and goes full screen; portrait
     * restores both. In each case the video area is resized to the new orientation, and the more
     * menu and info bar are closed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        orientation = newConfig.orientation;
        mPlaybackProgressBar.setOrientation(orientation);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            mBottonLly.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            adjustLayoutForOrientation(orientation);
        } else
        {
            mBottonLly.setVisibility(View.VISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            adjustLayoutForOrientation(orientation);
        }
        // Passing the bar's current visibility toggles it: a visible bar is hidden now, and a
        // hidden one is shown with a 5 s auto-hide.
        setControlsVisible(mPlaybackProgressBar.isVisible());
        mPortraitMoreLayout.setVisibility(View.GONE);
        mInfoBar.setVisibility(View.GONE);
        super.onConfigurationChanged(newConfig);
    }

    // The creation body runs in initOnCreate through the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The order must match what PersonalCloudDetailActivity$AjcClosure1.run reads:
            // activity, Bundle, join point.
            Object[] state = new Object[] {
                this, savedInstanceState, point
            };
            interceptor.hookOnActivityCreate(new PersonalCloudDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    /**
     * Stops playback and the OSD poll, and clears pending messages and the hide task.
     * messageHandler is nulled afterwards, so later sendMessage calls from the timer or the
     * manager do nothing.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        stopRemoteListPlayer();
        if(hideProgressBarRunnable != null)
            mPlaybackProgressBar.removeCallbacks(hideProgressBarRunnable);
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;
        cancelOsdTimer();
    }

    /**
     * Unregisters the download listener. onResume registers it again through
     * refreshDownloadIndicator, which also reads the current queue count, so changes made while
     * paused still show on return.
     */
    @Override
    public void onPause()
    {
        if(downloadHelper != null)
            downloadHelper.removeCloundDownloadListener(downloadListener);
        super.onPause();
    }

    /**
     * Does anything only once remotePlayBackHelper exists, which initPlaybackViews sets for
     * playable types. It sets state 3, so the next play tap resumes by seeking to the bar's
     * position.
     */
    public void onPlayPause()
    {
        if(remotePlayBackHelper != null)
        {
            remotePlayBackHelper.pauseRemotePlayBackTask(remotePlayBackManager);
            playState = 3;
            playerControl.onPauseClick();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshDownloadIndicator();
    }

    /**
     * Leaving the screen pauses playback and puts the cover back over the surface.
     */
    @Override
    public void onStop()
    {
        onPlayPause();
        mImageCover.setVisibility(View.VISIBLE);
        super.onStop();
    }

    /**
     * Drops the message when messageHandler is already null, which is the case after onDestroy.
     */
    public final void sendMessage(int message, Object obj)
    {
        if(messageHandler != null)
        {
            Message msg = messageHandler.obtainMessage();
            msg.what = message;
            msg.obj = obj;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Stops with error and module codes 0, so playerControl treats it as a plain stop.
     */
    public void stopRemoteListPlayer()
    {
        stopPlayback(0, 0);
    }

    /**
     * Shows the percentage and tags the view with it, so the delayed step below can tell whether
     * this call is still the latest. It is called with 0 when playback starts, and with 25, 50 and
     * 75 from messages 214 to 216.
     */
    public synchronized void updateLoadingProgress(final int progress)
    {
        mSufaceView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mVideoLoadingView.setVisibility(View.VISIBLE);
        mVideoLoadingView.setText((new StringBuilder()).append(progress).append("%").toString());
        loadingProgress = progress;
        mVideoLoadingView.setTag(Integer.valueOf(progress));
        messageHandler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                if(mVideoLoadingView != null)
                {
                    Integer integer = (Integer)mVideoLoadingView.getTag();
                    // only advance if no newer progress was set meanwhile
                    if(integer != null && integer.intValue() == progress)
                    {
                        // Adds 0 to 24 at random, for example 50 becomes anything from 50 to 74. A
                        // step therefore never reaches the next step's value, and it is bumped at
                        // most once.
                        loadingProgress = progress + (new SecureRandom()).nextInt(25);
                        mVideoLoadingView.setTag(Integer.valueOf(loadingProgress));
                        mVideoLoadingView.setText((new StringBuilder()).append(loadingProgress).append("%").toString());
                    }
                }
            }
        }, 300L);
    }

    /**
     * Playback reached its end: stop through the common path, then let playerControl show the
     * finished state.
     */
    public final void handlePlayOver()
    {
        stopRemoteListPlayer();
        playerControl.onPlayOver();
    }

    public final void initPlayerOthers()
    {
        playerControl.initOthers();
    }

    /**
     * Each start or seek gets a fresh manager. The old one is first stopped, given a null handler
     * and aborted. The new one reports to messageHandler and draws on the surface view's holder.
     */
    public final void createPlaybackManager()
    {
        stopRemoteListPlayer();
        if(remotePlayBackManager != null)
        {
            remotePlayBackManager.setHandler(null);
            remotePlayBackManager.setAbort();
            remotePlayBackManager = null;
        }
        remotePlayBackManager = new RemotePlayBackManager(this, 1);
        remotePlayBackManager.setHandler(messageHandler);
        remotePlayBackManager.setPlaySurface(mSufaceView.getHolder());
        if(playState != 6)
            playState = 0;
    }

    public final void initHook()
    {
    }

    /**
     * Used only for types 1, 3, 4, 5 and 6. It wires the seek bar, gets the shared
     * RemotePlayBackHelper, and sizes the surface to screen width times aspectRatio. It labels the
     * bar from 00:00:00 to the full duration and applies the full-screen flags that match the
     * current orientation.
     */
    public final void initPlaybackViews()
    {
        mPlaybackProgressBar.setListener(this);
        mPlaybackProgressBar.setProgressBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                LogUtil.debugLog(TAG, (new StringBuilder()).append("onStopTrackingTouch progress:").append(seekBar.getProgress()).toString());
                if(cloudSpaceFile != null)
                {
                    // For example, start 1,000,000 ms, stop 1,600,000 ms and progress 40 give 0.4
                    // × 600,000 + 1,000,000 = 1,240,000 ms as the seek target.
                    long totalTime = cloudSpaceFile.getVideoStopTime() - cloudSpaceFile.getVideoStartTime();
                    long nowTime = (long)(seekBar.getProgress() * 1.0D / 100D * totalTime + cloudSpaceFile.getVideoStartTime());
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(nowTime);
                    seekAndPlay(cloudSpaceFile.getFileType(), c);
                }
            }
        });
        remotePlayBackHelper = RemotePlayBackHelper.getInstance(getApplication());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        surfaceHeight = (int)((float)screenWidth * aspectRatio);
        mSufaceView.getLayoutParams().height = surfaceHeight;
        mSufaceView.getLayoutParams().width = screenWidth;
        long duration = cloudSpaceFile.getVideoStopTime() - cloudSpaceFile.getVideoStartTime();
        mPlaybackProgressBar.setBeginTime("00:00:00");
        mPlaybackProgressBar.setEndTime(formatDuration(duration));
        playerControl.initVideo();
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        adjustLayoutForOrientation(getResources().getConfiguration().orientation);
    }

    /**
     * Uses the same progress-to-time mapping as the seek listener, taken from the bar's current
     * progress. Resume after a pause, the play-failure text and the playback play button all use
     * it.
     */
    public final void seekToProgress()
    {
        long nowTime = (long)(mPlaybackProgressBar.getProgress() * 1.0D / 100D * (cloudSpaceFile.getVideoStopTime() - cloudSpaceFile.getVideoStartTime()) + cloudSpaceFile.getVideoStartTime());
        Date date = new Date(nowTime);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        if(cloudSpaceFile != null)
            seekAndPlay(cloudSpaceFile.getFileType(), c);
    }

    /**
     * For example, start 1,000,000 ms, total 600,000 ms and an OSD time of 1,150,000 ms give
     * 150,000 ms elapsed, shown as 00:02:30, and progress 150,000 × 100 / 600,000 = 25.
     */
    public final void updatePlaybackProgress(Calendar nowTime)
    {
        long totalTime = cloudSpaceFile.getVideoStopTime() - cloudSpaceFile.getVideoStartTime();
        long curTime = nowTime.getTimeInMillis() - cloudSpaceFile.getVideoStartTime();
        mPlaybackProgressBar.setBeginTime(formatDuration(curTime));
        mPlaybackProgressBar.setProgress((int)((float)curTime * 100F / (float)totalTime));
    }

    /**
     * Matches the indicator to the queue size and registers downloadListener with DownloadHelper.
     * It is called from initViews and onResume, pairing with the removal in onPause, and does
     * nothing until initViews has set downloadHelper.
     */
    public final void refreshDownloadIndicator()
    {
        if(downloadHelper == null)
            return;
        int downloadingCount = downloadHelper.getDownloadCountInQueue();
        if(downloadingCount <= 0)
        {
            downLayout.setVisibility(View.INVISIBLE);
            downLayout.clearAnimation();
            downloadingNumber.setText("");
            downloadingNumber.setVisibility(View.INVISIBLE);
        } else
        {
            downLayout.setVisibility(View.VISIBLE);
            downloadingNumber.setVisibility(View.VISIBLE);
            downloadingNumber.setText((new StringBuilder()).append(downloadingCount).append("").toString());
            startDownloadAnimation();
        }
        downloadHelper.setCloundDownloadListener(downloadListener);
    }

    /**
     * Stops playback with both codes, then sends codes 99997 and 380146 to
     * ActivityUtil.handleSessionException and 106002 and 380128 to handleHardwareError. Every
     * other code is mapped to a message string that playerControl shows, with
     * cloud_space_play_failed for any code not listed.
     */
    public final void handlePlayError(int errorCode, int moduleCode)
    {
        playState = 1;
        stopPlayback(errorCode, moduleCode);
        if(errorCode == 99997 || errorCode == 380146)
        {
            ActivityUtil.handleSessionException(this);
        } else
        if(errorCode == 106002 || errorCode == 380128)
        {
            ActivityUtil.handleHardwareError(this);
        } else
        {
            String errorMsg;
            if(errorCode == 330416 || errorCode == 330426 || errorCode == 330005 || errorCode == 380045)
                errorMsg = getString(com.videogo.playback.R.string.remoteplayback_over_link);
            else
            if(errorCode == 330007)
                errorMsg = getString(com.videogo.playback.R.string.remoteplayback_connect_device_error);
            else
            if(errorCode == 380209)
                errorMsg = getString(com.videogo.playback.R.string.remoteplayback_connect_server_error);
            else
            if(errorCode == 102004)
                errorMsg = getString(com.videogo.playback.R.string.realplay_fail_connect_device);
            else
            if(errorCode == 102003 || errorCode == 380121)
                errorMsg = getString(com.videogo.playback.R.string.realplay_fail_device_not_exist);
            else
            if(errorCode == 400003)
                errorMsg = getString(com.videogo.playback.R.string.camera_not_online);
            else
                errorMsg = getString(com.videogo.playback.R.string.cloud_space_play_failed);
            playerControl.onPlayError(errorMsg);
        }
    }

    /**
     * Shown before a download when the connection type is not 3. Continue runs the same password
     * check and queueing as the direct path, without the download-started toast; cancel just
     * closes. Back cannot dismiss it.
     */
    public final void showWifiPrompt()
    {
        (new EZDialog.Builder(this)).setMessage(getString(com.videogo.playback.R.string.wifi_status_prompt)).setNegativeButton(com.videogo.playback.R.string.cancel, null).setPositiveButton(com.videogo.playback.R.string.goon, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                verifyCloudPassword(cloudSpaceFile, new CheckVeririvationListener() {

                    @Override
                    public void onCheckResult(boolean result, String password, CloudSpaceFile cloud)
                    {
                        addDownloadTask(cloud);
                        loadCoverImage(cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum(), cloudSpaceFile.getCoverPicUrl(), getCoverView(), cloudSpaceFile);
                    }
                });
            }
        }).setCancelable(false).show();
    }

    /**
     * Swaps in the animated background only when it is not already running, so repeated calls do
     * not restart it.
     */
    public final void startDownloadAnimation()
    {
        if(!downloadingAnim.isRunning())
        {
            downloading.setBackgroundResource(com.videogo.playback.R.drawable.downback_ani_selector);
            downloadingAnim = (AnimationDrawable)downloading.getBackground();
            downloadingAnim.start();
        }
    }

    /**
     * Restores the static background after stopping, and re-reads the drawable so a later start
     * checks the current one.
     */
    public final void stopDownloadAnimation()
    {
        if(downloadingAnim.isRunning())
        {
            downloadingAnim.stop();
            downloading.setBackgroundResource(com.videogo.playback.R.drawable.downback_anitem_selector);
            downloadingAnim = (AnimationDrawable)downloading.getBackground();
        }
    }

    /**
     * Cancels any earlier timer first, so only one poller runs. It ticks every 1000 ms, starting
     * now, on the Timer's own thread; each tick reads the current manager's OSD time, posts 5001
     * with it when it is not null, and always posts a 5000 tick.
     */
    public final void startOsdTimer()
    {
        cancelOsdTimer();
        osdTimer = new Timer();
        osdTimerTask = new TimerTask() {

            @Override
            public void run()
            {
                Calendar osdTime = remotePlayBackManager.getOSDTime();
                if(osdTime != null)
                    sendMessage(5001, (Object)osdTime);
                sendMessage(5000, 0, 0);
            }
        };
        osdTimer.schedule(osdTimerTask, 0L, 1000L);
    }

    /**
     * Safe to call repeatedly: each part is cancelled once and then nulled, so a second call finds
     * nothing to cancel.
     */
    public final void cancelOsdTimer()
    {
        if(osdTimer != null)
        {
            osdTimer.cancel();
            osdTimer = null;
        }
        if(osdTimerTask != null)
        {
            osdTimerTask.cancel();
            osdTimerTask = null;
        }
    }

    /**
     * Common stop path for errors, play-over, new managers and destroy. It removes the surface
     * touch listener, sets state 1, stops the poller and stops the task. Exceptions from stopping
     * are printed and ignored, so the rest still runs, and only type 1 files notify playerControl
     * with the error code.
     */
    public final void stopPlayback(int errorCode, int moduleCode)
    {
        mSufaceView.setOnTouchListener(null);
        playState = 1;
        cancelOsdTimer();
        try
        {
            if(remotePlayBackManager != null)
                remotePlayBackHelper.stopRemotePlayBackTask(remotePlayBackManager);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if(cloudSpaceFile.getFileType() == 1)
            playerControl.stopPlay(errorCode);
    }

    public final void sendMessage(int what, int arg1, int arg2)
    {
        if(messageHandler != null)
        {
            Message msg = messageHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Seeking always builds a fresh manager and starts it in HD at the given time with the stored
     * password. State goes to 5 at once, before the 204 or 206 message arrives.
     */
    public final void seekAndPlay(int fileType, Calendar now)
    {
        LogUtil.debugLog(TAG, (new StringBuilder()).append("startTime:").append(DateTimeUtil.formatDateToString(new Date(cloudSpaceFile.getVideoStartTime()), "yyyy-MM-dd HH:mm:ss")).append(",").append(cloudSpaceFile.getVideoStartTime()).toString());
        LogUtil.debugLog(TAG, (new StringBuilder()).append("nowPlayTime:").append(DateTimeUtil.formatDateToString(new Date(now.getTimeInMillis()), "yyyy-MM-dd HH:mm:ss")).append(",").toString());
        LogUtil.debugLog(TAG, (new StringBuilder()).append("endTime:").append(DateTimeUtil.formatDateToString(new Date(cloudSpaceFile.getVideoStopTime()), "yyyy-MM-dd HH:mm:ss")).append(",").append(cloudSpaceFile.getVideoStopTime()).toString());
        createPlaybackManager();
        remotePlayBackHelper.startCloudSpacePlayBackTask(remotePlayBackManager, getEncryptedPassword(), cloudSpaceFile, now, PlaybackQualityEnum.QUALITY_HD.getType());
        playState = 5;
        playerControl.onPlayContinue();
    }

    public final boolean isNotOnWifi()
    {
        return NetworkUtil.getConnectionType(this) != 3;
    }

    /**
     * The stored password for this device id and checksum. Playback starts pass it, and back
     * returns it to the caller.
     */
    public final String getEncryptedPassword()
    {
        return RemoteListUtil.getEncryptRemoteListPicPasswd(cloudSpaceFile.getDevId(), cloudSpaceFile.getCheckSum());
    }

    /**
     * Queues the file under the device serial, which is empty when there is no device record.
     * addTask result 1002 shows already_downloading and 1001 shows downcount_max, and both end
     * there. Any other result shows the indicator, records a stat and flies a temporary button
     * from startX/startY to endX/endY.
     */
    public final void addDownloadTask(CloudSpaceFile cloud)
    {
        if(downloadHelper == null)
            return;
        String deviceSerial = "";
        if(deviceInfo != null)
            deviceSerial = deviceInfo.getDeviceSerial();
        int state = downloadHelper.addTask(deviceSerial, cloud);
        if(state == 1002)
        {
            CommonUtils.showToast(this, com.videogo.playback.R.string.already_downloading);
            return;
        }
        if(state == 1001)
        {
            CommonUtils.showToast(this, com.videogo.playback.R.string.downcount_max);
            return;
        }
        downLayout.setVisibility(View.VISIBLE);
        HikStat.onEvent(this, HikAction.ACTION_PBACK_CLOUD_DOWNLOAD);
        ImageButton imgBtn = new ImageButton(this);
        // -2 is WRAP_CONTENT for both width and height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        imgBtn.setBackgroundResource(com.videogo.playback.R.drawable.save_file_btn_selector);
        params.setMargins(0, 0, 0, 0);
        imgBtn.setLayoutParams(params);
        imgBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        mRootView.addView(imgBtn);
        animateDownloadButton(imgBtn, startX, startY, endX, endY);
    }

    /**
     * Also records the animation start and end points, so both download paths, which queue only
     * from this method's callback, have them. A file with crypt 0 or no checksum passes at once
     * with a null password. A stored password for its device and checksum passes with that
     * password; otherwise the password dialog asks. A null file returns without calling the
     * listener.
     */
    public final void verifyCloudPassword(CloudSpaceFile cloudspacefile, CheckVeririvationListener checkveririvationlistener)
    {
        if(cloudspacefile == null)
        {
            return;
        } else
        {
            startX = mPortraitMoreLayout.getLeft();
            startY = mPortraitMoreLayout.getTop();
            endX = downLayout.getLeft();
            endY = downLayout.getTop();
            if(cloudspacefile.getCrypt() == 0 || TextUtils.isEmpty(cloudspacefile.getCheckSum()))
            {
                checkveririvationlistener.onCheckResult(true, null, cloudspacefile);
                return;
            }
            String password = RemoteListUtil.getEncryptRemoteListPicPasswd(cloudspacefile.getDevId(), cloudspacefile.getCheckSum());
            if(TextUtils.isEmpty(password))
            {
                handleCloudShowSafeBox(cloudspacefile, checkveririvationlistener);
                return;
            } else
            {
                checkveririvationlistener.onCheckResult(true, password, cloudspacefile);
                return;
            }
        }
    }

    /**
     * Applies only to types 2 and 9. The bottom download button is enabled exactly when the cover
     * view holds a bitmap under tag_key_bitmap. loadCoverImage clears that tag before each load,
     * and its success listeners set it; other types leave the button as it is.
     */
    public final void updateDownloadButtonState()
    {
        if(cloudSpaceFile.getFileType() == 2 || cloudSpaceFile.getFileType() == 9)
        {
            if(getCoverView().getTag(com.videogo.playback.R.id.tag_key_bitmap) != null)
                mBottonDownloadBtn.setEnabled(true);
            else
                mBottonDownloadBtn.setEnabled(false);
        }
    }

    /**
     * Types 1, 4 and 6 use the plain ImageView, and all others use the zoomable view.
     * loadCoverImage casts the type 9 view to AlertImageView.
     */
    public final ImageView getCoverView()
    {
        if(cloudSpaceFile.getFileType() == 1 || cloudSpaceFile.getFileType() == 4 || cloudSpaceFile.getFileType() == 6)
            return mImageCover;
        else
            return mImageCoverNew;
    }

    /**
     * Type 2 loads the file itself, and type 9 loads the file URL with three app query parameters
     * appended. All other types load the cover picture URL.
     */
    public final String getCoverUrl(CloudSpaceFile cloudspacefile)
    {
        switch(cloudspacefile.getFileType())
        {
        default:
            return cloudspacefile.getCoverPicUrl();

        case 2:
            return cloudspacefile.getFileUrl();

        case 9:
            return (new StringBuilder()).append(cloudspacefile.getFileUrl()).append("&isAppVideo=1").append("&isNewVersion=2").append("&from=app").toString();
        }
    }

    /**
     * Clears any earlier request and the bitmap tag, then picks a loader. For cryptType 2, type 9
     * uses AlertImageLoader's encrypted load, and the rest use Glide with a DecryptPasswordInfo on
     * checkCode and a black placeholder. Otherwise canLoadImage must pass: type 9 goes through
     * AlertImageLoader, encrypted unless cryptType is 0, and the rest load a RemoteListUtil-built
     * URL through mRequestBuilder with a DecryptFileInfo.
     */
    public final void loadCoverImage(String devId, String checkCode, final String coverUrl, final ImageView imageView, final CloudSpaceFile cloudspacefile)
    {
        final String securityCode = RemoteListUtil.getEncryptRemoteListPicPasswd(devId, checkCode);
        Glide.with(this).clear(imageView);
        if(imageView != null && (imageView instanceof AlertImageView))
        {
            AlertImageLoader.getINSTANCE().clear((AlertImageView)imageView);
            ((AlertImageView)imageView).setImageBitmaps(null);
            Glide.with(this).clear(imageView);
        }
        // Reset so that only a bitmap from this load can end up in the tag that downloads read.
        imageView.setTag(com.videogo.playback.R.id.tag_key_bitmap, null);
        if(cloudspacefile.getCryptType() == 2)
        {
            if(cloudspacefile.getFileType() == 9)
            {
                AlertImageLoader.getINSTANCE().loadEncryptImage((AlertImageView)imageView, coverUrl, cloudspacefile.getDevId(), cloudspacefile.getCheckSum(), cloudspacefile.getCryptType(), new AlertImageLoader.AlertImageLoaderListener() {

                    @Override
                    public void onLoadSuccess(AlertImageView alertImageView, String imageUrl, Map<String, Bitmap> bitmapMap)
                    {
                        Iterator<Map.Entry<String, Bitmap>> iterator = bitmapMap.entrySet().iterator();
                        Bitmap bitmap = iterator.hasNext() ? iterator.next().getValue() : null;
                        alertImageView.setTag(com.videogo.playback.R.id.tag_key_bitmap, bitmap);
                        updateDownloadButtonState();
                    }

                    @Override
                    public void onLoadFail(AlertImageView alertimageview, String s)
                    {
                    }

                    @Override
                    public void onDecryptFail(AlertImageView alertimageview, String s, String s1)
                    {
                    }
                }, null);
            } else
            {
                Glide.with(this).asBitmap().apply((new RequestOptions()).set(EzvizFileLoader.EXTRA, new DecryptPasswordInfo(checkCode)).placeholder(com.videogo.playback.R.color.black_bg).error(com.videogo.playback.R.color.black_bg).fitCenter()).load(coverUrl).listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                    {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                    {
                        imageView.setTag(com.videogo.playback.R.id.tag_key_bitmap, resource);
                        updateDownloadButtonState();
                        return false;
                    }
                }).into(imageView);
            }
            return;
        }
        // Skips loading when there is no URL, or when the file has a checksum but no stored
        // password.
        if(!canLoadImage(coverUrl, checkCode, securityCode))
            return;
        if(cloudspacefile.getFileType() == 9)
        {
            if(cloudspacefile.getCryptType() != 0)
                AlertImageLoader.getINSTANCE().loadEncryptImage((AlertImageView)imageView, coverUrl, cloudspacefile.getDevId(), cloudspacefile.getCheckSum(), cloudspacefile.getCryptType(), new MyAlertImageLoaderListener(), null);
            else
                AlertImageLoader.getINSTANCE().loadImage((AlertImageView)imageView, coverUrl, new MyAlertImageLoaderListener(), null);
            return;
        }
        String picUrl = RemoteListUtil.getCloudListItemPicUrl(coverUrl, checkCode, securityCode);
        if(imageView != null)
        {
            DecryptFileInfo info = new DecryptFileInfo(cloudspacefile.getDevId(), cloudspacefile.getCheckSum());
            mRequestBuilder.apply((new RequestOptions()).set(EzvizFileLoader.EXTRA, info).fitCenter()).load(new CloudVideoCoverUrl(picUrl)).listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                {
                    imageView.setTag(com.videogo.playback.R.id.tag_key_bitmap, resource);
                    updateDownloadButtonState();
                    // While playing (state 5), the cover hides as soon as it arrives instead of
                    // covering the video.
                    if(playState == 5)
                        imageView.setVisibility(View.GONE);
                    if(resource != null)
                    {
                        // For example, a 1920×1080 cover gives 1080 / 1920 = 0.5625, and the
                        // surface and covers are resized to that shape.
                        aspectRatio = (float)resource.getHeight() * 1.0F / (float)resource.getWidth();
                        adjustLayoutForOrientation(getResources().getConfiguration().orientation);
                    }
                    return false;
                }
            }).into(imageView);
        } else
        {
            Glide.with(this).load(new CloudVideoCoverUrl(picUrl)).submit();
        }
    }

    /**
     * True when there is a URL and either no checksum or a non-empty stored password. For example,
     * a URL and a checksum with an empty stored password give false.
     */
    public final boolean canLoadImage(String coverUrl, String checkSum, String securityCode)
    {
        if(TextUtils.isEmpty(coverUrl))
            return false;
        return TextUtils.isEmpty(checkSum) || !TextUtils.isEmpty(securityCode);
    }

    /**
     * For example, 3,725,000 ms becomes 3725 s: hour 1, with 125 s left, gives minute 2 and second
     * 5, so the result is "01:02:05". Hours are not capped, and a negative input gives negative
     * fields.
     */
    public final String formatDuration(long duration)
    {
        duration /= 1000L;
        int hour = (int)(duration / 3600L);
        duration %= 3600L;
        int minute = (int)(duration / 60L);
        int second = (int)(duration % 60L);
        return String.format("%02d:%02d:%02d", new Object[] {
            Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)
        });
    }

    /**
     * Starts only for child type 1001; for any other child type nothing changes, not even the
     * button. It builds a fresh manager, resets the bar to 00:00:00 of the full length in 100
     * steps, shows 0% and starts the HD task from the beginning.
     */
    public final void startPlayback()
    {
        if(cloudSpaceFile.getFileChildType() != 1001)
        {
            return;
        } else
        {
            mPlaybackButton.setBackgroundResource(com.videogo.playback.R.drawable.play_bigbtn_selector);
            createPlaybackManager();
            mPlaybackProgressBar.setBeginTime("00:00:00");
            mPlaybackProgressBar.setEndTime(formatDuration(cloudSpaceFile.getVideoStopTime() - cloudSpaceFile.getVideoStartTime()));
            mPlaybackProgressBar.setMax(100);
            updateLoadingProgress(0);
            remotePlayBackHelper.startCloudSpacePlayBackTask(remotePlayBackManager, getEncryptedPassword(), cloudSpaceFile, PlaybackQualityEnum.QUALITY_HD.getType());
            playerControl.startPlay();
            return;
        }
    }

    /**
     * Body of onCreate, run by the interceptor closure. Keep-screen-on is set before super, and
     * the content view before ButterKnife binding. cloudSpaceFile comes from the intent before
     * anything reads it, and mRequestBuilder is built before initViews, whose cover load uses it.
     * The device's ratio and resolution, when present, replace the defaults before any view is
     * sized.
     */
    public static final void initOnCreate(PersonalCloudDetailActivity activity, Bundle savedInstanceState, JoinPoint point)
    {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(com.videogo.playback.R.layout.personal_cloud_detail_activity);
        ButterKnife.bind(activity);
        activity.orientation = activity.getResources().getConfiguration().orientation;
        activity.orientationHelper = new ScreenOrientationHelper(activity, null, null, 2);
        activity.playerControl = new CloudSpacePlayerControl(activity.mRootView);
        // The intent must carry a Parcels-wrapped CloudSpaceFile under this key; the rest of the
        // class reads cloudSpaceFile without null checks.
        activity.cloudSpaceFile = (CloudSpaceFile)Parcels.unwrap(activity.getIntent().getParcelableExtra("com.videogo.EXTRA_CLOUDFILE_INFO"));
        activity.deviceInfo = DeviceRepository.getDevice(activity.cloudSpaceFile.getDevId(), DeviceDataSource.ALL_FILTER).local();
        DeviceInfo info = activity.deviceInfo;
        if(info != null && info.getSupports() != null)
        {
            activity.aspectRatio = activity.deviceInfo.getSupports().getDeviceInfoRealRatio();
            activity.supportResolution = activity.deviceInfo.getSupports().getSupportResolution();
        }
        LogUtil.debugLog(TAG, "init startTime:" + DateTimeUtil.formatDateToStringChina(new Date(activity.cloudSpaceFile.getVideoStartTime()), "yyyy-MM-dd HH:mm:ss") + "," + activity.cloudSpaceFile.getVideoStartTime());
        LogUtil.debugLog(TAG, "init endTime:" + DateTimeUtil.formatDateToStringChina(new Date(activity.cloudSpaceFile.getVideoStopTime()), "yyyy-MM-dd HH:mm:ss") + "," + activity.cloudSpaceFile.getVideoStopTime());
        activity.setPresenter(new PersonalCloudDetailPresenter(activity, activity));
        activity.initHook();
        activity.mRequestBuilder = Glide.with(activity).asBitmap();
        activity.initViews();
        // true means the controls count as shown, so this hides the progress bar and the more menu
        // at start.
        activity.setControlsVisible(true);
    }

    /**
     * Dispatches by view id. The bottom download button saves type 9 and type 2 files through the
     * presenter from what has already loaded. For other types it checks storage, network and
     * connection type before the password check and queueing. Play picks seek, pause or start from
     * playState, and taps on the surface, covers or root toggle the controls.
     */
    public static final void handleClick(final PersonalCloudDetailActivity activity, View view, JoinPoint point)
    {
        int id = view.getId();
        if(id == com.videogo.playback.R.id.botton_download_btn)
        {
            HikStat.onEvent(activity, HikAction.ACTION_my_cloud_photo_download);
            if(activity.cloudSpaceFile.getFileType() == 9)
            {
                // Type 9 passes AlertImageLoader's cached file for this file id; type 2 passes the
                // bitmap held in the cover view's tag.
                activity.getPresenter().downloadSmallVideo(activity.cloudSpaceFile, AlertImageLoader.getINSTANCE().getCachedFile(activity.cloudSpaceFile.getFileId()), activity.supportResolution);
                return;
            }
            if(activity.cloudSpaceFile.getFileType() == 2)
            {
                activity.getPresenter().downloadImage(activity.cloudSpaceFile, (Bitmap)activity.getCoverView().getTag(com.videogo.playback.R.id.tag_key_bitmap), activity.supportResolution);
                return;
            }
            // needs a mounted card and the file size plus 100 KB free
            if(!Environment.getExternalStorageState().equals("mounted") || MemoryUtil.getUnusedMemoryByte() <= activity.cloudSpaceFile.getFileSize() * 1024 + 102400)
            {
                // For example, a file size of 2048 needs more than 2048 × 1024 + 102,400 =
                // 2,199,552 free bytes; otherwise the memory-full dialog shows.
                LogUtil.errorLog(TAG, "startDownAnimation \u5185\u5b58\u5361\u672a\u52a0\u8f7d\u6216\u8005\u5185\u5b58\u7a7a\u95f4\u4e0d\u8db3");
                new EZDialog.Builder(activity).setMessage(com.videogo.playback.R.string.sd_memory_full_tip).setPositiveButton(com.videogo.playback.R.string.certain, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).setCancelable(true).create().show();
                return;
            }
            if(!NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext()))
            {
                CommonUtils.showToast(activity, com.videogo.playback.R.string.device_upgrade_no_network);
                return;
            }
            if(activity.isNotOnWifi())
            {
                activity.showWifiPrompt();
            } else
            {
                activity.verifyCloudPassword(activity.cloudSpaceFile, new CheckVeririvationListener() {

                    @Override
                    public void onCheckResult(boolean result, String password, CloudSpaceFile cloud)
                    {
                        CommonUtils.showToast(activity, com.videogo.playback.R.string.personal_cloud_down_tip);
                        activity.addDownloadTask(cloud);
                        activity.loadCoverImage(activity.cloudSpaceFile.getDevId(), activity.cloudSpaceFile.getCheckSum(), activity.cloudSpaceFile.getCoverPicUrl(), activity.getCoverView(), activity.cloudSpaceFile);
                    }
                });
            }
        } else
        if(id == com.videogo.playback.R.id.play_btn)
        {
            // State 3 (paused) resumes by seeking to the bar position, state 5 pauses, and any
            // other state starts from the beginning through startPlayback.
            int state = activity.playState;
            if(state == 3)
            {
                activity.seekToProgress();
                activity.mPlaybackProgressBar.setPlayStatus(true);
            } else
            if(state == 5)
            {
                activity.onPlayPause();
                activity.mPlaybackProgressBar.setPlayStatus(false);
            } else
            {
                activity.startPlayback();
                activity.mPlaybackProgressBar.setPlayStatus(true);
            }
        } else
        if(id == com.videogo.playback.R.id.botton_delete_btn)
        {
            HikStat.onEvent(activity, HikAction.ACTION_my_cloud_photo_delete);
            // Deletion is by the cloud-space file id; the presenter reports back through
            // deleteFileSuccess or deleteFileFailed.
            activity.getPresenter().delCloudSpaceFile(activity.cloudSpaceFile.getCloudSpaceFileId());
        } else
        if(id == com.videogo.playback.R.id.history_down_layout)
        {
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        } else
        if(id == com.videogo.playback.R.id.playback_play_btn)
        {
            activity.seekToProgress();
        } else
        if(id == com.videogo.playback.R.id.play_failure_tv)
        {
            activity.seekToProgress();
        } else
        if(id != com.videogo.playback.R.id.suface_view && id != com.videogo.playback.R.id.image_cover && id != com.videogo.playback.R.id.image_cover_new && id != com.videogo.playback.R.id.main_layout)
        {
            if(id == com.videogo.playback.R.id.portrait_more_button)
            {
                // 8 is View.GONE; the more menu and the info bar each toggle between shown and
                // gone.
                if(activity.mPortraitMoreLayout.getVisibility() == 8)
                    activity.mPortraitMoreLayout.setVisibility(View.VISIBLE);
                else
                    activity.mPortraitMoreLayout.setVisibility(View.GONE);
            } else
            if(id == com.videogo.playback.R.id.infomation_button)
            {
                if(activity.mInfoBar.getVisibility() == 8)
                    activity.mInfoBar.setVisibility(View.VISIBLE);
                else
                    activity.mInfoBar.setVisibility(View.GONE);
            } else
            if(id == com.videogo.playback.R.id.fullscreen_button)
            {
                // Only the rotation request happens here; onConfigurationChanged then resizes the
                // views and resets the bars.
                if(activity.isLandscape())
                    activity.orientationHelper.portrait();
                else
                    activity.orientationHelper.landscape();
            } else
            if(id == com.videogo.playback.R.id.playback_portrait_back_button)
            {
                activity.onBackPressed();
            } else
            if(id == com.videogo.playback.R.id.sound_btn)
            {
                // Sound toggles only once a manager exists; before the first playback the button
                // does nothing and soundOpen keeps its value.
                RemotePlayBackManager manager = activity.remotePlayBackManager;
                if(manager != null)
                {
                    if(activity.soundOpen)
                    {
                        manager.closeSound();
                        activity.soundOpen = false;
                        activity.mPlaybackProgressBar.setSoundOpen(false);
                    } else
                    {
                        manager.openSound();
                        activity.soundOpen = true;
                        activity.mPlaybackProgressBar.setSoundOpen(true);
                    }
                }
            } else
            if(id == com.videogo.playback.R.id.picture_lock_btn)
            {
                // The lock button runs the same password check as initViews: reload the cover,
                // then start type 1 playback or hide the lock.
                activity.verifyCloudPassword(activity.cloudSpaceFile, new CheckVeririvationListener() {

                    @Override
                    public void onCheckResult(boolean result, String password, CloudSpaceFile cloud)
                    {
                        activity.loadCoverImage(activity.cloudSpaceFile.getDevId(), activity.cloudSpaceFile.getCheckSum(), activity.getCoverUrl(activity.cloudSpaceFile), activity.getCoverView(), activity.cloudSpaceFile);
                        if(activity.cloudSpaceFile.getFileType() == 1)
                            activity.startPlayback();
                        else
                            activity.mPictureLockBtn.setVisibility(View.GONE);
                    }
                });
            }
        } else
        {
            // Surface, cover and root taps toggle the controls by passing their current
            // visibility, as setControlsVisible expects.
            activity.setControlsVisible(activity.mPlaybackProgressBar.isVisible());
        }
    }

    /**
     * Moves the temporary button over 1 s, linearly along X and accelerating along Y, so its path
     * curves. When it ends, it hands the button to animHandler with what 222, which removes the
     * button and shakes the indicator.
     */
    public final void animateDownloadButton(final ImageButton imgBtn, float startX, float startY, float endX, float endY)
    {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator moveX = ObjectAnimator.ofFloat(imgBtn, View.TRANSLATION_X, new float[] {
            startX, endX
        });
        moveX.setInterpolator(new LinearInterpolator());
        ObjectAnimator moveY = ObjectAnimator.ofFloat(imgBtn, View.TRANSLATION_Y, new float[] {
            startY, endY
        });
        moveY.setInterpolator(new AccelerateInterpolator());
        set.playTogether(new Animator[] {
            moveX, moveY
        });
        set.setDuration(1000L);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                Message msg = animHandler.obtainMessage();
                msg.what = 222;
                msg.obj = imgBtn;
                animHandler.sendMessage(msg);
            }
        });
        set.start();
    }

    /**
     * The parameter means the controls are currently shown. true hides the bar and the more menu;
     * false shows the bar and hides it again after 5 s. Any pending hide is cancelled first, so
     * only the latest countdown runs, and the bar view is set to gone altogether for files that
     * are not type 1.
     */
    public final void setControlsVisible(boolean causedByTouch)
    {
        if(hideProgressBarRunnable != null)
            mPlaybackProgressBar.removeCallbacks(hideProgressBarRunnable);
        if(cloudSpaceFile.getFileType() == 1)
        {
            mPlaybackProgressBar.setVisibility(View.VISIBLE);
        } else
        {
            mPlaybackProgressBar.setVisibility(View.GONE);
        }
        if(!causedByTouch)
        {
            mPlaybackProgressBar.setVisible(true);
            hideProgressBarRunnable = new Runnable() {

                @Override
                public void run()
                {
                    mPlaybackProgressBar.setVisible(false);
                }
            };
            mPlaybackProgressBar.postDelayed(hideProgressBarRunnable, 5000L);
        } else
        {
            mPortraitMoreLayout.setVisibility(View.GONE);
            mPlaybackProgressBar.setVisible(false);
        }
    }

    /**
     * Retry, the negative button, reopens the password dialog with the same file and listener.
     * Cancel, the positive button, hides the keyboard and stops type 1 playback, and the listener
     * is never called.
     */
    public final void showPasswordErrorDialog(final CloudSpaceFile cloudFile, final CheckVeririvationListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Dialog dialog = builder.setMessage(com.videogo.playback.R.string.common_passwd_error).setNegativeButton(com.videogo.playback.R.string.retry, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                handleCloudShowSafeBox(cloudFile, listener);
            }
        }).setPositiveButton(com.videogo.playback.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                hideInputMethod();
                if(cloudSpaceFile.getFileType() == 1)
                    stopRemoteListPlayer();
            }
        }).create();
        Window window = dialog.getWindow();
        if(window != null)
            window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Sizes the surface and both covers to one centred box of aspectRatio. In portrait the width
     * is the full screen width, with height shrunk to fit: 1080 wide at 0.5625 gives 607 high, and
     * if 607 plus the nav bar and title exceeds the screen height, the height becomes what remains
     * and width = height / ratio. In landscape the height is the full height, for example 1080 /
     * 0.5625 = 1920 wide.
     */
    public final void adjustLayoutForOrientation(int orientation)
    {
        // Measured unconstrained first, so its height is known before the portrait fit is checked.
        mTitleLayout.measure(0, 0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = (int)((float)w * aspectRatio);
        if(orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            int totalH = h + LocalInfo.getInstance().getNavigationBarHeight() + mTitleLayout.getMeasuredHeight();
            if(totalH > dm.heightPixels)
            {
                h = dm.heightPixels - LocalInfo.getInstance().getNavigationBarHeight() - mTitleLayout.getMeasuredHeight();
                w = (int)((float)h / aspectRatio);
            }
        } else
        {
            h = dm.heightPixels;
            w = (int)((float)h / aspectRatio);
        }
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(w, h);
        // 13 is RelativeLayout.CENTER_IN_PARENT.
        para.addRule(13);
        // One params object is shared by all three views, so a later edit through any one view's
        // params changes all three.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(para.width, para.height);
        rl.addRule(13);
        mSufaceView.setLayoutParams(rl);
        mImageCover.setLayoutParams(rl);
        mImageCoverNew.setLayoutParams(rl);
    }

    /**
     * Contract callbacks left empty; download progress on this screen shows only through
     * DownloadHelper's listener.
     */
    @Override
    public void downLoadFileFailed(int errorCode, int percent, int extra)
    {
    }

    @Override
    public void downLoadFileSuccess(int percent)
    {
    }

    /**
     * T is inferred as RuntimeException at each call site, so any Throwable, checked ones
     * included, is thrown unchanged. The method never returns; callers write throw in front only
     * to end the branch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    /**
     * Lets the static initOnCreate run BaseActivity.onCreate on the instance, which a static
     * method cannot reach through super.
     */
    private void super$onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
