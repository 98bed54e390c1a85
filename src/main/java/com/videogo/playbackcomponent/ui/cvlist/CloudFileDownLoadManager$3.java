/*
 * Handles the confirm button of the password dialog for locked cloud videos. It hashes the typed
 * password and checks it against the checksum of each file still waiting for a password. For each
 * match it stores the password on the device record and in the temporary cloud password cache,
 * then removes that file. If nothing matched, an error dialog offers a retry. If files with other
 * checksums remain, the dialog is shown again for them. Otherwise keyCheckSum runs again on the
 * full batch and starts the downloads.
 */
package com.videogo.playbackcomponent.ui.cvlist;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.videogo.back.R;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.MD5Util;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.util.List;

public class CloudFileDownLoadManager$3 implements DialogInterface.OnClickListener {
    public final CloudFileDownLoadManager owner;
    public final EditText text;
    /**
     * Files still needing a password; this list is changed in place as matches are found.
     */
    public final List list;
    /**
     * The full batch the user asked to download, passed back to keyCheckSum once every file is
     * unlocked.
     */
    public final List list1;

    public CloudFileDownLoadManager$3(CloudFileDownLoadManager owner, EditText text, List list, List list1) {
        this.owner = owner;
        this.text = text;
        this.list = list;
        this.list1 = list1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity check, so it closes even when nothing else
        // happens.
        dialog.dismiss();
        if (CloudFileDownLoadManager.getActivity(owner) == null) {
            return;
        }
        String retPwd = this.text.getText().toString();
        // The typed password is MD5-hashed twice and compared case-insensitively with each file's
        // stored checksum.
        String checkSum = MD5Util.getMD5String(MD5Util.getMD5String(retPwd));
        boolean isRight = false;
        for (int i = 0; i < this.list.size(); i++) {
            String encryptPwd = ((CloudFile) this.list.get(i)).getChecksum();
            // An empty password or an empty checksum never counts as a match.
            if (!TextUtils.isEmpty(retPwd) && !TextUtils.isEmpty(encryptPwd) && checkSum.equalsIgnoreCase(encryptPwd)) {
                // If the hash also equals the device's encrypted password, the value is saved as
                // the device password, locally and through DevPwdUtil. Otherwise it is kept only
                // as the cloud safe-mode password.
                if (checkSum.equalsIgnoreCase(DeviceInfoEx.getInstance(CloudFileDownLoadManager.getDeviceInfo(this.owner)).getEncryptPwd())) {
                    DeviceInfoEx.getInstance(CloudFileDownLoadManager.getDeviceInfo(this.owner)).setPassword(retPwd);
                    DevPwdUtil.savePwd(CloudFileDownLoadManager.getActivity(this.owner), CloudFileDownLoadManager.getDeviceInfo(this.owner).getDeviceSerial(), retPwd, DeviceInfoEx.getInstance(CloudFileDownLoadManager.getDeviceInfo(this.owner)).getSupportChangeSafePasswd());
                } else {
                    DeviceInfoEx.getInstance(CloudFileDownLoadManager.getDeviceInfo(this.owner)).setCloudSafeModePasswd(retPwd);
                }
                RemoteListUtil.saveTempCloudVideoPassword(CloudFileDownLoadManager.getDeviceInfo(this.owner).getDeviceSerial(), retPwd);
                this.list.remove(i);
                // Stepping back after the removal keeps the loop from skipping a file. For [a, b]
                // with a matching, i goes from 0 to -1, then to 0 again, so b is checked next.
                i--;
                isRight = true;
            }
        }
        // No file matched, so the list stays unchanged and retry reopens the dialog for the same
        // files.
        if (!isRight) {
            new EZDialog.Builder(CloudFileDownLoadManager.getActivity(this.owner))
                    .setMessage(R.string.common_passwd_error)
                    // retry: the password dialog again, for the files still locked
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CloudFileDownLoadManager$3 retry = CloudFileDownLoadManager$3.this;
                            CloudFileDownLoadManager.showVerifyDialogOf(retry.owner, retry.list, retry.list1);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
            return;
        }
        // Files encrypted under a different password still need their own prompt.
        if (this.list.size() > 0) {
            CloudFileDownLoadManager.showVerifyDialogOf(this.owner, this.list, this.list1);
        } else {
            // keyCheckSum now finds the cached passwords and starts each download.
            this.owner.keyCheckSum(this.list1);
        }
    }
}
