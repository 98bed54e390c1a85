/*
 * Builds a filter dialog over a two-entry rule for a saved camera, taps through it as a user would
 * and captures what the listener receives on ok. The captured rule then goes through
 * FilterUtil.cloudFilter over a made-up day of three files, which must narrow to the matching
 * file. Clearing the choice checks that no rule comes back at all.
 */
package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.back.R;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum;
import com.videogo.playbackcomponent.data.filter.CommonFilterData;
import com.videogo.playbackcomponent.data.filter.CommonFilterItem;
import com.videogo.playbackcomponent.ui.filter.FilterDialog;
import com.videogo.playbackcomponent.ui.filter.FilterUtil;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The playback list's filter: the dialog lists the cloud rule's entries, a single-choice rule keeps
 * one entry chosen, ok hands the rule on, and the day's cloud files narrow to those labelled so.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFilterDialogTest {

    /**
     * Rule the dialog's listener receives on ok; confirmCalled records that the callback ran at
     * all.
     */
    private CommonFilterData confirmed;
    private boolean confirmCalled;

    /**
     * Stop is start + 60, and there is one label per given video type; passing no types gives an
     * empty label list, not null.
     */
    private static CloudFile file(long start, int... labelTypes) {
        CloudFile f = new CloudFile();
        f.setStartTime(start);
        f.setStopTime(start + 60);
        f.labelList = new ArrayList<>();
        for (int type : labelTypes) {
            CloudLabel label = new CloudLabel();
            label.videoType = type;
            f.labelList.add(label);
        }
        return f;
    }

    /**
     * Only rows the list has bound have a view holder; for an unbound position the lookup returns
     * null and this throws.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenEntryNarrowsTheDaysCloudFiles() {
        String serial = "F" + UUID.randomUUID().toString().substring(0, 8);
        DeviceInfo device = new DeviceInfo(serial);
        device.setStatus(1);
        device.setStatusInfo(new DeviceStatusInfo());
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
        // Play data for the saved camera, passed to both the dialog and the filter.
        IPlayDataInfo playDataInfo = PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(serial, 1, DataPolicy.MEMORY);

        List<CommonFilterItem> items = new ArrayList<>(Arrays.asList(
                new CommonFilterItem(CloudFilterEnum.CLOUD_PERSON_VIDEOS.cloudItem),
                new CommonFilterItem(CloudFilterEnum.CLOUD_CAR_VIDEOS.cloudItem)));
        // The test keeps the item list so it can read and change each entry's choice directly.
        CommonFilterData rule = new CommonFilterData(items);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterDialog filterDialog = new FilterDialog(activity, rule, playDataInfo);
        filterDialog.setListener(new FilterDialog.FilterDialogListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onConfirm(CommonFilterData commonFilterData) {
                confirmCalled = true;
                confirmed = commonFilterData;
            }
        });
        filterDialog.show();
        // Idles the main looper so the dialog and its list are shown and laid out before any row
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View page = dialog.getWindow().getDecorView();
        // The entries list is the first child of the classify layout.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(R.id.filter_classify_list_layout)).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("People", ((TextView) row(list, 0).findViewById(R.id.common_filter_item_left)).getText().toString());

        // single choice: choosing the vehicles entry takes the choice from the people entry
        row(list, 0).findViewById(R.id.common_filter_item_left_layout).performClick();
        row(list, 1).findViewById(R.id.common_filter_item_left_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(items.get(0).getReadySelected());
        assertTrue(items.get(1).getReadySelected());
        // The vehicles row's selector shows the choice as well as the item does.
        assertTrue(row(list, 1).findViewById(R.id.common_filter_item_selecter).isSelected());

        page.findViewById(R.id.filter_classify_title_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmCalled);
        assertNotNull(confirmed);
        // Ok both calls the listener and dismisses the dialog.
        assertFalse(dialog.isShowing());

        List<CloudFile> day = Arrays.asList(file(100, CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType),
                file(200, CloudFilterEnum.CLOUD_CAR_VIDEOS.videoType, CloudFilterEnum.CLOUD_PERSON_VIDEOS.videoType),
                file(300));
        // With vehicles chosen, 100 has only a person label and 300 has none, so only 200, which
        // carries a car label, is kept.
        List<CloudFile> kept = FilterUtil.cloudFilter(day, confirmed, playDataInfo);
        assertEquals(1, kept.size());
        assertEquals(200, kept.get(0).getStartTime());

        // choosing nothing hands on no rule: every file shows
        items.get(1).setReadySelected(false);
        // cloudFilter returns null here, not the unfiltered list.
        assertNull(FilterUtil.cloudFilter(day, rule, playDataInfo));
    }
}
