/*
 * React Native bridge module, exposed to JavaScript as "Common", that offers QR scanning, base64
 * and MD5 text conversion, saving a remote image to the gallery, picking a picture and reading the
 * device location. Each public method unwraps its arguments through ParamUtil and answers the
 * JavaScript callback through CallHelper. The picture and location paths first ask AuthHelper for
 * a permission and do their work only in its confirm callback. The picker may show a menu dialog
 * first, and both of its entries lead to selectPic.
 */
package com.videogo.ysmp.core.module;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ysmp.R;
import com.videogo.ysmp.api.ScanCodeInterface;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.util.AuthHelper;
import com.videogo.ysmp.util.CallHelper;
import com.videogo.ysmp.util.FileUtil;
import com.videogo.ysmp.util.Md5Util;
import com.videogo.ysmp.util.ParamUtil;
import com.videogo.ysmp.util.PicturesSelectUtil;
import com.videogo.ysmp.util.location.LocationResult;
import com.videogo.ysmp.util.location.LocationUtil;
import com.videogo.ysmp.widget.EzLoading;
import com.videogo.ysmp.widget.SelectMenuDialog;

import java.io.File;
import java.io.FileNotFoundException;

public class YsmpCommonModule extends BaseJavaModule {
    /**
     * Application context used for the current activity, string resources, the cache directory,
     * the content resolver and broadcasts.
     */
    public ReactApplicationContext reactContext;

    public YsmpCommonModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module's methods under this name.
        return "Common";
    }

    /**
     * Resolves a string resource through the application context; used for default dialog texts
     * and permission tips.
     */
    private String getStr(int resId) {
        return reactContext.getString(resId);
    }

    @Keep
    public void scanQRCode(ReadableMap args, final Callback callback) {
        // The args map is not read; the configured scanner runs on the current activity, a cancel
        // goes to CallHelper.cancel and the scanned text is passed back as the result.
        YsmpConfig.getInstance().getQrcodeScanner().scanCode(
                reactContext.getCurrentActivity(), new ScanCodeInterface.Callback() {

                    @Override
                    public void onCancel(String msg) {
                        CallHelper.cancel(callback);
                    }

                    @Override
                    public void onSuccess(String result) {
                        CallHelper.callSucceed(result, callback);
                    }
                });
    }

    @Keep
    public void base64(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);

        String string = params.getString("value");
        String type = ParamUtil.getStringWithEmptyDefault(params, "type");
        // An empty type or "encode" encodes, "decode" decodes, and any other type is a parameter
        // error; with Base64.DEFAULT, "abc" encodes to "YWJj" followed by a line break.
        if (!TextUtils.isEmpty(type) && !"encode".equals(type)) {
            if ("decode".equals(type)) {
                CallHelper.callSucceed(new String(Base64.decode(string.getBytes(), Base64.DEFAULT)), callback);
            } else {
                CallHelper.paramsError("type can only be encode or decode or undfined", callback);
            }
        } else {
            CallHelper.callSucceed(Base64.encodeToString(string.getBytes(), Base64.DEFAULT),
                    callback);
        }
    }

    @Keep
    public void md5(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);

        String string = params.getString("value");
        String type = ParamUtil.getStringWithEmptyDefault(params, "type");
        // The hash is computed before the type is checked, so even an invalid type costs one hash.
        String md532 = Md5Util.getMd5(string);
        if (!TextUtils.isEmpty(type) && !"32".equals(type)) {
            // The 16-character form is the middle of the 32-character hex digest, indices 8
            // through 23; a null digest with type "16" falls through to the parameter error.
            if ("16".equals(type) && md532 != null) {
                CallHelper.callSucceed(md532.substring(8, 24), callback);
            } else {
                CallHelper.paramsError("type can only be 16 or 32 or null", callback);
            }
        } else {
            CallHelper.callSucceed(md532, callback);
        }
    }

    @Keep
    public void saveImage(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String filePath = params.getString("url");
        File cacheDir = reactContext.getCacheDir();
        // The cache file name is derived from the URL's hashCode, so the same URL always maps to
        // the same file and a later save overwrites it; the hash can be negative, giving a name
        // such as "-42.jpeg".
        File file = new File(cacheDir, filePath.hashCode() + ".jpeg");
        // The loading indicator is shown before the download starts and is dismissed in both
        // listener branches.
        EzLoading.show(reactContext.getCurrentActivity());
        FileUtil.download(filePath, file, new FileUtil.DownloadListener() {
            @Override
            public void onSuccess() {
                try {
                    // insertImage adds the downloaded file to the media store and answers null when
                    // the store takes no picture. The cache copy is deleted only after that insert
                    // and the scan broadcast succeed.
                    String uri = MediaStore.Images.Media.insertImage(reactContext.getContentResolver(),
                            file.getAbsolutePath(), file.getName(), null);
                    if (uri != null) {
                        reactContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
                        file.delete();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // JavaScript is told of success once the download finishes, whether or not the
                // media store took the picture.
                EzLoading.dismiss();
                CallHelper.callSucceed(callback);
            }

            @Override
            public void onFail() {
                EzLoading.dismiss();
                // A failed download is reported as a cancel rather than as an error.
                CallHelper.cancel(callback);
            }
        });
    }

    @Keep
    public void openImagePicker(ReadableMap args, final Callback callback) {
        String appIdentify = ParamUtil.getAppIdentify(args);
        ReadableMap params = ParamUtil.getParam(args);
        boolean allowsEditing = ParamUtil.getBoolean(params, "allowsEditing");
        // A missing type defaults to 0, which shows the chooser menu.
        int type = ParamUtil.getIntWithDefaultValue(params, "type", 0);

        // type 1 or 2 picks the source directly; anything else lets the user choose
        if (type == 1 || type == 2) {
            selectPic(appIdentify, callback, allowsEditing, type);
            return;
        }

        SelectMenuDialog.Item[] items = {
                new SelectMenuDialog.Item("camera", ParamUtil.getStringWithDefaultValue(params,
                        "cameraBtnText", getStr(R.string.ysmp_from_camera)), "#333333"),
                new SelectMenuDialog.Item("galery", ParamUtil.getStringWithDefaultValue(params,
                        "galleryBtnText", getStr(R.string.ysmp_from_grallery)), "#333333"),
        };

        SelectMenuDialog.Item cancelItem = new SelectMenuDialog.Item("cancel", ParamUtil.getStringWithDefaultValue(params, "cancelBtnText", getStr(R.string.ysmp_cancel)), "#333333");
        // The dialog title and all three button texts can be overridden by params and otherwise
        // come from string resources.
        Dialog dialog = new SelectMenuDialog(reactContext.getCurrentActivity(), true, ParamUtil.getStringWithDefaultValue(params, "titleText", getStr(R.string.ysmp_select_pic)),
                items, cancelItem, (dialog1, which) -> {
            // which follows the order of the items array: 0 is the camera entry and 1 the gallery
            // entry; any other value does nothing here.
            switch (which) {
                case 0: {
                    selectPic(appIdentify, callback, allowsEditing, 1);
                    break;
                }
                case 1: {
                    selectPic(appIdentify, callback, allowsEditing, 2);
                    break;
                }
            }
        });

        // Any cancel of the dialog is reported to JavaScript as a cancel.
        dialog.setOnCancelListener(di -> CallHelper.cancel(callback));

        // Back presses and outside touches are ignored, so the dialog closes only through its own
        // entries.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Asks AuthHelper for the camera or gallery permission. A denial answers permissionDenied, and
     * a confirm opens PicturesSelectUtil on the current activity. The activity must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    @Keep
    private void selectPic(String appIdentify, Callback callback, boolean allowsEditing, int type) {
        // Type 2 (gallery, as PicturesSelectUtil reads it) selects the gallery permission and tip.
        // Every other value checks the camera permission.
        boolean select = type == 2;
        AuthHelper.checkAuth(appIdentify,
                select ? "PERMISSION_READ_GALLERY" : "PERMISSION_USE_CAMERA", getStr(select ? R.string.ysmp_tip_access_gallery : R.string.ysmp_tip_access_camera),
                reactContext.getCurrentActivity(), new AuthHelper.YsmpAuthCallback() {
                    @Override
                    public void onDeny() {
                        CallHelper.permissionDenied(getStr(R.string.ysmp_user_deny), callback);
                    }

                    @Override
                    public void onConfirm() {
                        PicturesSelectUtil.select(type, (FragmentActivity) reactContext.getCurrentActivity(), getStr(R.string.ysmp_tip_choose_a_picture), allowsEditing,
                                new PicturesSelectUtil.OnPicturesCallback() {
                                    @Override
                                    public void onCancel() {
                                        CallHelper.cancel(callback);
                                    }

                                    @Override
                                    public void onSelect(File file, int resultCode) {
                                        // The picked picture is returned as a map whose only key,
                                        // "url", holds the file path.
                                        WritableMap temp = Arguments.createMap();
                                        temp.putString("url", file.getPath());
                                        CallHelper.callSucceed(temp, callback);
                                    }
                                });
                    }
                });
    }

    @Keep
    public void getLocation(ReadableMap args, final Callback callback) {
        // The same location tip text is used for the permission request and is passed on to
        // LocationUtil.
        String reason = getStr(R.string.ysmp_tips_access_location);
        String appIdentify = ParamUtil.getAppIdentify(args);
        ReadableMap params = ParamUtil.getParam(args);
        boolean needAddress = ParamUtil.getBoolean(params, "needAddress");

        AuthHelper.checkAuth(appIdentify, Manifest.permission.ACCESS_FINE_LOCATION, reason, reactContext.getCurrentActivity(), new AuthHelper.YsmpAuthCallback() {
            @Override
            public void onDeny() {
                CallHelper.permissionDenied(getStr(R.string.ysmp_user_deny), callback);
            }

            @Override
            public void onConfirm() {
                LocationUtil.getLoaction(needAddress, reason,
                        reactContext.getCurrentActivity(), new com.videogo.ysmp.util.location.Callback() {
                            @Override
                            public void onFail(String msg) {
                                // Location failures are reported as user denials, carrying
                                // LocationUtil's message.
                                CallHelper.userDenied(msg, callback);
                            }

                            @Override
                            public void onSuccess(LocationResult.ResultBean bean) {
                                WritableMap map = Arguments.createMap();
                                map.putDouble("latitude", bean.location.lat);
                                map.putDouble("longitude", bean.location.lng);

                                // Latitude and longitude are always returned; the address fields
                                // are read from the bean only when the caller asked for them.
                                if (needAddress) {
                                    map.putString("address", bean.formattedAddress);
                                    map.putString("province",
                                            bean.addressComponent.province);
                                    map.putString("city", bean.addressComponent.city);
                                    map.putString("district",
                                            bean.addressComponent.district);
                                }

                                CallHelper.callSucceed(map, callback);
                            }
                        });
            }
        });
    }
}
