/*
 * Checks that ValueAddPopupComponent's questionnaire float window adds a view to the activity's
 * window manager and that clicking its close item removes it. The views the Robolectric window
 * manager holds are counted before showing, after showing and after closing.
 */
package com.videogo.valueadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.videogo.util.LocalInfo;
import com.videogo.valueadd.popup.ValueAddPopupComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Job: the value-added service's questionnaire float window opens over the screen and its close item removes it. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddFloatWindowTest {

    @Test
    public void questionnaireWindowOpensAndClosesFromItsCloseItem() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        // Counting, rather than expecting zero, allows for views the activity's own setup already
        // added.
        int before = windows.getViews().size();

        ValueAddPopupComponent component = new ValueAddPopupComponent(activity, 1);
        component.showValueAddFloatWindow("");
        // Idling the main looper runs the work the component posted, so the window is added before
        // the views are counted.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> shown = windows.getViews();
        assertTrue("the float window is on screen", shown.size() > before);
        // The newest view is last in the list, so that one is the float window.
        View window = shown.get(shown.size() - 1);
        View close = window.findViewById(R.id.close_item);
        assertNotNull(close);
        close.performClick();
        // The removal may be posted as well, so the looper is idled again before counting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, windows.getViews().size());
    }
}
