/*
 * Finds the title bar and the container view in the activity's view tree by id and assigns them to
 * the activity's fields. unbind clears those fields again, so the binding can be released only
 * once.
 */
package com.videogo.personalinfo.personinfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.personalinfo.R;
import com.videogo.widget.TitleBar;

public class RePhoneNumOneStepActivity_ViewBinding implements Unbinder {
    public RePhoneNumOneStepActivity target;

    @UiThread
    public RePhoneNumOneStepActivity_ViewBinding(RePhoneNumOneStepActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RePhoneNumOneStepActivity_ViewBinding(RePhoneNumOneStepActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the field name in its message if the view is missing
        // or has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.oblatix_user_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mContainerView = Utils.findRequiredViewAsType(source, R.id.oblatix_user_container_view, "field 'mContainerView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RePhoneNumOneStepActivity target = this.target;
        // A second unbind call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mContainerView = null;
    }
}
