/*
 * Maps each search-result item to a layout id by its view-model class, and that id is the view
 * type. Every type gets a SearchItemVH that binds through the generic ViewDataBinding and shares
 * the one presenter the factory creates; every item fills a whole row.
 */
package com.videogo.home.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baserecyclerview.ItemViewTypeFactory;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.SearchResourcePresenter;
import com.videogo.home.vewModel.SearchResourceListItemVM;
import com.videogo.home.vewModel.TextMoreVM;
import com.videogo.home.vewModel.TextTitleVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;

import java.util.List;

/**
 * The rows of a search result: section titles, found devices and groups, and "view more" rows,
 * each taking the whole row. Found rows and "view more" rows hand their clicks to a
 * SearchResourcePresenter.
 */
public class SearchResourceListItemViewTypeFactoryImpl implements ItemViewTypeFactory {

    public final SearchResourcePresenter presenter = new SearchResourcePresenter();

    @Override
    public int type(ItemViewType item) {
        // Checked in this order; any item that is neither a title nor a more row, not only
        // SearchResourceListItemVM, gets the list row layout.
        if (item instanceof TextTitleVM) {
            return R.layout.home_page_item_text_title;
        }
        if (item instanceof TextMoreVM) {
            return R.layout.home_page_item_text_more;
        }
        return R.layout.home_page_item_search_resource_list;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        // viewType is not needed: one holder class serves all three layouts since its binding is
        // resolved at runtime.
        return new SearchItemVH(itemView, presenter);
    }

    @Override
    public int spanSize(ItemViewType item, int spanCount) {
        // Spanning spanCount makes each item fill its row, e.g. 4 of 4 spans.
        return spanCount;
    }

    /** A search row bound through its layout's binding: the item under its variable, and the presenter. */
    public static class SearchItemVH extends BaseViewHolder {
        public final ViewDataBinding binding;

        public SearchItemVH(View itemView, SearchResourcePresenter presenter) {
            super(itemView);
            // DataBindingUtil.bind returns null when the view is not from a data-binding layout;
            // then nothing is bound and bindViewData returns null.
            binding = DataBindingUtil.bind(itemView);
            if (binding != null) {
                // setVariable returns false for a variable the layout does not declare, so the
                // presenter reaches only the layouts that use it.
                binding.setVariable(BR.presenter, presenter);
            }
        }

        @Override
        public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
            ItemViewType item = datas.get(position);
            if (binding != null) {
                // The variable follows the item's class, matching the layout type() chose for that
                // class.
                if (item instanceof TextTitleVM) {
                    binding.setVariable(BR.textTitle, item);
                } else if (item instanceof TextMoreVM) {
                    binding.setVariable(BR.textMore, item);
                } else if (item instanceof SearchResourceListItemVM) {
                    binding.setVariable(BR.searchResourceItem, item);
                }
            }
            return binding;
        }
    }
}
