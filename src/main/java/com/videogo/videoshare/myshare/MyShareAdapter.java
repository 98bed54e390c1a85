/*
 * RecyclerView adapter that lists shared cameras as EZListImageItem rows. onBindViewHolder routes
 * each bind through YsUserActionInterceptor, whose closure calls bindItem to fill text, quota
 * colouring, expiry status, cover image and the click listener. In batch-renew mode, selections
 * live in mSelectInfos, keyed by buildKey (sub serial and channel). Row clicks in
 * MyShareAdapter$1, setSelectAllInfos and bindItem all read or change that map. The static
 * accessors exist so the helper classes and closures can reach the adapter's fields.
 */
package com.videogo.videoshare.myshare;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.util.LogUtil;
import com.videogo.videoshare.R;
import com.videogo.widget.oblatix.list.EZListImageItem;
import com.videogo.widget.oblatix.list.ImageMode;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MyShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once by the static initializer. It describes onBindViewHolder for every join point
     * made in it.
     */
    public static JoinPoint.StaticPart executionJoinPoint = null;

    public Context context;

    /**
     * Backing data. getItemCount treats null as empty, but bindItem and setSelectAllInfos read it
     * directly.
     */
    public List<ShareCameraInfo> mList;
    public OnItemClickListener onItemClickListener;
    //To control and show check box
    public boolean showBatchRenew = false;

    /**
     * Selected rows keyed by "subSerial-channelNo". Rows with equal keys share one entry.
     */
    public HashMap<String, ShareCameraInfo> mSelectInfos = new HashMap<String, ShareCameraInfo>();

    static {
        initJoinPoint();
    }

    public MyShareAdapter(Context context, List<ShareCameraInfo> list) {
        this.context = context;
        this.mList = list;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("MyShareAdapter.java", MyShareAdapter.class);
        executionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.videoshare.myshare.MyShareAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 59);
    }

    /**
     * Static accessors used by MyShareAdapter$1 and MyShareAdapter$2 to read this adapter's state.
     */
    public static boolean isBatchRenewEnabled(MyShareAdapter adapter) {
        return adapter.showBatchRenew;
    }

    public static HashMap getSelectInfoMap(MyShareAdapter adapter) {
        return adapter.mSelectInfos;
    }

    public static OnItemClickListener getItemClickListener(MyShareAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public static List getItemList(MyShareAdapter adapter) {
        return adapter.mList;
    }

    public static Context getContext(MyShareAdapter adapter) {
        return adapter.context;
    }

    public static String getSelectKey(MyShareAdapter adapter, ShareCameraInfo info) {
        return adapter.buildKey(info);
    }

    @Override
    public int getItemCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding runs through the user-action interceptor, which invokes bindItem
        try {
            JoinPoint joinPoint = Factory.makeJP(executionJoinPoint, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order this, holder, position, joinPoint must match the indices read by
            // MyShareAdapter$AjcClosure1.run.
            Object[] args = new Object[]{this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new MyShareAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Fills one row. A position at or past the list end gets no data, and the row shows the tip
     * with a clickable span instead.
     */
    public static final void bindItem(MyShareAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
        ShareCameraInfo shareCameraInfo = position >= adapter.mList.size() ? null : adapter.mList.get(position);
        ViewHolder itemHolder = (ViewHolder) holder;
        if (shareCameraInfo != null) {
            itemHolder.item.setShareDiltationVisible(View.GONE);
            itemHolder.item.setNameText(shareCameraInfo.getName());
            itemHolder.item.setShowBatchRenew(adapter.showBatchRenew);
            // Selection is restored from the map, not from the view, so recycled holders show the
            // right state after scrolling.
            itemHolder.item.setSelected(adapter.mSelectInfos.containsKey(adapter.buildKey(shareCameraInfo)));
            String shareExpiredCount = adapter.context.getString(R.string.share_quota_batch, shareCameraInfo.getCount());
            itemHolder.item.setValueText(shareExpiredCount);
            //Change the expired number share color
            if (shareCameraInfo.getCount() > shareCameraInfo.getLimit()) {
                // Colours the span that ends one character before the end of the text and spans as
                // many characters as the count's digits. For example, with text length 20 and
                // count 12, the span is [17, 19). This colours the count only when the formatted
                // text ends with the count and one more character.
                adapter.applySpan(adapter.context, itemHolder.item.getValueTextView(), shareExpiredCount,
                        (shareExpiredCount.length() - 1) - String.valueOf(shareCameraInfo.getCount()).length(), (shareExpiredCount.length() - 1));
            }
            // Not bought: the limit text goes to the first or the second sub-line depending on
            // whether the count is over the limit.
            if (!shareCameraInfo.isBought()) {
                if (shareCameraInfo.getCount() > shareCameraInfo.getLimit()) {
                    itemHolder.item.setSubValeText_1(adapter.context.getString(R.string.share_status_text_1, shareCameraInfo.getLimit()));
                } else {
                    itemHolder.item.setSubValueText(adapter.context.getString(R.string.share_status_text_1, shareCameraInfo.getLimit()));
                    itemHolder.item.setSubValeText_1("");
                }

            } else {
                // Bought but with no days left: only the second sub-line gets the limit text.
                if (shareCameraInfo.getDaysRemaining() <= 0) {
                    itemHolder.item.setSubValeText_1(adapter.context.getString(R.string.share_status_text_1, shareCameraInfo.getLimit()));
                } else {
                    itemHolder.item.setSubValueText(adapter.context.getString(R.string.share_status_text_barch_1, shareCameraInfo.getLimit()));
                    // More than 7 days left shows the expiry date. For 7 or fewer, the
                    // remaining-days text is shown fully in colour c12.
                    if (shareCameraInfo.getDaysRemaining() > 7) {
                        itemHolder.item.setSubValeText_1(shareCameraInfo.getExpDate() + adapter.context.getString(R.string.to_expire));
                    } else {
                        String string = adapter.context.getString(R.string.remain_days, shareCameraInfo.getDaysRemaining());
                        itemHolder.item.setSubValeText_1(string);
                        adapter.applySpan(adapter.context, itemHolder.item.getSubTextView_1(), string, 0, string.length());
                    }

                }

            }
            ImageView ivCover = itemHolder.item.getImageView();
            itemHolder.item.setImageMode(ImageMode.SINGLE);
            // Camera and device come from local data only (local()). A missing camera falls back
            // to the default cover.
            CameraInfo cameraInfo = CameraRepository.getCamera(shareCameraInfo.getSubSerial(), shareCameraInfo.getChannelNo()).local();
            DeviceInfo deviceInfo = DeviceRepository.getDevice(shareCameraInfo.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
            if (null != cameraInfo) {
                ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
                CaptureManagerV3.getInstance().setCover(cameraInfo, ivCover, R.drawable.default_cover_02);
            } else {
                ivCover.setImageResource(R.drawable.default_cover_02);
            }
            // For A1, A1C and watch devices, the device's own drawable replaces any cover set
            // above, centred without stretching.
            if (deviceInfo != null && (deviceInfo.getEnumModel() == DeviceModel.A1 || deviceInfo.getEnumModel() == DeviceModel.A1C || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch)) {
                ivCover.setImageDrawable(deviceInfo.getDrawable1());
                ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // A new listener per bind captures this row's data and holder, so a recycled holder
            // never acts on stale data.
            itemHolder.item.setOnClickListener(new MyShareAdapter$1(adapter, shareCameraInfo, itemHolder));

        } else {
            itemHolder.item.setShareDiltationVisible(View.VISIBLE);
            itemHolder.item.setClickableSpan(new MyShareAdapter$2(adapter));
        }
    }

    /**
     * Replaces the view's text with a copy where characters from start to end (end excluded) use
     * colour c12. Start and end must lie within the string.
     */
    public final void applySpan(Context context, TextView view, String string, int start, int end) {
        SpannableString share_quota_batch = new SpannableString(string);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.c12));
        share_quota_batch.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(share_quota_batch);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row view is a new EZListImageItem from the adapter's context; viewType is ignored.
        return new ViewHolder(new EZListImageItem(context));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public EZListImageItem item;

        /**
         * itemView must be an EZListImageItem, or the cast fails. It is set to full width and
         * wrapping height.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item = (EZListImageItem) itemView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(params);
            item.setBackgroundResource(R.drawable.view_rect_selector_2);
        }


    }


    /**
     * Callbacks to the screen hosting the list: tip tap, plain item click, and selection changes
     * in batch mode.
     */
    public interface OnItemClickListener {


        void onShareDiltationTipClickListener();

        void onItemClick(ShareCameraInfo info);

        void onSelectStatus(boolean all, int count);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Returns the live map itself, so changes made by the caller affect the rows' selection.
     */
    public HashMap<String, ShareCameraInfo> getSelectInfos() {
        return mSelectInfos;
    }

    /**
     * true adds every listed item whose key is not yet present. false empties the map. Both rebind
     * all rows so the check state redraws. This does not call onSelectStatus.
     */
    public void setSelectAllInfos(boolean all) {
        if (all) {
            for (ShareCameraInfo shareCameraInfo : mList) {
                if (!mSelectInfos.containsKey(buildKey(shareCameraInfo)))
                    mSelectInfos.put(buildKey(shareCameraInfo), shareCameraInfo);

            }
        } else {
            mSelectInfos.clear();
        }
        notifyDataSetChanged();
    }

    public boolean iShowBatchRenew() {
        return showBatchRenew;
    }

    /**
     * Does not refresh rows. Bound rows keep their old batch-renew display until they are rebound.
     */
    public void setShowBatchRenew(boolean showBatchRenew) {
        this.showBatchRenew = showBatchRenew;
    }

    /**
     * The key joins sub serial and channel with a hyphen; for example, serial "S1" and channel 2
     * give "S1-2". The key is logged on each call.
     */
    public final String buildKey(ShareCameraInfo deviceInfo) {
        String key = deviceInfo.getSubSerial() + "-" + deviceInfo.getChannelNo();
        LogUtil.d("getKeyByDeviceInfo", key);
        return key;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
