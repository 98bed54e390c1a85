/*
 * A ButterKnife binder for ApConfigPrepateActivity. It finds topTip, imageBg and btnNext in the
 * given root view, then wires btnNext to onViewClicked through a debouncing listener. unbind
 * clears these references and the click listener, and can run only once.
 */
package com.videogo.add.apconfig;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class ApConfigPrepateActivity_ViewBinding implements Unbinder {
    public ApConfigPrepateActivity target;

    public View btnNextView;

    @UiThread
    public ApConfigPrepateActivity_ViewBinding(ApConfigPrepateActivity target) {
        // By default, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApConfigPrepateActivity_ViewBinding(final ApConfigPrepateActivity target, View source) {
        this.target = target;

        View view;
        target.topTip = Utils.findRequiredViewAsType(source, R.id.topTip, "field 'topTip'", TextView.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
        // findRequiredView throws if the id is missing, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts the next
        // activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApConfigPrepateActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topTip = null;
        target.imageBg = null;
        target.btnNext = null;

        // Detaching the listener stops the button from still calling into the unbound activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
