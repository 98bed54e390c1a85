/*
 * View holder for the smart device card, which hosts a card view supplied by AiRNCardViewCatch
 * inside homeRnAiCard. On each extended bind it clears the host. For a gathered card (more than
 * one resource) or a non-miniprogram card, it gets a gather view or single card view from that
 * cache, detaches it from any previous parent and adds it to the host. A miniprogram card with
 * exactly one resource leaves the host empty. The static imageUrl binding adapter loads images
 * with Glide.
 */
package com.videogo.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.data.AiRNCardViewCatch;
import com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageDeviceListSmartDeviceCardBinding;
import com.videogo.model.v3.device.AiResourceInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListSmartDeviceCardVH extends BaseViewHolder {
    public static final int DEVICE_LIST_SMART_DEVICE_CARD = R.layout.home_page_device_list_smart_device_card;
    public final HomePageDeviceListSmartDeviceCardBinding binding;
    public final Context context;

    public DeviceListSmartDeviceCardVH(View view) {
        super(view);
        binding = (HomePageDeviceListSmartDeviceCardBinding) DataBindingUtil.bind(view);
        // The click presenter is a shared singleton, set once per holder rather than on each bind.
        binding.setClickPresenter(HomePageMiniprogramSmartCardPresenter.INSTANCE);
        context = view.getContext();

    }

    @BindingAdapter(value = "imageUrl")
    public static void loadImageUrl(ImageView view, String imageUrl) {
        RequestManager requestManager = Glide.with(view.getContext());
        // A null or empty URL clears any earlier request on the view, so a recycled view stops
        // showing the previous image.
        if (TextUtils.isEmpty(imageUrl)) {
            requestManager.clear(view);
        } else {
            requestManager.load(imageUrl).into(view);
        }
    }

    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        return null;
    }

    @Override
    public @NotNull ViewDataBinding bindViewData(RecyclerView recyclerView, List<ItemViewType> datas, int position, Object extraData) {

        ItemViewType itemViewType = datas.get(position);
        binding.setVariable(BR.smartDevice, itemViewType);
        if (itemViewType instanceof DeviceListSmartDeviceCardVM) {

            DeviceListSmartDeviceCardVM smartDeviceCardVM = (DeviceListSmartDeviceCardVM) itemViewType;
            // For example, 3 resources make a gather card and 1 resource a single card. The list
            // needs at least one entry, since index 0 is read for both kinds.
            boolean isGather = smartDeviceCardVM.aiGatherInfo.getAiResourceInfoList().size() > 1;
            List<AiResourceInfo> aiResourceInfoList = smartDeviceCardVM.aiGatherInfo.getAiResourceInfoList();
            AiResourceInfo curAiResourceInfo = aiResourceInfoList.get(0);
            // Clearing first keeps a recycled holder from showing the previous item's card next to
            // the new one.
            binding.homeRnAiCard.removeAllViews();
            if (isGather || !smartDeviceCardVM.isMiniprogram()) {//聚合卡片或非小程序时加载RN卡片
                // extraData counts as a force-reload flag only when it is a Boolean; anything
                // else, including null, means false.
                boolean isForceReload = extraData instanceof Boolean ? (boolean) extraData : false;
                FrameLayout frameLayout;
                //聚合卡片
                if (isGather) {
                    frameLayout = AiRNCardViewCatch.getInstance().reloadGatherCardView(context, aiResourceInfoList, isForceReload);
                    //单卡片
                } else {
                    frameLayout = AiRNCardViewCatch.getInstance().reloadSingleRnCardView(context, curAiResourceInfo, false, isForceReload);
                }
                // A cached view may still sit in another holder's host, and Android throws when
                // adding a view that already has a parent, so it is removed from that parent
                // first.
                ViewParent tableParent = frameLayout.getParent();
                if (tableParent instanceof ViewGroup) ((ViewGroup) tableParent).removeView(frameLayout);
                binding.homeRnAiCard.addView(frameLayout);
            }

        }
        return binding;
    }
    /**
     * Exposes the host container, which holds whichever card view was added on the last bind.
     */
    public ViewGroup getViewGroup(){
        return binding.homeRnAiCard;
    }
}
