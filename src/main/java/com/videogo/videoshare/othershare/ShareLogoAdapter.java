/*
 * Feeds a list of FriendInfo entries to an AdapterView as cells with a round avatar and a name,
 * capped at twelve unless shareAll is set. getView and onClick do no work of their own: each
 * builds an AspectJ join point from a static part prepared in ajc$preClinit and passes a closure
 * to YsUserActionInterceptor, which runs bindItemView_aroundBody0 or handleLogoClick_aroundBody2.
 * Binding stores the FriendInfo as the avatar view's tag and registers the adapter as that view's
 * click listener. The click handler then reads the entry back from the tag and forwards it to
 * logoClickListener.
 */
package com.videogo.videoshare.othershare;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.videoshare.R;
import com.videogo.widget.ratioview.RatioCircleImageView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ShareLogoAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Cap on visible cells when shareAll is false; a list of 20 friends shows 12, and one of 5
     * shows 5.
     */
    public static final int MAX_SIZE = 12;
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * When true, getCount reports the full list size instead of the capped one; the adapter does
     * not refresh itself when this changes.
     */
    public boolean shareAll;
    public LogoClickListener logoClickListener;
    public Context context;
    public List<FriendInfo> list;

    static {
        // The static parts must exist before getView or onClick build a join point from them, so
        // they are filled when the class is initialized.
        ajc$preClinit();
    }

    public ShareLogoAdapter(Context context, List<FriendInfo> list) {
        this.context = context;
        this.list = list;
    }

    // Static join point descriptions used by the user action interceptor
    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareLogoAdapter.java", ShareLogoAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.videoshare.othershare.ShareLogoAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                55);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareLogoAdapter",
                "android.view.View", "v", "", "void"), 90);
    }

    public interface LogoClickListener {
        /**
         * Receives the FriendInfo stored on a tapped avatar; it is called only when that tag is
         * non-null and a listener has been set.
         */
        void OnLogoClick(final FriendInfo friendInfo);
    }

    @Override
    public int getCount() {
        if (shareAll) {
            return list.size();
        }
        // Same as the smaller of the list size and MAX_SIZE; the list must be non-null here and in
        // the shareAll branch.
        return list.size() < MAX_SIZE ? list.size() : MAX_SIZE;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            // The interceptor is given the closure and its return value is cast to the View handed
            // back to the AdapterView.
            return (View) interceptor.hookOnListViewItem(new ShareLogoAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, propagates unchanged rather than
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new ShareLogoAdapter$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setOnLogoClickListener(LogoClickListener l) {
        logoClickListener = l;
    }

    /**
     * Caches the avatar and name views on each row so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public final RatioCircleImageView logo;
        public final TextView name;
        public final View root;

        public ViewHolder(View v) {
            logo = (RatioCircleImageView) v.findViewById(R.id.logo);
            name = (TextView) v.findViewById(R.id.name);
            root = v;
        }
    }

    public void setShareAll(boolean shareAll) {
        this.shareAll = shareAll;
    }

    public static final View bindItemView_aroundBody0(ShareLogoAdapter shareLogoAdapter, int position, View convertView, ViewGroup parent, final JoinPoint joinPoint) {
        ViewHolder holder;
        View view;
        // A null convertView means no recycled row is available, so a new row is inflated without
        // attaching it to the parent and is tagged with its holder; recycled rows are expected to
        // carry that holder tag.
        if (convertView == null) {
            View itemView = LayoutInflater.from(shareLogoAdapter.context).inflate(R.layout.share_logo_item, parent, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            view = itemView;
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        FriendInfo friendInfo = shareLogoAdapter.list.get(position);
        // For an empty avatar URL, any pending Glide load on the reused image view is cleared
        // first, so an earlier row's avatar cannot arrive later and replace the default picture.
        if (TextUtils.isEmpty(friendInfo.getFriendAvatar())) {
            Glide.with(shareLogoAdapter.context).clear(holder.logo);
            holder.logo.setImageResource(R.drawable.default_user_avatar);
        } else {
            Glide.with(shareLogoAdapter.context).asDrawable().apply(new RequestOptions().error(R.drawable.default_user_avatar)).load(friendInfo.getFriendAvatar()).into(holder.logo);
        }
        String showName = friendInfo.getShowName();
        // Unregistered friends show a fixed label instead of their display name.
        if (!friendInfo.isRegisted()) {
            holder.name.setText(R.string.friend_unregist);
        } else {
            holder.name.setText(showName);
        }
        // handleLogoClick_aroundBody2 reads this tag back; through the adapter, only the avatar is
        // clickable, not the whole row.
        holder.logo.setTag(shareLogoAdapter.list.get(position));
        holder.logo.setOnClickListener(shareLogoAdapter);
        return view;
    }

    public static final void handleLogoClick_aroundBody2(ShareLogoAdapter shareLogoAdapter, View v, final JoinPoint joinPoint) {
        FriendInfo friendInfo = (FriendInfo) v.getTag();
        // A view without a FriendInfo tag, or no listener set, turns the click into a no-op.
        if (friendInfo != null && shareLogoAdapter.logoClickListener != null) {
            shareLogoAdapter.logoClickListener.OnLogoClick(friendInfo);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original object is thrown; the RuntimeException
        // return type lets callers write throw sneakyThrow(...) and satisfy flow analysis.
        throw (T) thrown;
    }
}
