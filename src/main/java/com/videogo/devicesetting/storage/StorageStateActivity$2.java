/*
 * Shared click listener for the storage page. Each click goes through
 * YsUserActionInterceptor.hookOnClick, then onClickAdvice picks an action by view id: open the
 * cloud service page, open the disk screen or format fragment, open the SD card help page, or ask
 * to format disk 0.
 */
package com.videogo.devicesetting.storage;

import android.content.Intent;
import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StorageStateActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    public final StorageStateActivity activity;

    static {
        initJoinPoint();
    }

    public StorageStateActivity$2(StorageStateActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("StorageStateActivity.java", StorageStateActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.StorageStateActivity$2", "android.view.View", "v", "", "void"), 276);
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point is built for each click, while its static part is built once when the
            // class loads.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new StorageStateActivity$2$OnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickAdvice(StorageStateActivity$2 listener, View view, JoinPoint joinPoint) {
        int id = view.getId();

        // The cloud branch returns right away, so none of the id checks below run for it.
        if (id == R.id.cloud_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_SETTING_webcloud);
            HikStat.onEvent(15221);
            // Opens the service cloud index for this device and its camera 1 with arguments 4 and
            // 2004; 2004 is the request code, which onActivityResult does not handle.
            RNServiceCloudNavigator.startServiceCloudIndex(listener.activity, StorageStateActivity.getDeviceInfo(listener.activity), StorageStateActivity.getDeviceInfo(listener.activity).getCamera(1), 4, 2004);
            return;
        }
        if (id == R.id.disk_layout) {
            // For chime, IPC or DL20VS devices, disk 0 is formatted in place instead of opening
            // StorageActivity.
            if (StorageStateActivity.isChimeOrIpcFor(listener.activity)) {
                StorageStateActivity.showFormatFragmentFor(listener.activity, 0);
                return;
            }
            HikStat.onEvent(listener.activity, HikAction.DD_storageInit);
            Intent intent = new Intent(listener.activity, StorageActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", StorageStateActivity.getDeviceInfo(listener.activity).getDeviceSerial());
            // Request code 2 equals REQUEST_CODE_STORAGE, so returning from StorageActivity
            // reloads the disk list.
            listener.activity.startActivityForResult(intent, 2);
        } else if (id == R.id.help) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_store_more_set);
            WebUtil.openSdCardMoreIntro(listener.activity);
        } else if (id == R.id.format_button) {
            // Asks for confirmation first, then opens the format fragment for disk 0.
            StorageStateActivity.showDeleteDialogFor(listener.activity, 0);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
