/*
 * RecyclerView adapter for a row of notification-category icons. Each icon shows a name, an image
 * loaded through Glide, and either an unread count, a plain notice mark or nothing. setNotifyCount
 * replaces the whole list and refreshes every row. Tapping an icon looks up its NotifyCount by
 * adapter position and passes it to the registered onNoticeClickListener. Binding and clicks both
 * go through YsUserActionInterceptor, which receives a closure that proceeds to the static body
 * method, so the static parts built in the class initializers must exist before the first bind or
 * click.
 */
package com.videogo.message.messagehead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.glide.GlideApp;
import com.videogo.message.R;
import com.videogo.message.http.bean.NotifyCount;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HeadIconAdapter extends RecyclerView.Adapter<HeadIconAdapter.HeadViewHolder> {

    /**
     * Built once by ajc$preClinit and shared by every binding join point.
     */
    public static JoinPoint.StaticPart onBindViewHolderStaticPart = null;

    /**
     * May be null; clicks are then dropped without error.
     */
    public onNoticeClickListener noticeClickListener;

    // 系统通知
    public final static int Notify_Type_System = 1;
    // 巡检异常
    public final static int Notify_Type_Inspection_Abnormal = 2;
    //客流统计
    public final static int Notify_Type_Customer_Flow_Analysis = 3;
    //服务提醒
    public final static int Notify_Type_Service_Reminder = 4;

    /**
     * Owned by the adapter. setNotifyCount copies entries into it rather than keeping the caller's
     * list, so later changes to that list do not reach the rows.
     */
    public List<NotifyCount> countList;

    static {
        ajc$preClinit();
    }

    public HeadIconAdapter() {
        countList = new ArrayList<>();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HeadIconAdapter.java", HeadIconAdapter.class);
        onBindViewHolderStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.message.messagehead.HeadIconAdapter",
                        "com.videogo.message.messagehead.HeadIconAdapter$HeadViewHolder:int", "holder:position", "", "void"),
                39);
    }

    @Override
    public int getItemCount() {
        return countList.size();
    }

    // Binding runs through the user-action interceptor, which proceeds to onBindViewHolderBody.
    @Override
    public void onBindViewHolder(@NonNull  HeadViewHolder holder, int position) {
        try {
            // The position is boxed because the join point and the closure state carry only
            // objects; HeadIconAdapter$AjcClosure1 unboxes it again.
            JoinPoint point = Factory.makeJP(onBindViewHolderStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), point};
            interceptor.hookOnRecyclerViewItem(new HeadIconAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Every branch sets both the notice view and the unread view. This matters because holders are
     * reused and would otherwise keep the state of a row they showed before.
     */
    public static final void onBindViewHolderBody(HeadIconAdapter adapter, HeadViewHolder holder, int position, JoinPoint point) {
        NotifyCount count = adapter.countList.get(position);
        holder.titleTv.setText(count.getName());
        GlideApp.with(holder.itemView)
                .load(count.getIcon())
                .placeholder(R.drawable.default_cover_circle)
                .into(holder.icon);

        int unreadNumber = count.getCount();
        if (unreadNumber > 0){
            holder.notice.setVisibility(View.GONE);
            holder.unreadNumber.setVisibility(View.VISIBLE);
            // Counts from 1 to 98 show as digits, and 99 and above show as 99+; for example, 150
            // gives 99+.
            holder.unreadNumber.setText(unreadNumber < 99? String.valueOf(unreadNumber) : "99+");
        } else if (count.count < 0) {
            holder.notice.setVisibility(View.VISIBLE);
            holder.unreadNumber.setVisibility(View.GONE);
        } else {
            holder.notice.setVisibility(View.GONE);
            holder.unreadNumber.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public HeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_icon_item, null);
        return new HeadViewHolder(itemView);
    }

    /**
     * Replaces the list rather than appending to it. A null list makes addAll throw after the old
     * rows were already cleared.
     */
    public void setNotifyCount(List<NotifyCount> list) {
        countList.clear();
        countList.addAll(list);
        // Rebinds every row, since no narrower changed range is given.
        notifyDataSetChanged();
    }

    public void setOnNoticeClickListener(onNoticeClickListener listener) {
        this.noticeClickListener = listener;
    }

    /**
     * Rethrows interceptor failures unchanged, checked ones included, without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner rather than static, so onClickBody can reach the adapter's list and listener through
     * outer().
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        public static JoinPoint.StaticPart onClickStaticPart = null;
        public ImageView icon;
        public TextView titleTv;
        public TextView unreadNumber;
        public View notice;
        public View itemView;

        static {
            initStaticPart();
        }

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.head_icon_image);
            this.titleTv = itemView.findViewById(R.id.head_icon_title);
            this.unreadNumber = itemView.findViewById(R.id.head_icon_unread_number);
            this.notice = itemView.findViewById(R.id.head_icon_notice);
            this.itemView = itemView;
            // Only the icon listens for clicks, not the whole item view.
            icon.setOnClickListener(this);
        }

        public static void initStaticPart() {
            Factory factory = new Factory("HeadIconAdapter.java", HeadViewHolder.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.videogo.message.messagehead.HeadIconAdapter$HeadViewHolder", "android.view.View", "v", "",
                            "void"), 81);
        }

        // The click runs through the user-action interceptor, which proceeds to onClickBody.
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = {this, v, point};
                interceptor.hookOnClick(new HeadIconAdapter$HeadViewHolder$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void onClickBody(HeadViewHolder holder, View v, JoinPoint point) {
            // The adapter position is -1 when the item has been removed or a data change has not
            // been laid out yet. The range check drops such clicks instead of reading a wrong or
            // missing entry.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < holder.outer().countList.size()) {
                NotifyCount notifyCount = holder.outer().countList.get(position);
                if (holder.outer().noticeClickListener != null) {
                    holder.outer().noticeClickListener.onClick(notifyCount);
                }
            }
        }

        /**
         * Rethrows interceptor failures unchanged, checked ones included, without declaring them.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private HeadIconAdapter outer() {
            return HeadIconAdapter.this;
        }
    }

    public  interface onNoticeClickListener {
        void onClick(NotifyCount notifyCount);
    }

}
