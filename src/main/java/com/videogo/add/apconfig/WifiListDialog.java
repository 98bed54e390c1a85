/*
 * Shows a centered dialog that lists nearby Wi-Fi networks, refreshed over and over by a
 * WifiScaner, and hands the tapped ScanResult to a listener the caller sets. The scanner is
 * created and started in onCreate and stopped in dismiss. Cached results pick between the list and
 * a searching page, and each fresh scan picks between the list and a no-networks page. The
 * selected SSID, set beforehand, goes to the adapter with every data update.
 */
package com.videogo.add.apconfig;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.videogo.add.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import java.util.List;

public class WifiListDialog extends Dialog {

	public static final String TAG = WifiListDialog.class.getName();

	public ListView listView;

	public OnItemClickListener onItemClickListener;
	public WifilistAdapter adapter;

	public String selectedSsid;

	public WifiScaner scaner;

	public LinearLayout noWifiPage;
	public LinearLayout searchPage;

	public View progressBar;

	public View wifi5gTip;

	@SuppressWarnings("deprecation")
	public WifiListDialog(Context context) {
		super(context, R.style.CommonDialog);
		getWindow().setGravity(Gravity.CENTER);

		// 20 dp of padding on each side, together with the full width set below, leaves a margin
		// between the dialog and the screen edges.
		getWindow().getDecorView().setPadding(CommonUtils.dip2px(context, 20), 0, CommonUtils.dip2px(context, 20), 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// FILL_PARENT is the deprecated name for MATCH_PARENT, hence the deprecation suppression
		// on the constructor.
		lp.width = ViewGroup.LayoutParams.FILL_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);

	}

	@Override
	public void dismiss() {
		// Stops the scanner, which sets its stopped flag so it schedules no further rounds, and
		// then dismisses the dialog.
		scaner.stop();
		super.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_wifi_dialog);
		listView = (ListView) findViewById(R.id.list_view);
		noWifiPage = (LinearLayout) findViewById(R.id.no_wifi_page);
		searchPage = (LinearLayout) findViewById(R.id.search_page);

		progressBar = findViewById(R.id.progress_bar);

		wifi5gTip = findViewById(R.id.wifi_5g_tip);

		// The adapter reports taps through its own listener type, which is translated below into
		// this dialog's listener with the dialog passed along as the first argument.
		adapter = new WifilistAdapter(getContext());

		listView.setAdapter(adapter);

		adapter.setOnItemClickListener(new WifilistAdapter.OnItemClickListener() {
			@Override
			public void onItemClickListener(ScanResult result) {
				// A tap that arrives before a listener is set is ignored.
				if (onItemClickListener != null) {
					onItemClickListener.onWifiItemClicked(WifiListDialog.this, result);
				}
			}
		});
		
		setCancelable(true);

		// The scanner's Handler is created here, on the thread running onCreate, so its callbacks
		// update these views on that same thread.
		scaner = new WifiScaner(getContext(), new WifiScaner.OnWifiScanListenner() {

			@Override
			public void onScanStart() {
				LogUtil.errorLog(TAG, "onScanStart........");
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onScanResult(List<ScanResult> mWifiList) {
				LogUtil.errorLog(TAG, "onScanResult........");

				// The adapter receives every result, even an empty or null one, before the visible
				// page is chosen.
				adapter.setData(mWifiList, selectedSsid);

				if (mWifiList != null && mWifiList.size() > 0) {
					showWifiList();

				} else {
					showNoWifi();
				}
			}

			@Override
			public void onCacheResult(List<ScanResult> cacheWifiList) {
				if (cacheWifiList != null && cacheWifiList.size() > 0) {
					adapter.setData(cacheWifiList, selectedSsid);
					showWifiList();
				} else {
					showSearching();
				}
			}
			
			
			@Override
			public void onScanFinished() {
				LogUtil.errorLog(TAG, "onScanFinished........");
			}
		});
		scaner.start();


	}

	/**
	 * Each show method sets all four views, so exactly one of the list, searching page and
	 * no-networks page is visible, and the 5 GHz tip appears only with the list.
	 */
	public final void showNoWifi() {
		noWifiPage.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		searchPage.setVisibility(View.GONE);

		wifi5gTip.setVisibility(View.GONE);
	}

	public final void showSearching() {
		noWifiPage.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		searchPage.setVisibility(View.VISIBLE);
		
		wifi5gTip.setVisibility(View.GONE);
	}

	public final void showWifiList() {
		noWifiPage.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		searchPage.setVisibility(View.GONE);

		wifi5gTip.setVisibility(View.VISIBLE);
	}

	public interface OnItemClickListener {
		void onWifiItemClicked(Dialog dialog, ScanResult selectWifi);
	}

	public WifiListDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		return this;
	}

	/**
	 * Read on every adapter update, so a value set later takes effect from the next result on.
	 */
	public WifiListDialog setmSelectedWifi(String selectedSsid) {
		this.selectedSsid = selectedSsid;
		return this;
	}
}
