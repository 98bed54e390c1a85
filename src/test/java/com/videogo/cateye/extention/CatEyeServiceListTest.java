/*
 * Tests CatEyeDeviceServiceAdapter inside a NonScrollListView by counting visible child rows. Five
 * services with collapseSize 3 show three service rows plus an expander. Tapping the expander
 * shows all five plus an all-services row. A second test swaps in another adapter and checks that
 * only its rows remain visible.
 */
package com.videogo.cateye.extention;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.videogo.cateye.R;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.v3.device.ValueAddInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The cat-eye's service list: collapsed to its first services with an expander, expanded on a tap. */
@RunWith(RobolectricTestRunner.class)
public class CatEyeServiceListTest {

    /**
     * Counts only VISIBLE children, so rows the adapter hides do not add to the total.
     */
    private static int shownRows(NonScrollListView list) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void serviceListShowsTheFirstServicesAndExpandsOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NonScrollListView list = new NonScrollListView(activity, Robolectric.buildAttributeSet().build());
        CatEyeDeviceServiceAdapter adapter = new CatEyeDeviceServiceAdapter(activity);
        list.setAdapter(adapter);

        ValueAddInfoResp resp = new ValueAddInfoResp();
        resp.valueAddedInfoList = new ArrayList<>();
        // Titles run from "Service 0" to "Service 4".
        for (int i = 0; i < 5; i++) {
            ValueAddInfo info = new ValueAddInfo();
            info.serviceMainTitle = "Service " + i;
            resp.valueAddedInfoList.add(info);
        }
        // With collapseSize 3, children 0 to 2 are services and child 3 is the expander, so 4 rows
        // are shown.
        resp.collapseSize = 3;
        resp.allServiceText = "All services";
        adapter.setDeviceServiceInfo(resp);

        // three services and the expander
        assertEquals(4, shownRows(list));
        // Child 2 is the third service, the last one before the expander.
        assertEquals("Service 2", ((TextView) list.getChildAt(2).findViewById(R.id.service_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.show_all).getVisibility());

        // After the tap, children 0 to 4 are the five services and child 5 carries allServiceText,
        // so 6 rows are shown.
        list.getChildAt(3).performClick();
        // all five services and the link to every service
        assertEquals(6, shownRows(list));
        TextView all = list.getChildAt(5).findViewById(R.id.open_all);
        assertEquals("All services", all.getText().toString());
    }

    /**
     * First binds one service row through the service adapter, then sets an adapter with a single
     * TextRow. Exactly one row, reading "Row 0", may show, so no row left from the first adapter
     * may stay visible.
     */
    @Test
    public void aNewAdapterBindsRowsOfItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NonScrollListView list = new NonScrollListView(activity, Robolectric.buildAttributeSet().build());
        CatEyeDeviceServiceAdapter services = new CatEyeDeviceServiceAdapter(activity);
        list.setAdapter(services);
        ValueAddInfoResp resp = new ValueAddInfoResp();
        resp.valueAddedInfoList = new ArrayList<>();
        ValueAddInfo info = new ValueAddInfo();
        info.serviceMainTitle = "Service 0";
        resp.valueAddedInfoList.add(info);
        resp.collapseSize = 3;
        services.setDeviceServiceInfo(resp);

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
        assertEquals(1, shownRows(list));
        assertEquals("Row 0", ((TextView) list.getChildAt(0)).getText().toString());
    }

    /** A row of one text, bound only by the adapter that made it. */
    private static final class TextRow extends NonScrollListView.ViewHolder {
        final TextView text;

        TextRow(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
