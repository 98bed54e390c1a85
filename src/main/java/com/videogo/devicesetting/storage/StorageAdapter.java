/*
 * Shows a list of storage devices as rows with a name, a status line, an action button and a
 * progress bar. setItemList sorts and stores the list; getView passes a closure to
 * YsUserActionInterceptor.hookOnListViewItem, and the closure calls createItemView to fill a new
 * or recycled row by status code. Rows with status 1 or 2 wire their button to
 * formatClickListener, which reads this adapter's state through the static accessors at the end.
 */
package com.videogo.devicesetting.storage;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Storage adapter.
 */
public class StorageAdapter extends BaseAdapter {
    /**
     * Set once in the static initializer and reused for every getView join point.
     */
    public static JoinPoint.StaticPart getViewJoinPoint;
    /**
     * Used to inflate rows, load strings and build dialogs; the format dialog also casts it to
     * Activity.
     */
    public Context context = null;
    public List<Storage> mStorageList;
    /**
     * Stays null under the local-mode constructor, where the format check relies on localMode
     * being true instead.
     */
    public DeviceInfo deviceInfo = null;
    public IOnInitButtonClick buttonClickListener;
    /**
     * When true, drawing a status 1 or 2 row clicks its format button, which opens the
     * confirmation dialog.
     */
    public boolean performFormat = false;
    public boolean localMode = false;

    static {
        initJoinPoints();
    }

    /**
     * Device mode: formatting depends on this device being online and supporting disks.
     * mStorageList stays null until setItemList, so getCount returns 0 until then.
     */
    public StorageAdapter(Context context, DeviceInfo mDeviceInfo) {
        this.context = context;
        this.deviceInfo = mDeviceInfo;
    }

    /**
     * 本地模式
     * @param context
     * @param localMode
     */
    public StorageAdapter(Context context, boolean localMode) {
        this.context = context;
        this.localMode = localMode;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("StorageAdapter.java", StorageAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.devicesetting.storage.StorageAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 83);
    }

    public int getCount() {
        // A null list counts as empty, so no rows show before setItemList.
        return (mStorageList != null) ? mStorageList.size() : 0;
    }

    public Storage getItem(int position) {
        return (mStorageList != null) ? mStorageList.get(position) : null;
    }

    public long getItemId(int position) {
        // The position is the id, so a row's id changes if a new list orders it differently.
        return position;
    }

    /**
     * The item view is built by createItemView, called through the user action interceptor.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match what StorageAdapter$AjcClosure1.run reads: adapter, boxed
            // position, convertView, parent, join point.
            Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new StorageAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reuses convertView and its tagged ViewHolder when given, otherwise inflates storage_item and
     * tags it with a new holder. It reads mStorageList directly, so setItemList must have run and
     * position must be in range.
     */
    public static final View createItemView(StorageAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        View view = null;

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater layoutInflator = LayoutInflater.from(adapter.context);
            view = layoutInflator.inflate(R.layout.storage_item,parent, false);

            holder.main = (TextView) view.findViewById(R.id.storage_name);
            holder.sub = (TextView) view.findViewById(R.id.sub_info);
            holder.handle = (Button) view.findViewById(R.id.handle);
            holder.handle.setPadding(20,0,20,0);
            holder.progressbar = (ProgressBar) view.findViewById(R.id.progressbar);

            // The tag lets a recycled view skip the findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        ////////////fill view///////////////

        Storage storage = adapter.mStorageList.get(position);
        holder.main.setText(storage.getName());
        // The format dialog reads this position tag back to find the row's Storage.
        holder.main.setTag(position);

        // Each listed case sets the visibility of sub, handle and progressbar, since a recycled
        // row may carry another status's state; a status outside 0, 1, 2, 3 and 9 leaves those
        // views as they were.
        switch(storage.getStatus()) {
            case 0://normal status
                holder.sub.setVisibility(View.GONE);
                holder.handle.setText(adapter.context.getString(R.string.storage_normal));
                holder.handle.setVisibility(View.VISIBLE);

                holder.progressbar.setVisibility(View.GONE);

                // Clears the background and listener that a recycled error or unformatted row may
                // have left.
                holder.handle.setBackgroundDrawable(null);
                holder.handle.setOnClickListener(null);
                break;
            case 1://error
                holder.sub.setVisibility(View.VISIBLE);
                holder.sub.setText(adapter.context.getString(R.string.error));
                holder.handle.setText(adapter.context.getString(R.string.storage_format));
                holder.handle.setVisibility(View.VISIBLE);

                holder.progressbar.setVisibility(View.GONE);
                holder.handle.setBackgroundResource(R.drawable.graybtn_secetor);
                holder.handle.setOnClickListener(adapter.formatClickListener);
                // Each redraw of this row while the dialog is hidden opens it again; the dialog
                // reads the button's tag only on confirm, after the tag below is set.
                if(adapter.performFormat){
                    holder.handle.performClick();
                }
                // The dialog's positive button reads this holder back from the clicked view.
                holder.handle.setTag(holder);
                break;
            case 2://unformatted
                holder.sub.setVisibility(View.VISIBLE);
                holder.sub.setText(adapter.context.getString(R.string.storage_unformatted));
                holder.handle.setText(adapter.context.getString(R.string.storage_format));
                holder.handle.setVisibility(View.VISIBLE);

                holder.progressbar.setVisibility(View.GONE);
                holder.handle.setBackgroundResource(R.drawable.graybtn_secetor);
                holder.handle.setOnClickListener(adapter.formatClickListener);
                if(adapter.performFormat){
                    holder.handle.performClick();
                }
                holder.handle.setTag(holder);
                break;
            case 3://formatting
                holder.sub.setVisibility(View.VISIBLE);
                // E.g. a rate of 40 appends 40% to the formatting label and sets the bar's
                // progress to 40; the button is only hidden and keeps any listener it had.
                holder.sub.setText(adapter.context.getString(R.string.storage_fomatting_dot) + storage.getFormatRate() + "%");
                holder.handle.setVisibility(View.GONE);

                holder.progressbar.setVisibility(View.VISIBLE);
                holder.progressbar.setProgress(storage.getFormatRate());
                break;
            case 9://no exist
                holder.sub.setVisibility(View.VISIBLE);
                holder.sub.setText(adapter.context.getString(R.string.storage_not_exist_or_not_update_status));
                holder.handle.setText(adapter.context.getString(R.string.storage_sure_insert_card));
                holder.handle.setVisibility(View.VISIBLE);

                holder.progressbar.setVisibility(View.GONE);
                holder.handle.setBackgroundDrawable(null);
                holder.handle.setOnClickListener(null);
                break;
        }

        return view;
    }

    /**
     * Created once per adapter during construction and shared by every row's format button.
     */
    public View.OnClickListener formatClickListener = new StorageAdapter$2(this);

    /**
     * Sorts the caller's list in place and keeps that same list; nothing here calls
     * notifyDataSetChanged.
     */
    public void setItemList(List<Storage> storageList) {
        //store sort
        Collections.sort(storageList, new Comparator<Storage>(){

            public int compare(Storage lhs, Storage rhs) {
                // An empty or null name compares as smaller than a non-empty one. Otherwise names
                // compare by String.compareTo.
                boolean lEmpty = TextUtils.isEmpty(lhs.getName());
                boolean rEmpty = TextUtils.isEmpty(rhs.getName());
                if(lEmpty || rEmpty){
                    // E.g. an empty name against "SD" gives 0 - 1 = -1, and two empty names give
                    // 0.
                    return (lEmpty ? 0 : 1) - (rEmpty ? 0 : 1);
                }
                return (lhs.getName().compareTo(rhs.getName()));
            }
        });
        mStorageList = storageList;
    }

    /**
     * Receives the Storage the user confirmed for formatting, called from the dialog's positive
     * button on the UI thread.
     */
    public interface IOnInitButtonClick {
        public void onClick(Storage storage);
    }

    public void setListner(IOnInitButtonClick listener){
        buttonClickListener = listener;
    }

    /**
     * Holds one row's views; the private constructor leaves createItemView as the only place that
     * creates them.
     */
    public static class ViewHolder {
        public TextView main;
        public TextView sub;
        public Button handle;
        public ProgressBar progressbar;

        private ViewHolder() {}
    }

    /**
     * The one format confirmation dialog, replaced through setDialog whenever handleFormatClick
     * rebuilds it.
     */
    public AlertDialog dialog = null;

    /**
     * if dismiss automatic,format automatic
     * @param performFormat
     */
    public void setPerFormFormat(boolean performFormat) {
        // Takes effect at the next getView of a status 1 or 2 row and is not reset by this class.
        this.performFormat = performFormat;
    }

    // Accessors used by the format click listener
    public static boolean isLocalMode(StorageAdapter adapter) {
        return adapter.localMode;
    }

    public static DeviceInfo getDeviceInfo(StorageAdapter adapter) {
        return adapter.deviceInfo;
    }

    public static Context getContext(StorageAdapter adapter) {
        return adapter.context;
    }

    public static AlertDialog getDialog(StorageAdapter adapter) {
        return adapter.dialog;
    }

    public static AlertDialog setDialog(StorageAdapter adapter, AlertDialog dialog) {
        adapter.dialog = dialog;
        return dialog;
    }

    /**
     * Returns the raw list type, so callers cast each item to Storage.
     */
    public static List getStorageList(StorageAdapter adapter) {
        return adapter.mStorageList;
    }

    public static IOnInitButtonClick getListener(StorageAdapter adapter) {
        return adapter.buttonClickListener;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
