/*
 * Screen for editing the name and password of one router Wi-Fi network picked from a list passed
 * in the intent. onCreate and onClick hand their work to AspectJ interceptors through closures,
 * which call onCreateAdvice and onClickAdvice; onCreateAdvice runs findViews, initData, then
 * setupTitleBar and initViews only if a device was found. The password switch changes wifiInfo's
 * encryption type locally, the confirm button validates and asks for confirmation, and
 * UpdateWifiInfoTask sends the change, patches the matching entries of mWifiInfoList and posts the
 * list to React Native before closing.
 */
package com.videogo.devicesetting.router;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.WifiInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.inputfilter.BytesLengthFilter;
import com.videogo.widget.inputfilter.IllegalWordFilter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/RouterDeviceWifiInfoActivity", extras = 5)
public class RouterDeviceWifiInfoActivity extends RootActivity
    implements View.OnClickListener {

  /**
   * Both static parts are filled by ajc$preClinit from the static initializer and reused for every
   * onCreate and onClick call.
   */
  public static JoinPoint.StaticPart onCreateStaticPart = null;
  public static JoinPoint.StaticPart onClickStaticPart = null;

  public TitleBar titleBar;

  public EditText nameText;
  public ImageButton nameDelButton;

  public Button confirmButton;

  public Button passwordButton;
  public TextView passwordPrompt;
  public ViewGroup passwordLayout;
  public EditText passwordText;
  public ImageButton passwordDelButton;
  public DeviceInfo deviceInfo;
  /**
   * Set in initData to the list entry whose isPublic matches the requested type; later code takes
   * ssid, ssidIndex and encryption type from it.
   */
  public WifiInfo wifiInfo = null;
  /**
   * True selects the entry with isPublic 0, false the entry with isPublic 1.
   */
  public boolean isPrivateWifi = false;

  public VideoGoNetSDK netSdk;

  public String title;

  /**
   * Raw list from the intent; HashMap entries are read as WifiInfo and, after a successful update,
   * edited in place before being sent back.
   */
  public List<Object> mWifiInfoList = new ArrayList<>();

  static {
    ajc$preClinit();
  }

  public static void ajc$preClinit() {
    Factory factory = new Factory("RouterDeviceWifiInfoActivity.java", RouterDeviceWifiInfoActivity.class);
    onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.router.RouterDeviceWifiInfoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 97);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.RouterDeviceWifiInfoActivity", "android.view.View", "v", "", "void"), 210);
  }

  /**
   * Must run after setContentView, since every lookup targets the router_device_wifi_info_page
   * layout; confirmButton is not looked up here but created by setupTitleBar.
   */
  public final void findViews() {
    titleBar = (TitleBar) findViewById(R.id.title_bar);
    titleBar.setBackButton(R.drawable.common_title_cancel_selector);

    nameText = (EditText) findViewById(R.id.name_text);
    nameDelButton = (ImageButton) findViewById(R.id.name_del);

    passwordButton = (Button) findViewById(R.id.password_button);
    passwordPrompt = (TextView) findViewById(R.id.password_prompt);
    passwordLayout = (ViewGroup) findViewById(R.id.password_layout);
    passwordText = (EditText) findViewById(R.id.password_text);
    passwordDelButton = (ImageButton) findViewById(R.id.password_del);
  }

  public final void initData() {
    netSdk = VideoGoNetSDK.getInstance();
    // The extra is cast to ArrayList, so the sender must pass one under this key.
    mWifiInfoList = (ArrayList<Object>) getIntent().getSerializableExtra("com.videogo.EXTRA_WIFI_INFO");
    isPrivateWifi = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_PRIVATE_WIFI",false);
    // 使用Gson 解析 wifi 列表数据
    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
    // 判断该 wifi 的类型，本次是营销wifi，还是私人 wifi，走不同数据
    for (Object item : mWifiInfoList) {
      // Only HashMap items count; each is round-tripped through Gson, map to JSON to WifiInfo, to
      // get typed fields.
      if (item instanceof HashMap) {
        String cloudDeviceInfoStr = gson.toJson(item);
        WifiInfo tempWifiInfo = gson.fromJson(cloudDeviceInfoStr, WifiInfo.class);
        // Matches isPublic 1 when isPrivateWifi is false and 0 when true; if several items match,
        // the last one wins for both wifiInfo and title.
        if (tempWifiInfo.getIsPublic() == (isPrivateWifi ? 0: 1) ) {
          // The title follows the matched entry: marketing text for isPublic 1, private text
          // otherwise.
          title = tempWifiInfo.getIsPublic() == 1
                  ? getString(R.string.business_marketing_wifi)
                  : getString(R.string.business_private_wifi);
          wifiInfo = tempWifiInfo;
        }
      }
    }
    String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
    deviceInfo = DeviceRepository
        .getDevice(deviceSerial, DeviceDataSource.ALL_FILTER)
        .local();
    // Without a device the screen toasts and finishes; onCreateAdvice then checks deviceInfo so
    // setupTitleBar and initViews are skipped.
    if (deviceInfo == null) {
      showToast(R.string.device_have_not_added);
      finish();
    }
  }

  public final void initViews() {

    // Names are capped at 32 bytes by BytesLengthFilter, and IllegalWordFilter is given the listed
    // characters and the illegal-word message.
    nameText.setFilters(new InputFilter[]{
        new BytesLengthFilter(32),
        new IllegalWordFilter(this, "[\\\\/:\\*\\?\"<>\\|'%]",
            getText(R.string.camera_name_contain_illegel_word))});

    nameText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        //WiFi名称不能为空，且最大支持32字节
        confirmButton.setEnabled(Utils.countTextBytes(s.toString(), "UTF-8") >= 1);
      }
    });

    // Setting the text fires the watcher above, which touches confirmButton, so setupTitleBar must
    // already have run; the cursor is then put at the end of the name.
    nameText.setText(wifiInfo.getSsid());
    nameText.setSelection(nameText.getText().length());
    nameDelButton.setOnClickListener(this);

    // Password input is limited by WifiPasswordFilter to letters, digits and underscore and capped
    // at 32 bytes.
    passwordText.setFilters(new InputFilter[]{new WifiPasswordFilter(), new BytesLengthFilter(32)});
    // The field always starts empty; the existing password is not loaded into it.
    passwordText.setText((CharSequence) null);
    passwordDelButton.setOnClickListener(this);

    passwordButton.setOnClickListener(this);

    refreshPasswordViews();
  }

  public final void setupTitleBar() {
    titleBar.setTitle(title);
    titleBar.addBackButton(new RouterDeviceWifiInfoActivity$1(this));

    confirmButton = titleBar.addRightButton(R.drawable.common_title_confirm_selector,
        new RouterDeviceWifiInfoActivity$2(this));
  }

  /**
   * The password editor is shown only when encryptType is nonzero; with type 0 the switch shows
   * off, and the enable-password prompt appears only for a marketing network (isPublic 1) whose
   * device has wifi marketing status 1.
   */
  public final void refreshPasswordViews() {
    // 判断是否有密码
    if (wifiInfo.getEncryptType() == 0) { // 无密码
      passwordLayout.setVisibility(View.GONE);
      passwordButton.setBackgroundResource(R.drawable.autologin_off);
      passwordPrompt.setText(R.string.marketing_enable_password_prompt);
      if (wifiInfo.getIsPublic() == 1 && deviceInfo.getWifiMarketingStatus() == 1) {
        passwordPrompt.setVisibility(View.VISIBLE);
      } else {
        passwordPrompt.setVisibility(View.GONE);
      }
    } else { // 有密码
      passwordLayout.setVisibility(View.VISIBLE);
      passwordButton.setBackgroundResource(R.drawable.autologin_on);

      // Type 1 shows WEP, 2 WPA-PSK, 4 WPA2-PSK, and any other nonzero value falls back to this
      // default; for example type 3 displays WPA/WPA2-PSK.
      String safetyEncrypt = "WPA/WPA2-PSK";
      switch (wifiInfo.getEncryptType()) {
        case 1:
          safetyEncrypt = "WEP";
          break;
        case 2:
          safetyEncrypt = "WPA-PSK";
          break;
        case 4:
          safetyEncrypt = "WPA2-PSK";
          break;
        default:
          break;
      }
      passwordPrompt.setText(getString(R.string.safety_encrypt_prompt, safetyEncrypt));
      passwordPrompt.setVisibility(View.VISIBLE);
    }
  }

  // 经 YsDeviceInfoInterceptor 切面执行实际的 onCreate 逻辑
  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      // The join point records this activity as both this and target, with the Bundle as its
      // argument.
      JoinPoint makeJP = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
      YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
      Object[] state = {this, savedInstanceState, makeJP};
      // The closure carries activity, bundle and join point in the order
      // RouterDeviceWifiInfoActivity$OnCreateClosure.run casts them; the screen is built only when
      // the interceptor runs it.
      interceptor.hookOnActivityCreate(new RouterDeviceWifiInfoActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Any throwable is rethrown as is through rethrow, so checked ones pass without wrapping.
      throw rethrow(throwable);
    }
  }

  // 经 YsUserActionInterceptor 切面执行实际的 onClick 逻辑
  @Override
  public void onClick(View v) {
    try {
      JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] state = {this, v, makeJP};
      // The closure carries activity, view and join point in the order
      // RouterDeviceWifiInfoActivity$OnClickClosure.run casts them.
      interceptor.hookOnClick(new RouterDeviceWifiInfoActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Real onCreate body: super$onCreate comes first, setContentView before findViews, and initData
   * before the rest because setupTitleBar needs title and initViews needs wifiInfo and deviceInfo.
   */
  public static final void onCreateAdvice(RouterDeviceWifiInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
    activity.super$onCreate(savedInstanceState);
    activity.setContentView(R.layout.router_device_wifi_info_page);

    activity.findViews();
    activity.initData();
    // initData has already called finish here; returning skips building views for a missing
    // device.
    if (activity.deviceInfo == null) {
      return;
    }
    activity.setupTitleBar();
    activity.initViews();
  }

  /**
   * Real click handling for the two clear buttons and the password switch; any other id is
   * ignored.
   */
  public static final void onClickAdvice(RouterDeviceWifiInfoActivity activity, View v, JoinPoint joinPoint) {
    int id = v.getId();
    if (id == R.id.name_del) {
      activity.nameText.setText((CharSequence) null);
    } else if (id == R.id.password_del) {
      activity.passwordText.setText((CharSequence) null);
    } else if (id == R.id.password_button) {
      // Toggling is local only: off becomes type 4, shown as WPA2-PSK, and on becomes 0 and clears
      // the typed password; nothing is sent until confirm.
      if (activity.wifiInfo.getEncryptType() == 0) {
        activity.wifiInfo.setEncryptType(4);
      } else {
        activity.wifiInfo.setEncryptType(0);
        activity.passwordText.setText((CharSequence) null);
      }
      activity.refreshPasswordViews();
    }
  }

  /**
   * Runs from the title bar's confirm button. With encryption on, a trimmed password shorter than
   * 8 characters is refused with a toast, e.g. " abc1234 " trims to 7 and is rejected; with
   * encryption off any password text passes.
   */
  public final void showModifyConfirmDialog() {
    String password = passwordText.getText().toString().trim();
    if (wifiInfo.getEncryptType() != 0 && password.length() < 8) {
      showToast(R.string.please_input_wifi_password);
      return;
    }
    // The confirm-labelled button is wired as the negative button and is the only one that starts
    // UpdateWifiInfoTask; the cancel-labelled one just closes the dialog.
    new AlertDialog.Builder(this)
        .setMessage(R.string.wifi_name_modify_prompt)
        .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        })
        .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            runUpdateWifiTask();
          }
        })
        .show();
  }

  public final void runUpdateWifiTask() {
    // Each call creates and starts a fresh UpdateWifiInfoTask.
    new UpdateWifiInfoTask().execute();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Lets the static onCreateAdvice reach RootActivity.onCreate, which static code cannot call with
   * super.
   */
  private void super$onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Sends the edited name and password for wifiInfo's ssidIndex. errorCode and errorDesc are set
   * in doInBackground and read in onPostExecute; newSsid and newPassword are kept so the list
   * patch uses exactly the values that were sent.
   */
  public class UpdateWifiInfoTask extends HikAsyncTask<Void, Void, Boolean> {

    public Dialog waitDialog;
    public int errorCode = 0;
    public String errorDesc = null;
    public String newSsid;
    public String newPassword;

    private UpdateWifiInfoTask() {
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      waitDialog = new WaitDialog(RouterDeviceWifiInfoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
      // The wait dialog cannot be cancelled and stays up until onPostExecute dismisses it.
      waitDialog.setCancelable(false);
      waitDialog.show();
    }

    @Override
    public Boolean doInBackground(Void... args) {
      try {
        // Both values are trimmed, so surrounding spaces are never sent.
        newSsid = nameText.getText().toString().trim();
        newPassword = passwordText.getText().toString().trim();

        // The network is addressed by device serial and wifiInfo's ssidIndex rather than by its
        // old name.
        return netSdk.updateRouterWifi(deviceInfo.getDeviceSerial(),wifiInfo.getSsidIndex(),newSsid,newPassword);
      } catch (VideoGoNetSDKException e) {
        errorCode = e.getErrorCode();
        errorDesc = e.getResultDes();
      }
      // Reached only after a VideoGoNetSDKException; errorCode then holds its code for
      // onPostExecute.
      return false;
    }

    @Override
    public void onPostExecute(Boolean success) {
      super.onPostExecute(success);

      waitDialog.dismiss();
      if (success) {
        showToast(R.string.detail_modify_success);
        // 修改wifi的名字是通过修改名字同一个 wifi 枚举值实现的
        // 修改完成后，要将新名字进行对应修改，以便下次进来直接显示
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        // Every HashMap entry with the edited network's isPublic value gets the new ssid and
        // encryptType 0 for an empty password or 4 otherwise, e.g. password "abc_12345" stores 4.
        for (Object item : mWifiInfoList) {
          if (item instanceof HashMap) {
            String cloudDeviceInfoStr = gson.toJson(item);
            // This local wifiInfo shadows the activity field, which is left unchanged.
            WifiInfo wifiInfo = gson.fromJson(cloudDeviceInfoStr, WifiInfo.class);
            if (wifiInfo.getIsPublic() == (isPrivateWifi ? 0: 1) ) {
              ((HashMap) item).put("ssid",newSsid);
              ((HashMap) item).put("encryptType", TextUtils.isEmpty(newPassword) ? 0 : 4);
            }
          }
        }

        // The patched list goes to React Native before the screen finishes.
        RNDeviceEventEmitter.sendRNEventUpdateRouterWifiList(mWifiInfoList);
        finish();
      } else {
        // 99997 goes to the session handler, 106002 to the hardware-error handler, and any other
        // code to a toast built from errorDesc and errorCode with the modify-failed text.
        switch (errorCode) {
          case 99997:
            ActivityUtil.handleSessionException(RouterDeviceWifiInfoActivity.this);
            break;
          case 106002:
            ActivityUtil.handleHardwareError(RouterDeviceWifiInfoActivity.this);
            break;
          default:
            showToast(errorDesc, errorCode, R.string.detail_modify_fail);
            break;
        }
      }
    } 
  }

  /**
   * Accepts an edit only if all of the inserted text is letters, digits or underscore; otherwise
   * the whole insertion is dropped, e.g. pasting "ab-c" inserts nothing.
   */
  public class WifiPasswordFilter implements InputFilter {

    private WifiPasswordFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
      // Only the inserted range is checked, not the text that results in the field.
      CharSequence t = source.subSequence(start, end);
      Pattern pattern =
          Pattern.compile("^[A-Za-z0-9_]+$");
      Matcher matcher = pattern.matcher(t);
      // An empty insertion, as in a deletion, fails the + pattern and returns empty text, so the
      // deletion still takes effect.
      if (!matcher.matches()) {
        return "";
      }
      // Null keeps the inserted text unchanged.
      return null;
    }
  }
}
