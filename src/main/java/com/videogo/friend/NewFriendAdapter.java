/*
 * Shows friend requests in an Android list, one row per FriendInfo, each with a status label, an
 * action button and an avatar. getView and onClick do no work themselves: each packs its arguments
 * into a closure and hands it to the interceptor's around hooks, and running that closure reaches
 * access$onListViewItem or access$onClick. Rows are recycled through a ViewHolder kept in the
 * view's tag. Each button's tag holds its row's FriendInfo, so a click can report that FriendInfo
 * to the FriendClickListener. The static initializer calls ajc$preClinit, which fills the join
 * point parts the hooks receive.
 */
package com.videogo.friend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.widget.ImageViewCircle;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NewFriendAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Static descriptions of the getView and onClick executions. They stay null until
     * ajc$preClinit assigns them.
     */
    public static JoinPoint.StaticPart getViewJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Stored as given rather than copied. getCount and getItem read it directly.
     */
    public final List<FriendInfo> mylist;
    public final Context context;
    public final FriendClickListener listener;
    public final LayoutInflater inflater;
    /**
     * Glide request with the default avatar as placeholder, built once so every row's load shares
     * the same options.
     */
    public final RequestBuilder<Drawable> requestBuilder;

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot and not the FriendInfo in it.
        return position;
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        public final View root;
        public final ImageViewCircle friendavatar;
        public final TextView friendname;
        public final TextView friendmobile;
        public final TextView friendbtn;
        public final TextView state;
        public final LinearLayout namell;

        public ViewHolder(View view) {
            this.friendavatar = view.findViewById(R.id.friend_avatar);
            this.friendname = view.findViewById(R.id.friend_name);
            this.friendmobile = view.findViewById(R.id.friend_mobile);
            this.state = view.findViewById(R.id.state);
            this.namell = view.findViewById(R.id.namell);

            this.friendbtn = view.findViewById(R.id.friend_btn);
            // A focusable child inside a list row stops the row itself from receiving item clicks.
            friendbtn.setFocusable(false);
            this.root = view;
            // Set once per inflated row. The click handler identifies the friend from the button's
            // tag, not from a position.
            friendbtn.setOnClickListener(NewFriendAdapter.this);
        }
    }

    public NewFriendAdapter(Context context, List<FriendInfo> list, FriendClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mylist = list;
        this.listener = listener;
        this.requestBuilder = Glide.with(context).asDrawable().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Array order must match what AjcClosure1.run reads back. The hook's result is cast to
            // View and returned as the row.
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new NewFriendAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this statement only gives the method a terminating
            // throw; the caught throwable propagates unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Same pattern as getView, using AjcClosure3; the hook's result is discarded.
            YsUserActionInterceptor.aspectOf().hookOnClick(new NewFriendAdapter$AjcClosure3(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at runtime.
        throw (T) thrown;
    }

    /**
     * Receives the FriendInfo behind a tapped row control.
     */
    public interface FriendClickListener {
        void onButtonClick(FriendInfo info);

        void onLogoClick(FriendInfo info);
    }

    /**
     * Registers static parts for the getView and onClick executions. The string arguments give
     * each method's name, declaring type, parameter types and names, and return type.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("NewFriendAdapter.java", NewFriendAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.friend.NewFriendAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 58);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.NewFriendAdapter", "android.view.View", "v", "", "void"), 134);
    }

    public static final View access$onListViewItem(NewFriendAdapter newFriendAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder holder;
        // With no row to recycle, a new one is inflated without attaching it to parent, and a new
        // holder is stored in its tag. Otherwise the holder saved by an earlier call is reused.
        if (convertView == null) {
            convertView = newFriendAdapter.inflater.inflate(R.layout.new_friend_item, parent, false);
            holder = newFriendAdapter.new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset on every call because a recycled row may still carry the c9 background from a
        // FRIEND_BE_INVITED row.
        convertView.setBackgroundColor(newFriendAdapter.context.getResources().getColor(R.color.white));

        FriendInfo item = newFriendAdapter.mylist.get(position);
        // Each case sets both visibility and text because the holder may come from another row; a
        // type with no case leaves them as the last row set them. For example, FRIEND_REJECT shows
        // both the label and a re-invite button, while FRIEND_BE_INVITED hides the label and shows
        // an accept button.
        switch (item.getFriendType()) {
            case FRIEND_ACCEPT:
                holder.state.setVisibility(View.VISIBLE);
                holder.friendbtn.setVisibility(View.GONE);
                holder.state.setText(newFriendAdapter.context.getResources().getString(R.string.friend_status_add));
                break;
            case FRIEND_REJECT:
                holder.friendbtn.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText(newFriendAdapter.context.getResources().getString(R.string.friend_reject));
                holder.friendbtn.setText(newFriendAdapter.context.getResources().getString(R.string.friend_re_invite));
                break;
            case FRIEND_INVITE:
                holder.state.setVisibility(View.VISIBLE);
                holder.friendbtn.setVisibility(View.GONE);
                if (item.isRegisted()) {
                    holder.state.setText(newFriendAdapter.context.getResources().getString(R.string.friend_verify));
                } else {
                    holder.state.setText(R.string.friend_register);
                }

                break;
            case FRIEND_BE_INVITED:
                convertView.setBackgroundColor(newFriendAdapter.context.getResources().getColor(R.color.c9));
                holder.friendbtn.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.GONE);
                holder.friendbtn.setText(newFriendAdapter.context.getResources().getString(R.string.accept));
                break;

        }
        // A flag of 0 shows the mobile number as the name, and any other value shows the display
        // name.
        if (item.getIsRegisted() == 0) {
            holder.friendname.setText(newFriendAdapter.mylist.get(position).getFriendMobile());
        } else {
            holder.friendname.setText(newFriendAdapter.mylist.get(position).getShowName());
        }

        // This TextView receives the request description, not a phone number.
        holder.friendmobile.setText(newFriendAdapter.mylist.get(position).getRequestDesc());

        // A non-empty URL loads through the shared builder. Otherwise the view's pending Glide
        // load is cleared first, so a recycled row's earlier request cannot later replace the
        // default avatar.
        if (!TextUtils.isEmpty(newFriendAdapter.mylist.get(position).getFriendAvatar())) {
            newFriendAdapter.requestBuilder.load(newFriendAdapter.mylist.get(position).getFriendAvatar()).into(holder.friendavatar);
        } else {
            Glide.with(newFriendAdapter.context).clear(holder.friendavatar);
            holder.friendavatar.setImageResource(R.drawable.default_user_avatar);
        }

        // Tags are refreshed on every call so a recycled button reports this position's
        // FriendInfo, not the previous row's.
        holder.friendavatar.setTag(newFriendAdapter.mylist.get(position));
        holder.friendbtn.setTag(newFriendAdapter.mylist.get(position));
        return convertView;
    }

    public static final void access$onClick(NewFriendAdapter newFriendAdapter, View v, JoinPoint joinPoint) {
        // The tag was set by access$onListViewItem, so the listener receives the FriendInfo of the
        // row whose button was tapped.
        FriendInfo info = (FriendInfo) v.getTag();
        newFriendAdapter.listener.onButtonClick(info);
    }

    static {
        // Runs once at class load, before any instance can reach getView or onClick.
        ajc$preClinit();
    }

}
