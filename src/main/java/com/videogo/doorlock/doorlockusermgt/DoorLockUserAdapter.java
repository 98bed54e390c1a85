/*
 * A list adapter that shows one row per door lock user: avatar, name, main-user badge, a summary
 * of passwords, fingerprints and cards, the validity period, and separator views. getView does not
 * build rows itself. It wraps its arguments in an AspectJ join point and a closure and passes them
 * to YsUserActionInterceptor.hookOnListViewItem, and the closure, when run, calls the static
 * buildItemView. Rows are recycled through a ViewHolder kept in each row view's tag. The adapter
 * keeps a reference to the caller's list.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.widget.ExImageView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockUserAdapter extends BaseAdapter {
    // AspectJ join point of getView, handed to the user-action interceptor
    public static JoinPoint.StaticPart getViewStaticPart;
    public Context context;
    public List<DoorLockUser> mDoorLockUsers;
    /**
     * The suffix written after the card count. It is empty unless the constructor received hasNfc
     * true.
     */
    public String nfcAppend;

    static {
        initStaticParts();
    }

    /**
     * The same as passing hasNfc false.
     */
    public DoorLockUserAdapter(Context context, List<DoorLockUser> doorLockUsers) {
        this(context,doorLockUsers,false);
    }
    public DoorLockUserAdapter(Context context, List<DoorLockUser> doorLockUsers, boolean hasNfc) {
        this.context = context;
        mDoorLockUsers = doorLockUsers;
        if (hasNfc){
            nfcAppend = context.getString(R.string.nfc_append);
        }else {
            nfcAppend = "";
        }
    }

    /**
     * Builds the static join point that describes getView's signature. It runs once from the
     * static initializer, so getViewStaticPart is set before any getView call.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("DoorLockUserAdapter.java", DoorLockUserAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.doorlock.doorlockusermgt.DoorLockUserAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                56);
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, so the list asks for no rows.
        return null == mDoorLockUsers ? 0 : mDoorLockUsers.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null. Otherwise the position must be inside the list, or get throws.
        return null == mDoorLockUsers ? null : mDoorLockUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the user.
        return position;
    }

    // Routes item creation through the user-action interceptor, which runs buildItemView
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The join point carries the boxed position, convertView and parent, with this adapter
            // as both this and target.
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order of this array is fixed: DoorLockUserAdapter$AjcClosure1.run reads indices
            // 0 to 4 as adapter, position, convertView, parent and join point.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new DoorLockUserAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, is rethrown unchanged instead of
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so that the closure can call it with the adapter passed in. It reads the adapter's
     * context, nfcAppend and mDoorLockUsers fields directly.
     */
    public static final View buildItemView(DoorLockUserAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder holder;
        // A new row inflates the layout and stores its holder in the tag. A recycled row must
        // carry a ViewHolder tag from this adapter, or the cast fails.
        if(convertView == null){
            convertView = View.inflate(adapter.context, R.layout.adapter_doorlockuser, null);
            holder = adapter.new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DoorLockUser doorLockUser = (DoorLockUser) adapter.getItem(position);
        // With no item (a null list), the row is returned without being updated.
        if (null != doorLockUser){
            // The default avatar shows while the image loads and when the load fails.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_user_avatar).error(R.drawable.default_user_avatar);
            Glide.with(adapter.context).asDrawable().apply(options).load(doorLockUser.getAvatarPath()).into(holder.avatar);
            // Type 0 marks the main user, and any other type hides the badge.
            holder.mainuser.setVisibility(doorLockUser.getType() == 0 ? View.VISIBLE : View.GONE);
            holder.username.setText(doorLockUser.getName());
            // Each part is the count, a measure word and a label, or empty when the count is 0.
            // The password and fingerprint parts end in the 、 separator, while the card part ends
            // in nfcAppend.
            String finger =  doorLockUser.getFingerCount() > 0 ? doorLockUser.getFingerCount()+"个"+adapter.context.getString(R.string.fingerprint)+"、" : "";
            String card =  doorLockUser.getCardCount() > 0 ? doorLockUser.getCardCount()+"张"+adapter.context.getString(R.string.card)+adapter.nfcAppend : "";
            String password = doorLockUser.getPwdCount() > 0 ? doorLockUser.getPwdCount()+"组"+adapter.context.getString(R.string.number_pwd)+"、" : "";
            // The order is passwords, fingerprints, cards. For example, 2 passwords, 1 fingerprint
            // and 0 cards give "2组<pwd>、1个<finger>、", and the last separator is cut below. With
            // all counts 0 the text is empty.
            String tTxt = password + finger + card;
            // Removes the one trailing separator left when the last present part is passwords or
            // fingerprints.
            if (tTxt.endsWith("、")){
                tTxt = tTxt.substring(0,tTxt.length()-1);
            }
            holder.openDoorWay.setText(tTxt);
            // The validity range is visible only when getExpiredEnable() is positive. Its
            // "begin—end" text is set either way.
            holder.expiredenable.setVisibility(doorLockUser.getExpiredEnable()>0 ? View.VISIBLE : View.GONE);
            holder.expiredenable.setText(doorLockUser.getExpiredBegin()+"—"+doorLockUser.getExpiredEnd());
            holder.line.setVisibility(View.VISIBLE);
            // The last row hides line and shows line2, and every other row does the reverse. Both
            // views are set in each branch because a recycled row keeps its old visibility.
            if (adapter.mDoorLockUsers.size() - 1 == position){
                holder.line.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
            }else {
                holder.line.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.GONE);
            }
            // view2 shows only on the first row. It is set in both branches for the same recycling
            // reason.
            if (position == 0){
                holder.view2.setVisibility(View.VISIBLE);
            }else {
                holder.view2.setVisibility(View.GONE);
            }


        }
        return convertView;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast to T lets a checked throwable leave without a throws clause. The
        // RuntimeException return type is never produced, so callers can write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Holds one row's views. It is a non-static inner class, so it is created as adapter.new
     * ViewHolder.
     */
    public class ViewHolder{

        @BindView(R.id.avatar)
        public ExImageView avatar;
        @BindView(R.id.username)
        public TextView username;
        @BindView(R.id.mainuser)
        public TextView mainuser;
        @BindView(R.id.open_door_way)
        public TextView openDoorWay;
        @BindView(R.id.expiredenable)
        public TextView expiredenable;
        @BindView(R.id.line)
        public View line;
        @BindView(R.id.view2)
        public View view2;
        @BindView(R.id.line2)
        public View line2;

        public ViewHolder(View view) {
            // Fills the annotated fields through DoorLockUserAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
