/*
 * Data-binding adapters for the home search screens fill three RecyclerViews (all results,
 * devices, groups), highlight the typed text inside item names, choose text colors, load item
 * icons or camera covers, and format not-found messages. Each list keeps its adapter, six-span
 * vertical GridLayoutManager and item factory in static fields. These are created on the first
 * binding and reused, so later bindings only call resetItems. The matching release method must
 * null them before a new RecyclerView is bound, because the manager and adapter are attached to a
 * view only when they are created. Device online changes and AI resource info reach the live view
 * models of the results and device lists through the update methods.
 */
package com.videogo.home.bindingadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraImageLoader;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.home.base.baserecyclerview.BaseRecyclerViewAdapter;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.view.SearchResourceListItemViewTypeFactoryImpl;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.common.RoundImageView;

import java.util.List;
import java.util.Locale;

/**
 * 首页搜索视图列表父布局的对象，包括搜索全局、搜索设备、搜索分组
 */
public class SearchResourceBindingAdapter {

    /**
     * Shared across bindings and read by the update methods; null until the first
     * search_resource_list binding and again after releaseSearch.
     */
    public static BaseRecyclerViewAdapter resourceAdapter;
    public static GridLayoutManager resourceLayoutManager;
    public static SearchResourceListItemViewTypeFactoryImpl resourceFactory;

    /**
     * Same lifecycle for the device list: set by loadSearchDeviceList and cleared by
     * releaseSearchDevice.
     */
    public static BaseRecyclerViewAdapter deviceAdapter;
    public static GridLayoutManager deviceLayoutManager;
    public static SearchResourceListItemViewTypeFactoryImpl deviceFactory;

    /**
     * Group list state; neither update method scans it.
     */
    public static BaseRecyclerViewAdapter groupAdapter;
    public static GridLayoutManager groupLayoutManager;
    public static SearchResourceListItemViewTypeFactoryImpl groupFactory;

    public static final String TAG = "SearchResourceBindingAdapter";

    /**
     * With requireAll = false, isSubName may be left out; it is then false and the main name is
     * shown.
     */
    @BindingAdapter(value = {"SearchResourceListItemVM", "isSubName"}, requireAll = false)
    public static void setSearchName(TextView textView, SearchResourceListItemVM viewModel, boolean isSubName) {
        if (viewModel != null) {
            String searchContent = viewModel.getSearchContent();
            int searchResourceType = viewModel.getSearchResourceType();
            String name = viewModel.getName();
            String subName = viewModel.getSubName();
            boolean offline = viewModel.getIsOffline();
            // Both lines use the same search text, but each highlights a different field.
            if (isSubName) {

                highlightSearchText(textView, searchContent, searchResourceType, subName, true);

            } else {

                highlightSearchText(textView, searchContent, searchResourceType, name, false);

            }
            // The color is applied after the text and depends on the line, the offline state, the
            // resource type and searchType.
            setSearchNameColor(textView, isSubName, searchResourceType, offline, viewModel.getSearchType());

        }
    }


    @BindingAdapter(value = {"search_resource_icn"}, requireAll = false)
    public static void setSearchResourceIcn(RoundImageView imageView, SearchResourceListItemVM viewModel) {
        if (viewModel != null) {
            boolean isOffline = viewModel.getIsOffline();
            Object resource = viewModel.getResource();
            // Groups show a bundled drawable named after the group's icon: an empty icon falls
            // back to "home" and "_nor" is appended, so "" becomes "home_nor".
            if (resource instanceof CameraGroupWrapper) {
                String icon = ((CameraGroupWrapper) resource).getCameraGroup().getIcon();
                icon = TextUtils.isEmpty(icon) ? "home" : icon;
                icon = icon + "_nor";
                imageView.setImageResource(HomePageUtils.getDrableId(imageView.getContext(), icon));
                imageView.setBackground(imageView.getContext().getDrawable(R.drawable.white));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            if (resource instanceof CameraResourceInfo) {
                // Offline cameras get a fixed background and no cover load.
                if (isOffline) {
                    imageView.setImageResource(R.drawable.home_cell_video_bg);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    CameraResourceInfo cameraResourceInfo = (CameraResourceInfo) resource;
                    // Camera and device info are looked up by serial (and channel) in
                    // CameraGroupHelper and used again inside the async callbacks below.
                    CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(cameraResourceInfo.getDeviceSerial(), cameraResourceInfo.getChannelNo());
                    DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(cameraResourceInfo.getDeviceSerial());

                    //设置图片填充相关属性
                    if (HomePageUtils.isFisheyeMode(deviceInfo)) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // FIT_CENTER keeps the image's aspect ratio and can leave empty space, and
                        // the view model flag turns on the icon background for that case.
                        viewModel.setShowIconBg(true);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewModel.setShowIconBg(false);
                    }


                    //设置封面
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // Loading is nested: on the first result the cover is requested again, and
                    // that second listener chooses between the single cover and a merged
                    // picture-in-picture image. All onError callbacks here are empty.
                    CaptureManagerV3.getInstance().setCover(cameraInfo, imageView, R.drawable.home_cell_video_default_bg, new CaptureManagerV3.OnCameraCoverLoadListener() {
                        @Override
                        public void onResult(Bitmap cover) {
                            CaptureManagerV3.getInstance().setCover(cameraInfo, imageView, R.drawable.home_cell_video_default_bg, new CaptureManagerV3.OnCameraCoverLoadListener() {
                                @Override
                                public void onResult(Bitmap cover) {
                                    //画中画第一个摄像头，启动第二个摄像头封面加载
                                    if (deviceInfo.getSupports().getSupportDevicePicInPic() == 1 && cameraInfo.getChannelNo() == deviceInfo.getPicInPicMainChannel()) {
                                        // The sub-channel info is cameraInfo.clone() with its
                                        // channel number replaced, so getCapturePath resolves the
                                        // sub channel's capture file.
                                        CameraInfo subCameraInfo = cameraInfo.clone();
                                        subCameraInfo.setChannelNo(deviceInfo.getPicInPicSubChannel());
                                        CameraImageLoader.INSTANCE.displayDiskImageAsync(imageView,
                                                CaptureManagerV3.getCapturePath(subCameraInfo),
                                                R.drawable.home_cell_video_default_bg,
                                                new CaptureManagerV3.OnCameraCoverLoadListener() {
                                                    @Override
                                                    public void onResult(Bitmap cover2) {
                                                        // The bitmap merge runs on the short thread pool,
                                                        // off the UI thread. The result is posted back
                                                        // through mainHandler, because views may only be
                                                        // changed on the main thread.
                                                        ThreadManager.getShortPool().execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //一级摄像头封面与二级摄像头封面组合
                                                                Bitmap bitmap = HomePageUtils.mergeWithCrop(cover, cover2);
                                                                //回主线程
                                                                mainHandler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // A null merge result leaves the view as it is.
                                                                        if (bitmap != null) {
                                                                            imageView.setImageBitmap(bitmap);
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError() {

                                                    }
                                                });
                                    } else {
                                        imageView.setImageBitmap(cover);
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
            // AI resources always show the default background here.
            if (resource instanceof AiResourceInfo) {
                imageView.setImageResource(R.drawable.home_cell_video_default_bg);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    /**
     * Refreshes offline state for one device in the results and device lists.
     */
    public static void updateSearchResourceListItemVM(String deviceSerial) {
        refreshOfflineStatus(resourceAdapter, deviceSerial);
        refreshOfflineStatus(deviceAdapter, deviceSerial);
    }

    /**
     * Does nothing when the adapter or its data is null. Otherwise, for each AI or camera item
     * whose serial matches, it reads DeviceInfo again, marks the item offline when the info is
     * null or not online, and updates its offline description.
     */
    public static void refreshOfflineStatus(BaseRecyclerViewAdapter adapter, String deviceSerial) {
        if (adapter != null && adapter.getData() != null) {
            List<ItemViewType> itemViewTypes = adapter.getData();
            for (int i = 0; i < itemViewTypes.size(); i++) {
                ItemViewType itemViewType = itemViewTypes.get(i);
                if (itemViewType instanceof SearchResourceListItemVM) {
                    if (((SearchResourceListItemVM) itemViewType).getResource() instanceof AiResourceInfo) {
                        AiResourceInfo resource = (AiResourceInfo) ((SearchResourceListItemVM) itemViewType).getResource();
                        if (TextUtils.equals(resource.getDeviceSerial(), deviceSerial)) {
                            DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial);
                            // Only AI items keep the new DeviceInfo on their resource.
                            resource.setDeviceInfo(deviceInfo);
                            ((SearchResourceListItemVM) itemViewType).setOffline(deviceInfo == null || !deviceInfo.isOnline());
                            ((SearchResourceListItemVM) itemViewType).setOfflineDesc(SearchResourceListItemVM.getOfflineDesc(deviceInfo));
                        }
                    } else {
                        if (((SearchResourceListItemVM) itemViewType).getResource() instanceof CameraResourceInfo) {
                            String tempKey = ((CameraResourceInfo) ((SearchResourceListItemVM) itemViewType).getResource()).getDeviceSerial();
                            if (TextUtils.equals(tempKey, deviceSerial)) {
                                DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial);
                                ((SearchResourceListItemVM) itemViewType).setOffline(deviceInfo == null || !deviceInfo.isOnline());
                                ((SearchResourceListItemVM) itemViewType).setOfflineDesc(SearchResourceListItemVM.getOfflineDesc(deviceInfo));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes new extension info for one AI resource into the results and device lists.
     */
    public static void updateSearchResourceListItemVM(AiResourceInfo aiResourceInfo) {
        updateAiResourceInfo(resourceAdapter, aiResourceInfo);
        updateAiResourceInfo(deviceAdapter, aiResourceInfo);
    }

    /**
     * Items are matched by resource id, and the ext-info JSON is copied into both ext-info fields
     * of the resource. The loop stops at the first match, so at most one item per adapter is
     * updated.
     */
    public static void updateAiResourceInfo(BaseRecyclerViewAdapter adapter, AiResourceInfo aiResourceInfo) {
        if (adapter != null && adapter.getData() != null) {
            List<ItemViewType> itemViewTypes = adapter.getData();
            for (int i = 0; i < itemViewTypes.size(); i++) {
                ItemViewType itemViewType = itemViewTypes.get(i);
                if (itemViewType instanceof SearchResourceListItemVM) {
                    if (((SearchResourceListItemVM) itemViewType).getResource() instanceof AiResourceInfo) {
                        AiResourceInfo resource = (AiResourceInfo) ((SearchResourceListItemVM) itemViewType).getResource();
                        if (TextUtils.equals(resource.getResourceId(), aiResourceInfo.getResourceId())) {
                            resource.setExtInfoJson(aiResourceInfo.getExtInfoJson());
                            resource.setExtInfosStr(aiResourceInfo.getExtInfoJson());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * After this, the next search_resource_list binding builds a new factory, adapter and layout
     * manager and attaches them to its RecyclerView.
     */
    public static void releaseSearch() {
        resourceFactory = null;
        resourceAdapter = null;
        resourceLayoutManager = null;
    }

    /**
     * Same reset for the device list.
     */
    public static void releaseSearchDevice() {
        deviceFactory = null;
        deviceAdapter = null;
        deviceLayoutManager = null;
    }

    /**
     * Same reset for the group list.
     */
    public static void releaseSearchGroup() {
        groupFactory = null;
        groupAdapter = null;
        groupLayoutManager = null;
    }

    /**
     * Every binding resets the items, while the helpers are built only on first use. Example: the
     * first binding creates the adapter; a rebind with a new list keeps that adapter and calls
     * resetItems(newList).
     */
    @BindingAdapter(value = "search_resource_list", requireAll = false)
    public static void loadSearchResourceList(final RecyclerView recyclerView,
                                              final List<ItemViewType> itemList) {
        Context context = recyclerView.getContext();
        if (resourceLayoutManager == null) {
            // Six spans, vertical; the manager is set on the view only here, when it is first
            // created.
            resourceLayoutManager = new GridLayoutManager(context, 6);
            resourceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(resourceLayoutManager);
        }

        if (resourceFactory == null) {
            resourceFactory = new SearchResourceListItemViewTypeFactoryImpl();
        }

        if (null == resourceAdapter) {
            // The adapter is created with the first list, and resetItems below applies the same
            // list again.
            resourceAdapter = new BaseRecyclerViewAdapter(itemList, resourceFactory);
            LogUtil.d(TAG, "loadSearchResourceList");
            recyclerView.setAdapter(resourceAdapter);
        }
        resourceAdapter.resetItems(itemList);
    }

    /**
     * Same steps as loadSearchResourceList, using the device statics.
     */
    @BindingAdapter(value = "search_device_list", requireAll = false)
    public static void loadSearchDeviceList(final RecyclerView recyclerView,
                                            final List<ItemViewType> itemList) {
        Context context = recyclerView.getContext();
        if (deviceLayoutManager == null) {
            deviceLayoutManager = new GridLayoutManager(context, 6);
            deviceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(deviceLayoutManager);
        }

        if (deviceFactory == null) {
            deviceFactory = new SearchResourceListItemViewTypeFactoryImpl();
        }

        if (null == deviceAdapter) {
            deviceAdapter = new BaseRecyclerViewAdapter(itemList, deviceFactory);
            LogUtil.d(TAG, "loadSearchResourceList");
            recyclerView.setAdapter(deviceAdapter);
        }
        deviceAdapter.resetItems(itemList);
    }

    /**
     * Same steps as loadSearchResourceList, using the group statics.
     */
    @BindingAdapter(value = "search_group_list", requireAll = false)
    public static void loadSearchGroupList(final RecyclerView recyclerView,
                                           final List<ItemViewType> itemList) {
        Context context = recyclerView.getContext();
        if (groupLayoutManager == null) {
            groupLayoutManager = new GridLayoutManager(context, 6);
            groupLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(groupLayoutManager);
        }

        if (groupFactory == null) {
            groupFactory = new SearchResourceListItemViewTypeFactoryImpl();
        }

        if (null == groupAdapter) {
            groupAdapter = new BaseRecyclerViewAdapter(itemList, groupFactory);
            LogUtil.d(TAG, "loadSearchResourceList");
            recyclerView.setAdapter(groupAdapter);
        }
        groupAdapter.resetItems(itemList);
    }

    /**
     * Empty text does nothing and leaves the previous message. The search term is HTML-encoded
     * before Html.fromHtml, so characters such as < in it show literally inside the brand-colored
     * span.
     */
    @BindingAdapter(value = "searchTabContent", requireAll = false)
    public static void showSearchTabContent(TextView view, String str) {

        if (!TextUtils.isEmpty(str)) {
            int color = ContextCompat.getColor(view.getContext(), R.color.brand_color);
            // The alpha byte is dropped: for an opaque color such as 0xFF336699, toHexString gives
            // "ff336699" and substring(2) gives "336699", so colorStr is "#336699".
            String colorStr = "#" + Integer.toHexString(color).substring(2);
            view.setText(Html.fromHtml("没有找到 \"<font color= \"" + colorStr + "\">\"" + TextUtils.htmlEncode(str) + "\"</font>" + "\" 相关内容"));
        }

    }

    /**
     * Formatted like showSearchTabContent, with a different message ending.
     */
    @BindingAdapter(value = "searchContent", requireAll = false)
    public static void showSearchContent(TextView view, String str) {

        if (!TextUtils.isEmpty(str)) {
            int color = ContextCompat.getColor(view.getContext(), R.color.brand_color);
            String colorStr = "#" + Integer.toHexString(color).substring(2);
            view.setText(Html.fromHtml("没有找到 \"<font color= \"" + colorStr + "\">\"" + TextUtils.htmlEncode(str) + "\"</font>" + "\" 相关的设备或分组"));
        }
    }

    @BindingAdapter(value = "searchKey", requireAll = false)
    public static void showSearchKey(final TextView textView, final String searchKey) {
        // Posting defers the work until after layout, so getWidth returns measured widths instead
        // of zero.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Runs only inside a LinearLayout parent; an empty key leaves the current text.
                if (textView.getParent() instanceof LinearLayout) {
                    if (TextUtils.isEmpty(searchKey)) {
                        return;
                    }
                    LinearLayout linearLayout = (LinearLayout) textView.getParent();
                    int width = linearLayout.getWidth();
                    // The maximum width is the parent's width minus every sibling's width.
                    // Example: a 600 px parent with siblings of 120 and 80 px leaves 400 px for
                    // the key.
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        if (linearLayout.getChildAt(i) != textView) {
                            width = width - linearLayout.getChildAt(i).getWidth();
                        }
                    }
                    textView.setMaxWidth(width);
                    textView.setText(searchKey);
                }
            }
        });
    }

    /**
     * For resource type 3 the sub-name is shown plain. Otherwise the first case-insensitive match
     * is found and that slice of the original name is wrapped in a brand-color font tag; all three
     * parts are HTML-encoded.
     */
    public static void highlightSearchText(TextView textView, String searchContent, int searchResourceType, String name, boolean isSubName) {
        if (searchResourceType == 3 && isSubName) {
            textView.setText(name);
        } else {
            // An empty search or an empty name shows the name unchanged.
            if (TextUtils.isEmpty(searchContent) || TextUtils.isEmpty(name)) {
                textView.setText(name);
                return;
            }
            String ignoreCaseName = name.toUpperCase(Locale.CHINESE);
            String ignoreCaseContent = searchContent.toUpperCase(Locale.CHINESE);
            // Both sides are uppercased with Locale.CHINESE before matching. Example: name "Front
            // Door" with search "door" gives "FRONT DOOR".indexOf("DOOR") = 6, so "Front " stays
            // plain, "Door" is highlighted and the suffix is empty.
            int start = ignoreCaseName.indexOf(ignoreCaseContent);
            if (start < 0) {
                textView.setText(name);
            } else {
                int color = ContextCompat.getColor(textView.getContext(), R.color.brand_color);
                String colorStr = "#" + Integer.toHexString(color).substring(2);
                textView.setText(Html.fromHtml(TextUtils.htmlEncode(name.substring(0, start)) + "<font color= \"" +
                        colorStr + "\">" + TextUtils.htmlEncode(name.substring(start, searchContent.length() + start)) + "</font>"
                        + TextUtils.htmlEncode(name.substring(start + searchContent.length()))));
            }
        }
    }

    /**
     * 不同的搜索场景下偏色
     */
    public static void setSearchNameColor(TextView textView, boolean isSubName, int searchResourceType, boolean isOffline, int searchType) {
        // Sub-names always use the secondary color. Main names use it only when offline and the
        // resource type is not 3; otherwise they use the primary color. searchType 0 picks color
        // resources, and any other value picks fixed hex colors.
        if (isSubName) {
            if (searchType == 0) {
                textView.setTextColor(textView.getResources().getColor(R.color.ffffff_B3));
            } else {
                textView.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            if (isOffline && searchResourceType != 3) {
                if (searchType == 0) {
                    textView.setTextColor(textView.getResources().getColor(R.color.ffffff_B3));
                } else {
                    textView.setTextColor(Color.parseColor("#999999"));

                }
            } else {
                if (searchType == 0) {
                    textView.setTextColor(textView.getResources().getColor(R.color.ffffff));
                } else {
                    textView.setTextColor(Color.parseColor("#2C2C2C"));
                }
            }
        }
    }
}
