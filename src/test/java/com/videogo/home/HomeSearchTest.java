/*
 * Tests the home page search against an account set up through HomeFromStart. Cameras are given
 * per test, with serials built from a random `unique` prefix. Some tests type into the search page
 * or open the tab activity. Others call the presenter directly on view models, and the rest check
 * the view-more intent and the kept search history. setUp clears the presenter's records, and
 * tearDown releases the binding adapter's search state, so no search reaches the next test.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.bindingadapter.SearchResourceBindingAdapter;
import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.promptarea.PromptAreaFragment;
import com.videogo.home.vewModel.SearchDeviceVM;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.vewModel.SearchResourceVM;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.home.view.SearchContentTabActivity;
import com.videogo.home.view.SearchDeviceFragment;
import com.videogo.home.view.SearchResourceActivity;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The home page's search, signed in from the app's start: it finds the user's cameras and groups by
 * name and keeps what was searched.
 */
public class HomeSearchTest extends FromStartTestBase {
    /**
     * Shared presenter whose saved records are read back in the assertions. They are cleared
     * before each test.
     */
    private final SearchResourcePresenter presenter = new SearchResourcePresenter();
    /** Serials of this test's own: the stand-in refuses a camera another account holds. */
    private final String unique = "S" + (100000 + new java.util.Random().nextInt(899999));

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Records persist, so without clearing them the exact-list assertions would see texts from
        // earlier tests.
        presenter.clearSearchRecords();
    }

    @After
    public void tearDown() {
        // These static release calls drop the adapter's search state after each test.
        SearchResourceBindingAdapter.releaseSearch();
        SearchResourceBindingAdapter.releaseSearchDevice();
        SearchResourceBindingAdapter.releaseSearchGroup();
    }

    /** An account with these cameras (serial, name pairs) on the server, signed in once its home page lists the first. */
    private void signedIn(String... serialsAndNames) throws Exception {
        start = new HomeFromStart();
        // Takes the arguments in pairs. If a last element has no partner, it is ignored.
        for (int i = 0; i + 1 < serialsAndNames.length; i += 2) {
            start.camera(serialsAndNames[i], "", "name", serialsAndNames[i + 1]);
        }
        // Waits until the home page lists the first camera's name.
        start.listing(serialsAndNames[1]);
    }

    @Test
    public void homeSearchFindsACameraByPartOfItsNameWithItsGroupAndShowsNoResultOtherwise() throws Exception {
        // Only the first camera is in "Outdoor", so a search matching it should also show that
        // group.
        start = new HomeFromStart().camera(unique + "01", "", "name", "Porch Light Cam").group("Outdoor", unique + "01");
        start.camera(unique + "02", "", "name", "Garage Door").camera(unique + "03", "", "name", "Back Garden");
        start.listing("Garage Door");
        PromptAreaFragment header = (PromptAreaFragment) start.home.getSupportFragmentManager()
                .findFragmentByTag(PromptAreaFragment.class.getName());
        header.binding.loadingHeaderSearchLayout.searchResourceHeader.performClick();
        SearchResourceActivity search = start.open(SearchResourceActivity.class);

        search.binding.headerSearch.searchResourceEt.setText("light");
        RecyclerView list = search.binding.searchResourceRecyclerView;
        // Results arrive after the text changes, so the visible texts are polled. "light" matches
        // "Porch Light Cam" despite the case difference.
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains("Porch Light Cam"));
        List<String> shown = HomeJobsFromStartTest.texts(list);
        assertTrue(shown.toString(), shown.contains("Outdoor"));
        assertFalse(shown.contains("Garage Door"));

        // A word that matches nothing shows the empty text, which includes the typed word, and
        // hides the list.
        search.binding.headerSearch.searchResourceEt.setText("zebra");
        HomeFromStart.await(() -> search.binding.searchEmptyTv.isShown());
        assertTrue(search.binding.searchEmptyTv.getText().toString().contains("zebra"));
        assertFalse(list.isShown());
    }

    @Test
    public void searchTabsOpenOnTheDeviceTabWithTheTextFound() throws Exception {
        signedIn(unique + "04", "Garden");
        EZReactContextManager.initBasic(RuntimeEnvironment.getApplication(), new BundlePathInterfaceDef(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContentTabActivity.class)
                .putExtra("com.videogo.EXTRA_KEY_WORD", "gard");
        SearchContentTabActivity activity = start.track(Robolectric.buildActivity(SearchContentTabActivity.class, intent)).setup().get();

        // The first fragment is the device tab.
        SearchDeviceFragment deviceTab = (SearchDeviceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        HomeFromStart.await(() -> deviceTab.getSearchDeviceVM().getSearchDeviceList() != null);
        List<ItemViewType> found = deviceTab.getSearchDeviceVM().getSearchDeviceList();
        assertEquals(1, found.size());
        assertEquals("Garden", ((SearchResourceListItemVM) found.get(0)).getName());
        // Opening the tabs with a keyword records it once.
        assertEquals(Collections.singletonList("gard"), presenter.getSearchRecords());
    }

    @Test
    public void offlineCameraIsFoundAsOfflineWhateverTheCase() throws Exception {
        // Status "2" marks the camera offline. The search "GAR" in capitals must still find
        // "Garage".
        start = new HomeFromStart().camera(unique + "02", "", "name", "Garage", "status", "2")
                .camera(unique + "01", "", "name", "Front Door");
        start.listing("Front Door");
        SearchDeviceVM deviceVM = new SearchDeviceVM();

        presenter.searchResource("GAR", deviceVM, SearchResourcePresenter.SEARCH_TYPE_DEVICE);
        HomeFromStart.await(() -> deviceVM.getSearchDeviceList() != null);
        List<ItemViewType> found = deviceVM.getSearchDeviceList();
        assertEquals(1, found.size());
        SearchResourceListItemVM item = (SearchResourceListItemVM) found.get(0);
        assertEquals("Garage", item.getName());
        assertTrue(item.getIsOffline());
        assertFalse(item.getOfflineDesc().isEmpty());
        assertTrue(deviceVM.getIsShowList());
    }

    @Test
    public void searchPageShowsAFewDevicesThenViewMoreAndEmptyTextShowsHistory() throws Exception {
        signedIn(unique + "11", "Room 1", unique + "12", "Room 2", unique + "13", "Room 3", unique + "14", "Room 4");
        SearchResourceVM vm = new SearchResourceVM();

        presenter.searchResource("room", vm);
        HomeFromStart.await(() -> vm.getSearchResourceList() != null && !vm.getSearchResourceList().isEmpty());

        List<ItemViewType> items = vm.getSearchResourceList();
        assertTrue(items.get(0) instanceof TextTitleVM);
        // Four cameras match, but the list holds the title, MAX_SHOW_COUNT devices and the
        // view-more item. The size then implies MAX_SHOW_COUNT is below four.
        assertEquals(SearchResourcePresenter.MAX_SHOW_COUNT + 2, items.size());
        TextMoreVM more = (TextMoreVM) items.get(items.size() - 1);
        assertEquals(SearchResourcePresenter.SEARCH_TYPE_DEVICE, more.getIndex());
        assertEquals("room", more.getKeyWord());
        assertFalse(vm.getIsShowHistory());

        // An empty text switches back to history at once, with no wait.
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

        // The click starts the tab activity with the keyword and tab index as extras, and records
        // the keyword.
        presenter.onSearchMoreClick(new View(activity), more);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.videogo.home.view.SearchContentTabActivity", started.getComponent().getClassName());
        assertEquals("porch", started.getStringExtra("com.videogo.EXTRA_KEY_WORD"));
        assertEquals(SearchResourcePresenter.SEARCH_TYPE_GROUP, started.getIntExtra("com.videogo.EXTRA_INDEX", 0));
        assertEquals(Collections.singletonList("porch"), presenter.getSearchRecords());
    }

    @Test
    public void historyKeepsTheLatestTextsOnceEachNewestFirst() {
        // Adds "text 0" up to "text (MAX_RECORD_COUNT + 1)". The later assertions only hold if
        // that cap is 10, leaving "text 11" newest.
        for (int i = 0; i < SearchResourcePresenter.MAX_RECORD_COUNT + 2; i++) {
            presenter.addSearchRecord("text " + i);
        }
        // Re-adding an existing text moves it to the front without duplicating it. The blank text
        // is not recorded, so "text 5" stays first.
        presenter.addSearchRecord("text 5");
        presenter.addSearchRecord("   ");

        List<String> records = presenter.getSearchRecords();
        assertEquals(SearchResourcePresenter.MAX_RECORD_COUNT, records.size());
        assertEquals("text 5", records.get(0));
        assertEquals("text 11", records.get(1));
        assertEquals(1, Collections.frequency(records, "text 5"));
    }
}
