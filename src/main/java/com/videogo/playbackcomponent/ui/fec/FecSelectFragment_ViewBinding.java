/*
 * Binds the views of a fragment's layout into that fragment's fields and sends clicks on ten of
 * those views to one handler, the fragment's operationClick. All lookups happen eagerly in the
 * constructor, so a missing id or a view of the wrong type fails when binding, not on first use.
 * Each clickable view is also held in this class's own fields, because unbind needs them to detach
 * listeners after the fragment's fields are cleared. Binding comes first and unbind may run only
 * once; a second unbind throws.
 */
package com.videogo.playbackcomponent.ui.fec;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FecSelectFragment_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind, so a null value here means the bindings
     * were already cleared.
     */
    public FecSelectFragment target;

    /**
     * This and the nine view fields below keep this class's own reference to each view that has a
     * listener, so unbind can still reach them after nulling the fragment's fields.
     */
    public View topView;

    public View wallView;

    public View normalLayoutView;

    public View layout180View;

    public View layout360View;

    public View layout4ptzView;

    public View latLayoutView;

    public View verticalArcLayoutView;

    public View horizontalArcLayoutView;

    public View closeView;

    @UiThread
    public FecSelectFragment_ViewBinding(final FecSelectFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, so each must be stored in its field and
        // given its listener before the next lookup overwrites it.
        View view;
        // Bound without a listener, so taps on this container never reach operationClick.
        target.fecPlaceLayout = Utils.findRequiredViewAsType(source, R.id.fec_place_layout, "field 'fecPlaceLayout'", LinearLayout.class);
        // Looked up as a plain View and cast in a second step, so the same reference can go both
        // to the typed fragment field and to the untyped field here.
        view = Utils.findRequiredView(source, R.id.fec_top, "field 'fecTop' and method 'operationClick'");
        target.fecTop = Utils.castView(view, R.id.fec_top, "field 'fecTop'", TextView.class);
        topView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before clicks are enabled
        // again on the main thread, so a fast double tap across any of these views runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All clickable views share this handler and pass the clicked view, so
                // operationClick must tell the options apart from that view, for example by its
                // id.
                target.operationClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fec_wall, "field 'fecWall' and method 'operationClick'");
        target.fecWall = Utils.castView(view, R.id.fec_wall, "field 'fecWall'", TextView.class);
        wallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fec_normal_layout, "field 'fecNormalLayout' and method 'operationClick'");
        target.fecNormalLayout = Utils.castView(view, R.id.fec_normal_layout, "field 'fecNormalLayout'", LinearLayout.class);
        normalLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        // Icon and label inside the layout get no listener of their own; a tap on them is handled
        // by the parent layout's listener as long as they are not made clickable.
        target.fecNormalIv = Utils.findRequiredViewAsType(source, R.id.fec_normal_iv, "field 'fecNormalIv'", ImageView.class);
        target.fecNormalTv = Utils.findRequiredViewAsType(source, R.id.fec_normal_tv, "field 'fecNormalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fec_180_layout, "field 'fec180Layout' and method 'operationClick'");
        target.fec180Layout = Utils.castView(view, R.id.fec_180_layout, "field 'fec180Layout'", LinearLayout.class);
        layout180View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        target.fec180Iv = Utils.findRequiredViewAsType(source, R.id.fec_180_iv, "field 'fec180Iv'", ImageView.class);
        target.fec180Tv = Utils.findRequiredViewAsType(source, R.id.fec_180_tv, "field 'fec180Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fec_360_layout, "field 'fec360Layout' and method 'operationClick'");
        target.fec360Layout = Utils.castView(view, R.id.fec_360_layout, "field 'fec360Layout'", LinearLayout.class);
        layout360View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        target.fec360Iv = Utils.findRequiredViewAsType(source, R.id.fec_360_iv, "field 'fec360Iv'", ImageView.class);
        target.fec360Tv = Utils.findRequiredViewAsType(source, R.id.fec_360_tv, "field 'fec360Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fec_4ptz_layout, "field 'fec4ptzLayout' and method 'operationClick'");
        target.fec4ptzLayout = Utils.castView(view, R.id.fec_4ptz_layout, "field 'fec4ptzLayout'", LinearLayout.class);
        layout4ptzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        target.fec4ptzIv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_iv, "field 'fec4ptzIv'", ImageView.class);
        target.fec4ptzTv = Utils.findRequiredViewAsType(source, R.id.fec_4ptz_tv, "field 'fec4ptzTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fec_lat_layout, "field 'fecLatLayout' and method 'operationClick'");
        target.fecLatLayout = Utils.castView(view, R.id.fec_lat_layout, "field 'fecLatLayout'", LinearLayout.class);
        latLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        target.fecLatIv = Utils.findRequiredViewAsType(source, R.id.fec_lat_iv, "field 'fecLatIv'", ImageView.class);
        target.fecLatTv = Utils.findRequiredViewAsType(source, R.id.fec_lat_tv, "field 'fecLatTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout' and method 'operationClick'");
        target.fecVerticalArcLayout = Utils.castView(view, R.id.fec_vertical_arc_layout, "field 'fecVerticalArcLayout'", LinearLayout.class);
        verticalArcLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        target.fecVerticalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_iv, "field 'fecVerticalArcIv'", ImageView.class);
        target.fecVerticalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_vertical_arc_tv, "field 'fecVerticalArcTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout' and method 'operationClick'");
        target.fecHorizontalArcLayout = Utils.castView(view, R.id.fec_horizontal_arc_layout, "field 'fecHorizontalArcLayout'", LinearLayout.class);
        horizontalArcLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
        target.fecHorizontalArcIv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_iv, "field 'fecHorizontalArcIv'", ImageView.class);
        target.fecHorizontalArcTv = Utils.findRequiredViewAsType(source, R.id.fec_horizontal_arc_tv, "field 'fecHorizontalArcTv'", TextView.class);
        // The close button goes through the same operationClick handler, so that handler also has
        // to cover closing.
        view = Utils.findRequiredView(source, R.id.fec_close, "field 'fecClose' and method 'operationClick'");
        target.fecClose = Utils.castView(view, R.id.fec_close, "field 'fecClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.operationClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FecSelectFragment target = this.target;
        // Guards against a second unbind, which would otherwise fail with a NullPointerException
        // on the already nulled view fields below.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the object counts as unbound even if a later step
        // throws.
        this.target = null;
        target.fecPlaceLayout = null;
        target.fecTop = null;
        target.fecWall = null;
        target.fecNormalLayout = null;
        target.fecNormalIv = null;
        target.fecNormalTv = null;
        target.fec180Layout = null;
        target.fec180Iv = null;
        target.fec180Tv = null;
        target.fec360Layout = null;
        target.fec360Iv = null;
        target.fec360Tv = null;
        target.fec4ptzLayout = null;
        target.fec4ptzIv = null;
        target.fec4ptzTv = null;
        target.fecLatLayout = null;
        target.fecLatIv = null;
        target.fecLatTv = null;
        target.fecVerticalArcLayout = null;
        target.fecVerticalArcIv = null;
        target.fecVerticalArcTv = null;
        target.fecHorizontalArcLayout = null;
        target.fecHorizontalArcIv = null;
        target.fecHorizontalArcTv = null;
        target.fecClose = null;
        // Listeners are removed through this class's fields because the fragment's fields are
        // already null; this also releases the anonymous listeners, which hold the fragment.
        this.topView.setOnClickListener(null);
        this.topView = null;
        this.wallView.setOnClickListener(null);
        this.wallView = null;
        this.normalLayoutView.setOnClickListener(null);
        this.normalLayoutView = null;
        this.layout180View.setOnClickListener(null);
        this.layout180View = null;
        this.layout360View.setOnClickListener(null);
        this.layout360View = null;
        this.layout4ptzView.setOnClickListener(null);
        this.layout4ptzView = null;
        this.latLayoutView.setOnClickListener(null);
        this.latLayoutView = null;
        this.verticalArcLayoutView.setOnClickListener(null);
        this.verticalArcLayoutView = null;
        this.horizontalArcLayoutView.setOnClickListener(null);
        this.horizontalArcLayoutView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
