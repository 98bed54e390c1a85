/*
 * Feeds a list view with rows for PersonalConfigInfo entries: an icon from the picture URL, a
 * name, a notice dot, and a background chosen by whether a click URL exists. getView hands the
 * work to the interceptor's hookOnListViewItem through a closure that calls getViewInternal. Each
 * row's click travels through PersonalMgtAdapter$1 to the listener set with
 * setOnItemClickListener. The list is kept as passed, not copied.
 */
package com.videogo.user.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.videogo.constant.Constant;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.stat.HikStat;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PersonalMgtAdapter extends BaseAdapter {
    /**
     * Set once by the static initializer and reused for every getView join point.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public Context context;
    public List<PersonalConfigInfo> mList;

    static {
        initJoinPoints();
    }

    public PersonalMgtAdapter(Context context, List<PersonalConfigInfo> mList) {
        this.context = context;
        this.mList = mList;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PersonalMgtAdapter.java", PersonalMgtAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.user.mine.PersonalMgtAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                        "android.view.View"),
                63);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; a position outside 0..size-1 makes List.get throw
        // IndexOutOfBoundsException.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row slot, not the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Position is boxed here and unboxed by the closure; keep the five slots in this
            // order.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // the interceptor runs getViewInternal through the closure
            return (View) interceptor.hookOnListViewItem(new PersonalMgtAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final View getViewInternal(PersonalMgtAdapter adapter, int position, View convertView,
                                             ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder holder;
        // A new row stores its holder as the tag. Recycled rows reuse it, and every bind sets a
        // click listener for the current position.
        if (null == convertView) {
            // Inflated without a parent; the list view attaches the returned row.
            convertView = View.inflate(adapter.context, R.layout.adapter_personalmgt, null);
            holder = adapter.new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView.setOnClickListener(new PersonalMgtAdapter$1(adapter, position));
        PersonalConfigInfo itemData = (PersonalConfigInfo) adapter.getItem(position);
        // A null entry leaves the recycled row's old content showing, with only its click listener
        // renewed.
        if (itemData != null) {
            if (!TextUtils.isEmpty(itemData.getPicUrl())) {  //图标
                Glide.with(adapter.context).asBitmap().load(itemData.getPicUrl()).into(holder.icn);
            } else {
                // Clearing the request before nulling the bitmap keeps an earlier load for a
                // recycled row from arriving on this entry.
                Glide.with(adapter.context).clear(holder.icn);
                holder.icn.setImageBitmap(null);
            }

            //标题
            holder.desc.setText(TextUtils.isEmpty(itemData.getName()) ? "" : itemData.getName());

            //是否显示小圆点
            if (itemData.isShowNotice()) {
                // Both branches set visibility because a recycled row may still carry the previous
                // entry's dot.
                holder.notice.setVisibility(View.VISIBLE);
            } else {
                holder.notice.setVisibility(View.GONE);
            }

            //是否有点击事件
            if (TextUtils.isEmpty(itemData.getClickUrl())) {
                // Rows without a click URL get plain white instead of the selector drawable below.
                Drawable emptyDrawable = new ColorDrawable(Color.WHITE);
                holder.itemLayout.setBackground(emptyDrawable);
            } else {
                holder.itemLayout.setBackground(adapter.context.getResources().getDrawable(R.drawable.grouplayout_item_bg_selector2));
            }

            //如果是电话客服，统计
            if(TextUtils.equals(itemData.getType(), Constant.TEL)){
                // Fires on every bind of such a row, including when it scrolls back into view;
                // TextUtils.equals accepts null types.
                HikStat.onEvent(100036);
            }
        }
        return convertView;
    }

    /**
     * Null until set; handleClick checks it before each call.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // Accessor used by the item click listener
    public static OnItemClickListener getItemClickListener(PersonalMgtAdapter adapter) {
        return adapter.onItemClickListener;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets getView's catch rethrow any Throwable unchecked; the RuntimeException return value
        // is never produced.
        throw (T) thrown;
    }

    /**
     * Inner class, so it is created with adapter.new ViewHolder and stored as the row's tag.
     */
    public class ViewHolder {
        @BindView(R2.id.item_layout)
        public RelativeLayout itemLayout;
        @BindView(R2.id.icn)
        public ImageView icn;
        @BindView(R2.id.desc)
        public TextView desc;
        @BindView(R2.id.notice)
        public View notice;

        public ViewHolder(View view) {
            // ButterKnife.bind finds PersonalMgtAdapter$ViewHolder_ViewBinding by name and fills
            // the four fields; a missing view throws here.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
