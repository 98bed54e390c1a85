package com.videogo.devicesetting.router;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.videogo.devicesetting.R;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The industry page that the router's Wi-Fi marketing page opens: the chosen industry's trades, the chosen one marked. */
@RunWith(RobolectricTestRunner.class)
public class IndustrySelectTest {

    @Test
    public void industryPageListsTheTradesOfTheChosenIndustry() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        // what WifiMarketingActivity's industry row hands on: the device and its industry as shown
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustrySelectActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", "R10000001")
                .putExtra("industry", "Shops>Grocery");
        IndustrySelectActivity page = Robolectric.buildActivity(IndustrySelectActivity.class, intent).setup().get();

        IndustryAdapter trades = page.industryAdapter;
        String[] shops = page.getResources().getStringArray(R.array.industry2);
        assertEquals(Arrays.asList(shops), Arrays.asList(trades.items));
        assertEquals("Grocery", trades.getSelectedItem());
    }
}
