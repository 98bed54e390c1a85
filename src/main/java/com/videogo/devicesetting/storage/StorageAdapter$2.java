/*
 * Handles taps on a storage row's format button. onClick does not act directly: it packs itself,
 * the view and a join point into a closure and passes it to YsUserActionInterceptor.hookOnClick,
 * and the closure's run calls handleFormatClick. That method reads the adapter's local mode,
 * device info, dialog, list and listener through StorageAdapter's static accessors. It then shows
 * a toast, or a confirmation dialog whose positive button marks the row as formatting and hands
 * the Storage to the adapter's IOnInitButtonClick listener.
 */
package com.videogo.devicesetting.storage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicesetting.R;
import com.videogo.util.CommonUtils;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener of the format button; the click is passed through the user action interceptor.
 */
public class StorageAdapter$2 implements View.OnClickListener {
    /**
     * Filled once by initJoinPoints from the static initializer, so it is set before any click
     * builds a join point from it.
     */
    public static JoinPoint.StaticPart clickJoinPoint;
    public final StorageAdapter adapter;

    public StorageAdapter$2(StorageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with v as the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match what StorageAdapter$2$AjcClosure1.run reads from state:
            // listener, view, join point.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new StorageAdapter$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, propagates unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Checks the device state and shows the format confirmation dialog.
     */
    public static final void handleFormatClick(StorageAdapter$2 formatListener, View v, JoinPoint joinPoint) {
        // Outside local mode, a missing DeviceInfo or an offline device stops here with a toast;
        // this check also keeps the getDeviceInfo calls in the next branch from seeing null.
        if (!StorageAdapter.isLocalMode(formatListener.adapter) && (StorageAdapter.getDeviceInfo(formatListener.adapter) == null || !StorageAdapter.getDeviceInfo(formatListener.adapter).isOnline())) {
            CommonUtils.showToast(StorageAdapter.getContext(formatListener.adapter), R.string.camera_not_online);
        } else if (StorageAdapter.isLocalMode(formatListener.adapter) || (StorageAdapter.getDeviceInfo(formatListener.adapter).isSupportV17() && StorageAdapter.getDeviceInfo(formatListener.adapter).getSupports().getSupportDisk() == 1)) {
            // A new dialog replaces the cached one whenever none exists or it is not showing, so
            // its buttons capture the view of the latest click; while one is showing nothing is
            // rebuilt and the show step below is skipped.
            if (StorageAdapter.getDialog(formatListener.adapter) == null || !StorageAdapter.getDialog(formatListener.adapter).isShowing()) {
                StorageAdapter.setDialog(formatListener.adapter, new AlertDialog.Builder(StorageAdapter.getContext(formatListener.adapter)).setTitle(StorageAdapter.getContext(formatListener.adapter).getString(R.string.storage_attention)).setPositiveButton(StorageAdapter.getContext(formatListener.adapter).getString(R.string.storage_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogLocal, int which) {
                        // The button's tag is the ViewHolder set by createItemView for status 1
                        // and 2 rows, and the name view's tag holds the list position used to find
                        // the Storage.
                        StorageAdapter.ViewHolder holder = (StorageAdapter.ViewHolder) v.getTag();
                        holder.handle.setVisibility(View.GONE);
                        holder.progressbar.setVisibility(View.VISIBLE);
                        Storage storage = (Storage) StorageAdapter.getStorageList(formatListener.adapter).get(((Integer) holder.main.getTag()).intValue());
                        holder.sub.setVisibility(View.VISIBLE);
                        // Shows the current rate at once, e.g. a rate of 0 appends 0% to the
                        // formatting label.
                        holder.sub.setText(new StringBuilder().append(StorageAdapter.getContext(formatListener.adapter).getString(R.string.storage_fomatting_dot)).append(storage.getFormatRate()).append("%").toString());
                        // The actual format request is left to the listener given through
                        // setListner.
                        StorageAdapter.getListener(formatListener.adapter).onClick(storage);
                        // The context is cast to Activity, so the adapter must be built with an
                        // Activity; dismiss is skipped once it is finishing.
                        if (!((Activity) StorageAdapter.getContext(formatListener.adapter)).isFinishing()) {
                            dialogLocal.dismiss();
                        }
                    }
                }).setNegativeButton(StorageAdapter.getContext(formatListener.adapter).getString(R.string.storage_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogLocal, int which) {
                        if (null != StorageAdapter.getContext(formatListener.adapter) && !((Activity) StorageAdapter.getContext(formatListener.adapter)).isFinishing()) {
                            dialogLocal.dismiss();
                        }
                    }
                }).setMessage(StorageAdapter.getContext(formatListener.adapter).getString(R.string.storage_init_warn)).create());
            }
            if (!StorageAdapter.getDialog(formatListener.adapter).isShowing()) {
                StorageAdapter.getDialog(formatListener.adapter).show();
            }
        } else {
            // Reached for an online device that lacks V17 or disk support.
            CommonUtils.showToast(StorageAdapter.getContext(formatListener.adapter), R.string.device_detail_defence_not_support);
        }
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        // Registers onClick(View) of StorageAdapter$2 as a method-execution join point, which is
        // what the interceptor receives.
        Factory factory = new Factory("StorageAdapter.java", StorageAdapter$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.StorageAdapter$2", "android.view.View", "v", "", "void"), 164);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
