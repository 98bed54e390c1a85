/*
 * Shows a bottom-anchored dialog for picking a province, a city and optionally a district from
 * three linked wheels, with the lists read from bundled JSON assets. onCreate binds the views,
 * calls initData to fill the province list and two lookup maps keyed by parent code, then wires
 * wheel listeners so that turning a wheel replaces the lists of the wheels below it. When location
 * display is on, loadLocation fetches an address off the main thread and, if no preselection was
 * given, moves the wheels to it through setSelected. The listener hears about confirm or cancel,
 * and the confirm and cancel buttons clear it so the dismiss listener cannot report cancel a
 * second time.
 */
package com.videogo.reactnative.view.selector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.reactnative.R;
import com.videogo.reactnative.view.selector.wheel.OnWheelChangedListener;
import com.videogo.reactnative.view.selector.wheel.WheelView;
import com.videogo.util.CollectionUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.LocationNavigator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SelectCityDialog extends Dialog {

    public static final String TAG = SelectCityDialog.class.getName();

    /**
     * Used to open the assets and build the error dialog, and cast to Activity for the location
     * request, so that cast only succeeds when an Activity is passed.
     */
    public final Context mContext;

    public final String title;

    /**
     * Names in province, city, district order, matched by exact name equality; when null, a found
     * location becomes the initial selection instead.
     */
    public final String[] selectedLocation;

    public final boolean showLocation;

    public final boolean showDistrict;

    /**
     * The city and district adapters are kept and reused; setData swaps in a new list when a
     * parent wheel changes.
     */
    public CityWheelAdapter adapterProvince;
    public CityWheelAdapter adapterCity;
    public CityWheelAdapter adaptDistrict;
    public WheelView wheel1, wheel2, wheel3;
    public TextView location;
    public View loadingGps;
    public View loadingGpsFailed;

    /**
     * Set to null after confirm or cancel so the dismiss listener does not call onCanceled again.
     */
    public OnSelectListener mOnSelectListener;

    public List<CityData> dataProvince = new ArrayList<>();
    /**
     * Maps a province code to its cities; mapDistrict maps a city code to its districts.
     */
    public Map<String, List<CityData>> mapCity = new HashMap<>();
    public Map<String, List<CityData>> mapDistrict = new HashMap<>();
    /**
     * Lists currently shown by wheel2 and wheel3; confirm indexes into them with the wheel
     * positions, so they must always match the adapters.
     */
    public List<CityData> dataCity = new ArrayList<>();
    public List<CityData> dataDistrict = new ArrayList<>();

    public SelectCityDialog(Context context, String title, String[] selectedLocation, boolean showLocation, boolean showDistrict, OnSelectListener listener) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.title = title;
        this.selectedLocation = selectedLocation;
        this.showLocation = showLocation;
        this.showDistrict = showDistrict;
        this.mOnSelectListener = listener;
        // Window setup happens before show: bottom gravity, no decor padding and full width make
        // the dialog a sheet along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Linear search by exact name; falls back to index 0 for an empty name, an empty or null list,
     * or no match, so an unknown name "X" selects the first entry.
     */
    private int getCityPosition(String name, List<CityData> list) {
        if (TextUtils.isEmpty(name) || list == null || list.size() == 0)
            return 0;

        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName()))
                return i;
        }
        return 0;
    }

    /**
     * Seeds dataCity with the first province's cities and dataDistrict with that city's districts,
     * matching wheel positions 0. Any failure is printed and reported in a message dialog, and
     * fields keep whatever was assigned before the failure.
     */
    private void initData() {

        try {
            dataProvince = parseArray("commonui_province_list.json");
            mapCity = parseMap("commonui_city_list.json");
            mapDistrict = parseMap("commonui_district_list.json");

            dataCity = mapCity.get(dataProvince.get(0).getCode());
            dataDistrict = mapDistrict.get(dataCity.get(0).getCode());
        } catch (Exception e) {
            e.printStackTrace();
            new EZDialog.Builder(mContext).setMessage("数据解析失败")
                    .setPositiveButton(R.string.confirm, null).create().show();
        }
    }

    /**
     * Shows only the spinner while working; defer puts the lookup off until subscription, so it
     * runs on an io thread and the view updates run on the main thread.
     */
    final void loadLocation() {
        loadingGpsFailed.setVisibility(View.GONE);
        loadingGps.setVisibility(View.VISIBLE);
        location.setVisibility(View.GONE);

        Observable.defer(new Callable<Observable<HashMap>>() {
            @Override
            public Observable<HashMap> call() {
                HashMap geoAddress = null;
                try {
                    // A cached address is tried first; any exception leaves geoAddress null and
                    // falls through to a new request.
                    geoAddress = (HashMap) XRouter.getRouter().create(LocationNavigator.class).getLocationService().getAddressDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (CollectionUtil.isNotEmpty(geoAddress)) {
                    return Observable.just(geoAddress);
                }

                try {
                    // Starts a location request but does not wait for its result: after a
                    // one-second sleep the stream errors, and the user can tap the failure view to
                    // run loadLocation again, which rereads the address.
                    XRouter.getRouter().create(LocationNavigator.class).getLocationService().startRequestLocation((Activity) mContext, true, true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return Observable.error(new Exception("没有获取到地理位置..."));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HashMap geoAddress) {
                        loadingGpsFailed.setVisibility(View.GONE);
                        loadingGps.setVisibility(View.GONE);
                        location.setVisibility(View.VISIBLE);

                        // String.valueOf turns a missing key into the text "null", which matches
                        // no entry, so getCityPosition falls back to index 0 for that wheel.
                        String province = String.valueOf(geoAddress.get("province"));
                        String city = String.valueOf(geoAddress.get("city"));
                        String district = String.valueOf(geoAddress.get("district"));

                        LogUtil.debugLog(TAG, "地理位置：" + JsonUtils.toJson(geoAddress));
                        location.setText(province + " " + city + " " + district);

                        // 设置定位信息为默认选中信息
                        if (selectedLocation == null) {
                            // A caller-supplied selection always wins over the located address.
                            setSelected(new String[]{province, city, district});
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.debugLog(TAG, throwable.getMessage());
                        // Leaves only the failure view visible, which is the retry control wired
                        // in onCreate.
                        loadingGpsFailed.setVisibility(View.VISIBLE);
                        loadingGps.setVisibility(View.GONE);
                        location.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 加载地区数据
    private List<CityData> parseArray(String assertPath) throws IOException {
        // Reads the asset one byte at a time into memory and decodes it with the default charset
        // before Gson-style parsing into a list.
        InputStream is = mContext.getAssets().open(assertPath);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int i;
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            return JsonUtils.fromJson(baos.toString(), new TypeToken<List<CityData>>() {
            }.getType());
        } finally {
            is.close();
        }
    }

    // 加载城市和区县的关联数据
    private Map<String, List<CityData>> parseMap(String assertPath) throws IOException {
        // Same reading as parseArray, but parsed into a map from parent code to child list.
        InputStream is = mContext.getAssets().open(assertPath);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int i;
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            return JsonUtils.fromJson(baos.toString(), new TypeToken<Map<String, List<CityData>>>() {
            }.getType());
        } finally {
            is.close();
        }
    }

    /**
     * Order matters: the city list for the current province must be installed before positioning
     * wheel2, and the district list before wheel3, because positions index into the new lists. An
     * empty province name keeps the current province; needs at least three entries.
     */
    private void setSelected(String[] addressInfo) {
        if (addressInfo == null || addressInfo.length == 0) return;

        if (!TextUtils.isEmpty(addressInfo[0])) {
            wheel1.setCurrentItem(getCityPosition(addressInfo[0], dataProvince));
        }
        dataCity = mapCity.get(dataProvince.get(wheel1.getCurrentItem()).getCode());
        adapterCity.setData(dataCity);
        wheel2.setAdapter(adapterCity);
        // For {"A", "B", ""} the city is matched by name and the empty district name falls back to
        // index 0.
        wheel2.setCurrentItem(getCityPosition(addressInfo[1], dataCity));
        dataDistrict = mapDistrict.get(dataCity.get(wheel2.getCurrentItem()).getCode());
        adaptDistrict.setData(dataDistrict);
        wheel3.setAdapter(adaptDistrict);
        wheel3.setCurrentItem(getCityPosition(addressInfo[2], dataDistrict));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_city_view);

        View parent = findViewById(R.id.gps_view);
        TextView cancel = findViewById(R.id.cancel);
        TextView title = findViewById(R.id.title);
        TextView confirm = findViewById(R.id.confirm);
        location = findViewById(R.id.location);
        loadingGps = findViewById(R.id.loadingGps);
        loadingGpsFailed = findViewById(R.id.loadingGpsFailed);
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);

        // Hides the whole location row when location display is off.
        parent.setVisibility(showLocation ? View.VISIBLE : View.GONE);

        // Must run before the adapters are created below, since they wrap the loaded lists.
        initData();

        title.setText(this.title == null ? "" : this.title);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listener is cleared before dismiss so the dismiss listener sees null and stays
                // silent.
                if (mOnSelectListener != null) {
                    mOnSelectListener.onCanceled();
                    mOnSelectListener = null;
                }
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district entry is read even when wheel3 is hidden, since its list is still
                // kept in step.
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(SelectCityDialog.this,
                            dataProvince.get(wheel1.getCurrentItem()),
                            dataCity.get(wheel2.getCurrentItem()),
                            dataDistrict.get(wheel3.getCurrentItem()));
                    mOnSelectListener = null;
                }
                dismiss();
            }
        });

        loadingGpsFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLocation();
            }
        });

        // Covers dismissal by outside tap or back, where no button cleared the listener, and
        // reports it as a cancel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.onCanceled();
                }
                dismiss();
            }
        });

        adapterProvince = new CityWheelAdapter(dataProvince);
        adapterCity = new CityWheelAdapter(dataCity);
        adaptDistrict = new CityWheelAdapter(dataDistrict);

        wheel1.setAdapter(adapterProvince);
        wheel2.setAdapter(adapterCity);
        wheel3.setAdapter(new CityWheelAdapter(dataDistrict));

        wheel1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A new province reloads the cities, resets both lower wheels to 0, and takes
                // districts from the first city.
                dataCity = mapCity.get(dataProvince.get(newValue).getCode());
                adapterCity.setData(dataCity);
                wheel2.setAdapter(adapterCity);
                wheel2.setCurrentItem(0);

                dataDistrict = mapDistrict.get(dataCity.get(0).getCode());
                adaptDistrict.setData(dataDistrict);
                wheel3.setAdapter(adaptDistrict);
                wheel3.setCurrentItem(0);
            }
        });

        wheel2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A new city reloads only the districts and resets wheel3 to 0.
                dataDistrict = mapDistrict.get(dataCity.get(newValue).getCode());
                adaptDistrict.setData(dataDistrict);
                wheel3.setAdapter(adaptDistrict);
                wheel3.setCurrentItem(0);
            }
        });

        wheel3.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 选择区县的回调
            }
        });

        // Started after the wheels and adapters are wired, because a successful result calls
        // setSelected on them.
        if (showLocation) {
            loadLocation();
        }

        // Hiding wheel3 only affects display; the district list is still loaded and returned on
        // confirm.
        wheel3.setVisibility(showDistrict ? View.VISIBLE : View.GONE);

        // Applied last so adapters and listeners exist; a null selection returns early and leaves
        // the first entries or a later location result.
        setSelected(selectedLocation);
    }

    /**
     * onSelect gets the dialog and the chosen entries from the current lists; onCanceled reports
     * the cancel button or any dismissal before a choice.
     */
    public interface OnSelectListener {
        void onSelect(SelectCityDialog dialog, CityData provinceData, CityData cityData, CityData districtData);

        void onCanceled();
    }
}
