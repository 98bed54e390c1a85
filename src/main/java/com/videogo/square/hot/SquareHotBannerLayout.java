/*
 * Shows a looping, auto-scrolling banner carousel of RecommendBannerInfo images with a circle
 * indicator. The constructors inflate the layout and attach an adapter while the item list is
 * still null. setHotBannerItems then stores the list, configures the pager and indicator, jumps to
 * a starting page and starts auto-scroll. With more than one item the adapter reports a huge page
 * count and maps each page to an item by position modulo list size, so swiping wraps around. Each
 * page's click records a stat event for the first four items and forwards the item to the
 * registered listener.
 */
package com.videogo.square.hot;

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
import com.videogo.model.square.RecommendBannerInfo;
import com.videogo.square.R;
import com.videogo.square.widget.AutoViewPager;
import com.videogo.square.widget.CircleFlowIndicator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;

import java.lang.reflect.Field;
import java.util.List;

public class SquareHotBannerLayout extends RelativeLayout {
    /**
     * Null until setHotBannerItems is called; the adapter reads it on every count and page
     * request, so replacing it needs a notifyDataSetChanged afterwards.
     */
    public List<RecommendBannerInfo> mHotBannerItems = null;


    public SquareHotBannerItemClickListener itemClickListener;

    public AutoViewPager viewPager;
    public CircleFlowIndicator indicator;

    public Context context;
    public GuidePagerAdapter pagerAdapter;


    public SquareHotBannerLayout(Context context) {
        super(context);
        this.context = context;
        initView(this.context);
    }

    public SquareHotBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(this.context);
    }

    public SquareHotBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(this.context);
    }

    public final void initView(Context context) {
        // attachToRoot is true, so inflate returns this layout itself, which makes the cast
        // succeed.
        View v = (SquareHotBannerLayout) LayoutInflater.from(context).inflate(
                R.layout.square_hot_banner_adapter, this, true);
        viewPager = (AutoViewPager) v.findViewById(R.id.hot_guide_pager);
        indicator = (CircleFlowIndicator) v.findViewById(R.id.indicator_index);
        pagerAdapter = new GuidePagerAdapter();
        // The adapter is set before any items exist, so getCount returns 0 until setHotBannerItems
        // runs.
        viewPager.setAdapter(pagerAdapter);
    }


    public void setHotBannerItems(List<RecommendBannerInfo> bannerItems) {
        this.mHotBannerItems = bannerItems;
        // Passes the same large count that getCount reports when there is more than one item.
        viewPager.setTotal(Integer.MAX_VALUE / 2);
        indicator.setIndicatorCount(mHotBannerItems.size());
        // A new listener is built on each call so its modulo uses the current list size.
        viewPager.setAutoOnPageChangeListener(new SquareAutoOnPageChangeListener(indicator, mHotBannerItems.size()));
        viewPager.setSize(mHotBannerItems.size());

        // Reset ViewPager's first-layout flag so the new current item is applied without scrolling
        try {
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(viewPager, true);
        }catch (Exception e){
            e.printStackTrace();
        }

        pagerAdapter.notifyDataSetChanged();
        // Starting at size*10 lands on item 0 with pages on both sides: with 3 items the pager
        // opens at page 30, and 30 % 3 = 0.
        viewPager.setCurrentItem(bannerItems.size() * 10);
        // With one item the adapter returns a count of 1, so there is nothing to page through and
        // the indicator is hidden.
        if(bannerItems.size() == 1){
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        startRunnable();
    }

    public void setSquareHotBannerItemClickListener(SquareHotBannerItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }

    /**
     * Null-guarded delegates to AutoViewPager so callers can pause and resume auto-scroll.
     */
    public void startRunnable(){
        if(viewPager != null){
            viewPager.startRunable();
        }
    }

    public void removeRunable(){
        if(viewPager != null){
            viewPager.removeRunable();
        }
    }


    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // More than one item gives Integer.MAX_VALUE / 2 pages, which makes the carousel act
            // as endless; the real item comes from position % size.
            if(mHotBannerItems == null){
                return 0;
            } else if(mHotBannerItems.size() == 1){
                return 1;
            } else {
                return Integer.MAX_VALUE / 2;
            }
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int getLength() {
            return getCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, so new banner data shows at once.
            return POSITION_NONE;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            // Page positions are folded into the list: with 3 items, page 7 shows item 7 % 3 = 1.
            if (mHotBannerItems.size() > 0) {
                try {
                    Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_cover_02)
                            .error(R.drawable.default_cover_02)).load(mHotBannerItems.get(position % mHotBannerItems.size()).realmGet$bannerImgUrl())
                            .into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The listener gets the folded item index, not the page position, so click
                    // stats count per banner.
                    imageView.setOnClickListener(new SquareOnClickListener(mHotBannerItems.get(position % mHotBannerItems.size()), position % mHotBannerItems.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
            }
            // A page is added and returned even when the list is empty, so the pager always gets a
            // view object for isViewFromObject to match.
            container.addView(imageView, 0);
            return imageView;
        }
    }

    public void updateBannerInfo(){
        // Because getItemPosition returns POSITION_NONE, this rebuilds every visible page from the
        // current list.
        if(pagerAdapter!=null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public class SquareOnClickListener implements OnClickListener {
        public RecommendBannerInfo bannerInfo;
        public int position;

        public SquareOnClickListener(RecommendBannerInfo bannerInfo, int position) {
            this.bannerInfo = bannerInfo;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only item indices 0 to 3 record a stat event; later banners log nothing but still
            // reach the listener.
            switch (position){
                case 0:
                    HikStat.onEvent(context, HikAction.ACTION_SQUARE_banner1_clicks);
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
            }

            if(itemClickListener != null){
                itemClickListener.onSquareHotBannerItemClickListener(bannerInfo);
            }
        }
    }

    public class SquareAutoOnPageChangeListener implements AutoViewPager.AutoOnPageChangeListener{
        public CircleFlowIndicator indicator;
        public int itemCount;
        public SquareAutoOnPageChangeListener(CircleFlowIndicator indicator, int itemCount){
            this.indicator = indicator;
            this.itemCount = itemCount;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a zero item count, which would make the modulo throw.
            if (itemCount > 0) {
                indicator.setCurrentIndex(position%itemCount);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Implemented by the host to act on a tapped banner; it receives the item itself, not its
     * index.
     */
    public interface SquareHotBannerItemClickListener {
        void onSquareHotBannerItemClickListener(RecommendBannerInfo bannerInfo);
    }

}
