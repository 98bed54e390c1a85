/*
 * View holder for the intelligent scene row of a group. It binds the item into the layout and,
 * when the item is a scene model, keeps it in sceneVM and passes its group id to the scene list
 * adapter inside the row's container.
 */
package com.videogo.home.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.vewModel.DeviceListIntelligentSceneVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListIntelligentSceneBinding;
import com.videogo.smart.adapter.SceneListAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListIntelligentSceneVH extends BaseViewHolder  {
    public static final int DEVICE_LIST_INTELLIGENT_SCENE =R.layout.home_page_device_list_intelligent_scene;
    public HomePageDeviceListIntelligentSceneBinding binding;
    public DeviceListIntelligentSceneVM sceneVM;

    public DeviceListIntelligentSceneVH(View view) {
        super(view);
        ButterKnife.bind(DeviceListIntelligentSceneVH.this, view);
        binding = (HomePageDeviceListIntelligentSceneBinding) DataBindingUtil.bind(view);
    }

    @Override
    public @NotNull ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        ItemViewType itemViewType = datas.get(position);
        // The variable is set before the type check, so items that are not scene models are still
        // bound to the layout.
        binding.setVariable(BR.intelligentScene,itemViewType);
        if(itemViewType instanceof DeviceListIntelligentSceneVM ){
             sceneVM = (DeviceListIntelligentSceneVM) itemViewType;
            // The adapter is reached along a fixed path: the container's first child, then that
            // child's first child as a RecyclerView. If any step is missing or of another type, or
            // the adapter is not a SceneListAdapter, the group id is not passed on.
            View view = binding.intelligentSceneFl.getChildAt(0);
            if(view instanceof ViewGroup){
                View rootView = ((ViewGroup) view).getChildAt(0);
                if(rootView instanceof RecyclerView){
                    RecyclerView.Adapter adapter = ((RecyclerView) rootView).getAdapter();
                    if(adapter instanceof SceneListAdapter){
                        ((SceneListAdapter) adapter).setGroupId(sceneVM.getGroupId());
                    }
                }
            }
        }
        return binding;
    }
}
