/*
 * Two-tab host activity: a ViewPager shows two fragments, and two LinearLayout tabs switch between
 * them and swap their icons. onCreate and onClick do no work directly. Each wraps its arguments in
 * an AspectJ join point and closure and hands the closure to an interceptor, and the real bodies
 * live in the static onCreateHook and onClickHook. Setup order is fixed: views first, then the
 * selected tab, click listeners and finally the fragment adapter. Both the page-change listener
 * and tab clicks keep the highlighted icon in step with the pager.
 */
package com.videogo.personalmanage.personalabout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.personalmanage.R;
import com.videogo.widget.CustomViewPager;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 组件化模块
 */
@Route(path = "/personalManage/_PrivacyRefuseActivity", extras = 5)
public class BaseComponentActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Built once in the static block, so they are set before onCreate or onClick passes them to
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * Found by the same id as viewPager, so both fields refer to one view. This one is typed as
     * CustomViewPager so setScrollable can be called.
     */
    public CustomViewPager customPager;

    public LinearLayout tab1,tab2;
    public ImageView tabImg1,tabImg2;

    /**
     * List order is tab order: index 0 is the tab1 fragment and index 1 the tab2 fragment,
     * matching selectTab's positions.
     */
    public List<Fragment> mFragments;
    public FragmentPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    static {
        initJoinPoints();
    }

    // 初始化 onCreate / onClick 的切点信息
    public static void initJoinPoints() {
        Factory factory = new Factory("BaseComponentActivity.java", BaseComponentActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.personalmanage.personalabout.BaseComponentActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 45);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalabout.BaseComponentActivity",
                "android.view.View", "view", "", "void"), 124);
    }

    // 交由拦截器执行 onCreateHook
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this call's target and argument, and the closure stores them.
            // onCreateHook runs only when the interceptor proceeds with that closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new BaseComponentActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the interceptor escape unchanged without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters. superOnCreate runs first, setContentView must come before initViews, and
     * initViews must come before selectTab, because selectTab reads tabImg1 and viewPager. At
     * selectTab(0) the pager has no adapter yet, so only the icon changes; initFragments attaches
     * the adapter afterwards.
     */
    public static final void onCreateHook(BaseComponentActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_base_component);

        activity.initViews();

        //选中首页图标
        activity.selectTab(0);
        activity.bindTabClicks();
        activity.initFragments();
    }


    public final void initViews() {
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        tab1 = (LinearLayout) findViewById(R.id.id_tab1);
        tab2 = (LinearLayout) findViewById(R.id.id_tab2);
        // Marks the first tab icon selected before the fields are assigned; the same view is
        // stored as tabImg1 two lines later.
        findViewById(R.id.id_tab_img1).setSelected(true);
        tabImg1 = (ImageView) findViewById(R.id.id_tab_img1);
        tabImg2 = (ImageView) findViewById(R.id.id_tab_img2);

        customPager = (CustomViewPager) findViewById(R.id.id_viewpager);
        //设置ViewPager 不可滚动方式
        this.customPager.setScrollable(false);
    }


    public final void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(HomeBaseFragment.newInstasnce());
        mFragments.add(PrivacyRefuseFragment.newInstasnce());

        // Reads mFragments on each call, so getItem(position) is valid only for 0 to size()-1.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        //设置适配器，排在控件最后
        this.viewPager.setAdapter(pagerAdapter);
        //预先加载页面，这里是除activity外，还有ViewPager页面，这里不能小于fragment的size
        this.viewPager.setOffscreenPageLimit(mFragments.size());

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager already shows this position when onPageSelected fires, so this call
                // does not select the page again.
                viewPager.setCurrentItem(position);
                // Resetting both icons first and then highlighting one leaves exactly one icon
                // selected. Reversing the two calls would clear the highlight.
                setTabImages();
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    public final void bindTabClicks() {
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
    }

    // 交由拦截器执行 onClickHook
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new BaseComponentActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Both icons are reset before the id check. A click from any view other than the two tabs
     * leaves neither icon highlighted.
     */
    public static final void onClickHook(BaseComponentActivity activity, View v, JoinPoint joinPoint) {
        activity.setTabImages();
        int id = v.getId();
        if (id == R.id.id_tab1) {
            activity.selectTab(0);
        } else if (id == R.id.id_tab2) {
            activity.selectTab(1);
        }
    }

    public final void setTabImages() {
        tabImg1.setImageResource(R.drawable.common_bar_oblatix);
        tabImg2.setImageResource(R.drawable.common_bar_my);
    }

    /**
     * Sets only the chosen icon, so callers reset with setTabImages first. A position other than 0
     * or 1 changes no icon but still reaches setCurrentItem.
     */
    public final void selectTab(int position) {
        switch (position) {
            case 0:
                tabImg1.setImageResource(R.drawable.common_bar_oblatix_sel);
                break;
            case 1:
                tabImg2.setImageResource(R.drawable.common_bar_my_sel);
                break;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables pass without being
     * declared. The written throw also tells the compiler the caller ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static hook cannot call super.onCreate on another object, so onCreateHook calls this
     * private instance method to do it.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
