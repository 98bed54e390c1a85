/*
 * Lets the user pick a place from Baidu map suggestions and hands it back as an activity result.
 * onCreate sets the layout, reads the address and city from the starting intent, opens a
 * SuggestionSearch and wires the views. Edits to the search box and taps on the search button send
 * requests, and suggestionListener refills addList and the list view. A tapped row is returned
 * under SEARCH_ADDRESS. onCreate, onClick and onItemClick pass closures to AspectJ logging
 * interceptors, and those closures reach the static aroundBody methods.
 */
package com.videogo.square.share.map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.videogo.main.RootActivity;
import com.videogo.square.R;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SearchAddressActivity extends RootActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public ListView addressList;
	public EditText searchEdit;
	public Button searchButton;
	public AddressAdapter adapter;
	public SuggestionSearch suggestionSearch = null;
	public ProgressDialog progressDialog = null;
	/**
	 * Shared with the adapter and refilled in place by suggestionListener rather than replaced.
	 */
	public List<SuggestionResult.SuggestionInfo> addList = new ArrayList<SuggestionResult.SuggestionInfo>();
	public static final String SEARCH_ADDRESS = "search_address";
	public static final String SEARCH_CITY = "search_city";
	public String searchAddress;
	public String searchCity;

	/**
	 * Join-point descriptors built once by ajc$preClinit in the static initializer, before any
	 * callback passes them to Factory.makeJP.
	 */
	public static JoinPoint.StaticPart ajc$tjp_0;
	public static JoinPoint.StaticPart ajc$tjp_1;
	public static JoinPoint.StaticPart ajc$tjp_2;

	static {
		ajc$preClinit();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("SearchAddressActivity.java", SearchAddressActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.square.share.map.SearchAddressActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.share.map.SearchAddressActivity", "android.view.View", "v", "", "void"), 129);
		ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.share.map.SearchAddressActivity", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 164);
	}

	public static void requestSuggestions(SearchAddressActivity activity, String param) {
		activity.getLatlon(param);
	}

	// Runs the creation body through the device-info log aspect.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] objArr = {this, savedInstanceState, joinPointMakeJP};
			// The interceptor gets the closure, not the body, so the layout and set-up in
			// onCreate_aroundBody0 run only when that closure is run.
			interceptor.hookOnActivityCreate(new SearchAddressActivity$OnCreateClosure(objArr).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Runs between setContentView and initViews: initViews reads searchAddress, and showDialog and
	 * getLatlon rely on the objects made here.
	 */
	public final void initData(){
		Intent intent = getIntent();
		searchAddress = intent.getStringExtra(SEARCH_ADDRESS);
		searchCity = intent.getStringExtra(SEARCH_CITY);
		progressDialog = new ProgressDialog( this);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
	}

	public void dismissDialog() {
		// Results of typed-text requests arrive with no spinner open, and the isShowing check then
		// skips dismiss.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showDialog() {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage(getString(R.string.searching_location));
		progressDialog.show();
	}

	public final void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_edit);
        // An address equal to the my_video_where text becomes a hint. Anything else goes in as
        // text, including a null extra, since null is not equal.
        if (!(getString(R.string.my_video_where).equals(searchAddress))) {
            searchEdit.setText(searchAddress);
        } else {
            searchEdit.setHint(searchAddress);
        }
		addressList = (ListView) findViewById(R.id.address_list);
		adapter = new AddressAdapter( this,addList);
		addressList.setAdapter(adapter);
		addressList.setOnItemClickListener(this);
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The watcher is added after the initial setText, so filling the box sends no
				// request. Each later edit does, with untrimmed text and no spinner.
				getLatlon(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	public OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
		@Override
		public void onGetSuggestionResult(SuggestionResult result) {
			// Dismissed before the checks, so a null result still closes the spinner and leaves
			// the old rows in place.
			dismissDialog();
			if (result == null || result.getAllSuggestions() == null) {
				return;
			}
			// Clear then addAll: three old rows and two new ones leave two rows.
			addList.clear();
			addList.addAll(result.getAllSuggestions());
			adapter.notifyDataSetChanged();
		}
	};

	public final void getLatlon(String key) {
		// The reply arrives later in suggestionListener, not as a return value; a null searchCity
		// is passed through as is.
		suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(key).city(searchCity));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		suggestionSearch.destroy();
	}

	// Runs the item click body through the user-action log aspect.
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
		YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
		Object[] objArr = {this, adapterView, view, Conversions.intObject(position), Conversions.longObject(id), joinPointMakeJP};
		interceptor.hookOnItemClick(new SearchAddressActivity$OnItemClickClosure(objArr).linkClosureAndJoinPoint(69648));
	}

	// Runs the click body through the user-action log aspect.
	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_1, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] objArr = {this, v, joinPointMakeJP};
			interceptor.hookOnClick(new SearchAddressActivity$OnClickClosure(objArr).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Parent onCreate through super$onCreate, then the layout, then initData before initViews,
	 * since initViews reads searchAddress.
	 */
	public static final void onCreate_aroundBody0(SearchAddressActivity searchAddressActivity, Bundle bundle, JoinPoint joinPoint) {
		searchAddressActivity.super$onCreate(bundle);
		searchAddressActivity.setContentView(R.layout.search_address_page);
		searchAddressActivity.initData();
		searchAddressActivity.initViews();
	}

	public static final void onClick_aroundBody2(SearchAddressActivity searchAddressActivity, View v, JoinPoint joinPoint) {
		// Back leaves via onBackPressed. Search shows the spinner and sends the trimmed text, e.g.
		// "  Park " as "Park". Other ids are ignored.
		int id = v.getId();
		if (id == R.id.back_btn) {
			searchAddressActivity.onBackPressed();
		} else if (id == R.id.search_btn) {
			searchAddressActivity.showDialog();
			searchAddressActivity.getLatlon(searchAddressActivity.searchEdit.getText().toString().trim());
		}
	}

	public static final void onItemClick_aroundBody4(SearchAddressActivity searchAddressActivity, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
		// Rows past the end of addList are ignored: with three suggestions, position 3 sets no
		// result and the screen stays open.
		if (searchAddressActivity.addList.size() > position) {
			Intent intent = new Intent();
			intent.putExtra(SEARCH_ADDRESS, searchAddressActivity.addList.get(position));
			searchAddressActivity.setResult(Activity.RESULT_OK, intent);
			searchAddressActivity.finish();
		}
	}

	public static AddressAdapter getAdapter(SearchAddressActivity activity) {
		return activity.adapter;
	}

	public static List getAddList(SearchAddressActivity activity) {
		return activity.addList;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable is thrown unchanged. Callers write
		// throw rethrow$(...) so that no return is needed after the call.
		throw (T) thrown;
	}

	/**
	 * Gives the static creation body a way to call the parent onCreate, which super cannot do from
	 * a static method.
	 */
	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
