package com.videogo.home.base.baserecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baseviewmodel.ItemViewType;

import java.util.List;

/** A home-page row bound through data binding to the item at its position. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Binds datas.get(position) to the row and returns the row's binding. */
    public abstract ViewDataBinding bindViewData(List<ItemViewType> datas, int position);

    /**
     * Binds the item at position of the list shown in recyclerView; extra is the change's payload
     * (null for a full bind). Holders that need the list's view override this.
     */
    public ViewDataBinding bindViewData(RecyclerView recyclerView, List<ItemViewType> datas, int position, Object extra) {
        return bindViewData(datas, position);
    }
}
