/*
 * Lets the user pick a place on a map and returns it to the caller as latitude, longitude and
 * address extras; in business mode it first uploads the pick to the server. If an address was
 * passed in, the start point comes from the intent extras; otherwise it comes from the first
 * device location fix. Dragging the marker, a search result or an edited address then replace that
 * start point. A drag-end pick clears the map, draws one draggable marker and asks the geocoder
 * for its address, and the callback fills addressText and re-enables the edit and delete controls.
 * The latitude, longitude and address fields are the state these paths write and saveAddress
 * reads, while onCreate and onClick only wrap their bodies for an interceptor, which calls back
 * handleCreate and handleClick.
 */
package com.videogo.square.share.map;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.map.HikLocation;
import com.videogo.map.HikLocationClient;
import com.videogo.map.HikLocationListener;
import com.videogo.map.MapService;
import com.videogo.map.MapUtils;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.square.R;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint({"HandlerLeak", "InflateParams"})
@SuppressWarnings("deprecation")
public class ShareMapActivity extends RootActivity implements HikLocationListener, BaiduMap.OnMapLongClickListener, OnGetGeoCoderResultListener, View.OnClickListener, BaiduMap.OnMarkerDragListener, BaiduMap.OnMarkerClickListener {

	// Join point descriptions for the woven onCreate and onClick; must be declared before the static block
	public static JoinPoint.StaticPart onCreateStaticPart = null;
	public static JoinPoint.StaticPart onClickStaticPart = null;

	static {
		// Fills the two static parts above; running it from the static initializer means they
		// exist before any instance builds a join point in onCreate or onClick.
		ajc$preClinit();
	}

	public LinearLayout delBtn;
	public Button completeBtn;
	public TextView addressText;
	public BaiduMap baiduMap;
	public MapView mapView;
	public GeoCoder geoCoder;
	public int markerIconRes;
	public LinearLayout mapOperLayout;
	public LinearLayout editAddressLayout;
	// Last marker drawn by setPickedPosition; onGetReverseGeoCodeResult writes the resolved
	// address into its title.
	public Marker marker;

	// Current coordinates. -1 marks "none", both as the intent default and after a delete, and
	// they are boxed, so showPosition unboxes them.
	public Double latitude;
	public Double longitude;

	public LinearLayout searchLayout;

	public TextView searchText;
	public LinearLayout resetPositionLayout;
	public TextView detailText;

	/**
	 * 设备序列号
	 */
	public String deviceId;
	/**
	 * 地址
	 */
	public String address;
	// Address as it was on entry; onBackPressed compares it with address to decide whether to ask
	// before leaving.
	public String originalAddress;

	// Created by initData only when no address was passed, and released and set to null by
	// stopLocating.
	public HikLocationClient locationClient = null;
	// First successful device fix. Once it is set, onReceiveLocation ignores later fixes, and
	// resolveCity prefers its city.
	public HikLocation location = null;
	// Extra keys used both when reading the incoming intent and when building the result intent.
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String ADDRESS = "address";
	public static final String ACTION = "action";
	public static final int MAP_ACTION_NORMAL = 0;
	public static final int MAP_ACTION_BUSINESS = 1;
	// Read from the ACTION extra. With MAP_ACTION_BUSINESS and a non-empty address, saveAddress
	// uploads before returning; any other value returns the pick directly.
	public int action = MAP_ACTION_NORMAL;

	// Builds the static join point descriptions that tell the interceptors which method, declaring
	// type, parameter and return type each wrapped call belongs to.
	public static void ajc$preClinit() {
		Factory factory = new Factory("ShareMapActivity.java", ShareMapActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.square.share.map.ShareMapActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 130);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.square.share.map.ShareMapActivity",
						"android.view.View", "v", "", "void"), 495);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The body runs inside the device info interceptor's around advice
		try {
			// The join point records this activity as both this and target, plus the bundle
			// argument, for the interceptor to inspect.
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			// The order is activity, bundle, join point; OnCreateClosure.run reads those exact
			// indices, so both places must change together.
			Object[] state = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new ShareMapActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// sneakyThrow rethrows the throwable as it is, so a checked exception from the advice
			// escapes unwrapped; the throw keyword only makes the method end.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Body of onCreate, called back by the device info interceptor.
	 */
	public static final void handleCreate(ShareMapActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
		// A static method cannot call super.onCreate directly, so it goes through a private
		// helper; this must happen before setContentView and the view lookups.
		activity.callSuperOnCreate(savedInstanceState);
		activity.setContentView(R.layout.share_map_page);
		// mapView has to be set before initData, which reads its map and hides its controls.
		activity.mapView = (MapView) activity.findViewById(R.id.map);
		activity.geoCoder = GeoCoder.newInstance();
		activity.geoCoder.setOnGetGeoCodeResultListener(activity);
		activity.initData();
		// Added after initData has set the first text, so the watcher reacts only to later
		// changes; initData applies the starting colour itself.
		activity.watchAddressText();
	}

	private void callSuperOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final void initData() {
		markerIconRes = R.drawable.coordinate;
		Intent intent = getIntent();
		deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
		// An absent coordinate comes back as -1, the same value showDeleteDialog uses for a
		// cleared pick.
		latitude = intent.getDoubleExtra(LATITUDE, -1);
		longitude = intent.getDoubleExtra(LONGITUDE, -1);
		address = intent.getStringExtra(ADDRESS);
		action = intent.getIntExtra(ACTION, MAP_ACTION_NORMAL);
		originalAddress = address;
		completeBtn = (Button) findViewById(R.id.complete_btn);
		completeBtn.setOnClickListener(this);
		addressText = (TextView) findViewById(R.id.address_text);
		delBtn = (LinearLayout) findViewById(R.id.del_btn);
		delBtn.setOnClickListener(this);
		searchText = (TextView) findViewById(R.id.search_text);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		searchLayout.setOnClickListener(this);
		editAddressLayout = (LinearLayout) findViewById(R.id.edit_address);
		editAddressLayout.setOnClickListener(this);
		mapOperLayout = (LinearLayout) findViewById(R.id.map_oper_layout);
		detailText = (TextView) findViewById(R.id.detail_text);

		resetPositionLayout = (LinearLayout) findViewById(R.id.reset_position_layout);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMarkerDragListener(this);

		// A non-empty address means the caller already has a position, which is drawn directly.
		// Otherwise a device location request starts, and onReceiveLocation draws its first fix.
		if (!(address == null || address.equals(""))) {
			showLocation(longitude, latitude);
			addressText.setText(address);

		} else {
			locationClient = new HikLocationClient(this);
			locationClient.registerLocationListener(this);
			locationClient.startRequestLocation(this, false);
		}
		// The detail label and the reset layout are active only when there is an address;
		// watchAddressText applies the same rule on later text changes.
		if (!TextUtils.isEmpty(address )) {
			detailText.setTextColor(getResources().getColor(R.color.map_address_detail_color));
			resetPositionLayout.setClickable(true);
		} else{
			detailText.setTextColor(getResources().getColor(R.color.corsor_color));
			resetPositionLayout.setClickable(false);
		}

	}

	// Arguments come longitude first, then latitude, the reverse of the LatLng constructor used
	// inside.
	public final void showLocation(Double longitude, Double latitude) {
		this.showPosition(longitude, latitude);
	}

	// Clears every overlay, zooms to level 17 on the point, adds a draggable titled marker and
	// opens its info window. A map exception is printed, and the address text is still set
	// afterwards.
	public final void showPosition(Double longitude, Double latitude) {
		try {
			baiduMap.clear();
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
					new LatLng(latitude.doubleValue(), longitude.doubleValue()), 17));
			Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
					.title(getString(R.string.map_marker_prompt)).icon(BitmapDescriptorFactory.fromResource(markerIconRes))
					.position(new LatLng(latitude.doubleValue(), longitude.doubleValue())).draggable(true));
			showInfoWindow(marker);
		} catch (Exception e) {
			e.printStackTrace();
		}
		addressText.setText(address);
	}

	@SuppressLint("ResourceAsColor")
	private void enableMarker() {
		findViewById(R.id.map_edit_btn).setBackgroundResource(R.drawable.map_address_edit);
		((TextView) findViewById(R.id.map_edit_text)).setTextColor(R.color.black_text);
		findViewById(R.id.map_del_btn).setBackgroundResource(R.drawable.my_pic_del_dis);
		((TextView) findViewById(R.id.map_del_text)).setTextColor(R.color.black_text);
		delBtn.setClickable(true);
		editAddressLayout.setClickable(true);
	}

	@SuppressLint("ResourceAsColor")
	private void disableMarker() {
		findViewById(R.id.map_edit_btn).setBackgroundResource(R.drawable.map_address_edit_dis);
		((TextView) findViewById(R.id.map_edit_text)).setTextColor(R.color.common_hint_text);
		findViewById(R.id.map_del_btn).setBackgroundResource(R.drawable.my_pic_del_dis_dis);
		((TextView) findViewById(R.id.map_del_text)).setTextColor(R.color.common_hint_text);
		delBtn.setClickable(false);
		editAddressLayout.setClickable(false);
	}

	@Override
	public void onReceiveLocation(HikLocation hikLocation) {
		// Only the first callback with return code 0 is used. After location is set, every later
		// fix is ignored, so the map does not move away from a point the user has picked since.
		if (location == null && hikLocation != null) {
			if(hikLocation.getReturnCode() == 0) {
				latitude = hikLocation.getLatitude();
				longitude = hikLocation.getLongitude();
				address = hikLocation.getAddress();
				location = hikLocation;
				try {
					baiduMap.clear();
					baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
							new LatLng(hikLocation.getLatitude(), hikLocation.getLongitude()), 17));
					Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
							.title(getString(R.string.map_marker_prompt)).icon(BitmapDescriptorFactory.fromResource(markerIconRes))
							.position(new LatLng(hikLocation.getLatitude(), hikLocation.getLongitude())).draggable(true));
					showInfoWindow(marker);
				} catch (Exception e) {
					e.printStackTrace();
				}
				addressText.setText(address);
			}
		}
	}

	// Inflates a label showing the marker's title and anchors it above the marker. The offset is
	// 40 dp scaled by density into pixels; on a density 3.0 screen, 40 x 3.0 = 120, passed as
	// -120.
	public void showInfoWindow(Marker marker){
		View bd = LayoutInflater.from(this).inflate(R.layout.marker_page, null);
		TextView guessListView = (TextView) bd.findViewById(R.id.marker_text);
		guessListView.setText(marker.getTitle());
		float density = getResources().getDisplayMetrics().density;
		InfoWindow mInfoWindow = new InfoWindow(bd, marker.getPosition(), (int) (-40 * density));
		baiduMap.showInfoWindow(mInfoWindow);
	}

	@Override
	public void onMapLongClick(LatLng latlang) {
		setPickedPosition(latlang, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the geocoder and the map view, then drops any pending device location request.
		geoCoder.destroy();
		mapView.onDestroy();
		stopLocating();
	}

	// Unregisters the listener and clears the field, so a second call finds null and does nothing.
	public final void stopLocating() {
		if (null != locationClient) {
			locationClient.unregisterLocationListener();
			locationClient = null;
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result != null ) {
			switch (result.error ) {
				case NO_ERROR:
					baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(), 17));
					latitude = result.getLocation().latitude;
					longitude = result.getLocation().longitude;
					address = result.getAddress();
					addressText.setText(address);
					break;
				case NETWORK_ERROR:
				case NETWORK_TIME_OUT:
					addressText.setText(getResources().getString(R.string.location_network_exception));
					break;
				case KEY_ERROR:
					addressText.setText(getResources().getString(R.string.key_invalid));
					break;
				case RESULT_NOT_FOUND:
					addressText.setText(getResources().getString(R.string.no_search_any_data));
					break;
			}
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		enableMarker();
		if (result != null) {
			switch (result.error ) {
				case NO_ERROR:
					address = result.getAddress();
					marker.setTitle(address);
					mapView.postInvalidate();
					addressText.setText(address);
					break;
				case NETWORK_ERROR:
				case NETWORK_TIME_OUT:
					addressText.setText(getResources().getString(R.string.location_network_exception));
					break;
				case KEY_ERROR:
					addressText.setText(getResources().getString(R.string.key_invalid));
					break;
				case RESULT_NOT_FOUND:
					addressText.setText(getResources().getString(R.string.no_search_any_data));
					break;
			}
		}
	}

	// Common path for a dragged or long-pressed point. It stores the coordinates at once, shows a
	// loading text, replaces every overlay with one draggable marker kept in the marker field, and
	// starts a reverse geocode that supplies the address later. A null position changes nothing.
	public final void setPickedPosition(final LatLng position, boolean isDraged) {
		if (position == null) {
			return;
		}
		synchronized ( this) {
			// 获取经纬度
			disableMarker();
			// isDraged is true only from onMarkerDragEnd, so only a finished drag bounces the
			// bottom bar.
			if (isDraged) {
				// 拖拽停止动画
				animateOperLayout();
			}
			latitude = position.latitude;
			longitude = position.longitude;
			addressText.setText(getResources().getString(R.string.loading_address));
			try {
				baiduMap.clear();
				MarkerOptions o = new MarkerOptions();
				o.position(position);
				o.icon(BitmapDescriptorFactory.fromResource(markerIconRes ));
				o.draggable(true);
				marker = (Marker) baiduMap.addOverlay(o);
				ReverseGeoCodeOption option = new ReverseGeoCodeOption();
				option.location(position );
				geoCoder.reverseGeoCode(option);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 动画显示底部layout
	 */
	public final void animateOperLayout() {
		// Stops a bounce already running, so a new one starts from a clean state.
		mapOperLayout.clearAnimation();
		final int top = mapOperLayout.getTop();
		final int bottom = mapOperLayout.getBottom();
		// Moves the bar with y offsets running from its top to its bottom pixel over 200 ms, and
		// the listener plays the reverse. With top 1600 and bottom 1800, the offset goes 1600 to
		// 1800, then 1800 back to 1600.
		TranslateAnimation ta = new TranslateAnimation(0, 0, top, bottom);
		ta.setDuration( 200);
		ta.setAnimationListener( new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				TranslateAnimation ta2 = new TranslateAnimation(0, 0, bottom, top);
				ta2.setDuration( 200);
				mapOperLayout.startAnimation(ta2);
			}
		});
		mapOperLayout.startAnimation(ta);
	}

	@Override
	public void onClick(View v) {
		// The body runs inside the user action interceptor's around advice
		try {
			// The join point records this activity and the clicked view for the user action
			// interceptor.
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			// The order is activity, view, join point, which OnClickClosure.run reads by index.
			Object[] state = {this, v, joinPoint};
			interceptor.hookOnClick(new ShareMapActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Body of onClick, called back by the user action interceptor.
	 */
	public static final void handleClick(ShareMapActivity activity, View v, JoinPoint joinPoint) {
		// Dispatches on the clicked view id; an id without a branch here is ignored.
		if (v.getId() == R.id.del_btn) {
			activity.showDeleteDialog();
		} else if(v.getId() == R.id.search_layout) {
			Intent intent = new Intent(activity, SearchAddressActivity.class);
	    	intent.putExtra("search_address", activity.searchText.getText().toString().trim());
	    	// The search screen gets the trimmed search text and a city hint from resolveCity, and
	    	// request code 69 routes its answer to onActivityResult.
	    	intent.putExtra("search_city", activity.resolveCity());
	    	activity.startActivityForResult(intent, 69);
		} else if (v.getId() == R.id.complete_btn) {
			activity.saveAddress();
		} else if (v.getId() == R.id.back_btn) {
			activity.onBackPressed();
		} else if (v.getId() == R.id.reset_position_layout){
			// Request code 70 brings back an edited address; the current address is passed along
			// for editing when there is one.
			if (!TextUtils.isEmpty(activity.address)) {
				activity.startActivityForResult(new Intent(activity, ModifyAddressActivity.class)
						.putExtra("address_content", activity.address), 70);
			}else{
				activity.startActivityForResult(new Intent(activity, ModifyAddressActivity.class), 70);
			}
		}
	}

	/**
	 * 删除商家地址对话框
	 *
	 */
	public final void showDeleteDialog() {
		// The dialog cannot be cancelled, so only one of its two buttons closes it, and only
		// confirm changes anything.
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.delete_address_confirm)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						addressText.setText("");
						// Confirming clears the pick to -1, -1 and an empty address, then saves.
						// Because address is now empty, saveAddress takes the direct branch even
						// in business mode and returns -1, -1 with no ADDRESS extra.
						Double cleared = -1.0;
						latitude = cleared;
						longitude = cleared;
						address = "";
						baiduMap.clear();
						saveAddress();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
					}
				}).setCancelable(false).create();
		// The dialog is centred only when it has a window.
		Window window = dialog.getWindow();
		if(null != window) {
			window.setGravity(Gravity.CENTER);
		}
		dialog.show();
	}

	/**
	 * 保存地址
	 *
	 */
	public final void saveAddress() {
		// In business mode a non-empty address is uploaded by the async task, which sets the
		// result and finishes only on success. In every other case the coordinates, plus the
		// address when it is non-empty, go straight back to the caller.
		hideInputMethod();
		if (action == MAP_ACTION_BUSINESS && !TextUtils.isEmpty(address)) {
			saveOrUpdateBusinessTask saveOrUpdate = new saveOrUpdateBusinessTask();
			saveOrUpdate.execute();
		} else {
			Intent intent = new Intent();
			intent.putExtra(LATITUDE, latitude);
			intent.putExtra(LONGITUDE, longitude);
			if (!TextUtils.isEmpty(address)) {
				intent.putExtra(ADDRESS, address);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	// Uploads deviceId, the address and both coordinates as strings. It reads the outer fields
	// when doInBackground runs, so for example a latitude of 30.5 is sent as "30.5".
	public class saveOrUpdateBusinessTask extends HikAsyncTask<Void, Void, Boolean> {

		public Dialog progressDialog;
		/**
		 * Set only when the server call throws. A plain false result leaves it at 0, which falls
		 * to the default toast.
		 */
		public int errorCode = 0;
		public String errorDesc = null;

		private saveOrUpdateBusinessTask() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The wait dialog cannot be cancelled and blocks input until onPostExecute dismisses
			// it.
			progressDialog = new WaitDialog(ShareMapActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
			progressDialog.setCancelable( false);
			progressDialog.show();
		}

		@Override
		public Boolean doInBackground(Void... params) {
			try {
				boolean result = VideoGoNetSDK.getInstance().saveOrUpdateBusinessAddress(deviceId,
						address, String.valueOf(longitude), String.valueOf(latitude));
				return result;
			} catch (VideoGoNetSDKException e) {
				// An SDK error becomes a false result, with its code and description kept for
				// onPostExecute.
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
				return false;
			}
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// The null check avoids unboxing a null Boolean; only true sets the result and
			// finishes.
			if (result != null && result) {
				Intent intent = new Intent();
				intent.putExtra(LATITUDE, latitude);
				intent.putExtra(LONGITUDE, longitude);
				intent.putExtra(ADDRESS, address);
				ShareMapActivity.this.setResult(RESULT_OK, intent);
				ShareMapActivity.this.finish();
			} else {
				// 99997 goes to the session handling noted below, 106002 to the hardware error
				// handler, 99991 to the save_fail_networkexception toast, and any other code to
				// save_fail along with the server's description.
				switch (errorCode) {
					case 99997:
						// session异常，登出应用
						ActivityUtil.handleSessionException(ShareMapActivity.this);
						break;
					case 106002:
						ActivityUtil.handleHardwareError(ShareMapActivity.this);
						break;
					case 99991:
						showToast(errorDesc, errorCode,  R.string.save_fail_networkexception);
						break;
					default:
						showToast(errorDesc, errorCode,  R.string.save_fail);
					break;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Asks before leaving only when the original and current addresses are both non-empty and
		// differ. Starting without an address or clearing it leaves at once, and neither path sets
		// a result.
		if (!TextUtils.isEmpty(originalAddress) && !TextUtils.isEmpty(address) && !originalAddress.equals(address)) {
			AlertDialog dialog = new AlertDialog.Builder(ShareMapActivity.this)
					.setMessage(getString(R.string.address_quit_prompt))
					.setPositiveButton(R.string.address_quit, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ShareMapActivity.this.finish();
							hideInputMethod();
						}
					})
					.setNegativeButton(R.string.address_some_mistakes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			Window window = dialog.getWindow();
			if (null != window) {
				window.setGravity(Gravity.CENTER);
			}
			dialog.show();
		} else {
			finish();
			hideInputMethod();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK answers are handled: 69 comes from the search screen and 70 from the
		// address editor.
		if (resultCode == RESULT_OK) {
			if (requestCode == 69) {
				SuggestionResult.SuggestionInfo suggestionInfo = data.getParcelableExtra("search_address");
				HikLocation location = MapUtils.convGeoCodeResultToLocation(suggestionInfo);
				// A null conversion means nothing usable was chosen, so the current pick stays as
				// it is.
				if (location == null) {
					return;
				} else {
					// A latitude of zero or below is treated as a failed lookup, and the dialog
					// offers to reopen the search with the same text and city.
					if(location.getLatitude() <=0){
						AlertDialog dialog = new AlertDialog.Builder(ShareMapActivity.this).setTitle(R.string.quickly_locate_set_network_error)
								.setMessage(R.string.try_again)
								.setPositiveButton(R.string.try_again_ok, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent(ShareMapActivity.this, SearchAddressActivity.class);
										intent.putExtra("search_address", searchText.getText().toString().trim());
										intent.putExtra("search_city", resolveCity());
										startActivityForResult(intent, 69);
									}
								}).setNegativeButton(R.string.no_try, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
									}
								}).create();
						Window window = dialog.getWindow();
						if (null != window) {
							window.setGravity(Gravity.CENTER);
						}
						dialog.show();
						return;
					}else {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
						address = location.getAddress();
						// Unlike setPickedPosition, this path neither stores the new marker in the
						// marker field nor runs a reverse geocode; the address comes from the
						// search result.
						baiduMap.clear();
						baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
								new LatLng(location.getLatitude(), location.getLongitude()), 17));
						baiduMap.addOverlay(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(markerIconRes)).
								position(new LatLng(location.getLatitude(), location.getLongitude())).draggable(true));
						addressText.setText(address);
					}
				}
			} else if(requestCode == 70) {
				// The edited address replaces address without new coordinates, and a non-empty one
				// is saved and returned right away.
				address = data.getStringExtra("address_content");
				addressText.setText(address);
				if (!TextUtils.isEmpty(address)){
				   saveAddress();
				}
			}
		}
	}

	// On every text change this re-checks the detail colour and the reset clickability, but it
	// tests the address field rather than the new text.
	public final void watchAddressText() {
		addressText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(address)){
					detailText.setTextColor(getResources().getColor(R.color.map_address_detail_color));
					resetPositionLayout.setClickable(true);
				}else{
					detailText.setTextColor(getResources().getColor(R.color.corsor_color));
					resetPositionLayout.setClickable(false);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// Prefers this screen's own device fix, then the location held by MapService, and returns an
	// empty string when neither exists.
	public final String resolveCity() {
		HikLocation location = this.location;
		if (location == null) {
			location = MapService.getHikLocation();
		}
		return location != null ? location.getCity() : "";
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns false, reporting the marker click as not consumed.
		return false;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
		// While dragging, every move clears all overlays and draws a plain, non-draggable marker
		// at the current position.
		if(marker != null && marker.getPosition() != null){
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(marker.getPosition()).icon(BitmapDescriptorFactory.fromResource(R.drawable.coordinate )));
		}
	}
	@Override
	public void onMarkerDragEnd(Marker marker) {
		try{
			if(marker != null && marker.getPosition() != null){
				// Dropping the marker runs the pick path with isDraged true, which bounces the
				// bottom bar and looks up the new address.
				setPickedPosition(marker.getPosition(), true);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		try {
			// Drag start also replaces all overlays, including the info window, with a plain
			// marker at the starting position.
			if (marker != null && marker.getPosition() != null) {
				baiduMap.clear();
				baiduMap.addOverlay(new MarkerOptions().position(marker.getPosition()).icon(BitmapDescriptorFactory.fromResource(R.drawable.coordinate)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Starts a forward geocode of the given text with an empty city, and onGetGeoCodeResult
	// handles the answer.
	public void getLatlon(String address){
		addressText.setText(R.string.loading_address);
		GeoCodeOption geoCodeOption = new GeoCodeOption().address(address).city("");
		geoCoder.geocode(geoCodeOption);
	}

	// The unchecked generic cast lets a checked throwable escape without a throws clause. The
	// RuntimeException return type lets callers write throw sneakyThrow(...), although the method
	// never returns normally.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
