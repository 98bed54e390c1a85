package com.videogo.valueadd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.videogo.valueadd.popup.NpsQuestionnaireDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NPS questionnaire prompt of the value-added services. */
@RunWith(RobolectricTestRunner.class)
public class ValueAddPopupJobTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void npsPromptClosesFromItsCloseButton() {
        NpsQuestionnaireDialog dialog = new NpsQuestionnaireDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());

        View close = dialog.findViewById(R.id.npsClose);
        assertNotNull(close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }
}
