/*
 * Shows a dialog for picking a camera to publish to the square, falling back to two ad images when
 * no camera qualifies. The constructor fills the view fields, reads both ads and starts
 * refreshCameraList. loadCameraList either settles the screen at once or fetches the user's shares
 * on a pool thread and posts the result to MyHandler. On success updateSourceData drops cameras
 * already published or of model DH1, sorts online ones first and feeds the adapter. Clicks pass
 * through the interceptor's hooks and reach handleClick and handleItemClick via the two closure
 * classes.
 */
package com.videogo.square;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.NoticeInfo;
import com.videogo.common.HikHandler;
import com.videogo.common.NoticeInfoManager;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.square.share.VideoShareSettingsActivity;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 广场发布选择对话框
 * 
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class SquarePublishDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Handler消息
     */
    private static final int MSG_APPLY_CAMERA_LIST_SUCCUSS = 18;
    // What-codes posted by the loadCameraList worker; MyHandler treats the failure code and any
    // unknown code alike.
    private static final int MSG_APPLY_CAMERA_LIST_FALIED = 19;

    public Handler handler;

    public TextView titleText;

    //摄像机加载部分
    public View loadingLayout;
    public View loadFailLayout;
    public TextView loadFailReasonText;

    public View loadSuccessLayout;
    public ListView cameraListView;

    // Filled by loadCameraList, pruned and sorted in place by updateSourceData, then indexed by
    // list position in handleItemClick.
    public List<CameraInfo> cameraList;

    public NoticeInfo advertisement1;				// 广告1
    public NoticeInfo advertisement2;				// 广告2
    public SquarePublishAdapter adapter;
    // Passed on to the share settings screen; it is null when the one-argument constructor is
    // used.
    public SquareChannel squareChannel;

    /**
     *  广告部分
     */
    public View publishLayout;
    public ImageView publishCameraOne;
    public ImageView publishCameraTwo;


    public SquarePublishDialog(Context context) {
        this(context, null);
    }

    public SquarePublishDialog(Context context, SquareChannel squareChannel) {
        super(context, R.style.OblatixDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.square_publish_layout, null);
        setContentView(root);

        // Must exist before refreshCameraList below, because the background fetch posts its result
        // through it.
        handler = new MyHandler(context);

        View btnClose = root.findViewById(R.id.close_image);
        btnClose.setOnClickListener(this);
        titleText = (TextView) root.findViewById(R.id.title);

        // 初始化加载组件
        loadingLayout = root.findViewById(R.id.loading_layout);
        loadFailLayout = root.findViewById(R.id.square_load_fail_layout);
        root.findViewById(R.id.square_retry_btn).setOnClickListener(this);
        loadSuccessLayout = root.findViewById(R.id.square_load_success_layout);
        cameraListView = (ListView) root.findViewById(R.id.square_camera_list);
        publishLayout = root.findViewById(R.id.square_publish_layout);
        publishCameraOne = (ImageView) root.findViewById(R.id.publish_camera_one);
        publishCameraOne.setOnClickListener(this);
        publishCameraTwo = (ImageView) root.findViewById(R.id.publish_camera_two);
        publishCameraTwo.setOnClickListener(this);
        loadFailReasonText = (TextView) root.findViewById(R.id.load_fail_reason_tv);

        setWindowAnimation();

        // Read once here; either ad may be null, which setupAdImages and handleClick both check.
        advertisement1 = NoticeInfoManager.getInstance().getLiveAdvertisement_1();
        advertisement2 = NoticeInfoManager.getInstance().getLiveAdvertisement_2();
        refreshCameraList();

        adapter = new SquarePublishAdapter(context);
        cameraListView.setAdapter(adapter);
        cameraListView.setOnItemClickListener(this);
        this.squareChannel = squareChannel;
    }

    /**
     * 调整广告的高度和宽度比例
     */
    public final void setupAdImages() {
        // Delayed by 100 ms so the view has a measured height; width is then height * 592 / 278 in
        // integer math, e.g. height 139 gives 82288 / 278 = 296. A view still unmeasured yields 0
        // for both.
        publishCameraOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = publishCameraOne.getMeasuredHeight();
                int width = height * 592 / 278;
                publishCameraOne.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                // The image is fetched from getUrl2, while a click on it opens getUrl1.
                if (advertisement1 != null) {
                    loadAdImageInto(advertisement1.getUrl2(), publishCameraOne, R.drawable.ad1);
                }
            }
        }, 100);

        publishCameraTwo.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = publishCameraTwo.getMeasuredHeight();
                int width = height * 592 / 278;
                publishCameraTwo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                if (advertisement2 != null) {
                    loadAdImageInto(advertisement2.getUrl2(), publishCameraTwo, R.drawable.ad2);
                }
            }
        }, 100);
    }

    public final void setWindowAnimation() {
        final Window window = this.getWindow();
        window.setWindowAnimations(R.style.popwindowUpAnim);
    }

    /**
     * 获取可分享的摄像机列表，应用摄像机数据到摄像机列表
     */
    public void refreshCameraList() {
        // The loading layout is hidden later, by one of the outcomes in loadCameraList or
        // MyHandler.
        loadingLayout.setVisibility(View.VISIBLE);
        loadCameraList();
    }

    // Three outcomes: offline, no local cameras, or an asynchronous share fetch whose result
    // MyHandler applies.
    public final void loadCameraList() {
        // Offline: show the fail layout with the network reason; the retry button calls
        // refreshCameraList again.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {// 网络不可用
            loadingLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.VISIBLE);
            loadFailReasonText.setText(R.string.load_fail_networkexception);
            return;
        }
        //获取摄像机列表
        cameraList = CameraRepository.getCamera(false, false).local();
        // Null or empty list: skip the share request and switch straight to the ad layout with the
        // no-shareable-camera title.
        if (cameraList == null || cameraList.size() == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.GONE);
            loadSuccessLayout.setVisibility(View.GONE);
            publishLayout.setVisibility(View.VISIBLE);
            setupAdImages();
            titleText.setText(R.string.no_shareable_camera);
            return;
        }

        // getMyShare runs on the long pool instead of the caller's thread; both the share list and
        // the error code are handed to the handler, which does all view work.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ShareInfo> shares = VideoGoNetSDK.getInstance().getMyShare();
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_APPLY_CAMERA_LIST_SUCCUSS;
                    msg.obj = shares;
                    handler.sendMessage(msg);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_APPLY_CAMERA_LIST_FALIED;
                    msg.arg1 = e.getErrorCode();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public final void loadAdImageInto(String adUrl, ImageView imageView, int placeHolder) {
        // fallback covers a null URL and error covers a failed load, so either case shows the
        // given drawable.
        Glide.with(getContext())
                .asDrawable()
                .apply(new RequestOptions().fallback(placeHolder).error(placeHolder))
                .load(adUrl)
                .into(imageView);
    }

    private void updateSourceData(List<ShareInfo> shares) {
        // Removing at i and then decrementing i re-checks the same index, which now holds the next
        // camera; e.g. for [A, B, C] with A removed, i goes from 0 to -1 and back to 0 for B.
        for (int i = 0; i < cameraList.size(); i++) {
            CameraInfo camera = cameraList.get(i);
            if (isSquareShare(camera, shares)) {// 已经发布过的，去除之
                cameraList.remove(i--);
                continue;
            } else { // DH1型号的设备不展示
                // Each remaining camera is looked up by its device serial; a missing device record
                // keeps the camera.
                DeviceInfo device = DeviceRepository.getDevice(camera.getDeviceSerial()).local();
                if (device != null && device.getEnumModel() == DeviceModel.DH1) {
                    cameraList.remove(i--);
                    continue;
                }
            }
        }

        // Offline cameras and those without a device record score 1, online ones 0, so the
        // difference puts online first; Collections.sort is stable, so order within each group is
        // kept.
        Collections.sort(cameraList, new Comparator<CameraInfo>() {

            @Override
            public int compare(CameraInfo lhs, CameraInfo rhs) {
                DeviceInfo lhsDevice = DeviceRepository.getDevice(lhs.getDeviceSerial()).local();
                DeviceInfo rhsDevice = DeviceRepository.getDevice(rhs.getDeviceSerial()).local();
                //在线的摄像机排在前面
                return (lhsDevice == null || !lhsDevice.isOnline() ? 1 : 0) - (rhsDevice == null || !rhsDevice.isOnline() ? 1 : 0);
            }
        });

        // Everything may have been filtered out, in which case the ad layout replaces the list
        // layout MyHandler just showed.
        if (cameraList == null || cameraList.size() == 0) {
            loadingLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.GONE);
            loadSuccessLayout.setVisibility(View.GONE);
            publishLayout.setVisibility(View.VISIBLE);
            setupAdImages();
            titleText.setText(R.string.no_shareable_camera);
        } else {
            // The adapter gets the pruned, sorted cameraList that handleItemClick later indexes by
            // position.
            adapter.setSourceData(cameraList);
            adapter.notifyDataSetChanged();
            titleText.setText(R.string.square_publish_title);
        }
    }

    // Only the first share matching serial, channel number and type 1 decides: it counts as
    // published unless its state is 0, -1, 5 or 8. No match means not published, so an empty share
    // list keeps every camera.
    private boolean isSquareShare(CameraInfo camera, List<ShareInfo> shares) {
        for (ShareInfo share : shares) {
            if (share.getDeviceSerial().equals(camera.getDeviceSerial())
                    && share.getChannelNo() == camera.getChannelNo()
                    && share.getType() == 1) {
                int state = share.getState();
                return !(state == 0
                        || state == -1
                        || state == 5
                        || state == 8);
            }
        }
        return false;
    }

    // Applies the worker's result to the views; it is created with the dialog's context.
    public class MyHandler extends HikHandler {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving once isFinishing() reports true are dropped, so no views are
            // touched.
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                //获取我的分享列表成功
                case MSG_APPLY_CAMERA_LIST_SUCCUSS:
                    // Views switch to the list before filtering; updateSourceData may still swap
                    // to the ad layout.
                    loadingLayout.setVisibility(View.GONE);
                    loadFailLayout.setVisibility(View.GONE);
                    loadSuccessLayout.setVisibility(View.VISIBLE);
                    updateSourceData((List<ShareInfo>) msg.obj);
                    break;
                case MSG_APPLY_CAMERA_LIST_FALIED:
                default:
                    // The failure code and any other code show the fail layout, whose retry button
                    // reloads.
                    loadFailLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }


    // Static join point descriptions built in the static block and passed to Factory.makeJP on
    // each click.
    public static final JoinPoint.StaticPart onClickStaticPart;

    public static final JoinPoint.StaticPart onItemClickStaticPart;

    @Override
    public void onClick(View view) {
        try {
            // The click is packed with its join point into SquarePublishDialog$AjcClosure1 and
            // handed to hookOnClick; handleClick runs through that closure's run method. Any
            // throwable is rethrown unchanged.
            YsUserActionInterceptor.aspectOf().hookOnClick(new SquarePublishDialog$AjcClosure1(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(SquarePublishDialog squarePublishDialog, View v, JoinPoint thisJoinPoint) {
        // Dispatches on view id: close dismisses, retry reloads, and each ad image opens its ad's
        // getUrl1 with auth or, when that ad is null, a store page.
        int id = v.getId();
        if (id == R.id.close_image) {
            squarePublishDialog.dismiss();
        } else if (id == R.id.square_retry_btn) {
            squarePublishDialog.refreshCameraList();
        } else if (id == R.id.publish_camera_one) {
            //判断广告是否存在
            if (squarePublishDialog.advertisement1 == null) {
                WebUtil.openYsStore(squarePublishDialog.getContext(), "/item/24.html");
            } else {
                WebUtil.openUrlWithAuth(squarePublishDialog.getContext(), squarePublishDialog.advertisement1.getUrl1());
            }
        } else if (id == R.id.publish_camera_two) {
            if (squarePublishDialog.advertisement2 == null) {
                WebUtil.openYsStore(squarePublishDialog.getContext(), "/item/27.html");
            } else {
                WebUtil.openUrlWithAuth(squarePublishDialog.getContext(), squarePublishDialog.advertisement2.getUrl1());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same pattern as onClick, with position and id boxed by Conversions so they fit the
        // Object[] state that SquarePublishDialog$AjcClosure3 unboxes.
        YsUserActionInterceptor.aspectOf().hookOnItemClick(new SquarePublishDialog$AjcClosure3(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)})}).linkClosureAndJoinPoint(69648));
    }

    public static final void handleItemClick(SquarePublishDialog squarePublishDialog, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint) {
        // Position indexes cameraList directly, the same list that was filtered and sorted before
        // reaching the adapter.
        CameraInfo camera = squarePublishDialog.cameraList.get(position);
        // The dialog is dismissed before the settings screen starts; the dialog's context serves
        // both for the intent and for the launch.
        squarePublishDialog.dismiss();
        squarePublishDialog.getContext().startActivity(new Intent(squarePublishDialog.getContext(), VideoShareSettingsActivity.class)
                .putExtra("deviceSerial", camera.getDeviceSerial()).putExtra("channelNo", camera.getChannelNo())
                .putExtra("com.videogo.EXTRA_SQUARE_CHANNEL", squarePublishDialog.squareChannel));
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any throwable, checked or not, leaves here as it is; the
        // method never returns, and its RuntimeException type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    static {
        // Builds the static parts once per class load; each signature lists the parameter types
        // and names of onClick or onItemClick.
        Factory factory = new Factory("SquarePublishDialog.java", SquarePublishDialog.class);

        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.SquarePublishDialog", "android.view.View", "arg0", "", "void"), 271);

        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.SquarePublishDialog", "android.widget.AdapterView:android.view.View:int:long", "parent:arg1:position:arg3", "", "void"), 293);
    }
}
