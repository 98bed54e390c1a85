/*
 * Supplies rows for the reminder-voice list from a list of VoiceInfo and connects each row's
 * actions to one change listener. getView hands row creation to the list-item interceptor through
 * a closure, and createItemView does the work. It inflates or reuses a row, fills in the name and
 * checkbox, and attaches new delete, rename and check listeners bound to that row's voice. Those
 * listeners reach back through the static accessors for the activity, listener and voice list, so
 * the check handler updates items in the same list passed to the constructor.
 */
package com.videogo.devicemedia.remindvoice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.devicemedia.R;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.widget.SwipeMenuLayout;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RemindVoiceListAdapter extends BaseAdapter {
    /**
     * Static join point for getView, created once in the static block.
     */
    public static JoinPoint.StaticPart getViewJoinPoint;
    public Activity activity;
    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    public List<VoiceInfo> mRemindVoices;
    /**
     * Optional. When it is null, row taps still record statistics or update check flags but notify
     * no one.
     */
    public onChangeRemindVoiceListener listener;
    public RemindVoiceListAdapter(Activity activity, List<VoiceInfo> remindVoices) {
        this.mRemindVoices = remindVoices;
        this.activity = activity;
    }
    public static Activity getActivity(RemindVoiceListAdapter adapter) {
        return adapter.activity;
    }
    public static onChangeRemindVoiceListener getListener(RemindVoiceListAdapter adapter) {
        return adapter.listener;
    }
    public static List getRemindVoices(RemindVoiceListAdapter adapter) {
        return adapter.mRemindVoices;
    }
    public void setListener(onChangeRemindVoiceListener listener){
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return mRemindVoices != null ? mRemindVoices.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        // With a non-null list, positions are not range-checked here; the list's own bounds check
        // applies.
        return mRemindVoices != null ? mRemindVoices.get(position) : null;
    }
    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The position is boxed once for the closure state and again for the join point
            // arguments. Whatever the interceptor returns is cast to the row view.
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new RemindVoiceListAdapter$AjcClosure1(new Object[]{this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder{
        public SwipeMenuLayout swipeLayout;
        public LinearLayout contentLayout;
        public TextView nameText;
        public CheckBox checkBox;
        public TextView renameText;
        public TextView deleteText;
    }
    public static final View createItemView(RemindVoiceListAdapter remindVoiceListAdapter, int i, View view, ViewGroup viewGroup, JoinPoint joinPoint) {
        ViewHolder viewHolder;
        // A null view means no row is being recycled, so one is inflated and its holder stored as
        // its tag. Otherwise the holder is read back from the tag.
        if (view == null) {
            view = View.inflate(remindVoiceListAdapter.activity, R.layout.remindvoice_list_items, null);
            viewHolder = remindVoiceListAdapter.new ViewHolder();
            viewHolder.swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.remindvoice_swipe);
            viewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.remindvoice_layout);
            viewHolder.nameText = (TextView) view.findViewById(R.id.remindvoice_name);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.iv_check);
            viewHolder.renameText = (TextView) view.findViewById(R.id.rename);
            viewHolder.deleteText = (TextView) view.findViewById(R.id.delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final VoiceInfo voiceInfo = (VoiceInfo) remindVoiceListAdapter.getItem(i);
        if (voiceInfo != null) {
            // A recycled row may still have its swipe menu open from another item, so the menu is
            // closed before reuse.
            viewHolder.swipeLayout.quickClose();
            viewHolder.nameText.setText(voiceInfo.getVoiceName());
            viewHolder.checkBox.setChecked(voiceInfo.isChecked());
            // Listeners are replaced on every bind because they capture this row's voice and
            // position. Keeping old ones would act on whichever item the row showed before.
            viewHolder.deleteText.setOnClickListener(new DeleteClickListener(remindVoiceListAdapter, voiceInfo));
            viewHolder.renameText.setOnClickListener(new RenameClickListener(remindVoiceListAdapter, voiceInfo));
            viewHolder.contentLayout.setOnClickListener(new CheckClickListener(remindVoiceListAdapter, voiceInfo, i));
        }
        return view;
    }
    /**
     * Row callbacks: delete and reName receive the tapped voice, and checked receives its row
     * position.
     */
    public interface onChangeRemindVoiceListener{
        void delete(VoiceInfo info);
        void reName(VoiceInfo info);
        void checked(int postion);
    }
    static {
        Factory factory = new Factory("RemindVoiceListAdapter.java", RemindVoiceListAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicemedia.remindvoice.RemindVoiceListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 61);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
