/*
 * Shows a screen where the user picks either automatic ISP selection or one ISP from a list, and
 * stores that choice in LocalInfo. onCreate and onClick hand their real bodies, performOnCreate
 * and performOnClick, to interceptors as closures, so the work runs only when those closures run.
 * The switch button's selected state decides the mode: selected means automatic, with the list
 * hidden and the current ISP row shown; unselected means the reverse. selectedIspIndex and
 * selectedCheckIcon are shared with the row listener IspSettingActivity$1, which changes them on
 * tap. saveIspSettings writes them out on each switch toggle, on the Back key and from the back
 * button listener IspSettingActivity$2.
 */
package com.videogo.personalmanage.personalset;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.main.AppManager;
import com.videogo.main.RootActivity;
import com.videogo.personalmanage.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LocalInfo;
import com.videogo.widget.GroupLayout;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registers the screen with ARouter under this path, so other modules can open it by path string
 * instead of by class.
 */
@Route(extras = 5, path = "/personalManage/IspSettingActivity")
public class IspSettingActivity extends RootActivity implements View.OnClickListener {
    /**
     * Filled once by the static initializer and reused for every join point made in onCreate and
     * onClick.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public ImageView backButton = null;
    public Button ispSwitchButton = null;
    public GroupLayout ispListLayout = null;
    public ViewGroup currentIspLayout = null;
    public TextView currentIspNameView = null;
    public Bundle intentExtras = null;
    /**
     * Keys are ISP type codes 0 to 4, the same codes that AppManager.getISPType returns and that
     * initUI stores as row tags.
     */
    public SparseArray<String> ispValues;
    public View.OnClickListener ispItemClickListener = null;
    /**
     * The check image now visible in the list. It stays null if no row matched the current ISP
     * type when the list was built, and no row has been tapped since.
     */
    public ImageView selectedCheckIcon = null;
    /**
     * Stays 0 unless initUI finds the current type in the list or a row is tapped. It is written
     * to LocalInfo only in manual mode.
     */
    public int selectedIspIndex = 0;

    static {
        initStaticParts();
    }

    // Join point descriptions used by the interceptors for onCreate and onClick.
    public static void initStaticParts() {
        Factory factory = new Factory("IspSettingActivity.java", IspSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.personalmanage.personalset.IspSettingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 64);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.IspSettingActivity",
                "android.view.View", "v", "", "void"), 217);
    }

    /**
     * Static accessors that let the listener classes read and change this activity's selection
     * state. Each setter returns the value it stored.
     */
    public static int setSelectedIspIndex(IspSettingActivity activity, int index) {
        activity.selectedIspIndex = index;
        return index;
    }

    public static void accessSaveIspSettings(IspSettingActivity activity) {
        activity.saveIspSettings();
    }

    public static ImageView getSelectedCheckIcon(IspSettingActivity activity) {
        return activity.selectedCheckIcon;
    }

    public static ImageView setSelectedCheckIcon(IspSettingActivity activity, ImageView icon) {
        activity.selectedCheckIcon = icon;
        return icon;
    }

    // Runs performOnCreate through the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The closure carries {this, bundle, join point}. IspSettingActivity$AjcClosure1
            // unpacks it into performOnCreate when the interceptor runs it.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new IspSettingActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged, so checked exceptions from the interceptor are
            // neither wrapped nor declared.
            throw rethrow(thrown);
        }
    }

    /**
     * The order is needed. super.onCreate comes before setContentView. initIspValues must run
     * before findViews and initUI, which read ispValues. findViews must run before initUI, which
     * adds rows to ispListLayout.
     */
    public static final void performOnCreate(IspSettingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.isp_setting_page);
        activity.initIspValues();
        activity.findViews();
        activity.initUI();
        activity.bindBackButton();
    }

    public final void initIspValues() {
        ispValues = new SparseArray<String>();
        ispValues.put(0, getResources().getString(R.string.isp_setting_dianxin));
        ispValues.put(1, getResources().getString(R.string.isp_setting_liantong));
        ispValues.put(2, getResources().getString(R.string.isp_setting_yidong));
        ispValues.put(3, getResources().getString(R.string.isp_setting_tietong));
        ispValues.put(4, getResources().getString(R.string.isp_setting_huashu));

        // One listener instance is shared by every list row and tells rows apart by their tag.
        ispItemClickListener = new IspSettingActivity$1(this);
    }

    public final void findViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        ispSwitchButton = (Button) findViewById(R.id.set_isp_btn);
        ispSwitchButton.setOnClickListener(this);
        ispListLayout = (GroupLayout) findViewById(R.id.isp_list);
        currentIspLayout = (ViewGroup) findViewById(R.id.current_isp_layout);
        currentIspNameView = (TextView) findViewById(R.id.current_isp_name);
        // If the stored type has no entry, for example type 7, the label falls back to the same
        // string as key 0.
        if (ispValues.get(AppManager.getInstance().getISPType()) != null) {
            currentIspNameView.setText(ispValues.get(AppManager.getInstance().getISPType()));
        } else {
            currentIspNameView.setText(getResources().getString(R.string.isp_setting_dianxin));
        }
        // The stored automatic flag sets the starting mode, so reopening the screen shows the last
        // saved choice.
        if (LocalInfo.getInstance().isIspAuto()) {
            ispSwitchButton.setSelected(true);
            ispListLayout.setVisibility(View.GONE);
            currentIspLayout.setVisibility(View.VISIBLE);
        } else {
            ispSwitchButton.setSelected(false);
            ispListLayout.setVisibility(View.VISIBLE);
            currentIspLayout.setVisibility(View.GONE);
        }
    }

    public final void initUI() {
        intentExtras = getIntent().getExtras();
        if (null != intentExtras) {
            intentExtras.getInt("flow_value");
        }
        // SparseArray keeps its keys sorted, so rows are added in key order 0 to 4.
        for (int i = 0; i < ispValues.size(); i++) {
            int ispType = ispValues.keyAt(i);
            String ispValue = ispValues.get(ispType);
            View ll = LayoutInflater.from(this).inflate(R.layout.isp_setting_item, null);
            // The type is autoboxed to an Integer tag, which IspSettingActivity$1 casts back to
            // find the tapped type.
            ll.setTag(ispType);
            TextView titleTv = (TextView) ll.findViewById(R.id.isp_value_tv);
            titleTv.setText(ispValue);
            ll.setOnClickListener(ispItemClickListener);
            ImageView showCheckIv = (ImageView) ll.findViewById(R.id.show_check_iv);
            // Only the row matching the current type starts checked and becomes the shared
            // selection. With type 2, row 2 shows its check and selectedIspIndex becomes 2.
            if (ispType == AppManager.getInstance().getISPType()) {
                showCheckIv.setVisibility(View.VISIBLE);
                selectedCheckIcon = showCheckIv;
                selectedIspIndex = ispType;
            }
            ispListLayout.addView(ll);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the settings, returns RESULT_OK and consumes the event. Every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveIspSettings();
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void bindBackButton() {
        // The back button listener IspSettingActivity$2 saves and finishes the same way as the
        // Back key.
        backButton.setOnClickListener(new IspSettingActivity$2(this));
    }

    public final void saveIspSettings() {
        // The switch state, not LocalInfo, decides which branch runs, so callers must set the
        // switch before saving.
        if (ispSwitchButton.isSelected()) {
            LocalInfo.getInstance().setIspAuto(true);
            // In automatic mode only the flag is stored, and the current-ISP label is refreshed
            // with the same fallback used in findViews.
            if (ispValues.get(AppManager.getInstance().getISPType()) != null) {
                currentIspNameView.setText(ispValues.get(AppManager.getInstance().getISPType()));
            } else {
                currentIspNameView.setText(getResources().getString(R.string.isp_setting_dianxin));
            }
        } else {
            LocalInfo.getInstance().setIspAuto(false);
            // In manual mode the last tapped or initial row type is stored. Tapping row 3 and then
            // pressing Back stores 3.
            LocalInfo.getInstance().setmIspSelect(selectedIspIndex);
        }
    }

    // Runs performOnClick through the user action interceptor.
    @Override
    public void onClick(View v) {
        try {
            // Same routing as onCreate: IspSettingActivity$AjcClosure3 calls performOnClick with
            // these values when the interceptor runs it.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new IspSettingActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void performOnClick(IspSettingActivity activity, View v, JoinPoint point) {
        // Only the switch button is handled here. A click from any other view id does nothing.
        if (v.getId() == R.id.set_isp_btn) {
            HikStat.onEvent(activity, HikAction.ACTION_isp_auto_onoff);
            // Each toggle flips the mode, swaps the visibility of the list and the current-ISP
            // row, and saves at once, so LocalInfo follows every switch change.
            if (activity.ispSwitchButton.isSelected()) {
                activity.ispSwitchButton.setSelected(false);
                activity.ispListLayout.setVisibility(View.VISIBLE);
                activity.currentIspLayout.setVisibility(View.GONE);
                activity.saveIspSettings();
                return;
            } else {
                activity.ispSwitchButton.setSelected(true);
                activity.ispListLayout.setVisibility(View.GONE);
                activity.currentIspLayout.setVisibility(View.VISIBLE);
                activity.saveIspSettings();
                return;
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast changes nothing at run time. The RuntimeException return type only
        // lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach RootActivity.onCreate, which a static method cannot
     * call with super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
