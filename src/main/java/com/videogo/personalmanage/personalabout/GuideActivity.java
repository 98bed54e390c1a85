/*
 * Four-page image pager with an enter button that appears only once paging has settled on the last
 * page. Pressing the button finishes the activity. When the activity was not opened with a true
 * "about" extra, the button first routes to the loading screen through XRouter. As in
 * BaseComponentActivity, onCreate and onClick pass AspectJ closures to interceptors, and the real
 * work runs in the static onCreateHook and onClickHook. The page-change listener shares its
 * selectedPosition field between its callbacks to decide when the button shows.
 */
package com.videogo.personalmanage.personalabout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblatix.xrouter.XRouter;
import com.videogo.main.RootActivity;
import com.videogo.personalmanage.R;
import com.videogo.util.StatusBarUtil;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 引导页
  */
public class GuideActivity extends RootActivity implements View.OnClickListener{
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Assigned in the static block after initJoinPoints, so it is set before any instance exists.
     */
    public static final String TAG;
    public  ViewPager viewPager;
    public  Button enterButton;
    /**
     * Read from the intent in onCreateHook. It decides whether the enter button also opens the
     * loading screen.
     */
    public  boolean fromAbout = false;

    static {
        initJoinPoints();
        TAG = GuideActivity.class.getName();
    }

    // 初始化 onCreate / onClick 的切点信息
    public static void initJoinPoints() {
        Factory factory = new Factory("GuideActivity.java", GuideActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.personalmanage.personalabout.GuideActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 31);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalabout.GuideActivity",
                "android.view.View", "v", "", "void"), 84);
    }

    // 交由拦截器执行 onCreateHook
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point captures this call's target and bundle. onCreateHook runs only when
            // the interceptor proceeds with the closure built from it.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new GuideActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * superOnCreate and setContentView must precede findViews, and findViews must precede
     * initViews, which dereferences viewPager and enterButton.
     */
    public static final void onCreateHook(GuideActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_guide);
        // A missing "about" extra defaults to false, so a plain launch counts as not coming from
        // the about screen.
        activity.fromAbout = activity.getIntent().getBooleanExtra("about" , false);
        activity.findViews();
        activity.initViews();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarMode(this, false);
    }

    public final void findViews(){
        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        enterButton = (Button) findViewById(R.id.enter_button);
    }

    public final void initViews(){
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 and is written in onPageSelected, then read in onPageScrollStateChanged
            // when the scroll settles.
            public int selectedPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // Leaving the last page hides the button at once, while reaching the last page
                // shows nothing here; showing waits for the idle state below.
                if (position != viewPager.getAdapter().getCount() - 1){
                    enterButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With 4 pages the last index is 3. Swiping to page 3 sets selectedPosition to 3,
                // and the button becomes visible only when the scroll state returns to
                // SCROLL_STATE_IDLE.
                if (state == ViewPager.SCROLL_STATE_IDLE && selectedPosition == viewPager.getAdapter().getCount() - 1){
                    enterButton.setVisibility(View.VISIBLE);
                }
            }
        });

        enterButton.setOnClickListener(this);
    }

    // 交由拦截器执行 onClickHook
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new GuideActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickHook(GuideActivity activity, View v, JoinPoint joinPoint) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.enter_button){
            //第一次进入软件导热页
            if (!activity.fromAbout) {
                XRouter.getRouter().create(MainNavigator.class).toLoadingActivity();
            }
            activity.finish();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Declared as an inner class so that instantiateItem can use GuideActivity.this as the
     * ImageView context.
     */
    public class GuidePagerAdapter extends PagerAdapter{
        /**
         * Fixed at four pages, so getCount is 4 and valid positions are 0 to 3.
         */
        public int[] pageImages = new int[4];

        public GuidePagerAdapter(){
            pageImages[0] = R.drawable.guide_page1;
            pageImages[1] = R.drawable.guide_page2;
            pageImages[2] = R.drawable.guide_page3;
            pageImages[3] = R.drawable.guide_page4;
        }

        @Override
        public int getCount() {
            return pageImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // Only OutOfMemoryError is caught. If setImageResource throws it, the background color
            // is skipped too, and a blank ImageView is still added and returned.
            try {
                imageView.setImageResource(pageImages[position]);
                imageView.setBackgroundColor(Color.WHITE);
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            container.addView(imageView, params);
            return imageView;
        }
    }

    /**
     * Lets the static onCreateHook reach super.onCreate, which it cannot call on another object.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
