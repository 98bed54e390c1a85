/*
 * Shows a dialog where the user picks one of four upgrade time slots and turns on automatic device
 * upgrade. The starting slot comes from locally stored auto-upgrade info. Tapping a slot button
 * updates timeType and redraws the selection. The on button passes the slot to
 * DeviceUpgradePresenter, and its success or failure callback closes the dialog.
 */
package com.videogo.devicemgt.upgrade;

import android.app.Activity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.R;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseDialog;
import com.videogo.util.CommonUtils;

public class DeviceUpgradeDialog extends BaseDialog implements DeviceUpgradeContract.View{

    public Activity activity;
    public DeviceUpgradePresenter presenter;

    @BindView(R.id.before_dawn_btn)
    public Button beforeDawnBtn;
    @BindView(R.id.morning_btn)
    public Button morningBtn;
    @BindView(R.id.afternoon_btn)
    public Button afternoonBtn;
    @BindView(R.id.night_btn)
    public Button nigntBtn;

    public int timeType; // 升级时间段 1 凌晨 2 早上 3 下午 4 晚上

    /**
     * Order matters here. The layout must be set before ButterKnife binds the button fields, and
     * binding must finish before loadTimeType, which selects buttons.
     */
    public DeviceUpgradeDialog(Activity context){
        super(context);
        activity = context;
        setContentView(R.layout.device_upgrade_dialog_layout);
        ButterKnife.bind(this);
        initPresenter();
        loadTimeType();
    }

    public final void initPresenter(){
        // The dialog passes itself as the contract view, so the presenter can call back
        // handleDeviceUpgradeSuccess or handleDeviceUpgradeFail.
        presenter = new DeviceUpgradePresenter(activity,this);
    }

    public final void loadTimeType(){
        AutoUpgradeInfo info = UserRepository.getAutoUpgradeInfo().local();
        // With no stored info the slot defaults to 1.
        timeType = info!=null?info.getTimeType():1;
        updateTimeButtons();
    }

    public final void updateTimeButtons(){
        // Exactly one button ends up selected. Any value other than 2, 3 or 4 selects the first
        // button, yet timeType keeps that value, and it is what the on button sends.
        switch (timeType){
            case 1:
            default:
                beforeDawnBtn.setSelected(true);
                morningBtn.setSelected(false);
                afternoonBtn.setSelected(false);
                nigntBtn.setSelected(false);
                break;
            case 2:
                beforeDawnBtn.setSelected(false);
                morningBtn.setSelected(true);
                afternoonBtn.setSelected(false);
                nigntBtn.setSelected(false);
                break;
            case 3:
                beforeDawnBtn.setSelected(false);
                morningBtn.setSelected(false);
                afternoonBtn.setSelected(true);
                nigntBtn.setSelected(false);
                break;
            case 4:
                beforeDawnBtn.setSelected(false);
                morningBtn.setSelected(false);
                afternoonBtn.setSelected(false);
                nigntBtn.setSelected(true);
                break;
        }
    }

    @Override
    public void handleDeviceUpgradeSuccess() {
        CommonUtils.showToast(activity, R.string.set_success);
        dismissWaitingDialog();
        closePage();
    }

    @Override
    public void handleDeviceUpgradeFail(int errorcode) {
        // The toast carries the error code next to the network failure text, and the dialog closes
        // just as it does on success.
        CommonUtils.showToast(activity, activity.getString(R.string.set_fail_network), errorcode);
        dismissWaitingDialog();
        closePage();
    }

    @OnClick(R.id.on_btn)
    public void onOnBtnClick(){
        HikStat.onEvent(activity, HikAction.ACTION_homepage_update_confirm);
        // The waiting dialog stays up until one of the presenter callbacks dismisses it.
        showWaitingDialog(null);
        // Passes 1 as the auto-upgrade value together with the currently selected slot.
        presenter.startDeviceUpgrade(1,timeType);
    }

    @OnClick(R.id.off_btn)
    public void onOffBtnClick(){
        // Closes without contacting the presenter and, unlike the close image, without logging a
        // stat event.
        closePage();
    }


    @OnClick(R.id.close_image)
    public void onCloseImageClick(){
        // Logs the close action before dismissing, so closing here is counted while the off button
        // is not.
        HikStat.onEvent(activity, HikAction.ACTION_dev_updrade_close);
        closePage();
    }

    @OnClick(R.id.before_dawn_btn)
    public void onBeforeDawnBtnClick(){
        timeType = 1;
        updateTimeButtons();
    }

    @OnClick(R.id.morning_btn)
    public void onMorningBtnClick(){
        timeType = 2;
        updateTimeButtons();
    }

    @OnClick(R.id.afternoon_btn)
    public void onAfternoonBtnClick(){
        timeType = 3;
        updateTimeButtons();
    }

    @OnClick(R.id.night_btn)
    public void onNightBtnClick(){
        timeType = 4;
        updateTimeButtons();
    }

}
