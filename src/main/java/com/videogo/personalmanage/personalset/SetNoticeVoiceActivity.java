/*
 * Settings screen where the user picks how alarm notifications sound: slight (mode 1), strong
 * (mode 2) or a custom ring (mode 3). onCreate and onClick only build join points and pass
 * closures to interceptors; the real work happens in handleOnCreate and handleOnClick.
 * setNoticeMode keeps the noticeMode field and LocalInfo in step, and updateVoiceViews turns the
 * field into check marks. The custom ring is chosen in a lazily built dialog whose two button
 * listeners call back through the static accessors.
 */
package com.videogo.personalmanage.personalset;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.main.RootActivity;
import com.videogo.personalmanage.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.PushUiNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registers this screen under the router path used to open it.
 */
@Route(path = "/personalManage/_SetNoticeVoiceActivity", extras = 5)
/**
 * 消息通知铃声
 */
public class SetNoticeVoiceActivity extends RootActivity implements View.OnClickListener {
    /**
     * Join-point descriptors are built once in the static initializer and reused for every click
     * and for creation.
     */
    public static JoinPoint.StaticPart onClickPart = null;
    public static JoinPoint.StaticPart onCreatePart = null;
    public View noticeStrongNew;
    /**
     * Mode 1 is slight, 2 is strong and 3 is custom. Any other value leaves every check mark
     * hidden.
     */
    public int noticeMode;
    public LocalInfo localInfo;
    public View noticeCheckSlight;
    public View noticeCheckStrong;
    /**
     * Built on the first showRingDialog call and then kept, so its adapter and listeners are
     * created only once.
     */
    public Dialog ringDialog;


    @BindView(R.id.customer_voice_check)
    public ImageView mCustomerVoiceCheck;
    @BindView(R.id.customer_voice_parent)
    public LinearLayout mCustomerVoiceParent;
    @BindView(R.id.customer_voice_text)
    public TextView mCustomerVoiceText;
    @BindView(R.id.customer_voice_child_item)
    public LinearLayout mCustomerVoiceChildItem;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetNoticeVoiceActivity.java", SetNoticeVoiceActivity.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.SetNoticeVoiceActivity",
                "android.view.View", "v", "", "void"), 104);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.personalmanage.personalset.SetNoticeVoiceActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 206);
    }

    /**
     * These static accessors let the dialog listener classes reach the activity's fields and
     * methods.
     */
    public static Dialog getDialog(SetNoticeVoiceActivity activity) {
        return activity.ringDialog;
    }

    public static LocalInfo getLocalInfo(SetNoticeVoiceActivity activity) {
        return activity.localInfo;
    }

    public static void refreshVoiceViews(SetNoticeVoiceActivity activity) {
        activity.updateVoiceViews();
    }

    public static void applyNoticeMode(SetNoticeVoiceActivity activity, int noticeMode) {
        activity.setNoticeMode(noticeMode);
    }

    // Creation is routed through the device-info aspect before the real body runs
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new SetNoticeVoiceActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Order matters here. The layout must be set before ButterKnife binds and findViewById runs,
     * and localInfo and noticeMode must be loaded before updateVoiceViews reads them together with
     * the bound views.
     */
    public static final void handleOnCreate(SetNoticeVoiceActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Goes through a private helper because a static method cannot call super directly.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.set_notice_voice_page);
        ButterKnife.bind(activity);
        activity.localInfo = LocalInfo.getInstance();
        activity.noticeMode = activity.localInfo.getNoticeVoiceMode();
        activity.noticeStrongNew = activity.findViewById(R.id.notice_strong_new);
        activity.noticeCheckSlight = activity.findViewById(R.id.notice_check_slight);
        activity.noticeCheckStrong = activity.findViewById(R.id.notice_check_strong);
        activity.mCustomerVoiceParent.setOnClickListener(activity);
        activity.mCustomerVoiceChildItem.setOnClickListener(activity);
        activity.updateVoiceViews();
        // The "new" badge on the strong option appears only while LocalInfo flags it. Tapping the
        // strong option hides it, and finish clears the flag.
        boolean show = activity.localInfo.isNoticeVoiceNew();
        if (show) {
            activity.noticeStrongNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Stops any sound started by the slight or strong previews when the screen is destroyed.
        XRouter.getRouter().create(PushUiNavigator.class).getPushUiService().stop();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Clears the badge flag on every exit, so the badge does not return on the next visit
        // unless the flag is set again.
        localInfo.setNoticeVoiceNew(false);
        super.finish();
    }

    // Clicks are routed through the user-action aspect before the real handler runs
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, view, point};
            interceptor.hookOnClick(new SetNoticeVoiceActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Dispatches on the clicked view id. Picking slight or strong saves that mode, clears the
     * stored custom ring name and URI, refreshes the marks and plays a preview of the mode.
     */
    public static final void handleOnClick(SetNoticeVoiceActivity activity, View view, JoinPoint point) {
        final int id = view.getId();
        if (id == R.id.back_btn) {
            activity.finish();
        } else if (id == R.id.lly_notice_slight) {
            HikStat.onEvent(activity, HikAction.ACTION_my_commonset_alarm_notice_slight);
            activity.setNoticeMode(1);
            activity.localInfo.setCustomerNoticeVoice("");
            activity.localInfo.setCustomerNoticeVoiceURI("");
            activity.updateVoiceViews();
            XRouter.getRouter().create(PushUiNavigator.class).getPushUiService().play(activity, 1);
        } else if (id == R.id.lly_notice_strong) {
            HikStat.onEvent(activity, HikAction.ACTION_my_commonset_alarm_notice_strongly);
            activity.noticeStrongNew.setVisibility(View.GONE);
            activity.setNoticeMode(2);
            activity.localInfo.setCustomerNoticeVoice("");
            activity.localInfo.setCustomerNoticeVoiceURI("");
            activity.updateVoiceViews();
            XRouter.getRouter().create(PushUiNavigator.class).getPushUiService().play(activity, 2);
        } else if (id == R.id.customer_voice_parent) {
            HikStat.onEvent(activity, HikAction.ACTION_my_commonset_alarm_notice_custom);
            // The parent row opens the dialog only while the child row is hidden, that is, when
            // the mode is not 3. In mode 3 the visible child row is what reopens it.
            if (activity.mCustomerVoiceChildItem.getVisibility() != View.VISIBLE) {
                activity.showRingDialog();
            }
        } else if (id == R.id.customer_voice_child_item) {
            activity.showRingDialog();
        }
    }

    /**
     * On first use, the adapter is seeded with the stored custom ring name, and both buttons share
     * it: cancel uses it to stop playback, confirm to read the selection. Later calls only
     * re-centre and show the cached dialog.
     */
    public final void showRingDialog() {
        if (ringDialog == null) {
            final SelectRingAdapter adapter = new SelectRingAdapter(SetNoticeVoiceActivity.this, localInfo.getCustomerNoticeVoice());
            View pickView = LayoutInflater.from(SetNoticeVoiceActivity.this)
                    .inflate(R.layout.select_ring_dialog, null);
            ringDialog = new AlertDialog.Builder(SetNoticeVoiceActivity.this).setView(pickView).create();
            ListView listView = (ListView) pickView.findViewById(R.id.list_view);
            View cancelBtn = pickView.findViewById(R.id.cancel);
            View commitBtn = pickView.findViewById(R.id.certain);
            cancelBtn.setOnClickListener(new SetNoticeVoiceActivity$1(this, adapter));
            commitBtn.setOnClickListener(new SetNoticeVoiceActivity$2(this, adapter));
            listView.setAdapter(adapter);
        }

        // getWindow can return null, so gravity is set only when a window exists.
        final Window window = ringDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        ringDialog.show();
    }

    /**
     * Hides every marker first and then shows only the one for the current mode, so at most one
     * check is visible. In mode 3 the label is refilled from LocalInfo.
     */
    public final void updateVoiceViews() {
        noticeCheckSlight.setVisibility(View.INVISIBLE);
        noticeCheckStrong.setVisibility(View.INVISIBLE);
        mCustomerVoiceCheck.setVisibility(View.INVISIBLE);
        mCustomerVoiceChildItem.setVisibility(View.GONE);
        if (noticeMode == 1) {
            noticeCheckSlight.setVisibility(View.VISIBLE);
        } else if (noticeMode == 2) {
            noticeCheckStrong.setVisibility(View.VISIBLE);
        } else if (noticeMode == 3) {
            mCustomerVoiceCheck.setVisibility(View.VISIBLE);
            mCustomerVoiceChildItem.setVisibility(View.VISIBLE);
            mCustomerVoiceText.setText(localInfo.getCustomerNoticeVoice());
        }
    }

    /**
     * Persists the mode and mirrors it in the field but does not touch the views, so callers run
     * updateVoiceViews afterwards.
     */
    public final void setNoticeMode(final int noticeMode) {
        localInfo.setNoticeVoiceMode(noticeMode);
        this.noticeMode = noticeMode;
    }

    /**
     * Rethrows any Throwable as-is through an unchecked generic cast, so the interceptor's checked
     * exceptions pass through onCreate and onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
