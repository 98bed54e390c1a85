package com.evvazo.multiitem.listener;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;

public class ListenerUtil {

    /**
     * The holder of the list item that contains the view (the item view itself or a view inside
     * it), or null when the view is not in a list of this adapter.
     */
    public static BaseViewHolder getViewHolderByItemView(View view) {
        View child = view;
        ViewParent parent = view.getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof RecyclerView)) {
            return null;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) parent).getChildViewHolder(child);
        return holder instanceof BaseViewHolder ? (BaseViewHolder) holder : null;
    }
}
