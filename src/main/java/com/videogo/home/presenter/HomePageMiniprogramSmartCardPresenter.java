/*
 * Handles taps on a home-page smart device card: the action button writes one device feature, and
 * a tap on the card itself opens the resource's detail page. onActionBtnClick picks the value to
 * write from the card view model (a fixed write-only value, the negation of a boolean, or a choice
 * from a menu of enum values) and hands it to putFeatureValue. putFeatureValue sends it with
 * DeviceApi.putFeature. On success it stores the value in the device info and the local
 * repository, refreshes the view model and, for boolean features, plays a circular animation that
 * reveals or hides the card's highlight background. The two animation methods share the running
 * Animator through the tag of the background view.
 */
package com.videogo.home.presenter;

import android.animation.Animator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.videogo.data.device.DeviceRepository;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.FeatureModel;
import com.videogo.ysmp.api.DeviceApi;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.model.DataWrapper;
import com.videogo.ysmp.util.DebugToast;
import com.videogo.ysmp.widget.EzToast;
import com.videogo.ysmp.widget.SelectMenuDialog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONObject;

public class HomePageMiniprogramSmartCardPresenter {
    /**
     * One shared instance. The class keeps no fields, so all state lives in the view model and the
     * views passed in.
     */
    public final static HomePageMiniprogramSmartCardPresenter INSTANCE = new HomePageMiniprogramSmartCardPresenter();
    public void onActionBtnClick(final View view, DeviceListSmartDeviceCardVM vm) {
        // Disables the button and re-enables it 250 ms later, so a second tap within that window
        // is ignored and cannot send a second request.
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        },250);
        final DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM = vm;
        try {
            final FeatureModel.FeatureItem feature = deviceListSmartDeviceCardVM.getBtnFeatureItemDto();
            if (feature != null) {
                // A write-only value is sent as it is, before the data type is looked at, so no
                // toggle or menu is used for such a card.
                if( vm.writeOnlyValue != null ){
                    putFeatureValue(view,deviceListSmartDeviceCardVM,feature,deviceListSmartDeviceCardVM.writeOnlyValue);
                    return;
                }
                // A boolean feature toggles at once. Its current value must be a Boolean, or the
                // cast throws and the catch below shows a failure toast.
                if(feature.getDataType().equals("boolean")) {
                    boolean dataValue = (boolean) feature.getDataValue();
                    // Sends the opposite of the current value; for example, a stored true is
                    // written as false.
                    putFeatureValue(view,deviceListSmartDeviceCardVM,feature,!dataValue);
                } else {
                    if(feature.isEnum()) {
                        JSONObject valueMap = deviceListSmartDeviceCardVM.getBtnValueMap();
                        // Builds one menu item per key of the value map, and the iterator is
                        // advanced exactly length() times to fill them.
                        final SelectMenuDialog.Item[] items = new SelectMenuDialog.Item[valueMap.length()];
                        final String[] vals = new String[items.length];
                        Iterator<String> it = valueMap.keys();
                        for(int i=0;i<items.length;i++) {
                            String val = it.next();
                            String color = "#2C2C2C";
                            // An item is highlighted only when its key string equals the current
                            // value; the other items keep the default dark text color.
                            if( val.equals(feature.getDataValue() )) {
                                color = view.getContext().getResources().getString(R.color.c1);
                            }
                            items[i] = new SelectMenuDialog.Item(val,valueMap.getJSONObject(val).getString("name"),color);
                            vals[i] = val;
                        }
                        // Items are shown sorted by their display name, not in the map's key
                        // order.
                        Arrays.sort(items, new Comparator<SelectMenuDialog.Item>() {
                            @Override
                            public int compare(SelectMenuDialog.Item item1, SelectMenuDialog.Item item2) {
                                return item1.text.compareTo(item2.text);
                            }
                        });
                        SelectMenuDialog.Item cancel = new SelectMenuDialog.Item("cancel","取消", "#2C2C2C");
                        SelectMenuDialog dialog = new SelectMenuDialog(view.getContext(), true, null, items, cancel, new SelectMenuDialog.OnSelectListener() {
                            @Override
                            public void onSelect(SelectMenuDialog dialog, int position) {
                                // position indexes the sorted array, so it matches the row the
                                // user saw. For example, a map with "0" named Off and "1" named
                                // Auto sorts to Auto, Off, and picking row 0 sends "1".
                                String value = items[position].key;
                                putFeatureValue(view,deviceListSmartDeviceCardVM,feature,value);
                            }
                        });
                        dialog.show();
                    } else {
                        DebugToast.show("该类型不支持快捷配置");
                    }
                }
            } else {
                DebugToast.show("功能点不存在，请完善配置");
            }
        } catch (Exception e) {
            e.printStackTrace();
            EzToast.show(view.getContext(), "设置失败", 1000);
        }
    }

    /**
     * Opens the detail page of the card's resource, passing its serial, local index, resource
     * identifier and channel number. The view model must hold an AiResourceInfo.
     */
    public void onMiniprogramCardClick(final DeviceListSmartDeviceCardVM vm) {
        AiResourceInfo aiResourceInfo = vm.getAiResourceInfo();
        Ysmp.navigateToDetail(aiResourceInfo.getDeviceSerial(),aiResourceInfo.getLocalIndex(),aiResourceInfo.getResourceIdentifier(),aiResourceInfo.getChannelNo());

    }

    private void putFeatureValue(final View v,final DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM,final FeatureModel.FeatureItem featureItem,final Object value) {
        // Loading stays on until one of the two callbacks clears it.
        deviceListSmartDeviceCardVM.setLoading(true);
        // The value is captured before the request so that success can tell whether the write
        // actually changed it.
        final Object oldValue = featureItem.getDataValue();
        final DeviceInfo deviceInfo  = deviceListSmartDeviceCardVM.getDeviceInfo();
        AiResourceInfo aiResourceInfo = deviceListSmartDeviceCardVM.getAiResourceInfo();
        DeviceApi.putFeature(aiResourceInfo.getDeviceSerial(),  aiResourceInfo.getResourceId(), aiResourceInfo.getLocalIndex(),
                featureItem.getDomainIdentifier(), featureItem.getPropertyIdentifier(),
                value, new Callback<DataWrapper>() {
                    @Override
                    public void onSuccess(DataWrapper data) {
                        deviceListSmartDeviceCardVM.setLoading(false);
                        //保存内存及数据库
                        deviceInfo.setFeature(featureItem.getKey(),featureItem.getLocalIndex(),value);
                        DeviceRepository.saveDevice(deviceInfo).local();
                        // Refreshes the card after the device info was updated, so its bound
                        // values read the new feature value.
                        deviceListSmartDeviceCardVM.refreshData();
                        // Only boolean features animate, and only when the written value differs
                        // from the old one; rewriting the same value leaves the background as it
                        // is.
                        if("boolean".equals(featureItem.getDataType())) {
                            if(!oldValue.equals(value)) {
                                // The item's value is read again after the save and refresh: true
                                // reveals the highlight background and false hides it.
                                boolean dataValue = (boolean) featureItem.getDataValue();
                                if(dataValue) {
                                    revealCardBg(v,deviceListSmartDeviceCardVM);
                                } else {
                                    hideCardBg(v,deviceListSmartDeviceCardVM);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(DataWrapper data) {
                        deviceListSmartDeviceCardVM.setLoading(false);
                        DataWrapper.Meta meta = data.meta;
                        // Shows the server's message when the response meta carries a non-empty
                        // one; otherwise the fixed failure text is used.
                        String message = "设置失败";
                        if(meta != null && !TextUtils.isEmpty(meta.message)) {
                            message = data.meta.message;
                        }
                        EzToast.show(v.getContext(), message, 1000);
                    }

                });
    }

    private void revealCardBg(View v,DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM) {
        // The button's grandparent is taken as the card root, both to find the background view and
        // to size the reveal, so the button must sit exactly two levels below it.
        ViewGroup rootView = (ViewGroup) v.getParent().getParent();
        View circlePattern = rootView.findViewById(R.id.home_pa_ai_card_hight_bg);
        // The background view's tag holds the animator of the last reveal or hide. One that is
        // still running is ended and stripped of listeners before the new one starts, so quick
        // taps don't run two animations on the same view.
        Animator anim = (Animator) circlePattern.getTag();
        if(anim != null && anim.isRunning()){
            anim.end();
            anim.removeAllListeners();
        }
        // The radius is the card's diagonal, which covers the whole card from any start point
        // inside it. For example, a 300 by 400 pixel card gives sqrt(90000 + 160000) = 500.
        float finalRadius = (float) Math.sqrt(rootView.getWidth()*rootView.getWidth() + rootView.getHeight()*rootView.getHeight());
        // The circle grows from the button's center, starting at half the button's width, so the
        // reveal spreads out of the button.
        anim = ViewAnimationUtils.createCircularReveal(circlePattern, v.getLeft()+v.getWidth()/2, v.getTop()+v.getHeight()/2, v.getWidth()/2, finalRadius);
        circlePattern.setTag(anim);
        anim.setDuration(250);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                deviceListSmartDeviceCardVM.setBgViewVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The switch is marked on only after the reveal finishes, not at its start.
                deviceListSmartDeviceCardVM.setSwitchOn(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    private void hideCardBg(View v,DeviceListSmartDeviceCardVM deviceListSmartDeviceCardVM) {
        ViewGroup rootView = (ViewGroup) v.getParent().getParent();
        View circlePattern = rootView.findViewById(R.id.home_pa_ai_card_hight_bg);
        Animator anim = (Animator) circlePattern.getTag();
        if ( anim != null && anim.isRunning() ) {
            anim.end();
            anim.removeAllListeners();
        }
        float finalRadius = (float) Math.sqrt(rootView.getWidth() * rootView.getWidth() + rootView.getHeight() * rootView.getHeight());
        // Uses the same geometry as the reveal with the radii swapped, so the circle shrinks from
        // the card's diagonal back to the button.
        anim = ViewAnimationUtils.createCircularReveal(circlePattern, v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2, finalRadius, v.getWidth() / 2);
        anim.setDuration(250);
        circlePattern.setTag(anim);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Keeps the background visible while it shrinks, and switches the name, status and
                // switch colors to the off-state palette as the animation starts.
                deviceListSmartDeviceCardVM.setBgViewVisibility(View.VISIBLE);
                deviceListSmartDeviceCardVM.setCardNameColor(Color.parseColor("#2C2C2C"));
                deviceListSmartDeviceCardVM.setCardStatusColor(Color.parseColor("#999999"));
                deviceListSmartDeviceCardVM.setSwitchTint(Color.parseColor("#444444"));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the background only once the circle has closed.
                deviceListSmartDeviceCardVM.setBgViewVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

}
