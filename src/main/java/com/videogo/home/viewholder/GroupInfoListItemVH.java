/*
 * View holder for an entry in the group info list. The constructor binds the layout and sets one
 * click presenter per holder, and bindViewData sets the group model when the item is a
 * GroupInfoListItemVM.
 */
package com.videogo.home.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageGroupInfoListItemBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupInfoListItemVH extends BaseViewHolder  {
    public static final int HOME_PAGE_GROUP_INFO_LIST_ITEM = R.layout.home_page_group_info_list_item;
    public final HomePageGroupInfoListItemBinding binding;

    public GroupInfoListItemVH(View view) {
        super(view);
        this.binding = (HomePageGroupInfoListItemBinding) DataBindingUtil.bind(view);
        GroupInfoListClickPresenter clickPresenter = new GroupInfoListClickPresenter();
        // Without a binding, no presenter is set.
        if(binding != null){
            binding.setClickPresenter(clickPresenter);
        }

    }

    @Override
    public @NotNull ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        ItemViewType itemViewType = datas.get(position);
        // Items of any other type leave the previously bound group info in place, which on a
        // recycled holder is the last group it showed.
        if(itemViewType instanceof GroupInfoListItemVM){
            GroupInfoListItemVM  groupInfo= (GroupInfoListItemVM) itemViewType;
            binding.setGroupInfo(groupInfo);
        }
        return binding;
    }
}
