/*
 * Bottom-sheet picker of province, city and, optionally, district on three wheels, filled from
 * bundled JSON assets. onCreate loads the data before it builds the adapters, then wires the
 * cancel, confirm and retry listeners. After that it starts location if enabled and selects the
 * initial address. The province list stays fixed. The city and district lists are swapped in from
 * maps keyed by the parent entry's code whenever a higher wheel changes, so each wheel indexes the
 * list its adapter shows.
 */
package com.videogo.ysmp.widget.selector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.videogo.ezhybridnativesdk.nativemodules.utils.JsonUtils;
import com.videogo.ysmp.R;
import com.videogo.ysmp.util.location.Callback;
import com.videogo.ysmp.util.location.LocationResult;
import com.videogo.ysmp.util.location.LocationUtil;
import com.videogo.ysmp.widget.EzDialog;
import com.videogo.ysmp.widget.selector.wheel.OnWheelChangedListener;
import com.videogo.ysmp.widget.selector.wheel.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部弹框形式的选择（省、市、区）的Dialog
 */
public class SelectCityDialog extends Dialog {
    public TextView locationView;
    public View loadingGpsView;
    public View loadingGpsFailedView;
    public final Context context;
    public WheelView wheelProvince;
    public WheelView wheelCity;
    public WheelView wheelDistrict;
    public final String title;
    /**
     * Names of the province, city and district to preselect, in that order; may be null or empty.
     */
    public final String[] selectedAddress;
    public final boolean showGps;
    public final boolean showDistrict;

    /** 省数据 */
    public List<CityData> dataProvince = new ArrayList<CityData>();
    /** 市数据 */
    public Map<String, List<CityData>> mapCity = new HashMap<String, List<CityData>>();
    /** 区县数据 */
    public Map<String, List<CityData>> mapDistrict = new HashMap<String, List<CityData>>();
    /** 当前选中的市数据 */
    public List<CityData> dataCity = new ArrayList<CityData>();
    /** 当前选中的区县数据 */
    public List<CityData> dataDistrict = new ArrayList<CityData>();
    /**
     * Reassigning dataCity or dataDistrict does not change what these adapters hold, which is why
     * every reload below also calls setData.
     */
    public CityWheelAdapter adapterProvince;
    public CityWheelAdapter adapterCity;
    public CityWheelAdapter adapterDistrict;
    /**
     * The cancel and confirm handlers set this to null after they report, so the dismiss listener
     * stays silent for them.
     */
    public OnSelectListener listener;

    public SelectCityDialog(Context context, String title, String[] selectedAddress, boolean showGps, boolean showDistrict, OnSelectListener listener) {
        super(context, R.style.YsmpBottomDialog);
        this.context = context;
        this.title = title;
        this.selectedAddress = selectedAddress;
        this.showGps = showGps;
        this.showDistrict = showDistrict;
        this.listener = listener;
        Window window = getWindow();
        // Bottom gravity, zero decor padding and match-parent width make the dialog span the
        // bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ysmp_select_city_view);

        View gpsView = findViewById(R.id.gps_view);
        TextView cancelView = findViewById(R.id.cancel);
        TextView titleView = findViewById(R.id.title);
        TextView confirmView = findViewById(R.id.confirm);
        locationView = findViewById(R.id.location);
        loadingGpsView = findViewById(R.id.loadingGps);
        loadingGpsFailedView = findViewById(R.id.loadingGpsFailed);
        wheelProvince = findViewById(R.id.wheel1);
        wheelCity = findViewById(R.id.wheel2);
        wheelDistrict = findViewById(R.id.wheel3);

        // The whole location strip is hidden when GPS is off.
        gpsView.setVisibility(showGps ? View.VISIBLE : View.GONE);

        // Must run before the adapters are created below, because they wrap the lists that
        // loadData assigns.
        loadData();

        titleView.setText(title == null ? "" : title);

        cancelView.setOnClickListener(new SelectCityDialog$1(this));

        confirmView.setOnClickListener(new SelectCityDialog$2(this));

        loadingGpsFailedView.setOnClickListener(new SelectCityDialog$3(this));

        // Reports onCanceled for dismissals not made by the buttons, such as a touch outside the
        // dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(listener != null) {
                    listener.onCanceled();
                }
                dismiss();
            }
        });

        adapterProvince = new CityWheelAdapter(dataProvince);
        adapterCity = new CityWheelAdapter(dataCity);
        adapterDistrict = new CityWheelAdapter(dataDistrict);

        wheelProvince.setAdapter(adapterProvince);
        wheelCity.setAdapter(adapterCity);
        wheelDistrict.setAdapter(new CityWheelAdapter(dataDistrict));

        // Example: moving to province index 3 loads the cities under dataProvince[3]'s code,
        // resets the city wheel to its first city, and loads that city's districts.
        wheelProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 切换省份后初始化市级数据
                dataCity = mapCity.get(dataProvince.get(newValue).getCode());
                adapterCity.setData(dataCity);
                wheelCity.setAdapter(adapterCity);
                wheelCity.setCurrentItem(0);
                // 切换省份后初始化区县数据
                dataDistrict = mapDistrict.get(dataCity.get(0).getCode());
                adapterDistrict.setData(dataDistrict);
                wheelDistrict.setAdapter(adapterDistrict);
                wheelDistrict.setCurrentItem(0);
            }
        });

        // Only the district list depends on the city; the province stays as it is.
        wheelCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 切换市后初始化区县数据
                dataDistrict = mapDistrict.get(dataCity.get(newValue).getCode());
                adapterDistrict.setData(dataDistrict);
                wheelDistrict.setAdapter(adapterDistrict);
                wheelDistrict.setCurrentItem(0);
            }
        });

        wheelDistrict.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });

        // A located address is applied automatically only when no province was preselected; see
        // the success callback in startLocation.
        if(showGps) {
            startLocation();
        }
        wheelDistrict.setVisibility(showDistrict ? View.VISIBLE : View.GONE);
        // Runs last so that the adapters, lists and wheel listeners exist when the selection is
        // set.
        applyAddress(selectedAddress);
    }

    public final void startLocation() {
        loadingGpsFailedView.setVisibility(View.GONE);
        loadingGpsView.setVisibility(View.VISIBLE);
        locationView.setVisibility(View.GONE);
        // Only the loading view shows until the success callback swaps it for the located address.
        LocationUtil.getLoaction(true, "", getContext(), new Callback(){

            @Override
            public void onSuccess(LocationResult.ResultBean bean) {
                loadingGpsFailedView.setVisibility(View.GONE);
                loadingGpsView.setVisibility(View.GONE);
                locationView.setVisibility(View.VISIBLE);
                // Tapping the located text sets the wheels to the located names, matched by name
                // through applyAddress.
                locationView.setOnClickListener(view -> applyAddress(new String[]{
                        bean.addressComponent.province,
                        bean.addressComponent.city,
                        bean.addressComponent.district
                }));
                locationView.setText(bean.addressComponent.province + " " +
                        bean.addressComponent.city + " " + bean.addressComponent.district);
                // Selects the located address only when the caller gave no province to preselect.
                if(selectedAddress == null || selectedAddress.length == 0 || TextUtils.isEmpty(selectedAddress[0])) {
                    locationView.performClick();
                }
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    /**
     * 初始化原来省市区地址
     * @param selectedAddress 原地址省市区
     */
    public final void applyAddress(String[] selectedAddress) {
        // Null or empty input leaves the selection unchanged. Otherwise indexes 1 and 2 are read
        // as well, so callers pass three entries.
        if(selectedAddress == null || selectedAddress.length == 0) {
            return;
        }
        // An empty province keeps the province wheel where it is but still reselects the city and
        // district inside it.
        if(!TextUtils.isEmpty(selectedAddress[0])) {
            wheelProvince.setCurrentItem(getCityPosition(selectedAddress[0], dataProvince));
        }
        // Each level reloads from the level above before matching, because names are looked up
        // only among the children of the chosen parent.
        dataCity = mapCity.get(dataProvince.get(wheelProvince.getCurrentItem()).getCode());
        adapterCity.setData(dataCity);
        wheelCity.setAdapter(adapterCity);
        wheelCity.setCurrentItem(getCityPosition(selectedAddress[1], dataCity));
        // 切换市后初始化区县数据
        dataDistrict = mapDistrict.get(dataCity.get(wheelCity.getCurrentItem()).getCode());
        adapterDistrict.setData(dataDistrict);
        wheelDistrict.setAdapter(adapterDistrict);
        wheelDistrict.setCurrentItem(getCityPosition(selectedAddress[2], dataDistrict));
    }

    /**
     * Returns the index of the first entry whose name equals data. It returns 0 when data is
     * empty, when the list is null or empty, or when no name matches, so an unknown name selects
     * the first entry.
     */
    private int getCityPosition(String data, List<CityData> cityDatas) {
        if(TextUtils.isEmpty(data) || cityDatas == null || cityDatas.size() == 0) {
            return 0;
        }
        for(int i = 0; i < cityDatas.size(); i++) {
            if(data.equals(cityDatas.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Order matters: the city map is read with the first province's code, and the district map
     * with the first city's code. Any failure, including a missing key, shows an error dialog and
     * keeps whatever fields were already assigned.
     */
    public final void loadData(){
        try {
            dataProvince = parseArray("ysmp_commonui_province_list.json");
            mapCity = parseMap("ysmp_commonui_city_list.json");
            mapDistrict = parseMap("ysmp_commonui_district_list.json");
            dataCity = mapCity.get(dataProvince.get(0).getCode());
            dataDistrict = mapDistrict.get(dataCity.get(0).getCode());
        } catch (Exception e) {
            e.printStackTrace();
            EzDialog.Builder builder = new EzDialog.Builder(context);
            builder.setMessage("数据解析失败").setPositiveButton(R.string.ysmp_confirm, null);
            EzDialog dialog = builder.create();
            dialog.show();
        }
    }

    private List<CityData> parseArray(String fileName) throws IOException {
        // Reads the whole asset one byte at a time, then toString decodes it with the platform
        // default charset before the JSON list is parsed.
        InputStream inputStream = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int b;
            while ((b = inputStream.read()) != -1) {
                outputStream.write(b);
            }
            return JsonUtils.fromJson(outputStream.toString(), new TypeToken<List<CityData>>() {
            }.getType());
        } finally {
            inputStream.close();
        }
    }

    private Map<String, List<CityData>> parseMap(String fileName) throws IOException {
        // Reads the asset the same way as parseArray, but the JSON here is an object that maps a
        // parent code to its child entries.
        InputStream inputStream = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int b;
            while ((b = inputStream.read()) != -1) {
                outputStream.write(b);
            }
            return JsonUtils.fromJson(outputStream.toString(), new TypeToken<Map<String, List<CityData>>>() {
            }.getType());
        } finally {
            inputStream.close();
        }
    }

    public interface OnSelectListener {
        /**
         * province, city and district are the entries under each wheel's current position when
         * confirm is tapped.
         */
        void onSelect(SelectCityDialog dialog, CityData province, CityData city, CityData district);
        /**
         * Called on cancel and on any other dismissal made without confirming.
         */
        void onCanceled();
    }
}
