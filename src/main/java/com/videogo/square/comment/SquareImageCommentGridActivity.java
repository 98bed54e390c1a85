/*
 * Shows a pull-to-refresh grid of thumbnails for a square's picture comments, loads more pages
 * from the server and returns the tapped cell to the caller. onCreate goes through the device info
 * interceptor into onCreateBody. That method must run findViews, initData, setupTitleBar and
 * initViews in that order, because each step uses fields set by the one before. mComments is
 * shared by the adapter, GetPicCommentTask and the item click listener. The task does its network
 * call in doInBackground and changes the list only in onPostExecute. selectedPosition carries the
 * last loaded page number from one refresh to the next.
 */
package com.videogo.square.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.main.RootActivity;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.restful.model.square.GetSquarePicCommentListResp;
import com.videogo.square.R;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshGridView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareImageCommentGridActivity extends RootActivity {
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    public TitleBar titleBar;
    public PullToRefreshGridView gridView;
    public CommentGridAdapter adapter;

    /**
     * Grid position to scroll to on first display, read from EXTRA_INDEX; -1 means no scrolling.
     */
    public int initialPosition = -1;
    /**
     * Holds the page number of the last successful load, not a grid cell. It starts at -1, so a
     * footer pull before any load asks for page 0.
     */
    public int selectedPosition = -1;
    /**
     * Comments shown in the grid, taken from the launching intent; if the extra is absent this is
     * null and the adapter shows no cells.
     */
    public ArrayList<SquareCommentInfo> mComments;
    public String squareId;
    /**
     * Side length in pixels of each square cell, computed once in initData.
     */
    public int itemSize;
    public RequestBuilder<Drawable> mImageRequestBuilder;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SquareImageCommentGridActivity.java", SquareImageCommentGridActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.square.comment.SquareImageCommentGridActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 65);
    }

    /**
     * Static accessor that the item click listener uses to reach mComments; it returns the field's
     * list itself, so later changes show through.
     */
    public static ArrayList getComments(SquareImageCommentGridActivity activity) {
        return activity.mComments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Creation runs through the device info interceptor
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SquareImageCommentGridActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onCreateBody(SquareImageCommentGridActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.square_image_comment_grid_page);

        activity.findViews();
        activity.initData();
        activity.setupTitleBar();
        activity.initViews();
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        gridView = (PullToRefreshGridView) findViewById(R.id.comment_grid);
    }

    public final void initData() {
        Intent intent = getIntent();
        squareId = intent.getStringExtra("com.videogo.EXTRA_SQUARE_ID");
        mComments = intent.getParcelableArrayListExtra("com.videogo.EXTRA_COMMENT_LIST");
        // Read before initViews, which uses it to scroll the grid to the caller's cell.
        initialPosition = getIntent().getIntExtra("com.videogo.EXTRA_INDEX", -1);

        // Screen width less 22dp, split in four with integer division. For example, on a
        // 1080-pixel-wide screen where the margin comes to 66 px, each cell is (1080 - 66) / 4 =
        // 253 px and the remainder of 2 is dropped.
        itemSize = (getResources().getDisplayMetrics().widthPixels - CommonUtils.dip2px(this, 22)) / 4;

        mImageRequestBuilder = Glide.with(this)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.comment_pic_grid_image));
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.picture_preview);
        titleBar.addBackButton(new SquareImageCommentGridActivity$1(this));
    }

    public final void initViews() {
        gridView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean isHeader, PullToRefreshBase.Orientation orientation) {
                if (isHeader) {
                    return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME);
                } else {
                    return new PullToRefreshFooter(context);
                }
            }
        });
        // Both ends can be pulled: the header side reloads from page 0 and the footer side appends
        // the next page.
        gridView.setMode(IPullToRefresh.Mode.BOTH);
        gridView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView, boolean up) {
                // When up is true the first page is loaded; otherwise it is the page after the
                // last one loaded, so after pages 0 and 1 a footer pull requests page 2.
                new GetPicCommentTask().execute(up ? 0 : selectedPosition + 1);
            }
        });
        adapter = new CommentGridAdapter();
        gridView.setAdapter(adapter);

        if (initialPosition >= 0) {
            gridView.getRefreshableView().setSelection(initialPosition);
        }

        // Puts the grid into its refreshing state as the screen opens; onRefreshComplete in
        // GetPicCommentTask clears that state.
        gridView.setRefreshing();

        gridView.setOnItemClickListener(new SquareImageCommentGridActivity$4(this));
    }

    /**
     * Adapter over mComments. Each cell is a square ImageView with a percent progress label, and
     * loadImage fills it through Glide.
     */
    public class CommentGridAdapter extends BaseAdapter {
        public static JoinPoint.StaticPart getViewJoinPoint = null;

        static {
            initJoinPoints();
        }

        private CommentGridAdapter() {
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("SquareImageCommentGridActivity.java", CommentGridAdapter.class);
            getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.square.comment.SquareImageCommentGridActivity$CommentGridAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 168);
        }

        /**
         * References to a cell's views, cached in the cell's tag so that recycled cells skip
         * findViewById.
         */
        public class ViewHolder {
            public ImageView imageView;
            public LoadingTextView progressView;

            private ViewHolder() {
            }
        }

        @Override
        public int getCount() {
            return mComments == null ? 0 : mComments.size();
        }

        @Override
        public Object getItem(int position) {
            return mComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // Item creation runs through the user action interceptor
                JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                // The closure's run returns the View from createItemView; the interceptor's return
                // value is cast and used as the cell.
                return (View) interceptor.hookOnListViewItem(new SquareImageCommentGridActivity$CommentGridAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final View createItemView(CommentGridAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflated against the parent but not attached, so the view gets layout params
                // from the grid and the sizing below can set them.
                convertView = adapter.outerActivity().getLayoutInflater().inflate(R.layout.image_comment_grid_item, parent, false);

                viewHolder = adapter.new ViewHolder();

                // Width and height are both set to itemSize, which makes each cell square.
                convertView.getLayoutParams().width = convertView.getLayoutParams().height = adapter.outerActivity().itemSize;

                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.progressView = (LoadingTextView) convertView.findViewById(R.id.progress);

                viewHolder.imageView.setDrawingCacheEnabled(false);
                viewHolder.imageView.setWillNotCacheDrawing(true);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            SquareCommentInfo commentInfo = (SquareCommentInfo) adapter.getItem(position);
            // Tags the image with its position, so a recycled cell carries its new position before
            // the load starts.
            viewHolder.imageView.setTag(R.id.tag_key_position, position);
            if (commentInfo != null) {
                adapter.loadImage(viewHolder, commentInfo.getPicUrl());
            }

            return convertView;
        }

        /**
         * Loads url into the cell's image through the shared Glide request. The ProgressTarget
         * callbacks drive the holder's percent label: it shows 0% on start and is hidden on
         * success or failure.
         */
        public final void loadImage(final ViewHolder viewHolder, final String url) {

            mImageRequestBuilder
                    .load(url)
                    .into(new ProgressTarget<Drawable>(url, viewHolder.imageView) {

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            viewHolder.progressView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            viewHolder.progressView.setText("0%");
                            viewHolder.progressView.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onProgress(String url, long bytesRead, long expectedLength, boolean hasSize, View view) {
                            // Percent is bytesRead times 100 divided by expectedLength in integer
                            // math, so 3,500 of 10,000 bytes gives 350000 / 10000 = 35%.
                            // Multiplying first keeps the fraction; dividing first would give 0
                            // until the download finished.
                            viewHolder.progressView.setText(bytesRead * 100 / expectedLength + "%");
                            viewHolder.progressView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            viewHolder.progressView.setVisibility(View.GONE);
                        }
                    });
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private SquareImageCommentGridActivity outerActivity() {
            return SquareImageCommentGridActivity.this;
        }
    }

    /**
     * Fetches one page of comments for squareId. The page number is the first parameter, and the
     * result is merged into mComments on completion.
     */
    public class GetPicCommentTask extends HikAsyncTask<Integer, Void, GetSquarePicCommentListResp> {
        /**
         * 100000 means no error; any other value left after doInBackground makes onPostExecute
         * call onError.
         */
        public int errorCode = 100000;
        public String errorDesc = null;
        public int pageNum;
        public int pageSize = 50;

        @Override
        public void onPostExecute(GetSquarePicCommentListResp resp) {
            super.onPostExecute(resp);

            gridView.onRefreshComplete();

            if (resp != null && resp.getComments() != null) {
                // Only a successful page moves the page counter, so a failed footer pull asks for
                // the same page again next time.
                selectedPosition = pageNum;
                if (pageNum == 0) {
                    // Keep a leading ad entry when the first page is reloaded
                    SquareCommentInfo adInfo = mComments.size() > 0 ? mComments.get(0) : null;
                    mComments.clear();
                    // A reloaded first page may have more pages after it, so footer loading is
                    // turned back on before the total check below can turn it off.
                    gridView.setFooterRefreshEnabled(true);
                    if (adInfo != null && adInfo.isCommentAd()) {
                        mComments.add(0, adInfo);
                    }
                }
                mComments.addAll(resp.getComments());
                // Footer loading stops once the list holds at least the server's total, and a kept
                // ad entry counts toward that size. For example, with a total of 120 and pages of
                // 50, the footer is disabled after pages 0, 1 and 2.
                if (mComments.size() >= resp.getTotal()) {
                    gridView.setFooterRefreshEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
            // errorCode only changes on paths that return null, so an error report and a list
            // update never happen for the same task.
            if (errorCode != 100000) {
                onError(errorCode, errorDesc);
            }
        }

        public void onError(int errorCode, String errorDesc){
            // Two codes get their own handlers. Every other code, including 99991 for no network,
            // shows a toast built from errorDesc, the code and get_comment_fail.
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(SquareImageCommentGridActivity.this);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(SquareImageCommentGridActivity.this);
                    break;
                default:
                    showToast(errorDesc, errorCode, R.string.get_comment_fail, true);
                    break;
            }
        }
        @Override
        public GetSquarePicCommentListResp doInBackground(Integer... params) {
            // With no network the request is skipped, and 99991 is reported later through
            // onPostExecute.
            if (!NetworkUtil.isNetworkAvailable(SquareImageCommentGridActivity.this)) {
                errorCode = 99991;
                return null;
            }

            try {
                pageNum = params[0];
                return VideoGoNetSDK.getInstance().getSquarePicCommentList(squareId, pageNum, pageSize);
            } catch (VideoGoNetSDKException e) {
                // An exception with code 99998 leaves errorCode at 100000, so it ends with no data
                // and no error shown.
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorDesc = e.getResultDes();
                }
            }

            return null;
        }
    }
}
