/*
 * Around-closure for onBindViewHolder. Its state holds the adapter, holder, boxed position and
 * JoinPoint. run unboxes the position with Conversions.intValue, then calls
 * CloudFilesAdapter.bindItemView, which holds the actual binding body.
 */
package com.videogo.playback.ui.cloudspace;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudFilesAdapter$AjcClosure1 extends AroundClosure {
    public CloudFilesAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = ((Object[])this.state);

        CloudFilesAdapter.bindItemView((CloudFilesAdapter)state[0],(RecyclerView.ViewHolder) state[1],Conversions.intValue(state[2]),(JoinPoint) state[3]);

        return null;
    }
}
