/*
 * Shows one square channel taken from the launching intent. The screen has a draggable header with
 * the channel's background image and video count, a title bar with back and share buttons, and a
 * two-page pager that switches between a list fragment and a map fragment. onCreate and onClick
 * hand closures to AspectJ interceptors, and those closures call the static Body methods.
 * onCreateBody fixes the setup order: layout, view lookup and data, then the title bar and views
 * only when a channel was found. The post button's tag records whether swipes may show or hide it,
 * and selectTab keeps it in step with the page.
 */
package com.videogo.square.channel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.square.R;
import com.videogo.square.SquarePublishDialog;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.CustomViewPager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.dragtoplayout.DragTopLayout;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChannelDetailActivity extends RootActivity implements View.OnClickListener {
    /**
     * Filled once by ajc$preClinit at class load; each call pairs the matching part with this
     * activity and its argument.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public TitleBar titleBar;
    public TextView titleView;
    public DragTopLayout dragTopLayout;
    public ImageView backgroundImage;
    public View tabList;
    public View tabMap;
    public TextView videoCountText;
    public CustomViewPager viewPager;
    public TextView postButton;
    /**
     * Optional outside listener that receives the slide ratio after this activity has updated its
     * own views; null means none.
     */
    public DragTopLayout.PanelListener panelListener;
    public SquareChannel channel;
    /**
     * Position of the previous touch event, updated on each down and each move, so every move is
     * measured from the event before it.
     */
    public float lastTouchX, lastTouchY;
    /**
     * Header image height from CommonUtils.dip2px(this, 200f); applyBackgroundBitmap uses it to
     * scale and crop the background.
     */
    public int imageHeight;
    public ViewConfiguration viewConfiguration;
    /**
     * Created on the first post click by a logged-in user and reused after that.
     */
    public SquarePublishDialog publishDialog;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ChannelDetailActivity.java", ChannelDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.square.channel.ChannelDetailActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 80);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.channel.ChannelDetailActivity",
                "android.view.View", "v", "", "void"), 265);
    }

    // While the post button is in use, a vertical swipe down shows it and a swipe up hides it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tag is true only while the list page is current, as set by initViews and selectTab;
        // otherwise events pass straight through.
        boolean tag = (boolean) postButton.getTag();
        if (!tag) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastTouchX;
                float dy = ev.getY() - lastTouchY;
                // Acts only on mostly vertical moves past the system touch slop. Example: with
                // slop 24, dx 5 and dy 30 show the button, and dy -30 hides it. The delta is per
                // event, so a slow drag whose single steps stay under the slop never toggles it.
                if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > viewConfiguration.getScaledTouchSlop()) {
                    postButton.setVisibility(dy > 0 ? View.VISIBLE : View.GONE);
                }
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
        }
        // Every path ends here, so the gesture still reaches the pager and the header.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point carries this activity and the saved state; the setup runs only when
            // the interceptor invokes the closure's run.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new ChannelDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Body of onCreate, run by the interceptor through its closure.
    public static final void onCreateBody(ChannelDetailActivity channelDetailActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        channelDetailActivity.super$onCreate(savedInstanceState);
        // The layout must be set before findViews, because findViewById returns null until a
        // content view exists.
        channelDetailActivity.setContentView(R.layout.channel_detail_page);
        channelDetailActivity.findViews();
        channelDetailActivity.initData();
        // Without a channel extra the activity closes before initTitleBar and initViews, since
        // both read channel.
        if (channelDetailActivity.channel == null) {
            channelDetailActivity.finish();
        } else {
            channelDetailActivity.initTitleBar();
            channelDetailActivity.initViews();
        }
    }

    public final void initTitleBar() {
        // setTitle returns the title TextView, which is kept so the slide listener can fade it.
        titleView = titleBar.setTitle(channel.realmGet$channelName());
        titleBar.addBackButton(new BackButtonListener(this));
        titleBar.addRightButton(R.drawable.common_title_share_selector, new ShareButtonListener(this));
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        dragTopLayout = (DragTopLayout) findViewById(R.id.drag_top_layout);
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        tabList = findViewById(R.id.tab_list);
        tabMap = findViewById(R.id.tab_map);
        videoCountText = (TextView) findViewById(R.id.video_count);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        postButton = (TextView) findViewById(R.id.post);
    }

    public final void initData() {
        channel = getIntent().getParcelableExtra("com.videogo.EXTRA_SQUARE_CHANNEL");
        viewConfiguration = ViewConfiguration.get(this);
        imageHeight = CommonUtils.dip2px(this, 200f);
    }

    public final void initViews() {
        // The list page is shown first, so its tab starts disabled and the post button starts with
        // its tag true.
        tabList.setEnabled(false);
        tabList.setOnClickListener(this);
        tabMap.setOnClickListener(this);
        postButton.setTag(true);
        postButton.setOnClickListener(this);

        videoCountText.setText(getString(R.string.video_count_text, channel.realmGet$videoCount()));

        // Glide shows the default background until the channel image arrives; the custom target
        // then crops the bitmap itself instead of setting the drawable directly.
        Glide.with(this)
            .asDrawable()
            .apply(new RequestOptions().placeholder(R.drawable.channel_default_bg))
            .load(channel.realmGet$nativeBimg())
            .into(new ViewTarget<View, Drawable>(backgroundImage) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    applyBackgroundBitmap(((BitmapDrawable) resource).getBitmap());
                }
            });

        viewPager.setScrollable(false);
        viewPager.setAdapter(new ChannelPagerAdapter(getSupportFragmentManager()));
        // Tab clicks only move the pager; this listener then brings the tabs, header and post
        // button in line through selectTab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        dragTopLayout.listener(new DragTopLayout.SimplePanelListener() {
            // Largest title-bar top margin, reached when the ratio is 0.
            private final int maxTopMargin = CommonUtils.dip2px(ChannelDetailActivity.this, 156f);

            // The margin shrinks linearly with the ratio while the texts and image fade with its
            // square. At ratio 0.5 the margin is half of maxTopMargin and the alpha is 0.25, so
            // the fading lags behind the slide.
            @Override
            public void onSliding(float ratio) {
                ((FrameLayout.LayoutParams) titleBar.getLayoutParams()).topMargin = (int) (maxTopMargin * (1 - ratio));
                videoCountText.setAlpha(ratio * ratio);
                titleView.setAlpha(ratio * ratio);
                backgroundImage.setAlpha(ratio * ratio);
                if (panelListener != null) {
                    panelListener.onSliding(ratio);
                }
            }
        });
    }

    /**
     * Only positions 0 (list) and 1 (map) change anything. The current page's tab is disabled, so
     * clicking it again does nothing.
     */
    public final void selectTab(int position) {
        if (position == 0) {
            tabList.setEnabled(false);
            tabMap.setEnabled(true);
            dragTopLayout.setDragEnabled(true);
            postButton.setVisibility(View.VISIBLE);
            postButton.setTag(true);
        } else if (position == 1) {
            tabList.setEnabled(true);
            tabMap.setEnabled(false);
            // On the map page the header is closed and locked, and the post button is hidden with
            // its tag false, so dispatchTouchEvent stops toggling it.
            dragTopLayout.closeTopView(true);
            dragTopLayout.setDragEnabled(false);
            postButton.setVisibility(View.GONE);
            postButton.setTag(false);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new ChannelDetailActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Body of onClick, run by the interceptor through its closure.
    public static final void onClickBody(ChannelDetailActivity channelDetailActivity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.tab_list) {
            channelDetailActivity.viewPager.setCurrentItem(0);
        } else if (id == R.id.tab_map) {
            channelDetailActivity.viewPager.setCurrentItem(1);
        } else if (id == R.id.post) {
            // Logged-out users are sent to login instead of getting the publish dialog.
            if (LocalInfo.getInstance().getIsLogin()) {
                // A dialog that is already showing is left alone. A hidden one refreshes its
                // camera list before it shows again, while a newly built dialog shows without a
                // refresh.
                if (channelDetailActivity.publishDialog != null) {
                    if (!channelDetailActivity.publishDialog.isShowing()) {
                        channelDetailActivity.publishDialog.refreshCameraList();
                        channelDetailActivity.publishDialog.show();
                    }
                } else {
                    channelDetailActivity.publishDialog = new SquarePublishDialog(channelDetailActivity, channelDetailActivity.channel);
                    channelDetailActivity.publishDialog.setCancelable(true);
                    channelDetailActivity.publishDialog.show();
                }
            } else {
                ActivityUtil.goToLogin(channelDetailActivity, true, "");
            }
        }
    }

    public void setPanelListener(DragTopLayout.PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public final void applyBackgroundBitmap(Bitmap bitmap) {
        // Scales by the larger of the two ratios so the bitmap covers the screen width and
        // imageHeight, then shifts it up by half the extra height; the left edge stays fixed.
        // Example: a 1080 px screen, imageHeight 600 and a 540x540 bitmap give ratios 2 and about
        // 1.11, so the scale is 2, the height is 1080 and the shift is 240 px.
        float widthRatio = (float) getResources().getDisplayMetrics().widthPixels / (float) bitmap.getWidth();
        float heightRatio = (float) imageHeight / (float) bitmap.getHeight();
        float scale = Math.max(widthRatio, heightRatio);
        float height = bitmap.getHeight() * scale;
        float translateY = (height - imageHeight) / 2f;

        Matrix matrix = backgroundImage.getImageMatrix();
        backgroundImage.setImageBitmap(bitmap);
        matrix.reset();
        matrix.setScale(scale, scale);
        matrix.postTranslate(0, -translateY);
        backgroundImage.setImageMatrix(matrix);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Both fragments are built once and receive the same Bundle, holding the channel under the
     * intent's key; getItem returns these instances. The adapter reads channel, so initViews
     * builds it only after a channel was found.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {
        public Fragment[] fragments;

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle args = new Bundle();
            args.putParcelable("com.videogo.EXTRA_SQUARE_CHANNEL", channel);
            this.fragments = new Fragment[]{
                    new ChannelListFragment(),
                    new ChannelMapFragment(),
            };
            this.fragments[0].setArguments(args);
            this.fragments[1].setArguments(args);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }

    /**
     * Lets the static onCreateBody reach RootActivity.onCreate, because a static method cannot
     * call super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
