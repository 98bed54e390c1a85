/*
 * Shows a banner carousel: it inflates a layout holding an auto-scrolling pager and a dot
 * indicator, and feeds the pager images from a list of banner records. The adapter reports a very
 * large virtual page count and maps each virtual page back to a real record with modulo, so
 * swiping seems endless. setHotBannerItems supplies the data after construction and resets the
 * pager, indicator and auto-scroll together. A click logs a stat event for the first four records
 * and passes the record to an optional listener.
 */
package com.videogo.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.square.HotBannerInfo;
import com.videogo.square.widget.AutoViewPager;
import com.videogo.square.widget.CircleFlowIndicator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;

import java.lang.reflect.Field;
import java.util.List;

public class MyBannerLayout extends RelativeLayout {

    public AutoViewPager viewPager;

    public CircleFlowIndicator indicator;

    public GuidePagerAdapter mGuidePagerAdapter;

    public List<HotBannerInfo> mHotBannerItems = null;

    public Context context;

    public SquareHotBannerItemClickListener itemClickListener;

    public MyBannerLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MyBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public MyBannerLayout(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * UI
     */
    public final void initView(Context context) {
        // With attachToRoot true, inflate returns the root it attached to, which is this layout,
        // so the cast holds and the lookups search inside this view.
        MyBannerLayout bannerLayout = (MyBannerLayout) LayoutInflater.from(context).inflate(R.layout.square_hot_banner_adapter, this, true);
        viewPager = (AutoViewPager) bannerLayout.findViewById(R.id.hot_guide_pager);
        indicator = (CircleFlowIndicator) bannerLayout.findViewById(R.id.indicator_index);
        mGuidePagerAdapter = new GuidePagerAdapter();

        // The adapter starts with zero pages because mHotBannerItems stays null until
        // setHotBannerItems is called.
        viewPager.setAdapter(mGuidePagerAdapter);
    }

    /**
     * 图片滚动事件监听
     *
     * @param indicator
     * @param pageCount
     */
    public class SquareAutoOnPageChangeListener implements AutoViewPager.AutoOnPageChangeListener {
        public CircleFlowIndicator indicator;
        public int pageCount;

        public SquareAutoOnPageChangeListener(CircleFlowIndicator indicator, int pageCount) {
            this.indicator = indicator;
            this.pageCount = pageCount;
        }

        @Override
        public void onPageSelected(int index) {
            // index is a virtual page, so modulo gives the dot; with pageCount 3, page 31 lights
            // dot 1.
            indicator.setCurrentIndex(index % pageCount);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 图片列表
     */
    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 with no items and 1 for a single item, so one banner gives a single page;
            // two or more give a large virtual count to fake endless swiping.
            if (mHotBannerItems == null || mHotBannerItems.isEmpty()) {
                return 0;
            } else if (mHotBannerItems.size() == 1) {
                return 1;
            } else {
                return 1073741823;
            }
        }

        /**
         * Gives the same virtual count as getCount, not the number of records.
         */
        public int getLength() {
            return getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(context);
            try {
                Glide.with(context).asDrawable()
                        .apply(new RequestOptions().placeholder(R.drawable.default_cover_02)
                                .error(R.drawable.default_cover_02))
                        .load(mHotBannerItems.get(position % mHotBannerItems.size()).getBannerImgUrl()).into(img);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The listener gets the real index, not the virtual page, so the stat switch sees
                // values from 0 to size-1.
                img.setOnClickListener(new SquareOnClickListener(mHotBannerItems.get(position % mHotBannerItems.size()), position % mHotBannerItems.size()));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            // The ImageView is added even when loading hit OutOfMemoryError, so the slot still
            // exists; the returned view is the key that isViewFromObject compares by identity.
            container.addView(img, 0);
            return img;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so a new list replaces stale images.
            return POSITION_NONE;
        }

    }

    public class SquareOnClickListener implements OnClickListener {

        public HotBannerInfo bannerInfo;
        public int position;

        public SquareOnClickListener(HotBannerInfo bannerInfo, int position) {
            this.bannerInfo = bannerInfo;
            this.position = position;
        }


        @Override
        public void onClick(View view) {
            // Only real positions 0 to 3 log a stat event; later banners skip to default.
            switch (position) {
                case 0:
                    HikStat.onEvent(MyBannerLayout.this.context, HikAction.ACTION_SQUARE_banner1_clicks);
                    break;

                case 1:
                    HikStat.onEvent(context, HikAction.ACTION_SQUARE_banner2_clicks);
                    break;
                case 2:
                    HikStat.onEvent(context, HikAction.ACTION_SQUARE_banner3_clicks);
                    break;
                case 3:
                    HikStat.onEvent(context, HikAction.ACTION_SQUARE_banner4_clicks);
                    break;
                default:
                    break;
            }
            if (itemClickListener != null) {
                itemClickListener.onSquareHotBannerItemClickListener(bannerInfo);
            }
        }
    }


    public void removeRunable() {
        if (viewPager != null) {
            viewPager.removeRunable();
        }
    }

    public void setHotBannerItems(List<HotBannerInfo> hotBannerItems) {
        // The list is kept by reference and must be non-null, since size() is called on it next.
        mHotBannerItems = hotBannerItems;
        viewPager.setTotal(1073741823);
        indicator.setIndicatorCount(mHotBannerItems.size());
        viewPager.setAutoOnPageChangeListener(new SquareAutoOnPageChangeListener(indicator, mHotBannerItems.size()));
        viewPager.setSize(mHotBannerItems.size());
        try {
            // Setting ViewPager's private mFirstLayout flag makes the coming setCurrentItem apply
            // as a direct jump at the next layout instead of a scroll; if reflection fails, the
            // exception is only printed.
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(viewPager, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGuidePagerAdapter.notifyDataSetChanged();
        // Starting at size*10 leaves room to swipe backwards; with 5 records, page 50 % 5 = 0
        // shows the first banner. With one record, the count is 1 and ViewPager clamps the page to
        // 0.
        viewPager.setCurrentItem(mHotBannerItems.size() * 10);
        // A single banner has nothing to page through, so its indicator is hidden.
        if (mHotBannerItems.size() == 1) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);
        }
        startRunnable();
    }

    public void setSquareHotBannerItemClickListener(SquareHotBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface SquareHotBannerItemClickListener {
        void onSquareHotBannerItemClickListener(HotBannerInfo bannerInfo);
    }

    public void startRunnable() {
        if (viewPager != null) {
            viewPager.startRunable();
        }
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this rebuilds all pages from the current
     * list.
     */
    public void updateBannerInfo() {
        if (mGuidePagerAdapter != null) {
            mGuidePagerAdapter.notifyDataSetChanged();
        }
    }
}
