/*
 * Draws the header of a vertical pull-to-refresh list and adds a second-floor reveal on top of the
 * usual refresh states. onPull turns the pull scale into a pixel distance and reports it through
 * OnOverScrollListener.onScrollY. Only while HomePageUtils holds a second-floor ad, it also moves
 * between three bands: below 1.4 hides the floor, 1.4 to 1.6 shows it, and above 1.6 arms entry.
 * On release, onUpAction either enters or hides the floor. The flags readyToEnterSecondFloor and
 * secondFloorShown, together with overScrollOffset, carry this state from one pull event to the
 * next; hideSecondFloor and enterSecondFloor clear them.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.util.LogUtil;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

public class SecondFloorPullToRefreshHeader extends LoadingLayout {
    public static final String TAG = SecondFloorPullToRefreshHeader.class.getSimpleName();
    public OnOverScrollListener overScrollListener;
    public TextView refreshText;
    public ImageView headerArrow;
    public ImageView loadingView;
    /**
     * The last pull distance in pixels computed by onPull, equal to the content height times the
     * pull scale.
     */
    public float scrollY;
    /**
     * The offset sent to the listener when the floor is shown and sent again on hide or enter; it
     * returns to 0 once either of those clears it.
     */
    public float overScrollOffset;
    public boolean readyToEnterSecondFloor = false;
    public boolean secondFloorShown = false;

    public final RequestBuilder gifRequestBuilder;
    public interface OnOverScrollListener {
        void onOverScroll(float offset);
        void onScrollY(float dy);
        void onShowSecondFloor(float offset); //显示二楼
        void onHideSecondFloor(float offset);
    }

    public SecondFloorPullToRefreshHeader(Context context, OnOverScrollListener overScrollListener) {
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);
        setContentView(R.layout.second_floor_pull_to_refresh_header);
        ButterKnife.bind(this);
        refreshText = findViewById(R.id.refresh_text);
        headerArrow = findViewById(R.id.header_arrow);
        loadingView = findViewById(R.id.loading_view);
        this.overScrollListener = overScrollListener;
        // The loading animation is loaded as a GIF into loadingView once, here; the refresh states
        // only toggle that view's visibility.
        gifRequestBuilder = Glide.with(context).asGif();
        gifRequestBuilder.load(R.drawable.home_page_loading).into(loadingView);
    }

    /**
     * Acts only while the floor is shown, so repeated onPull calls below 1.4 notify the listener
     * once per show; the stored offset is reported before it is zeroed.
     */
    public final void hideSecondFloor() {
        if (overScrollListener != null && secondFloorShown && HomePageUtils.getInstance().getSecondFloorAd() != null) {
            readyToEnterSecondFloor = false;
            secondFloorShown = false;
            overScrollListener.onHideSecondFloor(overScrollOffset);
            overScrollOffset = 0f;
        }
    }

    /**
     * Unlike hideSecondFloor, this does not require secondFloorShown, so a pull that jumps past
     * 1.6 without an onPull in the 1.4 to 1.6 band passes whatever overScrollOffset is left, which
     * is 0 after an earlier clear.
     */
    public final void enterSecondFloor() {
        if (overScrollListener != null && HomePageUtils.getInstance().getSecondFloorAd() != null ) {
            overScrollListener.onOverScroll(overScrollOffset);
            readyToEnterSecondFloor = false;
            secondFloorShown = false;
            overScrollOffset = 0f;
        }
    }

    @Override
    public void disableRefresh() {
        LogUtil.d(TAG, "disableRefresh");
    }

    @Override
    public void onMove(float offset, float lastY, float currentY, IPullToRefresh.Mode currentMode, IPullToRefresh.State currentState) {
        super.onMove(offset, lastY, currentY, currentMode, currentState);
        LogUtil.d(TAG, "onMove -lasty- " + lastY +  " -currentMode- " +currentMode + " -currentState- " + currentState);
    }

    @Override
    public void onPull(float scaleOfLayout) {
        //滚动距离
        scrollY = getContentSize(PullToRefreshBase.Orientation.VERTICAL) * scaleOfLayout;
        LogUtil.d(TAG, "onPull--- " + scaleOfLayout + " ---scrollY --- " + scrollY + " -contentSize- " + getContentSize(PullToRefreshBase.Orientation.VERTICAL));
        if (overScrollListener != null) {
            overScrollListener.onScrollY(scrollY);
        }
        boolean hasConfig = (HomePageUtils.getInstance().getSecondFloorAd() != null);
        // Above 1.6 the floor is armed, but showSecondFloor is not called here; without an ad,
        // neither the text nor the flag changes.
        if (scaleOfLayout > 1.6F) {
            if (hasConfig) {
                refreshText.setText("松开进入二楼");
                readyToEnterSecondFloor = true;
            }
            LogUtil.d(TAG, "onPull : \"松开进入二楼\""+readyToEnterSecondFloor);
        } else if (scaleOfLayout >= 1.4 && scaleOfLayout <= 1.6F) {
            if (hasConfig) {
                readyToEnterSecondFloor = false;
                showSecondFloor(scaleOfLayout);
            }
            LogUtil.d(TAG, "onPull : \"继续下拉有惊喜\""+readyToEnterSecondFloor);
        } else {
            if (hasConfig) {
                readyToEnterSecondFloor = false;
                hideSecondFloor();
            }
            LogUtil.d(TAG, "onPull : \"hideSecondFloor\""+readyToEnterSecondFloor);
        }
    }

    @Override
    public void onUpAction() {
        // Only a pull that armed entry above 1.6 enters the floor on release; any other release
        // hides it if it was shown.
        if (readyToEnterSecondFloor) {
            enterSecondFloor();
            LogUtil.d(TAG, "onUpAction : \"松开进入二楼\"");
        } else {
            hideSecondFloor();
            LogUtil.d(TAG, "onUpAction : \"hideSecondFloor\"");
        }
    }

    @Override
    public void pullToRefresh() {
        LogUtil.d(TAG, "pullToRefresh");
        refreshText.setText("下拉刷新");
        headerArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshing() {
        LogUtil.d(TAG, "refreshing");
        // While entry is armed, the refresh text, arrow and spinner are left unchanged.
        if (readyToEnterSecondFloor) {
            //进入二楼
        } else {
            refreshText.setText("正在刷新");
            headerArrow.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }

        if (overScrollListener != null) {
            // Reports the full header height so the listener can hold its content at the refresh
            // position; reset later reports 0.
            overScrollListener.onScrollY(getContentSize(PullToRefreshBase.Orientation.VERTICAL));
        }
    }

    @Override
    public void releaseToRefresh() {
        LogUtil.d(TAG, "releaseToRefresh");
        refreshText.setText("松开刷新");
    }

    @Override
    public void reset() {
        LogUtil.d(TAG, "reset");
        refreshText.setText("下拉刷新");
        headerArrow.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);

        if (overScrollListener != null) {
            overScrollListener.onScrollY(0);
        }
    }

    public void setOnOverScrollListener(OnOverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    /**
     * Only the first call of a show notifies the listener; later calls made while the floor is
     * shown just keep the hint text. Dividing by the scale recovers the content height, so a
     * scrollY of 300 at scale 1.5 gives 200.
     */
    public final void showSecondFloor(float scaleOfLayout) {
        if (overScrollListener != null
                && !secondFloorShown && HomePageUtils.getInstance().getSecondFloorAd() != null ) {
            refreshText.setText("继续下拉有惊喜");
            secondFloorShown = true;
            overScrollOffset = scrollY / scaleOfLayout;
            overScrollListener.onShowSecondFloor(overScrollOffset);
        } else if (secondFloorShown) {
            refreshText.setText("继续下拉有惊喜");
        }
    }
}
