/*
 * Shows a search screen for square videos. The user types a keyword and presses enter; a
 * background task then fetches results 20 per page into SquareSearchAdapter, and pulling up at the
 * list's end loads the next page. onCreate, onClick and onItemClick never act directly: each packs
 * its arguments and a join point into a closure and passes it to an interceptor, and the static
 * hook method runs only when that closure's run is called. Setup must go super.onCreate,
 * setContentView, initViews, initListeners, because the listeners use views found in initViews.
 */
package com.videogo.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SearchResultInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 广场搜索界面<br/>
 * 
 */
public class SquareSearchActivity extends RootActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Join-point descriptions are built once by ajc$preClinit from the static block, so they are
     * set before any instance calls Factory.makeJP with them.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public static JoinPoint.StaticPart onItemClickStaticPart = null;

    /**
     * These view fields stay null until onActivityCreateHook has run initViews; the key listener,
     * the text watcher and the search task all depend on that.
     */
    public EditText searchEditText;
    public View clearButton;
    public View cancelButton;
    public PullToRefreshListView searchListView;
    public SquareSearchAdapter searchAdapter;
    public InputMethodManager inputMethodManager;
    public TextView noResultTip;
    public ImageView faceNoneImage;

    /**
     * Plays a tapped video and also handles activity results forwarded from onActivityResult.
     */
    public SquareVideoHelper squareVideoHelper;

    /**
     * Starts a fresh search from page 0. Empty input does nothing, and being offline shows a
     * toast; otherwise punctuation is stripped and old results are cleared first.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // If the event is a key-up event on the "enter" button
            if ((KeyEvent.KEYCODE_ENTER == keyCode) &&
                    (event.getAction() == KeyEvent.ACTION_UP)) {
                // Only the enter key's release gets here, so one press starts one search rather
                // than one on key down and another on key up.
                String key = searchEditText.getText().toString();
                // 判断关键字是否为空
                if (key != null && !key.equals("")) {
                    if (!NetworkUtil.isNetworkAvailable(SquareSearchActivity.this)) {
                        CommonUtils.showToast(SquareSearchActivity.this, R.string.offline_warn_text);
                        // Returning false here and at the end leaves the key event unconsumed, so
                        // the field's default enter handling still happens.
                        return false;
                    }
                    //搜索前，删除关键字中的所有中英文标点
                    key = key.replaceAll("(?:\u3002|\uff0c|\u3001|\uff1b|\uff1a|\uff1f|\uff01|\u201e|-|\u00ab|\u02c9|\u02c7|\u00a8|\u2018|\\\\|'|\u201c|\u201d|\u3004|\uff5e|\u2225|\u2045|\uff02|\uff07|\uff40|\uff5c|\u3003|\u3010|\u3011|\u3005|\u3006|\u3007|\u3008|\u3009|\u300a|\u300b|\u300c|\uff0e|\u3012|\u3013|\u300d|\u300e|\uff08|\uff09|\uff3b|\uff3d|\uff5b|\uff5d|\\.|,|:|;|!|\\?|-|\\*|'|\u2014|_|\u2018|\u2019|\u201c|\u201d|\\(|\\)|\\[|\\]|<|>|\\{|\\}|\u300a|\u300b|\\...|\u00a8|\u2016|/|&|\uff5e|\u00a7|\u2192|\\||\\\\|\\+|-|\u00b1|\u00d7|\u00f7|=|\u2260|\u2261|\u224c|\u2248|<|>|\u226e|\u226f|\u2264|\u2265|%|\u2030|\u221e|\u221d|\u221a|\u2235|\u2234|\u2237|\u2220|\u2312|\u2299|\u25cb|\u25b3|\u22a5|\u222a|\u2229|\u222b|\u2211|\u00b0|\u2032|\u2033|#|\u2103|@)", "");
                    // Clearing before the task starts lets onPostExecute's getCount check see only
                    // this search's rows. If the input held nothing but punctuation, the stripped
                    // key is empty and is still sent.
                    searchAdapter.clearSquareInfo();
                    new GetSquareSearchTask(SquareSearchActivity.this, 0).execute(key);
                }
            }
            return false;
        }
    };

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Each makeMethodSig records modifier flags, method name, declaring type, parameter types,
        // parameter names, exceptions and return type, which the interceptor can read from the
        // join point.
        Factory factory = new Factory("SquareSearchActivity.java", SquareSearchActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.square.SquareSearchActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 87);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareSearchActivity", "android.view.View",
                "arg0", "", "void"), 176);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.videogo.square.SquareSearchActivity",
                "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 262);
    }

    // The interceptor runs onActivityCreateHook through the closure
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any Throwable from the interceptor, checked or not, is rethrown unchanged through
        // rethrow$ instead of being wrapped.
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            // The layout and views get set up only when the interceptor calls run on this closure.
            interceptor.hookOnActivityCreate(new SquareSearchActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Does the real creation. It goes through super$onCreate because a static method cannot call
     * super.onCreate itself.
     */
    public static final void onActivityCreateHook(SquareSearchActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.square_search_layout);
        activity.initViews();
        activity.initListeners();
    }

    /**
     * Builds the adapter with no keyword and no list, so getCount starts at 0 and the first page
     * of results becomes the adapter's backing list.
     */
    public final void initViews() {
        squareVideoHelper = new SquareVideoHelper(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEditText = (EditText) findViewById(R.id.search_et);
        clearButton = findViewById(R.id.search_clear_btn);
        clearButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.search_cancel);
        cancelButton.setOnClickListener(SquareSearchActivity.this);
        noResultTip = (TextView) findViewById(R.id.no_result_tip);

        searchListView = (PullToRefreshListView) findViewById(R.id.square_search_list);
        searchAdapter = new SquareSearchAdapter(SquareSearchActivity.this, null, null);
        searchListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter,
                    PullToRefreshBase.Orientation orientation) {
                if (headerOrFooter) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // Only pulling from the end is allowed; the footer refresh is how further pages are
        // requested.
        searchListView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
		searchListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> view, boolean headerOrFooter) {
				// The page index comes from how many rows are loaded: with 40 rows, 40 / 20 = 2,
				// so the third page is requested with the keyword the adapter stored from the last
				// results.
				if (!headerOrFooter) {
					new GetSquareSearchTask(SquareSearchActivity.this, searchAdapter.getCount() / 20).execute(searchAdapter.getKeyWord());
				}
			}
		});
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(SquareSearchActivity.this);

        faceNoneImage = (ImageView) findViewById(R.id.face_none_image);
    }

    /**
     * Must run after initViews, since it uses searchEditText and clearButton.
     */
    public final void initListeners() {
        searchEditText.setOnKeyListener(keyListener);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field holds text; setText("") in
                // onClickHook hides it again through this watcher.
                if (!s.toString().equals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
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

	@Override
	public void onResume() {
		super.onResume();
		// Focus and the soft keyboard are requested 100 ms after resume through the field's
		// message queue, not inside onResume itself.
		searchEditText.postDelayed(new Runnable() {
			@Override
			public void run() {
				searchEditText.requestFocus();
				inputMethodManager.showSoftInput(searchEditText, 0);
			}
		}, 100);
	}

	/**
	 * Fetches one page of 20 results for a keyword. The constructor shows a non-cancelable wait
	 * dialog at once, so the task must be created on the UI thread; onPostExecute dismisses the
	 * dialog.
	 */
	public class GetSquareSearchTask extends HikAsyncTask<String, Void, SearchResultInfo> {
		public WaitDialog loadingDialog = null;
		/**
		 * Zero-based page number passed straight to the SDK call.
		 */
		public int pageIndex = 0;
		/**
		 * Set in doInBackground and read in onPostExecute, both for the no-result tip and to
		 * update the adapter's keyword.
		 */
		public String keyWord;
		/**
		 * A non-null value makes onPostExecute show the SDK error and skip all result handling.
		 */
		private VideoGoNetSDKException searchException;

		public GetSquareSearchTask(Context context, int pageIndex) {
			loadingDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			this.pageIndex = pageIndex;
		}

		@Override
		public SearchResultInfo doInBackground(String... params) {
			// Only the first parameter is used, so execute must be given exactly one keyword.
			keyWord = params[0];
			SearchResultInfo searchResultInfo = null;
			// An SDK failure is logged and kept so that onPostExecute can show an error.
			try {
				// The page size of 20 here matches the 20 used to work out the page index and the
				// check that turns off the footer.
				searchResultInfo = VideoGoNetSDK.getInstance().getSquareSearchResult(keyWord, pageIndex, 20);
			} catch (VideoGoNetSDKException e) {
				e.printStackTrace();
				searchException = e;
			}
			return searchResultInfo;

		}

		@Override
		public void onPostExecute(SearchResultInfo searchResultInfo) {
			super.onPostExecute(searchResultInfo);
			// The refresh indicator is stopped first, so it also stops after an error or an empty
			// page.
			searchListView.onRefreshComplete();
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				// Clearing the field stops the dialog from being dismissed again.
				loadingDialog = null;
			}
			if (searchException != null) {
				// The toast gets the SDK's description and error code along with a default message
				// resource.
				CommonUtils.showToast(SquareSearchActivity.this, searchException.getResultDes(), searchException.getErrorCode(), R.string.get_video_list_failed);
				return;
			}
			// A null or empty page means nothing more was found. If no rows are listed yet, the
			// no-result tip naming the keyword is shown; otherwise the pages already loaded stay
			// visible.
			if (searchResultInfo == null || searchResultInfo.getmSquareVideoInfoList().size() == 0) {
				if (searchAdapter.getCount() == 0) {
					noResultTip.setVisibility(View.VISIBLE);
					faceNoneImage.setVisibility(View.GONE);
					searchListView.setVisibility(View.GONE);
					// The keyword is HTML-escaped before it goes inside the colored font tag, so
					// its characters show as text rather than being read as markup.
					noResultTip.setText(Html.fromHtml(getString(R.string.square_seach_result_noting,
                            "\"" + "<font color= \"#f37f4c\">" + TextUtils.htmlEncode(keyWord) + "</font>" + "\"")));
				} else {
					searchListView.setVisibility(View.VISIBLE);
					noResultTip.setVisibility(View.GONE);
					faceNoneImage.setVisibility(View.GONE);
				}
			} else {
				searchListView.setVisibility(View.VISIBLE);
				noResultTip.setVisibility(View.GONE);
				faceNoneImage.setVisibility(View.GONE);
				// Storing the keyword here makes later page loads and title highlighting use the
				// keyword that produced these rows.
				searchAdapter.setKeyWord(keyWord);
				searchAdapter.addSquareVideoInfoList(searchResultInfo.getmSquareVideoInfoList());
				searchAdapter.notifyDataSetChanged();
				// A page shorter than 20 means the end was reached, so pulling up is turned off. A
				// full page keeps it on, even if the next page turns out empty.
				if (searchResultInfo.getmSquareVideoInfoList().size() < 20) {
					searchListView.setFooterRefreshEnabled(false);
				} else {
					searchListView.setFooterRefreshEnabled(true);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The adapter is refreshed after the helper handles the result, so rows redraw with any
		// change it made.
		squareVideoHelper.onActivityResult(requestCode, resultCode, data);
		searchAdapter.notifyDataSetChanged();
	}

	// The interceptor runs onClickHook through the closure
	@Override
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = {this, v, point};
			// The click is handled only if the interceptor calls run on this closure, which then
			// calls onClickHook.
			interceptor.hookOnClick(new SquareSearchActivity$OnClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * The clear button empties the field. Cancel goes back, and if onBackPressed throws, the
	 * activity is finished instead.
	 */
	public static final void onClickHook(SquareSearchActivity activity, View v, JoinPoint point) {
		int id = v.getId();
		if (id == R.id.search_clear_btn) {
			activity.searchEditText.setText("");
		} else if (id == R.id.search_cancel) {
			try {
				activity.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
				activity.finish();
			}
		}
	}

	// The interceptor runs onItemClickHook through the closure
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position and id are boxed with Conversions because both the join point and the closure
		// state are Object arrays.
		JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this,
				new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
		YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
		Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point};
		interceptor.hookOnItemClick(new SquareSearchActivity$OnItemClickClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Looks up the tapped row through the adapter's getItem and plays it only if it is a
	 * SquareVideoInfo.
	 */
	public static final void onItemClickHook(SquareSearchActivity activity, AdapterView parent, View view,
			int position, long id, JoinPoint point) {
		Object object = activity.searchAdapter.getItem(position);
		if (object instanceof SquareVideoInfo) {
			SquareVideoInfo videoInfo = (SquareVideoInfo) object;
			activity.squareVideoHelper.playSquareVideo(activity, videoInfo);
		}
	}

	/**
	 * The unchecked generic cast lets callers throw any Throwable, checked ones included, without
	 * wrapping or declaring it; the RuntimeException return type lets them write throw
	 * rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Gives the static hook a way to reach RootActivity's onCreate, which only instance code of
	 * this class can call through super.
	 */
	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
