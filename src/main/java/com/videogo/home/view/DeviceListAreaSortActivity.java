/*
 * Lets the user choose the order of the two device-list areas for one group: videos (1) and smart
 * devices (2). initData reads the order for the group id from HomePageCatch, or starts with a
 * default. The single-column drag grid edits that same list in place as items are dropped. The
 * complete button writes the list back to the cache, posts a refresh event for the group and
 * closes with a fade. The order of calls matters: initData must run before initView, because the
 * adapter reads sortInfoList from its first getCount call.
 */
package com.videogo.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.widget.DragAdapter;
import com.videogo.home.widget.DragSortGridView;
import com.videogo.homepage.R;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DeviceListAreaSortActivity extends BaseActivity implements View.OnClickListener, DragSortGridView.OnDragSelectListener {
    public static final String TAG = DeviceListAreaSortActivity.class.getSimpleName();

    private static final String EXTRA_GROUP_ID = "com.videogo.EXTRA_GROUP_ID";

    public DragSortGridView sortGridView;
    public Button completeButton;
    public ImageView backgroundView;
    public int groupId;
    public FrameLayout animFrame;
    /**
     * Holds the area type codes in display order; the adapter reads and reorders this list
     * directly.
     */
    public ArrayList<Integer> sortInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moudle_home_page_activity_device_list_area_sort);

        initData();
        initView();
    }

    public final void initData() {
        // With no extra, the group id is -2, and that value is used as the cache key like any
        // other id.
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, -2);
        SimpleArrayMap<Integer, ArrayList<Integer>> catchSortMap = HomePageCatch.DEVICE_LIST_AREA_SORT.get();
        sortInfoList = catchSortMap.get(groupId);
        //没有缓存则为第一次，填充缓存视频设备在前的定义
        if (CollectionUtil.isEmpty(sortInfoList)) {
            sortInfoList = new ArrayList<>();
            sortInfoList.add(1);
            sortInfoList.add(2);
        }
    }

    public final void initView() {
        // Runs first because the background and grid steps use the view fields it assigns.
        bindViews();
        applyBlurryBackground();
        setupGrid();
    }

    public final void applyBlurryBackground() {
        HomePageUtils.setMainTabBlurryBg(backgroundView);
    }

    public final void setupGrid() {
        // One column, so the two areas are stacked and only their vertical order can change.
        sortGridView.setNumColumns(1);
        sortGridView.setAnimFrame(animFrame);
        sortGridView.setOnDragSelectListener(this);
        sortGridView.setAdapter(new MyAdapter(this));
    }

    public final void bindViews() {
        sortGridView = (DragSortGridView) findViewById(R.id.drag_sort_grid_view);
        completeButton = (Button) findViewById(R.id.sort_complete_btn);
        TextView titleTV = (TextView) findViewById(R.id.title_tv);
        backgroundView = (ImageView) findViewById(R.id.area_sort_bg);
        animFrame = (FrameLayout) findViewById(R.id.drag_bg);

        completeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sort_complete_btn) {
            //存缓存
            SimpleArrayMap<Integer, ArrayList<Integer>> catchSortMap = HomePageCatch.DEVICE_LIST_AREA_SORT.get();
            // The list stored here is the one the drag moves have already changed in place, so it
            // holds the final order.
            catchSortMap.put(groupId, sortInfoList);
            HomePageCatch.DEVICE_LIST_AREA_SORT.set(catchSortMap);
            // Listeners get the group id so they can refresh only the list for that group.
            EventBus.getDefault().post(new OnDeviceListFragmentRefresh(groupId));

            finish();
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    @Override
    public void onDragSelect(View view) {
        // Scales the picked item up while it is dragged; onPutDown sets it back to 1.0.
        view.setScaleX(1.1f);
        view.setScaleY(1.1f);
        HikStat.onEvent(16386);
    }

    @Override
    public void onMove(View itemView, float eventX, float eventY) {
    }

    @Override
    public void onPutDown(View itemView, View position) {
        itemView.setScaleX(1.0f);
        itemView.setScaleY(1.0f);
        // Reads the type code that getView stored under drag_item_data; the cast unboxes it, so
        // the tag must be present.
        int itemData = (Integer) itemView.getTag(R.id.drag_item_data);
        LogUtil.d(TAG, "item data : " + itemData);
    }

    public class MyAdapter extends DragAdapter {
        public final Context context;
        public final LayoutInflater inflater;

        public MyAdapter(final Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return sortInfoList.size();
        }

        @Override
        public Integer getItem(int position) {
            return sortInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onDataModelMove(int oldPosition, int newPosition) {
            // Removes the item, then inserts it at the new index; for example, moving 0 to 1 in
            // [1, 2] gives [2] and then [2, 1].
            Integer i = sortInfoList.remove(oldPosition);
            sortInfoList.add(newPosition, i);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.home_page_activity_device_list_area_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                // The padding is set only when the row is inflated, and recycled rows keep it.
                int padding = CommonUtils.dip2px(context, 10);
                convertView.setPadding(padding, padding, padding, padding);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only codes 1 and 2 set a label; any other code sets no text.
            switch (type) {
                case 2:
                    holder.nameView.setText("智能设备");
                    break;
                case 1:
                    holder.nameView.setText("视频");
                    break;
            }
            // Stored so onPutDown can tell which area was dropped.
            convertView.setTag(R.id.drag_item_data, type);
            return convertView;
        }

        public class ViewHolder {
            public final TextView nameView;


            public ViewHolder(View v) {
                nameView = (TextView) v.findViewById(R.id.area_name_tv);
            }
        }
    }
}
