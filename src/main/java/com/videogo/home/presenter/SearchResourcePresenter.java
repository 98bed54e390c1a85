/*
 * Matches a keyword against the cameras, AI resources and groups held by CameraGroupHelper and
 * turns the hits into rows for three screens: the search page, which mixes a few devices and
 * groups under titles, and the device and group tabs, which list every hit. Each search runs on an
 * RxJava io thread and returns on the main thread, where it is dropped unless its keyword still
 * equals the view model's input. Click handlers open live view, offline tips, a group on the home
 * page or the search tabs. Texts that open the tabs enter a history stored as a JSON array in
 * shared preferences.
 */
package com.videogo.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oblatix.xrouter.XRouter;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.event.GroupSelectEvent;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.SearchDeviceVM;
import com.videogo.home.vewModel.SearchGroupVM;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.AddDeviceNavigator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches the user's cameras, AI resources and groups by name, for the search page over the home
 * page (type 0) and its device (1) and group (2) tabs, keeps the search history and handles the
 * clicks of the search screens.
 */
public class SearchResourcePresenter {
    public static final String TAG = "SearchResourcePresenter";

    /**
     * These values serve both as the searchType stored on each row and as the tab index handed to
     * the search tabs. The search page's rows carry SEARCH_TYPE_ALL, and its "view more" rows
     * carry DEVICE or GROUP as the tab to open.
     */
    public static final int SEARCH_TYPE_ALL = 0;
    public static final int SEARCH_TYPE_DEVICE = 1;
    public static final int SEARCH_TYPE_GROUP = 2;

    /** Rows of each kind that the search page shows before its "view more" row. */
    public static final int MAX_SHOW_COUNT = 3;
    /**
     * The history keeps at most this many texts, and adding one more drops the oldest.
     */
    public static final int MAX_RECORD_COUNT = 10;

    /**
     * The search tabs are started by class name through an Intent carrying these two extras: the
     * keyword and the tab index.
     */
    private static final String SEARCH_CONTENT_ACTIVITY = "com.videogo.home.view.SearchContentTabActivity";
    private static final String EXTRA_KEY_WORD = "com.videogo.EXTRA_KEY_WORD";
    private static final String EXTRA_INDEX = "com.videogo.EXTRA_INDEX";
    /**
     * Shared-preferences file and key of the history, which is stored as one JSON array string.
     */
    private static final String RECORD_PREFS = "home_search_records";
    private static final String RECORD_KEY = "records";

    /**
     * Holds every running search so that release can stop them. clear(), unlike dispose(), leaves
     * the container usable for later searches.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The text of the last search of each view model, so that a repeated text searches again only when refreshing. */
    private String lastDeviceKeyWord;
    private String lastGroupKeyWord;

    /** The search page: the matching devices and groups, a few of each, or the history when nothing is typed. */
    public void searchResource(final String keyWord, final SearchResourceVM viewModel) {
        if (viewModel == null) {
            return;
        }
        // The input is set before searching because each result is checked against it when it
        // arrives.
        viewModel.setInputContent(keyWord);
        if (TextUtils.isEmpty(keyWord)) {
            // Empty text shows the history and starts no search. A search still running for older
            // text is then dropped, since its keyword no longer equals the input.
            viewModel.setSearchResourceList(new ArrayList<ItemViewType>());
            viewModel.setShowList(false);
            viewModel.setShowEmpty(false);
            viewModel.setShowHistory(true);
            return;
        }
        runSearch(new Callable<List<ItemViewType>>() {
            @Override
            public List<ItemViewType> call() {
                return buildAllList(keyWord);
            }
        }, new Consumer<List<ItemViewType>>() {
            @Override
            public void accept(List<ItemViewType> items) {
                // The text may have changed while searching: only the latest search is shown.
                if (!TextUtils.equals(keyWord, viewModel.getInputContent())) {
                    return;
                }
                viewModel.setSearchResourceList(items);
                viewModel.setShowHistory(false);
                viewModel.setShowList(!items.isEmpty());
                viewModel.setShowEmpty(items.isEmpty());
            }
        });
    }

    /**
     * Same as the call below, without refresh.
     */
    public void searchResource(String keyWord, SearchDeviceVM viewModel, int type) {
        searchResource(keyWord, viewModel, false, type);
    }

    /** The device tab; with refresh the search runs again even for the text searched last. */
    public void searchResource(final String keyWord, final SearchDeviceVM viewModel, boolean refresh, final int type) {
        // Nothing runs when the text equals the last device search and the list has been filled
        // once (is non-null): "cam" searched twice without refresh runs only once. The last text
        // is held by the presenter, not by the view model.
        if (viewModel == null || (!refresh && TextUtils.equals(keyWord, lastDeviceKeyWord) && viewModel.getSearchDeviceList() != null)) {
            return;
        }
        lastDeviceKeyWord = keyWord;
        viewModel.setInputContent(keyWord);
        runSearch(new Callable<List<ItemViewType>>() {
            @Override
            public List<ItemViewType> call() {
                // Empty text yields an empty list without matching, and the empty view then stays
                // hidden along with the list.
                return TextUtils.isEmpty(keyWord) ? new ArrayList<ItemViewType>() : new ArrayList<ItemViewType>(searchDevices(keyWord, type));
            }
        }, new Consumer<List<ItemViewType>>() {
            @Override
            public void accept(List<ItemViewType> items) {
                if (!TextUtils.equals(keyWord, viewModel.getInputContent())) {
                    return;
                }
                viewModel.setSearchDeviceList(items);
                viewModel.setShowList(!items.isEmpty());
                viewModel.setShowEmpty(items.isEmpty() && !TextUtils.isEmpty(keyWord));
            }
        });
    }

    public void searchResource(String keyWord, SearchGroupVM viewModel, int type) {
        searchResource(keyWord, viewModel, false, type);
    }

    /** The group tab; with refresh the search runs again even for the text searched last. */
    public void searchResource(final String keyWord, final SearchGroupVM viewModel, boolean refresh, final int type) {
        // Same skip rule as the device tab, but with its own last text, so a search on one tab
        // never makes the other tab skip.
        if (viewModel == null || (!refresh && TextUtils.equals(keyWord, lastGroupKeyWord) && viewModel.getSearchGroupList() != null)) {
            return;
        }
        lastGroupKeyWord = keyWord;
        viewModel.setInputContent(keyWord);
        runSearch(new Callable<List<ItemViewType>>() {
            @Override
            public List<ItemViewType> call() {
                return TextUtils.isEmpty(keyWord) ? new ArrayList<ItemViewType>() : new ArrayList<ItemViewType>(searchGroups(keyWord, type));
            }
        }, new Consumer<List<ItemViewType>>() {
            @Override
            public void accept(List<ItemViewType> items) {
                if (!TextUtils.equals(keyWord, viewModel.getInputContent())) {
                    return;
                }
                viewModel.setSearchGroupList(items);
                viewModel.setShowList(!items.isEmpty());
                viewModel.setShowEmpty(items.isEmpty() && !TextUtils.isEmpty(keyWord));
            }
        });
    }

    /**
     * The search runs on the io scheduler and the result consumer on the main thread. A failure is
     * only logged, so the view model keeps what it showed before.
     */
    private void runSearch(Callable<List<ItemViewType>> search, Consumer<List<ItemViewType>> result) {
        disposables.add(Observable.fromCallable(search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e(TAG, "search failed: " + throwable);
                    }
                }));
    }

    /** The search page's list: a title, a few rows and a "view more" row for devices, then for groups. */
    public List<ItemViewType> buildAllList(String keyWord) {
        // Runs on the io thread inside runSearch. Devices come before groups, and a kind without
        // hits adds no title.
        Context context = LocalInfo.getInstance().getContext();
        List<ItemViewType> items = new ArrayList<>();
        addSection(items, searchDevices(keyWord, SEARCH_TYPE_ALL), context.getString(R.string.home_search_device), keyWord, SEARCH_TYPE_DEVICE);
        addSection(items, searchGroups(keyWord, SEARCH_TYPE_ALL), context.getString(R.string.home_search_group), keyWord, SEARCH_TYPE_GROUP);
        return items;
    }

    private void addSection(List<ItemViewType> items, List<SearchResourceListItemVM> found, String title, String keyWord, int index) {
        if (found.isEmpty()) {
            return;
        }
        Context context = LocalInfo.getInstance().getContext();
        // The search page lies over a dark, blurred background.
        TextTitleVM titleVM = new TextTitleVM();
        titleVM.title = title;
        titleVM.color = ContextCompat.getColor(context, R.color.ffffff_B3);
        items.add(titleVM);
        // Worked example: 5 hits give a title, 3 rows and a "view more" row, while exactly 3 hits
        // give the title and 3 rows with no "view more".
        items.addAll(found.subList(0, Math.min(MAX_SHOW_COUNT, found.size())));
        if (found.size() > MAX_SHOW_COUNT) {
            TextMoreVM moreVM = new TextMoreVM();
            moreVM.title = context.getString(R.string.home_view_more);
            moreVM.color = ContextCompat.getColor(context, R.color.brand_color);
            // The "view more" row carries the keyword and the tab to open, which onSearchMoreClick
            // reads back.
            moreVM.keyWord = keyWord;
            moreVM.index = index;
            items.add(moreVM);
        }
    }

    /** Whether name holds keyWord, letters compared without case. */
    public static boolean isMatch(String name, String keyWord) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(keyWord)) {
            return false;
        }
        // Both sides are upper-cased with the same locale before a substring test, so "door"
        // matches "Front Door". An empty name or keyword never matches, so an empty keyword finds
        // nothing.
        return name.toUpperCase(Locale.CHINESE).contains(keyWord.toUpperCase(Locale.CHINESE));
    }

    /** The cameras and AI resources whose name, or whose group's name, holds keyWord. */
    public List<SearchResourceListItemVM> searchDevices(String keyWord, int searchType) {
        List<SearchResourceListItemVM> found = new ArrayList<>();
        List<CameraResourceInfo> cameras = CameraGroupHelper.INSTANCE.getAllCameraResourceInfos();
        if (cameras != null) {
            for (CameraResourceInfo resource : cameras) {
                // A camera's name is its camera name, else its device's name. A hit on the group
                // name alone still lists the camera, so a keyword that names a group returns each
                // camera in it.
                CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(resource.getDeviceSerial(), resource.getChannelNo());
                DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(resource.getDeviceSerial());
                String name = cameraInfo != null ? cameraInfo.getCameraName() : null;
                if (TextUtils.isEmpty(name) && deviceInfo != null) {
                    name = deviceInfo.getName();
                }
                String groupName = getGroupName(resource.getGroupId());
                if (isMatch(name, keyWord) || isMatch(groupName, keyWord)) {
                    found.add(newItem(resource, name, groupName, keyWord, SearchResourceListItemVM.RESOURCE_TYPE_CAMERA, searchType, deviceInfo));
                }
            }
        }
        // AI resources follow all cameras in the result list.
        List<AiResourceInfo> aiResources = CameraGroupHelper.INSTANCE.getAllAiResourceInfos();
        if (aiResources != null) {
            for (AiResourceInfo resource : aiResources) {
                // The device info held on the resource is preferred over the helper's. With
                // neither, the serial serves as the name and newItem marks the row offline.
                DeviceInfo deviceInfo = resource.getDeviceInfo() != null ? resource.getDeviceInfo()
                        : CameraGroupHelper.INSTANCE.getDeviceInfo(resource.getDeviceSerial());
                String name = deviceInfo != null ? deviceInfo.getName() : resource.getDeviceSerial();
                // The AI resource's group id is text, and parseGroupId decides which group an
                // unreadable one maps to.
                String groupName = getGroupName(parseGroupId(resource.getGroupId()));
                if (isMatch(name, keyWord) || isMatch(groupName, keyWord)) {
                    found.add(newItem(resource, name, groupName, keyWord, SearchResourceListItemVM.RESOURCE_TYPE_AI, searchType, deviceInfo));
                }
            }
        }
        return found;
    }

    /** The groups whose name holds keyWord; a group row's second line counts its devices. */
    public List<SearchResourceListItemVM> searchGroups(String keyWord, int searchType) {
        List<SearchResourceListItemVM> found = new ArrayList<>();
        Context context = LocalInfo.getInstance().getContext();
        // Only the helper's common group list is searched.
        for (CameraGroupWrapper group : CameraGroupHelper.INSTANCE.getCommonCameraGroupList()) {
            String name = getGroupName(group);
            if (isMatch(name, keyWord)) {
                List<DeviceInfo> devices = group.getDeviceInfoList();
                int count = devices == null ? 0 : devices.size();
                SearchResourceListItemVM item = newItem(group, name,
                        context.getString(R.string.home_search_group_device_count, count), keyWord,
                        SearchResourceListItemVM.RESOURCE_TYPE_GROUP, searchType, null);
                // newItem marks a row offline when it gets no device info, as here, so group rows
                // are set back to online with no offline text.
                item.isOffline = false;
                item.offlineDesc = "";
                found.add(item);
            }
        }
        return found;
    }

    private static SearchResourceListItemVM newItem(Object resource, String name, String subName, String keyWord,
                                                    int resourceType, int searchType, DeviceInfo deviceInfo) {
        SearchResourceListItemVM item = new SearchResourceListItemVM();
        item.resource = resource;
        item.name = name;
        item.subName = subName;
        item.searchContent = keyWord;
        item.searchResourceType = resourceType;
        item.searchType = searchType;
        // A missing device info counts as offline.
        item.isOffline = deviceInfo == null || !deviceInfo.isOnline();
        item.offlineDesc = SearchResourceListItemVM.getOfflineDesc(deviceInfo);
        return item;
    }

    /**
     * "12" gives 12. Null or "abc" throws NumberFormatException and gives the default group id, so
     * such a resource is matched against the default group's name.
     */
    private static int parseGroupId(String groupId) {
        try {
            return Integer.parseInt(groupId);
        } catch (NumberFormatException e) {
            return CameraGroupWrapper.DEFAULT_GROUP_ID;
        }
    }

    private static String getGroupName(int groupId) {
        return getGroupName(CameraGroupHelper.INSTANCE.getCameraGroupById(groupId));
    }

    private static String getGroupName(CameraGroupWrapper group) {
        if (group == null) {
            return null;
        }
        String name = group.getName();
        // Only the default group falls back to the first-group name from HomePageUtils when its
        // own name is empty. Other unnamed groups keep an empty name and never match.
        if (TextUtils.isEmpty(name) && group.getId() == CameraGroupWrapper.DEFAULT_GROUP_ID) {
            name = HomePageUtils.getFirstGroupName();
        }
        return name;
    }

    /**
     * The rows of list that show a resource of the device, with their online state read again; the
     * caller redraws them.
     */
    public List<ItemViewType> getItemViewTypes(List<ItemViewType> list, String deviceSerial) {
        List<ItemViewType> changed = new ArrayList<>();
        if (list == null || TextUtils.isEmpty(deviceSerial)) {
            return changed;
        }
        // Rows of other types are skipped, and group rows carry no serial, so only the camera and
        // AI rows of the device change.
        for (ItemViewType itemViewType : list) {
            if (!(itemViewType instanceof SearchResourceListItemVM)) {
                continue;
            }
            SearchResourceListItemVM item = (SearchResourceListItemVM) itemViewType;
            Object resource = item.getResource();
            String serial = null;
            if (resource instanceof CameraResourceInfo) {
                serial = ((CameraResourceInfo) resource).getDeviceSerial();
            } else if (resource instanceof AiResourceInfo) {
                serial = ((AiResourceInfo) resource).getDeviceSerial();
            }
            if (TextUtils.equals(serial, deviceSerial)) {
                DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial);
                // The AI resource takes the fresh device info, so later reads of the row's
                // resource see it too.
                if (resource instanceof AiResourceInfo) {
                    ((AiResourceInfo) resource).setDeviceInfo(deviceInfo);
                }
                item.setOffline(deviceInfo == null || !deviceInfo.isOnline());
                item.setOfflineDesc(SearchResourceListItemVM.getOfflineDesc(deviceInfo));
                changed.add(item);
            }
        }
        return changed;
    }

    /** A camera or AI resource opens its live view (an offline one the offline tips), a group is shown on the home page. */
    public void onItemClick(View view, SearchResourceListItemVM item) {
        if (item == null) {
            return;
        }
        Object resource = item.getResource();
        String deviceSerial = null;
        int channelNo = 0;
        if (resource instanceof CameraResourceInfo) {
            deviceSerial = ((CameraResourceInfo) resource).getDeviceSerial();
            channelNo = ((CameraResourceInfo) resource).getChannelNo();
        } else if (resource instanceof AiResourceInfo) {
            deviceSerial = ((AiResourceInfo) resource).getDeviceSerial();
            channelNo = ((AiResourceInfo) resource).getChannelNo();
        } else if (resource instanceof CameraGroupWrapper) {
            CameraGroupHelper.INSTANCE.setCurrentGroupId(((CameraGroupWrapper) resource).getId());
            EventBus.getDefault().post(new GroupSelectEvent(HomePageUtils.getCurrentIndex()));
            Activity activity = getActivity(view);
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // Any other resource type does nothing.
        if (deviceSerial == null) {
            return;
        }
        CameraInfo cameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(deviceSerial, channelNo);
        // A shared camera opens live view even when marked offline. Only an offline camera that is
        // not shared goes to the offline tips.
        boolean shared = cameraInfo != null && cameraInfo.isSharedCamera();
        if (item.getIsOffline() && !shared) {
            XRouter.getRouter().create(AddDeviceNavigator.class).toDeviceOfflineTipsActivity(deviceSerial);
            return;
        }
        ActivityUtil.goToLivePlayerActivity(deviceSerial, channelNo, false);
    }

    /** "View more" of the search page's devices or groups: the search tabs, on that tab. */
    public void onSearchMoreClick(View view, TextMoreVM textMore) {
        if (textMore != null) {
            toSearchContent(view, textMore.getKeyWord(), textMore.getIndex());
        }
    }

    /** The search page's mall, information and video entries: the search tabs, on tab index. */
    public void onSearchMoreClick(View view, SearchResourceVM viewModel, int index) {
        // Without a view model the tabs open with an empty keyword.
        toSearchContent(view, viewModel != null ? viewModel.getInputContent() : "", index);
    }

    private void toSearchContent(View view, String keyWord, int index) {
        // The keyword enters the history before the tabs open. A blank keyword is not kept, but
        // the tabs still open.
        addSearchRecord(keyWord);
        // The view is dereferenced here, so it must not be null.
        Context context = view.getContext();
        Intent intent = new Intent();
        intent.setClassName(context, SEARCH_CONTENT_ACTIVITY);
        // A null keyword is sent as an empty string.
        intent.putExtra(EXTRA_KEY_WORD, keyWord == null ? "" : keyWord);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    /** Cancel on the search page: it closes, fading. */
    public void onCancelClick(View view) {
        Activity activity = getActivity(view);
        if (activity != null) {
            // finish comes first and the fade is set right after it, so the fade applies to this
            // closing.
            activity.finish();
            activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /** Cancel on the search tabs: they close. */
    public void onMoreCancelClick(View view) {
        Activity activity = getActivity(view);
        if (activity != null) {
            activity.finish();
        }
    }

    private static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Walks down the wrapper chain until it finds an Activity. A null view, or a chain without
        // an Activity, gives null, and the callers then close nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static SharedPreferences getRecordPrefs() {
        // Private mode: only this app can read the file.
        return LocalInfo.getInstance().getContext().getSharedPreferences(RECORD_PREFS, Context.MODE_PRIVATE);
    }

    /** The texts searched, the latest first. */
    public List<String> getSearchRecords() {
        List<String> records = new ArrayList<>();
        // A missing or empty value gives an empty list.
        String saved = getRecordPrefs().getString(RECORD_KEY, null);
        if (!TextUtils.isEmpty(saved)) {
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    records.add(array.getString(i));
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, "bad search records: " + e);
            }
        }
        return records;
    }

    /** Puts the text first in the history (once), keeping the latest MAX_RECORD_COUNT; blank texts are not kept. */
    public void addSearchRecord(String keyWord) {
        if (keyWord == null || TextUtils.isEmpty(keyWord.trim())) {
            return;
        }
        List<String> records = getSearchRecords();
        // Removal is by exact text, so "Cam" and "cam" stay as two entries. Adding b to [a, b, c]
        // gives [b, a, c].
        records.remove(keyWord);
        records.add(0, keyWord);
        // With 10 texts stored, an 11th new text drops the last, oldest one.
        while (records.size() > MAX_RECORD_COUNT) {
            records.remove(records.size() - 1);
        }
        // The text is stored untrimmed, since only the blank check trims. apply writes in the
        // background.
        getRecordPrefs().edit().putString(RECORD_KEY, new JSONArray(records).toString()).apply();
    }

    public void clearSearchRecords() {
        // Removing the key makes later reads return an empty list.
        getRecordPrefs().edit().remove(RECORD_KEY).apply();
    }

    /** Stops the searches still running; their results are not shown. */
    public void release() {
        // clear disposes each running search, so its consumer never updates a view model.
        disposables.clear();
    }
}
