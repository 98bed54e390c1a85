package com.videogo.ysmp.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.videogo.ysmp.R;

/**
 * Reads a bar or QR code for a mini program. The code is typed in (the camera scanner is not part
 * of this build); the screen answers RESULT_OK with it under "result", or RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysmp_activity_capture);
        final EditText codeInput = findViewById(R.id.ysmp_capture_code);
        findViewById(R.id.ysmp_capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("result", code));
                }
                finish();
            }
        });
    }
}
