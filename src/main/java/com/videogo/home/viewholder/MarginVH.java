/*
 * Binds a spacer row by setting its layout height from the MarginVM; there is no data binding, so
 * it returns null.
 */
package com.videogo.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.MarginVM;
import com.videogo.homepage.R;

import java.util.List;

/** A blank row; its height is the MarginVM's. */
public class MarginVH extends BaseViewHolder {
    public static final int MARGIN_VH = R.layout.home_page_margin_vh;

    public MarginVH(View view) {
        super(view);
    }

    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        ItemViewType item = datas.get(position);
        if (item instanceof MarginVM) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Layout params can be null before the view gets them from a parent; the height then
            // stays as the layout gives it.
            if (params != null) {
                params.height = ((MarginVM) item).getHeight();
                // setLayoutParams requests a new layout with the new height.
                itemView.setLayoutParams(params);
            }
        }
        return null;
    }
}
