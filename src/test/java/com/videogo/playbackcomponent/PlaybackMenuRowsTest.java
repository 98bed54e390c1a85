/*
 * Builds each of three playback menus on an activity, shows it and reads chosen rows back through
 * the list's adapter to check their text. The rows checked are the speed dialog's first and last
 * rates, the share menu's second option, and a cloud space file's save and delete entries.
 */
package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.back.R;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playbackcomponent.ui.options.OptionMenuEnum;
import com.videogo.playbackcomponent.ui.options.OptionMenuView;
import com.videogo.playbackcomponent.widget.YsPlaybackSpeedDialog;
import com.videogo.playbackcomponent.widget.optionView.MoreMenuPopView;
import com.videogo.remoteplayback.PlaybackSpeedEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The playback page's menus (speed, share options, a cloud file's more menu) show their rows. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackMenuRowsTest {
    /**
     * JUnit creates a new test instance per method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The text of the list's row at that position, as the list lays it out. */
    private static String row(ListView list, int position) {
        // Asks the adapter for the row with no view to reuse; every menu here puts its text in a
        // speed_tv view.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.speed_tv)).getText().toString();
    }

    @Test
    public void speedDialogListsTheRatesWithNormalSpeedLast() {
        // the rates cloud playback offers
        YsPlaybackSpeedDialog dialog = new YsPlaybackSpeedDialog(activity, PlaybackSpeedEnum.PLAY_RATE_0,
                new PlaybackSpeedEnum[]{PlaybackSpeedEnum.PLAY_RATE_32, PlaybackSpeedEnum.PLAY_RATE_16,
                        PlaybackSpeedEnum.PLAY_RATE_8, PlaybackSpeedEnum.PLAY_RATE_4, PlaybackSpeedEnum.PLAY_RATE_0}, false);
        dialog.show();
        // Rates are shown in the order given, so the 32 rate leads, formatted with its rate
        // string.
        assertEquals(activity.getString(R.string.playback_component_speed, PlaybackSpeedEnum.PLAY_RATE_32.getPlayRateStr()),
                row(dialog.getHistorySpeedList(), 0));
        // The fifth row, PLAY_RATE_0, is shown as normal speed rather than as a formatted rate.
        assertEquals(activity.getString(R.string.playback_component_normal_speed), row(dialog.getHistorySpeedList(), 4));
    }

    @Test
    public void shareMenuListsItsOptions() {
        OptionMenuView menu = new OptionMenuView(activity, false,
                new ArrayList<>(Arrays.asList(OptionMenuEnum.SHARE_OBLATIX, OptionMenuEnum.SHARE_OTHER)));
        menu.show();
        // The second option's text is the string resource its enum entry names.
        assertEquals(activity.getString(OptionMenuEnum.SHARE_OTHER.getId()), row(menu.getOptionList(), 1));
    }

    @Test
    public void cloudFilesMoreMenuOffersSaveAndDelete() {
        MoreMenuPopView menu = new MoreMenuPopView(activity, new CloudSpaceFile(), true);
        menu.show();
        // Even an empty cloud space file gets save first and delete second.
        assertEquals(activity.getString(R.string.playback_common_save), row(menu.getOptionList(), 0));
        assertEquals(activity.getString(R.string.playback_common_delete), row(menu.getOptionList(), 1));
    }
}
