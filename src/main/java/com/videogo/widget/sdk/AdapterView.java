/*
 * Base class for the galleries: an abstract ViewGroup that defines the adapter and selection
 * contract and keeps three listeners. Storing the adapter and the selection is left to subclasses.
 * Subclasses call performItemClick, performItemLongClick and fireOnSelected when input or layout
 * calls for it; each forwards to its listener when one is set, passing this view as the parent.
 * getCount and getSelectedItem read through the abstract getters and fall back to 0 or null when
 * there is no adapter.
 */
package com.videogo.widget.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose children come from an Adapter and one of which is selected, with the listeners for
 * selection, item clicks and long clicks. Unlike the framework's AdapterView it keeps a plain
 * click listener too (the image galleries take taps that way).
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    /**
     * The position meaning "nothing selected"; fireOnSelected treats any negative position the
     * same way.
     */
    public static final int INVALID_POSITION = -1;

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public abstract int getSelectedItemPosition();

    public abstract void setSelection(int position);

    /**
     * Returns 0 while no adapter is set, so callers can bound loops without a null check.
     */
    public int getCount() {
        T adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    public Object getSelectedItem() {
        T adapter = getAdapter();
        int position = getSelectedItemPosition();
        // Returns null with no adapter, or for a position outside 0 to count − 1, such as
        // INVALID_POSITION or an index left stale after the data shrank.
        return adapter != null && position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * The getters are final, so a subclass always reads the same listener fields that the perform
     * methods use.
     */
    public final OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * Returns true when a listener took the click and false when none is set, so callers can tell
     * a handled click from an ignored one.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return false;
    }

    /**
     * False without a listener; otherwise the listener's own answer on whether it consumed the
     * long press.
     */
    protected boolean performItemLongClick(View view, int position, long id) {
        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(this, view, position, id);
    }

    /** Tells the selection listener about the current selection (or that there is none). */
    protected void fireOnSelected() {
        if (onItemSelectedListener == null) {
            return;
        }
        int position = getSelectedItemPosition();
        if (position >= 0) {
            T adapter = getAdapter();
            // The item id falls back to the position itself when no adapter is set.
            onItemSelectedListener.onItemSelected(this, getSelectedView(), position,
                    adapter == null ? position : adapter.getItemId(position));
        } else {
            onItemSelectedListener.onNothingSelected(this);
        }
    }
}
