/*
 * Account-check screen whose confirm step opens DeviceEncryptCloseActivity with the caller's
 * extras, then passes that screen's OK result back to its own caller and closes.
 */
package com.videogo.devicesetting.encrypt;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.devicesetting.R;

@Route(path = "/devicesetting/AccoutCheckDeviceEncryptActivity", extras = 5)
public class AccoutCheckDeviceEncryptActivity<T> extends BaseAccoutCheckActivity {

    @Override
    public void onConfirmClick() {
        Intent i = new Intent();
        i.setClass(this, DeviceEncryptCloseActivity.class);
        // Copies every extra of the launching intent, so whatever the caller passed, such as the
        // phone-number extra, reaches the next screen.
        i.putExtras(getIntent());
        startActivityForResult(i, 0);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is forwarded and closes this screen; any other result leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }


}
