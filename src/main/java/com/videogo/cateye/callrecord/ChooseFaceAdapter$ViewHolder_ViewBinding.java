/*
 * Binds the three row views of a ChooseFaceAdapter.ViewHolder from the inflated row view and
 * clears them again on unbind. findRequiredViewAsType fails, naming the field, if an id is missing
 * or has the wrong type. A second unbind finds target already null and throws
 * IllegalStateException.
 */
package com.videogo.cateye.callrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.ImageViewCircle;

public class ChooseFaceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChooseFaceAdapter.ViewHolder target;

    @UiThread
    public ChooseFaceAdapter$ViewHolder_ViewBinding(ChooseFaceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageViewCircle.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseFaceAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind is detected as a repeat.
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.textView2 = null;
    }
}
