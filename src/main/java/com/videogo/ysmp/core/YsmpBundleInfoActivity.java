/*
 * Debug screen that shows a bundle's stored info as pretty-printed JSON and whether its package
 * file exists under files/bundle_android/<name>. A handler also deletes that file. The bundle is
 * chosen by the "biz" intent extra and looked up through BundleManager in onCreate, before
 * anything else reads bundleInfo.
 */
package com.videogo.ysmp.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.ezhybridnativesdk.nativemodules.update.BundleInfo;
import com.videogo.ysmp.R;
import com.videogo.ysmp.util.FileUtil;
import com.videogo.ysmp.widget.EzToast;

import java.io.File;

public class YsmpBundleInfoActivity extends AppCompatActivity {
    public BundleInfo bundleInfo;
    public TextView fileStatusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundleInfo = BundleManager.getBundleInfo(this, getIntent().getStringExtra("biz"));
        setContentView(R.layout.ysmp_activity_lite_app_bundle_info);
        TextView tv = findViewById(R.id.tvBundleInfo);
        tv.setText(new GsonBuilder().setPrettyPrinting().create().toJson(bundleInfo));
        fileStatusView = findViewById(R.id.tvBundleFileStatus);
        tv.setText(new GsonBuilder().setPrettyPrinting().create().toJson(bundleInfo));
        // The file path comes from bundleInfo.name, so onCreate needs BundleManager to return info
        // for the given biz id.
        File file = new File(getFilesDir().getAbsolutePath() + "/bundle_android/" + bundleInfo.name);
        showFileStatus(file);
    }

    /**
     * Only checks existence: green text if the file is present, red text otherwise.
     */
    public final void showFileStatus(File file) {
        if (file.exists()) {
            fileStatusView.setTextColor(Color.GREEN);
            fileStatusView.setText("小程序包已经完成下载");
        } else {
            fileStatusView.setTextColor(Color.RED);
            fileStatusView.setText("小程序包未下载");
        }
    }

    public void onClickDelete(View v) {
        // Rebuilds the same path used in onCreate. Checking it again after the delete turns the
        // status red once the file is gone, and the toast asks the user to exit and re-enter the
        // mini program.
        File file = new File(getFilesDir().getAbsolutePath() + "/bundle_android/" + bundleInfo.name);
        FileUtil.deleteFile(file);
        EzToast.show(this, "删除成功，请退出并重新进入小程序", Toast.LENGTH_LONG);
        showFileStatus(file);
    }
}
