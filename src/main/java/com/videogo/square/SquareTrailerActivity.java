/*
 * Screen that shows a paged list of square trailer videos, with pull-to-refresh at both the header
 * and the footer. onCreate hands setup to the device-info interceptor, which runs performOnCreate.
 * That method finds the views, creates the video helper, sets up the title bar, then configures
 * the list. Each refresh starts a GetVideoTask, which fetches one page in the background and then,
 * on the UI thread, merges it into mVideoInfos, the list the adapter shows. currentPage holds the
 * last page that returned videos and sets which page the next footer pull asks for. The static
 * accessors let the listener classes reach the activity's fields.
 */
package com.videogo.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfoPageData;
import com.videogo.square.common.SquareVideoHelper;
import com.videogo.square.common.SquareVideoListAdapter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareTrailerActivity extends RootActivity
{
	public static JoinPoint.StaticPart onCreateStaticPart = null;

	public TitleBar titleBar;

	public PullToRefreshListView videoListView;
	public ExceptionView noDataView;

	public SquareVideoListAdapter videoListAdapter;

	public SquareVideoHelper videoHelper;

	public List<SquareVideoInfo> mVideoInfos;

	/**
	 * Index of the last page that returned videos. It stays -1 until data arrives, so a footer
	 * pull before then asks for page 0.
	 */
	public int currentPage = -1;

	static
	{
		ajc$preClinit();
	}

	public static int getCurrentPage(SquareTrailerActivity activity)
	{
		return activity.currentPage;
	}

	public static void ajc$preClinit()
	{
		Factory factory = new Factory("SquareTrailerActivity.java", SquareTrailerActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.square.SquareTrailerActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 52);
	}

	public static SquareVideoHelper getVideoHelper(SquareTrailerActivity activity)
	{
		return activity.videoHelper;
	}

	public static PullToRefreshListView getVideoListView(SquareTrailerActivity activity)
	{
		return activity.videoListView;
	}

	public static SquareVideoListAdapter getVideoListAdapter(SquareTrailerActivity activity)
	{
		return activity.videoListAdapter;
	}

	public static List getVideoInfos(SquareTrailerActivity activity)
	{
		return activity.mVideoInfos;
	}

	public static ExceptionView getNoDataView(SquareTrailerActivity activity)
	{
		return activity.noDataView;
	}

	/**
	 * Stores the page and returns the same value, so a call can stand in an assignment expression.
	 */
	public static int setCurrentPage(SquareTrailerActivity activity, int currentPage)
	{
		activity.currentPage = currentPage;
		return currentPage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The page setup runs inside the device info interceptor's around advice
		try
		{
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] closureState = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new SquareTrailerActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
		}
		catch (Throwable throwable)
		{
			// Any Throwable from the advice propagates unchanged, and the generic cast avoids a
			// throws clause on onCreate.
			throw rethrow(throwable);
		}
	}

	/**
	 * The order matters. findViews must run before setupTitleBar and initViews, which use titleBar
	 * and videoListView. initData must create videoHelper before any item click or activity result
	 * reaches it.
	 */
	public static final void performOnCreate(SquareTrailerActivity activity, Bundle savedInstanceState, JoinPoint joinPoint)
	{
		// A static method cannot call super, so the RootActivity onCreate is reached through a
		// private instance helper.
		activity.superOnCreate(savedInstanceState);
		activity.setContentView(R.layout.square_latest_page);
		activity.findViews();
		activity.initData();
		activity.setupTitleBar();
		activity.initViews();
	}

	public final void findViews()
	{
		titleBar = (TitleBar)findViewById(R.id.title_bar);

		videoListView = (PullToRefreshListView)findViewById(R.id.video_list);
		noDataView = (ExceptionView) findViewById(R.id.no_data_view);
	}

	public final void initData()
	{
		videoHelper = new SquareVideoHelper(this);
	}

	public final void setupTitleBar()
	{
		titleBar.setTitle(R.string.live_preview);
		titleBar.addBackButton(new SquareTrailerActivity$1(this));
	}

	public final void initViews()
	{
		videoListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator()
		{
			@Override
			public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation)
			{
				// true builds the header loading view, with no time shown; false builds the
				// footer.
				if (headerOrFooter)
				{
					return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
				}
				else
				{
					return new PullToRefreshFooter(context);
				}
			}
		});

		videoListView.setMode(IPullToRefresh.Mode.BOTH);
		videoListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean headerOrFooter)
			{
				// A header pull always reloads page 0. A footer pull asks for the page after the
				// last loaded one, so currentPage 1 requests page 2.
				int pageIndex = 0;
				if (!headerOrFooter)
				{
					pageIndex = SquareTrailerActivity.this.currentPage + 1;
				}
				new GetVideoTask().execute(pageIndex);
			}
		});

		// The adapter shares this list. GetVideoTask changes it in place and then notifies the
		// adapter.
		mVideoInfos = new ArrayList<SquareVideoInfo>();
		videoListAdapter = new SquareVideoListAdapter(this, mVideoInfos);
		videoListView.setAdapter(videoListAdapter);

		videoListView.setRefreshing();
		videoListView.setOnItemClickListener(new SquareTrailerActivity$4(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes to the video helper first, and then the list is redrawn.
		videoHelper.onActivityResult(requestCode, resultCode, data);
		videoListAdapter.notifyDataSetChanged();
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	public class GetVideoTask extends HikAsyncTask<Integer, Void, SquareVideoInfoPageData>
	{
		/**
		 * The page this task asked for. onPostExecute checks whether it is 0 to decide between
		 * replacing the list and adding to it.
		 */
		public int pageIndex;
		public String errorDesc;
		public int pageSize = 10;
		/**
		 * 100000 is the no-error value: onPostExecute calls onError only when errorCode differs
		 * from it.
		 */
		public int errorCode = 100000;

		/**
		 * Two codes go to the shared hardware and session handlers. Any other code shows a toast
		 * built from errorDesc, the code and the get_video_list_failed string.
		 */
		public void onError(int errorCode, String errorDesc)
		{
			switch (errorCode)
			{
				case 106002:
					ActivityUtil.handleHardwareError(SquareTrailerActivity.this);
					break;
				case 99997:
					ActivityUtil.handleSessionException(SquareTrailerActivity.this);
					break;
				default:
					SquareTrailerActivity.this.showToast(errorDesc, errorCode, R.string.get_video_list_failed, true);
					break;
			}
		}

		@Override
		public SquareVideoInfoPageData doInBackground(Integer... params)
		{
			// With no network, the task returns null and records 99991, so onPostExecute reports
			// an error without the server ever being called.
			if (!NetworkUtil.isNetworkAvailable(SquareTrailerActivity.this))
			{
				errorCode = 99991;
				return null;
			}

			try
			{
				// Only the first parameter is read, as the page index, and every request uses a
				// page size of 10.
				pageIndex = params[0];
				return VideoGoNetSDK.getInstance().getSquareTrailerList(pageIndex, pageSize);
			}
			catch (VideoGoNetSDKException e)
			{
				// For 99998 the task returns null while errorCode keeps the no-error value, so
				// nothing is reported.
				if (e.getErrorCode() == 99998)
				{
					return null;
				}
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
			}
			return null;
		}

		@Override
		public void onPostExecute(SquareVideoInfoPageData videoInfoPageData)
		{
			super.onPostExecute(videoInfoPageData);
			// The refresh indicator stops on every outcome, whether the fetch succeeded or failed.
			videoListView.onRefreshComplete();
			if(videoInfoPageData != null)
			{
				videoListAdapter.setServerTime(videoInfoPageData.currentTime);
				List<SquareVideoInfo> videoInfos = videoInfoPageData.videos;
				// A page that is missing or empty leaves currentPage and the list unchanged.
				if(videoInfos != null && videoInfos.size() > 0)
				{
					currentPage = pageIndex;
					// Page 0 replaces the list and turns footer loading back on, which an earlier
					// complete list may have switched off.
					if(pageIndex == 0)
					{
						mVideoInfos.clear();
						videoListView.setFooterRefreshEnabled(true);
					}
					mVideoInfos.addAll(videoInfoPageData.videos);

					// Footer loading stops once the loaded items reach the server's total. For
					// example, pages of 10, 10 and 5 with a total of 25 give 25 >= 25.
					if(mVideoInfos.size() >= videoInfoPageData.total)
					{
						videoListView.setFooterRefreshEnabled(false);
					}
					videoListAdapter.notifyDataSetChanged();
				}
				else if (pageIndex == 0)
				{
					videoListView.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
				}
			}
			// Errors are reported after any data handling, and this check runs even when the
			// result is null.
			if (errorCode != 100000)
			{
				onError(errorCode, errorDesc);
			}
		}
	}

	/**
	 * Gives the static performOnCreate a way to reach RootActivity.onCreate.
	 */
	private void superOnCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
