/*
 * Shows one leave message: it loads the message's cover picture through Glide with decryption
 * info, then plays the video from a local file or downloads it first through MessageUtil, which
 * reports back through the LeaveDownloadListener callbacks. If strRev is non-empty and no usable
 * password is known, a password dialog must succeed before loadData runs. VideoView callbacks, the
 * seek bar and the lifecycle methods share playback state through playPosition, prepared and the
 * seek bar's max. Controls hide after a delayed handler message, and every tap postpones it.
 * onCreate runs through an interceptor closure that calls performOnCreate, which binds views and
 * then calls initData, startHideTimer and initView in that order.
 */
package com.videogo.message.leavemsgdetail;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.ActivityUtils;
import com.videogo.message.MessageUtil;
import com.videogo.message.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageDetailActivity extends BaseActivity<LeaveMessageDetailConstract.Presenter> implements LeaveDownloadListener, LeaveMessageDetailConstract.View,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, View.OnTouchListener {

    public static final String logTag = LeaveMessageDetailActivity.class.getSimpleName();
    /**
     * Result code passed to setResult after a successful delete, so the caller can tell that the
     * message was removed.
     */
    private static final int REQUEST_CODE = 200;

    @BindView(R.id.close_iv) public ImageView mCloseIv;
    @BindView(R.id.more_iv) public ImageView mMoreIv;
    @BindView(R.id.portrait_more_ll) public LinearLayout mPortraitMoreLl;
    @BindView(R.id.play_image) public ImageView mPlayImage;
    @BindView(R.id.control_ll) public LinearLayout mControlLl;
    @BindView(R.id.playing_time_tv) public TextView mPlayingTimeTv;
    @BindView(R.id.surplus_time_tv) public TextView mSurplusTimeTv;
    @BindView(R.id.seek_bar) public SeekBar mSeekBar;
    @BindView(R.id.play_iv) public ImageView mPlayIv;
    @BindView(R.id.pic_iv) public ImageView mPicIv;
    @BindView(R.id.play_sv) public VideoView mPlaySv;
    @BindView(R.id.watting_pb) public ProgressBar mWattingPb;
    @BindView(R.id.video_content_ly) public RelativeLayout mVideoContentLy;
    @BindView(R.id.imagedetail_delete_btn) public TextView mDeteltTv;
    @BindView(R.id.imagedetail_download_btn) public TextView mdownTv;
    @BindView(R.id.leave_message_detail_cl) public ConstraintLayout mLeaveMessageDetailCl;

    /**
     * Taken from ActivityUtils.leaveMessageItem in initData; if that is null, the activity
     * finishes.
     */
    public LeaveMessageItem leaveMessageItem;
    /**
     * Path where MessageUtil keeps this message's downloaded video; loadData plays it and
     * saveVideoToAlbum copies it.
     */
    public String localVideoPath;
    /**
     * Null until the dialog accepts a password; it goes through MessageUtil.checkVideoPassword
     * before each download.
     */
    public String password;

    /**
     * Position in ms saved by pauseVideo; resumeVideo seeks back to it unless the seek bar sits at
     * its end.
     */
    public int playPosition;
    public boolean morePanelShown = false;
    /**
     * Set only in onPrepared, so onPause and onResume leave the player alone until a video is
     * ready.
     */
    public boolean prepared;
    /**
     * Set by the download button; saveVideoToAlbum does nothing until then, so a download that
     * finishes later saves only if the user asked.
     */
    public boolean saveToAlbumRequested = false;
    /**
     * True from the started callback until finished; it keeps the control bar hidden in
     * toggleControls and makes onDestroy delete the partial file.
     */
    public boolean downloading = false;
    public DeviceInfo deviceInfo;
    /**
     * Counts download errors: the first three each trigger a retry, and the fourth (count 4 > 3)
     * stops retrying until the download button resets it.
     */
    public int downloadErrorCount;
    /**
     * True once playback uses the file at localVideoPath, so the download button can save right
     * away.
     */
    public boolean usingLocalVideo;
    /**
     * Created in startHideTimer; while it is null, resetTime does nothing.
     */
    public EffectInVisiableHandler effectHandler;
    /**
     * Delay before the controls hide, here 2000 ms.
     */
    public long hideDelayMillis = 2 * 1000;

    /**
     * Stops the same file from being saved twice; later requests only show the saved message.
     */
    public boolean savedToAlbum = false;

    @OnClick({R.id.close_iv, R.id.more_iv, R.id.play_iv, R.id.play_image, R.id.imagedetail_download_btn, R.id.imagedetail_delete_btn})
    public void onClick(View v) {
        // Each click restarts the hide timer first, so the controls stay up for another two
        // seconds.
        resetTime();
        int id = v.getId();
        if (id == R.id.play_iv) {
            resumeVideo();
            mPlayIv.setVisibility(View.GONE);
        } else if (id == R.id.close_iv) {
            HikStat.onEvent(15506);
            finish();
        } else if (id == R.id.more_iv) {
            HikStat.onEvent(15507);
            if (morePanelShown) {
                mPortraitMoreLl.setVisibility(View.GONE);
                morePanelShown = false;
            } else {
                mPortraitMoreLl.setVisibility(View.VISIBLE);
                morePanelShown = true;
            }
        } else if (id == R.id.play_image) {
            HikStat.onEvent(15510);
            if (mPlaySv != null && mPlaySv.isPlaying()) {
                pauseVideo();
            } else {
                resumeVideo();
            }
        } else if (id == R.id.imagedetail_download_btn) {
            HikStat.onEvent(15508);
            mPortraitMoreLl.setVisibility(View.GONE);
            // While a download runs, a click restarts it only after retries ran out (more than 3
            // errors); otherwise it just tells the user the download is in progress.
            if (downloading) {
                if (downloadErrorCount > 3) {
                    downloadErrorCount = 0;
                    downloadVideo(leaveMessageItem, MessageUtil.checkVideoPassword(leaveMessageItem, password));
                } else {
                    ToastUtils.show(this, "下载中", Toast.LENGTH_SHORT);
                }
            }
            if (!saveToAlbumRequested) {
                saveToAlbumRequested = true;
            }
            // With a local file the save happens now; otherwise finished() saves once the download
            // completes, because saveToAlbumRequested is now set.
            if (usingLocalVideo) {
                saveVideoToAlbum();
            }
        } else if (id == R.id.imagedetail_delete_btn) {
            HikStat.onEvent(15509);
            mPortraitMoreLl.setVisibility(View.GONE);
            //停止下载
            MessageUtil.cancelDownLoadVideoLeaveMessage();
            //停止播放
            pauseVideo();
            getPresenter().deleteMessage(leaveMessageItem);
        }
    }

    //记录隐藏的时间
    public void resetTime() {
        // Drops any pending hide message and posts a new one, so the controls hide hideDelayMillis
        // after the latest interaction.
        if (effectHandler != null) {
            effectHandler.removeMessages(1);
            Message msg = effectHandler.obtainMessage(1);
            effectHandler.sendMessageDelayed(msg, hideDelayMillis);
        }
    }

    @Override
    public void updateSeekBar() {
        if (mPlaySv == null) {
            return;
        }
        mPlayingTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mPlaySv.getCurrentPosition())));
        if (mSeekBar.getProgress() >= mSeekBar.getMax()) {
            return;
        }
        int progress = 0;
        progress = mPlaySv.getCurrentPosition();
        mSeekBar.setProgress(progress);
    }

    @Override
    public void deleteMessageSuccess() {
        ToastUtils.show(this, R.string.delete_success, Toast.LENGTH_SHORT);
        // Also removes the local copy of the video before returning REQUEST_CODE to the caller.
        MessageUtil.deleteLocalLeaveVideo(leaveMessageItem);
        setResult(REQUEST_CODE);
        finish();
    }

    @Override
    public void deleteMessageFail() {
        ToastUtils.show(this, R.string.video_leave_message_delete_fail, Toast.LENGTH_SHORT);
    }

    /**
     * Built with no Looper, so it runs on the thread that creates it (onCreate's thread through
     * startHideTimer); a message with what 1 hides the controls.
     */
    public class EffectInVisiableHandler extends Handler {

        private EffectInVisiableHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideAllControls();
            }
        }
    }

    @Override
    public void ready(DownLoadTaskBean bean) {
        LogUtil.d(logTag, "ready---" + bean.getFilePath());
    }

    @Override
    public void started(DownLoadTaskBean bean) {
        // The flag is set at once; the view changes are posted with runOnUiThread and skipped if
        // the activity is finishing.
        downloading = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    LogUtil.d(logTag, "started---" + bean.getFilePath());
                    mWattingPb.setVisibility(View.VISIBLE);
                    mControlLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onProgressChanged(DownLoadTaskBean bean, long downLoadProgress, long downLoadSize) {
        LogUtil.d(logTag, "onProgressChanged---" + bean.getFilePath());
    }

    @Override
    public void finished(DownLoadTaskBean bean) {
        // Records the local path, switches to the local file and saves it to the album if that was
        // requested, then plays it on the UI thread.
        downloading = false;
        MessageUtil.saveLeaveVideoLocalPath(leaveMessageItem);
        usingLocalVideo = true;
        saveVideoToAlbum();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    playVideo(bean.getFilePath());
                    mWattingPb.setVisibility(View.GONE);
                    mControlLl.setVisibility(View.VISIBLE);
                    ToastUtils.show(LeaveMessageDetailActivity.this, "下载完成", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void paused(DownLoadTaskBean bean) {
        LogUtil.d(logTag, "paused---" + bean.getFilePath());
    }

    @Override
    public void resumed(DownLoadTaskBean bean) {
        LogUtil.d(logTag, "resumed---" + bean.getFilePath());
    }

    @Override
    public void canceled(DownLoadTaskBean bean) {
        LogUtil.d(logTag, "canceled---" + bean.getFilePath());
    }

    @Override
    public void onCoverDownloadFinished(DownLoadTaskBean bean) {

    }

    @Override
    public void error(DownLoadTaskBean bean, int errorCode) {
        LogUtil.d(logTag, "error---" + bean.getFilePath() + "------errorCode" + errorCode);
        //删除重试
        MessageUtil.deleteVideoFile(bean.getLeaveMessage());
        downloadErrorCount++;
        // Example: errors one to three leave the count at 1, 2 and 3 and each retries with the
        // current password; the fourth makes it 4 and only hides the spinner and shows a failure
        // toast.
        if (downloadErrorCount > 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWattingPb.setVisibility(View.GONE);
                    ToastUtils.showShort("下载失败,请稍后重试");
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadVideo(leaveMessageItem, MessageUtil.checkVideoPassword(leaveMessageItem, password));
                }
            });
        }
    }

    //隐藏所有控件
    public final void hideAllControls() {
        mControlLl.setVisibility(View.GONE);
        mPortraitMoreLl.setVisibility(View.GONE);
        mMoreIv.setVisibility(View.GONE);
        mCloseIv.setVisibility(View.GONE);
    }

    //是否隐藏
    public final void toggleControls() {
        if (mWattingPb.getVisibility() == View.VISIBLE || downloading) {
            mControlLl.setVisibility(View.GONE);
        } else {
            mControlLl.setVisibility(mCloseIv.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
        mMoreIv.setVisibility(mCloseIv.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        mPortraitMoreLl.setVisibility(View.GONE);
        mCloseIv.setVisibility(mCloseIv.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the handler and schedules the first hide, so the controls disappear two seconds
     * after opening unless the user taps.
     */
    public final void startHideTimer() {
        effectHandler = new EffectInVisiableHandler();
        Message msg = effectHandler.obtainMessage(1);
        effectHandler.sendMessageDelayed(msg, hideDelayMillis);
    }

    public final void playVideo(String filePath) {
        // An empty path is ignored, so nothing plays.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        mPlaySv.setVisibility(View.VISIBLE);
        mPlaySv.setZOrderOnTop(false);
        // The view stays fully transparent until onPrepared, so the cover picture shows while the
        // video prepares.
        mPlaySv.setAlpha(0.0f);
        mPlaySv.setOnCompletionListener(this);
        mPlaySv.setOnErrorListener(this);
        // Listeners are set before setVideoPath so that this activity receives the prepare, error
        // and completion events for this file.
        mPlaySv.setOnPreparedListener(this);
        mPlaySv.setVideoPath(filePath);
    }

    public final void pauseVideo() {
        if (mPlaySv != null && mPlaySv.isPlaying()) {
            mPlaySv.pause();
            // Stores the position so resumeVideo can seek back to it.
            playPosition = mPlaySv.getCurrentPosition();
            showPlayButton();
        }
    }

    public final void resumeVideo() {
        if (mPlaySv != null && !mPlaySv.isPlaying()) {
            mPlaySv.start();
            // A full seek bar means playback completed (see onCompletion), so it restarts from 0
            // instead of the stored position.
            if (mSeekBar.getProgress() == mSeekBar.getMax()) {
                mPlaySv.seekTo(0);
                mSeekBar.setProgress(0);
            } else {
                mPlaySv.seekTo(playPosition);
            }
            showPauseButton();
        }
    }

    public final void showPlayButton() {
        mPlayIv.setVisibility(View.VISIBLE);
        mPlayImage.setImageResource(R.drawable.remote_list_play_btn_selector);
    }

    public final void showPauseButton() {
        // Asks the presenter to refresh the seek bar as playback resumes.
        getPresenter().updateSeekBar();
        mPlayIv.setVisibility(View.GONE);
        mPlayImage.setImageResource(R.drawable.remote_list_pause_btn_selector);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (prepared) {
            pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prepared) {
            resumeVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is stopped and nulled so later callbacks that check mPlaySv for null do
        // nothing.
        if (mPlaySv != null) {
            mPlaySv.stopPlayback();
            mPlaySv = null;
        }
        if (downloading) {
            MessageUtil.deleteVideoFile(leaveMessageItem);
        }
        MessageUtil.cancelDownLoadVideoLeaveMessage();
        // Pending hide messages are removed so hideAllControls does not run after destroy.
        if (effectHandler != null) {
            effectHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /** this code is used for Dynamic Log .
         *  please don't delete it.
         */
        try {
            // Setup does not run directly: a join point and PerformOnCreateClosure wrapping
            // performOnCreate go to YsDeviceInfoInterceptor.hookOnActivityCreate, and anything
            // thrown is rethrown unchanged.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new PerformOnCreateClosure(new Object[]{LeaveMessageDetailActivity.this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked, so checked exceptions pass without a throws clause; the
        // return type lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }

    /**
     * Gives the static performOnCreate access to super.onCreate, which it cannot call itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static final void performOnCreate(LeaveMessageDetailActivity leaveMessageDetailActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        leaveMessageDetailActivity.superOnCreate(savedInstanceState);
        leaveMessageDetailActivity.setContentView(R.layout.moudle_message_activi_video_leave_message);
        // Views must be bound before initData, because it may show the spinner through
        // downloadVideo or open the password dialog; initView runs even if initData finished
        // early, and loadMsgPic checks for a null item.
        ButterKnife.bind(leaveMessageDetailActivity);
        leaveMessageDetailActivity.initData();
        leaveMessageDetailActivity.startHideTimer();
        leaveMessageDetailActivity.initView();
    }

    public final void initData() {
        leaveMessageItem = ActivityUtils.leaveMessageItem;
        if (leaveMessageItem == null) {
            finish();
            return;
        }

        // The device comes from locally held data only; it may be null, and the password dialog
        // checks for that.
        deviceInfo = DeviceRepository
                .getDevice(leaveMessageItem.getLeaveMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER)
                .local();

        // The presenter must exist before loadData, since playback start calls
        // getPresenter().updateSeekBar().
        setPresenter(new LeaveMessageDetailPresenter(this, this));
        localVideoPath = MessageUtil.getLocalVideoLeaveMessageFilePath(leaveMessageItem.getLeaveMessage().getMessageId());
        // A non-empty strRev with no password from checkVideoPassword means the video is locked,
        // so the dialog comes first; otherwise loading starts at once.
        if (!TextUtils.isEmpty(leaveMessageItem.getLeaveMessage().getStrRev()) && TextUtils.isEmpty(MessageUtil.checkVideoPassword(leaveMessageItem, password))) {
            showPasswordDialog(leaveMessageItem);
        } else {
            loadData();
        }
    }

    public final void initView() {
        mSeekBar.setOnSeekBarChangeListener(this);
        mLeaveMessageDetailCl.setOnTouchListener(this);
        setupImageLayout();
        loadMsgPic(leaveMessageItem);
    }

    public RequestBuilder<Drawable> mImageRequestBuilder;

    public final void setupImageLayout() {
        // Makes the cover a square as wide as the screen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPicIv.getLayoutParams();
        params.width = LocalInfo.getInstance().getScreenWidth();
        params.height = LocalInfo.getInstance().getScreenWidth();
        mPicIv.setLayoutParams(params);

        // Shared request with the cover placeholder; loadMsgPic adds the message's options and URL
        // to it.
        mImageRequestBuilder = Glide.with(this)
                .asDrawable().apply(new RequestOptions().placeholder(R.drawable.leavevideo_cover));
    }

    public void loadMsgPic(LeaveMessageItem leaveMessageItem) {
        if (leaveMessageItem != null && leaveMessageItem.getLeaveMessage() != null) {
            // Nothing is requested for a blank picture URL, so the placeholder stays.
            if (!CommonUtils.isBlankExt(leaveMessageItem.getLeaveMessage().getMsgPicUrl())) {
                // The serial and strRev travel to EzvizFileLoader as a request option so the
                // loader can decrypt the picture.
                mImageRequestBuilder
                        .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, new DecryptFileInfo(leaveMessageItem.getLeaveMessage().getDeviceSerial(), leaveMessageItem.getLeaveMessage().getStrRev())))
                        .load(new MessageImageUrl(leaveMessageItem.getLeaveMessage().getMsgPicUrl()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On a decryption-type failure it shows the encrypted image and
                                // returns true so Glide sets nothing else; other failures return
                                // false and Glide handles them.
                                boolean hasExtraError = GlideExtraException.hasExtraError(e);
                                if (hasExtraError) {
                                    mPicIv.setImageResource(R.drawable.alarm_encrypt_image_mid_leavemsg);
                                }
                                return hasExtraError;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                LeaveMessageItem currentItem = LeaveMessageDetailActivity.this.leaveMessageItem;
                                // If the message is still locked when the image arrives, the
                                // encrypted image replaces it and true stops Glide from showing
                                // the loaded one.
                                if (!TextUtils.isEmpty(currentItem.getLeaveMessage().getStrRev()) && TextUtils.isEmpty(MessageUtil.checkVideoPassword(currentItem, password))) {
                                    mPicIv.setImageResource(R.drawable.alarm_encrypt_image_mid_leavemsg);
                                    return true;
                                }
                                return false;
                            }
                        })
                        .into(mPicIv);
            }
        }
    }

    public final void loadData() {
        // A local copy plays at once; otherwise the download callbacks take over and finished()
        // starts playback.
        if (MessageUtil.isHasLocalLeaveVideo(leaveMessageItem)) {
            playVideo(localVideoPath);
            usingLocalVideo = true;
        } else {
            downloadVideo(leaveMessageItem, MessageUtil.checkVideoPassword(leaveMessageItem, password));
        }
    }

    public final void downloadVideo(LeaveMessageItem leaveMessageItem, String password) {
        mWattingPb.setVisibility(View.VISIBLE);
        // This activity is the listener for every download callback.
        MessageUtil.downLoadVideoLeaveMessage(leaveMessageItem, password, this);
    }

    public final void showPasswordDialog(final LeaveMessageItem item) {
        View view = LayoutInflater.from(this).inflate(R.layout.password_error_layout, null);
        final SingleEditText passwordEt = view.findViewById(R.id.new_password);
        // Input is capped at 16 characters.
        passwordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView textView = view.findViewById(R.id.message1);
        TextView textView2 = view.findViewById(R.id.message2);
        textView.setText(R.string.realplay_encrypt_password_error_message);
        textView2.setVisibility(View.GONE);

        EZDialog.Builder builder = new EZDialog.Builder(this);
        builder.setTitle(R.string.realplay_encrypt_password_error_title);
        builder.setView(view);
        // The positive button carries the cancel label and closes the screen; the dialog cannot be
        // cancelled, so only the two buttons dismiss it.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (item == null) {
                    return;
                }
                String editTextStr = passwordEt.getText().toString();
                // Input is accepted when its MD5 taken twice equals strRev.
                if (TextUtils.equals(item.getLeaveMessage().getStrRev(), MD5Util.getMD5String(MD5Util.getMD5String(editTextStr)))) {
                    if (deviceInfo != null) {
                        //判断云密码不为空时，云密码等于输入的密码
                        if (deviceInfo.getStatusInfo() != null && (TextUtils.isEmpty(deviceInfo.getStatusInfo().getEncryptPwd())
                                || TextUtils.equals(deviceInfo.getStatusInfo().getEncryptPwd(), MD5Util.getTwiceMD5String(editTextStr)))) {
                            DeviceInfoEx.getInstance(deviceInfo).setPassword(editTextStr);
                            DevPwdUtil.savePwd(LeaveMessageDetailActivity.this, deviceInfo.getDeviceSerial(), editTextStr, deviceInfo.getSupports().getSupportChangeSafePasswd());
                        }
                        DeviceInfoEx.getInstance(deviceInfo).setCloudSafeModePasswd(editTextStr);
                    }
                    password = editTextStr;
                    loadData();
                } else {
                    showToast(R.string.common_passwd_error);
                    // A wrong entry shows an error and opens a fresh dialog, repeating until the
                    // user gets it right or cancels.
                    showPasswordDialog(item);
                }
            }
        });
        builder.show();
    }

    @Override
    public void loadMsgPicSuccess(Drawable resource) {
        mPicIv.setImageDrawable(resource);
    }

    @Override
    public void loadMsgPicExtraError(int errorCode) {
        //ignore
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The video is revealed and the cover and spinner hidden; the seek bar's max becomes the
        // duration in ms, which onCompletion and resumeVideo compare against.
        prepared = true;
        mWattingPb.setVisibility(View.GONE);
        mPicIv.setVisibility(View.GONE);
        mPlaySv.setAlpha(1.0f);
        if (mPlaySv != null) {
            mSeekBar.setMax(mediaPlayer.getDuration());
            mPlayingTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mediaPlayer.getCurrentPosition())));
            mSurplusTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(mediaPlayer.getDuration())));
            mPlaySv.start();
            mControlLl.setVisibility(View.VISIBLE);
            showPauseButton();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false leaves the error to VideoView's own handling.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        showPlayButton();
        int max = mSeekBar.getMax();
        mSurplusTimeTv.setText(String.valueOf(Utils.converLongTimeToStr(max)));
        // Setting progress to max marks completion for resumeVideo and stops updateSeekBar from
        // moving the bar.
        mSeekBar.setProgress(max);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        HikStat.onEvent(15511);
        if (mPlaySv != null) {
            // Dragging also resumes playback: the player starts if paused, then jumps to the
            // dragged position in ms.
            if (!mPlaySv.isPlaying()) {
                mPlaySv.start();
            }
            mPlaySv.seekTo(seekBar.getProgress());
            showPauseButton();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN toggles, once per touch, and returning false leaves the touch
        // unconsumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            toggleControls();
            resetTime();
        }
        return false;
    }

    public void saveVideoToAlbum() {
        // Does nothing unless a save was requested and the file exists; a failure shows an error
        // and leaves savedToAlbum false so the user can try again.
        if (saveToAlbumRequested) {
            File videoFile = new File(localVideoPath);
            if (videoFile.exists()) {
                if (!savedToAlbum) {
                    try {
                        ImageUtil.saveVideoToAlbum(videoFile, leaveMessageItem.getLeaveMessage().getDuration());
                        ToastUtils.show(this, R.string.save_success, Toast.LENGTH_SHORT);
                        savedToAlbum = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(this, R.string.save_fail, Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.show(this, R.string.saved, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Describes onCreate's signature once for the join points that Factory.makeJP builds in
     * onCreate.
     */
    public static final JoinPoint.StaticPart onCreateStaticPart;

    static {
        Factory factory = new Factory("LeaveMessageDetailActivity.java", LeaveMessageDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.message.leavemsgdetail.LeaveMessageDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 130);
    }
}
