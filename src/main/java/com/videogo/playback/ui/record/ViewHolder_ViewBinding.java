/*
 * Binds ViewHolder's three views by id from the inflated layout and fails with a descriptive error
 * if one is missing or has the wrong type. It wires the thumbnail and watermark to the holder's
 * onClick through debouncing listeners. unbind reverses all of this once.
 */
package com.videogo.playback.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class ViewHolder_ViewBinding
        implements Unbinder
{
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    public ViewHolder target;
    /**
     * Kept only so unbind can detach the listener.
     */
    public View pictureView;
    public View watermarkView;

    @UiThread
    public ViewHolder_ViewBinding(final ViewHolder target, View source)
    {
        this.target = target;
        target.mRecordTime = ((TextView)Utils.findRequiredViewAsType(source, R.id.record_time, "field 'mRecordTime'", TextView.class));
        View view = Utils.findRequiredView(source, R.id.picture, "field 'mPictureView' and method 'onClick'");
        target.mPictureView = ((ImageView)Utils.castView(view, R.id.picture, "field 'mPictureView'", ImageView.class));
        this.pictureView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding them.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // source is reused for the watermark view; the root is not needed after this lookup.
        source = Utils.findRequiredView(source, R.id.watermark, "field 'mWatermarkView' and method 'onClick'");
        target.mWatermarkView = ((ImageView)Utils.castView(source, R.id.watermark, "field 'mWatermarkView'", ImageView.class));
        this.watermarkView = source;
        source.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ViewHolder boundTarget = this.target;
        // Guards against unbinding twice.
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        boundTarget.mRecordTime = null;
        boundTarget.mPictureView = null;
        boundTarget.mWatermarkView = null;
        // Detaching listeners stops the views from keeping the holder reachable after unbind.
        this.pictureView.setOnClickListener(null);
        this.pictureView = null;
        this.watermarkView.setOnClickListener(null);
        this.watermarkView = null;
    }
}
