/*
 * Screen that offers to share a device, read by id from the launching intent. Its creation body
 * runs inside the device-info aspect through an around closure, which calls back into
 * onCreate_aroundBody0. That body inflates the layout, binds views and then fills data, title bar
 * and link text. A share click logs a stat event and routes to the friend-share screen with the
 * device id; a "next time" click logs its own event and leaves. Leaving, by any path, opens the
 * main tab and finishes this activity.
 */
package com.videogo.add.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.main.RootActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/adddevice/ShareDeviceActivity", extras = 5)
public class ShareDeviceActivity extends RootActivity {

    /**
     * Built once in the static initializer and reused for every onCreate join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Null if the intent lacks the extra; it is forwarded unchanged to the friend-share route.
     */
    public String deviceId;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.share_next_time)
    public TextView mShareNextTime;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareDeviceActivity.java", ShareDeviceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.addDevice.ShareDeviceActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 57);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, closes this screen, so coming
        // back from the friend-share screen lands on the main tab.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; navigation goes to the main tab and then this
        // activity finishes.
        ActivityUtil.goToMainTab(this, true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body runs through the device-info aspect as an around closure
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(
                    new ShareDeviceActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCreate_aroundBody0(ShareDeviceActivity activity, Bundle savedInstanceState,
                                                  JoinPoint joinPoint) {
        // The order matters: the layout must be set before binding, and binding must precede
        // initTitleBar and initUI, which dereference the bound fields.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_share_device);
        ButterKnife.bind(activity);
        activity.initData();
        activity.initTitleBar();
        activity.initUI();
    }

    /**
     * A static method cannot call super.onCreate, so this private bridge lets the closure body
     * reach the superclass.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rethrows any throwable unwrapped, checked ones included, via an unchecked generic cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
    }

    public final void initUI() {
        // Wrapping the resource text in u tags and parsing it with Html.fromHtml renders it
        // underlined so it looks like a link.
        mShareNextTime.setText(Html.fromHtml("<u>" + getResources().getString(R.string.cancel_next_time) + "</u>"));
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.friend_device);
        // Back presses from the title bar go through the aspect-wrapped listener and end in
        // onBackPressed.
        mTitleBar.addBackButton(new ShareDeviceActivity$1(this));
    }

    @OnClick({R2.id.share_with_family, R2.id.share_next_time})
    public void onViewClicked(View view) {
        // One handler serves both bound clicks, choosing the branch by view id; any other id does
        // nothing.
        if (view.getId() == R.id.share_with_family) {
            HikStat.onEvent(this, HikAction.ACTION_Wifi_share_dev);
            XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(deviceId, 1);
        } else if (view.getId() == R.id.share_next_time) {

            HikStat.onEvent(this, HikAction.ACTION_Wifi_share_nexttime);

            onBackPressed();
        }
    }
}
