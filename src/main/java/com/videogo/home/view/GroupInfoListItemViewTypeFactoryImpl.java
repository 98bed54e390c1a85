/*
 * Maps each list item to a view type, then each view type to a holder, for a grid whose rows are
 * split by each item's column count. Group tiles get their own holder. The add tile and the close
 * row share GroupTileVH and are told apart by the item's class when bound. spanSize turns the
 * column count into a share of the grid's spans.
 */
package com.videogo.home.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baserecyclerview.ItemViewTypeFactory;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.home.vewModel.GroupInfoListCloseItemVM;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.home.viewholder.GroupInfoListItemVH;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

import java.util.List;

/**
 * The tiles of the group list page: a tile per group and the add tile share a row two or three
 * to a row (the items' column count); the close row takes the whole row.
 */
public class GroupInfoListItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    @Override
    public int type(ItemViewType item) {
        if (item instanceof GroupInfoListItemVM) {
            return GroupInfoListItemVH.HOME_PAGE_GROUP_INFO_LIST_ITEM;
        }
        if (item instanceof GroupInfoListAddItemVM) {
            return R.layout.home_page_group_info_list_add_item;
        }
        // Anything that is neither a group tile nor an add tile gets the close row's layout, not
        // just GroupInfoListCloseItemVM.
        return R.layout.home_page_group_info_list_close_item;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == GroupInfoListItemVH.HOME_PAGE_GROUP_INFO_LIST_ITEM) {
            return new GroupInfoListItemVH(itemView);
        }
        // Both the add layout and the close layout arrive here.
        return new GroupTileVH(itemView);
    }

    @Override
    public int spanSize(ItemViewType item, int spanCount) {
        int columns = 0;
        if (item instanceof GroupInfoListItemVM) {
            columns = ((GroupInfoListItemVM) item).getColumns();
        } else if (item instanceof GroupInfoListAddItemVM) {
            columns = ((GroupInfoListAddItemVM) item).getColumns();
        }
        // An item with a column count gets spanCount / columns spans; for example, with 6 spans, 2
        // columns gives 3 and 3 columns gives 2. The close row has no column count, so it keeps 0
        // and takes the whole row. Integer division drops any remainder.
        return columns > 0 ? spanCount / columns : spanCount;
    }

    /** The add tile and the close row: the item under its layout's variable, clicks to the presenter. */
    public static class GroupTileVH extends BaseViewHolder {
        public final ViewDataBinding binding;

        public GroupTileVH(View itemView) {
            super(itemView);
            // The null checks below keep a view without a binding from failing here.
            binding = DataBindingUtil.bind(itemView);
            if (binding != null) {
                // The click presenter is set once, when the holder is created, not on every bind.
                binding.setVariable(BR.clickPresenter, new GroupInfoListClickPresenter());
            }
        }

        @Override
        public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
            ItemViewType item = datas.get(position);
            if (binding != null) {
                // setVariable is ignored by a layout that lacks the variable, so each item sets
                // only the variable its own layout declares.
                if (item instanceof GroupInfoListAddItemVM) {
                    binding.setVariable(BR.groupInfoListAddItem, item);
                } else if (item instanceof GroupInfoListCloseItemVM) {
                    binding.setVariable(BR.groupInfoListCloseItem, item);
                }
            }
            return binding;
        }
    }
}
