/*
 * Account-check screen whose confirm step opens DecryptViaSmsVerifyActivity with the caller's
 * extras, then passes that screen's OK result back to its own caller and closes.
 */
package com.videogo.devicesetting.encrypt;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.devicesetting.R;

@Route(path = "/devicesetting/DeviceSmsDecryptActivity", extras = 5)
public class AccoutCheckEncryptViaSmsActivity extends BaseAccoutCheckActivity {

    @Override
    public void onConfirmClick() {
        Intent i = new Intent();
        i.setClass(this, DecryptViaSmsVerifyActivity.class);
        // Copies the launching intent's extras bundle onto the new intent, so the SMS screen
        // receives the same inputs.
        i.putExtras(getIntent().getExtras());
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
