/*
 * Shows a user's AI resources as draggable cards and saves any new order the user drags into
 * place. getView inflates or reuses a row, sets its margins and hands it to bindCard. bindCard
 * refreshes the resource's device info and either reloads the card already in the row or puts in a
 * card from the shared cache. The bound resource is kept as a tag on the row view, and the next
 * getView call uses it to tell whether a recycled row still shows the same object. Drag moves
 * reorder data in place and save it under sortKey.
 */
package com.videogo.home.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.home.data.AiRNCardViewCatch;
import com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.DeviceListSmartDeviceCardVM;
import com.videogo.home.widget.DragAdapter;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageAdapterAiGatherListItemBinding;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.resources.airesoureces.AiResourceGatherSortHelper;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import java.util.List;

public class AiResourceGatherAdapter extends DragAdapter {
    private static final String TAG = "AiResourceGatherAdapter";
    public Activity activity;
    public List<AiResourceInfo> data;
    public String sortKey;
    public LayoutInflater inflater;
    /**
     * Card views come from a process-wide instance, so one card may already be attached to another
     * row when it is fetched.
     */
    public final AiRNCardViewCatch cardViewCache;
    /**
     * All four margins are 5dp converted to pixels for the activity's screen density.
     */
    public final int topMargin;
    public final int leftMargin;
    public final int rightMargin;
    public final int bottomMargin;

    public AiResourceGatherAdapter(Activity activity, List<AiResourceInfo> data, String sortKey) {
        this.activity = activity;
        this.data = data;
        this.sortKey = sortKey;
        inflater = LayoutInflater.from(activity);
        cardViewCache = AiRNCardViewCatch.getInstance();
        topMargin = CommonUtils.dip2px(activity, 5);
        leftMargin = CommonUtils.dip2px(activity, 5);
        rightMargin = CommonUtils.dip2px(activity, 5);
        bottomMargin = CommonUtils.dip2px(activity, 5);
    }

    @Override
    public int getCount() {
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public AiResourceInfo getItem(int position) {
        // A position at or past the end returns null, and bindCard then leaves the row unbound.
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        AiResourceInfo resourceInfo = getItem(position);
        AiResourceInfo oldResource = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_page_adapter_ai_gather_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The resource bound last time to this recycled view, or null when the view was just
            // inflated.
            oldResource = (AiResourceInfo) convertView.getTag(R.id.drag_item_data);
        }
        adjustMargins(position, holder);
        // Resources are compared by reference, so the card is only reloaded in place when the very
        // same object comes back to this row.
        bindCard(holder, resourceInfo, oldResource == resourceInfo);
        convertView.setTag(R.id.drag_item_data, resourceInfo);
        return convertView;
    }

    public final void adjustMargins(int position, ViewHolder holder) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.binding.smartDeviceListItemView.getLayoutParams();
        // Even positions get a wide left margin and odd positions a wide right one; for example,
        // position 4 gets leftMargin * 3 (15dp) on the left and 5dp on the right.
        if (position % 2 == 0) {
            layoutParams.leftMargin = leftMargin * 3;
            layoutParams.rightMargin = rightMargin;
        } else {
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin * 3;
        }
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = bottomMargin;
        holder.binding.smartDeviceListItemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onDataModelMove(int oldPosition, int newPosition) {
        // Reorders the shared list first, so the saved order matches what the grid now shows.
        HomePageUtils.itemMoved(data, oldPosition, newPosition);
        AiResourceGatherSortHelper.getInstance().saveAiInfoGatherList(data, sortKey);
    }

    public final void bindCard(ViewHolder holder, AiResourceInfo resourceInfo, boolean equalsOld) {
        if (resourceInfo == null) {
            return;
        }
        DeviceListSmartDeviceCardVM item = new DeviceListSmartDeviceCardVM();
        // Device info is looked up again on every bind by serial, so the card shows the current
        // device state rather than what it held when the list was built.
        DeviceInfo deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(resourceInfo.getDeviceSerial());
        resourceInfo.setDeviceInfo(deviceInfo);
        item.setResourceInfo(resourceInfo);
        holder.binding.setVariable(BR.smartDevice, item);
        FrameLayout cardLayout = holder.binding.homeRnAiCard;
        // Mini-program items rely only on the data-binding variable set above and get no cached
        // card in homeRnAiCard.
        if (item.isMiniprogram()) {
            return;
        }
        EZReactCardView v = null;
        if (cardLayout.getChildCount() > 0) {
            View child = cardLayout.getChildAt(0);
            if (child instanceof EZReactCardView) {
                v = (EZReactCardView) child;
            }
        }

        if (v != null && equalsOld) {
            // Reuses the existing card view and only refreshes its data, which avoids rebuilding
            // it when the same resource is redrawn.
            cardViewCache.reloadSingleAi(v, resourceInfo, deviceInfo);
        } else {
            cardLayout.removeAllViews();
            FrameLayout smartDeviceCardView = cardViewCache.initSingleCard(activity, resourceInfo);
            ViewParent viewParent = smartDeviceCardView.getParent();
            // A view can have only one parent, and Android throws if it is added while still
            // attached, so a cached card is first detached from any other row.
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(smartDeviceCardView);
            }
            cardLayout.addView(smartDeviceCardView);
        }
        LogUtil.d(TAG, "getView");
    }

    public class ViewHolder {
        public HomePageAdapterAiGatherListItemBinding binding;

        public ViewHolder(View v) {
            binding = DataBindingUtil.bind(v);
            // Every row shares the same singleton click presenter.
            binding.setClickPresenter(HomePageMiniprogramSmartCardPresenter.INSTANCE);
        }
    }

}
