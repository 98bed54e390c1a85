package com.videogo.reactnative.activity;

import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.ezhybridnativesdk.nativemodules.update.BundleInfo;
import com.videogo.reactnative.R;

import java.util.Map;

/**
 * For debugging: each React Native business bundle the device knows of, with its version, file,
 * address and whether its file has been downloaded.
 */
public class RnBundleActivity extends RnBundleVersionActivity {

    @Override
    public int getTitleRes() {
        return R.string.rn_bundle_title;
    }

    @Override
    public CharSequence describe(Map<String, String> versions) {
        StringBuilder sb = new StringBuilder();
        for (String biz : versions.keySet()) {
            BundleInfo info = BundleManager.getBundleInfo(this, biz);
            sb.append(biz).append("  ").append(versions.get(biz)).append('\n')
                    .append(info.name).append("  ")
                    .append(getString(BundleManager.getBundleFile(biz) != null ? R.string.rn_bundle_downloaded : R.string.rn_bundle_not_downloaded))
                    .append('\n').append(info.url).append("\n\n");
        }
        return sb;
    }
}
