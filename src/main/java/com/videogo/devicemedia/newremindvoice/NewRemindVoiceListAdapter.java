/*
 * Supplies rows for a list of reminder voices held as VoiceInfo objects. getView sends each row
 * request through YsUserActionInterceptor.hookOnListViewItem as a closure that reaches
 * bindItemView. bindItemView inflates or reuses the row, shows the voice's name and checked state,
 * and attaches the delete, rename and check listeners. Those listeners read the adapter's fields
 * through the static accessors and report user actions to the onChangeRemindVoiceListener.
 */
package com.videogo.devicemedia.newremindvoice;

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

public class NewRemindVoiceListAdapter extends BaseAdapter {
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public Activity activity;
    /**
     * Stored as given, not copied, so the check handler changes the caller's own VoiceInfo
     * objects. A null list gives zero rows.
     */
    public List<VoiceInfo> mRemindVoices;
    /**
     * Null until setOnChangeListener is called, and every click handler checks for null before
     * using it.
     */
    public onChangeRemindVoiceListener onChangeListener;

    static {
        initStaticParts();
    }

    public NewRemindVoiceListAdapter(Activity activity, List<VoiceInfo> voices) {
        this.mRemindVoices = voices;
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory;
        getViewStaticPart = (factory = new Factory("NewRemindVoiceListAdapter.java", NewRemindVoiceListAdapter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "getView",
                "com.videogo.devicemedia.newremindvoice.NewRemindVoiceListAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                61);
    }

    /**
     * These static accessors let the separate click listener classes read the fields through the
     * adapter they were built with.
     */
    public static Activity getActivity(NewRemindVoiceListAdapter adapter) {
        return adapter.activity;
    }

    public static onChangeRemindVoiceListener getOnChangeListener(NewRemindVoiceListAdapter adapter) {
        return adapter.onChangeListener;
    }

    public static List getRemindVoices(NewRemindVoiceListAdapter adapter) {
        return adapter.mRemindVoices;
    }

    public void setOnChangeListener(onChangeRemindVoiceListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public int getCount() {
        return mRemindVoices != null ? mRemindVoices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null here, and bindItemView then returns the row without filling it.
        // A position outside the list throws from List.get.
        return mRemindVoices != null ? mRemindVoices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The join point records this call with its boxed position, view and parent. The
            // interceptor's returned object is cast back to the row View.
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureArgs = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new NewRemindVoiceListAdapter$AjcClosure1(closureArgs)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final View bindItemView(NewRemindVoiceListAdapter adapter, int position, View convertView,
                                          ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder holder;
        // Child views are looked up only on a fresh inflate. A recycled row reuses the ViewHolder
        // kept in its tag.
        if (convertView == null) {
            convertView = View.inflate(adapter.activity, R.layout.new_remindvoice_list_items, null);
            holder = adapter.new ViewHolder();
            holder.swipeMenu = convertView.findViewById(R.id.remindvoice_swipe);
            holder.layout = convertView.findViewById(R.id.remindvoice_layout);
            holder.name = convertView.findViewById(R.id.remindvoice_name);
            holder.checkBox = convertView.findViewById(R.id.iv_check);
            holder.renameView = convertView.findViewById(R.id.rename);
            holder.deleteView = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VoiceInfo voiceInfo = (VoiceInfo) adapter.getItem(position);
        if (voiceInfo != null) {
            // The row may be reused from another item, so quickClose resets its swipe menu first.
            holder.swipeMenu.quickClose();
            holder.name.setText(voiceInfo.getVoiceName());
            holder.checkBox.setChecked(voiceInfo.isChecked());
            // New listeners are made on every bind so that each one holds the current item and
            // position, not those of the row's earlier item.
            holder.deleteView.setOnClickListener(new NewRemindVoiceListAdapter$1(adapter, voiceInfo));
            holder.renameView.setOnClickListener(new NewRemindVoiceListAdapter$2(adapter, voiceInfo));
            holder.layout.setOnClickListener(new NewRemindVoiceListAdapter$3(adapter, position));
        }
        return convertView;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Caches a row's child views and lives in the row view's tag.
     */
    public class ViewHolder {
        public SwipeMenuLayout swipeMenu;
        public LinearLayout layout;
        public TextView name;
        public TextView deleteView;
        public TextView renameView;
        public CheckBox checkBox;
    }

    /**
     * Receives row actions. reName and delete get the tapped VoiceInfo, while checked gets the row
     * index after the list's flags have been updated.
     */
    public interface onChangeRemindVoiceListener {
        void reName(VoiceInfo voiceInfo);

        void delete(VoiceInfo voiceInfo);

        void checked(int position);
    }
}
