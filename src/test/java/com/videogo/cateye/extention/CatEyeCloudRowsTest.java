/*
 * Tests two parts of the cat-eye cloud video section without a RecyclerView. NewCloudItemAdapter,
 * given one file, puts a view-all tile at position 0 and the file at position 1 with its day text,
 * and passes the tapped file to its callback. PlayImageView, given frames, must show the first one
 * straight away.
 */
package com.videogo.cateye.extention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.videogo.cateye.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The cat-eye detail page's cloud videos: a "view all" tile, then each video's day; a tapped one is handed on. */
@RunWith(RobolectricTestRunner.class)
public class CatEyeCloudRowsTest {

    @Test
    public void cloudRowsShowTheVideosDayAndHandTheTappedVideoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudFile file = new CloudFile();
        file.deviceSerial = "C10000001";
        // One hour before now. The expected text comes from ActivityUtil.getNumberOfDaysFromToday
        // on the same time, so the check does not depend on the date.
        file.startTime = System.currentTimeMillis() - 3600_000L;
        // A one-element array lets the lambda record the file it receives.
        CloudFile[] tapped = new CloudFile[1];
        NewCloudItemAdapter adapter = new NewCloudItemAdapter(activity, cloudFile -> tapped[0] = cloudFile);
        adapter.setCloudList(Collections.singletonList(file));

        // the "view all" tile, then the video's, made and bound as the list makes them
        FrameLayout list = new FrameLayout(activity);
        NewCloudItemAdapter.ViewHolder viewAll = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(viewAll, 0);
        assertEquals(View.VISIBLE, viewAll.itemView.findViewById(R.id.view_all_tv).getVisibility());
        NewCloudItemAdapter.ViewHolder video = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(video, 1);
        assertEquals(ActivityUtil.getNumberOfDaysFromToday(activity, file.startTime),
                ((TextView) video.itemView.findViewById(R.id.time_tv)).getText().toString());
        video.itemView.findViewById(R.id.cloud_item_layout).performClick();
        // assertSame: the callback must receive the very object passed to setCloudList, not a
        // copy.
        assertSame(file, tapped[0]);
    }

    @Test
    public void aVideosPlayPictureShowsItsFirstFrameAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayImageView play = new PlayImageView(activity, Robolectric.buildAttributeSet().build());
        Bitmap first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Two frames are passed with 500 as the second argument. The assertion runs without
        // advancing the looper, so the first frame must be set during this call.
        play.setImageBitmaps(Arrays.asList(first, second), 500);
        assertSame(first, ((BitmapDrawable) play.getDrawable()).getBitmap());
    }
}
