/*
 * Checks the server for a newer client version and reports one status code. doInBackground may
 * skip the check under a 12 hour throttle. Otherwise it fetches ClientVersionInfo, wraps it in a
 * ClientVersionInfoProxy, loads the patch spec, and tries a patch merge when no matching APK is on
 * disk. The fields carry the proxy and apkExist to onPostExecute, which hands them to the
 * callback. For silent checks it also stores a main page tip and posts CheckVersionDoneEvent.
 */
package com.videogo.update;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.eventbus.updateevent.CheckVersionDoneEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class CheckVersionAsyncTask extends HikAsyncTask<Void,Integer,Integer>{

    public Context context;
    public ClientVersionInfoProxy versionInfoProxy = null;
    public ICheckVersionTaskCallBack callback;
    public boolean apkExist = false;
    public boolean silentCheck = false;

    public CheckVersionAsyncTask(Context context,ICheckVersionTaskCallBack callback, boolean silentCheck) {
        this.context = context;
        this.callback = callback;
        this.silentCheck = silentCheck;

    }

    @Override
    public Integer doInBackground(Void... params) {
        if(silentCheck){
            long lastTime = LocalInfo.getInstance().getmCheckVersionLastTime();
            long curTime = System.currentTimeMillis();
            // MAINTAB_CHECK_VERSION_INTERVAL is 43,200,000 ms; if the last silent check was 5
            // hours (18,000,000 ms) ago, the task stops here and onPostExecute skips the callback.
            if(curTime - lastTime < UpdateConstant.MAINTAB_CHECK_VERSION_INTERVAL){
                return UpdateConstant.NOT_NEED_CHECK_VERSION;
            }
        }
        try {
            ClientVersionInfo clientVersionInfo = SystemConfigRepository.checkClientConfigVersion().remote();
            if(clientVersionInfo == null || clientVersionInfo.getUpdatePackageUrl() == null){
                return UpdateConstant.VERSION_NULL;
            }
            //是否存在APK
            apkExist = UpdateUtils.isApkExist(context,clientVersionInfo.getUpdatePackageMd5());
            if(silentCheck){
                // The timestamp is saved only after a usable version reply, so a failed or empty
                // reply lets the next silent check retry at once.
                LocalInfo.getInstance().setmCheckVersionLastTime(System.currentTimeMillis());
            }
            versionInfoProxy = new ClientVersionInfoProxy(clientVersionInfo);
            // Order matters: the patch spec must be loaded before getOldApkSource and
            // isUpdatePatch read it, and in the proxy only getOldApkSource fills the old APK path
            // that isUpdatePatch needs.
            versionInfoProxy.getUpdatePatchSpec();
            versionInfoProxy.getOldApkSource(context);

            //准备合并补丁包
            if(!apkExist && versionInfoProxy.isUpdatePatch()){
                File patchFile = versionInfoProxy.getUpdatePatchFile();
                if(UpdateUtils.mergeUpdatePatch(context, versionInfoProxy, patchFile)){
                    String md5 = clientVersionInfo.getUpdatePackageMd5();
                    // Rechecks against the full package MD5, so apkExist becomes true only if the
                    // merge left the expected APK in place.
                    apkExist = UpdateUtils.isApkExist(context, md5);
                }
            }



        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
            // versionInfoProxy stays null here and for VERSION_NULL, so the callback must handle a
            // null proxy.
            return UpdateConstant.NETWORK_EXCEPTION;
        }
        return versionInfoProxy.getUpdateType();
    }

    @Override
    public void onPostExecute(Integer status) {

        if(status != UpdateConstant.NOT_NEED_CHECK_VERSION) {
            callback.callback(status, versionInfoProxy,apkExist);
        }
        if(silentCheck){
            switch (status){
                case UpdateConstant.NO_UPDATE:
                    break;
                case UpdateConstant.FORCE_UPDATE:
                    LocalInfo.getInstance().setMainPageTipDialog(UpdateConstant.FORCE_UPDATE);
                    break;
                case UpdateConstant.ADVISE_UPDATE:
                    // An advised update whose silence mode is 0 or 2 (not silent) is shown as a
                    // forced-update tip; modes 1 and 3 leave no tip.
                    if (versionInfoProxy.getSlienceUpdate() == UpdateConstant.NOSILENCE_WAITING_UPDATE
                            || versionInfoProxy.getSlienceUpdate() == UpdateConstant.NOSILENCE_NOWAITING_UPDATE) {
                        LocalInfo.getInstance().setMainPageTipDialog(UpdateConstant.FORCE_UPDATE);
                        break;
                    }
                    break;
                default:
                    break;

            }
            // Posted on every silent run, including one skipped by the interval check.
            EventBus.getDefault().post(new CheckVersionDoneEvent());
        }
    }
}
