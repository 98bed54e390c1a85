/*
 * Shows the network error layout and closes when its close button is tapped; findViews must run
 * after setContentView so the button lookup finds the inflated view.
 */
package com.videogo.home.cameralist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.videogo.homepage.R;
import com.videogo.main.RootActivity;

public class NetWorkErrorActivity extends RootActivity implements View.OnClickListener {

	public Button closeBtn = null;


	public final void findViews() {
		closeBtn = findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.network_error_page);
		findViews();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.close_btn) {
			finish();
		}
	}
}
