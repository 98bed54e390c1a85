/*
 * Handles the title bar complete button. A click goes through the user-action interceptor like the
 * other listeners, and then onClickAdvice logs an action event. When at least one friend was
 * passed in, it turns every selected camera into one share entry addressed to the first friend. It
 * sends all entries to the presenter in a single shareCamerasToFriends call. The result comes back
 * through the activity's shareCamerasToFriendsSuccess or shareCamerasToFriendsFail.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.log.control.AppActionEvent;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.videoshare.http.bean.MoreCameraShareInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectDeviceActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SelectDeviceActivity activity;

    static {
        SelectDeviceActivity$3.ajc$preClinit();
    }

    public SelectDeviceActivity$3(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.selectdevices.SelectDeviceActivity$3", "android.view.View", "v", "", "void"), 246);
    }

    @Override
    public void onClick(View v) {
        // 经用户行为切面拦截后执行 onClickAdvice
        try {
            // The join point captures this listener as both this and target, and the clicked view
            // as the only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new SelectDeviceActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAdvice(SelectDeviceActivity$3 listener, View v, JoinPoint joinPoint) {
        // 共享页面 完成
        OblatixLog.log(new AppActionEvent(21089));
        // With a null or empty friend list, nothing is sent and the page stays open. Only the
        // first friend is used, and any further entries are ignored.
        if (listener.activity.mFriendInfos != null && listener.activity.mFriendInfos.size() > 0) {
            FriendInfo friendInfo = listener.activity.mFriendInfos.get(0);
            List<MoreCameraShareInfo> moreCameraShareInfos = new ArrayList<>();
            // Each selected camera yields one entry. The entry copies the camera's channel, sub
            // serial, week plans and permission as they stand on the camera object at the moment
            // of the click. For example, three selected cameras give a list of three entries.
            for (FriendShareCameraInfo info : listener.activity.mSelectedDeviceCameras) {
                MoreCameraShareInfo deviceInfo = new MoreCameraShareInfo();
                deviceInfo.channelNo = info.getChannelNo();
                deviceInfo.subSerial = info.getSubSerial();
                deviceInfo.weekPlans = info.getWeekPlans();
                deviceInfo.permission = info.getPermission();
                List<ShareFriendReq> friendReqList = new ArrayList<>();
                // Every entry gets its own one-element target list. The request is built with a
                // null first argument, the friend's mobile and the friend's id.
                friendReqList.add(new ShareFriendReq(null, friendInfo.getFriendMobile(), friendInfo.getFriendId()));
                deviceInfo.qos = friendReqList;
                moreCameraShareInfos.add(deviceInfo);
            }
            // The presenter is reached only when there is a friend. An empty selection cannot get
            // here, because refreshSelectionUi keeps the button disabled until something is
            // selected.
            listener.activity.getPresenter().shareCamerasToFriends(moreCameraShareInfos);
        }
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
