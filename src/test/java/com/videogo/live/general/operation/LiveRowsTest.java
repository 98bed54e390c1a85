/*
 * Builds the live page's list adapters directly on a plain activity and checks the rows they
 * produce. CloudItemAdapter's holders are created and bound by hand, one position at a time.
 * DeviceServiceAdapter and a custom adapter are set on a NonScrollListView, which makes its child
 * rows itself. The last test swaps the adapter on one list to check that the rows are rebuilt from
 * the new adapter alone.
 */
package com.videogo.live.general.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.live.R;
import com.videogo.live.widget.NonScrollListView;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.ValueAddInfo;
import com.videogo.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The live page's lists under the player: its cloud videos and its device's services. */
@RunWith(RobolectricTestRunner.class)
public class LiveRowsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity, already taken
     * through setup.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cloudRowsShowTheVideosDayAndHandTheTappedVideoOn() {
        CloudFile file = new CloudFile();
        file.deviceSerial = "L10000001";
        // 3600_000 ms is one hour, so the video started an hour ago.
        file.startTime = System.currentTimeMillis() - 3600_000L;
        // The one-element array lets the click listener lambda record which file it received.
        CloudFile[] tapped = new CloudFile[1];
        CloudItemAdapter adapter = new CloudItemAdapter(activity, cloudFile -> tapped[0] = cloudFile);
        adapter.setCloudList(Collections.singletonList(file));

        // the "view all" tile, then the video's, made and bound as the list makes them
        FrameLayout list = new FrameLayout(activity);
        // Position 0 is the view-all tile and position 1 is the video, so one file gives two
        // positions.
        CloudItemAdapter.ViewHolder viewAll = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(viewAll, 0);
        assertEquals(View.VISIBLE, viewAll.itemView.findViewById(R.id.view_all_tv).getVisibility());
        CloudItemAdapter.ViewHolder video = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(video, 1);
        // The expected text is computed by the same helper from startTime, so the check does not
        // depend on the current date.
        assertEquals(ActivityUtil.getNumberOfDaysFromToday(activity, file.startTime),
                ((TextView) video.itemView.findViewById(R.id.time_tv)).getText().toString());
        // Clicking the bound row must hand that same file object to the listener.
        video.itemView.findViewById(R.id.cloudItemLayout).performClick();
        assertSame(file, tapped[0]);
    }

    @Test
    public void serviceRowsShowTheServicesAndAnExpander() {
        // The list's constructor takes an AttributeSet, so an empty one is built.
        NonScrollListView list = new NonScrollListView(activity, Robolectric.buildAttributeSet().build());
        DeviceServiceAdapter adapter = new DeviceServiceAdapter(activity);
        list.setAdapter(adapter);
        ValueAddInfoResp resp = new ValueAddInfoResp();
        resp.valueAddedInfoList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ValueAddInfo info = new ValueAddInfo();
            info.serviceMainTitle = "Service " + i;
            resp.valueAddedInfoList.add(info);
        }
        // With 4 services and collapseSize 3, children 0 to 2 are services and child 3 is the
        // expander, so child 2 reads "Service 2".
        resp.collapseSize = 3;
        resp.allServiceText = "All services";
        adapter.setDeviceServiceInfo(resp);

        // three services, then the expander
        assertEquals("Service 2", ((TextView) list.getChildAt(2).findViewById(R.id.live_service_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.live_show_all_service).getVisibility());
        // The expander row shows only the show-all part and hides the service content.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.live_content_layout).getVisibility());
    }

    @Test
    public void aNewAdapterBindsRowsOfItsOwn() {
        NonScrollListView list = new NonScrollListView(activity, Robolectric.buildAttributeSet().build());
        DeviceServiceAdapter services = new DeviceServiceAdapter(activity);
        list.setAdapter(services);
        ValueAddInfoResp resp = new ValueAddInfoResp();
        resp.valueAddedInfoList = new ArrayList<>();
        ValueAddInfo info = new ValueAddInfo();
        info.serviceMainTitle = "Service 0";
        resp.valueAddedInfoList.add(info);
        resp.collapseSize = 3;
        // This first adapter binds one service row before it is replaced.
        services.setDeviceServiceInfo(resp);

        // The replacing adapter reports one row, made as a plain TextView.
        list.setAdapter(new NonScrollListView.Adapter<TextRow>() {
            @Override
            public TextRow onCreateViewHolder(int position) {
                return new TextRow(new TextView(activity));
            }

            @Override
            public void onBindViewHolder(int position, NonScrollListView.ViewHolder holder) {
                ((TextRow) holder).text.setText("Row " + position);
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // A single child means the service rows of the first adapter were removed, not kept next
        // to the new one.
        assertEquals(1, list.getChildCount());
        assertEquals("Row 0", ((TextView) list.getChildAt(0)).getText().toString());
    }

    /** A row of one text, bound only by the adapter that made it. */
    private static final class TextRow extends NonScrollListView.ViewHolder {
        /**
         * The text view is kept so that onBindViewHolder can set its text.
         */
        final TextView text;

        TextRow(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
