/*
 * Binds a "view more" row to its ClickViewMoreVM, with a HomePageClickPresenter the holder creates
 * once.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageClickViewMoreItemBinding;

import java.util.List;

/** The "view more" row under a group's camera cards. */
public class ClickViewMoreVH extends BaseViewHolder {
    public static final int CLICK_VIEW_MORE_ITEM = R.layout.home_page_click_view_more_item;
    public final HomePageClickViewMoreItemBinding binding;

    public ClickViewMoreVH(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // Set once at construction, so each holder keeps its own presenter across binds.
            binding.setClickPresenter(new HomePageClickPresenter());
        }
    }

    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        ItemViewType item = datas.get(position);
        // An item of any other class leaves the binding as it was; the binding, possibly null, is
        // still returned.
        if (binding != null && item instanceof ClickViewMoreVM) {
            binding.setClickViewMoreVm((ClickViewMoreVM) item);
        }
        return binding;
    }
}
