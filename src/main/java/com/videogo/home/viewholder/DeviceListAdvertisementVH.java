/*
 * View holder for the advertisement row in the device list. It binds its layout through data
 * binding and returns that binding from the extended bind call, while the two-argument bind
 * returns null. A static FrameLayout, adView, is shared by all instances and static callers.
 * removeAdView detaches it from whatever parent holds it, and clearAdView also drops the
 * reference.
 */
package com.videogo.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.adsdk.AdSdk;
import com.videogo.home.base.baserecyclerview.BaseViewHolder;
import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListAdvertisementVM;
import com.videogo.homepage.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListAdvertisementVH extends BaseViewHolder {
    public static final int DEVICE_LIST_ADVERTISEMENT =R.layout.home_page_device_list_advertisement;
    /**
     * Shared across every holder; as an Android view it can sit in only one parent at a time,
     * which removeAdView undoes.
     */
    public static FrameLayout adView;
    public final ViewDataBinding binding;

    public DeviceListAdvertisementVH(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        new AdSdk();
        HomePageUtils.getHomePageActivity();
        ViewGroup container = (ViewGroup) view;
    }

    @Override
    public ViewDataBinding bindViewData(List<ItemViewType> datas, int position) {
        return null;
    }

    @Override
    public @NotNull ViewDataBinding bindViewData(RecyclerView recyclerView, List<ItemViewType> list, int position, Object extra) {

        if (list.get(position) instanceof DeviceListAdvertisementVM) {

        }
        return binding;
    }

    /**
     * Detaching before nulling the field keeps the view from being left inside the old layout with
     * nothing able to reach it.
     */
    public static void clearAdView() {
        removeAdView();
        adView = null;
    }

    public static void removeAdView() {
        // A null view, or a view with no parent, is left alone, so repeated calls do no harm.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
