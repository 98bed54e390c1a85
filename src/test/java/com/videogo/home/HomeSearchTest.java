package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter;
import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchDeviceVM;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.home.view.SearchContentTabActivity;
import com.videogo.home.view.SearchDeviceFragment;
import com.videogo.home.view.SearchResourceActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The home page's search finds the user's cameras and groups by name and keeps what was searched. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private final SearchResourcePresenter presenter = new SearchResourcePresenter();

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        CameraGroupHelper.resetCameraGroupData();
        presenter.clearSearchRecords();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        SearchResourceBindingAdapter.releaseSearch();
        SearchResourceBindingAdapter.releaseSearchDevice();
        SearchResourceBindingAdapter.releaseSearchGroup();
    }

    private static void addCamera(String serial, String name, boolean online) {
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(online ? 1 : 2);
        CameraInfo camera = new CameraInfo(serial, 1);
        camera.setCameraName(name);
        device.setCameraInfos(Collections.singletonList(camera));
        DeviceRepository.saveDevice(Collections.singletonList(device), CameraGroupWrapper.DEFAULT_GROUP_ID, false).local();
        CameraResourceInfo resource = new CameraResourceInfo();
        resource.deviceSerial = serial;
        resource.channelNo = 1;
        resource.groupId = CameraGroupWrapper.DEFAULT_GROUP_ID;
        DeviceRepository.saveCameraResource(resource).local();
    }

    @Test
    public void searchPageListsWhatTheTypedTextFinds() {
        addCamera("S00000003", "Porch", true);
        SearchResourceActivity activity = Robolectric.buildActivity(SearchResourceActivity.class).setup().get();

        activity.binding.headerSearch.searchResourceEt.setText("porch");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.binding.searchResourceRecyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(activity.searchResourceVM.getSearchResourceList().get(1) instanceof SearchResourceListItemVM);
    }

    @Test
    public void searchTabsOpenOnTheDeviceTabWithTheTextFound() {
        addCamera("S00000004", "Garden", true);
        EZReactContextManager.initBasic(RuntimeEnvironment.getApplication(), new BundlePathInterfaceDef(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContentTabActivity.class)
                .putExtra("com.videogo.EXTRA_KEY_WORD", "gard");
        SearchContentTabActivity activity = Robolectric.buildActivity(SearchContentTabActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SearchDeviceFragment deviceTab = (SearchDeviceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        List<ItemViewType> found = deviceTab.getSearchDeviceVM().getSearchDeviceList();
        assertEquals(1, found.size());
        assertEquals("Garden", ((SearchResourceListItemVM) found.get(0)).getName());
        assertEquals(Collections.singletonList("gard"), presenter.getSearchRecords());
    }

    @Test
    public void typedTextFindsCamerasWhateverTheCase() {
        addCamera("S00000001", "Front Door", true);
        addCamera("S00000002", "Garage", false);
        SearchDeviceVM deviceVM = new SearchDeviceVM();

        presenter.searchResource("door", deviceVM, SearchResourcePresenter.SEARCH_TYPE_DEVICE);
        shadowOf(Looper.getMainLooper()).idle();

        List<ItemViewType> found = deviceVM.getSearchDeviceList();
        assertEquals(1, found.size());
        SearchResourceListItemVM item = (SearchResourceListItemVM) found.get(0);
        assertEquals("Front Door", item.getName());
        assertFalse(item.getIsOffline());
        assertTrue(deviceVM.getIsShowList());
        assertFalse(deviceVM.getIsShowEmpty());
    }

    @Test
    public void offlineCameraIsFoundAsOfflineAndNothingFoundShowsTheEmptyText() {
        addCamera("S00000002", "Garage", false);
        SearchDeviceVM deviceVM = new SearchDeviceVM();

        presenter.searchResource("gar", deviceVM, SearchResourcePresenter.SEARCH_TYPE_DEVICE);
        shadowOf(Looper.getMainLooper()).idle();
        SearchResourceListItemVM item = (SearchResourceListItemVM) deviceVM.getSearchDeviceList().get(0);
        assertTrue(item.getIsOffline());
        assertFalse(item.getOfflineDesc().isEmpty());

        presenter.searchResource("kitchen", deviceVM, true, SearchResourcePresenter.SEARCH_TYPE_DEVICE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deviceVM.getSearchDeviceList().isEmpty());
        assertTrue(deviceVM.getIsShowEmpty());
    }

    @Test
    public void searchPageShowsAFewDevicesThenViewMoreAndEmptyTextShowsHistory() {
        for (int i = 1; i <= 4; i++) {
            addCamera("S0000001" + i, "Room " + i, true);
        }
        SearchResourceVM vm = new SearchResourceVM();

        presenter.searchResource("room", vm);
        shadowOf(Looper.getMainLooper()).idle();

        List<ItemViewType> items = vm.getSearchResourceList();
        assertTrue(items.get(0) instanceof TextTitleVM);
        assertEquals(SearchResourcePresenter.MAX_SHOW_COUNT + 2, items.size());
        TextMoreVM more = (TextMoreVM) items.get(items.size() - 1);
        assertEquals(SearchResourcePresenter.SEARCH_TYPE_DEVICE, more.getIndex());
        assertEquals("room", more.getKeyWord());
        assertFalse(vm.getIsShowHistory());

        presenter.searchResource("", vm);
        assertTrue(vm.getIsShowHistory());
        assertFalse(vm.getIsShowList());
    }

    @Test
    public void viewMoreOpensTheSearchTabsOnItsTabAndRecordsTheText() {
        TextMoreVM more = new TextMoreVM();
        more.setKeyWord("porch");
        more.setIndex(SearchResourcePresenter.SEARCH_TYPE_GROUP);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        presenter.onSearchMoreClick(new View(activity), more);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.videogo.home.view.SearchContentTabActivity", started.getComponent().getClassName());
        assertEquals("porch", started.getStringExtra("com.videogo.EXTRA_KEY_WORD"));
        assertEquals(SearchResourcePresenter.SEARCH_TYPE_GROUP, started.getIntExtra("com.videogo.EXTRA_INDEX", 0));
        assertEquals(Collections.singletonList("porch"), presenter.getSearchRecords());
    }

    @Test
    public void historyKeepsTheLatestTextsOnceEachNewestFirst() {
        for (int i = 0; i < SearchResourcePresenter.MAX_RECORD_COUNT + 2; i++) {
            presenter.addSearchRecord("text " + i);
        }
        presenter.addSearchRecord("text 5");
        presenter.addSearchRecord("   ");

        List<String> records = presenter.getSearchRecords();
        assertEquals(SearchResourcePresenter.MAX_RECORD_COUNT, records.size());
        assertEquals("text 5", records.get(0));
        assertEquals("text 11", records.get(1));
        assertEquals(1, Collections.frequency(records, "text 5"));
    }
}
