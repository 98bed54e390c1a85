/*
 * RecyclerView adapter showing the fixed quick-reply strings from the quick_reply array resource,
 * one fixed-height TextView per row. Binding goes through YsUserActionInterceptor:
 * onBindViewHolder wraps the real work, bindViewHolder, in a closure that the interceptor runs. A
 * tap on a row reports that row's text to the OnItemClickListener given at construction. The texts
 * are loaded once in the constructor, and the static initializer sets ajc$tjp_0 before any bind.
 */
package com.videogo.message.leavemessage;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.message.R;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class QuickReplyListAdapter extends RecyclerView.Adapter<QuickReplyListAdapter.ViewHolder> {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public Context context;
    /**
     * Loaded once from resources. getItemCount counts a null array as an empty list.
     */
    public String[] replyTexts;
    public OnItemClickListener itemClickListener;

    static {
        ajc$preClinit();
    }

    public QuickReplyListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
        replyTexts = context.getResources().getStringArray(R.array.quick_reply);
    }

    /**
     * Static accessor that the row click listener uses to reach the callback held by this adapter.
     */
    public static OnItemClickListener getItemClickListener(QuickReplyListAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("QuickReplyListAdapter.java", QuickReplyListAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.message.leavemessage.QuickReplyListAdapter",
                        "com.videogo.message.leavemessage.QuickReplyListAdapter$ViewHolder:int", "holder:position", "", "void"),
                50);
    }

    @Override
    public int getItemCount() {
        return replyTexts == null ? 0 : replyTexts.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Height is 45dp converted to pixels, so every row is the same height. The left padding
        // below is 16dp, converted the same way.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 45.0F)));
        textView.setTextColor(context.getResources().getColor(R.color.c2));
        textView.setPadding(CommonUtils.dip2px(context, 16.0F), 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX; a scaled unit would
        // scale the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.f30));
        return new ViewHolder(textView);
    }

    /**
     * The real binding sets the text for position and attaches a new click listener on every bind,
     * including for recycled rows. position must lie within replyTexts.
     */
    public static final void bindViewHolder(QuickReplyListAdapter adapter, ViewHolder holder, int position, JoinPoint joinPoint) {
        holder.textView.setText(adapter.replyTexts[position]);
        holder.textView.setOnClickListener(new QuickReplyListAdapter$1(adapter));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // The position is boxed for the join point and for the closure state, and the closure
            // unboxes it again before calling bindViewHolder.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new QuickReplyListAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the interceptor unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
