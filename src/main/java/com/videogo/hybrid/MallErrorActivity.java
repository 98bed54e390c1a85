package com.videogo.hybrid;

import com.videogo.hybrid.R;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.main.RootActivity;
import com.videogo.xrouter.navigator.WebNavigator;

/**
 * The mall tab's page while the native mall is off: says the mall could not be shown and opens it
 * on request.
 */
@Route(path = "/web/MallErrorActivity", extras = 5)
public class MallErrorActivity extends RootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hybrid_mall_error_activity);
        findViewById(R.id.mall_retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XRouter.getRouter().create(WebNavigator.class).toMallTabActivity();
            }
        });
    }
}
