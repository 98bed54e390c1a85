/*
 * Checks that ViewCachePool keeps one menu view per group id and returns it again only while it
 * has no parent. Once that view is attached, the next request builds a new view and stores it
 * under the same id in topMenuViews.
 */
package com.videogo.home;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.videogo.home.cameralist.ViewCachePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeViewCachePoolTest {

    @Test
    public void groupMenuViewIsReusedOnlyWhileDetached() {
        ViewCachePool pool = ViewCachePool.INSTANCE;
        // The pool is a shared singleton and is given the application before any view is
        // requested.
        pool.init(RuntimeEnvironment.getApplication());

        View first = pool.getTopMenuItemByGroupId(7);
        assertSame(first, pool.getTopMenuItemByGroupId(7));

        // Once shown in the home page's menu, the group gets a fresh view that takes its place.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(first);
        View second = pool.getTopMenuItemByGroupId(7);
        assertNotSame(first, second);
        assertSame(second, pool.topMenuViews.get(7));
    }
}
