/*
 * Shows a centered popup for choosing which kind of cloud recordings to list (all, person, face,
 * car or pets) and reports the choice when it is confirmed. The constructor inflates and binds the
 * layout, sizes the window, applies the service status and preselects the item for the starting
 * filter. Taps on the items go to CloudScreenCheckChangeListener, which keeps one item selected
 * and updates selectedFilter. Taps on close, confirm, the help tip and the status area go through
 * onClick to handleClick. show() and dismiss() dim and restore the host window, so the context
 * must be an Activity.
 */
package com.videogo.playback.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.playback.ui.TimeRollerHelpActivity;
import com.videogo.playback.ui.cloud.filter.CloudFilterEnum;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 云录像筛选窗口
 */
public class CloudScreeningPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Set by the static initializer and passed to Factory.makeJP on every tap.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Cast to Activity in show() and dismiss() without a check, so a context that is not an
     * Activity throws ClassCastException there.
     */
    public Context context;
    public ViewGroup popupView;

    @BindView(R2.id.cloud_all_video)
    public VideoScreenItemView mCloudAllVideosBtn;
    @BindView(R2.id.video_screen_face)
    public VideoScreenItemView mVideoScreenFace;
    @BindView(R2.id.video_screen_person)
    public VideoScreenItemView mVideoScreenPerson;
    @BindView(R2.id.video_screen_car)
    public VideoScreenItemView mVideoScreenCar;
    @BindView(R2.id.video_screen_pets)
    public VideoScreenItemView mVideoScreenPets;
    @BindView(R2.id.screen_status_layout)
    public ViewGroup mScreenStatusLayout;
    @BindView(R2.id.screen_status_desc)
    public TextView mStatusDesc;
    @BindView(R2.id.screen_status_button)
    public TextView mStatusButton;

    /**
     * initialFilter stays as it was given while selectedFilter follows the taps; confirm compares
     * the two to get hasChanged.
     */
    public CloudFilterEnum initialFilter;
    public CloudFilterEnum selectedFilter;

    static {
        initStaticParts();
    }

    public CloudScreeningPopupWindow(Context context, PlaybackDeviceCameraInfo cameraInfo, CloudFilterEnum filter, int alartServerStatus, int alartServerEntrance) {
        this.context = context;
        // Must be assigned before updateAlartServiceStatus below, which reads it.
        this.cameraInfo = cameraInfo;
        this.initialFilter = filter;
        this.selectedFilter = filter;

        popupView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.cloud_screening_layout, null, true);
        // Fills the @BindView fields and wires the @OnClick views to onClick; every use of the
        // item fields after this line depends on it.
        ButterKnife.bind(this, popupView);

        setContentView(popupView);
        // For example, a screen 1080px wide at density 3 turns 55dp into 165px, which gives a
        // window 915px wide.
        setWidth(this.context.getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(this.context, 55f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background is what lets PopupWindow dismiss on
        // outside touches on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());

        // Only entrance 1 forces the face item visible; any other value keeps whatever visibility
        // the layout gives it.
        if(alartServerEntrance == 1){
            mVideoScreenFace.setVisibility(View.VISIBLE);
        }
        updateAlartServiceStatus(alartServerStatus);
        // A null filter makes this switch throw NullPointerException; any value not listed falls
        // through to the all-videos item.
        switch (initialFilter){
            case CLOUD_PERSON_VIDEOS:
                mVideoScreenPerson.setSelected(true);
                break;
            case CLOUD_FACE_VIDEOS:
                mVideoScreenFace.setSelected(true);
                break;
            case CLOUD_CAR_VIDEOS:
                mVideoScreenCar.setSelected(true);
                break;
            case CLOUD_PETS_VIDEOS:
                mVideoScreenPets.setSelected(true);
                break;
            case CLOUD_ALL_VIDEOS:
            default:
                mCloudAllVideosBtn.setSelected(true);
                break;
        }

        // A single listener handles all five items, because their selection is exclusive.
        CloudScreenCheckChangeListener cloudScreenCheckChangeListener = new CloudScreenCheckChangeListener();
        mCloudAllVideosBtn.setOnClickListener(cloudScreenCheckChangeListener);
        mVideoScreenPerson.setOnClickListener(cloudScreenCheckChangeListener);
        mVideoScreenFace.setOnClickListener(cloudScreenCheckChangeListener);
        mVideoScreenCar.setOnClickListener(cloudScreenCheckChangeListener);
        mVideoScreenPets.setOnClickListener(cloudScreenCheckChangeListener);
    }

    // Join point description used by the user action interceptor for onClick
    public static void initStaticParts() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("CloudScreeningPopupWindow.java", CloudScreeningPopupWindow.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CloudScreeningPopupWindow",
                "android.view.View", "view", "", "void"), 230);
    }

    @Override
    public void dismiss() {
        // After the window closes, the Activity window's alpha goes back to 1, undoing the 0.4
        // that show() set.
        super.dismiss();
        WindowManager.LayoutParams lp;
        Activity activity = (Activity) context;
        lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @OnClick({R2.id.close_image, R2.id.cloud_confirm_btn, R2.id.cloud_videos_tip, R2.id.screen_status_layout})
    @Override
    public void onClick(View view) {
        try {
            // As in the item listener, handleClick does the work behind hookOnClick, and
            // throwables come back out unchanged.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new CloudScreeningPopupWindow$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(CloudScreeningPopupWindow window, View view, JoinPoint point) {
        int i = view.getId();
        // Close only dismisses and never calls the listener, so the caller keeps its current
        // filter.
        if (i == R.id.close_image) {
            window.dismiss();
        } else if (i == R.id.cloud_confirm_btn) {
            // For example, if the popup opened with CLOUD_ALL_VIDEOS, tapping car and then confirm
            // reports (CLOUD_CAR_VIDEOS, true); tapping all again before confirm reports
            // (CLOUD_ALL_VIDEOS, false).
            window.dismiss();
            if (window.filterChangeListener != null) {
                window.filterChangeListener.onCloudFilterChangeListener(window.selectedFilter,
                        window.initialFilter != window.selectedFilter);
            }
        }else if (i == R.id.cloud_videos_tip) {
            // Records a statistics event, then opens the help screen with the cloud playback flag
            // and the camera's serial and channel.
            HikStat.onEvent(13115);
            window.context.startActivity(new Intent(window.context, TimeRollerHelpActivity.class)
                    .putExtra("com.videogo.EXTRA_CLOUD_PLAYBACK", true)
                    .putExtra("com.videogo.EXTRA_DEVICE_ID", window.cameraInfo.getDeviceSerial())
                    .putExtra("com.videogo.EXTRA_CHANNEL_NO", window.cameraInfo.getChannelNo()));
        } else if (i == R.id.screen_status_layout) {
            // The status area opens the smart detection service, either through the React Native
            // navigator or through the web page, as the LocalInfo flag chooses.
            if (LocalInfo.getInstance().isHumenDetectionServerRn()) {
                RNDeviceNavigator.startRNServiceSmartAlert(window.context, window.cameraInfo.getDeviceSerial(), window.cameraInfo.getChannelNo(), 3006);
            } else {
                WebUtil.openHumanDetectionService(window.context, window.cameraInfo.getDeviceSerial(), window.cameraInfo.getChannelNo());
            }
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Optional; while it is null, confirm only dismisses the popup.
     */
    public OnCloudFilterChangeListener filterChangeListener;
    public PlaybackDeviceCameraInfo cameraInfo;

    public void setCloudFilterChangeListener(OnCloudFilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    public interface OnCloudFilterChangeListener {
        void onCloudFilterChangeListener(CloudFilterEnum filterEnum, boolean hasChanged);
    }

    public void show() {
        // Anchored at the center of the decor view; the Activity window then stays dimmed to 0.4
        // alpha until dismiss() restores it.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp;
        Activity activity = (Activity) context;
        lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    /**
     * An inner class, so each instance is tied to the popup that created it; the static
     * handleClick reaches that popup through outerWindow().
     */
    public class CloudScreenCheckChangeListener implements View.OnClickListener {

        public static JoinPoint.StaticPart onClickStaticPart = null;

        static {
            initStaticParts();
        }

        // Join point description used by the user action interceptor for onClick
        public static void initStaticParts() {
            Factory factory;
            onClickStaticPart = (factory = new Factory("CloudScreeningPopupWindow.java", CloudScreenCheckChangeListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.playback.widget.CloudScreeningPopupWindow$CloudScreenCheckChangeListener",
                    "android.view.View", "view", "", "void"), 189);
        }

        @Override
        public void onClick(View view) {
            try {
                // Routed the same way as the popup's onClick: the selection logic runs in
                // handleClick behind hookOnClick.
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, view, point};
                interceptor.hookOnClick(new CloudScreeningPopupWindow$CloudScreenCheckChangeListener$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final void handleClick(CloudScreenCheckChangeListener listener, View view, JoinPoint point) {
            int id = view.getId();
            CloudScreeningPopupWindow window = listener.outerWindow();

            // Clearing all five items first keeps at most one selected. An id that matches none of
            // them leaves every item unselected, while selectedFilter keeps its old value.
            window.mVideoScreenPerson.setSelected(false);
            window.mCloudAllVideosBtn.setSelected(false);
            window.mVideoScreenFace.setSelected(false);
            window.mVideoScreenCar.setSelected(false);
            window.mVideoScreenPets.setSelected(false);

            if (id == R.id.video_screen_person) {
                window.mVideoScreenPerson.setSelected(true);
                window.selectedFilter = CloudFilterEnum.CLOUD_PERSON_VIDEOS;
            } else if (id == R.id.cloud_all_video) {
                window.mCloudAllVideosBtn.setSelected(true);
                window.selectedFilter = CloudFilterEnum.CLOUD_ALL_VIDEOS;
            } else if (id == R.id.video_screen_face) {
                window.mVideoScreenFace.setSelected(true);
                window.selectedFilter = CloudFilterEnum.CLOUD_FACE_VIDEOS;
            } else if (id == R.id.video_screen_car) {
                window.mVideoScreenCar.setSelected(true);
                window.selectedFilter = CloudFilterEnum.CLOUD_CAR_VIDEOS;
            } else if (id == R.id.video_screen_pets) {
                window.mVideoScreenPets.setSelected(true);
                window.selectedFilter = CloudFilterEnum.CLOUD_PETS_VIDEOS;
            }
        }

        // Rethrows a checked throwable without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static handleClick access to the enclosing popup instance.
         */
        private CloudScreeningPopupWindow outerWindow() {
            return CloudScreeningPopupWindow.this;
        }

    }

    /**
     * @param alartServerStatus 服务器状态
     */
    public void updateAlartServiceStatus(int alartServerStatus) {

        // The early return hides the status prompt and the person, car and pets items, but leaves
        // the face item as it is.
        if(cameraInfo.getSupportHumanService() != 1){ //不支持，隐藏云录像智能类型
            mScreenStatusLayout.setVisibility(View.GONE);
            mVideoScreenPerson.setVisibility(View.GONE);
            mVideoScreenCar.setVisibility(View.GONE);
            mVideoScreenPets.setVisibility(View.GONE);
            return;
        }
        mScreenStatusLayout.setVisibility(View.VISIBLE);
        // Statuses 0, 2 and 3 show the prompt with a matching button text and disable the person,
        // car and pets items. Status 1 and any other value hide the prompt and enable those items.
        // The enabled state of the face item is never changed here.
        switch (alartServerStatus) {
            case 0:
                mStatusDesc.setText(R.string.playback_screen_immediate_opening_tips);
                mStatusButton.setText(R.string.playback_immediate_opening);
                mVideoScreenPerson.setEnabled(false);
                mVideoScreenCar.setEnabled(false);
                mVideoScreenPets.setEnabled(false);
                break;
            case 2:
                mStatusDesc.setText(R.string.playback_screen_open_tips);
                mStatusButton.setText(R.string.playback_open);
                mVideoScreenPerson.setEnabled(false);
                mVideoScreenCar.setEnabled(false);
                mVideoScreenPets.setEnabled(false);
                break;
            case 3:
                mStatusDesc.setText(R.string.playback_screen_extended_use_tips);
                mStatusButton.setText(R.string.playback_extended_use);
                mVideoScreenPerson.setEnabled(false);
                mVideoScreenCar.setEnabled(false);
                mVideoScreenPets.setEnabled(false);
                break;
            case 1:
            default:
                mScreenStatusLayout.setVisibility(View.GONE);
                mVideoScreenPerson.setEnabled(true);
                mVideoScreenCar.setEnabled(true);
                mVideoScreenPets.setEnabled(true);
                break;
        }
    }
}
